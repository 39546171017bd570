package org.galsavik.telemedicine.templates.core.chat

import android.util.TypedValue

/**
 * Data class to configure auto-sizing of text.
 */
data class AutoSizeConfig(
    val autoSizeMinTextSize: Int,
    val autoSizeMaxTextSize: Int,
    val autoSizeStepGranularity: Int,
    val unit: Int = TypedValue.COMPLEX_UNIT_SP
)
