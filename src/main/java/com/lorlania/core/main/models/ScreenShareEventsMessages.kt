/*
 * Five marker objects share one interface, so a consumer can branch on them with when and is
 * checks.
 */
package com.lorlania.core.main.models

/**
 * Screen-share notices shown to the user.
 */
interface ScreenShareEventsMessages

object ScreenShareStartEvent : ScreenShareEventsMessages
object ScreenShareStopEvent : ScreenShareEventsMessages
object ScreenShareStartErrorEvent : ScreenShareEventsMessages
object ScreenShareStopErrorEvent : ScreenShareEventsMessages
object ScreenSharePermissionEvent : ScreenShareEventsMessages
