package com.galsavik.jmmediasdk.core.video

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galsavik.jmmediasdk.core.service.RoomService

/**
 * Passes the observed lifecycle's start and stop to the room service as foreground and
 * background.
 */
class LifecycleListener : DefaultLifecycleObserver {
    private var roomService: RoomService? = null

    fun setRoomService(roomService: RoomService) {
        this.roomService = roomService
    }

    override fun onStart(owner: LifecycleOwner) {
        roomService?.onBackgroundDetected(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        roomService?.onBackgroundDetected(true)
    }
}
