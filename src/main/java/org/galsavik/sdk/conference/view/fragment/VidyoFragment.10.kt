package org.galsavik.sdk.conference.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.agora.rtc.RtcEngine
import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.RoomConnectionStatusUpdate
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.conference.view.activity.VideoFrameLayout
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.CallUser
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.socket.activity.WebSocketClientConnect
import org.galsavik.sdk.widget.OnSwipeTouchListener
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import io.reactivex.subjects.BehaviorSubject
import unnamed.CallCallbacks
import unnamed.Colors
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class VidyoFragment: Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
        IVideoFrameListener,
        ShareManager.Listener,
        GuestLoginAPIService.GuestLoginAPIResponseListener,
        IParticipantListListner,
        AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {

    private lateinit var frameLayout: FrameLayout
    private var appContext: Context? = null

    private var agoraAppID: String? = null
    private lateinit var agoraToken: String
    private lateinit var agoraRtmToken: String
    val TAG = VidyoFragment::class.java.simpleName

    private var Params: RoomConfig? = null

    private var mVideoFrameDefault: VideoFrameLayout? = null
    private lateinit var mVideoFrame: CompositeView

    lateinit var mCompositeAdapter: CompositeAdapter

    private var callHasStarted = false

    private var isCameraMute = false
    private var isMicMute = false
    private var isEarPhoneMute = false
    private var isSpeakerOn = false


    private var roomUrl: String? = null

    private var roomPin: String? = null

    private var roomID: String? = null

    private var jwtToken: String? = null

    private var historyId: String? = null

    private var joinRoomWithMeetingID: Boolean = false

    private var meetingID: String? = null
    private var meetingPin: String? = null
    private var guestName: String? = null
    private var guestPhoneNo: String? = null

    private var isInBreakoutRoom: Boolean = false

    private var mediaEngine: String? = null

    private var conferenceSdk: ConferenceSdkManager? = null

    private var screenShareManager: ShareManager? = null

    private var isClientHost = false
    private var isClientCoHost = false
    private var participantInAudienceMode: Boolean = false

    private val isStartVideoRequestedForAgora = MutableLiveData<SdkParticipant>()
    private val isStartMicRequestedForAgora = MutableLiveData<SdkParticipant>()

    private var notifyJoinCallRetryCount: Int = 0
    private var fetchRoomDetailsRetryCount: Int = 0


    private var clientMicStatus: Boolean = false
    private var clientCamStatus: Boolean = false

    private var clientDisplayName: String = ""
    private var clientRoomConfigKey: String = ""

    private var isAudioOnlyMode: Boolean = false
    private var showVidyoParticipantList: Boolean? = null

    private var isClientSTB: Boolean = false

    private lateinit var externalLocalParticipant: SdkParticipant
    private lateinit var externalLocalParticipantUserId: String

    private var agoraUid: Int = 0

    // Observes room connection status updates from the socket
    private var observerRoomConnectionStatusUpdate: Observer<Queue<RoomConnectionStatusUpdate>>? = null
    private lateinit var audioManager: AudioManager
    /**
     * Keys collected here are sent with the analytics events, for example the failure event after
     * notify retries run out.
     */
    private val analyticsDataMap = mutableMapOf<String?, String?>()
    private val raisedHandScheduledList = ArrayList<String>()
    private val notificationsScheduled = AtomicBoolean(false)



    /**
     * Copies the launch bundle into fields and builds RoomConfig from them, then starts the call,
     * so Params is always set before startVidyoCall runs.
     */
    private fun prepareDataForExternalClient(bundle: Bundle) {
        roomUrl = bundle.getString("RoomURL", null)
        roomID = bundle.getString("RoomID", null)
        roomPin = bundle.getString("RoomPIN", null)
        agoraUid = bundle.getInt("agoraUid", 0)
        agoraToken = bundle.getString("agoraToken", null)
        agoraRtmToken = bundle.getString("agoraRtmToken", null)
        clientDisplayName = bundle.getString("DisplayName", null)
        clientRoomConfigKey = bundle.getString("Key", null)
        mediaEngine = bundle.getString("agora", "agora")
        isInBreakoutRoom = bundle.getBoolean("BreakOutRoom", false)
        // MicStatus and CamStatus fall back to their current values, so a missing key keeps the
        // earlier state instead of resetting it.
        clientMicStatus = bundle.getBoolean("MicStatus", clientMicStatus)
        clientCamStatus = bundle.getBoolean("CamStatus", clientCamStatus)
        isClientHost = bundle.getBoolean("isHost", false)
        isClientCoHost = bundle.getBoolean("isCoHost", false)
        participantInAudienceMode = bundle.getBoolean("isParticipantInAudienceMode", false)
        agoraAppID = bundle.getString("AgoraAppId", "")
        Params =
                RoomConfig(
                        roomUrl ?: "",
                        clientDisplayName,
                        clientRoomConfigKey,
                        roomPin,
                        agoraToken,
                        roomID,
                        agoraUid,
                        isClientHost,
                        isClientCoHost,
                        isInBreakoutRoom,
                        participantInAudienceMode
                )

        startVidyoCall()
    }

    /**
     * Starts the call in one of three ways: STB clients read everything from the fragment
     * arguments; meeting-ID joins need both ID and PIN; all other joins need historyId, jwtToken
     * and phone number. A missing value reports a fetch failure instead of making a request. The
     * observers below are registered whatever the outcome.
     */
    internal fun proceedFurtherFlowOfCall() {

        if (NetworkManager.isInternetAvailable(appContext)) {
            if (isClientSTB) {
                val args = arguments
                // STB mode requires fragment arguments; without them this throws.
                prepareDataForExternalClient(args!!)
            } else {
                if (joinRoomWithMeetingID) {
                    if (!TextUtils.isEmpty(meetingID) && !TextUtils.isEmpty(meetingPin)) {
                        TAG
                        analyticsDataMap["MeetingID"] = meetingID
                        analyticsDataMap["PhoneNo"] = guestPhoneNo
                        fetchRoomDetailsFromPin(
                                meetingID,
                                meetingPin,
                                guestName
                        )
                    } else {
                        fetchingRoomDetailsFailed()
                    }
                } else {
                    if (!TextUtils.isEmpty(historyId) && !TextUtils.isEmpty(jwtToken) && !TextUtils.isEmpty(guestPhoneNo)) {
                        TAG
                        analyticsDataMap["HistoryId"] = historyId
                        analyticsDataMap["PhoneNo"] = guestPhoneNo
                        fetchRoomDetailsFromToken(jwtToken, historyId)
                    } else {
                        fetchingRoomDetailsFailed()
                    }
                }
            }
        } else {
            forceCloseOnInternetNotAvailable()
        }

        // Start-video and start-mic requests only raise an alert when the participant list is
        // shown or the client is an STB, and only on the Agora engine. Null values are ignored.
        if (showVidyoParticipantList == true || isClientSTB) {
            this.isStartVideoRequestedForAgora.observe(this, object : Observer<SdkParticipant?> {
                override fun onChanged(p0: SdkParticipant?) {
                    if (p0 != null) {
                        if (isAgoraMediaEngine()) {
                            showAlertToStartVideo(p0, "")
                        }
                    }
                }
            })

            this.isStartMicRequestedForAgora.observe(this, object : Observer<SdkParticipant?> {
                override fun onChanged(p0: SdkParticipant?) {
                    if (p0 != null) {
                        if (isAgoraMediaEngine()) {
                            showAlertToStartMic(p0, "")
                        }
                    }
                }
            })
        }

        // Each change drains the whole queue, and poll removes every update as it goes, so each
        // status update is handled once even when several arrive between notifications.
        var observer = object : Observer<Queue<RoomConnectionStatusUpdate>> {

            override fun onChanged(p0: Queue<RoomConnectionStatusUpdate>?) {
                if (p0 != null) {
                    while (!p0.isEmpty()) {
                        TAG
                        val update = p0.poll()
                        if (update != null) {
                            onParticipantStatusChanged(update)
                        }
                    }
                }
            }
        }

        this.observerRoomConnectionStatusUpdate = observer
        // observeForever is not tied to this fragment's lifecycle. The same observer reference is
        // kept in observerRoomConnectionStatusUpdate so that exactly this instance can be
        // unregistered.
        WebSocketClientConnect.getInstance(requireContext()).getRoomConnectionSocketData().observeForever(observer)

    }

    private fun receiveLocalParticipantFromExternalClient(externalLocalParticipant: SdkParticipant,
            externalLocalParticipantUserId: String) {
        this.externalLocalParticipant = externalLocalParticipant
        this.externalLocalParticipantUserId = externalLocalParticipantUserId
    }

    private fun remoteParticipantMicControl(participant: JioParticipant, status: Boolean) {
        var name: String? = null
        if (!participant.name.isNullOrEmpty()) {
            name = participant.name
        } else {
            name = participant.name
        }
        // With no name, no mute or unmute request is sent.
        if (name != null) {
            micMuteUnmute(name, status)
        }
        if (showVidyoParticipantList == true) {
        }

    }

    private fun requestForScreenShare() {
        // Only the Agora engine supports sharing here, and a second request is not made while a
        // share is running. screenShareManager must be set when this passes.
        if (isAgoraMediaEngine() && !isShareScreenInProgress()) {
            screenShareManager!!.requestAgoraShare(agoraAppID)
        }
    }

    /**
     * Stops the Bluetooth SCO link first, then clears all audio routing flags, which also leaves
     * the speakerphone off.
     */
    private fun resetBluetooth() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    /**
     * Clears every mute flag but leaves the speaker on.
     */
    private fun resetVar() {
        this.isCameraMute = false
        this.isMicMute = false
        this.isEarPhoneMute = false
        this.isSpeakerOn = true
    }

    /**
     * STB clients skip this. The camera is only touched when it was not muted and the call is not
     * audio-only. If the camera call throws, the catch also skips the microphone step.
     */
    private fun resumeCall() {
        if (!isClientSTB) {
            try {
                if (!isCameraMute) {
                    if (!isAudioOnlyMode)
                        conferenceSdk?.toggleCameraVisibility(false)
                }
                if (!isMicMute) {
                    conferenceSdk?.toggleMicrophone(false)
                }
            } catch (exception: Exception) {
                LorlaNiaExceptionHandler.handle(exception)
            }
        }
    }

    private fun resumeVideoCall() {
        // Before the call has started there is nothing to resume.
        if (callHasStarted)
            resumeCall()
    }

    /**
     * Retries the room-details fetch at most 3 times, on a background thread and 1.5 s apart, so
     * the fetch calls below run off the main thread. With the first attempt that makes 4 fetches,
     * and failure is reported on the fourth call here. The internet check runs before each retry
     * is scheduled, so losing the network ends the call rather than using up retries.
     */
    private fun retryForCallDetails() {
        if (NetworkManager.isInternetAvailable(appContext)) {
            Thread {
                try {
                    if (fetchRoomDetailsRetryCount < 3) {
                        Thread.sleep(1500)
                        fetchRoomDetailsRetryCount++
                        TAG
                        if (joinRoomWithMeetingID) {
                            fetchRoomDetailsFromPin(meetingID,
                                    meetingPin,
                                    guestName)
                        } else {
                            fetchRoomDetailsFromToken(jwtToken, historyId)
                        }
                    } else {
                        fetchingRoomDetailsFailed()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            forceCloseOnInternetNotAvailable()
        }
    }

    /**
     * Retries the join notification up to 5 times, 1.5 s apart, then gives up. Giving up is only
     * visible as an analytics event, sent when analytics is enabled. Unlike the room-details
     * retry, this does not check for internet first.
     */
    private fun retryForNotifyOnCallJoin() {
        Thread {
            try {
                if (notifyJoinCallRetryCount < 5) {
                    Thread.sleep(1500)
                    notifyJoinCallRetryCount++
                    TAG
                    notifyOnCallJoin()
                } else {
                    val instance = LorlaNiaSdkManager.getInstance()
                    if (instance != null && instance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                                "Video_Screen/notify_call_join", "fetching",
                                "failure", analyticsDataMap)
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Collects raised-hand names for 2.5 s and shows them together. compareAndSet lets only the
     * first name in a batch post the delayed task. Until the flag goes back to false, later names
     * only join the list. Handler() binds to the calling thread's looper, so this must run on a
     * thread that has one.
     */
    private fun scheduleRaisedHandsNotifications(selectedParticipantName: String) {
        raisedHandScheduledList.add(selectedParticipantName)
        if (notificationsScheduled.compareAndSet(false, true)) {
            Handler().postDelayed({ showRaiseHandNotifications() }, 2500)
        }
    }

    /**
     * A message with no target participant goes to everyone. When conferenceSdk is null the
     * message is dropped without notice.
     */
    private fun sendChannelMessage(messageText: String?,
            callUsers: ArrayList<CallUser>?,
            participant: JioParticipant?) {
        val channelMessage = ConferenceMessage()
        val type = "PublicChat"
        channelMessage.type = type
        channelMessage.message = messageText
        channelMessage.participants = callUsers
        channelMessage.sender = getMesageSenderInfo()
        if (participant != null) {
            channelMessage.targetParticipantUri = participant.uri
            channelMessage.targetParticipantName = participant.name
        }
        if (this.conferenceSdk != null) {
            if (this.conferenceSdk != null) {
                conferenceSdk?.sendChannelMessage(channelMessage)
            }
        }
    }

    private fun sendPrivateChatMessage(callerId: String?,
            guestId: String?,
            targetParticipantUri: String?,
            participantName: String?,
            messageText: String?) {
        val peerToPeerMessage =
                ConferenceMessage()
        val type = "PrivateChat"
        peerToPeerMessage.type = type
        peerToPeerMessage.message = messageText
        peerToPeerMessage.targetParticipantGuestId = guestId
        peerToPeerMessage.targetParticipantUri = targetParticipantUri
        peerToPeerMessage.targetParticipantName = participantName
        // The caller ID is sent as the target host's user ID.
        peerToPeerMessage.targetHostUserId = callerId
        peerToPeerMessage.sender = getMesageSenderInfo()
        if (conferenceSdk != null) {
            if (conferenceSdk != null) {
                conferenceSdk?.sendPeerToPeerMessage(peerToPeerMessage)
            }
        }
    }

    private fun setApiCredentials(appId: String?, authToken: String?) {
        pre.appId = appId
        pre.authToken = authToken
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setLayoutTouchListener() {
        try {
            // Reading the lateinit properties fails early when the layout is not set up yet
            mCompositeAdapter

            val onTouchListener = OnSwipeTouchListener(appContext,
                    object : OnSwipeTouchListener.GestureEventListener {
                override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                    TAG
                    return onSingleTap(event)
                }

                override fun onSwipeRight() {
                    TAG
                }

                override fun onSwipeLeft() {
                }
            })

            mVideoFrameDefault?.setOnDispatchTouchListener(onTouchListener)
            // Reading the lateinit view throws if the layout has not been built. The catch below
            // then leaves both views without a touch listener.
            mVideoFrame
            mVideoFrame.setOnDispatchTouchListener(onTouchListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setLibraryPath(libPath: String?) {
        RtcEngine.setAgoraLibPath(libPath)
    }

    private fun setSpeakerState(requestedState: Boolean) {
        conferenceSdk?.setSpeakerState(requestedState)
    }

    /**
     * conferenceSdk must already be set. Otherwise mCompositeAdapter is never assigned and reading
     * it in setAdapter throws. appContext must also be non-null. The adapter starts from an empty
     * participant list.
     */
    private fun setUpCompositeLayoutForExternal() {

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        mVideoFrame = CompositeView(appContext!!, isClientSTB)
        mVideoFrame.apply {
            setLayoutParams(params)
            setBackgroundColor(this@VidyoFragment.resources.getColor(Colors.black))
            var participantsSubject = BehaviorSubject.createDefault(ArrayList<JioParticipant>())
            if (conferenceSdk != null) {
                mCompositeAdapter = CompositeAdapter(false, participantsSubject, conferenceSdk!!)
            }
            setAdapter(mCompositeAdapter)
        }
        frameLayout.addView(mVideoFrame)
    }

}
