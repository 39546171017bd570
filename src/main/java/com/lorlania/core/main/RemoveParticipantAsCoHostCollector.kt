package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveParticipantAsCoHostCollector(
    private val client: JMClient,
    private val remoteParticipant: JMMeetingUser,
) :
    FlowCollector<Result<Any?>> {
    /**
     * A failed result sends nothing. Only success sends the co-host revoke message for
     * remoteParticipant.
     */
    override suspend fun emit(value: Result<Any?>) {
        if (value.isFailure) {
            return
        }
        client.participantController.sendAddOrRemoveParticipantRtmMessage(
            remoteParticipant,
            client.currentRoom,
            false,
        )

    }
}
