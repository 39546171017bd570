/*
 * Implements MediaController by choosing one backend at setup time and forwarding almost every
 * call to it. setUpSDKManager builds either the JMMedia or the Agora manager, keeps it in its own
 * typed field and also in mSDKManager, the shared ConferenceCoreSdkManager handle that most
 * overrides call through. The three event flows are created with this object and handed to
 * whichever manager gets built, so the exposed SharedFlows can be collected before setup. Every
 * forward uses a safe call, so calls made before setup do nothing, and the few JMMedia-only calls
 * do nothing under Agora unless an earlier setup built a JMMedia manager.
 */
package com.lorlania.core.mediaEngine.mediacontroller

import android.content.Context
import android.view.View
import com.galsavik.jmmediasdk.JMMediaDevice
import com.lorlania.core.main.MediaEngine
import com.lorlania.core.mediaEngine.agora.AgoraCoreSdkManager
import com.lorlania.core.mediaEngine.agora.ConferenceCoreSdkManager
import com.lorlania.core.mediaEngine.agora.agoraevent.AgoraEvent
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import com.lorlania.core.mediaEngine.agora.model.VirtualVideoSource
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.jmmedia.JMMediaEvent
import com.lorlania.core.mediaEngine.jmmedia.JMMediaSdkEventHandler
import com.lorlania.core.mediaEngine.jmmedia.JMMediaSdkManager
import com.lorlania.core.shareevent.SharedEventFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.SharedFlow

class MediaControllerManager : MediaController {

    val TAG = MediaControllerManager::class.java.simpleName

    /**
     * Set only by the JMMedia setup path and used directly for calls that exist on that manager
     * alone; a later Agora setup does not clear it.
     */
    private var mJMMediaSdkManager: JMMediaSdkManager? = null
    private var mAgoraCoreSdkManager: AgoraCoreSdkManager? = null
    /**
     * The active backend: both setup paths overwrite it, so whichever setup ran last wins.
     */
    private var mSDKManager: ConferenceCoreSdkManager? = null

    /**
     * Created eagerly, so their events properties are valid from construction. The two JMMedia
     * flows go to the event handler, and the Agora flow goes to the Agora manager.
     */
    private val mJMMediaSharedEventFlow = SharedEventFlow<JMMediaEvent>()
    private val mJMMediaMessageSharedEventFlow = SharedEventFlow<ConferenceMessageShareEvent>()
    private val mAgoraSharedEventFlow = SharedEventFlow<AgoraEvent>()
    /**
     * Main-thread scope with a SupervisorJob, so one failed child coroutine does not cancel the
     * others; it is handed only to the JMMedia event handler.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Assigned on the JMMedia path just before it is passed to the manager, so the code shown
     * never reads it uninitialised.
     */
    private lateinit var mJMMediaEventHandler: JMMediaSdkEventHandler
    private lateinit var mMediaEngine: MediaEngine


    private fun setUpAgoraSDKManager(context: Context, agoraAppId: String) {
        // The manager is built around the shared Agora flow, then initialised with the app id, and
        // only after that published as the active backend.
        mAgoraCoreSdkManager = AgoraCoreSdkManager(mAgoraSharedEventFlow)
        mAgoraCoreSdkManager?.setUpSDKManager(context, agoraAppId)
        mSDKManager = mAgoraCoreSdkManager
    }

    private fun setUpJMMediSDKManager(context: Context) {
        // The handler receives the scope and both JMMedia flows; the manager below is given this
        // handler, which ties the SDK side to the flows this class exposes.
        mJMMediaEventHandler =
            JMMediaSdkEventHandler(
                coroutineScope,
                mJMMediaSharedEventFlow,
                mJMMediaMessageSharedEventFlow
            )
        mJMMediaSdkManager = JMMediaSdkManager(
            context,
            mJMMediaEventHandler
        )
        mSDKManager = mJMMediaSdkManager
    }

