package com.lorlania.core.mediaEngine.jmmedia

/**
 * What the JMMedia engine's handler reports.
 */
interface JMMediaEvent

/** The media socket went down. */
object JMConnectionLost : JMMediaEvent
