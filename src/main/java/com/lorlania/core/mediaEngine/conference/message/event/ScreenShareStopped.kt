/*
 * Screen share event whose flag reuses the name isScreenShareStated, so consumers must match it by
 * class.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class ScreenShareStopped(
    val isScreenShareStated: Boolean,
) : ScreenShareEvent
