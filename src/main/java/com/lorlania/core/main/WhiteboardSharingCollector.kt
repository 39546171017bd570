/*
 * Applies a successful whiteboard-sharing result. It tells the participant controller that the
 * local host started sharing, then announces the whiteboard model and the local user as sharer to
 * event listeners. After that it marks the room as shared by the local user and logs it. A failure
 * returns before any of this happens.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.network.WhiteboardModel
import kotlinx.coroutines.flow.FlowCollector

internal class WhiteboardSharingCollector(private val client: JMClient) :
    FlowCollector<Result<Any?>> {

    override suspend fun emit(value: Result<Any?>) {
        if (value.isFailure) return
        // A non-null value of another type makes this cast throw. A null value reaches the event
        // as a null model.
        val whiteboardModel = value.getOrNull() as WhiteboardModel?
        client.participantController.onHostStartScreenShare(
            getLocalParticipant(client.currentRoom),
            client.currentRoom
        )
        val currentUser = getLocalParticipant(client.currentRoom)
        val whiteBoardSharingParticipant =
            WhiteBoardSharingParticipant(currentUser.displayName, currentUser.uid)
        client.jmClientEvent.invokeEvent(
            OnWhiteBoardStatusUpdate(
                true,
                whiteboardModel,
                whiteBoardSharingParticipant
            )
        )
        // These flags are set only after invokeEvent returns. StopWhiteboardSharingCollector
        // clears the same two flags.
        client.currentRoom.isWhiteboardShared = true
        client.currentRoom.isLocalUserSharedWhiteboard = true
        Logger.info("JMClient", "Whiteboard shared")
    }
}
