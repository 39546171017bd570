package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

/**
 * Adds and removes co-hosts in one request. The JSON keys are lorlaniaId and roomID, which differ
 * from the property names.
 */
data class AddRemoveCoHostStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaNiaId :String,
    @SerializedName("roomID") private val roomId :String,
    @SerializedName("roomPin") private val roomPin :String,
    @SerializedName("coHostsAdded") private val coHostsAdded :List<String>,
    @SerializedName("coHostsRemoved") private val coHostsRemoved :List<String>,
    @SerializedName("meetingId") private val meetingId :String? = null,
)
