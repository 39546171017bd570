/*
 * Closed set of outcomes for a room lookup: a wrapped response, error text, a loading flag, or
 * payload-free ended and full meeting cases.
 */
package com.lorlania.core.network.api.participants.model

sealed class RoomDetailsWithPinState {

    data class Success(val roomDetailsWithPinResponse: RoomDetailsWithPinResponse) :
        RoomDetailsWithPinState()

    data class Error(val errorMessage: String) : RoomDetailsWithPinState()
    data class Loading(val isLoading: Boolean) : RoomDetailsWithPinState()
    object MeetingEnded : RoomDetailsWithPinState()
    object MeetingFull : RoomDetailsWithPinState()
}
