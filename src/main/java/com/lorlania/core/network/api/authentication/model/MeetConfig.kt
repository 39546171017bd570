package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * Meeting settings of the app configuration; defaultWsUrl is the websocket the client connects to.
 */
data class MeetConfig(
    @SerializedName("defaultWsUrl")
    val defaultWsUrl: String? = null,
)
