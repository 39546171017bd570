/*
 * Rolls back a participant-type change when the update request fails. It restores the room's
 * previous type and, if the changed user is the local participant, switches the client role back.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateParticipantTypeCollector(
    private val client: JMClient,
    private val previousState: String,
    private val targetParticipant: JMMeetingUser,
    ) :
    FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isFailure) {
            client.currentRoom.currentParticipantType = previousState
            if (targetParticipant.uid == getLocalParticipant(client.currentRoom).uid)
                // The role is set as speaker only when previousState is exactly "speaker"; any
                // other value passes false.
                client.switchClientRole(previousState == "speaker")
        }
    }
}
