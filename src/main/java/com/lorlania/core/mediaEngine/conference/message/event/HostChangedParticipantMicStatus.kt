/*
 * Immutable ConferenceMessageShareEvent that holds a muted flag and an SdkParticipant, and
 * compares instances by value as a data class.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class HostChangedParticipantMicStatus(
    val muted: Boolean,
    val participant: SdkParticipant
) : ConferenceMessageShareEvent
