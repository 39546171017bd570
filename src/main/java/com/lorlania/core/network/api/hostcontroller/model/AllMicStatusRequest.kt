/*
 * Request body that Gson serializes under lorlaniaId, roomID, audio and hard; the Kotlin name
 * isHardMute never appears in the JSON.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

data class AllMicStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaNiaId :String,
    @SerializedName("roomID") private val roomId :String,
    @SerializedName("audio") private val audio :Boolean,
    @SerializedName("hard") private val isHardMute :Boolean
)
