/*
 * Immutable ConferenceMessageShareEvent that pairs a muted flag with an SdkParticipant and
 * compares instances by both values.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class ForceAudioMuteStatusChanged(
    val muted: Boolean,
    val participant: SdkParticipant
) : ConferenceMessageShareEvent
