package org.galsavik.sdk.conference.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.ConferenceChatMessage
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.conference.model.Type
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import unnamed.CallCallbacks
import unnamed.StringResources
import androidx.fragment.app.FragmentActivity

@Suppress("UNNECESSARY_SAFE_CALL", "LocalVariableName", "PropertyName", "RedundantRequireNotNullCall", "UNREACHABLE_CODE")
class VidyoFragment : Fragment(), View.OnClickListener,
    DialogInterface.OnKeyListener, IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {

    /**
     * This must be initialised before host disconnect or hand events arrive, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var participantViewModel: ParticipantsViewModel
    lateinit var mCompositeAdapter: CompositeAdapter
    var isSoFilesDownloaded: Boolean = false
    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
    private var appContext: Context? = null
    /**
     * This is set in onAttach. Until then, the posted UI updates are skipped or, where
     * force-unwrapped, throw.
     */
    private var fragmentActivity :FragmentActivity? = null
    private var isMicMute: Boolean = false
    /**
     * The set-top-box branches use this listener, so it must be set before any host event arrives.
     */
    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener
    private var guestName: String? = null
    private var isForceMuteAll = false
    private var isHandRaised: Boolean = false
    private var isClientSTB: Boolean = false
    /**
     * This flag has three states. Only true enables the participant-list handling of camera and
     * mic events.
     */
    private var showVidyoParticipantList : Boolean? = null

    override fun hostChangedParticipantAudienceStatus(
        audienceStatus: Boolean,
        participant: SdkParticipant,
        hostMobileNumber: String?,
        action: String?,
        userIdlist: String?
    ) {
        val hostChangedParticipantAudienceStatusTAG =
            "RTMClient --------> hostChangedParticipantAudienceStatus with $audienceStatus"
        // This is forwarded on every client type, with no set-top-box check.
        lorlaNiaConnectionListener.hostChangedParticipantAudienceStatus(audienceStatus, participant, hostMobileNumber, action, userIdlist)
    }

    override fun hostChangedParticipantMicStatus( micStatus: Boolean,  participant: SdkParticipant) {
        // Set-top-box clients only forward the event to the connection listener. Other clients
        // update the call screen on the activity's UI thread.
        if (isClientSTB){
            lorlaNiaConnectionListener.muteAllStatus(micStatus, participant)
        }else{
            val hostChangedParticipantMicStatusTAG =
                "RTMClient --------> hostChangedParticipantMicStatus for ${participant.id} with ${micStatus}"
            fragmentActivity?.let {
                it.runOnUiThread {
                    if (!micStatus) {
                        hideBackgroundView()
                    }
                    configUserImageForParticipants(participant.id, micStatus)
                    // A match here means the event is about the local user. Any other id updates
                    // that participant's tile.
                    if (participant.id.equals(jioParticipant.uri)) {
                        if (isAudioMuted) {
                            if (AppUtils.checkSpeakerIsOn(it)) {
                                actualFragmentBinding.ivIcLoudSpeaker.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_speaker, null))
                            }
                            // The host's mic state is applied to the local user only while the
                            // user has not changed the mic themself since the last host change.
                            if (!micStatusChangedByUserOnce){
                                isAudioMuted = micStatus
                                if (!micStatus) unMuteAudio() else muteAudio()
                            }
                        }
                    } else {
                        // No tile exists for this id when the lookup returns null, so nothing
                        // changes.
                        mCompositeAdapter.getParticipantImageViewByUri(participant.id)?.changeMicStatus(micStatus)
                    }
                }
            }
        }
    }

    override fun hostDisconnectedAll(participant: SdkParticipant) {
        lorlaNiaConnectionListener.hostDisconnectAll(participant)
    }

    override fun hostDisconnectedParticipant(participant: SdkParticipant, hostMobileNumber: String?, action: String?) {
        val hostDisconnectedParticipantTag =
            "RTMClient --------> hostDisconnectedParticipant for ${participant.id}"
        if(isClientSTB){
            // A null host number or action reaches the listener as an empty string.
            lorlaNiaConnectionListener.hostDisconnectedParticipant(participant, hostMobileNumber ?: "", action ?: "")
        }else {
            // The local participant is disconnected only when the view model already holds one.
            if (participantViewModel.localParticipant.value != null) {
                val localParticipant = participantViewModel.localParticipant.value
                participantViewModel.disconnectParticipant(localParticipant!!)
            }
            fragmentActivity?.let {
                it.runOnUiThread {
                    hideBackgroundView()
                }
            }
        }
    }

    /**
     * Only set-top-box clients react to meeting lock changes. Other clients ignore them.
     */
    override fun hostLockUnLockMeeting(lockMeetingStatus: Int, participant: SdkParticipant) {
        if(isClientSTB){
            lorlaNiaConnectionListener.hostLockUnLockMeeting(lockMeetingStatus, participant)
        }
    }

    override fun hostLoweredAllHands( participant: SdkParticipant) {
        val hostLoweredAllHandsTag = "RTMClient --------> hostLoweredAllHands for ${participant.id}"
        if(isClientSTB){
            lorlaNiaConnectionListener.hostLoweredAllHands(participant)
        }else{
            fragmentActivity?.let {
                it.runOnUiThread {
                    actualFragmentBinding.tvHandIcon.visibility = View.INVISIBLE
                    callback?.updateButtonState(CallButtonsState.Raisehand, false)
                    actualFragmentBinding.tvHandIcon.text = ""
                }
            }
            // This flag is cleared at once on the calling thread, before the posted UI update
            // runs.
            isHandRaised = false
        }
    }

    override fun hostLoweredParticipantHand(participant: SdkParticipant, targetParticipantId: String) {
        val hostLoweredParticipantHandTag =
            "RTMClient --------> hostLoweredParticipantHand for ${participant.id}"
        if(isClientSTB){
            lorlaNiaConnectionListener.hostLoweredParticipantHand(participant, targetParticipantId)
        }else{
            participantViewModel.localParticipant.value?.uri?.let {
                // This is a substring match, so any local uri that contains the target id counts
                // as the local user.
                if (it.contains(targetParticipantId)) {
                    isHandRaised = false
                    fragmentActivity?.let {
                        it.runOnUiThread {
                            actualFragmentBinding.tvHandIcon.visibility = View.INVISIBLE
                            actualFragmentBinding.tvHandIcon.text = ""
                            callback?.updateButtonState(CallButtonsState.Raisehand, false)
                        }
                    }
                }
            }
        }
    }

    override fun hostMutedParticipantCamera( videoStatus: Boolean, participant: SdkParticipant,  targetHostUserId: String, hostMobileNumber: String?,action: String?) {
        val hostMutedParticipantCameraTag =
            "RTMClient --------> hostMutedParticipantCamera for ${participant.id}"
        if(isClientSTB){
            lorlaNiaConnectionListener.showAlertToStartStopVideo(
                videoStatus,
                participant,
                targetHostUserId,
                hostMobileNumber ?: ""
            )
        }else{
            // A null showVidyoParticipantList counts as false here. An empty target id also uses
            // the other branch.
            if(showVidyoParticipantList == true && targetHostUserId.length > 0) {
                // This throws if the fragment is not attached, since fragmentActivity is set only
                // in onAttach.
                fragmentActivity!!.runOnUiThread {
                    if (AppUtils.isLocalParticipantURI(guestName!!)) {
                        if (!videoStatus) hideTvParticipant() else showTvParticipant()
                        localParticipantUri = participant.id
                    }
                    actualFragmentBinding.tvBackgroundViewAdapter.visibility = View.INVISIBLE
                    actualFragmentBinding.tvMessageInformation.visibility = View.INVISIBLE
                    actualFragmentBinding.llCameraLayout.visibility = View.GONE
                    actualFragmentBinding.LLCampusGlobalLogo.visibility = View.GONE
                    actualFragmentBinding.MPMainView.visibility = View.INVISIBLE
                    configUserImageForParticipants(participant.id, videoStatus)
                    if (AppUtils.isLocalParticipantURI(guestName!!)) {
                        callback?.updateButtonState(CallButtonsState.Camera, videoStatus)
                    }
                    if (!videoStatus) {
                        traceConference(
                            TRACE_LOG_DEBUG,
                            "hostMutedParticipantCamera --> participant ${if (isCamMuted) "unmuted" else "muted"} my camera "
                        )
                    }
                    if (!videoStatus) {
                        // localParticipantUri must be set before a remote camera-off event
                        // arrives, or this unwrap throws.
                        if (activeListener.isActiveSpeaker(participant.id) && mCompositeAdapter.getParticipantImageViewByUri(localParticipantUri!!)?.isVideoHidden() == false){
                            val entry: MutableMap.MutableEntry<String, ArrayList<String>> = activeListener.findPinnedParticipantList(targetHostUserId)
                            // The pinned list is read at index 1, so it needs at least two
                            // entries.
                            if (entry.value[1].isNotEmpty()){
                                setActiveSpeakerBorder(entry.value[1])
                            }
                            // The entry key must be a numeric string, or toInt throws
                            // NumberFormatException.
                            mCompositeAdapter.getParticipantImageViewByUri(entry.key.toInt())
                                ?.setVideoHidden(!videoStatus, audioStatus = false, if (entry.value.size > 1) entry.value[1] else "")
                        }else mCompositeAdapter.getParticipantImageViewByUri(targetHostUserId)
                            ?.setVideoHidden(!videoStatus, audioStatus = false, guestName)
                                // This removes every "<target>." from the uri. For example, with
                                // target "42", "42.abc" becomes "abc".
                                participant.uri = participant.uri.replace("$targetHostUserId.","")
                        if (!AppUtils.isLocalParticipantURI(targetHostUserId)) {
                            // The local border comes back only while local video is showing.
                            // Otherwise it is removed.
                            if (mCompositeAdapter.getParticipantImageViewByUri(localParticipantUri)?.isVideoHidden() == false) {
                                setActiveSpeakerBorder(guestName, localParticipantUri)
                            } else {
                                removeActiveSpeakerBorder(localParticipantUri)
                            }
                            startHighlightSpeaking()
                        }
                    }else{
                        mCompositeAdapter.getParticipantImageViewByUri(targetHostUserId)
                            ?.setVideoHidden(!videoStatus,
                                audioStatus = false,
                                guestName
                            )
                    }
                }
            }else{
                fragmentActivity!!.runOnUiThread {
                    Log.i(
                        TAG,
                        "SDKLoggerRT hostMutedParticipantCameraMy = videoStatus " + videoStatus
                    )
                    Log.i(
                        TAG,
                        "SDKLoggerRT hostMutedParticipantCameraMy = participant.isMuteCameraLock " + participant.micStatus
                    )
                    if ((AppUtils.isLocalParticipantURI(participant.uri))) {
                        Log.i(
                            TAG,
                            "SDKLoggerRT hostMutedParticipantCameraMy  = visible = " + videoStatus
                        )
                        if (!videoStatus) hideTvParticipant() else showTvParticipant()
                        if (videoStatus) {
                            Log.i(
                                TAG,
                                "SDKLoggerRT hostMutedParticipantCameraMy  = visible 1  = " + true
                            )
                            // The top bar changes only when the camera really changes state, so a
                            // repeated event leaves it as it is.
                            if (isCamMuted) {
                                actualFragmentBinding.tbTopBar.visibility = View.GONE
                            }
                            isCamMuted = false
                            callback?.updateButtonState(CallButtonsState.Camera, false)
                        } else {
                            if (!isCamMuted) {
                                actualFragmentBinding.tbTopBar.visibility = View.VISIBLE
                            }
                            isCamMuted = true
                            callback?.updateButtonState(CallButtonsState.Camera, true)
                        }
                        localParticipantUri = participant.id
                        layoutlocalParticipantVideoSizeLandscape(false, true)
                        layoutremoteParticipantVideoSizeLandscape(false)
                    } else {
                        Log.i(
                            TAG,
                            "SDKLoggerRT hostMutedParticipantCameraMy = setVideohidden = " + !videoStatus
                        )
                        // Any remote camera change ends spotlight mode.
                        if (isInSpotlightMode) isInSpotlightMode = !isInSpotlightMode
                        removeActiveSpeakerBorder(participant.id)
                        mCompositeAdapter.getParticipantImageViewByUri(participant.id)
                            ?.setVideoHidden(
                                !videoStatus,
                                audioStatus = false,
                                guestName
                            )
                        if ((AppUtils.isLocalParticipantURI(guestName!!))) {
                            // The camera button state is the inverse of videoStatus: video on
                            // means not muted.
                            if (videoStatus) callback?.updateButtonState(CallButtonsState.Camera, false) else callback?.updateButtonState(
                                CallButtonsState.Camera,
                                true
                            )
                        }
                    }
                    configUserImageForParticipants(participant.id, videoStatus)
                    layoutMainView(false)
                    traceConference(
                        TRACE_LOG_DEBUG,
                        "hostMutedParticipantCamera --> participant ${if (isCamMuted) "unmuted" else "muted"} my camera "
                    )
                }
            }
               }
    }

    override fun hostMutedParticipantMic(micStatus: Boolean,participant: SdkParticipant, targetHostUserId: String, hostMobileNumber: String?, action: String?) {
        val hostMutedParticipantMicStatusTAG =
            "RTMClient --------> hostMutedParticipantMic for ${participant.id}"
        if(isClientSTB) {
            lorlaNiaConnectionListener.showAlertToStartStopMic(
                micStatus,
                participant,
                targetHostUserId,
                hostMobileNumber ?: ""
            )
        }else{
            if(showVidyoParticipantList == true && targetHostUserId.length > 0) {
                fragmentActivity!!.runOnUiThread {
                    if (AppUtils.isLocalParticipantURI(guestName!!)) {
                        isMicMute = !micStatus
                        configUserImageForParticipants(participant.id, micStatus)
                        participant.uri = participant.uri.replace("$targetHostUserId.","")
                        actualFragmentBinding.ivMic.setIsMuted(isMicMute)
                        callback?.updateButtonState(CallButtonsState.Mic, isMicMute)
                        micStatusChangedByUserOnce = false
                        traceConference(
                            TRACE_LOG_DEBUG,
                            "micControl --> ${if (isMicMute) "user unmute mic" else "user mute mic"}"
                        )
                    } else {
                        mCompositeAdapter.getParticipantImageViewByUri(participant.id)
                            ?.changeMicStatus(
                                !isMicMute
                            )
                    }
                }
            }else{
                // While force mute-all is active, host mic events are ignored.
                if (!isForceMuteAll) {
                    fragmentActivity!!.runOnUiThread {
                        Log.i(
                            TAG,
                            "User talking hostMutedParticipantMic = " + participant.talking
                        )
                        Log.i(
                            TAG, "SDKLoggerRT hostMutedParticipantMic " + (micStatus == isMicMute)
                        )
                        if (AppUtils.isLocalParticipantURI(participant.uri)) {
                            actualFragmentBinding.ivMic.setIsMuted(micStatus)
                            micStatusChangedByUserOnce = false
                            // A per-participant mic change on this path clears the set-top-box
                            // flag and the mute-all popup flag.
                            isClientSTB = false
                            isMuteAllPopupHandle = false
                            // micStatus true means the mic is on, so isMicMute holds its inverse.
                            isMicMute = !micStatus
                            if (micStatus) {
                                callback?.updateButtonState(CallButtonsState.Mic, false)
                            } else {
                                callback?.updateButtonState(CallButtonsState.Mic, true)
                            }
                            // The speaker follows the mic: muted turns the speakerphone on,
                            // unmuted turns it off. Both calls need the audio manager to be
                            // initialised.
                            if (isMicMute) {
                                if (isAudioManagerInitialized) audioMgrHelper.setSpeakerPhoneOn(
                                    fragmentActivity!!
                                )
                            } else {
                                if (isAudioManagerInitialized) audioMgrHelper.setSpeakerPhoneOff(
                                    fragmentActivity!!
                                )
                            }
                        }
                        //To handle participant mic status change in lsit
                        configUserImageForParticipants(participant.id, micStatus)
                        // To Handle participant talking image
                        updateTalkingStatusInUI(participant.id, participant.talking)
                        micControl()
                        traceConference(
                            TRACE_LOG_DEBUG,
                            "hostMutedParticipantMic --> ${if (isMicMute) "mute mic" else "unmute mic"}"
                        )

                    }
                }
            }
        }
    }

    override fun hostOptionSelection() {
        // If the host option view is null, nothing is clicked.
        moreOptionBinding.llHostOption?.performClick()
    }

    override fun isLocalParticipantURI(participantUri: String?): Boolean {
        // This returns false when the manager or its local uri is null. The argument is
        // force-unwrapped only after both checks pass, so a null argument throws only then. The
        // test is a substring match.
        return conferenceParticipantsManager != null
                && conferenceParticipantsManager?.getLocalParticipantUri() != null
                && conferenceParticipantsManager?.getLocalParticipantUri()!!.contains(
            participantUri!!
        )

    }

    fun muteAll() {
        val message =
            ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL").apply {
                targetParticipantName = guestName
                event = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ" + "@" + "STOP"
            }
        // The mute-all event is sent on the channel with a "@STOP" suffix. After that, the local
        // mute flag is reset and micControl is run again.
        sendChannelMessage("CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ" + "@" + "STOP", null,null)
        isMicMute = false
        micControl()
        context?.let { CustomView.ShowShortToast(it,getString(StringResources.mic_mute_all_participants) ) }
    }

    override fun onActiveSpeaker(activeSpeaker: Int) {

        val onActiveSpeakerTag = "onActiveSpeaker = $activeSpeaker"
        // The numeric speaker id fills both the id and uri fields. The object only tells the
        // adapter which tile is loudest.
        val localParicipant = SdkParticipant(
            activeSpeaker.toString(),
            activeSpeaker.toString(),
            "Jordan",
            true ,
            Type.NONE
        )
        mCompositeAdapter.setLoudestParticipant(localParicipant)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        // The host context must be a FragmentActivity, or this cast throws ClassCastException.
        fragmentActivity = context as FragmentActivity

        // The app-id request starts each time the fragment attaches.
        makeApiCallToGetAgoraAppID()

    }

    fun onBackPressed() {
        // Back press never leaves directly. It opens the disconnect confirmation.
        alertDilogueCallDisconnect(false)
    }
}
