/*
 * Gson-mapped token and numeric uid carried inside a screen-share response.
 */
package com.lorlania.core.network.api.screenshare.model

import com.google.gson.annotations.SerializedName

data class AgoraScreenShareInfo(
    @SerializedName("agoraToken")
    val agoraToken: String,
    @SerializedName("agoraUid")
    val agoraUid: Int
)
