package com.lorlania.core.main

import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each waiting-room poll result on to the room-details flow.
 */
internal class WaitingRoomFlowCollector(
    private val flow: FlowCollector<Result<RoomDetailsWithPinResponse>>
) : FlowCollector<Result<RoomDetailsWithPinResponse>> {
    override suspend fun emit(value: Result<RoomDetailsWithPinResponse>) {
        flow.emit(value)
    }
}
