/*
 * Forwards each room-details Result to downstream unchanged, adding no mapping, logging, state or
 * events of its own.
 */
package com.lorlania.core.main

import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GetRoomDetailsCollector(
    private val downstream: FlowCollector<Result<RoomDetailsWithPinResponse>>
) : FlowCollector<Result<RoomDetailsWithPinResponse>> {
    override suspend fun emit(value: Result<RoomDetailsWithPinResponse>) {
        downstream.emit(value)
    }
}
