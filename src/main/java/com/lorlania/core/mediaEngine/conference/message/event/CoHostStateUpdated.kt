package com.lorlania.core.mediaEngine.conference.message.event

/**
 * Update on a participant's co-host state.
 */
data class CoHostStateUpdated(
    val isCoHost: Boolean,
    val hostName: String,
    val targetParticipantUserId: String?
) : ConferenceMessageShareEvent
