package org.galsavik.sdk.conference.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.agora.rtc.RtcEngine
import java.io.File
import java.util.HashMap
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import unnamed.IdResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService,
    LifecycleObserver {
    private var agoraAppID: String? = null
    private var isClientHost = false
    private var isClientCoHost = false
    private var showParticipantIcon: Boolean? = null
    private var showVidyoParticipantList: Boolean? = null
    private var meetingID: String? = null
    private var guestPhoneNo: String? = null
    private var guestName: String? = null
    private var showBottomPanel = false
    private var showMoreOptionIcon = false
    private var showAudioOnlyMode = false
    private var showScreenShare = false
    private var shareDetailsIcon = false
    private var joinMeetingSushilFinanace = false
    private var joinRoomWithMeetingID: Boolean = false
    private var hostToken: String? = null
    private var historyId: String? = null
    private var jwtToken: String? = null
    private var meetingPin: String? = null
    private var isClientSTB: Boolean = false
    private var showChatIcon = false
    private lateinit var chatIconImageView: ImageView
    private lateinit var chatTextView: TextView
    private var appContext: Context? = null
    private lateinit var ownerID: String
    private lateinit var oldRemoteParticipantSharingScreen : SdkParticipant
    private var agoraScreenShareUserID : Int = 0
    private var deviceID: String? = null
    private var deviceName: String? = null
    private var isAudioVideoConfigurable: Boolean = false
    var fragmentActivity: FragmentActivity? = null
    private var handRaised: Boolean = false
    private var isHandRaised: Boolean = false
    private var isInBreakoutRoom: Boolean = false
    private var clientMicStatus = true
    private var clientCamStatus = true
    private var participantInAudienceMode = false
    private lateinit var participantViewModel : ParticipantsViewModel
    private var isPipModeEnabled = false
    private var appId: String? = null
    private var authToken: String? = null
    private val raisedHandMap: HashMap<String,String> = HashMap()
    private lateinit var lorlaNiaConnectionListener : LorlaNiaConnectionListener
    private lateinit var preferenceHelper: PreferenceHelper
    private var callHasStarted = false
    private lateinit var frameLayout: FrameLayout
    lateinit var mCompositeAdapter: CompositeAdapter
    private var screenShareFlagForClient = false
    private var chatTitleName: String = ""

    override fun onUserJoined(agoraScreenShareID: Int) {
        // The listener hears about every joined uid, including screen-share streams, before the
        // share check below.
        lorlaNiaConnectionListener.onRemoteParticipantJoined(agoraScreenShareID)
        val joinedMessage = "onUserJoined = $agoraScreenShareID"
        // The uid string serves as both the id and the uri of the participant.
        val sdkParticipant = SdkParticipant(agoraScreenShareID.toString(),agoraScreenShareID.toString(), "")
        var screenShareUserId = agoraScreenShareID
        val isScreenShare = isScreenShareForAgora(screenShareUserId)
        val meetingMessage = "Printing meeting ID " +  meetingID + " and agoraScreenShareID " + screenShareUserId
        // The share path needs a non-empty meetingID, and meetingID is only set when joining with
        // a meeting ID. Without one, a share uid is added as an ordinary remote participant.
        if(isScreenShare && !meetingID.isNullOrEmpty()){
            val shareMessage = "ScreenShareFlow Started with agoraScreenShareID " + screenShareUserId
            screenShareUserId = agoraScreenShareID
            agoraScreenShareUserID = screenShareUserId
            // STB clients only record the share uid here, so onUserOffline can still match it
            // later.
            if(isClientSTB == false)
                handleWindowShareEventForAgoraSdk()
        }else{
            mCompositeAdapter.addRemoteParticipant(sdkParticipant)
            return
        }
    }

    fun onUserLeaveHint() {
        fragmentActivity?.runOnUiThread {
        }
    }

    override fun onUserOffline(uid: Int, resaon: Int) {
        // Reason 2: the user left speaker mode
        if(resaon==2){
            onParticipantLeftSpeakerMode(SdkParticipant(uid.toString(),uid.toString()))
            return
        }

        lorlaNiaConnectionListener.onRemoteParticipantLeft(uid)
        val offlineMessage = "onUserOffline = $uid"

        val shareUserMessage = "agoraScreenShareUserID = $agoraScreenShareUserID and uid = $uid"
        val shareFlagMessage = "screenShareFlagForClient = $screenShareFlagForClient"
        // The screen-share uid is checked before the generic leave so that a share stream going
        // away only removes the share view. The early return keeps it from also being reported
        // through onParticipantLeft.
        if(agoraScreenShareUserID==uid){
            if(isClientSTB == false)
                onRemoteWindowShareRemoved()
            else
                onRemoteWindowShareRemovedForExternalClient()
            return
        }else if(agoraScreenShareUserID != uid && uid.toString().length == 10 && screenShareFlagForClient == true){
            mCompositeAdapter.removeRemoteWindowShare(oldRemoteParticipantSharingScreen)
            return
        }else{
            onParticipantLeft(SdkParticipant(uid.toString(),uid.toString(),""))
        }
    }


    override fun onVideoFrameClicked() {
        // Taps on the video are ignored until the call has started.
        if (callHasStarted) hideShowEntirePanel()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This throws if the fragment is not attached to an activity.
        preferenceHelper = PreferenceHelper.getInstance(activity!!.applicationContext)
        viewLifecycleOwner.lifecycle.addObserver(this)

        frameLayout = mainLayoutBinding.viewVideo
        chatIconImageView = view.findViewById(IdResources.control_chat)
        if (arguments != null) {
            joinMeetingSushilFinanace = requireArguments().getBoolean("JoinMeetingSushilFinanace")
            joinRoomWithMeetingID = requireArguments().getBoolean("JoinMeetingWithPin")
            showParticipantIcon = requireArguments().getBoolean("ParticipantIcon")
            showVidyoParticipantList = requireArguments().getBoolean("ParticipantList")
            // Bottom panel icons and audio-only mode default to shown when the key is absent.
            showBottomPanel = requireArguments().getBoolean("ShowBottomPanelIcons",true)
            showAudioOnlyMode = requireArguments().getBoolean("AudioOnlyMode", true)
            showScreenShare = requireArguments().getBoolean("ScreenShare", false)
            shareDetailsIcon = requireArguments().getBoolean("ShareDetails", false)
            hostToken = requireArguments().getString("hostToken", null)
            handRaised = requireArguments().getBoolean("handRaised", false)
            isClientSTB = requireArguments().getBoolean("IsSTB",false)
            isInBreakoutRoom = requireArguments().getBoolean("BreakOutRoom",false)
            isClientHost = requireArguments().getBoolean("isHost",false)
            isClientCoHost = requireArguments().getBoolean("isCoHost",false)
            // The current field value is the default, so missing keys leave the mic and camera on.
            clientMicStatus = requireArguments().getBoolean("MicStatus",clientMicStatus)
            clientCamStatus = requireArguments().getBoolean("CamStatus",clientCamStatus)
            participantInAudienceMode = requireArguments().getBoolean("isParticipantInAudienceMode",false)
            isPipModeEnabled = requireArguments().getBoolean("isPipWindowRequired",false)
            agoraAppID = requireArguments().getString("AgoraAppId","")
            deviceID = HelperUtility.getDeviceId(appContext)
            deviceName = HelperUtility.getDeviceName()
            chatTitleName = requireArguments().getString("CHAT", "CHAT")

            showChatIcon = requireArguments().getBoolean("chatIcon")

            showMoreOptionIcon = requireArguments().getBoolean("isMoreOptionRequiredOnBottomBar")
            isAudioVideoConfigurable = requireArguments().getBoolean("isRecordingNeeded",false)

            // A non-empty hostToken makes the client host whatever "isHost" says. A null or empty
            // token leaves the "isHost" value in place.
            if (requireArguments().getString("hostToken") != null)
                if (requireArguments().getString("hostToken")!!.isNotEmpty())
                    isClientHost = true

            // This must run before the joinRoomWithMeetingID branch below, because it forces that
            // flag on. chatTextView is only assigned here, so reading it on any other path throws
            // UninitializedPropertyAccessException.
            if (joinMeetingSushilFinanace) {
                chatTextView = view.findViewById(IdResources.text_control_chat)
                chatTextView.visibility = View.GONE
                chatIconImageView.visibility = View.GONE
                joinRoomWithMeetingID = true
            }

            // The two credential pairs are exclusive: either meeting ID and pin, or history ID and
            // JWT. The other pair stays null.
            if (joinRoomWithMeetingID) {
                meetingID = requireArguments().getString("MeetingID")
                meetingPin = requireArguments().getString("MeetingPin")
            } else {
                historyId = requireArguments().getString("HistoryId")
                jwtToken = requireArguments().getString("JWTToken")
            }
            guestPhoneNo = requireArguments().getString("PhoneNo")
            guestName = requireArguments().getString("GuestName")

            if (requireArguments().containsKey("appId")) {
                appId = requireArguments().getString("appId")
            }
            if (requireArguments().containsKey("authToken")) {
                authToken = requireArguments().getString("authToken")
            }

            // Only the empty string stops the setup. An absent key leaves the value null, which is
            // not equal to "" and so reaches the setters.
            if (appId != "" && authToken != "") {
                pre.setAppId(appId)
                pre.setAuthToken(authToken)
            } else {
                Toast.makeText(
                    requireContext(),
                    "You can't proceed further without AppId and AuthToken.",
                    Toast.LENGTH_LONG
                ).show()
                // finish() does not end this method, so the native library path step below still
                // runs. With no fragmentActivity, nothing is closed.
                fragmentActivity?.finish()
            }
        } else {
            forceCloseOnBundleNotAvailable()
        }

        // After a download, the engine is pointed at the native libraries in the private "SDK"
        // directory for the primary ABI, e.g. ".../app_SDK/libs/arm64-v8a". A null dir would
        // produce a path starting with "null".
        if (pre.isSoFilesDownloaded()) {
            val dir: File? = requireContext().getDir("SDK", 0)
            RtcEngine.setAgoraLibPath(dir?.absolutePath + "/libs/" + Build.CPU_ABI)
        }
    }

    override fun participantDeclinedCameraRequest(sdkParticipant: SdkParticipant, requestId:String?, requestTag:String?) {
        val declinedMessage = "RTMClient --------> participantDeclinedCameraRequest for " + sdkParticipant.id
        val localParticipant = participantViewModel.localParticipant.value
        // Only a host or co-host reacts. A null local participant counts as neither.
        if (localParticipant?.isCoHostParticipant() == true || localParticipant?.isHostParticipant() == true) {
            fragmentActivity?.runOnUiThread {
            }
        }
    }

    override fun participantDeclinedMicRequest(
        sdkParticipant: SdkParticipant,
        requestId: String?,
        requestTag: String?
    ) {
        val declinedMessage = "RTMClient --------> participantDeclinedMicRequest for ${sdkParticipant.id} and ownder ID = $ownerID"
        val localParticipant = participantViewModel.localParticipant.value
        if ( localParticipant?.isCoHostParticipant() == true || localParticipant?.isHostParticipant() == true) {
            fragmentActivity?.runOnUiThread {
            }
            // The adapter is updated only when the local participant is host or co-host.
            mCompositeAdapter.onParticipantDeclinedToChangeMicStatus(sdkParticipant.uri)
        }
    }

    override fun participantLoweredHandEvent(sdkParticipant: SdkParticipant) {
        val loweredMessage = "RTMClient --------> participantLoweredHandEvent for ${sdkParticipant.id}"
        // Only STB clients forward hand raise and lower events to the connection listener.
        if (isClientSTB == true)
            lorlaNiaConnectionListener.participantRaiseHand(sdkParticipant, false)
        isHandRaised = false
        fragmentActivity?.runOnUiThread {
        }
        // Removing an id that never raised its hand does nothing.
        raisedHandMap.remove(sdkParticipant.id)

    }

    override fun participantRaisedHandEvent(sdkParticipant: SdkParticipant) {
        val raisedMessage = "RTMClient --------> participantRaisedHandEvent for ${sdkParticipant.id}"
        if (isClientSTB == true)
            lorlaNiaConnectionListener.participantRaiseHand(sdkParticipant, true)
        // A repeated raise event keeps the name first stored for that id.
        if(!raisedHandMap.containsKey(sdkParticipant.id)) {
            raisedHandMap[sdkParticipant.id] = sdkParticipant.name
        }
        fragmentActivity?.runOnUiThread {
            val localParticipant = participantViewModel.localParticipant.value
            if(localParticipant?.isCoHostParticipant() == true || localParticipant?.isHostParticipant() == true) {
            }
        }
    }

    override fun participantStartCalling(message: ConferenceMessage) {
        val callingMessage = "RTMClient --------> participantStartCalling with message - ${message.message}"
    }

}
