/*
 * Screen share event holding one flag, compared by value as a data class.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class PermissionDenied(
    val isPermissionDenied: Boolean,
) : ScreenShareEvent
