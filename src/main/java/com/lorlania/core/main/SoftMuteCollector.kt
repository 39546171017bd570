/*
 * Sends the soft-mute RTM message with isMuted for the current room only when the result
 * succeeded; a failure sends nothing.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

internal class SoftMuteCollector(private val client: JMClient, private val isMuted: Boolean) :
    FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isFailure) {
            return
        }
        client.participantController.sendSoftMuteRtmMessage(isMuted, client.currentRoom)
    }
}
