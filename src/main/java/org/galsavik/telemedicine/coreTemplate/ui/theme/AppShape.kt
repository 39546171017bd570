/*
 * Holds the app's corner shapes in one immutable data class, with rounded defaults from 4 to 26 dp
 * and cut-corner defaults from 4 to 28 dp, so screens can pick a size by name.
 */
package org.galsavik.telemedicine.coreTemplate.ui.theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Each default uses one size for all four corners, and callers can replace any shape with a named
 * argument or copy().
 */
data class AppShape(
    val smallRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(4.dp),
    val mediumRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    val largeRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(16.dp),
    val mediumLargeRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(18.dp),
    val extraLargeRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(26.dp),
    val smallCutCornerShape: CutCornerShape = CutCornerShape(4.dp),
    val mediumCutCornerShape: CutCornerShape = CutCornerShape(8.dp),
    val largeCutCornerShape: CutCornerShape = CutCornerShape(16.dp),
    val extraCutCornerShape: CutCornerShape = CutCornerShape(28.dp),
)
