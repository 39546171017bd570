package com.lorlania.core.audio

/**
 * Where call audio is routed.
 */
enum class AudioDeviceType {
    SPEAKER, WIRED, BLUETOOTH
}
