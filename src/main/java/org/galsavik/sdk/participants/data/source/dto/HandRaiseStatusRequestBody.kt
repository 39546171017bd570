/*
 * Serializes a hand-status request for one room, with its pin and the ids of the participants
 * whose hands go down.
 */
package org.galsavik.sdk.participants.data.source.dto

import com.google.gson.annotations.SerializedName

/**
 * The ids go out under handsDownParticipantIds, so the property name participantIds never appears
 * in the JSON.
 */
data class HandRaiseStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,
    @SerializedName("roomID")
    private val roomId: String,
    @SerializedName("roomPin")
    private val roomPin: String,
    @SerializedName("handsDownParticipantIds")
    private val participantIds: List<String>
)
