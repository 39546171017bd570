/*
 * Wraps a WaitingRoomEvent so it travels as a JmClientEvent.
 */
package com.lorlania.core.main.event

import com.lorlania.core.event.WaitingRoomEvent

data class OnWaitingRoomEvents(val event: WaitingRoomEvent) : JmClientEvent
