/*
 * Gson model for a live-streaming socket frame: its event name, data payload and optional error
 * message.
 */
package com.lorlania.core.websocket.model

import com.google.gson.annotations.SerializedName

data class LiveStreamingSocketResponse(
    @SerializedName("event")
    var event: String,
    @SerializedName("data")
    var data: LiveStreamingSocketResponseData,
   var errorMessage: String? = null,
)
