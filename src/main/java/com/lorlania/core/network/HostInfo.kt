package com.lorlania.core.network

import com.google.gson.annotations.SerializedName

/**
 * The host who shared the whiteboard, as the whiteboard response names them.
 */
data class HostInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("_id")
    val _id: String? = null
)
