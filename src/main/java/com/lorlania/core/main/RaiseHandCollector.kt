/*
 * Finishes raising or lowering the hand: failure restores the room's hand-raised flag to
 * previousState; success notifies participantHandEvent for the local uid and sends the hand-raise
 * RTM message.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

internal class RaiseHandCollector(
    private val client: JMClient,
    private val previousState: Boolean,
    private val isRaiseHand: Boolean,
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isFailure) {
            // Only the flag is restored here; no event or message goes out.
            client.currentRoom.isCurrentUserHandRaised = previousState
        } else {
            val localParticipant = client.currentRoom.getLocalParticipant()
            client.participantHandEvent(localParticipant.uid, isRaiseHand)
            client.participantController.sendHandRaiseRtmMessage(
                isRaiseHand,
                client.currentRoom,
            )
        }
    }
}
