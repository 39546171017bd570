/*
 * Media event type that carries a single stats string as its payload.
 */
package com.lorlania.core.mediaEngine.jmmedia

data class JMClose(val stats: String) : JMMediaEvent
