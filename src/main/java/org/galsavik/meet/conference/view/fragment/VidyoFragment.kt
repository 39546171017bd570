/*
 * Runs a guest video conference screen on the Vidyo connector. It reads the join arguments,
 * fetches room details over the network by meeting ID and PIN or by history ID and token, builds
 * the connector, joins the room as a guest and drives the in-call controls. Control passes from
 * onViewCreated through a fetch method to loadFinalData, loadData, joinVidyoRoom and
 * connectToVidyoRoom, and the connector's onSuccess then runs callStarted on the UI thread. Mute,
 * speaker, headset and phone-call flags are shared fields read by inCallVolume, updateAudioDialog,
 * the audio focus listener and the broadcast receivers, so each flag change is followed by calls
 * that re-apply routing and refresh the views. Leaving goes through closeMeeting, which waits for
 * isDisconnectedFromVidyo before finishing the activity, and onDestroy releases audio focus, the
 * receivers and the connector.
 */
package org.galsavik.meet.conference.view.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.vidyo.VidyoClient.Connector.Connector
import com.vidyo.VidyoClient.Connector.ConnectorPkg
import com.vidyo.VidyoClient.Endpoint.Participant
import java.io.File
import java.util.Date
import java.util.HashMap
import okhttp3.ResponseBody
import org.galsavik.meet.R
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.meet.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.ConferenceChatMessage
import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse
import org.galsavik.sdk.conference.view.activity.PhonecallReceiver
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.CreateRoomRequestWithPin
import org.galsavik.meet.network.models.NotifyJoinCallRequest
import org.galsavik.sdk.network.models.RoomDetailsTokenResponse
import org.galsavik.sdk.network.models.OldStartRecordingRequest
import org.galsavik.sdk.participants.GuestLogin
import org.galsavik.sdk.participants.GuestLoginViewModelFactory
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.meet.participants.ParticipantListAdapter
import org.galsavik.meet.participants.ParticipantViewModel
import org.galsavik.sdk.participants.PollGuestParticipantViewModel
import org.galsavik.sdk.screenShare.ScreenShareViewModel
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.meet.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import unnamed.SingleLiveEvent

/**
 * Implements the connector's connect and reconnect callbacks, the participant manager and
 * video-frame callbacks, the guest login response, click handling and dialog key handling. The
 * connector, ConferenceParticipantsManager and GuestLoginAPIService therefore all call back into
 * this one instance, and some of those calls can arrive off the main thread, which is why many
 * handlers post their view work through runOnUiThread.
 */
