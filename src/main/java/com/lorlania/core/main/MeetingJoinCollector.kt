package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * MeetingJoinCollector
 *
 * Collects the meeting join flow and, on a successful result, starts pooling the connection,
 * initialises the media engine and then calls the room connection success callback
 *
 */
internal class MeetingJoinCollector(private val client: JMClient, private val roomConnectionSuccess: (Unit) -> Unit) : FlowCollector<Result<Any?>> {
    /**
     * On failure nothing happens and the callback never runs. On success pooling starts first,
     * then the media engine, then the callback.
     */
    override suspend fun emit(value: Result<Any?>) {
        if (value.isSuccess) {
            client.startPoolingConnection()
            client.initialiseMediaEngine()
            roomConnectionSuccess(Unit)
        }
    }
}
