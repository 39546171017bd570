package org.galsavik.meet.sdkmanager

import com.vidyo.VidyoClient.Device.VideoFrame
import com.vidyo.VidyoClient.Endpoint.Participant

/** Receives the camera frames of a Vidyo call. */
interface LorlaNiaFrameListener {
    fun localFrame(frame: VideoFrame?)

    fun remoteFrame(frame: VideoFrame?, participant: Participant?)
}
