/*
 * Adapts the conference SDK interface to an Agora RtcEngine and a SendMessageService, both
 * injected through setUpAgoraSDKManager. That call must come first, because every other method
 * reads the lateinit fields it sets. Video is drawn by creating SurfaceViews, adding them to
 * caller-supplied ViewGroups and binding them to engine uids taken from camera ids. connectToRoom
 * chooses a broadcaster or audience role when joining, and switchClientRole applies the same two
 * setups to a channel already joined. Chat traffic goes to SendMessageService, and onStop stops it
 * and destroys the engine.
 */
package org.galsavik.sdk.sdkmanager.agora

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.network.models.LocalCamera
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.ScreenShareViewModel
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService

/**
 * Class that handles all the agora related functionality
 */

class AgoraSdkManager(val conferenceParticipantsManager: ConferenceParticipantsManager) :
    ConferenceSdkManager, Lazy<ConferenceSdkManager> {


    /**
     * These three fields are assigned only in setUpAgoraSDKManager, so reading any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private lateinit var mRtcEngine: RtcEngine

    private lateinit var sendMessageService: SendMessageService

    override fun setUpAgoraSDKManager(
        context: Context, rtcEngine: RtcEngine, sendMessageServiceCallback: SendMessageService
    ) {
        this.context = context
        this.mRtcEngine = rtcEngine
        this.sendMessageService = sendMessageServiceCallback
    }


    /**
     * One flag drives both z-order calls, so the local preview (true) sits above other surfaces
     * while remote and shared-screen views (false) stay below it.
     */
    private fun createSurfaceView(
        onTop: Boolean = false
    ): SurfaceView {
        val renderer = RtcEngine.CreateRendererView(context)
        renderer.setZOrderOnTop(onTop)
        renderer.setZOrderMediaOverlay(onTop)
        return renderer
    }


    /**
     * The view must be a ViewGroup or the cast throws ClassCastException, and camera.id is
     * converted with toInt() to serve as the engine uid. The local stream is unmuted before the
     * preview starts, so a camera muted earlier becomes visible again.
     */
    override fun setupLocalVideo(view: View, camera: LocalCamera) {
        Log.d(TAG, "setupLocalVideo called with camera = [$camera]")
        val surfaceView = createSurfaceView(true)
        (view as ViewGroup).addView(surfaceView)
        mRtcEngine.setupLocalVideo(
            VideoCanvas(
                surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, camera.id.toInt()
            )
        )
        mRtcEngine.muteLocalVideoStream(false)
        mRtcEngine.startPreview()
    }


    /**
     * The remote surface is not placed on top, so a local preview added to an overlapping
     * container stays visible above it. The uid is also given high priority so the engine favours
     * this remote user.
     */
    override fun setupRemoteVideo(view: View, camera: RemoteCamera, mirror: Boolean) {
        Log.d(TAG, "setupRemoteVideo called with camera = [$camera]")
        val surfaceView = createSurfaceView(onTop = false)
        (view as ViewGroup).addView(surfaceView)
        mRtcEngine.setupRemoteVideo(
            VideoCanvas(
                surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, camera.id.toInt()
            )
        )
        mRtcEngine.setRemoteUserPriority(
            camera.id.toInt(), Constants.USER_PRIORITY_HIGH
        )
    }

    /**
     * Describes a 640x360 encode at 15 fps with adaptive orientation, and both broadcaster paths
     * use it: connectToRoom and switchClientRole.
     */
    private fun getVideoEncoderConfiguration(): VideoEncoderConfiguration =
        VideoEncoderConfiguration(
            640, 360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 1,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        )


    override fun connectToRoom(params: RoomConfig) {
        // copy() blanks pin and accessToken so the log line still shows the other room fields
        // without those two values.
        Log.d(TAG, "connectToRoom called with params = [${params.copy(pin = null, accessToken = null)}]")
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.autoSubscribeAudio = true
        channelMediaOptions.autoSubscribeVideo = true
        try {
            // Any one of the first three flags selects broadcaster even if the audience-mode flag
            // is set. For example, isOwner=false, isCoHostOwner=false, isBreakoutRoom=false and
            // isParticipantInAudienceMode=true is the only combination that joins as audience.
            val joinChannelResponse: Int =
                if (params.isOwner || params.isCoHostOwner || params.isBreakoutRoom || !params.isParticipantInAudienceMode
                ) {
                    mRtcEngine.enableDualStreamMode(true)
                    // 2: fall back to audio only
                    mRtcEngine.setLocalPublishFallbackOption(2)
                    mRtcEngine.setRemoteSubscribeFallbackOption(2)

                    // Encoder, audio profile and fallback options are set before setClientRole and
                    // joinChannel, so the first frames published already use them.
                    mRtcEngine.setVideoEncoderConfiguration(getVideoEncoderConfiguration())
                    mRtcEngine.setAudioProfile(
                        1, Constants.AUDIO_SCENARIO_DEFAULT
                    )

                    mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                    // The value of this call becomes joinChannelResponse; it is only logged, and
                    // the caller gets no result back.
                    mRtcEngine.joinChannel(
                        params.accessToken, params.channelName, "OpenVCall", params.uid, channelMediaOptions
                    )

                } else {
                    // Audience members publish nothing, so this branch skips the encoder and
                    // fallback setup and only asks for low-latency playback.
                    val channelOptions = ClientRoleOptions()
                    channelOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                    mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, channelOptions)
                    mRtcEngine.joinChannel(
                        params.accessToken, params.channelName, "OpenVCall", params.uid, channelMediaOptions
                    )
                }
            Log.d(TAG, "joinChannel response = $joinChannelResponse")
        } catch (ex: Exception) {
            // Exceptions from any engine call above are swallowed here, so a failed join reaches
            // the caller only through the log.
            Log.d(TAG, "joinChannel exception = ${ex.localizedMessage}")
        }
    }

    override fun startMessagingService() {

        Log.d(TAG, "startMessagingService")
        sendMessageService.start()

    }

    override fun stopMessagingService() {
        Log.d(TAG, "stopMessagingService")
        sendMessageService.stop()
    }

    /**
     * Reports success to the callback right away with the supplied windowShare and starts no
     * engine capture; when callback is null nothing happens.
     */
    override fun initiateScreenShare(remoteWindowShare: RemoteWindowShare) {
        Log.d(TAG, "initiateScreenShare")
        remoteWindowShare.callback?.onSuccess(remoteWindowShare.windowShare)
    }

    /**
     * Repeats connectToRoom's role setup without joining, so it changes the role in the channel
     * the engine is already in. The logged value is whatever setClientRole returned.
     */
    override fun switchClientRole(params: RoomConfig, broadcaster: Boolean) {
        try {
            val switchClientRoleResponse: Int = if (broadcaster) {
                mRtcEngine.enableDualStreamMode(true)
                // 2: fall back to audio only
                mRtcEngine.setLocalPublishFallbackOption(2)
                mRtcEngine.setRemoteSubscribeFallbackOption(2)

                mRtcEngine.setVideoEncoderConfiguration(getVideoEncoderConfiguration())
                mRtcEngine.setAudioProfile(
                    1, Constants.AUDIO_SCENARIO_DEFAULT
                )

                mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

            } else {
                val channelOptions = ClientRoleOptions()
                channelOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, channelOptions)
            }
            Log.d(TAG, "switchClientRole response = $switchClientRoleResponse")
        } catch (ex: Exception) {
            Log.d(TAG, "switchClientRole exception = ${ex.localizedMessage}")
        }
    }


    override fun switchCamera() {
        Log.d(TAG, "switchCamera")
        mRtcEngine.switchCamera()
    }

    /**
     * Only toMute reaches the engine, which gives the same effect as toggleMicrophone; the other
     * arguments are not read.
     */
    override fun micMuteUnmute(
        guestName: String,
        toMute: Boolean,
        inCallParticipant: ParticipantsViewModel?,
        next: Boolean
    ) {
        Log.d(TAG, "toggleMicrophone called with toMute = [$toMute]")
        mRtcEngine.muteLocalAudioStream(toMute)
    }

    override fun muteCamera(
        guestName: String, inCallParticipant: ParticipantsViewModel?, toMute: Boolean
    ) {
        Log.d(TAG, "toggleCameraVisibility called with toMute = [false]")
        mRtcEngine.muteLocalVideoStream(true)
        mRtcEngine.stopPreview()
    }

    /**
     * @param toMute true if self-view is to be hidden
     *               false if self-view is to be shown
     */
    override fun muteSelfView(toMute: Boolean) {
        Log.d(TAG, "MuteSelfView called with toMute = [$toMute]")
        if (toMute) {
            mRtcEngine.stopPreview()
        } else {
            mRtcEngine.startPreview()
        }
    }

    /**
     * true mutes the stream and stops the preview, false unmutes it and restarts the preview, so
     * stream and self-view change together.
     */
    override fun unMuteCamera(
        toMute: Boolean, guestName: String, inCallParticipant: ParticipantsViewModel?, next: Boolean
    ) {
        Log.d(TAG, "toggleCameraVisibility called with toMute = [$toMute]")
        if (toMute) {
            mRtcEngine.muteLocalVideoStream(toMute)
            mRtcEngine.stopPreview()
        } else {
            mRtcEngine.muteLocalVideoStream(toMute)
            mRtcEngine.startPreview()
        }
    }


    /**
     * Unlike unMuteCamera, this leaves the preview running, so the user keeps seeing themselves
     * while others do not.
     */
    override fun toggleCameraVisibility(toMute: Boolean) {
        Log.d(TAG, "toggleCameraVisibility called with toMute = [$toMute]")
        mRtcEngine.muteLocalVideoStream(toMute)
    }


    override fun toggleMicrophone(toMute: Boolean) {
        Log.d(TAG, "toggleMicrophone called with toMute = [$toMute]")
        mRtcEngine.muteLocalAudioStream(toMute)
    }

    /**
     * A null view is allowed and simply skips clearing. The result is true only when stopPreview
     * returned 0, and the stream is muted whatever that result was.
     */
    override fun stopLocalVideo(view: View?): Boolean {
        Log.d(TAG, "stopLocalVideo")
        (view as ViewGroup?)?.removeAllViews()
        val previewStopped = mRtcEngine.stopPreview() == 0
        mRtcEngine.muteLocalVideoStream(true)
        return previewStopped
    }

    /**
     * Only removes the child views and returns true every time; the engine binding for the remote
     * uid is left as is.
     */
    override fun stopRemoteVideo(view: View): Boolean {
        Log.d(TAG, "stopRemoteVideo")
        (view as ViewGroup).removeAllViews()
        return true
    }

    override fun endVideoCall(activity: Activity, guestName: String) {
    }

    /**
     * Channel messages go to everyone in the channel through sendChannelMessage, while
     * sendPeerToPeerMessage below routes through sendPrivateMessage.
     */
    override fun sendChannelMessage(message: ConferenceMessage) {
        Log.d(TAG, "sendChannelMessage")
        sendMessageService.sendChannelMessage(message)
    }

    override fun sendPeerToPeerMessage(message: ConferenceMessage) {
        Log.d(TAG, "sendPeerToPeerMessage")
        sendMessageService.sendPrivateMessage(message)
    }


    /**
     * Only leaves the channel; the messaging service keeps running and the engine stays alive
     * until onStop.
     */
    override fun disconnectFromRoom() {
        Log.d(TAG, "disconnectFromRoom")
        mRtcEngine.leaveChannel()
    }

    /**
     * Stops messaging first, then destroys the engine; mRtcEngine still refers to the instance
     * that was just destroyed.
     */
    override fun onStop() {
        Log.d(TAG, "onStop")
        sendMessageService.stop()
        RtcEngine.destroy()
    }

    override fun setSpeakerState(enable: Boolean) {
        if (enable) mRtcEngine.muteAllRemoteAudioStreams(true)
        else mRtcEngine.muteAllRemoteAudioStreams(false)
    }

    /**
     * remoteWindowShare must be a RemoteCamera or the cast throws. FIT mode shows the whole shared
     * screen without the cropping that HIDDEN applies to camera views. The remote stream is then
     * explicitly unmuted so its frames are received.
     */
    override fun startScreenShare(view: View, remoteWindowShare: Any) {
        Log.d(TAG, "startScreenShare")
        val surfaceView = createSurfaceView(onTop = false)
        (view as ViewGroup).addView(surfaceView)
        mRtcEngine.setupRemoteVideo(
            VideoCanvas(
                surfaceView, VideoCanvas.RENDER_MODE_FIT, (remoteWindowShare as RemoteCamera).id.toInt(),

                )
        )
        mRtcEngine.setRemoteUserPriority(
            remoteWindowShare.id.toInt(), Constants.USER_PRIORITY_HIGH
        )
        mRtcEngine.muteRemoteVideoStream(remoteWindowShare.id.toInt(), false)
    }

    override fun screenShareViewModel(screenShareViewModel: ScreenShareViewModel) {

    }

    override fun remoteScreenShared(isShared: Boolean) {

    }

    override fun sendMicChatMessageForMuteUmute(
        message: String?,
        participantUserId: String,
        toMute: String?,
        displayName: String?,
        showToast: Boolean,
        roomId: String?
    ) {


    }

    override fun sendVideoChatMessageForCamera(
        message: String?,
        participantUserId: String,
        toMute: String?,
        displayName: String?,
        showToast: Boolean,
        roomId: String?
    ) {


    }


    override fun localScreenShare(
        isOn: Boolean,
        appActivity: Activity,
        captureIntent: Intent,
        mediaProjectionManager: MediaProjectionManager?
    ) {


    }

    override fun isInitialized(): Boolean {
        return false
    }

    override fun assignVideoConfiguration(width: Int, height: Int) {
    }

    override fun assignView(view: View) {
    }

    override fun audioOnlyMode(isVoipCall: Boolean) {
    }

    override fun removeLocalSpeaker() {
    }

    override fun feedCameraFrames(i420ByteArray: ByteArray, width: Int, height: Int) {
    }

    override fun onLocalCameraRemoved(camera: LocalCamera?) {
    }

    override fun onLocalCameraSelected(selectedCamera: LocalCamera?) {
    }

    override fun sendMessage(conferenceMessage: String?) {
    }

    /**
     * Each read of value builds a new AgoraSdkManager around the same participants manager, and
     * its lateinit fields stay unset until setUpAgoraSDKManager is called on it.
     */
    override val value: ConferenceSdkManager
        get() = AgoraSdkManager(conferenceParticipantsManager)

    private companion object {

        // Log tag used by every log line in this class.
        private const val TAG = "AgoraSdkManager"

    }


}
