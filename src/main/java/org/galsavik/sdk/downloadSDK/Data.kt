package org.galsavik.sdk.downloadSDK

import com.google.gson.annotations.SerializedName

/**
 * Both fields are mutable and non-null, each tagged with SerializedName.
 */
data class Data(
    @SerializedName("lorlaniaId")
    var lorlaniaId: String,
    @SerializedName("token")
    var token: String
)
