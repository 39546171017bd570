/*
 * Holds one stream record parsed from JSON, with the keys "_id" and "__v" landing in id and v.
 */
package com.lorlania.core.network.api.livestreaming.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these defaults; isSelected and errorMessage match by field name.
 */
data class StreamResponse(
    @SerializedName("createdOn")
    var createdOn: String = "",
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("isDeleted")
    var isDeleted: Boolean = false,
    @SerializedName("streaming")
    var streaming: Boolean = false,
    @SerializedName("modifiedOn")
    var modifiedOn: String = "",
    @SerializedName("streamKey")
    var streamKey: String = "",
    @SerializedName("streamName")
    var streamName: String = "",
    @SerializedName("streamPlatform")
    var streamPlatform: String = "",
    @SerializedName("streamingUrl")
    var streamingUrl: String = "",
    @SerializedName("streamPageUrl")
    var streamPageUrl : String = "",
    @SerializedName("userId")
    var userId: String = "",
    @SerializedName("__v")
    var v: Int = 0,
    var isSelected: Boolean = false,
    var errorMessage: String? = null
)
