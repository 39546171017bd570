/*
 * Handles the room-details result of a join attempt and turns it into a Result for a downstream
 * collector. A success for a waiting-room meeting marks the current room and hands off to the
 * waiting-room check, whose own collector feeds the same downstream flow. Any other success
 * updates the current room and emits the details. Errors are logged, raised as an
 * OnUserFailedToJoinMeeting event with a category picked from the error, and then emitted as a
 * failure. deviceId and pin are held only to pass to the waiting-room check.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnUserFailedToJoinMeeting
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

internal class RoomDetailsFlowCollector(
    private val network: JMClientNetwork,
    private val flow: FlowCollector<Result<RoomDetailsWithPinResponse>>,
    private val currentRoom: JMCurrentRoom,
    private val deviceId: String,
    private val pin: CreateRoomRequestWithPin

) : FlowCollector<Resource<RoomDetailsWithPinResponse>> {
    override suspend fun emit(value: Resource<RoomDetailsWithPinResponse>) {
        when (value) {
            is Resource.Success -> {
                // A null isWaitingRoom counts as false, so such a room takes the normal branch
                // below.
                if (value.data != null && value.data.isWaitingRoom == true) {
                    currentRoom.hasWaitingRoom = true
                    currentRoom.waitingRoomId = value.data.waitingRoomId ?: ""
                    // Nothing is emitted here directly; the result reaches flow only through
                    // WaitingRoomFlowCollector, and this call suspends until the waiting-room flow
                    // completes.
                    network.checkForWaitingRoom(
                        deviceId = deviceId,
                        createRoomRequestWithPin = pin,
                        currentRoom = currentRoom,
                    ).collect(
                        WaitingRoomFlowCollector(
                            flow = flow
                        )
                    )
                } else if (value.data != null) {
                    // The room state is updated before the success is emitted, so downstream sees
                    // it already set.
                    currentRoom.updateCurrentRoom(value.data)
                    Logger.debug("JMClientNetwork", "getRoomDetails ${value.data}")
                    flow.emit(Result.success(value.data!!))
                } else {
                    // A success without data still becomes a failure, but unlike the error path it
                    // raises no join-failure event.
                    flow.emit(Result.failure(Exception("Room details not found")))
                }
            }

            is Resource.Error -> {
                Logger.error("JMClientNetwork", "Failed to get room Details-> ${value.error.message}")
                // This is null when the error is not an HttpException, has no body, or the body is
                // not valid JSON; parse errors are logged, not thrown.
                var error: JSONObject? =
                    try {
                        val e =
                            (value.error as? HttpException)?.response()?.errorBody()?.string()
                        if (e != null) JSONObject(e) else null
                    } catch (jsonException: JSONException) {
                        Logger.error("JMClientNetwork", "ErrorJson Exception -> ${jsonException.localizedMessage}")
                        null
                    }
                Logger.error("JMClientNetwork", "ErrorJson -> $error")
                // Matching uses the exception message or, for a meeting not found, the HTTP status,
                // not the parsed JSON. The JSON is used only to fill OtherError.
                when {
                    // Cases are checked in order, so a 404 whose message is MEETING_ENDED is
                    // reported as InvalidMeetingDetails.
                    value.error.message == "NOTFOUNDERROR" || (value.error as? HttpException)?.code() == 404 -> {
                        network.jmClientEvent.invokeEvent(
                            OnUserFailedToJoinMeeting(
                                error = InvalidMeetingDetails
                            )
                        )
                    }

                    value.error.message == "MEETING_ENDED" -> {
                        network.jmClientEvent.invokeEvent(
                            OnUserFailedToJoinMeeting(
                                error = MeetingExpired
                            )
                        )
                    }

                    else -> {
                        // errorMessage is the JSON errors field, and it is blank when that field
                        // is missing or no JSON was parsed.
                        network.jmClientEvent.invokeEvent(
                            OnUserFailedToJoinMeeting(
                                error = OtherError(
                                    errorMessage = error?.optString("errors") ?: ""
                                )
                            )
                        )
                    }
                }
                // The failure is emitted after the event for every error category.
                flow.emit(Result.failure(value.error))
            }
            is Resource.Loading -> {

            }
            else -> {}
        }
    }

}
