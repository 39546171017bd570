/*
 * Pairs a started flag with the participant and is sent as a conference message share event,
 * unlike the ScreenShareEvent types.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class ScreenShareStateUpdated(
    @JvmField val started: Boolean,
    @JvmField val participant: SdkParticipant,
) : ConferenceMessageShareEvent
