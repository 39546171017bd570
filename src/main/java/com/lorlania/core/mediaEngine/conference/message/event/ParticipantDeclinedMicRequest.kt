/*
 * Event carrying the participant plus a target uri and id; both default to an empty string, so
 * they are null only when null is passed.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class ParticipantDeclinedMicRequest(
    @JvmField val sdkParticipant: SdkParticipant,
    @JvmField val targetParticipantUri: String? = "",
    @JvmField val targetParticipantId: String? = "",
) : ConferenceMessageShareEvent
