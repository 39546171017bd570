package org.galsavik.meet.conference.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vidyo.VidyoClient.Connector.Connector
import java.util.HashMap

import org.galsavik.meet.analytics.DiagnosticsUtility
import org.galsavik.meet.common.customview.CustomView
import org.galsavik.meet.common.customview.ProgressAnimDialog
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.meet.conference.listeners.IVideoFrameListener
import org.galsavik.meet.conference.model.ConferenceChatMessage
import org.galsavik.meet.network.GuestLoginAPIService
import org.galsavik.meet.network.models.RoomDetailsTokenResponse
import org.galsavik.meet.participants.ParticipantListAdapter
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.meet.participants.PollGuestParticipantViewModel
import org.galsavik.meet.screenShare.ScreenShareViewModel
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.meet.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import unnamed.SingleLiveEvent

class VidyoFragment : Fragment(),
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    Connector.IConnect,
    ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener,
    Connector.IRegisterReconnectEventListener,
    GuestLoginAPIService.GuestLoginAPIResponseListener {

    private val TAG: String = this::class.java.simpleName

    internal var activity: AppCompatActivity? = null

    private val CONSECUTIVE_CALL_END_INTERVAL_MS = (1500)
    private var callHasStarted: Boolean = false
    private var vidyoConnector: Connector? = null

    private var progressDialog: ProgressAnimDialog? = null
    internal var endCallDialog: ProgressAnimDialog? = null
    private var alertDialog: AlertDialog? = null
    private var audioBottomSheetDialog: BottomSheetDialog? = null

    private val gson = Gson()
    private val analyticsDataMap = HashMap<String, String>()
    private var isMicMute: Boolean = false
    private var isCameraMute: Boolean = false
    private var isEarPhoneMute: Boolean = false

    private var appContext: Context? = null

    private var roomPin: String? = null
    private var roomKey: String? = null

    private var screenShareTextView: TextView? = null

    private var mParticipantDialog: Dialog? = null

    private var participantCloseDialog: TextView? = null
    private var participantText: TextView? = null


    private var selfMuteToggle: LinearLayout? = null
    private var selfViewImageView: ImageView? = null
    private var selfViewTextView: TextView? = null

    private var isSelfMuteCamera: Boolean = false

    private var screenShareImageView: ImageView? = null

    private var speakerText: TextView? = null

    private var audioOnlyModeLayout: LinearLayout? = null
    private var audioOnlyMessageLayout: ConstraintLayout? = null

    private var audioOnlyImageView: ImageView? = null

    private val isDisconnectedFromVidyo = SingleLiveEvent<Boolean>()
    private var fetchRoomDetailsRetryCount: Int = 0

    private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null
    private var roomDetailsErorDialog: AlertDialog? = null

    private var showBottomPanel: Boolean = true

    private var showAudioOnlyMode: Boolean = true

    private var showScreenShare: Boolean = true

    private var mainLLayout: FrameLayout? = null
    private var isPinch: Boolean = true

    private var moreBottomSheetDialog: BottomSheetDialog? = null
    private var switchCameraImageView: ImageView? = null
    private var audioTextView: TextView? = null

    private var isAudioOnlyMode: Boolean = false

    private var isRemoteShareAdded: Boolean = false

    internal var audioSheetView: View? = null
    private var audioSpeakerView: ImageView? = null
    private var audioDeviceView: ImageView? = null
    internal lateinit var audioManager: AudioManager
    internal var isHeadSetConnected: Boolean = false
    private var audioSpeakerSelectedView: ImageView? = null
    private var audioDeviceSelectedView: ImageView? = null
    private var audioDeviceStateReceiver: AudioDeviceStateReceiver? = null
    private var isSpeakerOn: Boolean = true
    internal var isAlreadyClosing: Boolean = false
    private var lastUserEndCallTime: Long = 0
    private var audioOffSelectedView: ImageView? = null
    private var audioOffView: ImageView? = null
    private var noVideoPreview: View? = null

    private var startTime: Long = 0
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Only full and transient focus changes are handled; any other focus code, such as a duck
     * request, leaves the mic and speaker as they are.
     */
    private val onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    // On regaining focus, each device is un-muted only if the user had not muted
                    // it, so isMicMute and isEarPhoneMute decide what comes back.
                    AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                        // Only this branch catches IllegalStateException from the connector; it is
                        // logged and the un-mute is not retried.
                        try {
                            vidyoConnector?.run {
                                if (!isMicMute) {
                                    setMicrophonePrivacy(false)
                                }
                                if (!isEarPhoneMute) {
                                    setSpeakerPrivacy(false)
                                }
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                    // Losing focus always mutes both mic and speaker, whatever the user's own mute
                    // state, so that state survives for the regain branch.
                    AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        vidyoConnector?.run {
                            setMicrophonePrivacy(true)
                            setSpeakerPrivacy(true)
                        }
                    }
                }
            }
        }

    private fun alertDilogueCallDisconnect(
        msgTitle: String,
        msgDesc: String,
        positiveText: String,
        isNormalHost: Boolean
    ) {

        val boundsMainWindowRect =
            Rect()
        val window: android.view.Window? =
            activity?.window
        window?.decorView?.getWindowVisibleDisplayFrame(
            boundsMainWindowRect
        )
        // No dialog is built or shown while appContext is null.
        val dialog: Dialog? = appContext?.let {
            CustomView.endCallDialog(
                it,
                false,
                isNormalHost,
                object : CustomView.EndCallClickedListener {
                    override fun onLeaveMeeting() {
                        Log.e(TAG, "leaveMeeting: ")
                        // Duration is in whole seconds; integer division truncates, so 90 900 ms
                        // gives 90. startTime stays 0 until callStarted runs, and then this value
                        // is seconds since the epoch.
                        val mEndTime = System.currentTimeMillis()
                        val duration = (mEndTime - startTime) / 1000
                        analyticsDataMap["duration"] = duration.toString()
                        // The event is tracked only when the SDK instance exists and has analytics
                        // enabled.
                        LorlaNiaSdkManager.getInstance()?.let {
                            if (it.isAnalyticsEnabled()) {
                                DiagnosticsUtility.getInstance().trackEvent(
                                    "Video_Screen/leave_room",
                                    "clicked",
                                    "",
                                    analyticsDataMap
                                )
                            }
                        }
                        // The "RoomDisconnected" event goes out as JSON on the public chat before
                        // closeMeeting(). If vidyoConnector is null nothing is sent, but the
                        // meeting still closes.
                        val data = ConferenceChatMessage(
                            "PublicChat",
                            "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
                        )
                        data.targetParticipantName = guestName
                        data.event = "RoomDisconnected"
                        vidyoConnector?.sendChatMessage(gson.toJson(data, ConferenceChatMessage::class.java))
                        closeMeeting()
                    }

                    // This path sends no analytics and no chat event; it only closes the meeting.
                    override fun onEndEveryoneClicked() {
                        Log.e(TAG, "onEndCallClicked: ")
                        closeMeeting()
                    }

                    // Only endCallDialog is dismissed here; the dialog built by CustomView is left
                    // to its own cancel handling.
                    override fun onCancel() {
                        if (endCallDialog != null && endCallDialog!!.isShowing) {
                            endCallDialog!!.dismiss()
                        }
                    }
                })
        }
        dialog?.setCancelable(true)
        dialog?.show()
    }

    private fun alertLockRoom(message: String, buttonText: String) {
        // The positive button dismisses the progress dialog, then this dialog, then closes the
        // meeting, in that order.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog?.dismiss()
                    }
                    Log.e(TAG, "leaveMeeting: ")
                    dialog.dismiss()
                    closeMeeting()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    if (endCallDialog != null && endCallDialog!!.isShowing) {
                        endCallDialog!!.dismiss()
                    }
                }
            }
        }
        val boundsMainWindowRect =
            Rect()
        // Needs an attached fragment; activity and appContext are dereferenced with !! and throw
        // if either is null.
        val window: android.view.Window = activity!!.window
        window.decorView.getWindowVisibleDisplayFrame(
            boundsMainWindowRect
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(appContext!!)
        // runOnUiThread runs the block at once on the main thread and posts it otherwise. This
        // lets callers on other threads use this method, but alertDialog is only assigned once the
        // block has run.
        activity?.runOnUiThread {
            alertDialog =
                builder.setMessage(message).setPositiveButton(buttonText, dialogClickListener)
                    .setCancelable(false).show()
        }
    }

    private var conferenceParticipantsManager: ConferenceParticipantsManager? = null

    private var mainContainer: RelativeLayout? = null


    private var participantListAdapter: ParticipantListAdapter? = null
    private var participantsRecyclerView: RecyclerView? = null
    private var participantViewModel: ParticipantViewModel? = null
    private var pollGuestParticipantViewModel: PollGuestParticipantViewModel? = null


    private var groupDetails: Group? = null
    private var flipBtn: LinearLayout? = null


    private var controlCallingBtnLL: ConstraintLayout? = null

    private var participantIcon: TextView? = null

    private var shareDetailsIcon = false
    private var isFront = true
    private var roomID: String? = null

    private var showParticipantIcon: Boolean? = false
    private var showVidyoParticipantList: Boolean? = false

    private var isOwner: Boolean? = true
    private var jwtToken: String? = null
    private var vPin: String? = null
    lateinit var screenShareViewModel: ScreenShareViewModel
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    private var historyId: String? = null
    private var inflaterView: View? = null

    private var guestPhoneNo: String? = null
    private var guestName: String? = null
    private var roomUrl: String? = null

    private var vidyoFrameLayout: FrameLayout? = null

    private var vidyoManager: VidyoManager? = null

    private var guestLoginAPIService: GuestLoginAPIService? = null
    private var guestJWToken: String? = null
    private var guestLoginStatus: String? = null
    private var mConnectionStatusText: TextView? = null

    private var micText: TextView? = null
    private var micToggle: ImageView? = null
    private var micText2: TextView? = null
    private var micToggle2: ImageView? = null

    private var recorderText: TextView? = null
    private var recorderToggle: ImageView? = null
    private var recorderText2: TextView? = null
    private var recorderToggle2: ImageView? = null

    private var voiceToggle: ImageView? = null

    private var controlMoreToggle: ImageView? = null

    private var endToggle: ImageView? = null
    private var endToggle2: ImageView? = null

    private var controlMainBtnLL: ConstraintLayout? = null

    private var shareDetails: LinearLayout? = null

    private var raiseHandLayout: LinearLayout? = null
    private var raiseHandImageView: ImageView? = null
    private var raiseHandText: TextView? = null

    private var deviceID: String? = null
    private var deviceName: String? = null

    private var isHandRaised: Boolean = false

    private var screenShareLayout: LinearLayout? = null
    private var notifyJoinCallRetryCount: Int = 0
    private var joinRoomWithMeetingID: Boolean = false
    private var meetingID: String? = null
    private var meetingPin: String? = null
    private var lorlaNiaID: String? = null
    private var isPhoneCallInProgress: Boolean = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Connectivity loss closes the screen only while joining. Once callHasStarted is true, going
     * offline is ignored here.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isConnected = internetCheck(context)
            Log.d(TAG, "Internet Available = ${internetCheck(context)}")
            if (!isConnected && !callHasStarted) {
                forceCloseOnInternetNotAvailable()
            }
        }
    }

    private var connectivityReceiver: ConnectivityReceiver? = null

    private var bandWidthMonitorTimer: CountDownTimer? = null
    private val MAX_VIDEO_TILES = 4
    private var countDownLayoutTimer: CountDownTimer? = null
    private var callReceiver: CallReceiver? = null

    /**
     * Marks the point the join completed; startTime set here is the base for the leave-duration
     * analytics.
     */
    private fun callStarted() {
        startTime = System.currentTimeMillis()
        if (showBottomPanel) {
            enableControlButton()
        }

        // Set before the progress dialog goes, so a connectivity drop from now on no longer
        // force-closes the screen.
        callHasStarted = true
        // The dialog is also nulled so a later check sees no pending join progress.
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
        LorlaNiaSdkManager.getInstance()?.setCallInProgress(true)
        // A join by meeting ID reports meetingPin and meetingID instead of the token and history
        // id, and skips the join notification and recording start.
        if (!joinRoomWithMeetingID) {
            lorlaNiaConnectionListener?.onJoinedRoom(jwtToken, historyId)
            notifyOnCallJoin()
            startRecording()
        } else {
            lorlaNiaConnectionListener?.onJoinedRoom(meetingPin, meetingID)
        }

        // Audio setup runs after the call is marked in progress, so volume and the audio dialog
        // reflect the live call.
        inCallVolume()
        updateAudioDialog()
        hideShowEntirePanel()
    }

}
