package org.galsavik.sdk.conference.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmClient
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import org.galsavik.meet.chat.fragments.ChatFragment
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.data.ChatRepository
import org.galsavik.sdk.chat.model.ConversationMember
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.RoomConnectionStatusUpdate
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.conference.view.activity.VideoFrameLayout
import org.galsavik.sdk.downloadSDK.DynamicSDKDownloadManager
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.network.models.RoomDetailsTokenResponse
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.participants.PollGuestParticipantViewModel
import org.galsavik.sdk.screenShare.ScreenShareViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.AgoraChannelMessageCallback
import org.galsavik.sdk.sdkmanager.agora.rtm.AgoraMessageClientCallback
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import unnamed.AudioOptionsBinding
import unnamed.CallCallbacks
import unnamed.MainLayoutBinding
import unnamed.MoreOptionsBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.subjects.BehaviorSubject
import kotlin.Lazy
import com.google.gson.Gson
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Job

class VidyoFragment : Fragment(), View.OnClickListener,
DialogInterface.OnKeyListener, IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler,
    SendMessageService, MessageEventService, CallCallbacks {

	private lateinit var Params: RoomConfig
	private var adminId: String? = null
	private var agoraAppID: String? = null
	private lateinit var agoraEngineSDKEventHandler: AgoraEngineSDKEventHandler
	private lateinit var agoraRtmToken: String
	private lateinit var agoraSdkManager: Lazy<out ConferenceSdkManager>
	private lateinit var agoraToken: String
	private var agoraUid: Int = 0
	private var alertDialog: AlertDialog? = null
	private var audioBottomSheetDialog: BottomSheetDialog? = null
	private lateinit var audioDeviceStateReceiver: AudioDeviceStateReceiver
	private var audioFocusRequest: AudioFocusRequest? = null
	private lateinit var audioManager: AudioManager
	private var audioOptionsDialogBinding: AudioOptionsBinding? = null
	private var callHasStarted = false
	private lateinit var callReceiver: CallReceiver
	private var chatFragment: ChatFragment? = null
	private lateinit var chatIconImageView: ImageView
	private lateinit var chatRepository: ChatRepository
	private lateinit var chatTextView: TextView
	private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
	private var conversationId: String? = null
	private var countDownLayoutTimer: CountDownTimer? = null
	private var createdOn: String? = null
	private var deviceID: String? = null
	private var deviceName: String? = null
	internal var endCallDialog: ProgressAnimDialog? = null
	private lateinit var externalLocalParticipant: SdkParticipant
	private lateinit var externalLocalParticipantUserId: String
	private var fetchRoomDetailsRetryCount = 0
	private lateinit var frameLayout: FrameLayout
	private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
	private var guestJWToken: String? = null
	private lateinit var guestLoginAPIService: GuestLoginAPIService
	private var guestName: String? = null
	private var guestPhoneNo: String? = null
	private var handler: Handler? = null
	private var historyId: String? = null
	private var hostToken: String? = null
	private var isActivityInMultiWindowMode = false
	private var isAgoraScreenShareInProgressForRemoteParticipant = false
	private var isAppInBackgroundAndCameraStateChanged = false
	private var isAudioOnlyMode = false
	private var isAudioVideoConfigurable = false
	private var isCameraMute = false
	private var isChatMemberListChange = false
	private var isClientCoHost = false
	private var isClientHost = false
	private var isClientSTB = false
	private var isEarPhoneMute = false
	private var isForceMuteAll = false
	private var isGetThreadInfoCalled = false
	private var isHandRaised = false
	private var isHeadSetConnected = false
	private var isHideSelfView = false
	private var isInBreakoutRoom = false
	private var isLeaveButtonClicked = false
	private var isPhoneCallInProgress = false
	private var isRecordingInitiated = false
	private var isToastShown = false
	private lateinit var lorlaNiaConnectionListener: LorlaNiaConnectionListener
	private var lorlaNiaID: String? = null
	private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
	private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
	private var joinMeetingSushilFinanace = false
	private var joinRoomWithMeetingID = false
	private var jwtToken: String? = null
	private var lastUserEndCallTime: Long = 0L
	internal lateinit var mCompositeAdapter: CompositeAdapter
	private lateinit var mVideoFrame: CompositeView
	private var mVideoFrameDefault: VideoFrameLayout? = null
	private lateinit var mainLayoutBindingView: MainLayoutBinding
	private var meetingID: String? = null
	private var meetingPin: String? = null
	private var memberList: List<ConversationMember>? = null
	private var modifiedon: String? = null
	private var moreBottomSheetDialog: BottomSheetDialog? = null
	private lateinit var moreOptionsBindingView: MoreOptionsBinding
	private var notifyJoinCallRetryCount = 0
	private var observerRoomConnectionStatusUpdate: Observer<Queue<RoomConnectionStatusUpdate>>? = null
	private lateinit var oldRemoteParticipantSharingScreen: SdkParticipant
	private var onDestroyViewCalled = false
	private lateinit var ownerID: String
	private var ownersList: List<String>? = null
	private var participantInAudienceMode = false
	lateinit var pre: PrefHelper
	private lateinit var preferenceHelper: PreferenceHelper
	private lateinit var remoteParticipantSharingScreen: SdkParticipant
	private var retryDownloadDialog: Dialog? = null
	private var roomDetailsErorDialog: AlertDialog? = null
	private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null
	private var roomID: String? = null
	private var roomKey: String? = null
	private var roomPin: String? = null
	private var roomUrl: String? = null
	private lateinit var rtmChannel: RtmChannel
	private lateinit var rtmClient: RtmClient
	private var screenShareFlagForClient = false
	private var screenShareManager: ShareManager? = null
	private var shareDetailsIcon = false
	private var sharingParticipantId: String? = null
	private var startTime: Long = 0L
	private var vPin: String? = null
	private var isSpeakerOn = true
	private var isPinch = true
	private var isFront = true
	private val members = ArrayList<String>()
	private val gson = Gson()
	private val analyticsDataMap: MutableMap<String, String> = HashMap()
	private val isDisconnectedFromVidyo = MutableLiveData<Boolean>()
	private var showParticipantIcon: Boolean? = false
	private var showVidyoParticipantList: Boolean? = false
	private val isStartVideoRequestedForAgora = MutableLiveData<SdkParticipant>()
	private val isStartMicRequestedForAgora = MutableLiveData<SdkParticipant>()
	private val raisedHandMap = HashMap<String, String>()
	private val raisedHandScheduledList = ArrayList<String>()
	private val notificationsScheduled = AtomicBoolean(false)
	private val isRemoteSharingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
	private var hostUserId = -1
	private var chatTitleName: String = ""

	internal val TAG = VidyoFragment::class.java.simpleName
	internal var fragmentActivity: FragmentActivity? = null
	private var createdBy: String? = null
	private var conversationName: String? = null
	private val MAX_VIDEO_TILES = 4
	private var mediaEngine: String? = null
	internal var isAlreadyClosing: Boolean = false
	private var showBottomPanel: Boolean = true
	private var showChatIcon: Boolean = true
	private var showMoreOptionIcon: Boolean = true
	private var showAudioOnlyMode: Boolean = true
	private var showScreenShare: Boolean = true
	private var agoraScreenShareUserID: Int = 0
	private var appId: String? = ""
	private var authToken: String? = ""
	private var agoraChannelMessageCallback = AgoraChannelMessageCallback()
	private var agoraMessageClientCallback = AgoraMessageClientCallback()
	private var isRoomDetailsValid = true
	private var clientDisplayName: String = ""
	private var clientRoomConfigKey: String = ""
	private var recordingHistoryId: String = ""


	private val SO_FILE_TAG = "SO_FILE_TAG"
	private var sdkSoFilesName: MutableSet<String> = HashSet()

	private val isRequiresSoFilesDownloaded = MutableLiveData<Boolean>()
	private var shouldRetryDownload = MutableLiveData<Boolean>(false)
	private var muteVideoMode = 0

	private var isPipModeEnabled = false
	private lateinit var rtcEngine: RtcEngine

	private var isMicMute = false
	private var isSoFilesDownloaded = false
	private var isNecessarySoFilesReady = false
	private var clientMicStatus = false
	private var clientCamStatus = false
	private var handRaised = false
	private var isWhiteBoardForClientStarted = false

	// is share added by remote as a screen share control
	private var isRemoteShareAdded = false
	private var appContext: Context? = null

	private var progressDialog: ProgressAnimDialog? = null

	private var startVideoAlertDialog: Dialog? = null
	private var startMicAlertDialog: Dialog? = null
	private lateinit var participantViewModel: ParticipantsViewModel
	private lateinit var screenShareViewModel: ScreenShareViewModel
	private lateinit var pollGuestParticipantViewModel: PollGuestParticipantViewModel
	private lateinit var vidyoSdkManager: Lazy<out ConferenceSdkManager>
	private var conferenceSdk: ConferenceSdkManager? = null
	private var dynamicSDKDownloadManagerJob: Job? = null
	internal var dynamicSDKDownloadManager: DynamicSDKDownloadManager? =
		DynamicSDKDownloadManager.getDynamicSDKDownloadManagerinstance()

	/**
	 * Kept as a single val so the same listener instance is used both to request and to abandon
	 * audio focus; AudioManager matches the listener by instance when focus is abandoned.
	 */
	private val onAudioFocusChangeListener =
		AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChange(focusChange) }

	/**
	 * isShowCancelButton decides whether the end-call dialog offers a cancel choice; every other
	 * choice ends in closeMeeting.
	 */
	private fun alertDilogueCallDisconnect(isShowCancelButton: Boolean) {
		val r = Rect()
		fragmentActivity?.window?.decorView?.getWindowVisibleDisplayFrame(r)


		initiateEndCallDialog()

		// With no appContext no dialog is built, and the calls on `dialog?` below do nothing.
		val dialog = appContext?.let {
			CustomView.endCallDialog(
				it,
				isShowCancelButton,
				object : CustomView.EndCallClickedListener {
					override fun onLeaveMeeting() {
						// Set before any tracking or teardown so everything that runs after this
						// click sees it as a user-initiated leave.
						isLeaveButtonClicked = true
						// Whole seconds since startTime, which callStarted sets; the division
						// truncates, so 90 500 ms gives "90".
						val duration = (System.currentTimeMillis() - startTime) / 1000
						analyticsDataMap["duration"] = duration.toString()
						val instance = LorlaNiaSdkManager.instance
						if (instance?.isAnalyticsEnabled == true) {
							DiagnosticsUtility.getInstance().trackEvent(
								"Video_Screen/leave_room", "clicked", "", analyticsDataMap
							)
						}
						// The local participant is disconnected only when the participant list
						// feature is enabled and a local participant is already known; otherwise
						// the meeting is simply closed.
						if (showVidyoParticipantList == true){
							// The `!!` below depends on the value still being non-null when read a
							// second time.
							if (participantViewModel.getLocalParticipant().value != null) {
								participantViewModel.disconnectParticipant(
									participantViewModel.getLocalParticipant().value!!
								)
							}
						}

						closeMeeting()
					}

					// Ending for everyone takes the same closeMeeting path, but without setting
					// isLeaveButtonClicked or sending the duration event.
					override fun onEndEveryoneClicked() {
						closeMeeting()
					}

					override fun onCancel() {
						// Dismisses only a dialog that is showing, so repeated cancel taps are
						// harmless.
						if (endCallDialog?.isShowing == true) {
							endCallDialog?.dismiss()
						}
					}
				})
		}

		// Back press or an outside tap can close this dialog, unlike the lock-room alert.
		dialog?.setCancelable(true)

		dialog?.show()
	}

	/**
	 * Shows a blocking alert whose only button closes the meeting.
	 */
	private fun alertLockRoom(message: String, positiveButtonText: String) {
		val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
			when (which) {
				DialogInterface.BUTTON_POSITIVE -> {
					// Yes button clicked
					if (progressDialog != null) {
						// The progress spinner is dismissed before the meeting closes so it does
						// not stay on screen over the teardown.
						if (progressDialog!!.isShowing) {
							progressDialog!!.dismiss()
						}
					}
					dialog.dismiss()

					closeMeeting()
				}

				DialogInterface.BUTTON_NEGATIVE -> {
					// No button clicked

					if (progressDialog!!.isShowing) {
						if (progressDialog != null) {
							progressDialog!!.dismiss()
						}
					}
				}
			}
		}

		val r = Rect()
		// Requires fragmentActivity and appContext to be non-null; either `!!` throws if this runs
		// after the fragment has been detached.
		fragmentActivity!!.window.decorView.getWindowVisibleDisplayFrame(r)

		val builder = AlertDialog.Builder(appContext!!)
		// The dialog is shown on the UI thread, so this method may be called from a callback
		// thread; only the builder is created on the caller's thread.
		fragmentActivity?.runOnUiThread {
			// Not cancelable, and only the positive button is added, so the only way out is the
			// button that ends the meeting.
			alertDialog = builder.setMessage(message).setPositiveButton(
				positiveButtonText, dialogClickListener
			).setCancelable(false).show()
		}
	}


	/**
	 * Runs once the local user has joined: it records the start time, unlocks the controls, clears
	 * the join spinner and tells the SDK manager and the connection listener that the call is
	 * live.
	 */
	private fun callStarted() {
		// Set first, so the leave duration is measured from the moment the join completed.
		startTime = System.currentTimeMillis()
		// Control buttons are enabled only when the bottom panel is configured to be visible.
		if (showBottomPanel) {
			enableControlButton()
		}
		callHasStarted = true
		// The join progress dialog is released and nulled, so later checks treat it as gone.
		if (progressDialog != null) {
			progressDialog?.dismiss()
			progressDialog = null
		}
		LorlaNiaSdkManager.instance?.setCallInProgress(true)

		// A join by meeting ID reports meetingPin and meetingID to the listener and skips
		// notifyOnCallJoin; the other path reports jwtToken and historyId.
		if (!joinRoomWithMeetingID) {
			lorlaNiaConnectionListener.onLocalJoinedRoom(jwtToken, historyId)
			notifyOnCallJoin()
		} else {
			lorlaNiaConnectionListener.onLocalJoinedRoom(meetingPin, meetingID)
		}

		// Audio routing and the audio dialog are refreshed only after the join is reported, once
		// the call counts as in progress.
		inCallVolume()
		updateAudioDialog()
		hideShowEntirePanel()
	}


}
