package com.lorlania.core.network.api.screenshare.model

import unnamed.SerializedName

/**
 * Response of the share-screen endpoint; agoraScreenShareInfo is declared non-null.
 */
data class ScreenShareResponse(
    @SerializedName("agoraScreenShareInfo")
    val agoraScreenShareInfo: AgoraScreenShareInfo,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
