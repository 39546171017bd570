package com.lorlania.core.mediaEngine.jmmedia

/**
 * Sent when rejoining the channel succeeds.
 */
internal data class JMOnRejoinChannelSuccess(
    val channel: String?,
    val uid: Int,
    val elapsed: Int
) : JMMediaEvent
