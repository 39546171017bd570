package com.lorlania.core.main

/**
 * Whether the local user is waiting for the room to open (set by JMClientNetwork.getRoomDetails).
 */
enum class WaitingState {
    STARTED, STOPPED
}
