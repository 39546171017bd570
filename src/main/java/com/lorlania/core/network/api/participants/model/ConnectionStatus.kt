package com.lorlania.core.network.api.participants.model

/**
 * Connection state of a participant as posted to the room-connection-status API.
 */
enum class ConnectionStatus {
    Connected, Disconnected
}
