package com.lorlania.core.websocket

/**
 * Whether the room socket is open.
 */
enum class ConnectionStatus {
    CONNECTED, DISCONNECTED
}
