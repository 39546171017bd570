package com.lorlania.core.websocket.model

import unnamed.SerializedName

data class LiveStreamingSocketResponse(
    @SerializedName("event")
    var event: String,
    @SerializedName("data")
    var data: LiveStreamingSocketResponseData,
   var errorMessage: String? = null,
)
