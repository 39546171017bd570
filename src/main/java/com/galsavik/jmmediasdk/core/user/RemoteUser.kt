/*
 * Tracks the audio, video and screen-share consumers received for one remote participant, along
 * with the SurfaceViewRenderers that display the two video kinds. Callers set a renderer and a
 * consumer, then call addSink to attach the renderer to the consumer's track. The remove methods
 * detach the sink, call the JMUser base's producer-removal methods, close the consumer and clear
 * it. deleteRemoteUser closes all three consumers and releases the renderers.
 */
package com.galsavik.jmmediasdk.core.user

import com.galsavik.jmcore.Consumer
import com.galsavik.jmcore.Logger
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * A null userId throws NullPointerException here through !!.
 */
class RemoteUser(userId: String?) : JMUser(userId!!) {
    var audioConsumer: Consumer? = null
    var videoConsumer: Consumer? = null
    var shareConsumer: Consumer? = null
    private var mVideoSurfaceviewRenderer: SurfaceViewRenderer? = null
    private var mShareSurfaceviewRenderer: SurfaceViewRenderer? = null

    /**
     * This only stores the renderer; nothing is drawn until addSink runs while a video consumer is
     * set.
     */
    fun setSurfaceView(surfaceViewRenderer: SurfaceViewRenderer?) {
        mVideoSurfaceviewRenderer = surfaceViewRenderer
    }

    fun setShareSurfaceView(surfaceViewRenderer: SurfaceViewRenderer?) {
        Logger.d(TAG, "Remote User setShareSurfaceView()...")
        mShareSurfaceviewRenderer = surfaceViewRenderer
    }

    fun hasConsumers(): Boolean {
        return audioConsumer != null || videoConsumer != null || shareConsumer != null
    }

    fun SetVideoConsumerId() {

    }


    /**
     * Does nothing when no audio consumer is held; otherwise a null producer id throws through !!.
     */
    fun removeAudio(audioProducerId: String?) {
        if (audioConsumer != null) {
            removeAudioProducer(audioProducerId!!)
            audioConsumer!!.close()
            audioConsumer = null
        }
    }

    fun removeVideo(videoProducerId: String?) {
        if (videoConsumer != null) {
            // This runs before the consumer is cleared, because removeSink reads the track from
            // videoConsumer and skips everything when it is null.
            removeSink(false)
            videoConsumer!!.close()
            removeVideoProducer(videoProducerId!!)
            videoConsumer = null
        }
    }

    fun removeShare(shareProducerId: String?) {
        if (shareConsumer != null) {
            // Unlike the video path, this also releases and clears the share renderer, so a new
            // share needs setShareSurfaceView again.
            removeSink(true)
            removeShareProducer(shareProducerId!!)
            shareConsumer!!.close()
            shareConsumer = null
        }
    }

    private fun removeSink(isShare: Boolean) {
        Logger.d(TAG, "removeSink...")
        if (isShare) {
            if (shareConsumer != null) {
                val shareVideoTrack: VideoTrack = shareConsumer!!.track as VideoTrack
                if (mShareSurfaceviewRenderer != null) {
                    Logger.d(TAG, "Share SurfaceView reset...")
                    shareVideoTrack.removeSink(mShareSurfaceviewRenderer)
                    mShareSurfaceviewRenderer!!.release()
                    mShareSurfaceviewRenderer = null
                }
            }
        } else {
            if (videoConsumer != null) {
                // The cast assumes the consumer's track is a VideoTrack; any other track type
                // throws ClassCastException.
                val videoTrack: VideoTrack = videoConsumer!!.track as VideoTrack
                if (mVideoSurfaceviewRenderer != null) {
                    Logger.d(TAG, "Video SurfaceView reset...")
                    // The video renderer is only detached here, not released; releaseSurfaceView
                    // releases it.
                    videoTrack.removeSink(mVideoSurfaceviewRenderer)
                }
            }
        }
    }

    fun addSink(kind: String, isShare: Boolean) {
        Logger.d(TAG, "In Remote addSink()...")
        // Any kind other than "video" is ignored, and each branch silently skips when its consumer
        // or renderer is missing.
        if (kind == "video") {
            if (isShare) {
                if (shareConsumer != null) {
                    val shareVideoTrack: VideoTrack = shareConsumer!!.track as VideoTrack
                    if (mShareSurfaceviewRenderer != null) {
                        Logger.d(TAG, "Share add sink ...")
                        shareVideoTrack.addSink(mShareSurfaceviewRenderer)
                    }
                }
            }
            if (!isShare) {
                if (videoConsumer != null) {
                    val videoTrack: VideoTrack = videoConsumer!!.track as VideoTrack
                    if (mVideoSurfaceviewRenderer != null) {
                        Logger.d(TAG, "Video add sink ...")
                        videoTrack.addSink(mVideoSurfaceviewRenderer)
                    }
                }
            }
        }
    }

    private fun releaseSurfaceView() {
        Logger.d(TAG, "releaseSurfaceView()...")
        // Sinks are detached before the release below, so a track that is still held does not keep
        // drawing into a released renderer.
        removeSink(true)
        removeSink(false)
        if (mVideoSurfaceviewRenderer != null) {
            mVideoSurfaceviewRenderer!!.release()
            mVideoSurfaceviewRenderer = null
        }
        if (mShareSurfaceviewRenderer != null) {
            mShareSurfaceviewRenderer!!.release()
            mShareSurfaceviewRenderer = null
        }
    }

    fun deleteRemoteUser() {
        // Share is closed first. Because shareConsumer is then null, the removeSink(true) call
        // inside releaseSurfaceView skips detaching the share track, and only the release step
        // there runs.
        if (shareConsumer != null) {
            shareConsumer!!.close()
            shareConsumer = null
        }
        if (videoConsumer != null) {
            // Renderers are released only in this branch, so a user without a video consumer keeps
            // both renderers.
            releaseSurfaceView()
            videoConsumer!!.close()
            videoConsumer = null
        }
        if (audioConsumer != null) {
            audioConsumer!!.close()
            audioConsumer = null
        }
    }

    companion object {
        private val TAG = "JMMedia_" + RemoteUser::class.java.simpleName
    }

}
