/*
 * Value event wrapping one participant, sent as a conference message share event.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class ParticipantRaisedHandEvent(
    val sdkParticipant: SdkParticipant,
) : ConferenceMessageShareEvent
