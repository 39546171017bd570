/*
 * Event carrying a boolean flag about screen sharing stopping.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class ScreenShareStop(val isScreenShareStop: Boolean) : AgoraEvent
