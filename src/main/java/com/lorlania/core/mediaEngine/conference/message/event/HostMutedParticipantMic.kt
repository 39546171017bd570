/*
 * Immutable conference message event carrying a microphone mute flag, an SdkParticipant and the
 * target host user ID.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

/**
 * Target URI and ID default to empty strings but still accept null, so consumers can receive
 * either form.
 */
data class HostMutedParticipantMic(
    val toMute: Boolean,
    val sdkParticipant: SdkParticipant,
    val targetHostUserId: String,
    val targetParticipantUri: String? = "",
    val targetParticipantId: String? = "",
) : ConferenceMessageShareEvent
