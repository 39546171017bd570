/*
 * ConferenceMessageShareEvent that carries just one SdkParticipant, with value equality from the
 * data class.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class HostLoweredAllHands(val participant: SdkParticipant) : ConferenceMessageShareEvent
