/*
 * Builds one WebRTC PeerConnectionFactory on the shared EGL context and makes local tracks from
 * it: microphone, camera and screen share. Each video track is fed by a capturer bound to a
 * SurfaceTextureHelper. The camera and share capturers and helpers are kept in fields, so
 * switchCamera, stopShare and dispose can reach them. dispose releases the capture resources
 * before the factory, and no track can be created from this object after that.
 */
package com.galsavik.jmmediasdk.internal

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBaseProvider
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack

/**
 * One peer connection factory for the room, and the local tracks made from it: microphone,
 * front camera and screen share.
 */
class PeerConnectionUtils(context: Context) {
    private val eglBaseContext = EglBaseProvider.getInstance().eglBaseContext
    private val factory: PeerConnectionFactory
    private var camCapturer: VideoCapturer? = null
    private var shareCapturer: VideoCapturer? = null
    private var camHelper: SurfaceTextureHelper? = null
    private var shareHelper: SurfaceTextureHelper? = null

    init {
        // initialize runs on every construction, using the application context, and must come
        // before builder().
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .createInitializationOptions()
        )
        // The encoder and decoder factories use the same EGL context that renderers get from
        // EglBaseProvider. The two true flags turn on the Intel VP8 encoder and H.264 High
        // profile.
        factory = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBaseContext))
            .setOptions(PeerConnectionFactory.Options())
            .createPeerConnectionFactory()
    }

    fun createAudioTrack(context: Context, id: String): AudioTrack {
        return factory.createAudioTrack(id, factory.createAudioSource(MediaConstraints()))
    }

    /**
     * Opens the first front camera (else the first camera) and captures 1280x720 at 30 fps.
     */
    fun createVideoTrack(context: Context, id: String): VideoTrack? {
        // Example: with devices [back, front], the front camera is chosen. With only a back
        // camera, that one is used. With no devices, the method returns null.
        val enumerator = Camera2Enumerator(context)
        val name = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
            ?: enumerator.deviceNames.firstOrNull() ?: return null
        val capturer = enumerator.createCapturer(name, null) ?: return null
        // false marks this as a camera source, not a screencast.
        val source = factory.createVideoSource(false)
        val helper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext)
        // The capturer delivers frames into the source through its capturerObserver on the
        // helper's thread. startCapture asks for 1280x720 at 30 fps.
        capturer.initialize(helper, context, source.capturerObserver)
        capturer.startCapture(1280, 720, 30)
        camCapturer = capturer
        camHelper = helper
        return factory.createVideoTrack(id, source)
    }

    /**
     * The share source is fed by the media projection the user granted (data); its frames come
     * from a screen capturer started here for that projection.
     */
    fun createShareTrack(context: Context, data: Intent, id: String): VideoTrack {
        // Stops any earlier share capture first, so at most one screen capturer runs.
        stopShare()
        val source = factory.createVideoSource(true)
        // The source is created as a screencast (true above). The projection callback overrides
        // nothing.
        val capturer = ScreenCapturerAndroid(data, object : MediaProjection.Callback() {})
        val helper = SurfaceTextureHelper.create("ShareCaptureThread", eglBaseContext)
        capturer.initialize(helper, context, source.capturerObserver)
        val metrics = context.resources.displayMetrics
        // Capture uses the display's full pixel size at 30 fps. For example, a 1080x2400 display
        // is captured at 1080x2400.
        capturer.startCapture(metrics.widthPixels, metrics.heightPixels, 30)
        shareCapturer = capturer
        shareHelper = helper
        return factory.createVideoTrack(id, source)
    }

    /**
     * Only a CameraVideoCapturer can switch cameras, so nothing happens before createVideoTrack.
     */
    fun switchCamera(handler: org.webrtc.CameraVideoCapturer.CameraSwitchHandler) {
        (camCapturer as? org.webrtc.CameraVideoCapturer)?.switchCamera(handler)
    }

    /**
     * Capturers and helpers are released before the factory that their tracks came from.
     */
    fun dispose() {
        camCapturer?.dispose()
        camCapturer = null
        camHelper?.dispose()
        camHelper = null
        stopShare()
        factory.dispose()
    }

    /**
     * Stops the screen capture started by createShareTrack, if any.
     */
    fun stopShare() {
        // Capture stops before the capturer is disposed. Both fields are cleared, so a second call
        // does nothing.
        shareCapturer?.stopCapture()
        shareCapturer?.dispose()
        shareCapturer = null
        shareHelper?.dispose()
        shareHelper = null
    }
}
