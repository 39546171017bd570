/*
 * Wraps an Agora RtcEngine behind ConferenceCoreSdkManager so the rest of the app can join rooms,
 * publish and mute media, and bind video to views. setUpSDKManager creates the engine with a
 * handler that forwards SDK callbacks into the shared event flow, then posts RTCEngineSetUp on the
 * coroutine scope. joinRoom and switchClientRole configure the engine for a role; the remaining
 * methods map mute, volume, preview and render requests onto engine calls. The context and engine
 * are lateinit, so setUpSDKManager must run before any method that touches them, or Kotlin throws
 * UninitializedPropertyAccessException. A participant map keyed by uid string is kept in step by
 * update/remove calls and read for the local user by micMute and muteLocalVideo.
 */
package com.lorlania.core.mediaEngine.agora

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.agora.agoraevent.AgoraEvent
import com.lorlania.core.mediaEngine.agora.agoraevent.RTCEngineSetUp
import com.lorlania.core.mediaEngine.agora.agorahandler.AgoraCoreSdkEventHandler
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import com.lorlania.core.shareevent.SharedEventFlow
import io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE
import io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER
import io.agora.rtc.Constants.VIDEO_STREAM_HIGH
import io.agora.rtc.Constants.VIDEO_STREAM_LOW
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtc.video.VirtualBackgroundSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private const val TAG = "AgoraCoreSdkManager"
internal class AgoraCoreSdkManager constructor(
    private val agoraSharedEventFlow: SharedEventFlow<AgoraEvent>
) :
    ConferenceCoreSdkManager {
    /**
     * Keyed by RtcParticipant.uid, so a second update for the same uid replaces the earlier
     * record.
     */
    private var allRtcParticipantsMap: MutableMap<String, RtcParticipant> = mutableMapOf()
    /**
     * Only micMute writes this here, setting it to 0 when a loudest local speaker is muted.
     */
    private var localUserAudioVolume = 0
    private var remoteLoudestUserAudioVolume = 0
    private var isLocalUserAudioMuted = false
    private var loudestUserUid: Int = 0
    /**
     * Stays "0" until updateLocalParticipantUid runs, so local-user lookups in micMute and
     * muteLocalVideo find nothing unless a participant was stored under that key.
     */
    private var localUserUid: String = "0"
    private lateinit var context: Context
    private lateinit var mRtcEngine: RtcEngine
    /**
     * Backed by a plain Job rather than a SupervisorJob, so an uncaught failure in one launched
     * coroutine cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * Builds a fresh 640x360, 15 fps, adaptive-orientation config on each call; joinRoom and
     * switchClientRole apply it only on their broadcaster paths.
     */
    private fun getVideoEncoderConfiguration(): VideoEncoderConfiguration {
        return VideoEncoderConfiguration(
            640,
            360,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            1,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        )
    }

    override fun getRtcParticipant(uid: String): RtcParticipant? {
        return allRtcParticipantsMap[uid]
    }

    /**
     * Keys containing "share", "GallerySizeTileId" or "self" are skipped because the rest are
     * parsed with toInt; a non-numeric key outside those throws NumberFormatException, which is
     * not caught here. HIGH picks the high stream and any other value picks the low one, e.g.
     * {"12": HIGH, "self": HIGH, "7": LOW} sets uid 12 high, uid 7 low and leaves "self" alone.
     */
    override fun setVideoStreamQuality(videoQualityMap: Map<String, Any>) {
        super.setVideoStreamQuality(videoQualityMap)
        for ((peerUid, videoQuality) in videoQualityMap) {
            if (!(peerUid.contains("share") or peerUid.contains("GallerySizeTileId") or peerUid.contains(
                    "self"
                ))
            ){
                if (videoQuality == VideoQuality.HIGH)
                    mRtcEngine.setRemoteVideoStreamType(peerUid.toInt(), VIDEO_STREAM_HIGH)
                else
                    mRtcEngine.setRemoteVideoStreamType(peerUid.toInt(), VIDEO_STREAM_LOW)
            }
        }
    }

    override fun updateRtcParticipant(rtcParticipant: RtcParticipant) {
        allRtcParticipantsMap[rtcParticipant.uid] = rtcParticipant
    }

    /**
     * The event handler is passed to create so SDK callbacks flow into agoraSharedEventFlow from
     * the first moment. The engine asks for volume reports every 1500 ms and turns on video before
     * anything joins. RTCEngineSetUp is posted in a launched coroutine, so listeners get it after
     * this method has returned.
     */
    override fun setUpSDKManager(context: Context, agoraAppId: String) {
        this.context = context

        mRtcEngine = RtcEngine.create(
            context,
            agoraAppId,
            AgoraCoreSdkEventHandler(coroutineScope, agoraSharedEventFlow)
        ).apply {
            setChannelProfile(1)
            enableAudioVolumeIndication(1500, 5, true)
            setDefaultAudioRoutetoSpeakerphone(true)
            enableVideo()
        }
        Logger.debug(TAG, "RTCEngine new Created -------> ")
        Logger.debug(TAG, "Version : ${RtcEngine.getSdkVersion()}")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(RTCEngineSetUp)
        }
    }

    /**
     * Order matters: the map is cleared, the engine is destroyed through onStop, and the scope is
     * cancelled last; coroutines launched on a cancelled scope are cancelled at once.
     */
    override fun clearMediaEnginResource() {
        allRtcParticipantsMap.clear()
        onStop()
        coroutineScope.cancel()
    }

    override fun updateLocalParticipantUid(uid: String) {
        localUserUid = uid
    }

    override fun removeRtcParticipant(uid: String) {
        allRtcParticipantsMap.remove(uid)
    }

    /**
     * Same two calls as playbackSignalVolume: one value sets both remote playback and audio-mixing
     * volume.
     */
    override fun adjustSpeakerVolume(volume: Int) {
        mRtcEngine.adjustPlaybackSignalVolume(volume)
        mRtcEngine.adjustAudioMixingVolume(volume)
    }

    /**
     * Needs the context stored by setUpSDKManager; the view it returns is what setupLocalVideo and
     * setupRemoteVideo bind a canvas to.
     */
    override fun createRendererView(): RenderView {
        val renderView = RenderView()
        renderView.view = RtcEngine.CreateTextureView(context)
        return renderView
    }

    /**
     * The client role is set before joinChannel so the user enters the channel in that role.
     * Broadcasters first get dual-stream mode, fallback options, the encoder config and an audio
     * profile; audience members only get a latency level. Both paths join with the same token,
     * room, uid and "OpenVCall" info string. The result code and any exception are only logged, so
     * callers learn of failure through SDK events alone.
     */
    override fun joinRoom(joinRoomRtcRequest: JoinRoomRtcRequest) {
        Logger.debug(TAG, "connectToRoom called with params = [$joinRoomRtcRequest]")
        println("***SDK Version${RtcEngine.getSdkVersion()}")
        val options = ChannelMediaOptions()
        options.autoSubscribeAudio = true
        options.autoSubscribeVideo = true
        var res: Int
        try {
            if (joinRoomRtcRequest.isAudience.not()) {
                with(mRtcEngine) {
                    enableDualStreamMode(true)
                    setLocalPublishFallbackOption(1)
                    setRemoteSubscribeFallbackOption(1)
                    setVideoEncoderConfiguration(getVideoEncoderConfiguration())
                    setDefaultAudioRoutetoSpeakerphone(true)
                    setAudioProfile(3, 0)
                    setClientRole(CLIENT_ROLE_BROADCASTER)
                    res = joinChannel(
                        joinRoomRtcRequest.token,
                        joinRoomRtcRequest.roomId,
                        "OpenVCall",
                        joinRoomRtcRequest.uid,
                        options
                    )
                }
            } else {
                with(mRtcEngine) {
                    val clientRoleOptions = ClientRoleOptions()
                    clientRoleOptions.audienceLatencyLevel = 1

                    setClientRole(CLIENT_ROLE_AUDIENCE, clientRoleOptions)
                    res = joinChannel(
                        joinRoomRtcRequest.token,
                        joinRoomRtcRequest.roomId,
                        "OpenVCall",
                        joinRoomRtcRequest.uid,
                        options
                    )
                }
            }
            Logger.debug(TAG, "joinChannel response = $res")
        } catch (e: Exception) {
            Logger.error(TAG, "joinChannel exception = ${e.localizedMessage}")
        }
    }

    override fun leaveMeetingRoom() {
        Logger.debug(TAG, "disconnectFromRoom")
        mRtcEngine.leaveChannel()
    }

    /**
     * Stops or resumes sending local audio, then mirrors the flag into the local participant
     * record. Muting a user marked loudest clears that mark and resets localUserAudioVolume;
     * unmuting restores neither.
     */
    override fun micMute(mute: Boolean) {
        Logger.info(TAG,"Local Participant Audio Muted = [$mute]")
        mRtcEngine.muteLocalAudioStream(mute)

        allRtcParticipantsMap[localUserUid]?.let { rtcParticipant ->
            rtcParticipant.isAudioMuted = mute
            if (rtcParticipant.isLoudest && mute) {
                rtcParticipant.isLoudest = false
                localUserAudioVolume = 0
            }
        }
    }

    /**
     * Turns camera capture off or on, stops or resumes publishing, stops or starts the preview,
     * and records the state on the local participant, so it does more than toggleCameraVisibility.
     */
    override fun muteLocalVideo(mute: Boolean) {
        Logger.debug(TAG, "toggleCameraVisibility called with toMute = [$mute]")
        mRtcEngine.enableLocalVideo(!mute)
        mRtcEngine.muteLocalVideoStream(mute)
        if (mute)
            mRtcEngine.stopPreview()
        else
            mRtcEngine.startPreview()
        allRtcParticipantsMap[localUserUid]?.let { participant ->
            participant.isVideoMuted = mute
        }
    }

    /**
     * Touches only the local preview; publishing and capture state are left as they are.
     */
    override fun muteSelfView(mute: Boolean) {
        Logger.debug(TAG, "MuteSelfView called with toMute = [$mute]")
        if (mute)
            mRtcEngine.stopPreview()
        else
            mRtcEngine.startPreview()
    }

    /**
     * Destroys the engine through the static call; mRtcEngine still holds the old reference
     * afterwards.
     */
    override fun onStop() {
        Logger.debug(TAG, "onStop")
        RtcEngine.destroy()
    }

    override fun playbackSignalVolume(volume: Int) {
        mRtcEngine.adjustPlaybackSignalVolume(volume)
        mRtcEngine.adjustAudioMixingVolume(volume)
    }

    override fun setAudioOnlyMode(audioOnly: Boolean, uids: List<String>?) {
        Logger.error(TAG, "Audio only mode not yet implemented in Agora")
    }

    override fun setEnableSpeakerphone(enable: Boolean) {
        mRtcEngine.setEnableSpeakerphone(enable)
    }

    /**
     * NONE disables the effect with an empty source. CUSTOM returns before any engine call, so the
     * current background stays. Any other value not matched reaches enableVirtualBackground with a
     * default source and enabled set to true.
     */
    override fun setVirtualBackground(virtualBackgroundType: VirtualBackgroundType) {
        val source = VirtualBackgroundSource()
        var enabled = true
        when (virtualBackgroundType) {
            VirtualBackgroundType.NONE -> enabled = false
            VirtualBackgroundType.BLUR -> {
                // 3 = blur source type, 2 = medium blur degree
                source.backgroundSourceType = 3
                source.blur_degree = 2
            }
            VirtualBackgroundType.CUSTOM -> return
            VirtualBackgroundType.IMAGE -> {
                // 2 = image source type
                source.backgroundSourceType = 2
                source.source = virtualBackgroundType.imagePath
            }
            else -> {
            }
        }
        mRtcEngine.enableVirtualBackground(enabled, source)
    }

    /**
     * The view must be a ViewGroup or the cast throws ClassCastException. A new texture view is
     * added to it and bound in hidden mode, which fills the view and crops the frame; the stream
     * is then unmuted and preview started.
     */
    override fun setupLocalAddViewVideo(view: View, uid: String) {
        Logger.debug(TAG, "setupLocalVideo called with camera = [sampleapp]")
        val surfaceView = RtcEngine.CreateTextureView(context)
        (view as ViewGroup).addView(surfaceView)
        mRtcEngine.setupLocalVideo(VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid.toInt()))
        mRtcEngine.muteLocalVideoStream(false)
        mRtcEngine.startPreview()
    }

    /**
     * Binds to a caller-supplied RenderView, such as one from createRendererView; unlike
     * setupLocalAddViewVideo it does not unmute the local stream.
     */
    override fun setupLocalVideo(
        localRendererView: RenderView,
        uId: String
    ) {
        Logger.debug(TAG, "setupLocalVideo called with camera = [$uId]")
        mRtcEngine.setupLocalVideo(
            VideoCanvas(
                localRendererView.view,
                VideoCanvas.RENDER_MODE_HIDDEN,
                uId.toInt(),
                2
            )
        )
        mRtcEngine.startPreview()
    }

    override fun broadcastMessageToPeer(message: String, senderId: String, receiverId: String) {
    }

    override fun broadcastMessage(message: String, senderId: String) {
    }

    /**
     * Inverts the flag because the engine call takes a mute value.
     */
    override fun enableLocalVideoStream(enable: Boolean) {
        mRtcEngine.muteLocalVideoStream(!enable)
    }

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean) {
        mRtcEngine.muteRemoteAudioStream(uid, mute)
    }

    override fun muteRemoteVideoStream(uid: Int, mute: Boolean) {
        mRtcEngine.muteRemoteVideoStream(uid, mute)
    }

    /**
     * Converts the uid with toInt, so a non-numeric uid throws NumberFormatException before the
     * Int overload runs.
     */
    override fun setupRemoteVideo(
        remoteRendererView: RenderView,
        remoteUId: String,
        renderFit: Boolean
    ) {
        setupRemoteVideo(remoteRendererView, remoteUId.toInt(), renderFit)
    }

    /**
     * mute = true silences every remote user; subscribeAllAudioStreams makes the same call with
     * the flag inverted.
     */
    override fun setSpeakerState(mute: Boolean) {
        mRtcEngine.muteAllRemoteAudioStreams(mute)
    }

    override fun startScreenShare(
        view: View?,
        remoteView: Any
    ) {
    }

    override fun startMessagingService() {
        Logger.debug(TAG, "startMessagingService")
    }

    override fun stopMessagingService() {
        Logger.debug(TAG, "stopMessagingService")
    }

    override fun stopScreenShare(view: View?) {
    }

    override fun stopVirtualVideo(view: View?) {
    }

    override fun subscribeAllAudioStreams(subscribe: Boolean) {
        mRtcEngine.muteAllRemoteAudioStreams(!subscribe)
    }

    override fun subscribeAllVideoStreams(subscribe: Boolean) {
        mRtcEngine.muteAllRemoteVideoStreams(!subscribe)
    }

    /**
     * Because of operator precedence, apply binds to the literal 0: stopPreview runs first, then
     * the stream is muted, and the result is whether stopPreview returned 0. A null view just
     * skips clearing.
     */
    override fun stopLocalVideo(view: View?): Boolean {
        Logger.debug(TAG, "stopLocalVideo")
        (view as ViewGroup?)?.removeAllViews()
        return mRtcEngine.stopPreview() == 0
            .apply { mRtcEngine.muteLocalVideoStream(true) }

    }

    /**
     * Always returns true after removing all children; a non-ViewGroup view throws
     * ClassCastException.
     */
    override fun stopRemoteVideo(view: View): Boolean {
        Logger.debug(TAG, "stopRemoteVideo")
        (view as ViewGroup).removeAllViews()
        return true
    }

    /**
     * Keys containing "share" are skipped; a false value mutes that uid. A non-numeric uid throws
     * inside forEach, and the catch ends the loop, so later entries in the map are not processed.
     */
    override fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {
        try {
            videoSubscribeMap.forEach { (uid, toSubscribe) ->
                if (!uid.contains("share")) {
                    Logger.debug(
                        TAG,
                        "subScribeForVideoStream uri = $uid  toSubscribe $toSubscribe"
                    )
                    mRtcEngine.muteRemoteVideoStream(
                        uid.toInt(),
                        !toSubscribe
                    )
                }
            }
        } catch (exception: Exception) {
            Logger.error(TAG, "Error while subscribing for video", exception)
        }

    }

    override fun switchCamera() {
        Logger.debug(TAG, "switchCamera")
        mRtcEngine.switchCamera()
    }

    /**
     * The broadcaster path mirrors joinRoom's setup but skips the local publish fallback,
     * speakerphone routing and audio profile. The audience path keeps dual-stream mode on and sets
     * no latency level. Failures are logged only at debug level.
     */
    override fun switchClientRole(isBroadcaster: Boolean) {
        var res: Int
        try {
            if (isBroadcaster) {
                with(mRtcEngine) {
                    enableDualStreamMode(true)
                    setRemoteSubscribeFallbackOption(1)
                    setVideoEncoderConfiguration(getVideoEncoderConfiguration())
                    res = setClientRole(CLIENT_ROLE_BROADCASTER)
                }
            } else {
                with(mRtcEngine) {
                    enableDualStreamMode(true)
                    setRemoteSubscribeFallbackOption(1)
                    res = setClientRole(CLIENT_ROLE_AUDIENCE)
                }
            }
            Logger.debug(TAG, "switchClientRole response = $res")
        } catch (e: Exception) {
            Logger.debug(TAG, "switchClientRole exception = ${e.localizedMessage}")
        }

    }

    /**
     * Only stops or resumes publishing; capture, preview and the participant record are not
     * changed.
     */
    override fun toggleCameraVisibility(toMute: Boolean) {
        Logger.debug(TAG, "toggleCameraVisibility called with toMute = [$toMute]")
        mRtcEngine.muteLocalVideoStream(toMute)
    }

    /**
     * Unlike micMute, this leaves the local participant's isAudioMuted and loudest state as they
     * were.
     */
    override fun toggleMicrophone(toMute: Boolean) {
        Logger.debug(TAG, "toggleMicrophone called with toMute = [$toMute]")
        mRtcEngine.muteLocalAudioStream(toMute)
    }

    /**
     * renderFit picks FIT, which shows the whole frame with possible bars, over HIDDEN, which
     * fills the view and crops. The canvas is bound before the priority is raised.
     */
    fun setupRemoteVideo(
        remoteRendererView: RenderView,
        uid: Int,
        renderFit: Boolean
    ) {
        Logger.debug(TAG, "setupRemoteVideo called with camera = [$uid]")
        mRtcEngine.setupRemoteVideo(
            VideoCanvas(
                remoteRendererView.view,
                if (renderFit) VideoCanvas.RENDER_MODE_FIT else VideoCanvas.RENDER_MODE_HIDDEN,
                uid
            )
        )
        // 50 = high user priority
        mRtcEngine.setRemoteUserPriority(uid, 50)
    }
}
