/*
 * Request body for a room-wide hand-status change, which Gson writes under the annotated keys.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

/**
 * The four lists default to empty, so a caller that passes only the first four values still sends
 * every list key as an empty JSON array.
 */
data class AllHandsStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaNiaId :String,
    @SerializedName("roomID") private val roomId :String,
    @SerializedName("roomPin") private val roomPin :String,
    @SerializedName("allHandsDown") private val allHandsDown :Boolean,
    @SerializedName("coHostsRemoved") private val coHostsRemoved: List<String> = listOf(),
    @SerializedName("coHostsAdded") private val coHostsAdded: List<String> = listOf(),
    @SerializedName("exceptHands") private val exceptHands: List<String> = listOf(),
    @SerializedName("particularHands") private val particularHands: List<String> = listOf()
)
