package org.galsavik.meet.conference.view.fragment

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vidyo.VidyoClient.Connector.Connector
import org.galsavik.meet.R
import org.galsavik.meet.common.Utilities.HelperUtility
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.conference.model.ConferenceChatMessage
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.participants.JioParticipant
import org.galsavik.meet.participants.ParticipantListAdapter
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager

/**
 * Call screen for a Vidyo conference. It handles taps for mic, audio route, camera, end call,
 * invitations, participants, sharing and raise hand, and takes connector and participant
 * callbacks.
 */
class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener, Connector.IConnect, ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener, Connector.IRegisterReconnectEventListener, GuestLoginAPIService.GuestLoginAPIResponseListener {
    /**
     * Minimum gap in milliseconds between two accepted end-call taps.
     */
    private val CONSECUTIVE_CALL_END_INTERVAL_MS: Int
    private var isFront: Boolean = true
    private var isMicMute: Boolean = false
    /**
     * Hides only the local preview. It is separate from isCameraMute, which blocks this toggle
     * while set.
     */
    private var isSelfMuteCamera: Boolean = false
    private var isCameraMute: Boolean = false

    private var isRemoteShareAdded: Boolean =
        false//This flag will true if remote has start share and it is tracks in vidyo

    private var isHandRaised: Boolean = false
    private var isAudioOnlyMode: Boolean = false
    internal var isHeadSetConnected: Boolean = false
    private lateinit var participantViewModel: ParticipantViewModel

    // Kept as a plain field so it does not clash with Fragment.getActivity()
    @JvmField
    internal var activity: AppCompatActivity? = null
    private var appContext: Context? = null
    private var audioBottomSheetDialog: BottomSheetDialog? = null
    private var audioDeviceSelectedView: ImageView? = null
    private var audioOffSelectedView: ImageView? = null
    private var audioOnlyMessageLayout: ConstraintLayout? = null
    private var audioSpeakerSelectedView: ImageView? = null
    private var audioTextView: TextView? = null
    private var callHasStarted: Boolean = false
    private var guestName: String? = null
    private var historyId: String? = null
    private var isEarPhoneMute: Boolean = false
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    private var joinRoomWithMeetingID: Boolean = false
    private var jwtToken: String? = null
    /**
     * Zero means no end-call tap has been accepted yet.
     */
    private var lastUserEndCallTime: Long = 0L
    private var mParticipantDialog: Dialog? = null
    private var meetingID: String? = null
    private var meetingPin: String? = null
    private var micText: TextView? = null
    private var micText2: TextView? = null
    private var micToggle: ImageView? = null
    private var micToggle2: ImageView? = null
    private var moreBottomSheetDialog: BottomSheetDialog? = null
    private var participantCloseDialog: TextView? = null
    private var participantIcon: TextView? = null
    private var participantListAdapter: ParticipantListAdapter? = null
    private var participantText: TextView? = null
    private var participantsRecyclerView: RecyclerView? = null
    private var raiseHandImageView: ImageView? = null
    private var raiseHandText: TextView? = null
    private var selfViewImageView: ImageView? = null
    private var selfViewTextView: TextView? = null
    private var shareDetails: LinearLayout? = null
    private var switchCameraImageView: ImageView? = null
    private var vidyoConnector: Connector? = null
    private var isSpeakerOn: Boolean = false
    /**
     * Nullable; callers compare with == true, so null behaves as false.
     */
    private var showVidyoParticipantList: Boolean? = false
    /**
     * Passed to the participant adapter with !!, so it must not be null when the list opens.
     */
    private var isOwner: Boolean? = false


