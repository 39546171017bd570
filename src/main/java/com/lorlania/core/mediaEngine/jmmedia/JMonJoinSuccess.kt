package com.lorlania.core.mediaEngine.jmmedia

/**
 * After successfully joining a meeting, there is a success callback.
 * It carries the uid.
 */
internal data class JMonJoinSuccess(val uid: String): JMMediaEvent
