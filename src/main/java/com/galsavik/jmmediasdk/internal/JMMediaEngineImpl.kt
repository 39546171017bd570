/*
 * Implements the media engine by forwarding most calls to a RoomService that join creates, and by
 * running a local camera Preview while no room service exists. Two pieces of state steer each
 * call: mRoomService, which stays null until join, and mPreviewIsInProgress, which decides whether
 * video toggles go to the preview or to the room. Most methods return false and do nothing while
 * mRoomService is null. The methods that dereference it with !! throw NullPointerException if
 * called before join.
 */
package com.galsavik.jmmediasdk.internal

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import com.galsavik.jmcore.Logger
import com.galsavik.jmmediasdk.IJMMediaEngineEventHandler
import com.galsavik.jmmediasdk.JMMediaDevice
import com.galsavik.jmmediasdk.JMMediaEngine
import com.galsavik.jmmediasdk.JMMediaOptions
import com.galsavik.jmmediasdk.core.room.Preview
import com.galsavik.jmmediasdk.core.service.RoomService
import com.galsavik.jmmediasdk.core.video.LifecycleListener
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer
import kotlinx.coroutines.MainScope

internal class JMMediaEngineImpl(
    val context: Context, val appId: String, mediaOptions: JMMediaOptions,
    val handler: IJMMediaEngineEventHandler
) : JMMediaEngine() {
    /**
     * Holds the local preview from setupLocalVideo before joining. It is replaced on each
     * startPreview and stopped by join, leave and setLocalVideoEnabled(false).
     */
    private var mPreview: Preview? = null
    private var mJMMediaContext: Context
    private var mRoomService: RoomService? = null
    private var mRoomJoined = false
    private val mainScope =
        MainScope()
    /**
     * Starts true while mPreview is still null, so the first stopPreview calls do nothing because
     * of the ?. call.
     */
    private var mPreviewIsInProgress = true
    private var mJMAppId: String?
    private var mJMMediaHandler: IJMMediaEngineEventHandler
    private var mJMMediaOptions: JMMediaOptions

    companion object {
        private val TAG = "JMMedia_" + JMMediaEngineImpl::class.java.simpleName
        /**
         * Returns a bare WebRTC renderer. Unlike createRendererView, it is never passed to a room
         * service.
         */
        fun createP2PView(context: Context?): SurfaceView {
            return SurfaceViewRenderer(context)
        }

        fun destroy() {

        }

        /**
         * System.loadLibrary throws UnsatisfiedLinkError when the native library cannot be found.
         */
        fun loadJMLibrary() {
            Logger.d(TAG,"loading libjmmediastack.so................")
            System.loadLibrary("jmmediastack")

        }
    }

    init {
        mJMMediaContext = context
        mJMAppId = appId
        mJMMediaOptions = mediaOptions
        mJMMediaHandler = handler
    }
/**
 * Any running preview is stopped before a new Preview replaces it. The view must really be a
 * SurfaceViewRenderer, or the cast throws ClassCastException. The result is always true.
 */
private fun startPreview(view : SurfaceView): Boolean{
    if (mPreviewIsInProgress) {
        mPreview?.stopPreview()
    }
    mPreview = Preview(context)
    mPreview!!.initLocalSurfaceView(view as SurfaceViewRenderer)
    mPreview?.startLocalStreaming()
    mPreviewIsInProgress = true
    return true
}
    override fun startPublish(): Boolean {
        return true
    }

    /**
     * Sends the meeting details to the room service as a JSONObject. The preview is stopped first,
     * and its flag is cleared so that later video toggles reach the room service.
     */
    override fun join(
        meetingId: String,
        meetingPin: String,
        meetingName: String,
        meetingUrl: String
    ) {
        if (mPreviewIsInProgress) {
            mPreview?.stopPreview()
        }
        mPreviewIsInProgress = false

        // If the existing service reports it is still joined, it is reused and joinRoom receives
        // true. Otherwise a new RoomService replaces any old one and joinRoom receives false.
        var isRoomComess: Boolean = true
        if (mRoomService?.isRoomJoined() == true) {
            isRoomComess = true
            Logger.e(TAG, "JMMedia user already joined ...")
        } else {
            isRoomComess = false
            mRoomService = RoomService(mJMMediaContext, mJMMediaHandler, mJMMediaOptions)
        }
        val userInfo = JSONObject()
        try {
            userInfo.put("extension", meetingId)
            userInfo.put("pin", meetingPin)
            userInfo.put("memberName", meetingName)
            userInfo.put("meetingUrl", meetingUrl)

            mRoomService?.joinRoom(userInfo,isRoomComess)
        } catch (e: JSONException) {
            e.printStackTrace()
            mRoomService = null
            mRoomJoined = false
        }
    }

    /**
     * mRoomService is kept after leave, so the next join asks it whether it is still joined to
     * decide whether to reuse it.
     */
    override fun leave(): Boolean {
        if (mPreviewIsInProgress) {
            mPreview?.stopPreview()
        }
        mPreviewIsInProgress = false

        if (mRoomService == null)
            return false

        mRoomService?.leave()
        return true
    }

    /**
     * Before join this returns false and the microphone is left untouched.
     */
    override fun setLocalAudioEnabled(context: Context, enable: Boolean): Boolean {
        if (mRoomService == null)
            return false

        if (enable)
            mRoomService?.enableMic(context)
        else
            mRoomService?.disableMic(context)

        return true

    }

    /**
     * While the preview runs, enable=true changes nothing and enable=false stops the preview for
     * good. For example, setLocalVideoEnabled(false) and then setLocalVideoEnabled(true) before
     * join returns true and then false, and the preview is not restarted.
     */
    override fun setLocalVideoEnabled(context: Context, enable: Boolean): Boolean {
        if (mPreviewIsInProgress){
            Logger.d(TAG,"setLocalVideoEnabled - "+enable+" - mPreviewIsInProgress "+mPreviewIsInProgress)
            if(!enable){
                mPreview?.stopPreview()
                mPreviewIsInProgress = false
            }
            return true
        } else {

            if (mRoomService == null)
                return false

            if (enable)
                mRoomService?.enableCam(context)
            else
                mRoomService?.disableCam(context)
        }
        return true

    }

    override fun setupLocalVideo(surfaceView: SurfaceView, name: String?): Boolean {
        // Without a room, only the local user ("0" or no id) can be previewed
        if(mRoomService == null){
            if(name == "0" || name == null){
                // The Boolean returned by startPreview is ignored here.
                startPreview(surfaceView)
            }else return false
        } else {
            // Once a room service exists, every name is passed on, including "0" and null.
            mRoomService?.setupLocalVideo(surfaceView, name)
        }

        return true
    }

    /**
     * Routes the view for remoteId's shared screen to the room service.
     */
    override fun setupShareVideo(surfaceView: SurfaceView, remoteId: String): Boolean {
        if (mRoomService == null)
            return false

        mRoomService?.SetupShareSurfaceView(surfaceView, remoteId)
        return true
    }

    override fun setupRemoteVideo(surfaceView: SurfaceView, remoteId: String): Boolean {
        if (mRoomService == null)
            return false

        mRoomService?.setupSurfaceView(surfaceView, remoteId)
        return true
    }

    /**
     * Only reports whether a room service exists.
     */
    override fun changeLayout(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    override fun setLocalScreenShareEnabled(
        context: Context,
        enable: Boolean,
        data: Intent?,
        resultCode: Int,
        params: Int
    ): Boolean {
        if (mRoomService == null)
            return false

        // The screen-capture Intent and result code are passed on unchanged.
        mRoomService?.screenShare(context, enable, data, resultCode, params)

        return true
    }

    /**
     * Needs a room service, and !! throws before join. Each call registers another observer on the
     * lifecycle.
     */
    override fun enableForegroundBackground(lifecycle: Lifecycle): Boolean {
        var lifeCycleListener = LifecycleListener()
        lifeCycleListener.setRoomService(mRoomService!!)
        lifecycle.addObserver(lifeCycleListener)
        return true
    }

    /**
     * toMutableList makes a new list for the room service, and a null list stays null.
     */
    override fun enableAudioOnlyMode(enable: Boolean, id: List<String>?): Boolean {
        if (mRoomService == null)
            return false

        mRoomService?.enableAudioOnlyMode(enable, id?.toMutableList())
        return true
    }

    /**
     * Forwards the subscription request for userId and mediaType to the room service.
     */
    override fun subscribeVideo(userId: String, mediaType: String): Boolean {
        if (mRoomService == null)
            return false

        mRoomService?.subscribeVideo(userId, mediaType)
        return true
    }

    override fun subscribeAudio(userId: String, mediaType: String): Boolean {
        if (mRoomService == null)
            return false

        mRoomService?.subscribeAudio(userId, mediaType)
        return true
    }

    /**
     * Unguarded: !! throws before join instead of returning false.
     */
    override fun setPlaybackDevice(device: JMMediaDevice): Boolean {
        Logger.d(TAG, "Set device " + device.type)
        mRoomService!!.setDevice(device)
        return true
    }


    /**
     * Returns whatever the room service reports. It throws before join, like setPlaybackDevice.
     */
    override fun getDevices(): HashMap<String, JSONObject>? {
        Logger.d(TAG, "Get device")
        return mRoomService!!.getDevices()
    }

    override fun disableRemoteAudio(aBoolean: Boolean): Boolean {
        if (mRoomService == null)
            return false

        mRoomService!!.disableRemoteAudio(aBoolean)
        return true
    }

    /**
     * The renderer is prepared by the room service only once one exists. Before join it is
     * returned uninitialised, and startPreview then uses it for the local preview.
     */
    override fun createRendererView(context: Context?): SurfaceView {
        Logger.d(TAG, "createRendererView init ....")
        var surfaceView = SurfaceViewRenderer(context)
        if (mRoomService != null && mRoomService != null) {
            mRoomService?.initSurfaceView(surfaceView)
        }
        return surfaceView
    }

    /**
     * Sends the message through the room service, tagged with senderId.
     */
    override fun broadcastMessage(message: JSONObject, senderId: String): Boolean {
        if (mRoomService == null)
            return false

        mRoomService!!.broadcastMessage(message, senderId)
        return true
    }

    /**
     * Sends the message from senderId to receiverId only.
     */
    override fun broadcastMessageToPeer(
        message: JSONObject,
        senderId: String,
        receiverId: String
    ): Boolean {
        if (mRoomService == null)
            return false

        mRoomService!!.broadcastMessageToPeer(message, senderId, receiverId)
        return true
    }
    /**
     * Like changeLayout, this and the setters that follow only check for a room service, except
     * changeCam, which also forwards its call.
     */
    override fun setAudioSettings(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    override fun setVideoSettings(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

        override fun getCamera(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    override fun getMicrophone(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    override fun setVirtualBackground(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    override fun updateLocalPeerTrack(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    override fun removeVirtualBackground(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }

    /**
     * Asks the room service to switch cameras.
     */
    override fun changeCam(): Boolean {
        if (mRoomService == null)
            return false

        mRoomService?.changeCam()
        return true
    }

    /**
     * Returns true once joined; the role itself is left unchanged.
     */
    override fun changeRole(): Boolean {
        if (mRoomService == null)
            return false

        return true
    }


}
