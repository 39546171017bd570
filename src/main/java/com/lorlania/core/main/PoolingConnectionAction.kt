/*
 * A no-argument action that, on the client's coroutine scope, posts the user's room connection
 * status for the current room.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class PoolingConnectionAction(private val client: JMClient) : () -> Unit {

    override fun invoke() {
        client.coroutineScope.launch {
            // Calling collect() with no collector only drives the request, and every emitted
            // result is discarded.
            client.jmClientNetwork.postUserRoomConnectionStatus(
                true,
                true,
                client.currentRoom
            ).collect()
        }
    }
}
