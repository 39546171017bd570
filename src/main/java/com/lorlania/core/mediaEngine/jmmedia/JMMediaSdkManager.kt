/*
 * Adapts the shared JMMediaEngine to the ConferenceCoreSdkManager interface used by the conference
 * layer. A single engine lives in the companion object, so every instance of this manager reads
 * and replaces the same engine. The engine is created in init and torn down by onStop, leave,
 * leaveMeetingRoom or clearMediaEnginResource. After teardown, each `jmMediaEngine?.` call quietly
 * does nothing, so a new manager instance is needed to rejoin. A local participant map records
 * mute state for the local uid, and several interface methods are left empty.
 */
package com.lorlania.core.mediaEngine.jmmedia

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.galsavik.jmmediasdk.JMMediaDevice
import com.galsavik.jmmediasdk.JMMediaEngine
import com.galsavik.jmmediasdk.JMMediaOptions
import com.galsavik.jmmediasdk.UserType
import com.lorlania.core.mediaEngine.agora.ConferenceCoreSdkManager
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import org.json.JSONObject
import java.util.HashMap

class JMMediaSdkManager(private val mContext: Context, mJMMediaSDKEventHandler: JMMediaSdkEventHandler?) :
    ConferenceCoreSdkManager {

    /**
     * leaveMeetingRoom dereferences this with `!!`, so it must be non-null by the time that method
     * runs.
     */
    private var mJMMediaSDKEventHandler: JMMediaSdkEventHandler? = null
    private val jmAppId = "JM_APP_ID"
    private var localUserAudioVolume = 0
    /**
     * Declared before the init block, so it is already set when the engine is created. Assigning a
     * new value later does not recreate the engine.
     */
    var mediaOptions: JMMediaOptions = JMMediaOptions(UserType.OTT)
    /**
     * Keyed by uid. updateRtcParticipant overwrites any earlier entry with the same uid, and
     * clearMediaEnginResource empties the map.
     */
    private val allRtcParticipantsMap =
        HashMap<String, RtcParticipant>()

    companion object {
        private var jmMediaEngine: JMMediaEngine? = null
        private const val TAG: String = "JMMediaSdkManager"

        // Companion-level, so it is shared by all instances. It stays empty until
        // updateLocalParticipantUid runs, and until then micMute and muteLocalVideo find no
        // participant to update.
        private var mLocalUserUid: String = ""
        @JvmStatic
        val jMEngine: JMMediaEngine?
            get() = jmMediaEngine
    }

    init {
        // If Create throws, the assignment is skipped and the companion keeps whatever engine it
        // held before.
        try {
            this.mJMMediaSDKEventHandler = mJMMediaSDKEventHandler
            // The shared engine is reset when no event handler is supplied
            jmMediaEngine = mJMMediaSDKEventHandler?.let {
                JMMediaEngine.Create(mContext, jmAppId, mediaOptions, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun JoinRoom(meetingId: String?, meetingPin: String?, displayName: String?, roomUrl: String?) {
        // With a null engine the safe call skips evaluating the arguments, so the `!!` checks only
        // throw while an engine exists.
        jmMediaEngine?.join(meetingId!!, meetingPin!!, displayName!!, roomUrl!!)
    }

    fun Mic(enable: Boolean) {
        jmMediaEngine?.setLocalAudioEnabled(mContext, enable)
    }

    fun Share(enable: Boolean, data: Intent?, result_ok: Int, requestCode: Int) {
        jmMediaEngine?.setLocalScreenShareEnabled(mContext, enable, data, result_ok, requestCode)
    }

    fun Cam(enable: Boolean) {
        jmMediaEngine?.setLocalVideoEnabled(mContext, enable)
    }

    fun ChangeCam() {
        jmMediaEngine?.changeCam()
    }

    fun setupShareVideo(
        localRendererView: RenderView,
        uId: String
    ) {
        (localRendererView.getView() as SurfaceView).setZOrderOnTop(true)
        (localRendererView.getView() as SurfaceView).setZOrderMediaOverlay(true)
        // The view must be a SurfaceView, otherwise the casts above throw ClassCastException.
        // Setting it on top keeps the shared screen above sibling surfaces.
        jmMediaEngine?.setupShareVideo(localRendererView.getView() as SurfaceView, uId)
    }

    fun onUserUnPublished(uId: String?, type: String) {
    }

    fun subScribeMedia(id: String?, uid: String?) {
        jmMediaEngine?.subscribeVideo(
            id!!,
            uid!!
        )
    }

    fun getDevice() {
        jmMediaEngine?.getDevices()
    }

    fun setDevice(device: JMMediaDevice) {
        jmMediaEngine?.setPlaybackDevice(device)
    }

    override fun stopLocalVideo(view: View?): Boolean {
        if (view is ViewGroup) {
            view.removeAllViews()
        }
        // Detaches child views first, then disables capture. It returns true even when no engine
        // exists.
        jmMediaEngine?.setLocalVideoEnabled(mContext, false)
        return true
    }

    override fun stopRemoteVideo(view: View): Boolean {
        if (view is ViewGroup) {
            view.removeAllViews()
        }
        // Only detaches child views; the engine is not told to stop receiving that stream.
        return true

    }

    override fun stopScreenShare(view: View?) {
    }

    override fun stopVirtualVideo(view: View?) {
    }

    override fun toggleCameraVisibility(enable: Boolean) {
        jmMediaEngine?.setLocalVideoEnabled(mContext, enable)
    }

    override fun updateRtcParticipant(rtcParticipant: RtcParticipant) {
        allRtcParticipantsMap[rtcParticipant.uid] = rtcParticipant
    }

    override fun removeRtcParticipant(uid: String) {
        allRtcParticipantsMap.remove(uid)
    }

    override fun playbackSignalVolume(volume: Int) {
        // Only zero versus non-zero matters, and the level itself is never applied. For example, 0
        // disables remote audio, while 1, 80 or even -5 re-enable it.
        if (volume == 0) {
            jmMediaEngine?.disableRemoteAudio(true)
        } else {
            jmMediaEngine?.disableRemoteAudio(false)
        }
    }

    override fun updateLocalParticipantUid(uid: String) {
        mLocalUserUid = uid

    }

    override fun micMute(mute: Boolean) {
        jmMediaEngine?.setLocalAudioEnabled(mContext, !mute)
        // The engine toggle above happens even when the local participant is not in the map; only
        // the flag update is skipped.
        val user = allRtcParticipantsMap[mLocalUserUid] ?: return
        user.isAudioMuted = mute
        // A muted user cannot stay loudest, so the flag and the cached local volume are reset
        // together.
        if (user.isLoudest && mute) {
            user.isLoudest = false
            localUserAudioVolume = 0
        }
    }

    override fun muteLocalVideo(muted: Boolean) {
        jmMediaEngine?.setLocalVideoEnabled(mContext, !muted)
        val user = allRtcParticipantsMap[mLocalUserUid] ?: return
        user.isVideoMuted = muted
    }

    override fun enableLocalVideoStream(enabled: Boolean) {
        jmMediaEngine?.setLocalVideoEnabled(mContext, enabled)
    }

    override fun switchCamera() {
        jmMediaEngine?.changeCam()
    }

    override fun muteSelfView(muted: Boolean) {
        jmMediaEngine?.setLocalVideoEnabled(mContext, !muted)
    }

    override fun leaveMeetingRoom() {
        jmMediaEngine?.let {
            it.leave()
            JMMediaEngine.destroy()
            jmMediaEngine = null
        }
        // Called even if the engine was already torn down, so the handler hears onClose on every
        // call.
        mJMMediaSDKEventHandler!!.onClose("success")
    }


    override fun adjustSpeakerVolume(volume: Int) {
    }

    /**
     * Same teardown as leaveMeetingRoom but without notifying the handler.
     */
    fun leave() {
        jmMediaEngine?.let {
            jmMediaEngine!!.leave()
            JMMediaEngine.destroy()
            jmMediaEngine = null
        }

    }

    override fun setVideoStreamQuality(videoQualityMap: Map<String, Any>) {
        super.setVideoStreamQuality(videoQualityMap)
    }

    override fun setupLocalAddViewVideo(view: View, uid: String) {
        val renderView= createRendererView()
        (renderView.getView() as SurfaceView).setZOrderOnTop(true)
        (renderView.getView() as SurfaceView).setZOrderMediaOverlay(true)
        (view as ViewGroup).addView(renderView.getView())
        // The uid is forwarded only when it is exactly "0", otherwise null is passed. For example,
        // "0" gives "0" and "42" gives null.
        jmMediaEngine?.setupLocalVideo(
            renderView.getView() as SurfaceView,
            if (uid == "0") uid else null
        )
    }

    /**
     * Z-order flags are false here, while local views set them to true, so remote surfaces render
     * beneath local ones.
     */
    override fun setupRemoteVideo(remoteRendererView: RenderView, remoteUId: String, enable: Boolean) {
        (remoteRendererView.getView() as SurfaceView).setZOrderOnTop(false)
        (remoteRendererView.getView() as SurfaceView).setZOrderMediaOverlay(false)

        jmMediaEngine?.setupRemoteVideo(
            remoteRendererView.getView() as SurfaceView, remoteUId
        )
    }

    override fun setupLocalVideo(
        localRendererView: RenderView,
        uId: String
    ) {
        (localRendererView.getView() as SurfaceView).setZOrderOnTop(true)
        (localRendererView.getView() as SurfaceView).setZOrderMediaOverlay(true)
        jmMediaEngine?.setupLocalVideo(localRendererView.getView() as SurfaceView, uId)
    }


    /**
     * Any null field in the request makes JoinRoom throw while an engine exists.
     */
    override fun joinRoom(joinRoomRtcRequest: JoinRoomRtcRequest) {
        JoinRoom(
            joinRoomRtcRequest.meetingId,
            joinRoomRtcRequest.meetingPin,
            joinRoomRtcRequest.displayName,
            joinRoomRtcRequest.roomUrl
        )
    }

    override fun setAudioOnlyMode(enabled: Boolean, uids: List<String>?) {
        jmMediaEngine?.enableAudioOnlyMode(enabled, uids)
    }

    override fun switchClientRole(enabled: Boolean) {

    }

    override fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {

    }

    override fun subscribeAllAudioStreams(subscribeAllAudio: Boolean) {

    }

    override fun subscribeAllVideoStreams(subscribeAllVideo: Boolean) {
    }

    override fun muteRemoteAudioStream(uid: Int, muteAudio: Boolean) {
    }

    override fun muteRemoteVideoStream(uid: Int, muteVideo: Boolean) {
    }

    override fun setUpSDKManager(context: Context, agoraAppId: String) {

    }

    override fun getRtcParticipant(uid: String): RtcParticipant? = allRtcParticipantsMap[uid]

    override fun setEnableSpeakerphone(enabled: Boolean) {

    }

    override fun clearMediaEnginResource() {
        // Clearing the map before onStop means participant lookups return null even though the
        // engine is still alive during teardown.
        allRtcParticipantsMap.clear()
        onStop()
    }

    override fun createRendererView(): RenderView {
        val renderView = RenderView()
        // The `!!` below throws when no engine exists, for example after teardown.
        val view = jmMediaEngine?.createRendererView(mContext)
        renderView.setView(view!!)
        return renderView
    }

    override fun broadcastMessage(message: String, senderId: String) {
        // A message that is not a JSON object throws JSONException here, before anything is sent.
        val jsonObject = JSONObject(message)
        jmMediaEngine?.broadcastMessage(jsonObject, senderId)
    }

    override fun broadcastMessageToPeer(message: String, senderId: String, receiverId: String) {
        val jsonObject = JSONObject(message)
        jmMediaEngine?.broadcastMessageToPeer(jsonObject, senderId, receiverId)
    }

    override fun onStop() {
        jmMediaEngine?.let {
            it.leave()
            JMMediaEngine.destroy()
            jmMediaEngine = null
        }
    }

    override fun setSpeakerState(enabled: Boolean) {
    }

    override fun toggleMicrophone(enabled: Boolean) {
    }

    override fun startMessagingService() {

    }

    override fun stopMessagingService() {

    }

    override fun setVirtualBackground(virtualBackgroundType: VirtualBackgroundType) {
    }

    override fun startScreenShare(view: View?, remoteView: Any) {

    }

}
