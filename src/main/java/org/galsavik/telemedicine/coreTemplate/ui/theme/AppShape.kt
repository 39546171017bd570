package org.galsavik.telemedicine.coreTemplate.ui.theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import unnamed.asDp

/**
 * Each default can be overridden by named argument or copy(). Note mediumLarge (18) sits above
 * large (16), and the cut scale tops out at 28, not 26.
 */
data class AppShape(
    val smallRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(4.asDp),
    val mediumRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(8.asDp),
    val largeRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(16.asDp),
    val mediumLargeRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(18.asDp),
    val extraLargeRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(26.asDp),
    val smallCutCornerShape: CutCornerShape = CutCornerShape(4.asDp),
    val mediumCutCornerShape: CutCornerShape = CutCornerShape(8.asDp),
    val largeCutCornerShape: CutCornerShape = CutCornerShape(16.asDp),
    val extraCutCornerShape: CutCornerShape = CutCornerShape(28.asDp),
)
