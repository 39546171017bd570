package com.lorlania.core.mediaEngine.conference.model

/**
 * The parts of a signal as the participant control manager gathers them, before
 * mapToConferenceMessage turns them into a ConferenceMessage.
 */
data class JMRtmMessage(
    val type: String,
    val text: String,
    val userWebRtcId: String,
    val userId: String,
    val userIdFromRTC: String,
    val targetParticipantUri: String,
    val displayName: String,
    val guestUserId: String,
    val extraData: String? = null,
    val screenShareUid: String? = null,
)
