/*
 * Media event type that carries an optional id string, which may be null.
 */
package com.lorlania.core.mediaEngine.jmmedia

data class JMLeaveCall(val id: String?) : JMMediaEvent
