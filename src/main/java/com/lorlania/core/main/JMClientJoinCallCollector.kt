/*
 * Starts the client's meeting join process for each successful result, then passes the stored room
 * details, or null, to the callback.
 */
package com.lorlania.core.main

import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import kotlinx.coroutines.flow.FlowCollector

internal class JMClientJoinCallCollector(
    private val client: JMClient,
    private val roomDetailsWithPinResponse: (roomResponse: RoomDetailsWithPinResponse?) -> Unit,
    private val roomDetailsResult: Result<RoomDetailsWithPinResponse>?,
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        // A failed result neither joins nor invokes the callback.
        if (value.isFailure) return
        client.startMeetingJoinProcess {
            // A missing or failed roomDetailsResult both give the callback null.
            val roomResponse = roomDetailsResult?.getOrNull()
            roomDetailsWithPinResponse.invoke(roomResponse)
        }
    }
}
