package org.galsavik.sdk.participants

import org.galsavik.sdk.screenShare.screenshare.AgoraScreenShareDetails
import com.google.gson.annotations.SerializedName

/**
 * Wire keys come from SerializedName, so renaming a property leaves the JSON unchanged.
 */
data class ScreenShareStartResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("agoraScreenShareInfo") val agoraScreenShareInfo: AgoraScreenShareDetails
)
