/*
 * Handles a room connection status result: on success it initialises the client's media engine,
 * then calls the success callback.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

internal class MeetingJoinStatusCollector(
    private val client: JMClient,
    private val roomConnectionSuccess: (Unit) -> Unit
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isSuccess) {
            client.initialiseMediaEngine()
            roomConnectionSuccess(Unit)
        }
    }
}
