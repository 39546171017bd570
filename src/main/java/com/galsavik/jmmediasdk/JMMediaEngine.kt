/*
 * Exposes one process-wide media engine through a static factory and an abstract conference API.
 * The companion's Create builds a JMMediaEngineImpl, stores it in a private field, and starts
 * loading the native library on a background coroutine. destroy tears that instance down and
 * clears the field, so a later Create can build a fresh engine. Create and destroy are both
 * @Synchronized on the companion, so they never run at the same time. Per their KDoc, join and
 * leave bracket a conference and startPublish sends local streams; most other operations report
 * their outcome as a Boolean.
 */
package com.galsavik.jmmediasdk

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import com.galsavik.jmmediasdk.internal.JMMediaEngineImpl
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("KDocMissingDocumentation", "KDocUnresolvedReference")
abstract class JMMediaEngine {

    companion object {
        private val TAG = JMMediaEngine::class.java.simpleName
        /**
         * Holds the single engine; it is non-null from a successful Create until the next destroy.
         */
        private var mJMMediaClient: JMMediaEngineImpl? = null
        /**
         * Written only by setJMLibraryPath, which does not take the companion lock that Create and
         * destroy use.
         */
        private var mLibPath: String? = null
        /**
         * Create the JMMediaEngine instance.
         * Returns null if an instance has already been created.
         * @param appId Application ID
         * @param handler Callback/Listener for joining conference and other events.
         */
        @Synchronized
        @Throws(Exception::class)
        fun Create(
                context: Context,
                appId: String,
                mediaOptions: JMMediaOptions,
                handler: IJMMediaEngineEventHandler
        ): JMMediaEngine? {
            // Only the first call, or the first call after destroy, builds an engine. Any later
            // call falls through and returns null, so the caller must keep the first reference it
            // receives.
            if (mJMMediaClient == null) {
                mJMMediaClient =
                        JMMediaEngineImpl(
                                context,
                                appId,
                                mediaOptions,
                                handler
                        )
                // The native library is loaded in the background
                GlobalScope.launch {
                    // Runs on GlobalScope, so Create returns the engine without waiting for this
                    // load to finish.
                    JMMediaEngineImpl.loadJMLibrary()
                }
                return mJMMediaClient
            }

            return null
        }

        @Synchronized
        fun destroy() {
            // apply runs only when an engine exists, so calling destroy twice, or before Create,
            // does nothing.
            mJMMediaClient?.apply {
                JMMediaEngineImpl.destroy()
                // Clearing the field is what lets the next Create build a new engine instead of
                // returning null.
                mJMMediaClient = null
                // This only requests a collection; the JVM is free to ignore it.
                System.gc()
            }
        }

        fun setJMLibraryPath(libPath: String) {
            mLibPath = libPath
        }

    }

    abstract fun getDevices(): HashMap<String, JSONObject>?

    abstract fun changeCam():Boolean
    abstract fun changeLayout():Boolean
    abstract fun changeRole():Boolean
    abstract fun getCamera():Boolean
    abstract fun getMicrophone():Boolean
    abstract fun setPlaybackDevice(playbackDevice: JMMediaDevice):Boolean
    abstract fun createRendererView(context: Context?): SurfaceView

    /**
     * Join the conference by passing the parameters.
     */
    abstract fun join(
            meetingId: String,
            token: String,
            jMMediaAttendeeJoinInfo: String,
            deviceName: String
    )

    abstract fun setLocalVideoEnabled(context: Context, isEnabled: Boolean):Boolean
    abstract fun setLocalAudioEnabled(context: Context, isEnabled: Boolean):Boolean
    abstract fun setLocalScreenShareEnabled(
            context: Context,
            isEnabled: Boolean,
            data: Intent?,
            captureWidth: Int,
            captureHeight: Int
    ):Boolean

    abstract fun updateLocalPeerTrack():Boolean

    abstract fun setupRemoteVideo(renderer: SurfaceView, label: String):Boolean
    abstract fun setupShareVideo(renderer: SurfaceView, label: String):Boolean
    abstract fun setupLocalVideo(renderer: SurfaceView, label: String?):Boolean

    abstract fun setVirtualBackground():Boolean
    abstract fun removeVirtualBackground():Boolean

    abstract fun setVideoSettings():Boolean
    abstract fun setAudioSettings():Boolean

    abstract fun enableForegroundBackground(lifecycle: Lifecycle):Boolean
    abstract fun enableAudioOnlyMode(isAudioOnly: Boolean,activeRemoteVideoStreamList:List<String>?) :Boolean
    abstract fun broadcastMessage(jsonObject: JSONObject, peerId: String):Boolean
    abstract fun broadcastMessageToPeer(
            jsonObject: JSONObject,
            targetPeerId: String,
            peerId: String
    ):Boolean

    /**
     *  Publish local audio and video streams to the conference.
     */
    abstract fun startPublish():Boolean

    abstract fun disableRemoteAudio(disableRemoteAudio: Boolean):Boolean

    abstract fun subscribeVideo(receivingAudioStreamLabel: String,receivingVideoStreamLabel: String):Boolean
    abstract fun subscribeAudio(receivingAudioStreamLabel: String,receivingVideoStreamLabel: String):Boolean

    /**
     * Leave the conference joined via the join API.
     */
    abstract fun leave():Boolean

}
