package org.galsavik.sdk.participants.data.source.dto

import unnamed.JsonName

/**
 * participantIds is sent under the key "handsDownParticipantIds", not its property name.
 */
data class HandRaiseStatusRequestBody(
    @JsonName("lorlaniaId")
    private val lorlaniaId: String,
    @JsonName("roomID")
    private val roomId: String,
    @JsonName("roomPin")
    private val roomPin: String,
    @JsonName("handsDownParticipantIds")
    private val participantIds: List<String>
)
