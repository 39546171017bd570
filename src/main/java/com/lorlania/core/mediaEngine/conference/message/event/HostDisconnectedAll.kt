/*
 * ConferenceMessageShareEvent whose only payload is one SdkParticipant, with no target
 * identifiers.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class HostDisconnectedAll(val participant: SdkParticipant) : ConferenceMessageShareEvent
