/*
 * Applies a co-host change only after the flow reports success: sets the participant's isCoHost
 * flag, stores the updated participant in currentRoom, then raises OnAddRemoveCoHost with the
 * meeting.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnAddRemoveCoHost
import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class CoHostUpdateCollector(
    private val targetParticipant: JMMeetingUser,
    private val isCohost: Boolean,
    private val client: JMClient,
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        // A failed result leaves the participant and room unchanged and raises no event.
        if (value.isSuccess) {
            targetParticipant.isCoHost = isCohost
            client.currentRoom.updateParticipant(targetParticipant)
            client.jmClientEvent.invokeEvent(
                OnAddRemoveCoHost(
                    client.currentRoom.getJMMeeting(),
                    targetParticipant,
                ),
            )
        }
    }
}
