package org.galsavik.telemedicine.coreTemplate.model



/**
 * One control of the call's bottom bar: its name (a WatchPartyImageName), the icon shown while it
 * is selected (on) and while not, and its background colours (packed).
 */
data class CoreConferenceBottomControlImages(
    val imageName: String,
    val imageEnable: Int,
    val imageDisable: Int,
    val isSelected: Boolean,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val description: String? = null,
)
