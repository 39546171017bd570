/*
 * After a successful result, sends the hard-mute message with the requested mute state for the
 * current room. Failures send nothing.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

internal class HardMuteAllParticipantsCollector<T>(
    private val client: JMClient,
    private val isForceMuted: Boolean
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        if (value.isFailure) return
        client.participantController.sendHardMuteRtmMessage(isForceMuted, client.currentRoom)
    }
}
