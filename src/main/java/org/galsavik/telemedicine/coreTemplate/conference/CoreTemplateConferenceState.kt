/*
 * Immutable visibility flags for conference panels and dialogs, where video alone defaults to
 * shown and copy() can change a single flag.
 */
package org.galsavik.telemedicine.coreTemplate.conference

data class CoreTemplateConferenceState(
    val showChat: Boolean = false,
    val showLeaveDialog: Boolean = false,
    val showSettingControl: Boolean = false,
    val showVideo: Boolean = true,
    val showShareInvite: Boolean = false,
    val showHostControls: Boolean = false,
    val showMeetingInfo: Boolean = false,
    val showScreenShare: Boolean = false,
    val showNoNetworkUI: Boolean = false,
    val showAudioOptions: Boolean = false
)
