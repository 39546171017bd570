/*
 * On a successful result, lowers one remote participant's hand: it sends the RTM message for that
 * participant, updates the participant in the current room, and then emits a hand-status event.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnRemoteUserHandRaiseStatusChanged
import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class LowerParticipantHandCollector(private val client:JMClient, private val remoteParticipant:JMMeetingUser):FlowCollector<Result<Any?>> {

    override suspend fun emit(value: Result<Any?>) {
        // A failed result returns early, so no message is sent, nothing is updated and no event
        // fires.
        if (value.isFailure) return
        client.apply {
            participantController.sendLowerParticipantHandRtmMessage(remoteParticipant,currentRoom  )
            updateParticipant(currentRoom,remoteParticipant)
            // The event carries the participant's hand state, now lowered.
            jmClientEvent.invokeEvent(OnRemoteUserHandRaiseStatusChanged(getJMMeeting(currentRoom), remoteParticipant, false))
        }
    }
}
