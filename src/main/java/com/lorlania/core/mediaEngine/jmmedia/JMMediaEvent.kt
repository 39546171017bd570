package com.lorlania.core.mediaEngine.jmmedia

/**
 * What the JMMedia engine's handler reports.
 */
internal interface JMMediaEvent

/** The media socket went down. */
internal object JMConnectionLost : JMMediaEvent
