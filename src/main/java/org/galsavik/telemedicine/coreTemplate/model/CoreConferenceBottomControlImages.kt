package org.galsavik.telemedicine.coreTemplate.model

import androidx.compose.ui.graphics.Color

/**
 * One control of the call's bottom bar: its name (a WatchPartyImageName), the icon shown while it
 * is selected (on) and while not, and its background colours.
 */
data class CoreConferenceBottomControlImages(
    val imageName: String,
    val imageEnable: Int,
    val imageDisable: Int,
    val isSelected: Boolean,
    val selectedBackground: Color,
    val unselectedBackground: Color,
    val description: String? = null,
)
