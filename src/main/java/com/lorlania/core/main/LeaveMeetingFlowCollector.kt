/*
 * Turns the leave-meeting network result into a Boolean Result for a downstream collector. On
 * success it first posts a disconnected status for the current room, marked as not caused by a
 * failure, and waits for that to finish before emitting true. On error it logs and forwards the
 * failure. Loading and other states produce no output.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.LeaveResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class LeaveMeetingFlowCollector(
    private val flow: FlowCollector<Result<Boolean>>,
    private val network: JMClientNetwork,
    private val currentRoom: JMCurrentRoom,

) : FlowCollector<Resource<LeaveResponse>> {
    override suspend fun emit(value: Resource<LeaveResponse>) {
        when (value) {
            is Resource.Success -> {
                // After a successful leave, the user is reported disconnected. collect() waits for
                // that flow to finish, so true is emitted only afterwards.
                network.postUserRoomConnectionStatus(
                    isConnected = false,
                    isDisconnectionTriggeredByFailure = false,
                    jmCurrentRoom = currentRoom,
                ).collect()
                flow.emit(Result.success(true))
            }

            is Resource.Error -> {
                Logger.error("JMClientNetwork", "leaveFromMeeting ${value.error}")
                // No disconnection status is posted on this path.
                flow.emit(Result.failure(value.error))
            }

            is Resource.Loading -> {}
            else -> {}
        }
    }

}