    /**
     * Single click handler for every control, dispatched by view id. Ids not listed are ignored.
     */
    @TargetApi(19)
    override fun onClick(view: View) {

        when (view.id) {
            R.id.view_mask -> {

                onVideoFrameClicked()
            }

            R.id.view_noVideo -> {

                onVideoFrameClicked()
            }

            R.id.control_mic1, R.id.control_mic2, R.id.control_text_mic2 -> {

                // The labels name the action the next tap performs, so unmuting shows the mute
                // text. With a null guestName only the UI and flag change.
                if (isMicMute) {
                    isMicMute = false
                    micText?.text = getString(R.string.audio_mute)
                    micText2?.text = getString(R.string.audio_mute)
                    micToggle?.setImageResource(R.drawable.ic_mic_unmute_btn)
                    micToggle2?.setImageResource(R.drawable.ic_mic_unmute_btn)
                    guestName?.let {
                        micMuteUnmute(it, isMicMute)
                    }
                } else {
                    isMicMute = true
                    micText?.text = getString(R.string.audio_unmute)
                    micText2?.text = getString(R.string.audio_unmute)
                    micToggle?.setImageResource(R.drawable.ic_mic_mute)
                    micToggle2?.setImageResource(R.drawable.ic_mic_mute)
                    guestName?.let {
                        micMuteUnmute(it, isMicMute)
                    }
                }
            }
            R.id.control_voice1 -> {
                // updateAudioDialog runs even when the sheet is null or already showing.
                if (audioBottomSheetDialog != null) {
                    if (!audioBottomSheetDialog!!.isShowing) {
                        audioBottomSheetDialog?.show()
                    }
                }
                updateAudioDialog()
            }

            R.id.bottom_sheet_audio_device -> {
                // The row's current label decides the flags, matched case-insensitively. A label
                // matching neither string leaves isSpeakerOn and isHeadSetConnected as they were.
                if (audioTextView?.text.toString()
                        .equals(resources.getString(R.string.audio_device), true)
                ) {
                    isSpeakerOn = false
                }
                if (audioTextView?.text.toString()
                        .equals(resources.getString(R.string.audio_headset), true)
                ) {
                    isHeadSetConnected = true
                }
                audioDeviceSelectedView?.visibility = View.VISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                isEarPhoneMute = false
                setSpeakerState(false)
                inCallVolume()
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog!!.isShowing) {
                        audioBottomSheetDialog!!.dismiss()
                    }
                }
            }

