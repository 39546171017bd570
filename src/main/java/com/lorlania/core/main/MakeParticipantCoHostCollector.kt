/*
 * On a successful result, sends the add-or-remove RTM message for the participant with true; a
 * failure does nothing, and no local state or event changes.
 */
package com.lorlania.core.main

import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class MakeParticipantCoHostCollector(private val client:JMClient, private val remoteParticipant:JMMeetingUser):FlowCollector<Result<Any?>>{
    override suspend fun emit(value: Result<Any?>) {
        if (value.isFailure) return
        client.participantController.sendAddOrRemoveParticipantRtmMessage(remoteParticipant,client.currentRoom,true)
    }
}
