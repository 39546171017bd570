package org.galsavik.telemedicine.templates.core.mediaEngine

import com.lorlania.core.mediaEngine.agora.model.RenderView

/**
 * One video tile: a meeting user with its renderer, its media and hand flags, and the tile's size
 * and position (in dp) that AgoraUserManger works out. An empty display name marks a screen-share
 * stream; uid "-1" the tile that counts the users who do not fit.
 */
data class AgoraUserInfo(
    val uid: String,
    val userId: String,
    val displayName: String,
    val rendererView: RenderView? = null,
    val isLocal: Boolean = false,
    val isAudioMuted: Boolean = false,
    val videoMuted: Boolean = false,
    val sharingScreen: Boolean = false,
    val handRaised: Boolean = false,
    val host: Boolean = false,
    val coHost: Boolean = false,
    val isActiveSpeaker: Boolean = false,
    val participantType: String = "",
    val widthInPx: Float = 0f,
    val heightInPx: Float = 0f,
    val startX: Float = 0f,
    val startY: Float = 0f,
) {
    val videoView: RenderView? get() = rendererView
    val isVideoMuted: Boolean get() = videoMuted
    val name: String get() = displayName
    val width: Float get() = widthInPx
    val height: Float get() = heightInPx

    fun displayName(): String = displayName

    fun isLocalUser(): Boolean = isLocal
}
