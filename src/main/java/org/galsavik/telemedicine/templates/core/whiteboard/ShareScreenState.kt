/*
 * Holds a snapshot of screen-share and whiteboard-share flags and the sharing user's details;
 * every field has a default, so ShareScreenState() means nothing is shared and no chooser is
 * shown.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserInfo

data class ShareScreenState(
    val isShareScreenChooserVisible: Boolean = false,
    val isScreenShare: Boolean = false,
    val screenShareUserName: String = "",
    val screenShareUserId: String = "",
    val isScreenShareWindowExpanded: Boolean = false,
    val isLocalUserScreenShare: Boolean = false,
    val isWhiteBoardShare: Boolean = false,
    val whiteBoardShareUrl: String = "",
    val whiteBoardShareUserId: String = "",
    val screenShareUserInfo: AgoraUserInfo? = null,
)
