/*
 * Media event type that carries two integer codes: a state and a reason.
 */
package com.lorlania.core.mediaEngine.jmmedia

data class JMConnectionStateChanged(val state: Int, val reason: Int) : JMMediaEvent