    /**
     * Records the engine choice and builds the matching backend; agoraAppId is ignored on the
     * JMMEDIA path. Calling it again replaces mSDKManager but leaves any typed manager field from
     * an earlier call set.
     */
    override fun setUpSDKManager(mediaEngine: MediaEngine, context: Context, agoraAppId: String) {
        mMediaEngine = mediaEngine
        when (mediaEngine) {
            MediaEngine.JMMEDIA -> {
                setUpJMMediSDKManager(context)
            }
            MediaEngine.AGORA -> {
                setUpAgoraSDKManager(context, agoraAppId)
            }
        }
    }

    override fun broadcastMessage(message: String, senderId: String) {
        mSDKManager?.broadcastMessage(message, senderId)
    }

    override fun broadcastMessageToPeer(message: String, senderId: String, receiverId: String) {
        mSDKManager?.broadcastMessageToPeer(message, senderId, receiverId)
    }

    override fun clearMediaEnginResource() {
        mSDKManager?.clearMediaEnginResource()
    }

    override fun createRendererView(): RenderView {
        // Falls back to a fresh RenderView when no backend is set, so callers always get a
        // non-null view, though it is one that no SDK has set up.
        return mSDKManager?.createRendererView() ?: RenderView()
    }

    override fun enableLocalVideoStream(enabled: Boolean) {
        mSDKManager?.enableLocalVideoStream(enabled)
    }

    override val agoraSharedEventFlow: SharedFlow<AgoraEvent>
        get() = mAgoraSharedEventFlow.events

    override val jMSharedEventFlow: SharedFlow<JMMediaEvent>
        get() = mJMMediaSharedEventFlow.events

    override val jMSharedMessageEventFlow: SharedFlow<ConferenceMessageShareEvent>
        get() = mJMMediaMessageSharedEventFlow.events

    override fun getRtcParticipant(uid: String): RtcParticipant? {
        // Null both when the backend knows no such uid and when setup has not run.
        return mSDKManager?.getRtcParticipant(uid)
    }

    override fun joinRoom(joinRoomRtcRequest: JoinRoomRtcRequest) {
        mSDKManager?.joinRoom(joinRoomRtcRequest)
    }

    override fun leaveMeetingRoom() {
        mSDKManager?.leaveMeetingRoom()
    }

    override fun micMute(mute: Boolean) {
        mSDKManager?.micMute(mute)
    }

    override fun muteAudio(mute: Boolean) {
        // muteAudio maps to the backend's toggleMicrophone, while micMute above maps to the
        // backend's micMute; these are two separate backend calls.
        mSDKManager?.toggleMicrophone(mute)
    }

    override fun muteLocalVideo(mute: Boolean) {
        mSDKManager?.muteLocalVideo(mute)
    }

    override fun muteSelfView(mute: Boolean) {
        mSDKManager?.muteSelfView(mute)
    }

    override fun muteUnmuteUserAudioStream(uid: Int, mute: Boolean) {
        mSDKManager?.muteRemoteAudioStream(uid, mute)
    }

    override fun muteUnmuteUserVideoStream(uid: Int, mute: Boolean) {
        mSDKManager?.muteRemoteVideoStream(uid, mute)
    }

    override fun muteVideo(mute: Boolean) {
        // muteVideo maps to toggleCameraVisibility, which is a different backend call from
        // muteLocalVideo and muteSelfView above.
        mSDKManager?.toggleCameraVisibility(mute)
    }

    override fun onLeaveCall() {
        // Goes only to the JMMedia manager's leave. Under Agora, with no earlier JMMedia setup, it
        // does nothing; leaveMeetingRoom is the call that reaches the active backend.
        mJMMediaSdkManager?.leave()
    }

    override fun onUserPublished(uid: String?, mediaId: String?) {
        // Forwards a newly published remote stream to the JMMedia manager for subscription; the
        // nullable ids are passed through unchecked.
        mJMMediaSdkManager?.subScribeMedia(uid, mediaId)
    }

