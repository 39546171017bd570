/*
 * Screen share event with one flag; it has the same shape as ScreenShareStopped, so the two are
 * told apart by type.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class ScreenShareStated(
    val isScreenShareStated: Boolean,
) : ScreenShareEvent
