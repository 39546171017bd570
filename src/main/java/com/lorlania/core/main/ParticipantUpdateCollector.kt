/*
 * Applies socket participant events to the current room and then publishes OnParticipantRefresh,
 * built after each change. Updates upsert a participant, leaves remove one after a pause, and
 * other events are ignored.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnParticipantRefresh
import com.lorlania.core.main.event.ParticipantUpdateEvent
import com.lorlania.core.main.event.SocketParticipantLeave
import com.lorlania.core.main.event.SocketParticipantUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantUpdateCollector(private val client: JMClient) :
    FlowCollector<ParticipantUpdateEvent> {
    override suspend fun emit(value: ParticipantUpdateEvent) {
        when (value) {
            is SocketParticipantUpdate -> {
                // Inserts or updates the incoming participant; the refresh below is built only
                // after this returns.
                client.currentRoom.upsertNewParticipantFromJioDB(value.jioParticipant)
                client.jmClientEvent.invokeEvent(
                    OnParticipantRefresh(
                        client
                            .currentRoom.getJMMeeting()
                    )
                )

            }

            is SocketParticipantLeave -> {
                // Waits 500 milliseconds before removal; because emit suspends here, later events
                // from this flow wait behind it.
                delay(500L)
                client.currentRoom.removeRemoteParticipant(value.participantId)
                client.jmClientEvent.invokeEvent(
                    OnParticipantRefresh(
                        client
                            .currentRoom.getJMMeeting()
                    )
                )
            }

            else -> {

            }
        }
    }
}
