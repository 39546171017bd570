package com.lorlania.core.audio

/**
 * Connection state of a headset.
 */
enum class ExternalDeviceState {
    CONNECTING, CONNECTED, DISCONNECTED
}
