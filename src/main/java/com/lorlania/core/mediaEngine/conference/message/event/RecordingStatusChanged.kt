/*
 * Pairs a started flag with the participant; @JvmField exposes both to Java without getters.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class RecordingStatusChanged(
    @JvmField val started: Boolean,
    @JvmField val participant: SdkParticipant,
) : ConferenceMessageShareEvent
