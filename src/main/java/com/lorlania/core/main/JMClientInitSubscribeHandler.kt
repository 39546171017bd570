/*
 * Handles a headset state change by scheduling a delayed audio wrapper update, followed by an
 * OnHeadSetConnected event, on the client's own scope.
 */
package com.lorlania.core.main

import com.lorlania.core.event.HeadsetStateChangedEvent
import com.lorlania.core.main.event.OnHeadSetConnected
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class JMClientInitSubscribeHandler(private val client: JMClient) {
    suspend operator fun invoke(event: HeadsetStateChangedEvent) {
        // Throws if the calling coroutine is already cancelled, so nothing is scheduled for a
        // cancelled caller.
        coroutineContext.ensureActive()
        // The caller does not wait for the two-second delay or the calls after it.
        client.coroutineScope.launch {
            delay(2000)
            client.audioWrapperManager.onHeadsetStateChanged(event)
            client.jmClientEvent.invokeEvent(OnHeadSetConnected(event))
        }
    }
}
