/*
 * Dispatches each media-engine event delivered through a flow to the JMClient that owns this
 * collector. Join, leave, publish, speaker and device events go to the client's own handler
 * methods. Network, stats, rejoin and connection events are rewrapped as client events and passed
 * to jmClientEvent.invokeEvent. Events are handled one at a time in arrival order, since emit
 * suspends until its branch finishes.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnConnectionLost
import com.lorlania.core.main.event.OnConnectionStateChanged
import com.lorlania.core.main.event.OnNetworkQualityChanges
import com.lorlania.core.main.event.OnRejoinChannelSuccess
import com.lorlania.core.main.event.OnRtcStatsReceived
import com.lorlania.core.mediaEngine.jmmedia.JMClose
import com.lorlania.core.mediaEngine.jmmedia.JMConnectionLost
import com.lorlania.core.mediaEngine.jmmedia.JMConnectionStateChanged
import com.lorlania.core.mediaEngine.jmmedia.JMLeaveCall
import com.lorlania.core.mediaEngine.jmmedia.JMMediaEvent
import com.lorlania.core.mediaEngine.jmmedia.JMOnNetworkQualityEvent
import com.lorlania.core.mediaEngine.jmmedia.JMOnNetworkStats
import com.lorlania.core.mediaEngine.jmmedia.JMOnRejoinChannelSuccess
import com.lorlania.core.mediaEngine.jmmedia.JMdeviceChanged
import com.lorlania.core.mediaEngine.jmmedia.JMonJoinSuccess
import com.lorlania.core.mediaEngine.jmmedia.JMtopSpeakers
import com.lorlania.core.mediaEngine.jmmedia.JMuserJoined
import com.lorlania.core.mediaEngine.jmmedia.JMuserLeft
import com.lorlania.core.mediaEngine.jmmedia.JMuserPublished
import com.lorlania.core.mediaEngine.jmmedia.JMuserUnPublished
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state besides the client, so each routing decision rests on the event's runtime type
 * alone.
 */
internal class JMMediaEventCollector(private val client : JMClient) : FlowCollector<JMMediaEvent> {

    override suspend fun emit(value: JMMediaEvent) {
        // The when is used as a statement with no else branch, so an event type not listed here
        // matches nothing and is dropped without error.
        when (value) {
            is JMonJoinSuccess -> {
                client.handleJMLocalUserJoin(value)
            }

            is JMuserJoined -> {
                client.handleJMRemoteuserJoin(value)
            }

            is JMuserPublished -> {
                // Waits two seconds before forwarding the publish event; because emit suspends
                // here, later events from the same collection are not handled until the wait ends.
                delay(2000)
                client.handleJMuserPublished(value)
            }

            is JMuserUnPublished -> {
                client.handleJMuserUnPublished(value)
            }

            is JMuserLeft -> {
                client.handleJMuserLeft(value)
            }

            is JMtopSpeakers -> {
                client.handleJMtopSpeakers(value)
            }

            is JMdeviceChanged -> {
                client.handleJMdeviceChanged(value)
            }

            is JMOnNetworkQualityEvent -> {
                // Only the event's connectionState field is forwarded, wrapped in
                // OnNetworkQualityChanges.
                client.jmClientEvent.invokeEvent(
                    OnNetworkQualityChanges(value.connectionState),
                )
            }

            is JMOnNetworkStats -> {
                client.jmClientEvent.invokeEvent(
                    OnRtcStatsReceived(value.rtcStats),
                )
            }

            is JMLeaveCall -> {
                client.handleJMLeaveCall(value)
            }

            is JMClose -> {
                // Unlike JMLeaveCall, none of the close event's fields are read; the client runs
                // its local-user leave handling instead.
                client.handleLocalUserLeave()
            }

            is JMOnRejoinChannelSuccess -> {
                client.jmClientEvent.invokeEvent(
                    OnRejoinChannelSuccess(value.channel, value.uid, value.elapsed),
                )
            }

            is JMConnectionLost -> {
                // OnConnectionLost is referenced without arguments, so no data from the engine
                // event reaches listeners.
                client.jmClientEvent.invokeEvent(
                    OnConnectionLost,
                )
            }

            is JMConnectionStateChanged -> {
                client.jmClientEvent.invokeEvent(
                    OnConnectionStateChanged(state = value.state, reason = value.reason),
                )
            }
        }
    }
}
