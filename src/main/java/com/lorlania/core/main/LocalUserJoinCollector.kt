/*
 * Completes the local join once the connection-status post succeeds. It loads the chat thread,
 * starts connection polling, and then raises the join event with the current room's meeting.
 */
package com.lorlania.core.main

import com.lorlania.core.main.event.OnUserJoinMeeting
import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector

internal class LocalUserJoinCollector<T>(
    private val client: JMClient,
    private val jmUser: JMMeetingUser
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        // A failure stops here, so no join event fires.
        if (value.isFailure) return
        client.loadChatThread()
        client.startPoolingConnection()
        client.jmClientEvent.invokeEvent(
            OnUserJoinMeeting(
                client.currentRoom.getJMMeeting(),
                jmUser,
                client.currentRoom
            )
        )
    }
}
