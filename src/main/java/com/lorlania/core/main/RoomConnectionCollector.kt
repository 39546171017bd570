/*
 * Runs the second step of joining a room. After a successful connection it loads the chat thread,
 * then fetches the room's connection status and passes each result to MeetingJoinStatusCollector.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

internal class RoomConnectionCollector(
    private val client: JMClient,
    private val roomConnectionSuccess: (Unit) -> Unit
) :
    FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        // A failure stops here, so neither the chat thread nor the status is requested.
        if (value.isFailure) return
        client.loadChatThread()
        client.jmClientNetwork.getRoomConnectionStatus(client.currentRoom)
            .collect(
                MeetingJoinStatusCollector(client, roomConnectionSuccess)
            )
    }
}
