/*
 * ConferenceMessageShareEvent that pairs an SdkParticipant with a nullable target participant ID,
 * which has no default and must always be passed.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class HostLoweredParticipantHand(
    val participant: SdkParticipant,
    val targetParticipantId: String?
) : ConferenceMessageShareEvent
