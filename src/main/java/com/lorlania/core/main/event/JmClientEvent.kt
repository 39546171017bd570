package com.lorlania.core.main.event

/**
 * Anything JMClient tells the app through observeJmClientEvent().
 */
interface JmClientEvent {
    /** The participant now sharing the screen changed (its WebRTC id, or null for nobody). */
    data class ScreenShareDetailsChanged(val screenShareParticipantWebRtcId: String?) : JmClientEvent

    /** The ids of the participants sharing their screen. */
    data class ScreenShareDetails(val screenSharingList: List<String>?) : JmClientEvent

    /** The ids of the videos in the spotlight. */
    data class ScreenShareSpotLightDetails(val spotlightVideos: List<String>?) : JmClientEvent
}
