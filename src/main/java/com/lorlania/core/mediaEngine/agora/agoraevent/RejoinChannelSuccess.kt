/*
 * Has the same fields as JoinChannelSuccess, but is a distinct type, so a type check tells the two
 * apart.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class RejoinChannelSuccess(val channel: String?, val uid: Int, val elapsed: Int) : AgoraEvent
