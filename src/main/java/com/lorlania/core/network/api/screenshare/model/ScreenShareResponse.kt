/*
 * Gson-mapped screen-share reply: a success flag, a message, and the nested token and uid details.
 */
package com.lorlania.core.network.api.screenshare.model

import com.google.gson.annotations.SerializedName

data class ScreenShareResponse(
    @SerializedName("agoraScreenShareInfo")
    val agoraScreenShareInfo: AgoraScreenShareInfo,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
