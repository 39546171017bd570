package com.lorlania.core.websocket.model

/**
 * eventType values of a roomconnectionstatusupdate message.
 */
enum class RoomConnectionStatusEventType(val eventType: String) {
    Update("update"), Refresh("refresh")
}

/**
 * actionType values of an update.
 */
enum class RoomConnectionStatusActionType(val actionType: String) {
    RemoveParticipant("removeParticipant")
}
