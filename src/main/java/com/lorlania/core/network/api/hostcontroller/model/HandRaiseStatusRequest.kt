/*
 * Request body listing participants under handsDownParticipantIds, the JSON key for
 * participantIds; an empty list still serializes as an empty array.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

data class HandRaiseStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaNiaId :String,
    @SerializedName("roomID") private val roomId :String,
    @SerializedName("roomPin") private val roomPin: String,
    @SerializedName("handsDownParticipantIds") private val participantIds: List<String>
)
