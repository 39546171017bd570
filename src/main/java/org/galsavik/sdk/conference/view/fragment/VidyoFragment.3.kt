package org.galsavik.sdk.conference.view.fragment

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Rational
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmClient
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.CreateRoomRequestWithPin
import org.galsavik.sdk.network.models.RoomDetailsTokenResponse
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.AgoraMessageClientCallback
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import retrofit2.Call
import unnamed.ApiCallback
import unnamed.ApiResponse
import unnamed.CallCallbacks
import androidx.lifecycle.MutableLiveData
import unnamed.StringResources
import androidx.fragment.app.FragmentActivity

@Suppress("DEPRECATION")
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {

    val TAG: String =VidyoFragment::class.java.simpleName
    private var guestName: String? = null
    private var conferenceSdk: ConferenceSdkManager? = null
    private var isClientSTB: Boolean = false
    internal var endCallDialog: ProgressAnimDialog? = null
    internal var fragmentActivity: FragmentActivity? = null
    private var isCameraMute: Boolean = false
    private var isMicMute: Boolean = false
    private var appContext: Context? = null
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var mediaEngine: String? = null
    private var progressDialog: ProgressAnimDialog? = null
    private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null
    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener

    /**
     * Read-only and always empty here. The same map is attached to every analytics event.
     */
    private val analyticsDataMap: Map<String,String> = mutableMapOf()
    private val isDisconnectedFromVidyo: MutableLiveData<Boolean> = MutableLiveData()
    private var isAudioOnlyMode: Boolean = false

    private lateinit var participantViewModel : ParticipantsViewModel

    private var showVidyoParticipantList: Boolean? = null

    private var isForceMuteAll: Boolean = false

    private var handler: Handler? = null

    private lateinit var agoraEngineSDKEventHandler: AgoraEngineSDKEventHandler
    private lateinit var rtcEngine: RtcEngine

    // RTM client
    private lateinit var rtmClient: RtmClient
    private lateinit var agoraMessageClientCallback: AgoraMessageClientCallback

    private fun closeCamera() {

        // In audio-only mode isCameraMute is left unchanged, but the camera UI is still switched
        // to the stopped state.
        if(!isAudioOnlyMode){
            isCameraMute = true
        }
        getMainLayoutBinding().controls.cameraButton.isSelected = true
        getMainLayoutBinding().controls.cameraButton.isActivated = true
        getMainLayoutBinding().controls.cameraLabel.text = getString(StringResources.start_video)
        getMainLayoutBinding().placeholder?.placeholderImage?.visibility = View.INVISIBLE
        getMainLayoutBinding().placeholder?.placeholderImage?.alpha = 0.5f

        getMoreOptionBinding().cameraOption.isEnabled = false
        getMoreOptionBinding().cameraOption.alpha = 0.5f

        handleNoVideoPreview()
        guestName?.let { stopVideo(it) }

        if(showVidyoParticipantList == true) {
            // Captured once so the chat message below carries the userId. If no local participant
            // exists, the userId is null.
            val localParticipant = (participantViewModel.getLocalParticipant().value)
            if (participantViewModel.getLocalParticipant().value != null) {
                // The hard-mute flag decides whether the camera status or the video mute state is
                // updated.
                if (!participantViewModel.cameraHardMuteStatus) {
                    participantViewModel.updateCameraStatus(participantViewModel.getLocalParticipant().value!!, false)
                }
                else{
                    participantViewModel.videoMuteUnMute(participantViewModel.getLocalParticipant().value!!, false)
                }
            }
            isAgoraMediaEngine()
            conferenceSdk?.sendVideoChatMessageForCamera(guestName, "",
                "",
                "",
                false,localParticipant?.userId
            )
        }

        // Applies only to non-Agora engines outside audio-only mode.
        if(!mediaEngine.equals("agora", ignoreCase = true)
            && !isAudioOnlyMode){
            // The `!!` throws if the manager or its list is null. Initials are shown only when the
            // local user is the sole participant.
            if(conferenceParticipantsManager?.getAllParticipantsList()?.size!! == 1) {
                handleNameInitialsVisibility(true)
            }
        }
    }

    private fun closeMeeting() {
        clearDBDataOfChat()
        // The chat DB is cleared at once, but the flag reset and the disconnect run 1500 ms later.
        // If handler is null, neither of them runs.
        handler?.postDelayed(
            {
                LorlaNiaSdkManager.getInstance()?.callInProgress = false

                // An empty observer tied to this fragment's lifecycle is attached before
                // disConnectFromRoom() posts true to the holder.
                isDisconnectedFromVidyo.observe(this) { }

                disConnectFromRoom(false)
            }, 1500)
    }

    private fun createRtcEngine(agoraAppId: String) {

        // With an empty app ID, no engine is created and rtcEngine stays uninitialized. Any later
        // access to it throws UninitializedPropertyAccessException.
        if (agoraAppId.isNotEmpty()) {

                // The engine and its handler are assigned only after this 100 ms main-thread
                // delay. Until then the lateinit fields must not be read.
                Handler(Looper.getMainLooper()).postDelayed({
                    agoraEngineSDKEventHandler = AgoraEngineSDKEventHandler(this)
                    rtcEngine = RtcEngine.create(context, agoraAppId, agoraEngineSDKEventHandler)
                    rtcEngine.setChannelProfile(1)
                    // Volume reports come every 200 ms, smoothed over 3, with local voice
                    // detection on.
                    rtcEngine.enableAudioVolumeIndication(200, 3, true)
                    rtcEngine.setDefaultAudioRoutetoSpeakerphone(true)
                    startAgoraCall()
                }, 100)

        }
        else{
            Toast.makeText(context, "Oops, something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    private fun createRtmClient(agoraAppSignKey: String) {
        if (agoraAppSignKey.isNotEmpty()) {
            // agoraMessageClientCallback is lateinit and must be set before this call, or it
            // throws.
            rtmClient = RtmClient.createInstance(appContext, agoraAppSignKey, agoraMessageClientCallback)
            conferenceSdk?.startMessagingService()
        } else {
            Toast.makeText(context, "Oops, something went wrong - RTMClient", Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun disConnectFromRoom(forced: Boolean) {
        conferenceSdk?.let {
            // A forced disconnect does not post true while an SDK instance exists. With no SDK,
            // true is always posted.
            if (!forced) {
                isDisconnectedFromVidyo.postValue(true)
            }
            it.disconnectFromRoom()

            // STB clients release resources here. endVidyoCall() also keeps the activity open for
            // STB.
            if(isClientSTB){
                clearResources()
            }

        } ?: run {
            isDisconnectedFromVidyo.postValue(true)
        }
    }

    private fun dismissWaitingToConnectDialog() {
        // Cleared after dismissing, so repeated calls do nothing.
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    private fun enableControlButton(){
        getMainLayoutBinding().controlButtons.visibility = View.VISIBLE
    }

    private fun endVideoCall(fragmentActivity: Activity) {
        // Nothing happens when guestName is null.
        guestName?.let { it1 ->
            conferenceSdk?.endVideoCall(
                fragmentActivity,
                it1
            )
        }
    }

    internal fun endVidyoCall() {

        // Dismissed only if it is currently showing.
        endCallDialog?.let {
            if(it.isShowing) endCallDialog?.dismiss()
        }

        // The listener is notified before resources are cleared and the activity is finished.
        lorlaNiaConnectionListener.onLocalLeftRoom()
        clearResources()
        // Non-STB clients close the hosting activity after leaving. STB clients keep it.
        if (fragmentActivity != null && !isClientSTB) {
            fragmentActivity!!.finish()
        }
    }

    private fun enterInPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getMainLayoutBinding().placeholder?.root?.visibility = View.GONE
            getMainLayoutBinding().controls.root.visibility = View.GONE
            // Portrait 9:16 window. PictureInPictureParams requires API 26, hence the version
            // check.
            val aspectRatio = Rational(9, 16);
            val pictureInPictureParams =
                PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio)
                    .build()

            activity?.enterPictureInPictureMode(pictureInPictureParams)
        } else {
            // ** Android earlier version doesn't support picture-in-picture mode
            handleToastMessages(
                "ShowShortToast",
                "Device doesn't support Picture In Picture mode."
            )
        }
    }

    private fun fetchRoomDetailsFromPin(pin : String, roomID: String, apiKey:String){
        val requestModel = CreateRoomRequestWithPin(pin, roomID, apiKey)
        // The device's ANDROID_ID is sent with the PIN request. `context!!` throws if the fragment
        // is detached.
        NetworkManager.getApiService()?.getRoomDetails(Settings.Secure.getString(
            context!!.contentResolver,
            Settings.Secure.ANDROID_ID
        ), requestModel)?.enqueue(object : ApiCallback<RoomDetailsWithPinResponse> {
            override fun onFailure(call: Call<RoomDetailsWithPinResponse>, t: Throwable) {
                retryForCallDetails()
            }

            override fun onResponse(
                call: Call<RoomDetailsWithPinResponse>,
                response: ApiResponse<RoomDetailsWithPinResponse>
            ) {
                val responseData = response.body()

                // Only HTTP 200 with a body counts as success. Any other code, including other 2xx
                // codes, or a null body triggers a retry.
                if (response.code() == 200 && responseData != null) {

                    if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
                        DiagnosticsUtility.getInstance().trackEvent("Video_Screen/room_details", "fetching", "success", analyticsDataMap)
                    }


                    onFetchedPinRoomDetails(responseData)
                }
                else {
                    retryForCallDetails()
                }
            }
        })

    }

    private fun fetchRoomDetailsFromToken(token: String, roomId:String) {
        NetworkManager.getApiService()?.getCallDetails(token, roomId)?.enqueue(object : ApiCallback<RoomDetailsTokenResponse> {
            override fun onFailure(call: Call<RoomDetailsTokenResponse>, t: Throwable) {
                retryForCallDetails()
            }

            override fun onResponse(
                call: Call<RoomDetailsTokenResponse>,
                response: ApiResponse<RoomDetailsTokenResponse>
            ) {
                val responseData = response.body()

                if (response.code() == 200 && responseData != null) {

                    if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
                        DiagnosticsUtility.getInstance().trackEvent("Video_Screen/room_details", "fetching", "success", analyticsDataMap)
                    }

                    // Stored in the field before loadRoomDetailsFromResponse() runs.
                    roomDetailsTokenBasedResponse = responseData
                    loadRoomDetailsFromResponse()
                }
                else {
                    retryForCallDetails()
                }
            }
        })
    }

    private fun fetchingRoomDetailsFailed() {

        if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
            DiagnosticsUtility.getInstance().trackEvent("Video_Screen/room_details", "fetching", "failure", analyticsDataMap)
        }

        // `!!` throws if fragmentActivity is null. The error dialog is built on the UI thread.
        if (!fragmentActivity!!.isFinishing) {
            fragmentActivity!!.runOnUiThread {
                val message = getString(StringResources.error_room_details)
                val button = getString(StringResources.sso_button_ok)
                showRoomDetailsErrorDialog(message, button)
            }
        }
    }


    private fun forceCloseOnBundleNotAvailable() {
        Toast.makeText(fragmentActivity, " Bundle is EMPTY", Toast.LENGTH_SHORT).show()
        fragmentActivity?.finish()
    }

    companion object {

        // Applies a host's mute-all or unmute-all request to the local participant
        private fun forceAudioMuteStatusChanged(
            sdkParticipant: SdkParticipant,
            fragment: VidyoFragment,
            isMicMuteForLocalParticipant: Boolean
        ) = fragment.let {
            // Requests whose sender ID is the local participant are ignored, so only another
            // participant (the host) can force the local mic state.
            if (!it.isLocalParticipantURI(sdkParticipant.id)) {
                if (isMicMuteForLocalParticipant) {
                    // A repeated mute-all is applied only once: while isForceMuteAll is true,
                    // later mute requests change nothing. Unmute requests are applied every time.
                    if (!it.isForceMuteAll) {
                        it.isForceMuteAll = true
                        it.isMicMute = false
                        it.micControl()
                        val message =
                            it.getString(
                                StringResources.host_force_mute_all_mic,
                                it.showHostNameInMessage(sdkParticipant.name)
                            )
                        it.handleToastMessages(
                            "ShowShortToastForeground", message
                        )
                        it.getMainLayoutBinding().controls.micLabel.text =
                            it.getString(StringResources.audio_unmute)
                        it.getMainLayoutBinding().controls.micButton.isSelected = true
                        it.getMainLayoutBinding().controls.micButton.isActivated = true
                    }
                } else {
                    it.isForceMuteAll = false
                    it.isMicMute = true
                    it.micControl()
                    val message = it.getString(
                        StringResources.host_force_unmute_all,
                        it.showHostNameInMessage(sdkParticipant.name)
                    )
                    it.handleToastMessages(
                        "ShowToast",
                        message
                    )

                }
            }
        }
    }
}
