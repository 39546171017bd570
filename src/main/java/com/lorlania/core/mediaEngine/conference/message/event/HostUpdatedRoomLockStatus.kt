/*
 * Immutable conference message event pairing a room lock flag with an SdkParticipant.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class HostUpdatedRoomLockStatus(
    val locked: Boolean,
    val participant: SdkParticipant
) : ConferenceMessageShareEvent
