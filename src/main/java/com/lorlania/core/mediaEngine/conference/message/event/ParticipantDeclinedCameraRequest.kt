/*
 * Conference message event holding an SdkParticipant; target URI and ID default to empty strings
 * yet accept null.
 */
package com.lorlania.core.mediaEngine.conference.message.event

import com.lorlania.core.mediaEngine.conference.model.SdkParticipant

data class ParticipantDeclinedCameraRequest(
    val sdkParticipant: SdkParticipant,
    val targetParticipantUri: String? = "",
    val targetParticipantId: String? = "",
) : ConferenceMessageShareEvent
