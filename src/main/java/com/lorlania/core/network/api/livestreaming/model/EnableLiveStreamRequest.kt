/*
 * Request body holding the on/off flag, where the server URL and stream key may be null.
 */
package com.lorlania.core.network.api.livestreaming.model

import com.google.gson.annotations.SerializedName

data class EnableLiveStreamRequest(
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("serverUrl")
    var serverUrl: String?,
    @SerializedName("streamKey")
    var streamKey: String?
)
