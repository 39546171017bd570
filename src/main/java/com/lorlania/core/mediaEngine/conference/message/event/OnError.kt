/*
 * Screen-share event carrying one integer error value, held in the field int.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class OnError(val int: Int):ScreenShareEvent
