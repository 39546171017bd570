package com.lorlania.core.network.api.livestreaming.model

import com.google.gson.annotations.SerializedName

/**
 * Only lorlaniaId may be null; stream key, name, platform and URL must always be supplied.
 */
data class CreateLiveStreamRequest(
    @SerializedName("lorlaniaId")
    var lorlaniaId: String?,
    @SerializedName("streamKey")
    var streamKey: String,
    @SerializedName("streamName")
    var streamName: String,
    @SerializedName("streamPlatform")
    var streamPlatform: String,
    @SerializedName("streamingUrl")
    var streamingUrl: String
)
