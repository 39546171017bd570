/*
 * Handles the result of stopping the local screen share: failure raises only
 * ScreenShareStopErrorEvent and leaves the sharing flag unchanged.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.LocalScreenShareStop
import com.lorlania.core.main.event.OnScreenShareEventsMessages
import com.lorlania.core.main.models.ScreenShareStopErrorEvent
import com.lorlania.core.main.models.ScreenShareStopEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenSharedFlowEventCollector(private val client: JMClient) :
    FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        val jmClientEvent = client.jmClientEvent
        if (!value.isSuccess) {
            jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStopErrorEvent))
            return
        }
        // On success, LocalScreenShareStop is raised before the flag is cleared and
        // ScreenShareStopEvent after, so only the second sees isCurrentUserSharingScreen false.
        jmClientEvent.invokeEvent(LocalScreenShareStop(true))
        client.currentRoom.isCurrentUserSharingScreen = false
        jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStopEvent))
    }

}
