/*
 * Event carrying a joined user's uid and its elapsed value.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class UserJoined(
    val uid: Int,
    val elapsed: Int,
) : AgoraEvent
