/*
 * Turns each result of a room-details-with-PIN check for a user in the waiting room into
 * waiting-room events and Result values for the downstream collector. It shares the
 * exitWaitingRoom flag with its creator. It sets that flag to true on acceptance and on any error
 * except code 464, and never clears it. Results go downstream only for errors and for successes
 * that carry room details.
 */
package com.lorlania.core.main

import com.lorlania.core.event.WaitingRoomEvent
import com.lorlania.core.event.WaitingRoomEventType
import com.lorlania.core.main.event.OnWaitingRoomEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.utils.parseErrorJson
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

internal class CheckForWaitingRoomCollector<T>(
    private val network: JMClientNetwork,
    private val currentRoom: JMCurrentRoom,
    private val collector: FlowCollector<Result<RoomDetailsWithPinResponse>>,
    private val exitWaitingRoom: Ref.BooleanRef
) : FlowCollector<Resource<RoomDetailsWithPinResponse>> {
    override suspend fun emit(value: Resource<RoomDetailsWithPinResponse>) {
        when (value) {
            is Resource.Error -> {
                // Only an HttpException carries an error body; any other error has none.
                val (errorMessage, bodyCode) = (value.error as? HttpException)?.parseErrorJson() ?: Pair("", null)
                // An error with no parsed code, such as any non-HTTP error, is treated as 400, so
                // it raises an error event and sets the flag.
                val customCode = bodyCode ?: 400
                // Only code 464 raises no event and leaves the flag as it was, but the failure is
                // still emitted below.
                if (customCode != 464) {
                    exitWaitingRoom.element = true
                    network.jmClientEvent
                        .invokeEvent(
                            OnWaitingRoomEvents(
                                WaitingRoomEvent(
                                    state = WaitingRoomEventType.WAITING_ROOM_ERROR,
                                    errorCode = customCode,
                                    errorMessage = errorMessage
                                )
                            )
                        )
                }
                collector.emit(Result.failure(value.error))
            }
            is Resource.Success -> {
                // A success whose roomDetailsWithPin is null emits no result, raises no event and
                // leaves the flag unchanged.
                if (value.data?.roomDetailsWithPin != null) {
                    value.data?.let {
                        network.jmClientEvent
                            .invokeEvent(
                                OnWaitingRoomEvents(
                                    WaitingRoomEvent(
                                        state = WaitingRoomEventType.HOST_ACCEPTED_USER
                                    )
                                )
                            )
                        updateCurrentRoom(currentRoom, it)
                        collector.emit(Result.success(it))
                        // The flag is set only after the downstream emit returns, which comes
                        // after the acceptance event and the room update.
                        exitWaitingRoom.element = true
                    }
                    currentRoom.userWebRtmToken
                } else {
                    currentRoom.userWebRtmToken
                }
            }
            else -> {
                // Every other Resource state raises the in-queue event again on each emission.
                network.jmClientEvent.invokeEvent(
                    OnWaitingRoomEvents(
                        WaitingRoomEvent(
                            state = WaitingRoomEventType.USER_IN_WAITING_QUEUE
                        )
                    )
                )
            }
        }
    }
}