            R.id.bottom_sheet_audio_speaker -> {
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.VISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                isEarPhoneMute = false
                isSpeakerOn = true
                isHeadSetConnected = false
                setSpeakerState(false)
                inCallVolume()
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog!!.isShowing) {
                        audioBottomSheetDialog!!.dismiss()
                    }
                }
            }

            R.id.bottom_sheet_audio_off -> {
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.VISIBLE
                isEarPhoneMute = true
                isHeadSetConnected = false
                // Only the off choice passes true, and it skips inCallVolume.
                setSpeakerState(true)
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog!!.isShowing) {
                        audioBottomSheetDialog!!.dismiss()
                    }
                }
            }

            R.id.control_end1, R.id.control_end2 -> {
                // Debounces the end-call buttons. The first tap always opens the confirm dialog.
                // Later taps count only once more than CONSECUTIVE_CALL_END_INTERVAL_MS has passed
                // since the last accepted tap. For example, a second tap 400 ms later is dropped
                // whenever the interval is above 400 ms.
                if (lastUserEndCallTime == 0L || System.currentTimeMillis() - lastUserEndCallTime > CONSECUTIVE_CALL_END_INTERVAL_MS) {
                    alertDilogueCallDisconnect(
                        getString(R.string.end_conference),
                        getString(R.string.logout_yes),
                        getString(R.string.logout_no),
                        false
                    )
                    // Only accepted taps are stamped, so ignored taps do not push the window
                    // further out.
                    lastUserEndCallTime = System.currentTimeMillis()

                }

            }

            R.id.mainLinearLayout -> {
                // Before the call has started, or while the activity is finishing, taps on the
                // main layout do nothing.
                if (activity != null && !activity!!.isFinishing && callHasStarted) {
                    hideShowEntirePanel()
                    return
                }

            }

            R.id.control_recorder1, R.id.recorder_label -> {
                camControl()
            }

            R.id.control_recorder2, R.id.control_text_recorder2-> {
                camControl()
            }
            // isFront is flipped after each switch, so it tracks the camera now in use and picks
            // the button icon.
            R.id.control_flipCamBtn -> {
                if (isFront) {
                    switchCamera()
                    isFront = false
                    switchCameraImageView?.setImageResource(R.drawable.ic_cam_switch_selected_btn)
                } else {
                    switchCamera()
                    isFront = true
                    switchCameraImageView?.setImageResource(R.drawable.ic_cam_switch_btn)
                }
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
            }
            R.id.control_mute_selfView -> {
                // Self view can only be toggled while the camera itself is on. muteSelfView gets
                // the value from before the flip. The more sheet is dismissed even when the toggle
                // is skipped.
                if (!isCameraMute) {
                    if (isSelfMuteCamera) {
                        muteSelfView(isSelfMuteCamera)
                        isSelfMuteCamera = false
                        selfViewImageView?.setImageResource(R.drawable.ic_selfmute_disable_btn)
                        selfViewTextView?.text = getString(R.string.hide_self_view)
                    } else {
                        muteSelfView(isSelfMuteCamera)
                        isSelfMuteCamera = true
                        selfViewImageView?.setImageResource(R.drawable.ic_selfmute_enable_btn)
                        selfViewTextView?.text = getString(R.string.show_self_view)
                    }
                    handleNoVideoPreview()
                }
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
            }

            R.id.control_more -> {

                if (moreBottomSheetDialog != null) {
                    if (!moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.show()
                    }
                }

            }

            R.id.shareDetails -> {

                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
                // Joining by meeting ID shares the ID and pin. Otherwise the history ID and token
                // are shared. appContext must be set.
                if (joinRoomWithMeetingID) {
                    HelperUtility.sendInvitation(
                        appContext!!,
                        meetingID,
                        meetingPin,
                        joinRoomWithMeetingID
                    )
                } else {
                    HelperUtility.sendInvitation(
                        appContext!!,
                        historyId,
                        jwtToken,
                        joinRoomWithMeetingID
                    )
                }
            }
            R.id.participantIcon -> {
                // Null counts as false here. A fresh dialog, layout manager and adapter are built
                // on every tap. The list is populated before the adapter is attached, and
                // attaching is posted so it runs after the shown dialog's view is queued. activity
                // and isOwner must be non-null here or the !! throws.
                if(showVidyoParticipantList == true) {
                    mParticipantDialog =
                        Dialog(appContext!!, R.style.FullScreenDialogStyle)
                    mParticipantDialog?.setContentView(R.layout.participant_main_layout_new)
                    mParticipantDialog?.setCancelable(true)
                    this.participantText = mParticipantDialog!!.findViewById(R.id.participant_text)
                    this.participantsRecyclerView = mParticipantDialog!!.findViewById(R.id.participantRecyclerView)
                    participantCloseDialog =
                        mParticipantDialog!!.findViewById(R.id.closeParticipantsDialog)
                    participantCloseDialog?.setOnClickListener(this)

                    if (participantsRecyclerView != null) {
                        participantsRecyclerView?.layoutManager = LinearLayoutManager(appContext!!)
                    }
                    participantsRecyclerView?.itemAnimator = null
                    participantListAdapter = ParticipantListAdapter(activity!!, isOwner!!)
                    mParticipantDialog!!.show()


                    populateVidyoParticipantList()

                    participantsRecyclerView?.post {
                        participantsRecyclerView?.adapter =  participantListAdapter
                    }
                }else{
                    // With the built-in list off, the host app handles the tap.
                    lorlaNiaConnectionListener?.onParticipantListIconClicked()
                }
            }

            R.id.audioOnlyMode -> {
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
                // The mode functions are left to update isAudioOnlyMode; this branch only chooses
                // between them.
                if (isAudioOnlyMode) {
                    switchOffAudioOnlyMode()
                } else {
                    switchToAudioOnlyMode()
                }
            }


            R.id.audioOnlyMessageLayout -> {
                hideShowEntirePanel()

            }

            R.id.shareScreen -> {
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
                // Both observers are started before isRemoteShareAdded is read. While a remote
                // share is tracked, local sharing is not started and the ongoing-share dialog is
                // shown instead.
                observeRemoteScreenShareState()
                observeVirtualVideoSourceState()
                if (isRemoteShareAdded) {
                    showOnGoingScreenShareDialog()
                } else {
                    lorlaNiaScreenShareListener?.onShareScreen()
                }

            }

            R.id.raiseHand -> {
                // Raise hand is only active when the built-in participant list is enabled. The
                // state goes out as a JSON chat message whose event is RaiseHand or LowerHand.
                if(showVidyoParticipantList == true) {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog!!.isShowing) {
                            moreBottomSheetDialog?.dismiss()
                        }
                    }
                    var message = ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL")
                    if (!isHandRaised) {
                        raiseHandImageView?.isSelected = true
                        raiseHandImageView?.isActivated = true
                        isHandRaised = true
                        raiseHandText?.text = getString(R.string.lowerHand)
                        message.targetParticipantName = guestName
                        message.event = "RaiseHand"
                        vidyoConnector?.sendChatMessage(VidyoManager.gson.toJson(message, ConferenceChatMessage::class.java))

                    } else {
                        raiseHandImageView?.isSelected = false
                        raiseHandImageView?.isActivated = false
                        isHandRaised = false
                        raiseHandText?.text = getString(R.string.raiseHand)
                        message.targetParticipantName = guestName
                        message.event = "LowerHand"
                        vidyoConnector?.sendChatMessage(VidyoManager.gson.toJson(message, ConferenceChatMessage::class.java))

                    }
                    // The local participant is updated only once the view model holds one. The
                    // chat message has already been sent either way.
                    if(participantViewModel.localParticipant.value!= null) {
                        participantViewModel.localRaiseHandState(
                            participantViewModel.localParticipant.value as JioParticipant,
                            isHandRaised
                        )
                    }
                }
            }
            R.id.closeParticipantsDialog -> {
                // This view only exists inside mParticipantDialog and gets its listener there, so
                // the dialog has been created by the time this runs.
                mParticipantDialog!!.dismiss()

            }
        }
    }
}
