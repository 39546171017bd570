package com.lorlania.core.event

/**
 * Steps of a waiting-room admission.
 */
enum class WaitingRoomEventType {
    USER_IN_WAITING_QUEUE,
    HOST_ACCEPTED_USER,
    STOP_WAITING_ROOM_REQUEST,
    WAITING_ROOM_ERROR,
}
