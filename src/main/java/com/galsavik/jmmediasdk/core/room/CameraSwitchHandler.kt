/*
 * Handles WebRTC camera switch results: a successful switch does nothing, and a failed switch is
 * logged as a warning.
 */
package com.galsavik.jmmediasdk.core.room

import com.galsavik.jmcore.Logger
import org.webrtc.CameraVideoCapturer

//Callback called on cameraSwitch
class CameraSwitchHandler : CameraVideoCapturer.CameraSwitchHandler {
    override fun onCameraSwitchDone(isFrontCamera: Boolean) {
    }

    override fun onCameraSwitchError(errorDescription: String) {
        // The warning includes the capturer's error text after a changeCam() prefix, under the
        // room core tag.
        Logger.w(RoomCore.TAG, "changeCam() | failed: $errorDescription")
    }
}
