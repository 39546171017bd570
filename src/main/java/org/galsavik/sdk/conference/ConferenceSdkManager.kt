/*
 * Declares what a conference backend must provide: joining and leaving a room, local and remote
 * video views, camera and microphone toggles, screen sharing, raw camera frame input, and
 * messaging. Implementations receive their Context, RtcEngine and SendMessageService through
 * setUpAgoraSDKManager, and their ScreenShareViewModel through screenShareViewModel. The interface
 * holds no state and fixes no call order; any required ordering belongs to the implementation.
 */
package org.galsavik.sdk.conference

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.View
import io.agora.rtc.RtcEngine
import org.galsavik.sdk.network.models.LocalCamera
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.ScreenShareViewModel
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService

interface ConferenceSdkManager {

    /**
     * Both local camera callbacks accept a null camera, so implementations must handle a missing
     * selection.
     */
    fun onLocalCameraSelected(selectedCamera: LocalCamera?)

    fun onLocalCameraRemoved(selectedCamera: LocalCamera?)

    fun connectToRoom(roomInfo: RoomConfig)

    fun disconnectFromRoom()

    fun switchClientRole(roomInfo: RoomConfig, audioOnly: Boolean)

    /**
     * Use this method to setup [camera] for local preview
     */
    fun setupLocalVideo(viewId: View, camera: LocalCamera)

    /**
     * Use this method to setup [camera] for remote viewers
     */
    fun setupRemoteVideo(viewId: View, camera: RemoteCamera, audioOnly: Boolean = true)

    /**
     * viewId defaults to null, so callers may stop local video without naming a view;
     * stopRemoteVideo below always needs one.
     */
    fun stopLocalVideo(viewId: View? = null): Boolean

    fun stopRemoteVideo(viewId: View): Boolean

    fun toggleCameraVisibility(visible: Boolean)

    fun toggleMicrophone(enable: Boolean)

    fun audioOnlyMode(audioOnly: Boolean)

    fun remoteScreenShared(yes: Boolean)

    fun removeLocalSpeaker()

    /**
     * localView is typed Any, so each implementation decides which view types it accepts.
     */
    fun startScreenShare(localContainer: View, localView: Any)

    fun muteSelfView(mute: Boolean)

    /** Call this method to set up a screen share client on a remote client*/
    fun initiateScreenShare(remoteWindowShare: RemoteWindowShare)

    fun onStop()

    fun switchCamera()

    fun setSpeakerState(yes: Boolean)

    fun assignView(localView: View)

    fun screenShareViewModel(screenShareViewModel: ScreenShareViewModel)

    /** Buffer Frames data is fed into rtc client using this method*/
    fun feedCameraFrames(data: ByteArray, width: Int, height: Int)

    fun assignVideoConfiguration(width: Int, height: Int)

    /**
     * Only channel is required; token, participantId, cName and iconUrl may be null. isMute
     * carries the new microphone state, and sendVideoChatMessageForCamera below has the same shape
     * for the camera.
     */
    fun sendMicChatMessageForMuteUmute(
        token: String?,
        channel: String,
        participantId: String?,
        cName: String?,
        isMute: Boolean,
        iconUrl: String?
    )

    fun sendVideoChatMessageForCamera(
        token: String?,
        channel: String,
        participantId: String?,
        cName: String?,
        isMute: Boolean,
        iconUrl: String?
    )

    fun sendMessage(msg: String?)

    /**
     * Unlike unMuteCamera and micMuteUnmute, muting the camera takes no shouldSendMessage flag.
     */
    fun muteCamera(
        userId: String,
        participantsViewModel: ParticipantsViewModel?,
        isSelfAction: Boolean
    )

    fun unMuteCamera(
        shouldSendMessage: Boolean,
        userId: String,
        participantsViewModel: ParticipantsViewModel?,
        isSelfAction: Boolean
    )

    /**
     * The parameter order differs from unMuteCamera: isSelfAction comes before
     * participantsViewModel and shouldSendMessage comes last, so positional calls must follow each
     * signature.
     */
    fun micMuteUnmute(
        userId: String,
        isSelfAction: Boolean,
        participantsViewModel: ParticipantsViewModel?,
        shouldSendMessage: Boolean
    )

    // PUBLIC MESSAGING
    fun startMessagingService()

    //PUBLIC MESSAGING
    fun sendPeerToPeerMessage(conferenceMessage: ConferenceMessage)

    //PUBLIC MESSAGING
    fun sendChannelMessage(conferenceMessage: ConferenceMessage)

    //PUBLIC MESSAGING
    fun stopMessagingService()

    fun setUpAgoraSDKManager(
        context: Context,
        agoraEngine: RtcEngine,
        sendMessageService: SendMessageService
    )

    //SCREEN SHARE
    fun localScreenShare(
        switch: Boolean,
        activity: Activity,
        tokenError: Intent,
        mediaProjectionManager: MediaProjectionManager?
    )

    // END VIDEO CALL
    fun endVideoCall(activity: Activity, username: String)
}
