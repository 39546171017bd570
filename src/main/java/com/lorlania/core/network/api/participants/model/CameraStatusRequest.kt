/*
 * Gson request body telling the server whether one participant's video is on in a room; fields are
 * private, so only serialization reads them.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class CameraStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaniaId: String,
    @SerializedName("roomID") private val roomId: String,
    @SerializedName("participantId") private val participantId: String,
    @SerializedName("video") private val video: Boolean
)
