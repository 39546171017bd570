/*
 * ConferenceMessageShareEvent that carries an SdkParticipant plus an optional target URI and
 * target ID; both are nullable, but when omitted they default to empty strings rather than null.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class HostDisconnectedParticipant(
    val sdkParticipant: SdkParticipant,
    val targetParticipantUri: String? = "",
    val targetParticipantId: String? = ""
) : ConferenceMessageShareEvent
