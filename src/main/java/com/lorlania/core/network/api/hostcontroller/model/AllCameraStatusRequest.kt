/*
 * Request body that Gson serializes under lorlaniaId, roomID, video and hard; the properties are
 * private, so only serialization reads them.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

data class AllCameraStatusRequest(
    @SerializedName("lorlaniaId") private val lorlaNiaId :String,
    @SerializedName("roomID") private val roomId :String,
    @SerializedName("video") private val video :Boolean,
    @SerializedName("hard") private val isHardMute :Boolean
)
