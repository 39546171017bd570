package org.galsavik.sdk.participants

import org.galsavik.sdk.screenShare.screenshare.AgoraScreenShareDetails
import unnamed.JsonName

/**
 * Wire keys come from JsonName, so renaming a property leaves the JSON unchanged.
 */
data class ScreenShareStartResponse(
    @JsonName("success") val success: Boolean,
    @JsonName("message") val message: String,
    @JsonName("agoraScreenShareInfo") val agoraScreenShareInfo: AgoraScreenShareDetails
)
