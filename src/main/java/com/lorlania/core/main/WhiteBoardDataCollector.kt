/*
 * Handles successful whiteboard data. It publishes a status update with the sharer's name and id,
 * then marks the current room's whiteboard as shared.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.network.WhiteboardModel
import kotlinx.coroutines.flow.FlowCollector

internal class WhiteBoardDataCollector<T>(
    private val client: JMClient
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        if (value.isFailure) return
        // A null payload still raises the update. The name and id then fall back to blank values.
        val data = value.getOrNull() as WhiteboardModel?
        val whiteBoardSharingParticipant = WhiteBoardSharingParticipant(
            data?.hostInfo?.name ?: "",
            data?.hostInfo?._id ?: ""
        )
        // The first argument is always true here, because this path only reports sharing as
        // active.
        client.jmClientEvent.invokeEvent(
            OnWhiteBoardStatusUpdate(
                true,
                data,
                whiteBoardSharingParticipant
            )
        )
        client.currentRoom.isWhiteboardShared = true
        Logger.info("JMClient", "Whiteboard data received")
    }
}
