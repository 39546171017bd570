/*
 * Declares the operations the app uses to run a real-time media session without depending on one
 * SDK: setup, joining and leaving a room, muting, video rendering, screen share, messaging and
 * participant bookkeeping. Events come back through three read-only SharedFlows rather than
 * callbacks, so a caller has to collect them to see them. In the implementation shown,
 * setUpSDKManager must run first, because every other call reaches an SDK only through what it
 * built. Several members carry empty default bodies, so an implementation may leave them out and
 * callers then get a silent no-op.
 */
package com.lorlania.core.mediaEngine.mediacontroller

import android.content.Context
import android.view.View
import com.galsavik.jmmediasdk.JMMediaDevice
import com.lorlania.core.main.MediaEngine
import com.lorlania.core.mediaEngine.agora.agoraevent.AgoraEvent
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import com.lorlania.core.mediaEngine.agora.model.VirtualVideoSource
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.jmmedia.JMMediaEvent
import kotlinx.coroutines.flow.SharedFlow

interface MediaController {
    /**
     * Stream of events from the Agora path; in the implementation shown it only receives items
     * when the Agora engine was set up, since only that manager is given its source.
     */
    val agoraSharedEventFlow: SharedFlow<AgoraEvent>
    /**
     * Kept apart from the message stream below, so a collector of one never sees the other's
     * items.
     */
    val jMSharedEventFlow: SharedFlow<JMMediaEvent>
    val jMSharedMessageEventFlow: SharedFlow<ConferenceMessageShareEvent>

    fun setUpSDKManager(mediaEngine: MediaEngine, context: Context, agoraAppId: String)

    fun joinRoom(joinRoomRtcRequest: JoinRoomRtcRequest)

    fun leaveMeetingRoom()

    fun muteAudio(mute: Boolean)

    fun setEnableSpeakerphone(enable: Boolean)

    fun switchCamera()

    fun muteLocalVideo(mute: Boolean)

    fun setDevice(device: JMMediaDevice)

    fun muteVideo(mute: Boolean)

    fun onUserPublished(uid: String?, mediaId: String?)

    fun updateLocalParticipantUid(uid: String)

    /**
     * Returns null when no participant is known for uid, and in the implementation shown also
     * before setup has run.
     */
    fun getRtcParticipant(uid: String): RtcParticipant?

    fun muteUnmuteUserAudioStream(uid: Int, mute: Boolean)

    /**
     * Takes an Int uid, unlike most members here, which use String ids, so callers must convert
     * before calling.
     */
    fun muteUnmuteUserVideoStream(uid: Int, mute: Boolean)

    fun playbackSignalVolume(volume: Int)

    fun setupLocalVideo(localRendererView: RenderView, uId: String)

    fun setupRemoteVideo(
        remoteRendererView: RenderView,
        remoteUId: String,
        isPreview: Boolean
    )

    fun setupShareVideo(remoteRendererView: RenderView, remoteUId: String)

    fun broadcastMessage(message: String, senderId: String)

    fun broadcastMessageToPeer(
        message: String,
        senderId: String,
        receiverId: String
    )

    fun micMute(mute: Boolean)

    fun onLeaveCall()

    fun createRendererView(): RenderView

    fun setupLocalAddViewVideo(view: View, uid: String)

    fun muteSelfView(mute: Boolean)

    /**
     * view defaults to null, so this may be called without passing the view the preview was shown
     * in.
     */
    fun stopScreenSharePreview(view: View? = null)

    fun startScreenShare(view: View, remoteWindowShare: Any)

    fun setVideoStreamQuality(videoQualityMap: Map<String, Any>)

    fun setAudioOnlyMode(enable: Boolean, uids: List<String>?)

    fun switchClientRole(isBroadcaster: Boolean)

    fun updateRtcParticipant(rtcParticipant: RtcParticipant)

    fun removeRtcParticipant(uid: String)

    fun clearMediaEnginResource()

    fun enableLocalVideoStream(enabled: Boolean)

    fun setVirtualBackground(virtualBackgroundType: VirtualBackgroundType)

    /**
     * The default body does nothing. This member and the others below that have a body are
     * optional for implementations, and an override that only calls super gets the same no-op.
     */
    fun setupVirtualVideo(view: View? = null, source: VirtualVideoSource?) {

    }

    fun stopLocalVideo(view: View)

    fun stopVirtualVideo(view: View)

    fun subscribeAllVideoStreams(isSubscribed: Boolean) {

    }

    fun muteLocalScreenShare(mute: Boolean) {

    }

    fun startWhiteBoard() {

    }

    fun stopWhiteBoard() {

    }

    fun stopRemoteVideo(view: View) {

    }

    fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {

    }

    fun removeLocalSpeaker()

    fun raiseHand()

    fun lowerHand()


}
