package org.galsavik.telemedicine.config

/** Which parts of the core template's UI the consultation shows. */
object LorlaNiaCoreTemplateUiConfig {
    object FeatureManager {
        var enableFlipCamera = true
        var isParticipantPanelEnabled = true
        var isChatEnabled = true

        object TopControlBar {
            var showMeetingTitle = true
            var showMeetingTimer = true
            var showAudioOptions = true
            var showConnectionStateIndicator = true
            var showMeetingInfo = true
        }
    }
}
