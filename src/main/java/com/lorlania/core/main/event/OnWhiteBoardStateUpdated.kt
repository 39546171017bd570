package com.lorlania.core.main.event

/**
 * Event: - This callback is triggered when whiteboard state has been changed.
 */
data class OnWhiteBoardStateUpdated(
    val isStarted: Boolean
) : JmClientEvent
