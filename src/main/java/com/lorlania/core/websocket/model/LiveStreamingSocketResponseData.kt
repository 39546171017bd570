/*
 * Payload of a live-streaming socket frame, where every field is nullable and defaults to null.
 */
package com.lorlania.core.websocket.model

import com.google.gson.annotations.SerializedName

data class LiveStreamingSocketResponseData(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("streaming")
    var streaming: Boolean? = null,
    @SerializedName("meetingId")
    var meetingId: String? = null,
    @SerializedName("lorlaniaId")
    var lorlaniaId: String? = null,
    @SerializedName("streamPageUrl")
    var streamPageUrl: String? = null,
    var streamId: String? = null,
    var platform: String? = null
)