    override fun playbackSignalVolume(volume: Int) {
        mSDKManager?.playbackSignalVolume(volume)
    }

    override fun setAudioOnlyMode(enable: Boolean, uids: List<String>?) {
        mSDKManager?.setAudioOnlyMode(enable, uids)
    }

    override fun setDevice(device: JMMediaDevice) {
        // This call and setupShareVideo below exist only on the JMMedia manager, so they bypass
        // mSDKManager.
        mJMMediaSdkManager?.setDevice(device)
    }

    override fun setEnableSpeakerphone(enable: Boolean) {
        mSDKManager?.setEnableSpeakerphone(enable)
    }

    override fun setVideoStreamQuality(videoQualityMap: Map<String, Any>) {
        mSDKManager?.setVideoStreamQuality(videoQualityMap)
    }

    override fun setVirtualBackground(virtualBackgroundType: VirtualBackgroundType) {
        mSDKManager?.setVirtualBackground(virtualBackgroundType)
    }

    override fun setupLocalAddViewVideo(view: View, uid: String) {
        mSDKManager?.setupLocalAddViewVideo(view, uid)
    }

    override fun setupLocalVideo(localRendererView: RenderView, uId: String) {
        mSDKManager?.setupLocalVideo(localRendererView, uId)
    }

    override fun setupRemoteVideo(
        remoteRendererView: RenderView,
        remoteUId: String,
        isPreview: Boolean
    ) {
        mSDKManager?.setupRemoteVideo(remoteRendererView, remoteUId, isPreview)
    }

    override fun setupShareVideo(remoteRendererView: RenderView, remoteUId: String) {
        mJMMediaSdkManager?.setupShareVideo(remoteRendererView, remoteUId)
    }

    override fun setupVirtualVideo(view: View?, source: VirtualVideoSource?) {
        super.setupVirtualVideo(view, source)

    }

    override fun startScreenShare(view: View, remoteWindowShare: Any) {
        mSDKManager?.startScreenShare(view, remoteWindowShare)
    }

    override fun startWhiteBoard() {
        super.startWhiteBoard()
    }

    override fun stopLocalVideo(view: View) {
        mSDKManager?.stopLocalVideo(view)
    }

    override fun stopRemoteVideo(view: View) {
        // Overrides the interface's empty default and forwards to the active backend.
        mSDKManager?.stopRemoteVideo(view)
    }

    override fun stopScreenSharePreview(view: View?) {
        // Maps to the backend's stopScreenShare; view may be null, as the interface default
        // allows.
        mSDKManager?.stopScreenShare(view)
    }

    override fun stopVirtualVideo(view: View) {
        mSDKManager?.stopVirtualVideo(view)
    }

    override fun stopWhiteBoard() {
        super.stopWhiteBoard()
    }

    override fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {
        super.subScribeVideoStream(videoSubscribeMap)

    }

    override fun subscribeAllVideoStreams(isSubscribed: Boolean) {
        // Overrides the interface's empty default and forwards the flag to the active backend.
        mSDKManager?.subscribeAllVideoStreams(isSubscribed)
    }

    override fun switchCamera() {
        mSDKManager?.switchCamera()
    }

    override fun switchClientRole(isBroadcaster: Boolean) {
        mSDKManager?.switchClientRole(isBroadcaster)
    }

    override fun updateLocalParticipantUid(uid: String) {
        mSDKManager?.updateLocalParticipantUid(uid)
    }

    override fun updateRtcParticipant(rtcParticipant: RtcParticipant) {
        mSDKManager?.updateRtcParticipant(rtcParticipant)
    }

    override fun removeLocalSpeaker() {
    }

    override fun removeRtcParticipant(uid: String) {
        mSDKManager?.removeRtcParticipant(uid)
    }

    override fun raiseHand() {
    }

    override fun lowerHand() {
    }
}
