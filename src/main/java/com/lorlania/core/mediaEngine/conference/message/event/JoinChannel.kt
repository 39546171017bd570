/*
 * Screen-share event, not a conference message event, holding whether joining succeeded.
 */
package com.lorlania.core.mediaEngine.conference.message.event

data class JoinChannel(val isSuccess: Boolean):ScreenShareEvent
