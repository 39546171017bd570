package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

/**
 * Event pushed when host changed some participant role.
 */
data class HostChangedParticipantAudienceStatus(
    val isBroadcaster: Boolean,
    val sdkParticipant: SdkParticipant,
    val targetHostUserId: String,
    val targetParticipantUri: String? = "",
    val targetParticipantId: String? = ""
) : ConferenceMessageShareEvent
