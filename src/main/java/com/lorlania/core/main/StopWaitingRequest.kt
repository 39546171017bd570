/*
 * Handles the outcome of a waiting-room stop request. On success it raises a
 * STOP_WAITING_ROOM_REQUEST event through the client's event dispatcher. On failure it only logs
 * the error.
 */
package com.lorlania.core.main

import com.lorlania.core.event.WaitingRoomEvent
import com.lorlania.core.event.WaitingRoomEventType
import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnWaitingRoomEvents

internal class StopWaitingRequest(private val client: JMClient) {
    /**
     * Called directly as a function with the result, unlike the FlowCollector classes in this
     * package.
     */
    suspend operator fun invoke(value: Result<Any?>) {
        if (value.isSuccess) {
            client.jmClientEvent.invokeEvent(
                OnWaitingRoomEvents(
                    WaitingRoomEvent(WaitingRoomEventType.STOP_WAITING_ROOM_REQUEST)
                )
            )
        } else {
            // If the exception has no message, the string template prints "null".
            val message = "Waiting Room stop request failed with error${value.exceptionOrNull()?.message}"
            Logger.error("Waiting Room", message)
        }
    }
}