class VidyoFragment : Fragment(),
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    Connector.IConnect,
    ConferenceParticipantsManager.ParticipantsManagerListener, IVideoFrameListener,
    Connector.IRegisterReconnectEventListener,
    GuestLoginAPIService.GuestLoginAPIResponseListener {

    private val TAG: String = this::class.java.simpleName

    /**
     * Set in onAttach by casting the attached context, so attaching to a context that is not an
     * AppCompatActivity throws there. Many methods below dereference it with !! and expect
     * onAttach to have run first.
     */
    internal var activity: AppCompatActivity? = null

    /**
     * Minimum gap in milliseconds between two end-call taps that both open the confirm dialog.
     * With a first tap at 10 000 ms, a tap at 10 800 ms is ignored because 800 is not over 1500,
     * and a tap at 11 600 ms opens the dialog again.
     */
    private val CONSECUTIVE_CALL_END_INTERVAL_MS = (1500)
    /**
     * Set to true only in callStarted and not reset anywhere in this class. It gates audio focus
     * handling, pausing and resuming the camera, panel toggling, and the connectivity receiver,
     * which force-closes only while this is still false.
     */
    private var callHasStarted: Boolean = false
    /**
     * Built once by initializeVidyoConnect, which returns early when it is already set. onDestroy
     * disables it and sets it back to null, so callbacks that arrive later find it null and skip
     * their connector calls.
     */
    private var vidyoConnector: Connector? = null

    /**
     * Loading dialog shown by showWaitingConnectToClassDialog while room details load and the
     * connection runs. callStarted dismisses it and clears the field, and the error dialogs
     * dismiss it when their button is pressed.
     */
    private var progressDialog: ProgressAnimDialog? = null
    /**
     * Filled only by initiateEndCallDialog. The cancel and negative handlers of the other dialogs
     * dismiss it when it is showing, and endVidyoCall does the same before finishing the activity.
     */
    internal var endCallDialog: ProgressAnimDialog? = null
    private var alertDialog: AlertDialog? = null
    private var audioBottomSheetDialog: BottomSheetDialog? = null

    private val gson = Gson()
    /**
     * A single map that is passed with every analytics event. Keys such as roomKey, MeetingID,
     * HistoryId, PhoneNo, duration and reason are added as the call progresses, so later events
     * also carry the keys that earlier steps added.
     */
    private val analyticsDataMap = HashMap<String, String?>()
    /**
     * These three flags hold the user's own mute choices. The audio focus listener,
     * checkForAudioFocus, resumeCall and CallReceiver read them, so they lift microphone or
     * speaker privacy only where the user had not muted it.
     */
    private var isMicMute: Boolean = false
    private var isCameraMute: Boolean = false
    /**
     * Set to true by the audio-off option of the audio sheet and to false by the device and
     * speaker options. When true, updateAudioDialog shows the "audio off" state whatever the
     * speaker and headset flags say.
     */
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

    /**
     * True while the local self view is hidden. openCamera passes it to startVideo, resetCam picks
     * showPreview from it, and handleNoVideoPreview shows the placeholder when it is true and the
     * user is alone in the room.
     */
    private var isSelfMuteCamera: Boolean = false

    private var screenShareImageView: ImageView? = null

    private var speakerText: TextView? = null

    private var audioOnlyModeLayout: LinearLayout? = null
    private var audioOnlyMessageLayout: ConstraintLayout? = null

    private var audioOnlyImageView: ImageView? = null

    /**
     * A value of true means the connector is no longer connected. joinVidyoRoom sets it to false,
     * disConnectFromVidyoRoom and onDisconnected set it to true, and closeMeeting observes it to
     * finish the screen.
     */
    private val isDisconnectedFromVidyo = SingleLiveEvent<Boolean>()
    /**
     * Counts the room-details retries made by retryForCallDetails, which stops at 3. It is not
     * reset after a successful fetch.
     */
    private var fetchRoomDetailsRetryCount: Int = 0

    private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null
    private var roomDetailsErorDialog: AlertDialog? = null

    /**
     * Read from the "ShowBottomPanelIcons" argument, which defaults to true. When false, loadData
     * builds no control bar or bottom sheets, and callStarted does not switch the calling controls
     * to the main ones.
     */
    private var showBottomPanel: Boolean = true

    /**
     * Read from the "AudioOnlyMode" argument, which defaults to true. When it is false,
     * initiateMoreBottomWindow hides the audio-only item.
     */
    private var showAudioOnlyMode: Boolean = true

    /**
     * The "ScreenShare" argument is read with a default of false in onViewCreated, so this field's
     * initial true holds only when no arguments bundle is present.
     */
    private var showScreenShare: Boolean = true

    private var mainLLayout: FrameLayout? = null
    /**
     * True means the control panel is hidden and the next toggle shows it. hideShowEntirePanel
     * flips it, the hide timer and onConfigurationChanged set it back to true. Starting from true,
     * the first toggle (run by callStarted) shows the panel and sets this to false.
     */
    private var isPinch: Boolean = true

    private var moreBottomSheetDialog: BottomSheetDialog? = null
    private var switchCameraImageView: ImageView? = null
    private var audioTextView: TextView? = null

    /**
     * While true, camera toggles are refused with a toast, and closeCamera leaves isCameraMute
     * unchanged so the user's own camera choice survives a switch back.
     */
    private var isAudioOnlyMode: Boolean = false

    /**
     * Mirrors screenShareViewModel.remoteScreenShareSate through observeRemoteScreenShareState.
     * When it is true, the share-screen item shows a notice dialog instead of starting a local
     * share.
     */
    private var isRemoteShareAdded: Boolean = false

    internal var audioSheetView: View? = null
    private var audioSpeakerView: ImageView? = null
    private var audioDeviceView: ImageView? = null
    internal lateinit var audioManager: AudioManager
    /**
     * True once a wired or Bluetooth headset is detected at load or a headset plug event reports
     * state 1. The audio-sheet options also update it. inCallVolume and updateAudioDialog pick the
     * loudspeaker only when isSpeakerOn is true and this is false.
     */
    internal var isHeadSetConnected: Boolean = false
    private var audioSpeakerSelectedView: ImageView? = null
    private var audioDeviceSelectedView: ImageView? = null
    private var audioDeviceStateReceiver: AudioDeviceStateReceiver? = null
    /**
     * Starts as true and is restored to true by resetVar. The speaker option sets it to true, and
     * the device option sets it to false when the sheet shows the device label rather than the
     * headset label.
     */
    private var isSpeakerOn: Boolean = true
    internal var isAlreadyClosing: Boolean = false
    /**
     * Time of the last end-call tap that opened the dialog. 0 means no tap yet, which always lets
     * the first tap through.
     */
    private var lastUserEndCallTime: Long = 0
    private var audioOffSelectedView: ImageView? = null
    private var audioOffView: ImageView? = null
    private var noVideoPreview: View? = null

    /**
     * Set by callStarted and read when leaving to compute the call duration.
     */
    private var startTime: Long = 0
    /**
     * Built in onCreate only on API 26 and above, so it stays null on older versions.
     * checkForAudioFocus and onDestroy use it only on those newer versions.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * On a gain of focus, this lifts microphone and speaker privacy only where the user had not
     * muted them, so regaining focus does not undo a manual mute. On any loss of focus, both are
     * muted regardless. It is attached only to the AudioFocusRequest built on API 26 and above;
     * the older requestAudioFocus calls pass null as the listener.
     */
    private val onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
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
                    AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        vidyoConnector?.run {
                            setMicrophonePrivacy(true)
                            setSpeakerPrivacy(true)
                        }
                    }
                }
            }
        }

    /**
     * Shows the end-call dialog from CustomView.endCallDialog, passing isNormalHost. Leaving
     * records the duration, sends a RoomDisconnected chat event and then calls closeMeeting.
     * Ending for everyone calls closeMeeting directly, and cancelling only dismisses
     * endCallDialog. If appContext is null, no dialog is built and nothing is shown.
     */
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
        val dialog: Dialog? = appContext?.let {
            CustomView.endCallDialog(
                it,
                isNormalHost,
                object : CustomView.EndCallClickedListener {
                    override fun onLeaveMeeting() {
                        Log.e(TAG, "leaveMeeting: ")
                        // Duration is in whole seconds; integer division truncates, so 90 900 ms
                        // gives 90. startTime stays 0 until callStarted runs, and until then the
                        // duration is reported as 0.
                        val mEndTime = System.currentTimeMillis()
                        val duration = if (startTime == 0L) 0L else (mEndTime - startTime) / 1000
                        analyticsDataMap["duration"] = duration.toString()
                        // The event is tracked only when the SDK instance exists and has analytics
                        // enabled. The same guard wraps every trackEvent call in this class.
                        LorlaNiaSdkManager.instance?.let {
                            if (it.isAnalyticsEnabled) {
                                DiagnosticsUtility.getInstance().trackEvent(
                                    "Video_Screen/leave_room",
                                    "clicked",
                                    "",
                                    analyticsDataMap
                                )
                            }
                        }
                        // The message names the guest as target and carries the RoomDisconnected
                        // event. It is serialised with Gson and sent over the connector's chat
                        // before closeMeeting starts the disconnect.
                        val data = ConferenceChatMessage(
                            "PublicChat",
                            "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
                        )
                        data.targetParticipantName = guestName
                        data.event = "RoomDisconnected"
                        vidyoConnector?.sendChatMessage(gson.toJson(data, ConferenceChatMessage::class.java))
                        closeMeeting()
                    }

                    // Ends the call the same way as leaving, but sends no chat message and records
                    // no duration.
                    override fun onEndEveryoneClicked() {
                        Log.e(TAG, "onEndCallClicked: ")
                        closeMeeting()
                    }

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

    /**
     * Shows a non-cancelable alert whose positive button dismisses the loading dialog and then
     * runs closeMeeting. It is used for locked or full rooms, join failures and a failed connector
     * build. The dialog is built inside runOnUiThread, so this can be called from connector
     * callbacks. activity and appContext must be non-null. The result is kept in alertDialog so
     * that clearLayouts can dismiss it.
     */
    private fun alertLockRoom(message: String, buttonText: String) {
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
        val window: android.view.Window = activity!!.window
        window.decorView.getWindowVisibleDisplayFrame(
            boundsMainWindowRect
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(appContext!!)
        activity?.runOnUiThread {
            alertDialog =
                builder.setMessage(message).setPositiveButton(buttonText, dialogClickListener)
                    .setCancelable(false).show()
        }
    }

    /**
     * Created in joinVidyoRoom once the connector exists, and set to null in onDestroy.
     * handleNoVideoPreview reads its participant count and does nothing while it is null.
     */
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

    /**
     * Read from the "ShareDetails" argument. When true, initiateMoreBottomWindow makes the
     * share-details item visible.
     */
    private var shareDetailsIcon = false
    /**
     * Tracks the camera facing for the flip button's icon. It starts as true, flips on every flip
     * click and is set back to true by loadFinalData.
     */
    private var isFront = true
    private var roomID: String? = null

    /**
     * Both flags come from the arguments. The raise-hand item appears only when both are true.
     * showParticipantIcon also sets the visibility of groupDetails, and showVidyoParticipantList
     * decides whether the participant icon opens the local list or calls the listener.
     */
    private var showParticipantIcon: Boolean? = false
    private var showVidyoParticipantList: Boolean? = false

    /**
     * Passed to ParticipantListAdapter when the participant dialog opens. It is not assigned
     * anywhere else in this class, so it stays true.
     */
    private var isOwner: Boolean? = true
    /**
     * Used only on the token path, where it fetches room details, notifies the join, starts
     * recording and is reported in onJoinedRoom.
     */
    private var jwtToken: String? = null
    /**
     * Taken from the room-details response. connectToVidyoRoom passes it as the room PIN to
     * connectToRoomAsGuest.
     */
    private var vPin: String? = null
    lateinit var screenShareViewModel: ScreenShareViewModel
    /**
     * All three listeners are read from LorlaNiaSdkManager.instance in onCreateView and may be
     * null. Each use goes through ?., so a missing listener simply skips that callback.
     */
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

    /**
     * Created in connectToVidyoRoom, and only for meeting-ID joins. onLocalParticipantJoinedRoom
     * dereferences it with !! on the same path, so the connect call must come before the
     * local-join callback.
     */
    private var guestLoginAPIService: GuestLoginAPIService? = null
    /**
     * Filled by guestLoginParseResponse and copied into the GuestLogin built when the local
     * participant joins.
     */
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
    /**
     * Counts notify-join retries, up to 5. A 200 response resets it to 0.
     */
    private var notifyJoinCallRetryCount: Int = 0
    /**
     * Read from the "JoinMeetingWithPin" argument. It chooses the whole flow: which room-details
     * request is made, what the retry calls, what callStarted reports, whether a guest login runs,
     * and which identifiers go into the invitation.
     */
    private var joinRoomWithMeetingID: Boolean = false
    private var meetingID: String? = null
    private var meetingPin: String? = null
    private var lorlaNiaID: String? = null
    /**
     * Set by CallReceiver while a phone call is active. checkForAudioFocus does nothing while it
     * is true, so resuming the screen during a phone call does not reopen the microphone.
     */
    private var isPhoneCallInProgress: Boolean = false
    /**
     * Stored on the first layout callback so that onDestroy can remove the listener. It stays null
     * until a layout pass has happened.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Registered in onCreate for CONNECTIVITY_ACTION. It closes the screen with a toast when the
     * network is down before the call has started; after callHasStarted is true it only logs.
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

    /**
     * Only cancelled and cleared in onDestroy.
     */
    private var bandWidthMonitorTimer: CountDownTimer? = null
    /**
     * Passed to the Connector constructor as the tile count, together with the Tiles view style.
     */
    private val MAX_VIDEO_TILES = 4
    /**
     * Holds the running panel hide timer. hideViewWithTimer cancels it before creating a new one,
     * and clearLayouts cancels it when the fragment is destroyed.
     */
    private var countDownLayoutTimer: CountDownTimer? = null
    private var callReceiver: CallReceiver? = null

    /**
     * Runs on the UI thread from onSuccess once the connector has joined. It records startTime for
     * the leave duration, swaps the calling controls for the main ones, removes the loading dialog
     * and marks the call in progress on the SDK manager. The token path reports jwtToken and
     * historyId, notifies the server and starts recording; the meeting-ID path only reports
     * meetingPin and meetingID. Routing and the audio sheet are then re-applied, and since isPinch
     * starts as true, the panel is shown and the 10 s hide timer starts.
     */
    private fun callStarted() {
        startTime = System.currentTimeMillis()
        if (showBottomPanel) {
            enableControlButton()
        }

        callHasStarted = true
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
        LorlaNiaSdkManager.instance?.isCallInProgress = true
        if (!joinRoomWithMeetingID) {
            lorlaNiaConnectionListener?.onJoinedRoom(jwtToken, historyId)
            notifyOnCallJoin()
            startRecording()
        } else {
            lorlaNiaConnectionListener?.onJoinedRoom(meetingPin, meetingID)
        }

        inCallVolume()
        updateAudioDialog()
        hideShowEntirePanel()
    }

    /**
     * Only Connecting makes the status text visible; changeState hides it for every other state.
     */
    enum class VidyoConnectorState {
        Connecting,
        Connected,
        Disconnected,
        Failure
    }

    /**
     * In audio-only mode the camera cannot be toggled and a toast explains why. Otherwise the
     * current isCameraMute decides whether the camera opens or closes.
     */
    private fun camControl() {
        if (isAudioOnlyMode) {
            val audioOnlyToast = CustomView.showShortToastBottom(
                appContext!!, getString(R.string.audio_only_mode_on))
            audioOnlyToast?.show()
        } else {
            if (isCameraMute) {
                openCamera()
            } else {
                closeCamera()
            }
        }
    }

    /**
     * Posts to the UI thread so that connector callbacks can call it. activity and
     * mConnectionStatusText must both be set.
     */
    private fun changeState(state: VidyoConnectorState) {
        activity!!.runOnUiThread {
            if (state == VidyoConnectorState.Connecting) {
                mConnectionStatusText!!.visibility = View.VISIBLE
            } else {
                mConnectionStatusText!!.visibility = View.GONE
            }
        }
    }

    /**
     * Called from onResume. It does nothing during a phone call or before the call has started. On
     * API 26 and above it reuses audioFocusRequest; below that it asks for transient focus on the
     * voice-call stream. Only when focus is granted does it lift microphone and speaker privacy
     * where the user had not muted, and then re-apply routing and the audio sheet. A denial leaves
     * everything unchanged.
     */
    private fun checkForAudioFocus() {
        if (!isPhoneCallInProgress && callHasStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var res: Int? = null
                if (audioFocusRequest != null) {
                    res = audioManager.requestAudioFocus(audioFocusRequest!!)
                }
                if (res != null && res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    vidyoConnector?.let {
                        if (!isMicMute) {
                            it.setMicrophonePrivacy(false)
                        }
                    }
                    vidyoConnector?.let {
                        if (!isEarPhoneMute) {
                            it.setSpeakerPrivacy(false)
                        }
                    }
                    inCallVolume()
                    updateAudioDialog()
                }
            } else {
                val res = audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
                if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    if (!isMicMute) {
                        vidyoConnector?.setMicrophonePrivacy(false)
                    }
                    if (!isEarPhoneMute) {
                        vidyoConnector?.setSpeakerPrivacy(false)
                    }
                    inCallVolume()
                    updateAudioDialog()
                }
            }
        }
    }

    /**
     * After a configuration change, this re-applies camera privacy and hides the preview when the
     * camera is muted. With the camera on it does nothing.
     */
    private fun checkMuteUnmuteCamera() {
        if (isCameraMute) {
            vidyoConnector?.setCameraPrivacy(true)
            vidyoConnector?.showPreview(false)
        }
    }

    /**
     * Called from onDestroy. It stops the hide timer and dismisses every dialog this fragment may
     * be showing; the two alerts are dismissed only when they are visible.
     */
    private fun clearLayouts() {
        countDownLayoutTimer?.cancel()
        endCallDialog?.dismiss()
        progressDialog?.dismiss()
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        roomDetailsErorDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * In audio-only mode isCameraMute is left as it was. For example, switchToAudioOnlyMode with
     * the camera on calls this, isCameraMute stays false, and switchOffAudioOnlyMode later reopens
     * the camera. The buttons, the flip and self-view items, and stopVideo are updated in every
     * case.
     */
    private fun closeCamera() {
        if (!isAudioOnlyMode) {
            isCameraMute = true
        }
        recorderToggle?.setImageResource(R.drawable.ic_cam_mute)
        recorderToggle2?.setImageResource(R.drawable.ic_cam_mute)
        recorderText?.text = getString(R.string.start_video)
        recorderText2?.text = getString(R.string.start_video)
        flipBtn?.isEnabled = false
        flipBtn?.alpha = 0.5f
        selfMuteToggle?.isEnabled = false
        selfMuteToggle?.alpha = 0.5f
        handleNoVideoPreview()
        guestName?.let { stopVideo(it) }
    }

    /**
     * Clears the SDK's in-progress flag, then registers an observer that ends the call once
     * isDisconnectedFromVidyo is true, and only after that starts the disconnect. For Idle, Ready
     * or unknown states the value is set at once; for Connected it comes later from
     * onDisconnected.
     */
    private fun closeMeeting() {
        val sdkInstance = LorlaNiaSdkManager.instance
        sdkInstance?.isCallInProgress = false
        isDisconnectedFromVidyo.observe(
            this,
            Observer<Boolean> { isDisconnected ->
                if (isDisconnected == true) {
                    endVidyoCall()
                }
            }
        )
        disConnectFromVidyoRoom()
    }

    /**
     * Shows the connecting status, then starts the guest join. A null or empty pin is passed as an
     * empty string rather than null. The guest login runs only when connectToRoomAsGuest returned
     * true and the join is by meeting ID.
     */
    private fun connectToVidyoRoom(displayName: String?, roomUrl: String?, roomKey: String?, pin: String?) {
        changeState(VidyoConnectorState.Connecting)
        if (vidyoConnector?.connectToRoomAsGuest(roomUrl, displayName, roomKey, if (TextUtils.isEmpty(pin)) "" else pin, this) == true) {
            if (joinRoomWithMeetingID) {
                guestLoginAPIService = GuestLoginAPIService(this)
                guestLoginAPIService?.guestLogin(
                    lorlaNiaID, guestName,
                    roomID, roomPin, "null", deviceName, null, deviceID
                )
            }
        }
    }

    /**
     * Works on a local copy of the connector field. Idle or Ready: nothing to disconnect, so it
     * signals true at once. Connected: it only calls disconnect, and onDisconnected later posts
     * true. Any other state: it calls disconnect and signals true without waiting. With no
     * connector it signals true.
     */
    private fun disConnectFromVidyoRoom() {
        val vidyoConnector = vidyoConnector
        if (vidyoConnector != null) {
            when {
                (vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Idle) -> {
                    isDisconnectedFromVidyo.value = true
                }
                (vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Ready) -> {
                    isDisconnectedFromVidyo.value = true
                }
                (vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Connected) ->
                    vidyoConnector.disconnect()
                else -> {
                    vidyoConnector.disconnect()
                    isDisconnectedFromVidyo.value = true
                }
            }
        } else {
            isDisconnectedFromVidyo.value = true
        }
    }

    /**
     * Hides the calling-stage controls and shows the in-call control bar.
     */
    private fun enableControlButton() {
        controlCallingBtnLL?.visibility = View.GONE
        controlMainBtnLL?.visibility = View.VISIBLE
    }

    /**
     * The final step of every leave path. It tells the listener the user left and finishes the
     * hosting activity.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun endVidyoCall() {
        if (endCallDialog != null && endCallDialog!!.isShowing) {
            endCallDialog?.dismiss()
        }
        lorlaNiaConnectionListener?.onLeftFromRoom()
        activity?.finish()
    }


    /**
     * Sends the request asynchronously. Only a 200 response with a body goes on to
     * onFetchedPinRoomDetails; any other code, an empty body or a transport failure goes to
     * retryForCallDetails. When getApiService returns null, no request is made and no retry
     * happens.
     */
    private fun fetchRoomDetailsFromPin(
        meetingId: String?,
        roomId: String?,
        roomPin: String?
    ) {
        val createRoomRequestWithPin =
            CreateRoomRequestWithPin(meetingId, roomId, roomPin)

        val call = NetworkManager.getApiService()?.getRoomDetails(null, createRoomRequestWithPin)
        call?.enqueue(object : Callback<RoomDetailsWithPinResponse> {
            override fun onResponse(
                call: Call<RoomDetailsWithPinResponse>,
                response: Response<RoomDetailsWithPinResponse>
            ) {
                val jsonResponse = response.body()
                if (response.code() == 200 && jsonResponse != null) {
                    val sdkInstance =
                        LorlaNiaSdkManager.instance
                    if (sdkInstance != null && sdkInstance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/room_details",
                            "fetching",
                            "success", analyticsDataMap
                        )
                    }
                    onFetchedPinRoomDetails(jsonResponse)
                } else {
                    retryForCallDetails()
                }
            }

            override fun onFailure(call: Call<RoomDetailsWithPinResponse>, t: Throwable) {
                retryForCallDetails()
            }
        })
    }

    /**
     * Has the same success and retry rules as the PIN request. On success the response is stored
     * in roomDetailsTokenBasedResponse before loadRoomDetailsFromResponse reads it.
     */
    private fun fetchRoomDetailsFromToken(meetingId: String?, token: String?) {
        val call = NetworkManager.getApiService()?.getCallDetails(meetingId, token)
        call?.enqueue(object : Callback<RoomDetailsTokenResponse> {
            override fun onResponse(
                call: Call<RoomDetailsTokenResponse>,
                response: Response<RoomDetailsTokenResponse>
            ) {
                val jsonResponse = response.body()
                if (response.code() == 200 && jsonResponse != null) {
                    val sdkInstance =
                        LorlaNiaSdkManager.instance
                    if (sdkInstance != null && sdkInstance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/room_details",
                            "fetching",
                            "success", analyticsDataMap
                        )
                    }
                    roomDetailsTokenBasedResponse = jsonResponse
                    loadRoomDetailsFromResponse()
                } else {
                    retryForCallDetails()
                }
            }

            override fun onFailure(call: Call<RoomDetailsTokenResponse>, t: Throwable) {
                retryForCallDetails()
            }
        })
    }

    /**
     * Reached after the retries run out or when required arguments are missing. It records a
     * failure event and shows the error dialog on the UI thread, because the retry worker thread
     * calls it. Nothing is shown once the activity is finishing.
     */
    private fun fetchingRoomDetailsFailed() {
        val sdkInstance = LorlaNiaSdkManager.instance
        if (sdkInstance != null && sdkInstance.isAnalyticsEnabled) {
            DiagnosticsUtility.getInstance().trackEvent(
                "Video_Screen/room_details",
                "fetching",
                "failure", analyticsDataMap
            )
        }
        if (!activity!!.isFinishing) {
            activity!!.runOnUiThread {
                showRoomDetailsErrorDialog(
                    getString(R.string.error_room_details),
                    getString(R.string.sso_button_ok), ""
                )
            }
        }
    }

    /**
     * Used when the fragment has no arguments bundle. It finishes the hosting activity after a
     * short toast.
     */
    private fun forceCloseOnBundleNotAvailable() {
        Toast.makeText(activity, " Bundle is EMPTY", Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    /**
     * Called only by ConnectivityReceiver before the call starts. It shows a toast and finishes
     * the hosting activity.
     */
    private fun forceCloseOnInternetNotAvailable() {
        Toast.makeText(
            activity,
            " Unable to reach server, please check your network connection",
            Toast.LENGTH_SHORT
        ).show()
        activity?.finish()
    }

    /**
     * Decides whether the no-video placeholder is shown. With more than one participant it is
     * hidden. When the user is alone, it is shown if the camera is muted or the self view is
     * hidden. Example: one participant, camera on, self view hidden gives VISIBLE. Nothing changes
     * while the participant manager is null.
     */
    private fun handleNoVideoPreview() {
        if (conferenceParticipantsManager != null) {
            if (conferenceParticipantsManager!!.getAllParticipantsList().size > 1) {
                noVideoPreview?.visibility = View.GONE
            } else {
                if (isCameraMute) {
                    noVideoPreview?.visibility = View.VISIBLE
                } else {
                    if (isSelfMuteCamera) {
                        noVideoPreview?.visibility = View.VISIBLE
                    } else {
                        noVideoPreview?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Toggles the control panel from the isPinch flag. Showing the panel also shows the audio-only
     * message when that mode is on, and restarts the 10 s auto-hide. Hiding only hides the main
     * layout.
     */
    private fun hideShowEntirePanel() {
        if (isPinch) {
            isPinch = false
            mainLLayout?.visibility = View.VISIBLE
            if (isAudioOnlyMode) {
                audioOnlyMessageLayout?.visibility = View.VISIBLE
            }
            hideViewWithTimer()
        } else {
            isPinch = true
            mainLLayout?.visibility = View.GONE
        }
    }

    //CountDownTimer
    private fun hideViewWithTimer() {

        // Only the newest timer may hide the panel, so a pending one is cancelled first. Each tap
        // that shows the panel therefore restarts the full 10 s.
        if (null != countDownLayoutTimer) {
            countDownLayoutTimer?.cancel()
        }
        // Runs for 10 000 ms with 1 000 ms ticks. The ticks do nothing; only onFinish hides the
        // panel and marks it hidden.
        countDownLayoutTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                isPinch = true
                mainLLayout?.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Applies the audio route from the flags. With no Bluetooth headset or SCO link, it chooses
     * the loudspeaker when isSpeakerOn is true (and, when wired, isHeadSetConnected is false),
     * otherwise the earpiece or wired path with SCO stopped, and returns. With Bluetooth, the
     * speaker choice stops Bluetooth; otherwise SCO is restarted after 1 s on the main looper.
     * Example: wired headset plugged, isSpeakerOn true, isHeadSetConnected true gives speakerphone
     * off. Exceptions are printed and swallowed.
     */
    @SuppressLint("WrongConstant")
    internal fun inCallVolume() {
        try {
            if (!isBluetoothHeadsetConnected() && !(audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn)) {
                if (audioManager.isWiredHeadsetOn) {
                    if (isSpeakerOn && !isHeadSetConnected) {
                        stopBluetooth()
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.isBluetoothScoOn = false
                        audioManager.isWiredHeadsetOn = false
                        audioManager.isSpeakerphoneOn = true
                    } else {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = false
                    }
                    return
                } else {
                    if (isSpeakerOn) {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        stopBluetooth()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isWiredHeadsetOn = false
                        audioManager.isSpeakerphoneOn = true
                    } else {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = false
                    }
                    return
                }
            }
            if (isSpeakerOn && !isHeadSetConnected) {
                stopBluetooth()
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            } else {
                resetBluetooth()
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    audioManager.isSpeakerphoneOn = false
                    audioManager.isBluetoothScoOn = true
                    audioManager.startBluetoothSco()
                }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns true when a connector already exists, so repeated calls build nothing. Otherwise it
     * sets the UI context, returns false when ConnectorPkg.initialize fails, and then builds the
     * connector into vidyoFrameLayout, logging to a file in the app's external documents folder.
     * loadData must have found vidyoFrameLayout first, because VidyoManager takes it with !!.
     */
    private fun initializeVidyoConnect(): Boolean {

        if (vidyoConnector != null)
            return true

        // Initialize the VidyoConnector
        ConnectorPkg.setApplicationUIContext(activity)
        if (ConnectorPkg.initialize()) {
            // Construct the VidyoConnector object handling UI events
            try {
                val logDirPath = activity!!.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                val logFile = File(logDirPath, "vidyo_logs.txt")

                if (!logFile.exists()) {
                    logFile.createNewFile() // Create the file if it doesn't exist
                }

                // Specify log file
                vidyoConnector = Connector(
                    vidyoFrameLayout,
                    Connector.ConnectorViewStyle.VIDYO_CONNECTORVIEWSTYLE_Tiles,
                    MAX_VIDEO_TILES,
                    "",  // No log filters
                    logFile.getPath(),  // Log the output in a file in a specified path
                    0
                )

                // VidyoManager wraps the new connector and frame. It is registered below for
                // camera, speaker, microphone and remote share events, while this fragment handles
                // reconnect events. Both view models are scoped to this fragment.
                vidyoManager = VidyoManager(vidyoConnector!!, vidyoFrameLayout!!, guestName)
                screenShareViewModel = ViewModelProvider(this)[ScreenShareViewModel::class.java]
                vidyoManager?.screenShareViewModel(screenShareViewModel)
                // Vidyo SDK version
                val versionString = "Vidyo sdk version = " + vidyoConnector?.version
                participantViewModel = ViewModelProvider(this)[ParticipantViewModel::class.java]
                // Set Microphone mute state and register event handlers
                vidyoConnector?.setMicrophonePrivacy(false)
                vidyoConnector?.apply {
                    registerLocalCameraEventListener(vidyoManager)
                    registerLocalSpeakerEventListener(vidyoManager)
                    registerReconnectEventListener(this@VidyoFragment)
                    registerLocalMicrophoneEventListener(vidyoManager)
                    registerRemoteWindowShareEventListener(vidyoManager)
                }
            } catch (e: Exception) {
                // Any exception during construction, log-file creation or listener registration is
                // logged, shown to the user and reported as a false return.
                val vidyoManagerInitError = "Connector Construction failed + ${e.message}"
                LorlaNiaExceptionHandler.handle(e)
                alertLockRoom(getString(R.string.error_five_hundred), getString(R.string.sso_button_ok))
                return false
            }

        } else {

            // Initialize failed
            return false
        }
        return true
    }

    /**
     * Inflates the audio-route sheet and binds the views that updateAudioDialog paints. Until this
     * runs those views are null. The device branch of updateAudioDialog dereferences the selected
     * markers with !!, so that branch needs this to have run. All three options click back into
     * onClick, and the sheet opens fully expanded.
     */
    private fun initiateAudioBottomWindow() {
        audioBottomSheetDialog = BottomSheetDialog(appContext!!)
        audioSheetView = layoutInflater.inflate(R.layout.audio_options, null)
        audioBottomSheetDialog!!.setContentView(audioSheetView!!)
        val bottom_sheet_audio_device =
            audioSheetView!!.findViewById<LinearLayout>(R.id.bottom_sheet_audio_device)
        val bottom_sheet_audio_speaker =
            audioSheetView!!.findViewById<LinearLayout>(R.id.bottom_sheet_audio_speaker)
        val bottom_sheet_audio_off =
            audioSheetView!!.findViewById<LinearLayout>(R.id.bottom_sheet_audio_off)
        audioDeviceSelectedView =
            audioSheetView!!.findViewById<ImageView>(R.id.audio_device_selected)
        audioSpeakerSelectedView =
            audioSheetView!!.findViewById<ImageView>(R.id.audio_speaker_selected)
        audioOffSelectedView = audioSheetView!!.findViewById<ImageView>(R.id.audio_off_selected)
        bottom_sheet_audio_device.setOnClickListener(this)
        bottom_sheet_audio_speaker.setOnClickListener(this)
        bottom_sheet_audio_off.setOnClickListener(this)
        audioDeviceView = audioSheetView!!.findViewById<ImageView>(R.id.img_audio_device)
        audioSpeakerView = audioSheetView!!.findViewById<ImageView>(R.id.img_audio_speaker)
        audioOffView = audioSheetView!!.findViewById<ImageView>(R.id.img_audio_off)
        audioTextView = audioSheetView!!.findViewById<TextView>(R.id.text_audio_device)
        val bottomSheet =
            audioBottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (null != bottomSheet) {
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    internal fun initiateEndCallDialog() {
        try {
            // The dismiss callback checks for null and for an already-hidden dialog. Failures to
            // show go to LorlaNiaExceptionHandler instead of being thrown.
            endCallDialog = ProgressAnimDialog.show(
                appContext,
                getString(R.string.loading),
                true
            ) { dialog ->
                if (endCallDialog != null && endCallDialog!!.isShowing) {
                    endCallDialog!!.dismiss()
                }

            }
        } catch (ex: Exception) {
            LorlaNiaExceptionHandler.handle(ex)
        }
    }


    /**
     * Inflates the "more" sheet and binds its items. Share details, screen share and raise hand
     * are made visible only when their flags allow; raise hand needs both participant flags to be
     * true. Audio-only is hidden when showAudioOnlyMode is false. Every item clicks into onClick,
     * and the sheet opens fully expanded.
     */
    private fun initiateMoreBottomWindow() {
        moreBottomSheetDialog = BottomSheetDialog(appContext!!)
        val moreSheetView: View = layoutInflater.inflate(R.layout.more_options, null)
        moreBottomSheetDialog?.setContentView(moreSheetView)

        flipBtn = moreSheetView?.findViewById<LinearLayout>(R.id.control_flipCamBtn)
        selfMuteToggle = moreSheetView?.findViewById<LinearLayout>(R.id.control_mute_selfView)
        shareDetails = moreSheetView?.findViewById<LinearLayout>(R.id.shareDetails)
        if (shareDetailsIcon && shareDetails != null) {
            shareDetails?.visibility = View.VISIBLE
        }
        shareDetails?.setOnClickListener(this)
        audioOnlyModeLayout = moreSheetView?.findViewById<LinearLayout>(R.id.audioOnlyMode)
        if (!showAudioOnlyMode && audioOnlyModeLayout != null) {
            audioOnlyModeLayout!!.visibility = View.GONE
        }
        audioOnlyModeLayout?.setOnClickListener(this)
        audioOnlyImageView = moreSheetView?.findViewById<ImageView>(R.id.img_audioOnlyMode)
        //Share Screen
        screenShareLayout = moreSheetView?.findViewById<LinearLayout>(R.id.shareScreen)
        screenShareImageView = moreSheetView?.findViewById<ImageView>(R.id.img_shareScreen)
        if (showScreenShare && screenShareLayout != null) {
            screenShareLayout!!.visibility = View.VISIBLE
        }
        screenShareLayout?.setOnClickListener(this)
        // Raise Hand
        raiseHandLayout = moreSheetView?.findViewById<LinearLayout>(R.id.raiseHand)
        raiseHandText = moreSheetView?.findViewById<TextView>(R.id.text_raiseHand)
        raiseHandImageView = moreSheetView?.findViewById<ImageView>(R.id.img_raise_hand)
        if (showVidyoParticipantList == true && showParticipantIcon == true) {
            if (null != raiseHandLayout) {
                raiseHandLayout?.visibility = View.VISIBLE
            }
        }
        raiseHandLayout?.setOnClickListener(this)
        // ~Raise Hand
        flipBtn?.setOnClickListener(this)
        selfMuteToggle?.setOnClickListener(this)
        switchCameraImageView = moreSheetView?.findViewById<ImageView>(R.id.img_switch_camera)
        selfViewImageView = moreSheetView?.findViewById<ImageView>(R.id.img_selfview)
        selfViewTextView = moreSheetView?.findViewById<TextView>(R.id.text_selfview)
        screenShareTextView = moreSheetView?.findViewById<TextView>(R.id.text_shareScreen)
        val bottomSheet =
            moreBottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (null != bottomSheet) {
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Binds the control bar from the inflated view and sets the participant group's visibility.
     * Any exception, including a missing participant icon, goes to LorlaNiaExceptionHandler, so
     * binding can stop part way and leave later fields null.
     */
    private fun initiateToolButtonPopupWindow(view: View?) {
        view?.let {
            try {

                mainLLayout = it.findViewById(R.id.mainLinearLayout)
                mainLLayout?.setOnClickListener(this)

                controlMainBtnLL = it.findViewById(R.id.controlButtonMainLayout)
                controlCallingBtnLL = it.findViewById(R.id.controlBtnCallingLayout)

                micToggle = it.findViewById(R.id.control_mic1)
                micToggle2 = it.findViewById(R.id.control_mic2)
                micText = it.findViewById(R.id.mic_status_label)
                micText2 = it.findViewById(R.id.control_text_mic2)
                voiceToggle = it.findViewById(R.id.control_voice1)
                endToggle = it.findViewById(R.id.control_end1)
                recorderToggle = it.findViewById(R.id.control_recorder1)
                recorderToggle2 = it.findViewById(R.id.control_recorder2)
                recorderText = it.findViewById(R.id.recorder_label)
                recorderText2 = it.findViewById(R.id.control_text_recorder2)
                speakerText = it.findViewById(R.id.speaker_label)

                endToggle2 = it.findViewById(R.id.control_end2)
                controlMoreToggle = it.findViewById(R.id.control_more)
                groupDetails = it.findViewById(R.id.groupDetails)
                participantIcon = it.findViewById(R.id.participantIcon)
                showParticipantIcon?.let { show -> hideOrShowParticipantIcon(show) }

                val mLayoutManager = LinearLayoutManager(appContext!!)
                mLayoutManager.stackFromEnd = true
                mLayoutManager.reverseLayout = true
                micToggle?.setOnClickListener(this)
                micToggle2?.setOnClickListener(this)
                voiceToggle?.setOnClickListener(this)
                endToggle?.setOnClickListener(this)
                endToggle2?.setOnClickListener(this)
                recorderToggle?.setOnClickListener(this)
                recorderToggle2?.setOnClickListener(this)
                controlMoreToggle?.setOnClickListener(this)
                participantIcon!!.setOnClickListener(this)
            } catch (e: Exception) {
                LorlaNiaExceptionHandler.handle(e)
            }
        }
    }

    /**
     * Uses the active network info and returns false when there is no active network or it is not
     * connected.
     */
    private fun internetCheck(context: Context): Boolean {
        var ntwkStatus = false
        val connManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            ntwkStatus = true
        }
        return ntwkStatus
    }

    /**
     * Returns false when the device has no Bluetooth adapter or it is disabled. Otherwise it
     * checks only whether the headset profile is connected.
     */
    private fun isBluetoothHeadsetConnected(): Boolean {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled && mBluetoothAdapter.getProfileConnectionState(
            BluetoothProfile.HEADSET
        ) == BluetoothProfile.STATE_CONNECTED
    }

    /**
     * Steps in order: build the connector, create the participant manager on it, observe the
     * participant list, start resizing the video view on layout, then connect. When initialization
     * fails nothing else runs, and a null guestName skips the connect.
     */
    private fun joinVidyoRoom() {
        val sb: StringBuilder = StringBuilder()
        sb.append(" Joininig Room with ").append(guestName).append("   ").append(roomUrl)


        if (initializeVidyoConnect()) {
            isDisconnectedFromVidyo.value = false
            conferenceParticipantsManager =
                vidyoConnector?.let { ConferenceParticipantsManager(it, this, participantViewModel) }
            populateVidyoParticipantList()

            startVideoViewSizeListener()
            guestName?.let { connectToVidyoRoom(it, roomUrl, roomKey, vPin) }
        }
    }

    /**
     * The control bar and both sheets are built only when the bottom panel is enabled, and headset
     * detection runs with them. The views are then bound before startVidyoCall, which builds the
     * connector into vidyoFrameLayout, so this order has to stay.
     */
    @SuppressLint("HandlerLeak", "ClickableViewAccessibility", "RestrictedApi")
    private fun loadData(view: View?) {
        if (showBottomPanel) {
            initiateToolButtonPopupWindow(view)
            initiateMoreBottomWindow()
            initiateAudioBottomWindow()
            // Headset detected: route audio over Bluetooth SCO
            if (isBluetoothHeadsetConnected() ||
                (audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn) ||
                audioManager.isWiredHeadsetOn
            ) {
                isHeadSetConnected = true
                resetBluetooth()
                audioManager.setBluetoothScoOn(true)
                audioManager.startBluetoothSco()
                updateAudioDialog()
            } else {
                if (audioManager.isWiredHeadsetOn()) {
                    isHeadSetConnected = true
                    updateAudioDialog()
                }
            }
        }
        mainContainer = view?.findViewById(R.id.mainContainer)
        mainContainer?.setOnClickListener(this)
        vidyoFrameLayout = view?.findViewById(R.id.view_video)

        view?.findViewById<View>(R.id.view_mask)?.setOnClickListener(this)

        noVideoPreview = view?.findViewById(R.id.view_noVideo)
        noVideoPreview?.setOnClickListener(this)

        mConnectionStatusText = view?.findViewById(R.id.connectionStatus)


        audioOnlyMessageLayout = view?.findViewById(R.id.audioOnlyMessageLayout)
        audioOnlyMessageLayout?.setOnClickListener(this)

        startVidyoCall()
    }

    /**
     * Reached from both room-details paths once identifiers are known. It shows the loading
     * dialog, keeps the screen on and starts loading with the fragment's view. A failure to show
     * the dialog is reported and does not stop the join.
     */
    private fun loadFinalData() {
        try {
            showWaitingConnectToClassDialog()
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
        if (activity != null) {
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        loadData(view)
        isFront = true
    }


    /**
     * Picks the guest's display name from the first member whose phone number contains, or is
     * contained in, guestPhoneNo. Example: guest "991234" matches member "1234". The third-party
     * name is preferred when it is not empty, and "Guest" is used when no name was found. members
     * and guestPhoneNo must be non-null, which onViewCreated checks for the phone number.
     */
    private fun loadRoomDetailsFromResponse() {
        roomDetailsTokenBasedResponse?.let {
            val responseData = it
            for (member in responseData.members!!) {
                if (member.phoneNo?.let { phoneNo -> guestPhoneNo!!.contains(phoneNo) } == true ||
                    guestPhoneNo?.let { phoneNo -> member.phoneNo?.contains(phoneNo) } == true
                ) {
                    guestName = if (!TextUtils.isEmpty(member.thirdPartyUserName))
                        member.thirdPartyUserName
                    else
                        member.name

                    break
                }
            }
            roomUrl = responseData.roomUrl
            roomKey = responseData.roomKey
            vPin = responseData.getvPin()

            if (TextUtils.isEmpty(guestName)) guestName = "Guest"

            analyticsDataMap["roomKey"] = roomKey
            // A failure while loading the call screen is printed and reported to the user; it
            // does not leave this method.
            try {
                loadFinalData()
            } catch (e: Exception) {
                e.printStackTrace()
                progressDialog?.dismiss()
                fetchingRoomDetailsFailed()
            }
        }
    }

    /**
     * Token path only. A 200 response records success and resets the retry count; any other code
     * or a failure schedules retryForNotifyOnCallJoin.
     */
    private fun notifyOnCallJoin() {
        val requestDto = NotifyJoinCallRequest(historyId, guestPhoneNo)
        NetworkManager.getApiService()?.notifyOnJoinCall(jwtToken, requestDto)?.enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    val lorlaNiaInstance = LorlaNiaSdkManager.instance
                    if (lorlaNiaInstance != null && lorlaNiaInstance.isAnalyticsEnabled) {
                        DiagnosticsUtility.getInstance().trackEvent(
                            "Video_Screen/notify_call_join",
                            "fetching",
                            "success",
                            analyticsDataMap
                        )
                    }
                    notifyJoinCallRetryCount = 0
                } else {
                    retryForNotifyOnCallJoin()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                retryForNotifyOnCallJoin()
            }
        })
    }


    /**
     * Observed on every share-screen click, just before isRemoteShareAdded is read. When the view
     * lifecycle is active and the LiveData already holds a value, LiveData delivers it during
     * observe, so the check below can see it.
     */
    private fun observeRemoteScreenShareState() {
        screenShareViewModel.remoteScreenShareSate.observe(viewLifecycleOwner,
                { isRemoteShareAdded = it })
    }

    /**
     * Keeps the share-screen item's selected state and label in step with whether the local
     * virtual video source is active.
     */
    private fun observeVirtualVideoSourceState() {
        screenShareViewModel.virtualVideoSourceState.observe(viewLifecycleOwner) {
            if (it) {
                screenShareImageView?.isSelected = true
                screenShareImageView?.isActivated = true
                screenShareTextView?.text = getString(R.string.stop_screen_share)
            } else {
                screenShareImageView?.isSelected = false
                screenShareImageView?.isActivated = false
                screenShareTextView?.text = getString(R.string.share_screen)
            }
        }
    }

    /**
     * Copies the connection identifiers from the nested details. If roomDetailsWithPin is null,
     * every one of them becomes null, and the later connect passes those nulls to the connector.
     */
    private fun onFetchedPinRoomDetails(response: RoomDetailsWithPinResponse) {
        roomUrl = response.roomDetailsWithPin?.roomUrl
        roomKey = response.roomDetailsWithPin?.roomKey
        lorlaNiaID = response.roomDetailsWithPin?.lorlaniaId
        roomID = response.roomDetailsWithPin?.roomId
        vPin = response.roomDetailsWithPin?.vPin
        roomPin = response.roomDetailsWithPin?.roomPin


        if (TextUtils.isEmpty(guestName)) guestName = "Guest"

        loadFinalData()
    }

    /**
     * The reverse of closeCamera. It marks the camera on, restores the buttons and the flip and
     * self-view items, and asks VidyoManager to unmute with the current self-view state.
     */
    private fun openCamera() {
        isCameraMute = false
        recorderToggle?.setImageResource(R.drawable.ic_video_unmute_btn)
        recorderToggle2?.setImageResource(R.drawable.ic_video_unmute_btn)
        recorderText?.text = getString(R.string.stop_video)
        recorderText2?.text = getString(R.string.stop_video)
        flipBtn?.isEnabled = true
        flipBtn?.setAlpha(1.0f)
        selfMuteToggle?.isEnabled = true
        selfMuteToggle?.setAlpha(1.0f)
        handleNoVideoPreview()

        guestName?.let { startVideo(isSelfMuteCamera, it) }
    }

    /**
     * Called from onPause after the call has started. Only camera privacy is turned on; the
     * microphone stays as it was.
     */
    private fun pauseCall() {
        try {
            vidyoConnector?.setCameraPrivacy(true)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

    }

    /**
     * Feeds each new participant list into updateParticipantList for as long as the view lifecycle
     * lasts. It is called from joinVidyoRoom and again each time the participant dialog opens.
     */
    private fun populateVidyoParticipantList(){
        participantViewModel?.participantList?.observe(viewLifecycleOwner, Observer {
            it?.let { updateParticipantList(it) }
        })
    }

    /**
     * Unlike stopBluetooth, this leaves the speakerphone off. It is used before routing to a
     * headset.
     */
    internal fun resetBluetooth(){
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    /**
     * Re-applies camera privacy and the preview from isCameraMute and isSelfMuteCamera. A muted
     * camera only hides the preview.
     */
    private fun resetCam() {
        Log.d(TAG, "isCameraMute = $isCameraMute")
        if (!isCameraMute) {
            Log.d(TAG, "in if isCameraMute = $isCameraMute")
            if (vidyoConnector != null) {
                vidyoConnector?.setCameraPrivacy(false)
                isCameraMute = false
                if (isSelfMuteCamera) {
                    vidyoConnector?.showPreview(false)
                } else {
                    vidyoConnector?.showPreview(true)
                }
            }
        } else {
            vidyoConnector?.showPreview(false)
        }
    }

    /**
     * Restores the default audio and camera flags. It is called from onDestroy.
     */
    private fun resetVar() {
        isCameraMute = false
        isMicMute = false
        isEarPhoneMute = false
        isSpeakerOn = true
    }

    /**
     * Lifts camera and microphone privacy only where the user had not muted them. Speaker privacy
     * is not touched here.
     */
    private fun resumeCall() {
        try {
            if (!isCameraMute) {
                vidyoConnector?.setCameraPrivacy(false)
            }

            if (!isMicMute) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

    }

    private fun resumeVideoCall() {
        if (callHasStarted && vidyoConnector != null) {
            resumeCall()
        }
    }

    /**
     * Each retry runs on a new worker thread that sleeps 1.5 s first. Trace: failures with counts
     * 0, 1 and 2 each retry and raise the count to 1, 2 and 3; the next failure finds 3 and shows
     * the failure dialog, so there are at most four requests. The PIN and token paths each repeat
     * their own request.
     */
    private fun retryForCallDetails() {
        Thread(Runnable {
            try {
                if (fetchRoomDetailsRetryCount < 3) {
                    Thread.sleep(1500)
                    fetchRoomDetailsRetryCount++

                    Log.e(TAG, "Fetch Room Details Retry Count -----> $fetchRoomDetailsRetryCount")

                    if (joinRoomWithMeetingID) {
                        fetchRoomDetailsFromPin(meetingID, meetingPin, guestName)
                    } else {
                        fetchRoomDetailsFromToken(jwtToken, historyId)
                    }
                } else {
                    fetchingRoomDetailsFailed()
                }
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }).start()

    }

    /**
     * Allows up to 5 retries, 1.5 s apart, so at most six requests. After that only a failure
     * event is tracked and the call continues unaffected.
     */
    private fun retryForNotifyOnCallJoin() {
        Thread(Runnable {
            try {
                if (notifyJoinCallRetryCount < 5) {
                    Thread.sleep(1500)
                    notifyJoinCallRetryCount++
                    Log.e(TAG, " Notify On Call Join() retry count -------> $notifyJoinCallRetryCount")
                    notifyOnCallJoin()
                } else {
                    LorlaNiaSdkManager.instance?.let {
                        if (it.isAnalyticsEnabled) {
                            DiagnosticsUtility.getInstance().trackEvent("Video_Screen/notify_call_join",
                                "fetching", "failure", analyticsDataMap)
                        }
                    }
                }
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }).start()
    }

    /**
     * Tells the user that a participant is already sharing a screen. The single list item does
     * nothing on click, and the OK button closes the dialog.
     */
    private fun showOnGoingScreenShareDialog() {
        val options = arrayOfNulls<CharSequence>(1)
        options[0] = getString(R.string.participant_screen_share)

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(appContext)

        dialogBuilder.setTitle("")
        dialogBuilder.setItems(options, DialogInterface.OnClickListener { _, _ -> })
        dialogBuilder.setPositiveButton(getString(R.string.dialog_button_ok),
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        dialogBuilder.create()
        dialogBuilder.setCancelable(false)
        dialogBuilder.show()
    }

    // error dialog when error coming before start call
    private fun showRoomDetailsErrorDialog(errorTitle:String, ctaText: String, ctaType: String) {

        // The positive button dismisses the loading dialog and this dialog, then hands control to
        // the listener's onErrorCTAClicked, or finishes the activity when there is no listener.
        // The dialog is not cancelable, so that button is the only way out.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    progressDialog?.let {
                        if ( it.isShowing) {
                            it.dismiss()
                        }
                    }
                    dialog.dismiss()
                    lorlaNiaConnectionListener?.let {
                        it.onErrorCTAClicked()
                    }?: kotlin.run {
                        activity?.finish()
                    }

                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    if (endCallDialog != null && endCallDialog!!.isShowing) {
                        endCallDialog?.dismiss()
                    }
                }
            }
        }

        val r = Rect()
        val window: Window? = activity?.window
        window?.decorView?.getWindowVisibleDisplayFrame(r)

        // The dialog is built and shown inside runOnUiThread, and kept in roomDetailsErorDialog so
        // that clearLayouts can dismiss it.
        val builder: AlertDialog.Builder = AlertDialog.Builder(appContext)
        activity?.runOnUiThread(Runnable {
            roomDetailsErorDialog = builder.setMessage(errorTitle)
                .setPositiveButton(ctaText, dialogClickListener)
                .setCancelable(false)
                .show()
        })
    }

    /**
     * The cancel callback dismisses the dialog only if it is still showing; any error while doing
     * so is reported rather than thrown.
     */
    private fun showWaitingConnectToClassDialog() {
        progressDialog = ProgressAnimDialog.show(
                appContext,
                getString(R.string.loading),
                false,
                DialogInterface.OnCancelListener { paramDialogInterface ->
                    try {
                        if (progressDialog != null && progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    } catch (e: Exception) {
                        LorlaNiaExceptionHandler.handle(e)
                    }
                })
    }

    /**
     * Token path only, called once from callStarted. Success and failure are only logged and
     * tracked; there is no retry.
     */
    private fun startRecording() {
        val startRecordingRequest = OldStartRecordingRequest(historyId)
        NetworkManager.getApiService()?.startRecording(jwtToken, startRecordingRequest)
                ?.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.code() == 200) {
                            LorlaNiaSdkManager.instance?.let {
                                if (it.isAnalyticsEnabled) {
                                    DiagnosticsUtility.getInstance().trackEvent(
                                            "Video_Screen/start_recording",
                                            "fetching", "success", analyticsDataMap)
                                }
                            }
                            Log.d(TAG, "startRecording() success")

                        } else {
                            LorlaNiaSdkManager.instance?.let {
                                if (it.isAnalyticsEnabled) {
                                    DiagnosticsUtility.getInstance().trackEvent(
                                            "Video_Screen/start_recording",
                                            "fetching", "failure", analyticsDataMap)
                                }
                            }
                            Log.d(TAG, "startRecording() fail " + response.code())
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        t.message?.let { Log.e(TAG, it) }
                        LorlaNiaSdkManager.instance?.let {
                            if (it.isAnalyticsEnabled) {
                                DiagnosticsUtility.getInstance().trackEvent(
                                        "Video_Screen/start_recording",
                                        "fetching", "failure", analyticsDataMap)
                            }
                        }
                        Log.d(TAG, "startRecording() fail")
                    }

                })
    }

    /**
     * On every layout pass of the frame, the connector's view is resized to fill the frame's full
     * width and height. This keeps the video matched to rotations and size changes until onDestroy
     * removes the listener.
     */
    private fun startVideoViewSizeListener() {

        val vto: ViewTreeObserver? = vidyoFrameLayout?.viewTreeObserver

        if (vto != null && vto.isAlive) {
            // Register listener for global layout and perform an initial vidyoConnector.showViewAt() when done
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    Log.e(TAG, "vto.addOnGlobalLayoutListener ----> called")
                    // resize remote view only if the connector is set
                    vidyoConnector?.showViewAt(vidyoFrameLayout, 0, 0, vidyoFrameLayout!!.width, vidyoFrameLayout!!.height)

                    globalLayoutListener = this
                }
            })
        }
    }

    /**
     * Starts the join and then applies the current audio route.
     */
    private fun startVidyoCall() {
        joinVidyoRoom()
        inCallVolume()
    }

    /**
     * Ends any SCO link and routes to the loudspeaker. It is used when the speaker is chosen and
     * during onDestroy.
     */
    private fun stopBluetooth() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isWiredHeadsetOn = false
        audioManager.isSpeakerphoneOn = true
    }

    // Refreshes the audio route views; the first branch covers the case where no
    // Bluetooth or wired headset is in use.
    fun updateAudioDialog() {
        // Within each branch, audio off wins first, then the loudspeaker when isSpeakerOn is true
        // and isHeadSetConnected is false, otherwise the device or headset. The outer branches
        // differ in labelling the non-speaker route "device" without a headset and "headset" with
        // one. Example: Bluetooth connected, not muted, isHeadSetConnected true gives the headset
        // icon and marker.
        if(!isBluetoothHeadsetConnected() &&
            !(audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn ) &&
            !audioManager.isWiredHeadsetOn
        ) {
            if(isEarPhoneMute) {
                voiceToggle?.setImageResource(R.drawable.ic_speaker_mute_btn)
                speakerText?.setText(R.string.audio_off)
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.VISIBLE
                audioTextView?.setText(R.string.audio_device)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_device)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off_selected)
            } else if(isSpeakerOn && !isHeadSetConnected) {
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.VISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                voiceToggle?.setImageResource(R.drawable.ic_speaker_unmute_btn)
                speakerText?.setText(R.string.audio_speaker)
                audioTextView?.setText(R.string.audio_device)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_device)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker_selected)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            } else {
                audioDeviceSelectedView!!.visibility = View.VISIBLE
                audioSpeakerSelectedView!!.visibility = View.INVISIBLE
                audioOffSelectedView!!.visibility = View.INVISIBLE
                voiceToggle?.setImageResource(R.drawable.ic_speaker_unmute_btn)
                speakerText?.setText(R.string.audio_device)
                audioTextView?.setText(R.string.audio_device)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_device_selected)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            }
        } else {
            if(isEarPhoneMute) {
                voiceToggle?.setImageResource(R.drawable.ic_speaker_mute_btn)
                speakerText?.setText(R.string.audio_off)
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.VISIBLE
                audioTextView?.setText(R.string.audio_headset)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_headset)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off_selected)
            } else if(isSpeakerOn && !isHeadSetConnected) {
                voiceToggle?.setImageResource(R.drawable.ic_speaker_unmute_btn)
                speakerText?.setText(R.string.audio_speaker)
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.VISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                audioTextView?.setText(R.string.audio_headset)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_headset)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker_selected)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            } else {
                voiceToggle?.setImageResource(R.drawable.ic_headset_btn)
                speakerText?.setText(R.string.audio_headset)
                audioDeviceSelectedView?.visibility = View.VISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.INVISIBLE
                audioTextView?.setText(R.string.audio_headset)
                audioDeviceView?.setImageResource(R.drawable.ic_audio_headset_selected)
                audioSpeakerView?.setImageResource(R.drawable.ic_audio_speaker)
                audioOffView?.setImageResource(R.drawable.ic_audio_off)
            }
        }
    }
    /**
     * Updates the count in the dialog title, then sorts a copy of the list for the adapter. Hosts
     * come first, because false sorts before true in !isHost, and then names follow
     * case-insensitively, with null names first. Each participant is copied before submitting.
     * Nothing is sorted while the adapter is null, that is, before the participant dialog has been
     * opened.
     */
    private fun updateParticipantList(participants: List<JioParticipant>) {
        participantText?.text = getString(R.string.participant_popup_name).format(participants.size)
        participantListAdapter?.let { adapter ->
            val userList = participants.sortedWith(
                compareBy<JioParticipant> { !it.isHost }.thenBy {
                    it.name?.lowercase()
                })
            adapter.submitList(userList.map { participant -> participant.copy() })
        }
    }

    /**
     * Shows or hides the whole control panel without changing isPinch or the hide timer.
     */
    fun bottomPanelIcons(isVisibilty: Boolean) {
        if(isVisibilty) {
            mainLLayout?.visibility = View.VISIBLE
        } else {
            mainLLayout?.visibility = View.GONE
        }
    }

    /**
     * Returns true for every key, so all events passed here are consumed. The volume keys adjust
     * the music stream on key down only. Back opens the end-call dialog instead of leaving
     * directly.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        5
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        5
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_BACK -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    alertDilogueCallDisconnect(
                        getString(R.string.end_conference), getString(
                            R.string.logout_yes
                        ), getString(R.string.logout_no), false
                    )
                }
                return true
            }
        }
        return true
    }

    /**
     * Delegates to VidyoManager, and does nothing while guestName is null.
     */
    fun endVideoCall(activity: Activity) {
        guestName?.let { vidyoManager?.endVideoCall(activity, it) }
    }

    /**
     * Stores the token, which may be null, for the GuestLogin built when the local participant
     * joins.
     */
    override fun guestLoginParseResponse(token: String?, error: String?) {
        guestJWToken = token
    }

    /**
     * Shows the participant group when true and hides it when false.
     */
    fun hideOrShowParticipantIcon(isMeetingLockedOrUnLocked: Boolean) {
        if (isMeetingLockedOrUnLocked) {
            groupDetails?.visibility = View.VISIBLE
        } else
            groupDetails?.visibility = View.GONE
    }

    fun isHandRaised(): Boolean {
        return isHandRaised
    }

    fun micMuteUnmute(peerId: String, micMute: Boolean) {
        vidyoManager?.micMuteUnmute(peerId, micMute, participantViewModel)
    }

    fun muteSelfView(isSelfViewEnable: Boolean) {
        vidyoManager?.muteSelfView(isSelfViewEnable)
    }

    /**
     * appContext and activity are both set here before onCreate runs, which dereferences them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        activity = appContext as AppCompatActivity
    }

    /**
     * Asks for confirmation through the end-call dialog instead of leaving at once.
     */
    fun onBackPressed() {
        alertDilogueCallDisconnect(
            getString(R.string.end_conference), getString(
                R.string.logout_yes
            ), getString(R.string.logout_no), false
        )
    }

    /**
     * The single click dispatcher for the video area, the control bar and the items of both
     * sheets. Each case updates its state flags and views, and where needed it re-applies audio
     * routing and dismisses the sheet it came from.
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

                // Flips isMicMute and updates both bar variants, then asks VidyoManager to apply
                // the new state for the guest's name. Nothing is sent while guestName is null.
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
                if (audioBottomSheetDialog != null) {
                    if (!audioBottomSheetDialog!!.isShowing) {
                        audioBottomSheetDialog?.show()
                    }
                }
                updateAudioDialog()
            }

            R.id.bottom_sheet_audio_device -> {
                // Reads the current sheet label to know what "device" means. With the device label
                // (no headset) the loudspeaker is turned off; with the headset label the headset
                // is marked connected. The speaker is then unmuted and the route re-applied.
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

            // Forces the loudspeaker: it clears the headset flag, unmutes the speaker and
            // re-applies the route.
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

            // Mutes the speaker through setSpeakerState(true) and clears the headset flag. The
            // route itself is not re-applied.
            R.id.bottom_sheet_audio_off -> {
                audioDeviceSelectedView?.visibility = View.INVISIBLE
                audioSpeakerSelectedView?.visibility = View.INVISIBLE
                audioOffSelectedView?.visibility = View.VISIBLE
                isEarPhoneMute = true
                isHeadSetConnected = false
                setSpeakerState(true)
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog!!.isShowing) {
                        audioBottomSheetDialog!!.dismiss()
                    }
                }
            }

            R.id.control_end1, R.id.control_end2 -> {
                // Opens the confirm dialog only for the first tap, or for one more than 1500 ms
                // after the last accepted tap, so quick repeated taps open only one dialog.
                if (lastUserEndCallTime == 0L || System.currentTimeMillis() - lastUserEndCallTime > CONSECUTIVE_CALL_END_INTERVAL_MS) {
                    alertDilogueCallDisconnect(
                        getString(R.string.end_conference),
                        getString(R.string.logout_yes),
                        getString(R.string.logout_no),
                        false
                    )
                    lastUserEndCallTime = System.currentTimeMillis()

                }

            }

            R.id.mainLinearLayout -> {
                // Panel toggling from the main layout works only after the call starts and while
                // the activity is not finishing.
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
            // Both branches switch the camera; they differ only in flipping isFront and the icon.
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
            // Works only while the camera is on. muteSelfView receives the value before it is
            // flipped: when the self view is hidden (true), true is passed and the flag becomes
            // false.
            R.id.control_mute_selfView -> {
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
                // The meeting-ID join shares meetingID and meetingPin; the token join shares
                // historyId and jwtToken.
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
            // With the local list enabled, this builds a full-screen dialog, a new adapter and
            // another list observer, and attaches the adapter after the RecyclerView's next layout
            // post. Otherwise the click goes to the listener.
            R.id.participantIcon -> {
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
                    lorlaNiaConnectionListener?.onParticipantListIconClicked()
                }
            }

            R.id.audioOnlyMode -> {
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
                if (isAudioOnlyMode) {
                    switchOffAudioOnlyMode()
                } else {
                    switchToAudioOnlyMode()
                }
            }


            R.id.audioOnlyMessageLayout -> {
                hideShowEntirePanel()

            }

            // Starts observing both share states before reading isRemoteShareAdded. When someone
            // else is already sharing, the notice dialog is shown; otherwise the listener is asked
            // to start a local share.
            R.id.shareScreen -> {
                if (moreBottomSheetDialog != null) {
                    if (moreBottomSheetDialog!!.isShowing) {
                        moreBottomSheetDialog?.dismiss()
                    }
                }
                observeRemoteScreenShareState()
                observeVirtualVideoSourceState()
                if (isRemoteShareAdded) {
                    showOnGoingScreenShareDialog()
                } else {
                    lorlaNiaScreenShareListener?.onShareScreen()
                }

            }

            // Toggles the hand state and its views, and sends a RaiseHand or LowerHand chat event
            // naming the guest. The view model's local participant is then updated when one is
            // known. The whole case runs only when the local participant list is enabled.
            R.id.raiseHand -> {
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
                    if(participantViewModel?.localParticipant?.value!= null) {
                        participantViewModel?.localRaiseHandState(
                            participantViewModel?.localParticipant?.value as JioParticipant,
                            isHandRaised
                        )
                    }
                }
            }
            R.id.closeParticipantsDialog -> {
                mParticipantDialog!!.dismiss()

            }
        }
    }

    /**
     * Tracks the screen view, builds the audio manager and asks for audio focus. API 26 and above
     * use a request that accepts delayed gain and reports to onAudioFocusChangeListener; older
     * versions use transient focus on the music stream. It then registers the audio device, phone
     * call and connectivity receivers, each in its own try so one failure does not skip the
     * others, and applies the initial audio route.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var sdkManager = LorlaNiaSdkManager.instance
        if (sdkManager != null) {
            if(sdkManager.isAnalyticsEnabled) {
                DiagnosticsUtility.getInstance().trackEvent(
                    "Video_Screen",
                    "viewed",
                    "",
                    analyticsDataMap
                )
            }
        }

        HelperUtility.getLockScreenON(activity!!)
        audioManager = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            audioFocusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                    .build()
            if (audioFocusRequest != null) {
                audioManager.requestAudioFocus(audioFocusRequest!!)
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

        callReceiver = CallReceiver()
        audioDeviceStateReceiver = AudioDeviceStateReceiver()
        try {
            val deviceStateFilter = IntentFilter()
            deviceStateFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            deviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            deviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            deviceStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)

            appContext?.registerReceiver(audioDeviceStateReceiver, deviceStateFilter)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val deviceStateFilter = IntentFilter()
            deviceStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            appContext?.registerReceiver(callReceiver, deviceStateFilter)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            connectivityReceiver = ConnectivityReceiver()
            @Suppress("DEPRECATION")
            val netConnection =
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            appContext?.registerReceiver(connectivityReceiver, netConnection)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        inCallVolume()
    }
    /**
     * Inflates the layout and picks up the three SDK listeners, which may be null when there is no
     * SDK instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        inflaterView = inflater.inflate(R.layout.fragment_vidyo, container, false)
        lorlaNiaConnectionListener = LorlaNiaSdkManager.instance?.lorlaNiaConnectionListener
        lorlaNiaScreenShareListener = LorlaNiaSdkManager.instance?.lorlaNiaScreenShareListener
        lorlaNiaParticipantListener = LorlaNiaSdkManager.instance?.lorlaNiaParticipantListener

        // Return the inflated layout
        return inflaterView
    }


    /*
     * This method is called when the app enters the background. If we are still in a call, then pause it.
     */
    override fun onPause() {
        try {
            if (callHasStarted && vidyoConnector != null) {
                pauseCall()
            }
        }catch (ex: IllegalArgumentException){
            ex.printStackTrace()
        }

        super.onPause()
    }

    /**
     * Releases resources in stages, each in its own try so one failure does not skip the rest.
     * First it stops the timer, abandons focus, restores normal audio mode and closes the dialogs.
     * Next it unregisters the receivers. Last it resets the audio route and flags, removes the
     * layout listener, deselects devices, unregisters listeners, disables the connector and clears
     * the connector's UI context.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            bandWidthMonitorTimer?.cancel()
            bandWidthMonitorTimer = null
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(null)
            }
            audioManager.mode = AudioManager.MODE_NORMAL
            clearLayouts()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            appContext?.unregisterReceiver(audioDeviceStateReceiver)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
        try {
            appContext?.unregisterReceiver(callReceiver)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
        try {
            appContext?.unregisterReceiver(connectivityReceiver)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
        try {
            stopBluetooth()
            resetVar()
            if (globalLayoutListener != null) {
                vidyoFrameLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            }
            conferenceParticipantsManager = null
            if (vidyoConnector != null) {
                vidyoConnector?.selectLocalCamera(null)
                vidyoConnector?.selectLocalMicrophone(null)
                vidyoConnector?.selectLocalSpeaker(null)
                vidyoConnector?.unregisterReconnectEventListener()
                vidyoConnector?.unregisterRemoteWindowShareEventListener()
                vidyoConnector?.unregisterLocalCameraEventListener()
                vidyoConnector?.unregisterLocalSpeakerEventListener()
                vidyoConnector?.unregisterLocalMicrophoneEventListener()
                vidyoConnector?.unregisterParticipantEventListener()

            }
            vidyoManager?.removeLocalSpeaker()
            vidyoConnector?.disable()
            vidyoConnector = null
            ConnectorPkg.setApplicationUIContext(null)
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A lost connection shows the disconnected state but does not post true, so a pending
     * closeMeeting is not triggered and the reconnect callbacks update the status. A normal
     * disconnect and any other reason post true with postValue, which works off the main thread.
     */
    override fun onDisconnected(reason: Connector.ConnectorDisconnectReason) {
        if (reason == Connector.ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_Disconnected) {
            Timber.tag(TAG).d("onDisconnected: successfully disconnected, reason = $reason")
            changeState(VidyoConnectorState.Disconnected)
        }else if (reason == Connector.ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_ConnectionLost){
            changeState(VidyoConnectorState.Disconnected)
            return
        }else{
            Timber.tag(TAG).d("onDisconnected: unexpected disconnection, reason = $reason")
        }
        isDisconnectedFromVidyo.postValue(true)
    }

    /**
     * Adds the failure reason to the analytics map, reports the error to the listener, then shows
     * an alert that ends the meeting. A locked room and a full room get their own messages; every
     * other reason gets a general error.
     */
    override fun onFailure(reason: Connector.ConnectorFailReason) {
        changeState(VidyoConnectorState.Failure)
        analyticsDataMap.put("reason", reason.name)
        var sdkManager = LorlaNiaSdkManager.instance
        if (sdkManager != null) {
            if(sdkManager.isAnalyticsEnabled) {
                DiagnosticsUtility.getInstance().trackEvent(
                    "Video_Screen/room_join",
                    "fetching",
                    "failure",
                    analyticsDataMap
                )
            }
        }
        lorlaNiaConnectionListener?.onErrorOccurred("Error in joining room.")
        if (reason == Connector.ConnectorFailReason.VIDYO_CONNECTORFAILREASON_RoomLocked) {
            activity?.runOnUiThread { alertLockRoom(getString(R.string.locked_room),getString(R.string.sso_button_ok)) }
        }else if (reason == Connector.ConnectorFailReason.VIDYO_CONNECTORFAILREASON_ResourceFull){
            activity?.runOnUiThread { alertLockRoom(getString(R.string.meeting_room_full),getString(R.string.sso_button_ok)) }
        }else{
            activity?.runOnUiThread { alertLockRoom(getString(R.string.error_five_hundred),getString(R.string.sso_button_ok)) }
        }
        
    }

    /**
     * The placeholder is re-evaluated on the UI thread once someone else joins.
     */
    override fun onFirstRemoteParticipantJoined() {
        activity!!.runOnUiThread {
            handleNoVideoPreview()
        }
    }

    /**
     * Re-evaluates the placeholder and forwards the departure to the participant listener.
     */
    override fun onParticipantLeft(participant: Participant?) {
        activity!!.runOnUiThread {
            handleNoVideoPreview()
        }
        lorlaNiaParticipantListener?.participantLeft(participant)
    }

    /**
     * Forwards the join to the participant listener. For meeting-ID joins it also builds a
     * GuestLogin with the connector's participant data; the "Guest_" prefix is removed from the
     * user ID, so "Guest_42" becomes "42". It then starts polling through a view model created
     * with the "connected" status.
     */
    override fun onLocalParticipantJoinedRoom(participant: Participant) {
            lorlaNiaParticipantListener?.localParticipantJoined(participant)
            if(joinRoomWithMeetingID) {

                var guestParticipant =GuestLogin( lorlaNiaID = lorlaNiaID,
                    roomID=roomID,
                    roomPin=roomPin,
                    guestJWToken=guestJWToken,
                    participantURI = participant.id,
                    participantId =  participant.userId?.let {
                        it.removePrefix("Guest_")
                    },
                    participantName = participant.name,
                    deviceId =  deviceID)
                //Model factory is used to initialize the view model with the connection_status & participant instance
                val postParticipantViewModelFactory =
                    GuestLoginViewModelFactory(
                        guestLoginAPIService!!,"connected",guestParticipant)
                //initializing the view model using the view model factory
                pollGuestParticipantViewModel = ViewModelProvider(this,
                    postParticipantViewModelFactory
                ).get(PollGuestParticipantViewModel::class.java)
                pollGuestParticipantViewModel?.startPoll()
            }
    }

    /**
     * Forwards the connector's participant list to the participant listener unchanged.
     */
    override fun onParticipantList(participantList: MutableList<Participant>?) {
        lorlaNiaParticipantListener?.conferenceParticipantsList(participantList)
    }

    /**
     * Clears the reconnecting text. INVISIBLE keeps the view's space in the layout, unlike the
     * GONE used by changeState.
     */
    override fun onReconnected() {
        activity!!.runOnUiThread {
            mConnectionStatusText!!.visibility = View.INVISIBLE
            mConnectionStatusText!!.text = ""
        }
    }

    override fun onConferenceLost(reason: Connector.ConnectorFailReason) {
        Timber.tag(TAG).i(" Conference Lost:::: Reason ------> ${reason.name}")
    }

    /**
     * Marks the panel as hidden so the next tap shows it; the panel's visibility is not changed
     * here. The camera mute is then re-applied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isPinch = true
        checkMuteUnmuteCamera()
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys raise or lower the music stream
        var action = event.getAction()
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> if (action == KeyEvent.ACTION_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                )
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (action == KeyEvent.ACTION_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                )
            }
        }
        // Returns true for every key, so the dialog this is attached to also consumes back and all
        // other keys.
        return true
    }

    /**
     * Always returns false, so the caller may keep processing the event even after back has opened
     * the end-call dialog.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val conformationTitle = getString(R.string.end_conference)
            alertDilogueCallDisconnect(conformationTitle,getString(R.string.logout_yes),getString(R.string.logout_no),false)
        }
        return false
    }

    /**
     * The camera and microphone are resumed before audio focus is requested again, and both only
     * after the call has started.
     */
    override fun onResume() {
        super.onResume()
        resumeVideoCall()
        checkForAudioFocus()
    }

    /**
     * Shows the reconnecting text on every attempt. The attempt details are only built into a
     * local string.
     */
    override fun onReconnecting(
        attempt: Int,
        attemptTimeout: Int,
        connectorFailReason: Connector.ConnectorFailReason
    ) {
        val reason =
            "onReconnecting: attempt $attempt attemptTimeout $attemptTimeout reason ${connectorFailReason.name}"

        activity!!.runOnUiThread(Runnable {
            mConnectionStatusText!!.visibility = View.VISIBLE
            mConnectionStatusText!!.text = activity!!.resources.getString(R.string.reconnecting)
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     *  Called when the camera status of a remote participant gets changed
     * @param participant
     * @param isMuted
     */
    override fun onRemoteParticipantCameraStatusChanged(
        participant: Participant?,
        isMuted: Boolean
    ) {
        // A mute toast is shown even when participant is null. An unmute toast is shown only when
        // participant is non-null.
        activity!!.runOnUiThread(Runnable {
            if (isMuted) {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_mute_camera, participant?.name)
                )?.show()
            } else if (participant != null) {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_unmute_camera, participant.name)
                )?.show()
            }
        })
    }

    /**
     * Success of vidyo user login
     * Called when guest fragment login is success
     * for changing guest user state to "connected" state
     */
    override fun onSuccess() {

        // Returns when the connector has already been released, for example after onDestroy, so no
        // advanced options or callStarted run.
        vidyoConnector ?: return

        if (LorlaNiaSdkManager.instance?.isAnalyticsEnabled == true) {
            DiagnosticsUtility.getInstance().trackEvent(
                "Video_Screen/room_join",
                "fetching",
                "success",
                analyticsDataMap
            )
        }

        changeState(VidyoConnectorState.Connected)

        vidyoConnector?.let { connector ->

            val selectCameraOptions = "{\"numPreferred\":1}"
            val cameraZoomOptions = "{\"maxCropping\":75}"
            val enableAutoReconnect = "{\"enableAutoReconnect\" : true}"
            val disableVideoOnLowBw = "{\"disableVideoOnLowBw\" : true}"
            val disableVideoOnLowBwWithStreamSelected =
                "{\"disableVideoOnLowBwAudioStreams\" : 3}"

            // Each option is passed as its own JSON string in a separate setAdvancedOptions call,
            // always in the same order, before callStarted runs on the UI thread.
            connector.setAdvancedOptions(selectCameraOptions)
            connector.setAdvancedOptions(cameraZoomOptions)
            connector.setAdvancedOptions(enableAutoReconnect)
            connector.setAdvancedOptions(disableVideoOnLowBw)
            connector.setAdvancedOptions(disableVideoOnLowBwWithStreamSelected)
        }

        activity?.runOnUiThread(
            java.lang.Runnable {
                callStarted()
            }
        )
    }



    /**
     * Only shows a toast naming the participant; the call is not ended here.
     */
    override fun onRemoteParticipantLeft(participant: Participant?) {
        activity!!.runOnUiThread(Runnable {
            CustomView.ShowShortToast(
                activity!!,
                resources.getString(R.string.host_ended_meeting, participant?.name)
            )?.show()
        })

    }

    override fun onRemoteParticipantMicStatusChanged(
        participant: Participant?,
        isMuted: Boolean
    ) {
        // Both branches show a toast with the participant's name, which may be null.
        activity!!.runOnUiThread(Runnable {
            if (isMuted) {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_mute_mic, participant?.name)
                )?.show()
            } else {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.host_unmute_mic, participant?.name)
                )?.show()
            }
        })

    }

    override fun onRemoteParticipantRaiseHandState(
        participant: Participant?,
        isRaisedHand: Boolean
    ) {
        // A toast is shown only when a hand is raised; lowering a hand shows nothing.
        if (isRaisedHand) {
            activity!!.runOnUiThread(Runnable {
                CustomView.ShowShortToast(
                    activity!!,
                    resources.getString(R.string.raiseHandParticipantState, participant?.name)
                )?.show()
            })
        }

    }
    /**
     * Hides the panel and the audio-only message when the user leaves the app, without changing
     * isPinch.
     */
    fun onUserLeaveHint() {
        mainLLayout?.visibility = View.GONE
        audioOnlyMessageLayout?.visibility = View.GONE
    }

    // adding show/hide functionality
    override fun onVideoFrameClicked() {
        // Taps on the video are ignored until the call has started.
        if (callHasStarted)
            hideShowEntirePanel()
    }

    override fun onVideoFrameMoved() {
    }

    override fun onVideoFrameMovedLeft() {
    }

    // Method to retrieve parameters passed from calling activity
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*Retrieve arguments passed in guest fragment
         * arguments include the meeting details and guest username, to show on the tile*/
        arguments?.let { it ->
            joinRoomWithMeetingID = it.getBoolean("JoinMeetingWithPin")
            // The participant flags default to false when missing, and the bottom panel and
            // audio-only flags default to true.
            showParticipantIcon = it.getBoolean("ParticipantIcon")
            showVidyoParticipantList = it.getBoolean("ParticipantList")
            showBottomPanel = it.getBoolean("ShowBottomPanelIcons", true)
            showAudioOnlyMode = it.getBoolean("AudioOnlyMode", true)
            showScreenShare = it.getBoolean("ScreenShare", false)
            shareDetailsIcon = it.getBoolean("ShareDetails", false)
            deviceID = HelperUtility.getDeviceId(appContext);
            deviceName = HelperUtility.getDeviceName();


            // Only the selected path's identifiers are read; the other pair stays null. The phone
            // number and guest name are read for both paths.
            if (joinRoomWithMeetingID) {
                meetingID = it.getString("MeetingID")
                meetingPin = it.getString("MeetingPin")

            } else {
                historyId = it.getString("HistoryId")
                jwtToken = it.getString("JWTToken")
            }
            guestPhoneNo = it.getString("PhoneNo")
            guestName = it.getString("GuestName")
        } ?: run {
            // finish() does not stop this method. With no bundle, joinRoomWithMeetingID stays
            // false and historyId is empty, so fetchingRoomDetailsFailed runs next and shows
            // nothing because the activity is already finishing.
            forceCloseOnBundleNotAvailable()
        }

        if (joinRoomWithMeetingID) {

            // A missing meeting ID or PIN shows the failure dialog without making any request.
            if (TextUtils.isEmpty(meetingID) || TextUtils.isEmpty(meetingPin)) {
                fetchingRoomDetailsFailed()
                return
            }

            val meetingId = " Meeting ID -----> $meetingID"

            analyticsDataMap["MeetingID"] = meetingID
            analyticsDataMap["PhoneNo"] = guestPhoneNo

            fetchRoomDetailsFromPin(
                meetingID,
                meetingPin,
                guestName
            )

        } else {

            // The token path also requires the phone number, because loadRoomDetailsFromResponse
            // matches members by it.
            if (TextUtils.isEmpty(historyId) || TextUtils.isEmpty(jwtToken) || TextUtils.isEmpty(
                    guestPhoneNo
                )
            ) {
                fetchingRoomDetailsFailed()
                return
            }

            val historyIdText = " History ID ------> $historyId"

            analyticsDataMap["HistoryId"] = historyId
            analyticsDataMap["PhoneNo"] = guestPhoneNo

            fetchRoomDetailsFromToken(jwtToken, historyId)

        }


    }


    /**
     * Only updates the flag; the raise-hand item's views are not refreshed.
     */
    fun setHandRaised(isHandRaised: Boolean) {
        this.isHandRaised = isHandRaised
    }

    /**
     * Hands the capture intent and projection manager to VidyoManager together with the hosting
     * activity, which must be set.
     */
    fun startScreenShare(
        startAndStopScreenShare: Boolean,
        captureIntent: Intent,
        manager: MediaProjectionManager?
    ) {
        vidyoManager?.localScreenShare(
            startAndStopScreenShare,
            activity!!,
            captureIntent,
            manager
        )
    }

    /**
     * The audio-off option passes true; the device and speaker options pass false.
     */
    fun setSpeakerState(state: Boolean) {
        vidyoManager?.setSpeakerState(state)
    }

    /**
     * Reopens the camera only when the user had it on before audio-only mode started, as recorded
     * in isCameraMute.
     */
    fun switchOffAudioOnlyMode() {
        isAudioOnlyMode = false
        audioOnlyImageView?.isSelected = false
        audioOnlyImageView?.isActivated = false
        if (!isCameraMute)
            openCamera()

        vidyoManager?.audioOnlyMode(false)
        audioOnlyMessageLayout?.visibility = View.GONE
    }
    fun stopVideo(guestName: String) {
        vidyoManager?.muteCamera(guestName, participantViewModel)
    }

    fun startVideo(
        started: Boolean,
        guestName: String,
    ) {
        vidyoManager?.unMuteCamera(started, guestName, participantViewModel)
    }

    /**
     * Turns the camera off when it was on, while leaving isCameraMute unchanged so
     * switchOffAudioOnlyMode can restore it.
     */
    fun switchToAudioOnlyMode() {
        isAudioOnlyMode = true
        audioOnlyImageView?.isSelected = true
        audioOnlyImageView?.isActivated = true
        if (!isCameraMute)
            closeCamera()
        vidyoManager?.audioOnlyMode(true)
        audioOnlyMessageLayout?.visibility = View.VISIBLE
    }
    fun switchCamera() {
        vidyoManager?.switchCamera()
    }

    /**
     * Bluetooth events are handled later on the main looper: 5 s after a connection, and 2 s after
     * a disconnection or after the adapter turns off. Headset plug events are handled at once:
     * state 1 marks the headset connected, while 0 and any other value mark it disconnected.
     * Routing is then re-applied, and the sheet is refreshed only once it has been inflated.
     */
    inner class AudioDeviceStateReceiver : BroadcastReceiver() {
        /**
         * Gives the delayed Bluetooth tasks access to the outer fragment.
         */
        internal val fragment: VidyoFragment get() = this@VidyoFragment

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                val message = "MusicIntentReceiver action = $action"
                if (action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                    val mark = Handler(Looper.getMainLooper())
                    mark.postDelayed(BluetoothConnectedTask(this), 5000)
                } else if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                    val mark = Handler(Looper.getMainLooper())
                    mark.postDelayed(BluetoothDisconnectedTask(this), 2000)
                } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        // bluetooth is off or turning off
                        val mark = Handler(Looper.getMainLooper())
                        mark.postDelayed(BluetoothOffTask(this), 2000)
                    }
                } else if (action == Intent.ACTION_HEADSET_PLUG) {
                    val state = intent.getIntExtra("state", -1)
                    when (state) {
                        0 -> {
                            isHeadSetConnected = false
                            inCallVolume()
                            if (audioSheetView != null) {
                                updateAudioDialog()
                            }
                        }
                        1 -> {
                            isHeadSetConnected = true
                            inCallVolume()
                            if (audioSheetView != null) {
                                updateAudioDialog()
                            }

                        }
                        else -> {
                            isHeadSetConnected = false
                            inCallVolume()
                            if (audioSheetView != null) {
                                updateAudioDialog()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * On any incoming or outgoing call start, this mutes the microphone and speaker and sets
     * isPhoneCallInProgress, which blocks checkForAudioFocus. When a call ends or is missed, it
     * clears the flag, lifts privacy only where the user had not muted, and re-applies routing and
     * the audio sheet.
     */
    inner class CallReceiver : PhonecallReceiver() {

        override fun onIncomingCallStarted(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = true
            vidyoConnector?.setMicrophonePrivacy(true)
            vidyoConnector?.setSpeakerPrivacy(true)
        }

        override fun onIncomingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            isPhoneCallInProgress = false
            if (isMicMute.not()) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
            if (isEarPhoneMute.not()) {
                vidyoConnector?.setSpeakerPrivacy(false)
            }
            inCallVolume()
            updateAudioDialog()
        }

        override fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = true
            vidyoConnector?.setMicrophonePrivacy(true)
            vidyoConnector?.setSpeakerPrivacy(true)
        }

        override fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            isPhoneCallInProgress = false
            if (isMicMute.not()) {
                vidyoConnector?.setMicrophonePrivacy(false)
            }
            if (isEarPhoneMute.not()) {
                vidyoConnector?.setSpeakerPrivacy(false)
            }
            inCallVolume()
            updateAudioDialog()

        }

        /**
         * Unlike the other handlers, privacy is changed only when a connector exists; routing and
         * the sheet are re-applied either way.
         */
        override fun onMissedCall(ctx: Context, number: String?, start: Date) {
            isPhoneCallInProgress = false
            if (vidyoConnector != null) {
                if (isMicMute.not()) {
                    vidyoConnector?.setMicrophonePrivacy(false)
                }
                if (isEarPhoneMute.not()) {
                    vidyoConnector?.setSpeakerPrivacy(false)
                }
            }
            inCallVolume()
            updateAudioDialog()
        }
    }
}
