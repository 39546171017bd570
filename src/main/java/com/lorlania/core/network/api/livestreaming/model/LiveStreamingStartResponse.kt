/*
 * Response body telling whether a live stream started, plus its stream page URL.
 */
package com.lorlania.core.network.api.livestreaming.model

import com.google.gson.annotations.SerializedName

data class LiveStreamingStartResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("streamPageUrl")
    var streamPageUrl: String
)
