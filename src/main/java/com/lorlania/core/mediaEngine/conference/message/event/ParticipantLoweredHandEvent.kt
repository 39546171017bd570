/*
 * Value event wrapping one participant; data class equality compares only that participant.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class ParticipantLoweredHandEvent(
    val sdkParticipant: SdkParticipant,
) : ConferenceMessageShareEvent
