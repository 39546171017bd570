package org.galsavik.sdk.conference.view.fragment

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantDialogFragment
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import unnamed.CallCallbacks
import unnamed.DrawableIds
import unnamed.IdResources
import unnamed.StringResources
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Call screen fragment; onClick routes each control by view id, and most options close the
 * more-options sheet before acting.
 */
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService, CallCallbacks {

    internal val TAG = VidyoFragment::class.java.simpleName
    private var appContext: Context? = null
    private var audioBottomSheetDialog: BottomSheetDialog? = null
    private var moreBottomSheetDialog: BottomSheetDialog? = null
    internal var fragmentActivity: FragmentActivity? = null
    internal lateinit var mCompositeAdapter: CompositeAdapter
    private var isForceMuteAll = false

    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null

    private lateinit var participantViewModel: ParticipantsViewModel

    private var callHasStarted = false
    private var isEarPhoneMute = false
    private var isHeadSetConnected = false

    private var isFront = true
    private var isSpeakerOn = true

    private var lastUserEndCallTime: Long = 0
    private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener
    private var isClientHost = false
    private var isHideSelfView = false
    private var isCameraMute = false
    private var isAudioOnlyMode = false
    private var isHandRaised = false
    private var isRemoteShareAdded = false

    private var lorlaNiaID: String? = null
    private var hostToken: String? = null
    private var historyId: String? = null
    private var jwtToken: String? = null
    private var meetingID: String? = null
    private var meetingPin: String? = null
    private var joinRoomWithMeetingID = false
    private var showVidyoParticipantList: Boolean? = null

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onClick(view: View) {
        when (view.id) {
            IdResources.view_noVideo -> {
                onVideoFrameClicked()
            }
            IdResources.control_mic1 -> {
                micControl()
            }
            IdResources.control_voice1 -> {
                // The sheet is shown only if not already showing, and updateAudioDialog runs even
                // when the sheet is null.
                if (audioBottomSheetDialog != null) {
                    if (!(audioBottomSheetDialog?.isShowing)!!) audioBottomSheetDialog?.show()
                }
                updateAudioDialog()
            }
            IdResources.bottom_sheet_audio_device -> {
                // The label is read before the route is reset below. The headset flag is set only
                // when the label matches the headset string; otherwise it keeps its earlier value.
                if (getAudioOptionsBinding()?.deviceLabel?.text.toString()
                        .equals(resources.getString(StringResources.audio_device), ignoreCase = true)
                ) {
                    isSpeakerOn = false
                }
                if (getAudioOptionsBinding()?.deviceLabel?.text.toString()
                        .equals(resources.getString(StringResources.audio_headset), ignoreCase = true)
                ) {
                    isHeadSetConnected = true
                }
                // Each audio branch leaves exactly one of the three check marks visible, matching
                // the chosen route.
                getAudioOptionsBinding()?.deviceCheck?.visibility = View.VISIBLE
                getAudioOptionsBinding()?.speakerCheck?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.offCheck?.visibility = View.INVISIBLE
                isEarPhoneMute = false
                // The device and speaker branches pass false; only the off branch passes true,
                // together with isEarPhoneMute = true.
                setSpeakerState(false)
                isSpeakerOn = false
                inCallVolume()
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog?.isShowing!!) audioBottomSheetDialog?.dismiss()
                }
            }
            IdResources.bottom_sheet_audio_speaker -> {
                getAudioOptionsBinding()?.deviceCheck?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.speakerCheck?.visibility = View.VISIBLE
                getAudioOptionsBinding()?.offCheck?.visibility = View.INVISIBLE
                isEarPhoneMute = false
                isSpeakerOn = true
                isHeadSetConnected = false
                setSpeakerState(false)
                inCallVolume()
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog?.isShowing!!) audioBottomSheetDialog?.dismiss()
                }
            }
            // This branch skips inCallVolume and leaves isSpeakerOn unchanged.
            IdResources.bottom_sheet_audio_off -> {
                getAudioOptionsBinding()?.deviceCheck?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.speakerCheck?.visibility = View.INVISIBLE
                getAudioOptionsBinding()?.offCheck?.visibility = View.VISIBLE
                isEarPhoneMute = true
                isHeadSetConnected = false
                setSpeakerState(true)
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog?.isShowing!!) audioBottomSheetDialog?.dismiss()
                }

            }
            IdResources.control_end1 -> {
                // Ignore repeated taps within 1.5 seconds
                lastUserEndCallTime.let {
                    // Worked example: the first tap always passes because the timestamp starts at
                    // 0. A tap at 10000 ms opens the dialog, a tap at 11200 ms (1200 ms later) is
                    // dropped, and a tap at 11600 ms (1600 > 1500) opens it again.
                    if (it == 0L || System.currentTimeMillis() - it > 1500L) {
                        alertDilogueCallDisconnect(false)
                        // The timestamp is refreshed only when the dialog is opened, so dropped
                        // taps do not extend the window.
                        lastUserEndCallTime = System.currentTimeMillis()
                    }
                }
            }
            IdResources.mainLinearLayout -> {
                val activity = fragmentActivity
                // The panel toggles only once the call has started and while the activity is not
                // finishing.
                if (activity != null && !activity.isFinishing && callHasStarted) {
                    hideShowEntirePanel()
                }
            }
            IdResources.control_flipCamBtn -> {
                // isFront starts true and is flipped after every switchCamera, so it follows the
                // active camera only if every switch goes through here.
                if (isFront) {
                    switchCamera()
                    isFront = false
                } else {
                    switchCamera()
                    isFront = true
                }
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                }
            }

            IdResources.control_mute_selfView -> {
                // While the camera is muted the self-view toggle is ignored, but the sheet is
                // still dismissed.
                if (!isCameraMute) {
                    if (isHideSelfView) {
                        // muteSelfView gets the flag's value from before it is flipped.
                        muteSelfView(isHideSelfView)
                        isHideSelfView = false
                        // Showing the self view again also turns the local camera back on in the
                        // adapter.
                        if (!mCompositeAdapter.enableLocalCamera) {
                            mCompositeAdapter.enableLocalCamera = true
                        }
                        getMoreOptionBinding().control_mute_selfView.setImageResource(DrawableIds.ic_selfmute_disable_btn)
                        getMoreOptionBinding().control_mute_selfView_text.text = getString(StringResources.hide_self_view)
                    } else {
                        muteSelfView(isHideSelfView)
                        isHideSelfView = true
                        getMoreOptionBinding().control_mute_selfView.setImageResource(DrawableIds.ic_selfmute_enable_btn)
                        getMoreOptionBinding().control_mute_selfView_text.text = getString(StringResources.show_self_view)
                    }
                    // This runs after the flag update, so the preview reflects the new state.
                    handleNoVideoPreview()
                }
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                }
            }

            IdResources.control_more -> {
                if (moreBottomSheetDialog != null) {
                    if (!(moreBottomSheetDialog?.isShowing)!!) moreBottomSheetDialog?.show()
                }
            }
            IdResources.control_recorder1, IdResources.recorder_label -> {
               camControl()
            }
            IdResources.shareDetails -> {
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                }
                // The id and credential pair put in the invitation depends on
                // joinRoomWithMeetingID, and the flag is passed along as well.
                if (joinRoomWithMeetingID) {
                    HelperUtility.sendInvitation(appContext!!, meetingID, meetingPin,joinRoomWithMeetingID)
                } else {
                    HelperUtility.sendInvitation(appContext!!, historyId, jwtToken,joinRoomWithMeetingID)
                }
            }
            IdResources.participantIcon,
            IdResources.control_participant -> {
                // Only an explicit true opens the built-in list; null or false hands the tap to
                // the connection listener.
                if (showVidyoParticipantList == true) {
                    val fm = fragmentManager
                    fm?.let { it1 ->
                        lorlaNiaID?.let {
                            ParticipantDialogFragment.newInstance(
                                appContext!!,
                                fragmentActivity!!,
                                participantViewModel,
                                this,
                                this,
                                it,
                                hostToken, isForceMuteAll
                            ).show(
                                it1, TAG
                            )
                        }
                    }
                } else {
                    lorlaNiaConnectionListener.onParticipantListIconClicked()
                }
            }
            IdResources.audioOnlyMode -> {
                if (isAudioOnlyMode) {
                    switchOffAudioOnlyMode()
                } else {
                    switchToAudioOnlyMode()
                }
            }
            IdResources.audioOnlyMessageLayout -> {
                // Unlike the main layout, this toggles without checking call or activity state.
                hideShowEntirePanel()
            }
            IdResources.raise_hand -> {
                // Raise hand does nothing at all unless showVidyoParticipantList is true.
                if (showVidyoParticipantList == true) {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                    }
                    if (!isHandRaised) {
                        getMoreOptionBinding().raiseHandLayout?.isSelected = true
                        getMoreOptionBinding().raiseHandLayout?.isActivated = true
                        isHandRaised = true
                        participantViewModel.localParticipant.value?.let { participantViewModel.raiseHand(it) }
                        val message = getString(StringResources.raise_hand_notif_your_hand_raised)
                        handleToastMessages("ShowToastWithHandIcon", message)
                        getMoreOptionBinding().raiseHandText?.text = getString(StringResources.lowerHand)
                        // The channel message is sent only when raising; lowering sends none.
                        sendChannelMessage("QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE", null, null)
                    } else {
                        getMoreOptionBinding().raiseHandLayout?.isSelected = false
                        getMoreOptionBinding().raiseHandLayout?.isActivated = false
                        isHandRaised = false
                        getMoreOptionBinding().raiseHandText?.text = getString(StringResources.raiseHand)
                        participantViewModel.localParticipant.value?.let { participantViewModel.lowerHand(it) }
                    }
                    // This runs after either branch with the new flag; it is skipped when there is
                    // no local participant.
                    participantViewModel.localParticipant.value?.let {
                        participantViewModel.localRaiseHandState(
                            it,
                            isHandRaised
                        )
                    }
                }
            }
            IdResources.shareScreen -> {
                // On the Agora engine the share toggles directly; otherwise the state observers
                // are registered before deciding.
                if (isAgoraMediaEngine()) {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                    }
                    toggleScreenShare()
                } else {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                    }
                    observeRemoteScreenShareState()
                    observeVirtualVideoSourceState()
                    // If a remote share is already active, the ongoing-share dialog is shown
                    // instead of asking the listener to start one.
                    if (isRemoteShareAdded) {
                        showOnGoingScreenShareDialog()
                    } else {
                            lorlaNiaScreenShareListener?.onShareScreen()
                    }

                }
            }

            IdResources.btnRecording -> {
                // For non-hosts this tap does nothing.
                if (isClientHost) {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                    }
                }
            }

            IdResources.control_chat -> {
                // The observer is tied to this fragment's lifecycle, and only a response with
                // status "active" is handled.
                participantViewModel.getChatDetails(lorlaNiaID!!, "").observe(this) {
                    if (it?.status == "active") {
                        getChatDetailsResponse(it)
                    }
                }
                getPre().getAccountType()
            }
            IdResources.control_pip -> {
                enterInPipMode()
            }
        }
    }
}
