/*
 * A ShareScreenEvents value carrying the sharing user's AgoraUserInfo, which may be null.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserInfo

data class OnScreenShareUserInfo(val screenShareUserInfo: AgoraUserInfo?) : ShareScreenEvents
