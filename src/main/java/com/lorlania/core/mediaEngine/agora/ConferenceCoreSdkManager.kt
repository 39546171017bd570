/*
 * Declares the contract that a conference media backend must fulfil: setup, joining a room,
 * rendering local and remote video, screen sharing, messaging, muting, stream subscription and
 * teardown. Callers work through this interface rather than a concrete SDK. Only
 * setVideoStreamQuality and subScribeVideoStream have default bodies, and both do nothing, so an
 * implementation may leave them out.
 */
package com.lorlania.core.mediaEngine.agora

import android.content.Context
import android.view.View
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType

interface ConferenceCoreSdkManager {
    fun setUpSDKManager(
        context: Context,
        appId: String
    )

    fun joinRoom(request: JoinRoomRtcRequest)

    fun setupLocalVideo(renderView: RenderView, uid: String)

    fun setupLocalAddViewVideo(view: View, uid: String)


    fun setupRemoteVideo(renderView: RenderView, uid: String, enableRemoteSubscribe: Boolean)
    fun createRendererView(): RenderView

    /**
     * rootView defaults to null, so callers may stop without passing a view; stopLocalVideo below
     * follows the same rule.
     */
    fun stopVirtualVideo(rootView: View?=null)

    fun stopRemoteVideo(view: View): Boolean

    fun stopLocalVideo(rootView: View?=null): Boolean

    fun startScreenShare(rootView: View?, data: Any)
    fun stopScreenShare(rootView: View?)
    fun startMessagingService()

    fun stopMessagingService()

    fun updateLocalParticipantUid(uid: String)

    /**
     * The result is nullable, so callers must handle a uid with no participant.
     */
    fun getRtcParticipant(uid: String): RtcParticipant?
    fun removeRtcParticipant(uid: String)
    fun updateRtcParticipant(participant: RtcParticipant)
    fun enableLocalVideoStream(enable: Boolean)
    fun muteLocalVideo(mute: Boolean)

    fun switchCamera()

    fun toggleCameraVisibility(mute: Boolean)

    /**
     * haveToNotReconnect may be null as well as a list of ids, and implementations must accept
     * both.
     */
    fun setAudioOnlyMode(enableAudioOnly: Boolean, haveToNotReconnect: List<String>?)

    fun toggleMicrophone(enable: Boolean)

    fun micMute(mute: Boolean)

    fun muteSelfView(mute: Boolean)

    fun leaveMeetingRoom()

    fun broadcastMessage(topic: String, message: String)

    fun broadcastMessageToPeer(shareParticipantUid: String, uid: String, description: String)

    fun playbackSignalVolume(audioMixingDuration: Int)

    fun subscribeAllVideoStreams(enable: Boolean)

    fun subscribeAllAudioStreams(enable: Boolean)

    fun clearMediaEnginResource()

    fun adjustSpeakerVolume(speakerVolume: Int)

    fun setEnableSpeakerphone(enableSpeaker: Boolean)

    /**
     * Remote streams here are addressed by an Int uid, while most other methods in this interface
     * take String uids, so callers must convert.
     */
    fun muteRemoteAudioStream(sharedScreenUid: Int, mute: Boolean)

    fun muteRemoteVideoStream(sharedScreenUid: Int, mute: Boolean)
    fun switchClientRole(enable: Boolean)

    fun setSpeakerState(enable: Boolean)
    fun onStop()
    fun setVirtualBackground(type: VirtualBackgroundType)

    /**
     * The map has String keys and untyped Any values, so each implementation decides which entries
     * it reads.
     */
    fun setVideoStreamQuality(videoQualityMap: Map<String, Any>) {}

    /**
     * Each key maps to a Boolean flag; the default does nothing unless an implementation overrides
     * it.
     */
    fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {}
}
