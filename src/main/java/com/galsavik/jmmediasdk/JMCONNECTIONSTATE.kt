package com.galsavik.jmmediasdk

/**
 * State of the media socket, as reported to the engine's handler.
 */
enum class JMCONNECTIONSTATE {
    CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED
}
