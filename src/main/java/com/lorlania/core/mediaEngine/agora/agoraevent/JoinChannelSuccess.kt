/*
 * Records the joined channel name, which may be null, with the uid and elapsed value.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class JoinChannelSuccess(val channel: String?, val uid: Int, val elapsed: Int) : AgoraEvent
