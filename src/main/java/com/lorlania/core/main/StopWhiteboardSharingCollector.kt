/*
 * Applies a successful stop-whiteboard-sharing result. It tells the participant controller that
 * the local host stopped sharing, clears the room's whiteboard flags, and then announces the stop
 * to event listeners. A failed result changes nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StopWhiteboardSharingCollector(private val client: JMClient):
        FlowCollector<Result<Any?>> {
        override suspend fun emit(value: Result<Any?>) {
                if (value.isFailure) return
                val response = value.getOrNull() as ScreenShareResponse?
                client.participantController.onHostStopScreenShare(getLocalParticipant(client.currentRoom), client.currentRoom)
                // Both flags are cleared together. WhiteboardSharingCollector sets the same pair
                // to true when sharing starts.
                client.currentRoom.isWhiteboardShared = false
                client.currentRoom.isLocalUserSharedWhiteboard = false
                val whiteBoardSharingParticipant = WhiteBoardSharingParticipant("", "")
                // The event carries false and no whiteboard model, the counterpart of the start
                // event.
                client.jmClientEvent.invokeEvent(OnWhiteBoardStatusUpdate(false, null, whiteBoardSharingParticipant))
        }
}
