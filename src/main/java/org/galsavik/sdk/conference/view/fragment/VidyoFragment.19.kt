package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.AgoraChannelMessageCallback
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import androidx.lifecycle.MutableLiveData
import unnamed.CallCallbacks
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Job

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, ShareManager.Listener,
    IVideoFrameListener, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {

    private lateinit var agoraRtmToken: String
    /**
     * A default of 0 means start() logs in with user id "0" unless this is set first.
     */
    private var agoraUid: Int = 0
    private var roomID: String? = null
    private lateinit var participantViewModel: ParticipantsViewModel

    val TAG = VidyoFragment::class.java.simpleName

    private var progressDialog: ProgressAnimDialog? = null
    private var conferenceSdk: ConferenceSdkManager? = null

    private var isClientSTB = false

    private var isWhiteBoardForClientStarted: Boolean = false

    var dynamicSDKDownloadManagerJob: Job? = null
    var fragmentActivity: FragmentActivity? = null
    private var guestName: String? = null
    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener
    private var screenShareManager: ShareManager? = null
    private var appId: String? = null
    private var authToken: String? = null
    var isSoFilesDownloaded: Boolean = false
    lateinit var mCompositeAdapter: CompositeAdapter
    lateinit var pre: PrefHelper
    lateinit var shouldRetryDownload: MutableLiveData<Boolean>

    override fun updateParticipantCoHostStatus(participant: JioParticipant?) {
        // Only requires the view model to be initialized
        participantViewModel
    }

    override fun getParticipantCallEnd(participant: JioParticipant?, view: View?) {
    }

    override fun getParticipantData(participant: JioParticipant?, view: View?) {
    }

    override fun participantStartedScreenShare(
        message: ConferenceMessage,
        receivedFrom: SdkParticipant
    ) {
        // Reading remoteParticipantSharingScreen throws if no sharer has been assigned yet. This
        // copy happens only while screenShareFlagForClient is set.
        if (screenShareFlagForClient) {
            oldRemoteParticipantSharingScreen = remoteParticipantSharingScreen
        }
        // The latest sender is recorded for every client. Only STB clients also get the
        // window-share handling.
        remoteParticipantSharingScreen = receivedFrom
        if (isClientSTB) {
            handleWindowShareEventForAgoraSdkForExternalClient(receivedFrom)
        }
    }

    fun pictureInPictureModeChanged(isEnable: Boolean) {
        // The fragment's own handler runs before the adapter is told. mCompositeAdapter must be
        // initialized before this is called.
        super.onPictureInPictureModeChanged(isEnable)
        mCompositeAdapter.setPictureInPicture(isEnable)
    }

    override fun onConnectionLost() {

    }

    override fun whiteBoardStatusUpdated(
        isWhiteBoardForClientStarted: Boolean,
        message: ConferenceMessage
    ) {
        // The field is updated before the listener is notified, so it already holds the value
        // being reported.
        this.isWhiteBoardForClientStarted = isWhiteBoardForClientStarted
        lorlaNiaConnectionListener.hostStartedWhiteBoard(
            isWhiteBoardForClientStarted,
            message
        )

    }

    fun showLoader(label: String?) {
        // Failures such as a missing context are passed to the exception handler. In that case
        // progressDialog keeps its previous value.
        try {
            progressDialog = ProgressAnimDialog.show(context, label, true, null)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    fun startScreenShare(isScreenShareAudioEnabled: Boolean, captureIntent: Intent, manager: MediaProjectionManager?) {
        // The safe call skips argument evaluation when conferenceSdk is null, so fragmentActivity
        // must be non-null only while conferenceSdk is set.
        conferenceSdk?.localScreenShare(isScreenShareAudioEnabled, fragmentActivity!!, captureIntent, manager)
    }

    override fun onVideoFrameMoved() {

    }

    override fun onVideoFrameMovedLeft() {

    }

    override fun onError(errorCode: String?) {
        // Only the Agora media engine reacts here. Other error codes are ignored.
        if (isAgoraMediaEngine()) {
            // The match is case-insensitive, so "PermissionDenied" also matches.
            if (errorCode.equals("permissionDenied", true)) {
                (participantViewModel.localParticipant.value as JioParticipant?)?.let { participant ->

                    participantViewModel.screenShareStartStop("stop", participant)
                }
                // screenShareManager must be set here, or the !! throws.
                screenShareManager!!.requestStopShare()
            }
        }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {}

    private lateinit var rtmClient : RtmClient
    private lateinit var rtmChannel: RtmChannel
    private lateinit var agoraChannelMessageCallback: AgoraChannelMessageCallback

    override fun sendChannelMessage(message: ConferenceMessage, callback: SendMessageService.MessageCallback?) {
        // rtmChannel is assigned only after login succeeds in start(), so calling this earlier
        // throws UninitializedPropertyAccessException.
        val rtmMessage: RtmMessage = rtmClient.createMessage()
        rtmMessage.text = message.toJsonString()

        // With no callback the send is fire-and-forget, and its success or failure is never
        // reported.
        val resultCallback = callback?.let { messageCallback ->
            object : ResultCallback<Void?> {
                override fun onSuccess(responseInfo: Void?) {
                    messageCallback.onSuccess()
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    messageCallback.onFailed(errorInfo.errorCode, errorInfo.errorDescription)
                }
            }
        }
        rtmChannel.sendMessage(rtmMessage, resultCallback)
    }

    override fun sendPrivateMessage(message: ConferenceMessage, callback: SendMessageService.MessageCallback?) {
        val rtmMessage: RtmMessage = rtmClient.createMessage()
        rtmMessage.text = message.toJsonString()

        // Historical and offline messaging are off, so a peer that is offline when this is sent
        // never receives it.
        val sendMessageOptions = SendMessageOptions()
        sendMessageOptions.apply {
            enableHistoricalMessaging = false
            enableOfflineMessaging = false
        }
        rtmClient.sendMessageToPeer(message.targetParticipantUri, rtmMessage, sendMessageOptions, null)
    }

    override fun start(callback: SendMessageService.ConnectionCallback?) {
        // The channel is created and joined only after login succeeds. A failure at either step
        // goes to the same onFailed, so the caller can't tell which step failed. agoraRtmToken
        // must be assigned before this call.
        rtmClient.login(agoraRtmToken, agoraUid.toString(), object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                // roomID is nullable and is passed through as is.
                rtmChannel = rtmClient.createChannel(roomID, agoraChannelMessageCallback)
                rtmChannel.join(object : ResultCallback<Void?> {
                    override fun onSuccess(responseInfo: Void?) {
                        callback?.onSuccess()
                    }

                    override fun onFailure(errorInfo: ErrorInfo) {
                        callback?.onFailed(errorInfo.errorCode, errorInfo.errorDescription)
                    }
                })
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                callback?.onFailed(errorInfo.errorCode, errorInfo.errorDescription)
            }
        })
    }

    override fun stop() {
        // Logout passes no result callback, so its outcome is not observed.
        rtmClient.logout(null)
    }

    private lateinit var remoteParticipantSharingScreen: SdkParticipant
    private lateinit var oldRemoteParticipantSharingScreen: SdkParticipant
    private var screenShareFlagForClient = false

    /**
     * Each call forwards to the enclosing fragment, so an instance keeps that fragment reachable.
     * Some forwarded names differ: endCall goes to closeMeeting, raiseHand to
     * localParticipantRaiseHand, startBreakOutRoom to prepareDataForExternalClient, and
     * updateParticipantList to updateParticipantTileName.
     */
    inner class APIsForClient {

        fun setSpeakerState(enabled: Boolean) {
            this@VidyoFragment.setSpeakerState(enabled)
        }

        fun clientAcceptedStartCameraRequest(participantName: String) {
            this@VidyoFragment.clientAcceptedStartCameraRequest(participantName)
        }

        fun clientAcceptedStartMicRequest() {
            this@VidyoFragment.clientAcceptedStartMicRequest()
        }

        fun clientDeclinedStartCameraRequest(sdkParticipant: SdkParticipant) {
            this@VidyoFragment.clientDeclinedStartCameraRequest(sdkParticipant)
        }

        fun clientDeclinedStartMicRequest(sdkParticipant: SdkParticipant) {
            this@VidyoFragment.clientDeclinedStartMicRequest(sdkParticipant)
        }

        fun disconnectFromCurrentRoom(notifyParticipantsInRoom: Boolean) {
            // The notifyParticipantsInRoom flag is forwarded unchanged to disConnectFromRoom.
            this@VidyoFragment.disConnectFromRoom(notifyParticipantsInRoom)
        }

        fun endCall() {
            this@VidyoFragment.closeMeeting()
        }

        fun forceMuteAll() {
            this@VidyoFragment.forceMuteAll()
        }

        fun forceUnmuteAll() {
            this@VidyoFragment.forceUnmuteAll()
        }

        fun  muteAll() {
            this@VidyoFragment.muteAll()
        }

        fun muteSelfView(mute: Boolean) {
            this@VidyoFragment.muteSelfView(mute)
        }

        fun onLowerAllHands() {
            this@VidyoFragment.onLowerAllHands()
        }

        fun onUserLeaveHint() {
            this@VidyoFragment.onUserLeaveHint()
        }

        fun pictureInPictureModeChanged(enable: Boolean) {
            this@VidyoFragment.pictureInPictureModeChanged(enable)
        }

        fun raiseHand() {
            this@VidyoFragment.localParticipantRaiseHand()
        }

        fun startBreakOutRoom(arguments: Bundle) {
            this@VidyoFragment.prepareDataForExternalClient(arguments)
        }

        fun selfCameraStart(guestName: String, isVideoAutoStart: Boolean) {
            // The argument order is swapped for startVideo: the flag comes first, then the name.
            this@VidyoFragment.startVideo(isVideoAutoStart, guestName)
        }

        fun selfCameraStop(guestName: String) {
            this@VidyoFragment.stopVideo(guestName)
        }

        fun selfMicStatusChanged(guestName: String, isAudioAutoStart: Boolean) {
            this@VidyoFragment.micMuteUnmute(guestName, isAudioAutoStart)
        }

        fun sendLocalParticipantFromExternalClient(
            sdkParticipant: SdkParticipant,
            userID: String
        ) {
            this@VidyoFragment.receiveLocalParticipantFromExternalClient(sdkParticipant, userID)
        }

        fun setApiCredentials(appId: String, authToken: String) {
            this@VidyoFragment.setApiCredentials(appId, authToken)
        }

        fun setLibraryPath(dstPath: String) {
            this@VidyoFragment.setLibraryPath(dstPath)
        }

        fun startScreenShare(isScreenShareAudioEnabled: Boolean, captureIntent: Intent, manager: MediaProjectionManager?) {
            this@VidyoFragment.startScreenShare(isScreenShareAudioEnabled, captureIntent, manager)
        }

        fun switchCamera() {
            this@VidyoFragment.switchCamera()
        }

        fun switchClientRole(params: RoomConfig, canDuplicateConfigParameter: Boolean, participant: SdkParticipant) {
            this@VidyoFragment.switchClientRole(params , canDuplicateConfigParameter,participant)
        }

        fun switchOnAudioOnlyMode() {
            this@VidyoFragment.switchToAudioOnlyMode()
        }

        fun switchOffAudioOnlyMode() {
            this@VidyoFragment.switchOffAudioOnlyMode()
        }

        fun updateParticipantList(list: List<JioParticipant>) {
            this@VidyoFragment.updateParticipantTileName(list)
        }
    }
}
