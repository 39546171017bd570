/*
 * On a successful lower-all-hands result, sends the RTM message, updates the current room, clears
 * the current user's raised-hand flag, and then fires OnLowerAllHandParticipant.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnLowerAllHandParticipant
import kotlinx.coroutines.flow.FlowCollector

internal class LowerAllParticipantHandCollector(private val client:JMClient):FlowCollector<Result<Any?>> {

    override suspend fun emit(value: Result<Any?>) {
        // On failure, room state and listeners stay unchanged.
        if (value.isFailure) return
        client.apply {
            participantController.sendLowerAllHandsRtmMessage(currentRoom)
            lowerHandAllParticipant(currentRoom)
            currentRoom.isCurrentUserHandRaised = false
            client.jmClientEvent.invokeEvent(OnLowerAllHandParticipant(getJMMeeting(currentRoom)))
        }
    }
}
