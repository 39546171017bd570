package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import okhttp3.ResponseBody
import org.galsavik.sdk.R
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.RoomConnectionStatusUpdate
import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.NotifyJoinCallRequest
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.participants.GuestLogin
import org.galsavik.sdk.participants.GuestLoginViewModelFactory
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.participants.PollGuestParticipantViewModel
import org.galsavik.sdk.screenShare.ScreenShareViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener, ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService,
    LifecycleObserver {

    val TAG: String = VidyoFragment::class.java.simpleName
    private var roomKey: String? = null
    private var roomPin: String? = null
    private var vPin: String? = null
    private var roomUrl: String? = null
    private var guestName: String? = null
    private var guestPhoneNo: String? = null
    var fragmentActivity: FragmentActivity? = null
    private lateinit var Params: RoomConfig
    private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
    private var historyId: String? = null
    private var joinRoomWithMeetingID = false
    private var jwtToken: String? = null
    private var roomID: String? = null
    private var lorlaNiaID: String? = null
    private lateinit var guestLoginAPIService: GuestLoginAPIService
    private var guestJWToken: String? = null

    private var hostToken: String? = null

    private var isClientHost = false
    private var isClientCoHost = false
    private var isInBreakoutRoom = false

    private var deviceName: String? = null
    private var deviceID: String? = null
    private var mediaEngine: String? = null

    private var isCameraMute = false
    private var isEarPhoneMute = false
    private var isMicMute = false
    private var isNecessarySoFilesReady = false
    /**
     * The map is empty and immutable, so these events carry no extra data.
     */
    private val analyticsDataMap = mapOf<String, String>()
    private var notifyJoinCallRetryCount = 0
    private var conferenceSdk: ConferenceSdkManager? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var showBottomPanel = false
    private lateinit var participantViewModel: ParticipantsViewModel
    private lateinit var ownerID: String
    private lateinit var agoraToken: String
    private var agoraUid = 0
    private lateinit var agoraRtmToken: String
    private var participantInAudienceMode = false
    private var isAppInBackgroundAndCameraStateChanged = false


    private var showVidyoParticipantList: Boolean? = null
    private var isRoomDetailsValid = false
    private lateinit var pollGuestParticipantViewModel: PollGuestParticipantViewModel

    lateinit var mCompositeAdapter: CompositeAdapter

    private var isRemoteShareAdded = false

    private fun notifyOnCallJoin() {
        val notifyJoinCallRequest = NotifyJoinCallRequest(historyId, guestPhoneNo)
        var call: Call<ResponseBody>? = null

        // When getApiService returns null, no request is sent and neither callback runs, so no
        // retry happens either.
        call = NetworkManager.getApiService()
            ?.notifyOnJoinCall(jwtToken, notifyJoinCallRequest)


        call?.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                retryForNotifyOnCallJoin()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only status 200 counts as success. Any other code, such as 201 or 204, takes the
                // retry path like a network failure does.
                if (response.code() == 200) {
                    if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled == true) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/notify_call_join",
                            "fetching",
                            "success",
                            analyticsDataMap
                        )
                    }
                    // A success clears the retry counter so a later failure starts counting
                    // afresh.
                    notifyJoinCallRetryCount = 0
                } else {
                    retryForNotifyOnCallJoin()
                }
            }


        })
    }

    private fun observeRemoteScreenShareState() {
        // Observing with viewLifecycleOwner ties the observer to the view. It must be called after
        // the view exists and stops delivering once the view is destroyed.
        screenShareViewModel.getRemoteScreenShareSate().observe(viewLifecycleOwner)
        {
            isRemoteShareAdded = it
        }
    }

    private lateinit var screenShareViewModel: ScreenShareViewModel

    private fun observeVirtualVideoSourceState() {
        // The share button's selected, activated and label states all follow this single flag, so
        // they cannot drift apart.
        screenShareViewModel.getVirtualVideoSourceState().observe(viewLifecycleOwner) {
            if (it) {
                getMoreOptionBinding().shareScreenLayout.isSelected = true
                getMoreOptionBinding().shareScreenLayout.isActivated = true
                getMoreOptionBinding().shareScreenText.text = getString(R.string.stop_screen_share)
            } else {
                getMoreOptionBinding().shareScreenLayout.isSelected = false
                getMoreOptionBinding().shareScreenLayout.isActivated = false
                getMoreOptionBinding().shareScreenText.text = getString(R.string.share_screen)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        // The camera is touched on backgrounding only if it is live and the native libraries are
        // ready. A camera the user muted stays muted across the round trip.
        if (!isCameraMute && isNecessarySoFilesReady) {
            isAppInBackgroundAndCameraStateChanged = true
            if (showBottomPanel && isRoomDetailsValid)
                camControl()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        // The flag is set on stop even when camControl was skipped there. The showBottomPanel and
        // isRoomDetailsValid check is repeated here so camControl runs again only under the same
        // conditions as at stop.
        if (isAppInBackgroundAndCameraStateChanged) {
            isAppInBackgroundAndCameraStateChanged = false
            if (showBottomPanel && isRoomDetailsValid) {
                switchCamera()
                switchCamera()
                camControl()
            }
        }
    }

    private fun onAudioFocusChanged(focusChange: Int) {
        when (focusChange) {
            // Losing focus, transient or not, always calls both toggles with true. Regaining focus
            // undoes them only where the user had not muted, so a user's own mute survives the
            // interruption.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {

                conferenceSdk?.toggleMicrophone(true)

                conferenceSdk?.setSpeakerState(true)
            }
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                // If the microphone call throws IllegalStateException, the speaker step below is
                // skipped for this focus change.
                try {
                    if (!isMicMute)
                        conferenceSdk?.toggleMicrophone(false)


                    if (!isEarPhoneMute) {
                        conferenceSdk?.setSpeakerState(false)

                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onFetchedPinRoomDetails(connectRoomResponse: RoomDetailsWithPinResponse) {
        roomUrl = connectRoomResponse.roomDetailsWithPin?.roomUrl
        roomKey = connectRoomResponse.roomDetailsWithPin?.roomKey
        lorlaNiaID = connectRoomResponse.roomDetailsWithPin?.lorlaniaId
        roomID = connectRoomResponse.roomDetailsWithPin?.roomId
        // ownerID, agoraToken and agoraRtmToken are lateinit, so the empty-string fallback is what
        // marks them as initialized. agoraUid falls back to 0.
        ownerID = connectRoomResponse.ownerRoomDetails?.userId ?: ""
        vPin = connectRoomResponse.roomDetailsWithPin?.vPin
        roomPin = connectRoomResponse.roomDetailsWithPin?.roomPin
        mediaEngine = connectRoomResponse.roomDetailsWithPin?.mediaEngine
        agoraToken = connectRoomResponse.agoraToken ?: ""
        agoraRtmToken = connectRoomResponse.agoraRtmToken ?: ""
        agoraUid = connectRoomResponse.agoraUid ?: 0
        isInBreakoutRoom = connectRoomResponse.isWaitingRoom ?: false
        // RoomConfig takes the host, co-host and audience flags as they are at this moment. Later
        // changes to those fields are not carried into Params.
        Params =
            RoomConfig(
                roomUrl ?: "",
                "",
                "",
                roomPin,
                agoraToken,
                roomID,
                agoraUid,
                isClientHost,
                isClientCoHost,
                isInBreakoutRoom,
                participantInAudienceMode
            )
        // With no name supplied, the guest joins as "Guest".
        if (TextUtils.isEmpty(guestName) && TextUtils.isEmpty(guestName))
            guestName = "Guest"

        // This is the only place guestLoginAPIService is assigned. onLocalParticipantJoinedRoom
        // reads it under the same joinRoomWithMeetingID flag, so this fetch must finish before the
        // local participant joins.
        if (joinRoomWithMeetingID) {
            guestLoginAPIService = GuestLoginAPIService(this)
            // The fifth argument is the four-letter text "null", not a null reference.
            guestLoginAPIService.guestLogin(
                lorlaNiaID,
                guestName,
                roomID,
                roomPin,
                "null",
                deviceName,
                hostToken,
                deviceID
            )
        }
    }

    private fun onJoinChannelSuccessCallback(uid: Int) {
        callStarted()
        setUpLocalVideoForLocalParticipant(uid)
        // The local participant is announced only when guestName is non-null. Its id and uri are
        // both the uid as text, so uid 1234 gives "1234" twice.
        guestName?.let {
            val localParticipantData =
                SdkParticipant(uid.toString(), uid.toString(), it, true)
            conferenceParticipantsManager?.onParticipantJoined(localParticipantData)
        }
    }


    private fun onLocalParticipantJoinedRoom(localParticipant: SdkParticipant) {
        lorlaNiaParticipantListener?.localParticipantJoined(localParticipant)
        if (joinRoomWithMeetingID) {
            val guestDetails = GuestLogin()
            guestDetails.lorlaNiaID = lorlaNiaID
            guestDetails.roomID = roomID
            guestDetails.roomPin = roomPin
            guestDetails.guestJWToken = guestJWToken
            guestDetails.participantURI = localParticipant.uri
            guestDetails.participantId = localParticipant.id
            guestDetails.participantName = localParticipant.name
            guestDetails.deviceId = deviceID
            // Polling starts only when the flag is exactly false; a null (never set) flag skips
            // it. The view model lives in the activity's store, so an existing instance is reused
            // and the factory arguments are not applied again.
            if (showVidyoParticipantList == false) {
                fragmentActivity?.viewModelStore?.let {
                    pollGuestParticipantViewModel =
                        ViewModelProvider(
                            it,
                            GuestLoginViewModelFactory(
                                guestLoginAPIService,
                                "connected",
                                guestDetails
                            )
                        )[PollGuestParticipantViewModel::class.java]
                    pollGuestParticipantViewModel.startPoll()
                }
            }
        }

    }

    private fun onLowerAllHandsUi() {
        getMoreOptionBinding().raiseHandLayout?.isSelected = false
        getMoreOptionBinding().raiseHandLayout?.isActivated = false
        getMoreOptionBinding().raiseHandText?.text = getString(R.string.raiseHand)
    }

    private fun onParticipantLeft(leftParticipant: SdkParticipant?) {
        leftParticipant?.let { mCompositeAdapter.removeParticipant(it) }
        lorlaNiaParticipantListener?.participantLeft(leftParticipant)
        // fragmentActivity must be set before any participant leaves, or the !! throws. The
        // preview refresh is posted to the UI thread.
        fragmentActivity!!.runOnUiThread {

            handleNoVideoPreview()

        }
    }

    private fun onParticipantLeftSpeakerMode(leftParticipant: SdkParticipant) {
        mCompositeAdapter.removeParticipant(leftParticipant)
    }

    private fun onParticipantMuteUnmuteUpdation(lorlaniaId: JioParticipant, isUnMute: Boolean) {
        onParticipationUpdationMuUnmute(lorlaniaId, isUnMute)
    }

    private fun onParticipantStatusChanged(roomConnectionStatusUpdate: RoomConnectionStatusUpdate) {
        // Events for other meetings are ignored. The id match ignores case, and a null lorlaNiaID
        // never matches because a null update id was already excluded.
        if (roomConnectionStatusUpdate.lorlaniaId != null && lorlaNiaID.equals(
                roomConnectionStatusUpdate.lorlaniaId,
                true
            )
        ) {
            when {
                roomConnectionStatusUpdate.eventType.equals("update", ignoreCase = true) -> {
                    // use the participant data sent with the update event when present,
                    // else fetch the participants list
                    roomConnectionStatusUpdate.data?.let {
                        participantViewModel.updateParticipantList(it)
                    } ?: run {
                        participantViewModel.fetchParticipantsList()
                    }
                }
                // A refresh always refetches the whole list. Event types other than update and
                // refresh do nothing.
                roomConnectionStatusUpdate.eventType.equals("refresh", ignoreCase = true) -> {
                    participantViewModel.fetchParticipantsList()
                }
            }
        }
    }

    private fun onParticipationUpdationMuUnmute(lorlaniaId: JioParticipant, isUnMute: Boolean) {
        remoteParticipantMicControl(lorlaniaId, isUnMute)
    }

    private fun rejoinChannelUi() {
        getMainLayoutBinding().statusText.visibility = View.GONE
        getMainLayoutBinding().statusText.text = "Rejoined Successfully"
    }

}
