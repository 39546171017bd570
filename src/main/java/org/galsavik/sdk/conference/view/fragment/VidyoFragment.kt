/*
 * Runs one conference call screen on the Agora RTC and RTM libraries. Launch arguments choose the
 * join mode. Room details arrive over Retrofit by meeting pin (followed by a guest login), by
 * history id and JWT, or from the bundle for the isClientSTB client, and become the RoomConfig
 * that startAgoraCall passes to an AgoraSdkManager. Engine and message callbacks update the
 * CompositeAdapter tiles, the bottom sheets and the connection listener. Shared flags such as
 * isMicMute, isCameraMute, isSpeakerOn and isAudioOnlyMode tie buttons, audio routing and SDK
 * calls together. The order runs attach, create, view, proceedFurtherFlowOfCall, room details,
 * loadFinalData, engine creation, startAgoraCall, then onJoinChannelSuccess.
 */
package org.galsavik.sdk.conference.view.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PictureInPictureParams
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED
import android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.ACTION_HEADSET_PLUG
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Rational
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.ScreenCaptureParameters
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.galsavik.meet.chat.fragments.ChatFragment
import org.galsavik.sdk.MainApplication
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.R
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.dao.ConversationsDao
import org.galsavik.sdk.chat.data.ChatRepository
import org.galsavik.sdk.chat.data.ChatRepositoryImpl
import org.galsavik.sdk.chat.model.ConversationMember
import org.galsavik.sdk.chat.model.GuestDetailsModel
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.constants.StringConstants
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.ConferenceParticipantsManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.ConferenceChatMessage
import org.galsavik.sdk.conference.model.RoomConnectionStatusUpdate
import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.conference.model.Type
import org.galsavik.sdk.conference.view.activity.PhonecallReceiver
import org.galsavik.sdk.conference.view.activity.VideoFrameLayout
import org.galsavik.sdk.downloadSDK.DynamicSDKDownloadManager
import org.galsavik.sdk.downloadSDK.joinapicallreqbody
import org.galsavik.sdk.libraries.vidyo.events.RemoteMicrophoneStateUpdated
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.AppConfiguration
import org.galsavik.sdk.network.models.CreateRoomRequestWithPin
import org.galsavik.sdk.network.models.LocalCamera
import org.galsavik.meet.network.models.NotifyJoinCallRequest
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.network.models.RemoteCameraAdded
import org.galsavik.sdk.network.models.RemoteCameraRemoved
import org.galsavik.sdk.network.models.RoomConfig
import org.galsavik.sdk.network.models.RoomDetailsTokenResponse
import org.galsavik.sdk.participants.GuestLogin
import org.galsavik.sdk.participants.GuestLoginViewModelFactory
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantDialogFragment
import org.galsavik.sdk.participants.ParticipantViewModelFactory
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.participants.PollGuestParticipantViewModel
import org.galsavik.sdk.screenShare.ScreenShareViewModel
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaParticipantListener
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.AgoraSdkManager
import org.galsavik.sdk.sdkmanager.agora.rtm.AgoraChannelMessageCallback
import org.galsavik.sdk.sdkmanager.agora.rtm.AgoraMessageClientCallback
import org.galsavik.sdk.sdkmanager.agora.rtm.CallUser
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventFactory
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.socket.activity.WebSocketClientConnect
import org.galsavik.sdk.widget.OnSwipeTouchListener
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AudioOptionsBinding
import unnamed.CallCallbacks
import unnamed.ColorResources
import unnamed.DrawableIds
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.MainLayoutBinding
import unnamed.MoreOptionsBinding
import unnamed.PrefHelperFactory
import unnamed.StringResources

/**
 * The fragment implements the engine, messaging, participant-list and share-manager callback
 * interfaces itself, so every SDK-side object built in createRtcEngine and startAgoraCall reports
 * straight back into this class. LifecycleObserver carries the ON_START and ON_STOP handlers,
 * which onViewCreated registers on the view lifecycle rather than the fragment lifecycle.
 */
class VidyoFragment : Fragment(), View.OnClickListener,
DialogInterface.OnKeyListener, IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner,
    AgoraEngineSDKEventHandler.AgoraCallEventHandler,
    SendMessageService, MessageEventService, CallCallbacks, LifecycleObserver {

	/**
	 * Built either from the pin response in onFetchedPinRoomDetails or from the bundle in
	 * prepareDataForExternalClient, and passed to connectToRoom in startAgoraCall; as a lateinit
	 * property, reading it before either assignment throws UninitializedPropertyAccessException.
	 */
	private lateinit var Params: RoomConfig
	private var adminId: String? = null
	private var agoraAppID: String? = null
	private lateinit var agoraEngineSDKEventHandler: AgoraEngineSDKEventHandler
	private lateinit var agoraRtmToken: String
	/**
	 * Holds the AgoraSdkManager created in startAgoraCall; its value becomes conferenceSdk, which
	 * the rest of the class calls through safe calls.
	 */
	private lateinit var agoraSdkManager: Lazy<out ConferenceSdkManager>
	private lateinit var agoraToken: String
	/**
	 * Agora user id taken from the pin response or the agoraUid bundle entry, defaulting to 0;
	 * start() logs in to RTM with its decimal string, so 0 logs in as "0".
	 */
	private var agoraUid: Int = 0
	private var alertDialog: AlertDialog? = null
	private var audioBottomSheetDialog: BottomSheetDialog? = null
	private lateinit var audioDeviceStateReceiver: AudioDeviceStateReceiver
	private var audioFocusRequest: AudioFocusRequest? = null
	private lateinit var audioManager: AudioManager
	private var audioOptionsDialogBinding: AudioOptionsBinding? = null
	/**
	 * Set only by callStarted, which runs after the channel join succeeds; it gates panel toggling
	 * on taps, pausing in onPause, resuming in onResume and reclaiming audio focus, so all of
	 * those stay inert before the join.
	 */
	private var callHasStarted = false
	private lateinit var callReceiver: CallReceiver
	private var chatFragment: ChatFragment? = null
	private lateinit var chatIconImageView: ImageView
	private lateinit var chatRepository: ChatRepository
	private lateinit var chatTextView: TextView
	private var conferenceParticipantsManager: ConferenceParticipantsManager? = null
	private var conversationId: String? = null
	/**
	 * Single hide timer; hideViewWithTimer cancels the previous one before starting a new 10 s
	 * countdown, and clearLayouts cancels it during teardown.
	 */
	private var countDownLayoutTimer: CountDownTimer? = null
	private var createdOn: String? = null
	private var deviceID: String? = null
	private var deviceName: String? = null
	/**
	 * Loading dialog created by initiateEndCallDialog while the leave confirmation is up; the
	 * cancel callback, clearLayouts and endVidyoCall dismiss it when it is showing.
	 */
	internal var endCallDialog: ProgressAnimDialog? = null
	private lateinit var externalLocalParticipant: SdkParticipant
	private lateinit var externalLocalParticipantUserId: String
	/**
	 * Counts retries of the room-details request; retryForCallDetails allows three before showing
	 * the error dialog, and nothing resets it.
	 */
	private var fetchRoomDetailsRetryCount = 0
	private lateinit var frameLayout: FrameLayout
	private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
	private var guestJWToken: String? = null
	private lateinit var guestLoginAPIService: GuestLoginAPIService
	private var guestName: String? = null
	private var guestPhoneNo: String? = null
	/**
	 * Main-looper handler created in startAgoraCall and dropped in clearResources; while it is
	 * null, closeMeeting and handleWindowShareEventForAgoraSdk post nothing.
	 */
	private var handler: Handler? = null
	private var historyId: String? = null
	private var hostToken: String? = null
	private var isActivityInMultiWindowMode = false
	private var isAgoraScreenShareInProgressForRemoteParticipant = false
	/**
	 * Set by onAppBackgrounded when it turned a live camera off, so onAppForegrounded knows the
	 * camera should come back; it is cleared as soon as the foreground handler reads it.
	 */
	private var isAppInBackgroundAndCameraStateChanged = false
	private var isAudioOnlyMode = false
	private var isAudioVideoConfigurable = false
	private var isCameraMute = false
	private var isChatMemberListChange = false
	private var isClientCoHost = false
	private var isClientHost = false
	private var isClientSTB = false
	/**
	 * True after the user picks the audio-off option; audio-focus gain, phone-call end and missed
	 * calls then leave the speaker state alone instead of re-enabling it.
	 */
	private var isEarPhoneMute = false
	/**
	 * Mirrors the host's mute-all state; while it is true a non-host cannot unmute through
	 * unMuteLocalMic, the start-mic prompt only shows a warning, and the host mute toast uses the
	 * forced wording.
	 */
	private var isForceMuteAll = false
	private var isGetThreadInfoCalled = false
	private var isHandRaised = false
	/**
	 * Tracks a connected headset as reported by the plug and Bluetooth broadcasts, by loadData and
	 * by the audio sheet; inCallVolume only moves audio to speakerphone while it is false.
	 */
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
	/**
	 * Time of the last accepted end-call press from touch or D-pad; both paths ignore presses
	 * arriving within 1500 ms of it, and 0 means none was accepted yet.
	 */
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
	/**
	 * Counts retries of the join notification; reset to 0 on a 200 response, and
	 * retryForNotifyOnCallJoin stops after five.
	 */
	private var notifyJoinCallRetryCount = 0
	/**
	 * Kept so the forever observer on the room socket LiveData can be removed in onDestroy, or
	 * before proceedFurtherFlowOfCall attaches a replacement.
	 */
	private var observerRoomConnectionStatusUpdate: Observer<Queue<RoomConnectionStatusUpdate>>? = null
	private lateinit var oldRemoteParticipantSharingScreen: SdkParticipant
	/**
	 * Set in onDestroyView; makeApiCallToGetAgoraAppID does nothing once it is true.
	 */
	private var onDestroyViewCalled = false
	private lateinit var ownerID: String
	/**
	 * Conversation owners from the chat details; the first owner also becomes adminId, and the
	 * list is passed to ChatParams as the owner list.
	 */
	private var ownersList: List<String>? = null
	private var participantInAudienceMode = false
	/**
	 * Preference store from PrefHelperFactory, assigned in onCreate and again when download-state
	 * collection starts; onViewCreated writes the app id and auth token here, and RTM sender
	 * checks read the guest user id from it.
	 */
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
	/**
	 * Speaker is the default route until the user picks the device or off option; resetVar
	 * restores true on teardown.
	 */
	private var isSpeakerOn = true
	/**
	 * True while the control panels are hidden (the default, so the first toggle shows them);
	 * hideShowEntirePanel flips it, and the hide timer and configuration changes set it back to
	 * true.
	 */
	private var isPinch = true
	/**
	 * Tracks facing so the flip button flips this flag around each switchCamera call;
	 * loadFinalData resets it to true.
	 */
	private var isFront = true
	/**
	 * Chat member user ids appended by getChatDetailsResponse on each call and passed to
	 * ChatParams as the member list.
	 */
	private val members = ArrayList<String>()
	private val gson = Gson()
	/**
	 * Analytics attributes sent with every tracked event; room key, meeting id, phone number,
	 * history id and call duration are added as they become known, so later events carry
	 * everything gathered so far.
	 */
	private val analyticsDataMap: MutableMap<String, String?> = HashMap()
	/**
	 * Posted true by disConnectFromRoom; closeMeeting attaches an observer to it just before
	 * disconnecting.
	 */
	private val isDisconnectedFromVidyo = MutableLiveData<Boolean>()
	private var showParticipantIcon: Boolean? = false
	private var showVidyoParticipantList: Boolean? = false
	/**
	 * Pending host request to start the local camera. The observer set in proceedFurtherFlowOfCall
	 * shows the prompt, and every answer sets it back to null, which the observer ignores.
	 */
	private val isStartVideoRequestedForAgora = MutableLiveData<SdkParticipant>()
	/**
	 * Pending host request to unmute the local microphone, handled the same way as the camera
	 * request through showAlertToStartMic.
	 */
	private val isStartMicRequestedForAgora = MutableLiveData<SdkParticipant>()
	/**
	 * Raised hands keyed by participant id or uri with the name as value;
	 * participantRaisedHandEvent keeps only the first entry per key, and lowering removes it.
	 */
	private val raisedHandMap = HashMap<String, String>()
	/**
	 * Names waiting for the next batched raised-hand toast; showRaiseHandNotifications reads and
	 * clears it.
	 */
	private val raisedHandScheduledList = ArrayList<String>()
	/**
	 * True while a batched raised-hand toast is pending, so only the first raise in a 2.5 s window
	 * posts the toast task.
	 */
	private val notificationsScheduled = AtomicBoolean(false)
	/**
	 * Starts as false and emits true 500 ms after a remote share tile is added.
	 */
	private val isRemoteSharingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
	/**
	 * Uid reported by onJoinChannelSuccess, stored only when this client joined as host; it stays
	 * -1 otherwise.
	 */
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
	/**
	 * Uid recognised as the remote screen-share stream in onUserJoined; onUserOffline compares
	 * against it to remove the share tile rather than a participant tile, and share tiles are
	 * keyed by its string form.
	 */
	private var agoraScreenShareUserID: Int = 0
	private var appId: String? = ""
	private var authToken: String? = ""
	private var agoraChannelMessageCallback = AgoraChannelMessageCallback()
	private var agoraMessageClientCallback = AgoraMessageClientCallback()
	/**
	 * Cleared when the room-details error dialog is shown, which stops the background and
	 * foreground handlers from toggling the camera.
	 */
	private var isRoomDetailsValid = true
	private var clientDisplayName: String = ""
	private var clientRoomConfigKey: String = ""
	private var recordingHistoryId: String = ""


	private val SO_FILE_TAG = "SO_FILE_TAG"
	private var sdkSoFilesName: MutableSet<String> = HashSet()

	private val isRequiresSoFilesDownloaded = MutableLiveData<Boolean>()
	/**
	 * Reset to false on every successful app-config response.
	 */
	internal var shouldRetryDownload = MutableLiveData<Boolean>(false)
	/**
	 * 1 while the initials placeholder or a muted camera state is shown, 0 after the camera is
	 * shown again.
	 */
	private var muteVideoMode = 0

	/**
	 * From the isPipWindowRequired argument; it only decides whether the top-bar PiP icon is
	 * visible.
	 */
	private var isPipModeEnabled = false
	private lateinit var rtcEngine: RtcEngine

	private var isMicMute = false
	internal var isSoFilesDownloaded = false
	/**
	 * onAppBackgrounded turns the camera off only while this is true.
	 */
	private var isNecessarySoFilesReady = false
	/**
	 * Initial microphone and camera states from the bundle; each read uses the current value as
	 * its default, so a missing key keeps false.
	 */
	private var clientMicStatus = false
	private var clientCamStatus = false
	/**
	 * From the handRaised argument; when false the raise-hand option is hidden in the more-options
	 * sheet.
	 */
	private var handRaised = false
	/**
	 * Set by whiteBoardStatusUpdated; while it is true updateParticipantTileName adds no client
	 * share tile even when a participant reports sharing.
	 */
	private var isWhiteBoardForClientStarted = false

	// is share added by remote as a screen share control
	private var isRemoteShareAdded = false
	/**
	 * Context from onAttach; dialogs, toasts, preference lookups and the RTM client are built with
	 * it, so they all need the fragment attached.
	 */
	private var appContext: Context? = null

	/**
	 * One progress dialog reference shared by the wait-to-connect dialog, showLoader and the
	 * dialog button handlers; callStarted and dismissWaitingToConnectDialog null it after
	 * dismissing.
	 */
	private var progressDialog: ProgressAnimDialog? = null

	/**
	 * At most one start-video prompt exists at a time; a new request arriving while this one shows
	 * is dropped.
	 */
	private var startVideoAlertDialog: Dialog? = null
	private var startMicAlertDialog: Dialog? = null
	private lateinit var participantViewModel: ParticipantsViewModel
	private lateinit var screenShareViewModel: ScreenShareViewModel
	private lateinit var pollGuestParticipantViewModel: PollGuestParticipantViewModel
	private lateinit var vidyoSdkManager: Lazy<out ConferenceSdkManager>
	/**
	 * Null until startAgoraCall assigns it; every call site uses a safe call, so mic, camera and
	 * speaker actions before then are skipped rather than failing.
	 */
	private var conferenceSdk: ConferenceSdkManager? = null
	/**
	 * Job collecting the download state, started by initializeDynamicSDKDownloadManager inside
	 * lifecycleScope.
	 */
	private var dynamicSDKDownloadManagerJob: Job? = null
	internal var dynamicSDKDownloadManager: DynamicSDKDownloadManager? =
		DynamicSDKDownloadManager.getDynamicSDKDownloadManagerinstance()

	/**
	 * Passed into the AudioFocusRequest built in onCreate on API 26 and above, so focus changes
	 * arrive in onAudioFocusChanged.
	 */
	private val onAudioFocusChangeListener =
		AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChanged(focusChange) }

	/**
	 * Confirms leaving the call. initiateEndCallDialog first shows the loading dialog kept in
	 * endCallDialog, then CustomView builds the leave dialog whose three callbacks are wired here.
	 * isShowCancelButton goes to that builder unchanged; the callers in this class pass false.
	 */
	private fun alertDilogueCallDisconnect(isShowCancelButton: Boolean) {
		val r = Rect()
		fragmentActivity?.window?.decorView?.getWindowVisibleDisplayFrame(r)


		initiateEndCallDialog()

		// With no appContext, before onAttach, no dialog is built and nothing is shown.
		val dialog = appContext?.let {
			CustomView.endCallDialog(
				it,
				isShowCancelButton,
				object : CustomView.EndCallClickedListener {
					override fun onLeaveMeeting() {
						isLeaveButtonClicked = true
						// Whole seconds since startTime, which callStarted sets; the division
						// truncates, so 90 500 ms gives "90". Before callStarted it is 0.
						val duration = if (startTime == 0L) 0L else (System.currentTimeMillis() - startTime) / 1000
						// The duration is written into the shared analytics map, so any later
						// event also carries it.
						analyticsDataMap["duration"] = duration.toString()
						val instance = LorlaNiaSdkManager.getInstance()
						if (instance?.isAnalyticsEnabled() == true) {
							DiagnosticsUtility.getInstance().trackEvent(
								"Video_Screen/leave_room", "clicked", "", analyticsDataMap
							)
						}
						// In participant-list mode (ParticipantList argument true) the server is
						// told the local participant disconnected before the meeting closes;
						// without a local participant in the view model that step is skipped.
						if (showVidyoParticipantList == true){
							if (participantViewModel.getLocalParticipant().value != null) {
								participantViewModel.disconnectParticipant(
									participantViewModel.getLocalParticipant().value!!
								)
							}
						}

						// Both leave paths end in closeMeeting, which clears chat data at once and
						// disconnects 1.5 s later.
						closeMeeting()
					}

					override fun onEndEveryoneClicked() {
						closeMeeting()
					}

					override fun onCancel() {
						// Cancel only dismisses the loading dialog; the call keeps running.
						if (endCallDialog?.isShowing == true) {
							endCallDialog?.dismiss()
						}
					}
				})
		}

		dialog?.setCancelable(true)

		dialog?.show()
	}

	/**
	 * Non-cancelable dialog with one button that closes the meeting. The progress dialog is
	 * dismissed first so it does not stay on screen while the meeting shuts down.
	 */
	private fun alertLockRoom(message: String, positiveButtonText: String) {
		val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
			when (which) {
				DialogInterface.BUTTON_POSITIVE -> {
					// Yes button clicked
					if (progressDialog != null) {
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
		fragmentActivity!!.window.decorView.getWindowVisibleDisplayFrame(r)

		val builder = AlertDialog.Builder(appContext!!)
		// The dialog is shown on the UI thread, so this may be called from a network callback; the
		// dialog is kept in alertDialog so clearLayouts can dismiss it.
		fragmentActivity?.runOnUiThread {
			alertDialog = builder.setMessage(message).setPositiveButton(
				positiveButtonText, dialogClickListener
			).setCancelable(false).show()
		}
	}


	/**
	 * Runs once the channel is joined. It records the start time used for the leave duration,
	 * shows the controls when the bottom panel is enabled, dismisses the wait dialog and marks the
	 * SDK call in progress.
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
		LorlaNiaSdkManager.getInstance()?.setCallInProgress(true)

		// The token join reports the JWT and history id and then notifies the server; the pin join
		// reports the pin and meeting id and sends no notification.
		if (!joinRoomWithMeetingID) {
			lorlaNiaConnectionListener.onLocalJoinedRoom(jwtToken, historyId)
			notifyOnCallJoin()
		} else {
			lorlaNiaConnectionListener.onLocalJoinedRoom(meetingPin, meetingID)
		}

		// Routing and the audio sheet are refreshed now that a call exists. The panel toggle then
		// runs with isPinch still true from its default, so the controls appear and the 10 s hide
		// timer starts.
		inCallVolume()
		updateAudioDialog()
		hideShowEntirePanel()
	}

    // state values: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed
    private fun changeState(state: Int, reason: Int) {
        // Views may only change on the UI thread, so the whole switch is posted there;
        // fragmentActivity must be set or this throws.
        fragmentActivity!!.runOnUiThread {

            when (state) {

                // Disconnected (1) and failed (5) leave the banner exactly as it is.
                1 -> {
                }

                2 -> {
                    // Connecting shows the banner with whatever text it already holds.
                    mainLayoutBinding.connectionStateText.visibility = View.VISIBLE
                }

                4 -> {
                    mainLayoutBinding.connectionStateText.visibility = View.VISIBLE
                    mainLayoutBinding.connectionStateText.text =
                        fragmentActivity!!.resources.getString(R.string.reconnecting)
                }

                3 -> {
                    // Connected: the wait dialog goes, the banner hides and the panel is toggled.
                    dismissWaitingToConnectDialog()
                    mainLayoutBinding.connectionStateText.visibility = View.GONE
                    hideShowEntirePanel()
                }

                5 -> {
                }

                else -> {
                    // Any other state value hides the banner.
                    mainLayoutBinding.connectionStateText.visibility = View.GONE
                }
            }
        }
    }

    // This is how custom adapter gets data from multiple publishers (composite)
    private fun checkCustomCompositeVideoLayoutRender() {

        // Full-size parameters so the composite view fills the video frame.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // fails fast when the adapter was never set up
        mCompositeAdapter

        // The new CompositeView replaces the previous reference; with no context, as in a detached
        // fragment, the assertion throws.
        mVideoFrame = context?.let { CompositeView(it, false) }!!

        mVideoFrame.layoutParams = layoutParams
        mVideoFrame.setBackgroundColor(resources.getColor(R.color.black))

        val participants =
            BehaviorSubject.createDefault<List<JioParticipant>>(arrayListOf())
        // The participant LiveData is bridged into a BehaviorSubject that starts with an empty
        // list, so the adapter always has a current list to read.
        participantViewModel.getParticipantList().observe(this) {
            participants.onNext(it)
        }

        // Without conferenceSdk the previous adapter is attached as it is.
        conferenceSdk?.let {
            mCompositeAdapter = CompositeAdapter(false, participants, it)
        }
        mVideoFrame.adapter = mCompositeAdapter

        frameLayout.addView(mVideoFrame)
    }

    /**
     * Tears down call resources in three guarded stages, so a failure in one does not skip the
     * next: audio focus, mode and dialogs; then the receivers; then Bluetooth, flags, the layout
     * listener and the SDK speaker and stop. Nulling handler first turns later handler posts into
     * no-ops.
     */
    private fun clearResources() {
        handler = null
        try {
            // API 26 and above release the stored focus request; older versions release by
            // listener.
            when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                true -> {
                    if (audioFocusRequest != null) {
                        audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
                    }
                }
                else -> {
                    audioManager.abandonAudioFocus(null)
                }
            }
            // Puts the audio mode back to normal after the call's communication mode.
            audioManager.mode = AudioManager.MODE_NORMAL
            clearLayouts()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Unregister failures are caught inside the helper, so onDestroy calling it again is
        // harmless.
        unregisterCallReceivers()

        try {
            stopBluetooth()
            // Restores default mute and speaker flags so a later call starts unmuted with speaker
            // on.
            resetVar()
            if (globalLayoutListener != null) {
                val observer = mainLayoutBinding.layoutContainer.viewTreeObserver
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(globalLayoutListener)
                }

            }

            conferenceParticipantsManager = null
            conferenceSdk?.removeLocalSpeaker()
            conferenceSdk?.onStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the hide timer and dismisses every dialog this class may have left open; each
     * dismiss is guarded by a null or showing check.
     */
    private fun clearLayouts() {
        if (null != countDownLayoutTimer) {
            countDownLayoutTimer?.cancel()
        }
        if (null != endCallDialog && endCallDialog!!.isShowing) {
            endCallDialog?.dismiss()
        }

        if (progressDialog != null) {
            progressDialog?.dismiss()
        }

        if (alertDialog != null) {
            if (alertDialog!!.isShowing)
                alertDialog!!.dismiss()
        }
        if (roomDetailsErorDialog != null) {
            if (roomDetailsErorDialog!!.isShowing)
                roomDetailsErorDialog!!.dismiss()
        }
    }

    /**
     * Accepting a host request starts the local camera through startVideo with enabled false, then
     * clears the pending request.
     */
    private fun clientAcceptedStartCameraRequest(myId: String) {
        startVideo(false, myId)
        isStartVideoRequestedForAgora.value = null
    }

    private fun clientDeclinedStartCameraRequest(sdkParticipant: SdkParticipant?) {
        if (sdkParticipant != null) {
            // A private decline message goes back to the requester with an empty caller id; the
            // message text is a fixed tag compared by the receiving side, and a null participant
            // sends nothing.
            sendPrivateChatMessage("", sdkParticipant.id, sdkParticipant.uri, sdkParticipant.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE")
        }
        isStartVideoRequestedForAgora.value = null
    }

    private fun clientAcceptedStartMicRequest() {
        // false is the value this class passes whenever the microphone should be live, as on
        // audio-focus gain and phone-call end.
        conferenceSdk?.toggleMicrophone(false)
        isStartMicRequestedForAgora.value = null
    }

    private fun clientDeclinedStartMicRequest(sdkParticipant: SdkParticipant?) {
        if (sdkParticipant != null) {
            sendPrivateChatMessage("", sdkParticipant.id, sdkParticipant.uri, sdkParticipant.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE")
        }
        isStartMicRequestedForAgora.value = null
    }

    /**
     * Audio-only mode blocks camera changes with a toast; otherwise the camera toggles on
     * isCameraMute.
     */
    private fun camControl() {
        if (isAudioOnlyMode) {
            CustomView.showShortToastBottom(appContext!!, getString(R.string.audio_only_mode_on))?.show()
        } else if (isCameraMute) {
            openCamera()
        } else {
            closeCamera()
        }
    }

    /**
     * Tells the server about the join. Data wraps the two ids and both arguments are asserted
     * non-null, so a null throws before any request. Failures and non-200 codes are only logged;
     * there is no retry.
     */
    private fun callingJoinCallApi(conferenceID: String?, userID: String?) {
        val data = org.galsavik.sdk.downloadSDK.Data(userID!!, conferenceID!!)
        val joinapicallreqbody = joinapicallreqbody(data)

        NetworkManager.apiService.joinCall(conferenceID,joinapicallreqbody).enqueue(object :
            Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d(TAG, "Join Call api failure $t")
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() != 200) {
                    Log.d(TAG, "Join Call Response code ${response.code()}")
                }
            }
        })
    }

    private fun clearDBDataOfChat(){
        chatFragment?.clearDBDataOfChat(true)
    }

    /**
     * Reclaims audio focus when the screen resumes, only with no phone call active and the call
     * started. On grant the mic and speaker return to the user's own choices and routing plus the
     * audio sheet are refreshed.
     */
    private fun checkForAudioFocus(){
        if (!isPhoneCallInProgress && callHasStarted) {
            when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                true -> {
                    val focusRequest = audioFocusRequest
                    // Without a stored request the result stays null, never equals granted, and
                    // nothing is restored.
                    val requestAudio = if (null != focusRequest) {
                        audioManager.requestAudioFocus(focusRequest)
                    } else {
                        null
                    }
                    if (requestAudio == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        if (!isMicMute) {
                            conferenceSdk?.toggleMicrophone(false)
                        }
                        if (!isEarPhoneMute) {
                            conferenceSdk?.setSpeakerState(false)
                        }
                        inCallVolume()
                        updateAudioDialog()
                    }
                }
                else -> {
                    // Older versions request transient focus on the voice-call stream.
                    val requestAudio = audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    if (requestAudio == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        if (!isMicMute) {
                            conferenceSdk?.toggleMicrophone(false)
                        }
                        if (!isEarPhoneMute) {
                            conferenceSdk?.setSpeakerState(false)
                        }
                        inCallVolume()
                        updateAudioDialog()
                    }
                }
            }

        }
    }

    /**
     * Reapplies camera hiding after a configuration change while the camera is muted.
     */
    private fun checkMuteUnmuteCamera(){
        if (isCameraMute) {
            conferenceSdk?.toggleCameraVisibility(true)
        }
    }

    /**
     * Turns the local camera off and updates the button, placeholder and more-options entry before
     * telling the SDK.
     */
    private fun closeCamera() {

        // In audio-only mode isCameraMute keeps its value. switchToAudioOnlyMode calls this only
        // when the camera was on, so the flag stays false and switchOffAudioOnlyMode later reopens
        // the camera.
        if(!isAudioOnlyMode){
            isCameraMute = true
        }
        mainLayoutBinding.controls.cameraButton.isSelected = true
        mainLayoutBinding.controls.cameraButton.isActivated = true
        mainLayoutBinding.controls.cameraLabel.text = getString(StringResources.start_video)
        mainLayoutBinding.placeholder?.placeholderImage?.visibility = View.INVISIBLE
        mainLayoutBinding.placeholder?.placeholderImage?.alpha = 0.5f

        moreOptionBinding.cameraOption.isEnabled = false
        moreOptionBinding.cameraOption.alpha = 0.5f

        handleNoVideoPreview()
        guestName?.let { stopVideo(it) }

        // In participant-list mode the server status is updated, through videoMuteUnMute for a
        // hard camera mute and updateCameraStatus otherwise, then the other participants are told
        // the camera is off along with the local user id.
        if(showVidyoParticipantList == true) {
            val localParticipant = (participantViewModel.getLocalParticipant().value)
            if (participantViewModel.getLocalParticipant().value != null) {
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

        // With a non-Agora engine outside audio-only mode, a participant alone in the room sees
        // initials; the size read asserts the participants manager that startAgoraCall creates.
        if(!mediaEngine.equals("agora", ignoreCase = true)
            && !isAudioOnlyMode){
            if(conferenceParticipantsManager?.getAllParticipantsList()?.size!! == 1) {
                handleNameInitialsVisibility(true)
            }
        }
    }

    /**
     * Clears the chat database at once; after 1500 ms on handler the call is marked finished and
     * the room disconnected. With handler null only the chat cleanup happens.
     */
    private fun closeMeeting() {
        clearDBDataOfChat()
        handler?.postDelayed(
            {
                LorlaNiaSdkManager.getInstance()?.setCallInProgress(false)

                isDisconnectedFromVidyo.observe(this) { }

                disConnectFromRoom(false)
            }, 1500)
    }

    /**
     * After a 100 ms post to the main looper, creates the event handler and engine, applies
     * channel profile 1, volume reports every 200 ms with smoothing 3 and local voice detection,
     * makes speakerphone the default route, then continues into startAgoraCall. An empty id only
     * shows a toast and no call starts.
     */
    private fun createRtcEngine(agoraAppId: String) {

        if (agoraAppId.isNotEmpty()) {

                Handler(Looper.getMainLooper()).postDelayed({
                    agoraEngineSDKEventHandler = AgoraEngineSDKEventHandler(this)
                    rtcEngine = RtcEngine.create(context, agoraAppId, agoraEngineSDKEventHandler)
                    rtcEngine.setChannelProfile(1)
                    rtcEngine.enableAudioVolumeIndication(200, 3, true)
                    rtcEngine.setDefaultAudioRoutetoSpeakerphone(true)
                    startAgoraCall()
                }, 100)

        }
        else{
            Toast.makeText(context, "Oops, something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Creates the RTM client used by start, stop and both send overrides; those need it assigned
     * first. An empty key only shows a toast.
     */
    private fun createRtmClient(agoraAppSignKey: String) {
        if (agoraAppSignKey.isNotEmpty()) {
            rtmClient = RtmClient.createInstance(appContext, agoraAppSignKey, agoraMessageClientCallback)
            conferenceSdk?.startMessagingService()
        } else {
            Toast.makeText(context, "Oops, something went wrong - RTMClient", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * When not forced, the disconnect LiveData is posted before the SDK disconnects; isClientSTB
     * also tears down resources at once. Without an SDK only the LiveData is posted.
     */
    private fun disConnectFromRoom(forced: Boolean) {
        conferenceSdk?.let {
            if (!forced) {
                isDisconnectedFromVidyo.postValue(true)
            }
            it.disconnectFromRoom()

            if(isClientSTB){
                clearResources()
            }

        } ?: run {
            isDisconnectedFromVidyo.postValue(true)
        }
    }

    /**
     * Nulling after dismiss makes a second call a no-op.
     */
    private fun dismissWaitingToConnectDialog() {
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    private fun enableControlButton(){
        mainLayoutBinding.controlButtons.visibility = View.VISIBLE
    }

    /**
     * Does nothing until guestName is known or while conferenceSdk is null.
     */
    private fun endVideoCall(fragmentActivity: Activity) {
        guestName?.let { name ->
            conferenceSdk?.endVideoCall(
                fragmentActivity,
                name
            )
        }
    }

    /**
     * Leaves the call: dismisses the end-call dialog, tells the connection listener, tears down
     * resources and finishes the activity; isClientSTB keeps the host activity open.
     */
    internal fun endVidyoCall() {

        endCallDialog?.let {
            if(it.isShowing) endCallDialog?.dismiss()
        }

        lorlaNiaConnectionListener.onLocalLeftRoom()
        clearResources()
        if (fragmentActivity != null && !isClientSTB) {
            fragmentActivity!!.finish()
        }
    }

    /**
     * Hides the placeholder and controls, then shrinks to a 9:16 portrait window on API 26 and
     * above; older devices only get a toast.
     */
    private fun enterInPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainLayoutBinding.placeholder?.root?.visibility = View.GONE
            mainLayoutBinding.controls.root.visibility = View.GONE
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

    /**
     * Requests room details with the device's ANDROID_ID as the first argument. A network failure,
     * a non-200 code or an empty body all go to retryForCallDetails; success records analytics and
     * continues in onFetchedPinRoomDetails. The context assertion throws when detached.
     */
    private fun fetchRoomDetailsFromPin(pin : String?, roomID: String?, apiKey:String?){
        val requestModel = CreateRoomRequestWithPin(pin, roomID, apiKey)
        NetworkManager.getApiService()?.getRoomDetails(Settings.Secure.getString(
            context!!.contentResolver,
            Settings.Secure.ANDROID_ID
        ), requestModel)?.enqueue(object : Callback<RoomDetailsWithPinResponse> {
            override fun onFailure(call: Call<RoomDetailsWithPinResponse>, t: Throwable) {
                retryForCallDetails()
            }

            override fun onResponse(
                call: Call<RoomDetailsWithPinResponse>,
                response: Response<RoomDetailsWithPinResponse>
            ) {
                val responseData = response.body()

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

    /**
     * Token variant: a 200 response with a body is stored and loadRoomDetailsFromResponse reads
     * it; failures share the same retry path.
     */
    private fun fetchRoomDetailsFromToken(token: String?, roomId:String?) {
        NetworkManager.getApiService()?.getCallDetails(token, roomId)?.enqueue(object : Callback<RoomDetailsTokenResponse> {
            override fun onFailure(call: Call<RoomDetailsTokenResponse>, t: Throwable) {
                retryForCallDetails()
            }

            override fun onResponse(
                call: Call<RoomDetailsTokenResponse>,
                response: Response<RoomDetailsTokenResponse>
            ) {
                val responseData = response.body()

                if (response.code() == 200 && responseData != null) {

                    if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
                        DiagnosticsUtility.getInstance().trackEvent("Video_Screen/room_details", "fetching", "success", analyticsDataMap)
                    }

                    roomDetailsTokenBasedResponse = responseData
                    loadRoomDetailsFromResponse()
                }
                else {
                    retryForCallDetails()
                }
            }
        })
    }

    /**
     * Final failure of room details: a failure analytics event, then an error dialog on the UI
     * thread unless the activity is finishing. Retries call this from a background thread, which
     * is why the dialog is posted.
     */
    private fun fetchingRoomDetailsFailed() {

        if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
            DiagnosticsUtility.getInstance().trackEvent("Video_Screen/room_details", "fetching", "failure", analyticsDataMap)
        }

        if (!fragmentActivity!!.isFinishing) {
            fragmentActivity!!.runOnUiThread {
                val message = getString(StringResources.error_room_details)
                val button = getString(StringResources.sso_button_ok)
                showRoomDetailsErrorDialog(message, button)
            }
        }
    }


    /**
     * Bundle missing: a short toast and the activity finishes.
     */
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
            // A request whose sender id is contained in the local uri came from this client and is
            // ignored.
            if (!it.isLocalParticipantURI(sdkParticipant.id)) {
                if (isMicMuteForLocalParticipant) {
                    // Only the first mute-all acts. isMicMute is set false before micControl
                    // because micControl treats false as currently live: with false it mutes and
                    // leaves isMicMute true.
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
                        it.mainLayoutBinding.controls.micLabel.text =
                            it.getString(StringResources.audio_unmute)
                        it.mainLayoutBinding.controls.micButton.isSelected = true
                        it.mainLayoutBinding.controls.micButton.isActivated = true
                    }
                } else {
                    // Unmute-all reverses the same trick: isMicMute true makes micControl unmute,
                    // and the mute-all flag is cleared first.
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

        /**
         * After 500 ms, unless the local user is sharing, adds a share tile keyed by the stored
         * screen-share uid for remoteParticipantSharingScreen, which must already hold the sharer
         * or the read throws.
         */
        private fun postWindowShareForAgoraSdk(fragment: VidyoFragment, participant: JioParticipant) {
            // The no-argument Handler binds to the calling thread's looper; the caller runs it
            // from a LiveData observer on the main thread.
            Handler().postDelayed({
                if (fragment.participantViewModel.isLocalParticipantSharingScreen()) {
                    return@postDelayed
                }
                val remoteSDkParticipant = SdkParticipant(
                    participant.uri!!,
                    participant.participantID!!,
                    participant.name!!,
                    false,
                    Type.NONE
                )
                val camera = RemoteCamera(
                    fragment.agoraScreenShareUserID.toString(),
                    participant.name, null
                )
                fragment.onRemoteWindowShareAdded(
                    fragment.remoteParticipantSharingScreen, RemoteWindowShare(
                        -1, -1, -1, fragment.agoraScreenShareUserID.toString(),
                        participant.name!!, camera, null
                    )
                )
            }, 500)
        }
    }

    /**
     * Backed by the lateinit binding inflated in onCreateView; reading it earlier throws.
     */
    private val mainLayoutBinding: MainLayoutBinding
        get() {
            return mainLayoutBindingView
        }

    /**
     * Backed by the binding inflated in initiateMoreOptionsWindow, so it is only usable when the
     * bottom panel was set up.
     */
    private val moreOptionBinding: MoreOptionsBinding
        get() {
            return moreOptionsBindingView
        }



    /**
     * Nullable because onDestroyView clears it; broadcast handlers check for null before
     * refreshing the audio sheet.
     */
    private val audioOptionsBinding: AudioOptionsBinding?
        get() {
            return audioOptionsDialogBinding
        }



    // Observes the screen-sharing participant once the handler runs the posted task
    private fun handleWindowShareEventForAgoraSdk() {
        // A null handler means startAgoraCall has not run yet or clearResources already ran.
        if (handler == null){
            return
        }
        handler?.post {
            // Observes with the activity as owner, so each call adds another observer that lives
            // until the activity is destroyed, and each one posts a share tile for every new
            // sharer.
            participantViewModel.observeParticipantSharingScreen().observe(fragmentActivity!!, Observer { participant ->
                postWindowShareForAgoraSdk(this, participant)
            })
        }
    }






    /**
     * Opens the in-call chat from chat details: stores ids and owners, collects member user ids,
     * clears the local chat database when the conversation changed, and shows a new ChatFragment
     * dialog with the assembled ChatParams. A null model does nothing.
     */
    private fun getChatDetailsResponse(guestDetailsModel: GuestDetailsModel?) {
        if (guestDetailsModel == null){ return }
        this.chatFragment = ChatFragment()
        if (chatFragment!=null) {
            if (chatFragment!!.isAdded) {
                chatFragment!!.updateConversation(guestDetailsModel)
            }
        }
        isChatMemberListChange = true
        conversationId = guestDetailsModel.conversationId
        // Without a conversation id no chat is shown and the thread-info flag is reset.
        if (conversationId == null) {
            isGetThreadInfoCalled = false
            return
        } else {
            preferenceHelper.meetingId = meetingID!!
        }
        if (guestDetailsModel.owners != null && guestDetailsModel.owners!!.isNotEmpty()) {
            this.adminId = guestDetailsModel.owners!![0]
        }
        this.ownersList = guestDetailsModel.owners
        createdOn = guestDetailsModel.createdOn
        createdBy = guestDetailsModel.createdBy
        modifiedon = guestDetailsModel.modifiedOn
        conversationName = guestDetailsModel.name
        if (guestDetailsModel.members != null && (guestDetailsModel.members?.isNotEmpty() == true)) {
            guestDetailsModel.members?.size.toString()
            memberList = guestDetailsModel.members
            members.addAll(
                (guestDetailsModel.members
                    ?: return).map { conversationMember -> conversationMember.userId })
        }
        // Moving to a conversation other than the stored one wipes locally cached chat data, when
        // a database exists, before the new id is saved.
        if (conversationId != pre.conversationId) {
            if (MainApplication.dataBase != null) {
                val conversationsDao: ConversationsDao = MainApplication.dataBase!!.conversationsDao()
                chatRepository = ChatRepositoryImpl(
                    conversationsDao,
                    null,
                    null,
                    requireContext()
                )
                chatRepository.clearAllData()
            }
        }
        pre.conversationId = guestDetailsModel.conversationId

        // Null fields fall back to empty strings or an empty list, so ChatParams never receives
        // null.
        val finalName = chatTitleName
        val finalClientId = ""
        val finalOwnerId = ownersList ?: emptyList()
        val finalCreatedBy = createdBy ?: ""
        val finalCreatedOn = createdOn ?: ""
        val finalModifiedOn = modifiedon ?: ""
        val finalConversationId = conversationId ?: ""
        val finalLorlaNiaId = lorlaNiaID ?: ""

        val params = ChatParams.Params(
            createdOn = finalCreatedOn,
            createBy = finalCreatedBy,
            modifiedOn = finalModifiedOn,
            lorlaniaId = finalLorlaNiaId,
            conversationId = finalConversationId,
            members = members,
            ownerList = finalOwnerId
        )
        params.name = finalName
        chatFragment?.arguments = bundleOf("chatParams" to params)
        // Without a fragment manager the chat dialog is not shown.
        val manager = fragmentManager
        if (manager != null) {
            chatFragment?.let { frag ->
                frag.show(manager, "inCallChatModule")
            }
        }

    }


    /**
     * true fills shortNameText with the HelperUtility initials of guestName and shows the no-video
     * layout; false hides it. Both set muteVideoMode.
     */
    private fun handleNameInitialsVisibility(state: Boolean){
        if (state){
            muteVideoMode = 1
            val guestNameInitials = guestName?.let { HelperUtility.getFirstLastCharName(it) }
            // Requires the fragment view; after the view is destroyed the assertion throws.
            view?.findViewById<TextView>(IdResources.shortNameText)!!.text = guestNameInitials
            setVisibility(view?.findViewById(IdResources.noVideoConstraintLayout), View.VISIBLE)
        }else{
            muteVideoMode = 0
            setVisibility(view?.findViewById(IdResources.noVideoConstraintLayout), View.GONE)

        }
    }




    /**
     * Non-Agora only. With more than one participant the self placeholder and initials are hidden.
     * Alone, a muted camera shows placeholder and initials, otherwise the placeholder follows
     * isHideSelfView. An unknown list size changes nothing. Example: one participant with the
     * camera muted leaves the placeholder visible with initials.
     */
    private fun handleNoVideoPreview() {
        if (!isAgoraMediaEngine()) {
            val participantSize = participantViewModel.getParticipantList().value?.size
            if(participantSize != null) {
                if (participantSize > 1) {
                    handleNameInitialsVisibility(state = false)
                    mainLayoutBinding.selfViewPlaceholder.visibility = View.GONE
                } else {
                    if (isCameraMute) {
                        mainLayoutBinding.selfViewPlaceholder.visibility = View.VISIBLE
                        handleNameInitialsVisibility(true)
                    } else {
                        if (isHideSelfView){
                            mainLayoutBinding.selfViewPlaceholder.visibility = View.VISIBLE
                        }else {
                            mainLayoutBinding.selfViewPlaceholder.visibility = View.GONE
                        }
                    }
                }
            }
            "ParticipantSize $participantSize"
        }

    }


    /**
     * Shows a toast of the named kind on the UI thread, so callbacks from any thread may use it.
     * Empty text and unknown kinds do nothing. ShowShortToast, ShowShortToastForeground and
     * ShowShortToastNew render the same bottom toast, and ShowToastWithHandIcon needs the
     * activity.
     */
    private fun handleToastMessages(toastType: String, toastMessage: String) {
        if (TextUtils.isEmpty(toastMessage)) {
            return
        }
        when (toastType) {
            "ShowShortToast" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.showShortToastBottom(it, toastMessage)?.show() }
            }

            "ShowToast" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.ShowShortToast(it, toastMessage)?.show() }
            }
            "ShowShortToastForeground" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.showShortToastBottom(it, toastMessage)?.show() }
            }
            "ShowToastWithHandIcon" -> fragmentActivity?.runOnUiThread {
                fragmentActivity?.let { CustomView.ShowToastWithHandIcon(it, toastMessage) }
            }
            "ShowShortToastNew" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.showShortToastBottom(it, toastMessage)?.show() }
            }
        }
    }

    /**
     * View and flag side of a host camera mute; the engine call itself is made by the caller.
     */
    private fun handleMutedCameraViewStates() {
        muteVideoMode = 1
        isCameraMute = true
        mainLayoutBinding.callControls.videoButton.isActivated = true
        mainLayoutBinding.callControls.videoButton.setSelected(true)
        mainLayoutBinding.callControls.videoLabel.text = getString(StringResources.start_video)
        mainLayoutBinding.previewControls?.cameraIcon?.apply {
            visibility = View.INVISIBLE
            setAlpha(0.5f)
        }
        moreOptionBinding.cameraOption.setEnabled(false)
        moreOptionBinding.cameraOption.setAlpha(0.5f)
        handleNoVideoPreview()
    }


    /**
     * Counterpart for a camera shown again: clears the flags and restores full alpha on the camera
     * controls.
     */
    private fun handleUnMutedCameraViewsStates() {
        muteVideoMode = 0
        isCameraMute = false
        handleNoVideoPreview()
        mainLayoutBinding.callControls.videoButton.isActivated = false
        mainLayoutBinding.callControls.videoButton.setSelected(false)
        mainLayoutBinding.callControls.videoLabel.text = getString(StringResources.stop_video)
        mainLayoutBinding.previewControls?.cameraIcon?.apply {
            setEnabled(true)
            setAlpha(1f)
        }
        moreOptionBinding.cameraOption.setEnabled(true)
        moreOptionBinding.cameraOption.setAlpha(1f)
        handleNoVideoPreview()
    }

    /**
     * No network: a toast and the activity finishes.
     */
    private fun forceCloseOnInternetNotAvailable() {
        Toast.makeText(
            fragmentActivity,
            " Unable to reach server, please check your network connection",
            Toast.LENGTH_SHORT
        ).show()
        fragmentActivity?.finish()
    }

    private fun getScreenShareInformationFromApi() {
        // Screen share info is requested only when lorlaNiaID is non-null. The join throws if the
        // response has no agoraUid or screenShareManager is null.
        lorlaNiaID?.let {
            participantViewModel.getAgoraScreenShareInfo("start", it)
                .observe(this, Observer { agoraScreenShareDetails ->
                    if (agoraScreenShareDetails != null) {
                        screenShareManager!!.joinChannel(
                            roomID, agoraScreenShareDetails.agoraToken,
                            agoraScreenShareDetails.agoraUid!!
                        )
                    }
                })
        }
    }

    /**
     * Tracks the hard-mute LiveData for the fragment's lifetime. When a hard mute is on and the
     * local non-co-host participant is already hard muted with the mic off, the mic button shows
     * muted and, on Agora, the microphone is muted.
     */
    private fun getLorlaNiaParticipantList() {
        participantViewModel.getHardMuteStatusLiveData().observe(this, Observer { isHardMute ->
            isForceMuteAll = isHardMute
            val participant = participantViewModel.getLocalParticipant().value
            if (isHardMute && participant != null && !participant.microPhoneStatus && participant.isHardMute && participant.isCoHost == false) {
                mainLayoutBinding.callControls.micLabel.text = getString(StringResources.audio_unmute)
                mainLayoutBinding.callControls.micButton.isSelected = true
                mainLayoutBinding.callControls.micButton.isActivated = true
                if (isAgoraMediaEngine()) {
                    conferenceSdk?.toggleMicrophone(true)
                }
            }
        })
    }

    /**
     * Builds the sender for outgoing chat messages. isClientSTB uses the participant handed in by
     * the external client, which must be provided first, other modes the view model's local
     * participant with ownerID. No local data gives null and the message goes without a sender.
     */
    private fun getMesageSenderInfo(): ConferenceMessage.Sender? {
        val localSdkParticipantData: SdkParticipant? = if (isClientSTB){
            externalLocalParticipant
        }else{
            participantViewModel.getLocalSDKParticipant()
        }
        if (localSdkParticipantData != null) {
            var sender: ConferenceMessage.Sender? = ConferenceMessage.Sender()
            sender?.name = localSdkParticipantData.name
            sender?.uri = localSdkParticipantData.uri
            if (!isClientSTB) {
                sender?.userId = ownerID
            }else{
                sender?.userId = externalLocalParticipantUserId
            }
            return sender
        }
        return null
    }

    private  fun showRaiseHandText(
        fragment: VidyoFragment,
    ) {
        fragment.moreOptionBinding.raiseHandText?.text = fragment.getString(StringResources.raise_hand)
    }

    /**
     * External-client share tile: after a handler post and a 500 ms delay, unless the local user
     * is sharing, adds a tile keyed by the stored screen-share uid; the participant's uri fills
     * both id and uri.
     */
    private fun handleWindowShareEventForAgoraSdkForExternalClient(participant: SdkParticipant) {
        handler?.post {
            Handler().postDelayed({
                if (participantViewModel.isLocalParticipantSharingScreen()) {
                    return@postDelayed
                }
                val camera = RemoteCamera(
                    agoraScreenShareUserID.toString(),
                    participant.name, null
                )
                onRemoteWindowShareAdded(
                    SdkParticipant(participant.uri,participant.uri, participant.name, false, Type.NONE), RemoteWindowShare(
                        -1, -1, -1, agoraScreenShareUserID.toString(),
                        participant.name!!, camera, null
                    )
                )
            }, 500)
        }
    }

    /**
     * Toggles the control panels. With isPinch true it shows them, hides the video area in
     * audio-only mode unless a share is active, and starts the 10 s hide timer; with false it
     * hides them at once. The top bar is shown here but never hidden.
     */
    private fun hideShowEntirePanel() {
        mainLayoutBinding.topBar.headerIcon?.requestFocus()
        if (isPinch) {
            isPinch = false
            if (showBottomPanel) {
                mainLayoutBinding.controlsContainer.visibility = View.VISIBLE
                mainLayoutBinding.bottomPanel?.root?.visibility = View.VISIBLE
                mainLayoutBinding.topBar.root.visibility = View.VISIBLE
            }
            if (isAudioOnlyMode) {
                // screenShareManager is asserted here, so this branch needs startAgoraCall to have
                // run.
                if (!isAgoraScreenShareInProgressForRemoteParticipant && !screenShareManager!!.isSharing) {
                    mainLayoutBinding.videoContainer.visibility = View.GONE
                }
            }
            hideViewWithTimer()
        } else {
            isPinch = true
            if (showBottomPanel) {
                mainLayoutBinding.controlsContainer.visibility = View.GONE
                mainLayoutBinding.bottomPanel?.root?.visibility = View.GONE
            }
        }
    }

    /**
     * Acts only on a mute request: isMicMute is set false so micControl mutes, and a toast names
     * the host unless the request came from this client.
     */
    private fun hostChangedParticipantMicStatus(
        flag: Boolean,
        fragment: VidyoFragment,
        sdkParticipant: SdkParticipant
    ) {
        if (flag) {
            fragment.isMicMute = false
            if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                val host_mute_all_mic = fragment.getString(
                    StringResources.host_mute_mic_all,
                    fragment.showHostNameInMessage(sdkParticipant.name)
                )
                fragment.handleToastMessages("ShowShortToastForeground", host_mute_all_mic)
            }
            fragment.micControl()
        }
    }

    /**
     * Shows or hides the participant icon group in the top bar.
     */
    private fun hideOrShowParticipantIcon(flag: Boolean) {
        if (flag) {
            mainLayoutBinding.topBar.participantIconGroup?.visibility = View.VISIBLE
        } else {
            mainLayoutBinding.topBar.participantIconGroup?.visibility = View.GONE
        }
    }

    /**
     * 10 s countdown with 1 s ticks that do nothing; on finish the panels hide and isPinch returns
     * to true.
     */
    private fun hideViewWithTimer() {
        if (countDownLayoutTimer != null) countDownLayoutTimer!!.cancel()
        countDownLayoutTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                isPinch = true
                if (showBottomPanel) {
                    mainLayoutBinding.controlsContainer.visibility = View.GONE
                    mainLayoutBinding.bottomPanel?.root?.visibility = View.GONE
                }
            }
        }.start()
    }

    /**
     * Toast naming the host after a disconnect, unless the sender is local.
     */
    private fun hostDisconnectedParticipant(sdkParticipant: SdkParticipant, fragment: VidyoFragment) {
        if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
            val host_guest_disconnect = fragment.getString(
                StringResources.participant_disconnected,
                fragment.showHostNameInMessage(sdkParticipant.name)
            )
            fragment.handleToastMessages("ShowShortToastNew", host_guest_disconnect)
        }
    }

    /**
     * Resets the raise-hand entry and label after the host lowered every hand.
     */
    private fun hostLoweredAllHands(fragment: VidyoFragment, sdkParticipant: SdkParticipant) {
        val host_lowered_all = fragment.getString(
                StringResources.raise_hand_host_lowered_all,
                sdkParticipant.name?.let { fragment.showHostNameInMessage(it) }
        )
        fragment.handleToastMessages("ShowShortToast",host_lowered_all)
        fragment.moreOptionBinding.raiseHandLayout?.isSelected = false
        fragment.moreOptionBinding.raiseHandLayout?.isActivated = false
        fragment.moreOptionBinding.raiseHandText?.text = fragment.getString(StringResources.raiseHand)
    }

    /**
     * Same reset after the host lowered this participant's hand.
     */
    private fun hostLoweredParticipantHand(fragment: VidyoFragment, sdkParticipant: SdkParticipant) {
        val host_lowered_self = fragment.getString(
                StringResources.raise_hand_host_lowered_your,
                sdkParticipant.name?.let { fragment.showHostNameInMessage(it) }
        )
        fragment.handleToastMessages("ShowShortToast",host_lowered_self)
        fragment.moreOptionBinding.raiseHandLayout?.isSelected = false
        fragment.moreOptionBinding.raiseHandLayout?.isActivated = false
        fragment.moreOptionBinding.raiseHandText?.text = fragment.getString(StringResources.raiseHand)
    }

    /**
     * Host camera request aimed at the local participant, matched when value equals the local
     * participant id and targetHostUserId is non-empty. A mute stops video, picks the forced or
     * plain toast by cameraHardMuteStatus and applies muted views.
     */
    private fun hostMutedParticipantCamera(flag: Boolean, fragment: VidyoFragment,
                                           targetHostUserId: String, value: String?, sdkParticipant: SdkParticipant) {
        if (flag) {
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.getLocalParticipant().value?.let {
                    value.equals(it.participantID)
                } == true) {
                fragment.guestName?.let { fragment.stopVideo(it) }
                if (fragment.participantViewModel.cameraHardMuteStatus) {
                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_force_mute_cam = fragment.getString(
                                StringResources.host_force_mute_participant_camera,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_force_mute_cam)
                    }

                } else {
                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_mute_cam = fragment.getString(
                                StringResources.host_mute_camera,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_mute_cam)
                    }
                }
                fragment.handleMutedCameraViewStates()
            }
        } else {
            // For a start request flag is false, so isCameraMute becomes true;
            // showAlertToStartVideo requires that to show the prompt the posted request triggers.
            fragment.isCameraMute = !flag
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.getLocalParticipant().value?.let {
                    value.equals(it.participantID)
                } == true) {
                fragment.isStartVideoRequestedForAgora.postValue(sdkParticipant)

            }
            // The bottom-panel camera button is shown whichever participant was targeted.
            fragment.mainLayoutBinding.bottomPanel?.cameraButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Toast helpers naming the participant; they assert fragmentActivity.
     */
    private fun hostMutedParticipantCameraToast(flag: Boolean, fragment: VidyoFragment,sdkParticipant: SdkParticipant) {
        if (flag) {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_mute_camera, sdkParticipant.name)
            )?.show()
        } else {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_unmute_camera, sdkParticipant.name)
            )?.show()
        }
    }
    /**
     * Microphone version of the camera handler: a mute picks the forced or plain toast by
     * isForceMuteAll and runs micControl.
     */
    private fun hostMutedParticipantMic(flag: Boolean, fragment: VidyoFragment,
                                        targetHostUserId: String, value: String?, sdkParticipant: SdkParticipant) {
        if (flag) {
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.getLocalParticipant().value?.let {
                    value.equals(it.participantID)
                } == true) {
                if (fragment.isForceMuteAll) {

                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_force_mute_mic = fragment.getString(
                                StringResources.host_force_mute_participant_mic,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_force_mute_mic)
                    }
                } else {
                    if (!fragment.isLocalParticipantURI(sdkParticipant.id)) {
                        val host_mute_mic = fragment.getString(
                                StringResources.host_mute_mic,
                                fragment.showHostNameInMessage(sdkParticipant.name)
                        )
                        fragment.handleToastMessages("ShowShortToastForeground", host_mute_mic)
                    }
                }
                fragment.micControl()
            }
        } else {
            // A start request sets isMicMute true so showAlertToStartMic will prompt.
            fragment.isMicMute = !flag
            if (!TextUtils.isEmpty(targetHostUserId) && fragment.participantViewModel.getLocalParticipant().value?.let {
                    value.equals(it.participantID)
                } == true) {
                fragment.isStartMicRequestedForAgora.postValue(sdkParticipant)
            }

        }
    }

    private fun hostMutedParticipantMicToast(flag: Boolean, fragment: VidyoFragment,sdkParticipant: SdkParticipant) {
        if (flag) {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_mute_mic, sdkParticipant.name)
            )?.show()
        } else {
            CustomView.ShowShortToast(
                    fragment.fragmentActivity!!, fragment.resources.getString(
                    StringResources.host_unmute_mic, sdkParticipant.name)
            )?.show()
        }
    }

    /**
     * Chooses routing from Bluetooth, wired headset and the user's speaker choice, always in
     * MODE_IN_COMMUNICATION. && binds tighter than ||, so the first test is a Bluetooth headset,
     * or SCO available off-call and on.
     */
    @SuppressLint("WrongConstant")
    private fun inCallVolume() {
        try {
            val bluetoothOn = isBluetoothHeadsetConnected()
            if (bluetoothOn || audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn) {
                // Speaker chosen and no headset flagged: stopBluetooth forces speakerphone;
                // otherwise audio goes to Bluetooth SCO.
                if (isSpeakerOn && !isHeadSetConnected) {
                    stopBluetooth()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                } else {
                    startBluetooth()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                }
            } else if (audioManager.isWiredHeadsetOn) {
                // Wired headset present: the speaker choice forces speakerphone, otherwise speaker
                // and SCO go off so audio stays on the headset.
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
            } else {
                // No accessory: the speaker flag chooses between speakerphone and the earpiece.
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
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method is used to initialize dynamic SDK download manager
     */
    private fun initializeDynamicSDKDownloadManager() {
        val prefHelper = PrefHelperFactory.getInstance(appContext)
        pre = prefHelper
        // Collects download state in lifecycleScope, so collection stops when the fragment is
        // destroyed; DownloadStateCollector receives this fragment.
        dynamicSDKDownloadManagerJob =
            lifecycleScope.launch {
                dynamicSDKDownloadManager?.getDownloadedState?.collect(
                    DownloadStateCollector(
                        this@VidyoFragment
                    )
                )
            }
    }


    /**
     * Builds the audio bottom sheet. Its three options route clicks to onClick, and the sheet is
     * expanded when its design_bottom_sheet frame is found.
     */
    private fun initiateAudioOptionsWindow() {
        audioOptionsDialogBinding = AudioOptionsBinding.inflate(layoutInflater)
        audioBottomSheetDialog = BottomSheetDialog(appContext!!)
        audioOptionsBinding?.let { audioBottomSheetDialog?.setContentView(it.root) }

        audioOptionsBinding?.firstAudioOption?.setOnClickListener(this)
        audioOptionsBinding?.secondAudioOption?.setOnClickListener(this)
        audioOptionsBinding?.thirdAudioOption?.setOnClickListener(this)
        val dialogInterface =
            audioBottomSheetDialog!!.findViewById<FrameLayout>(IdResources.design_bottom_sheet)
        if (dialogInterface != null) {
            BottomSheetBehavior.from(dialogInterface).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

    }


    /**
     * Wires bottom-bar clicks and builds the more-options sheet. initiateMoreOptionsWindow must
     * run before the visibility checks below because it assigns moreOptionBinding.
     */
    private fun initiateBottomBarLayout() {
        mainLayoutBinding.bottomBarTouchArea.setOnClickListener(this)
        mainLayoutBinding.bottomBar.firstActionButton.setOnClickListener(this)
        mainLayoutBinding.bottomBar.secondActionButton.setOnClickListener(this)

        mainLayoutBinding.bottomBar.focusedActionIcon?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.focusedActionIcon?.requestFocus()

        mainLayoutBinding.bottomBar.moreOptionsIcon?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.actionText?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.chatIcon?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.extraActionIcon?.setOnClickListener(this)

        initiateMoreOptionsWindow()

        if (!showChatIcon) {
            mainLayoutBinding.bottomBar.chatIcon?.visibility = View.GONE
            mainLayoutBinding.bottomBar.chatLabel?.visibility = View.GONE
        }

        if (!showMoreOptionIcon) {
            mainLayoutBinding.bottomBar.moreOptionsIcon?.visibility = View.GONE
            mainLayoutBinding.bottomBar.moreOptionsLabel?.visibility = View.GONE
        }

        // Raise hand shows only with the participant list, the participant icon and handRaised all
        // on; with handRaised off it is hidden.
        if (showVidyoParticipantList == true && showParticipantIcon == true && handRaised) {
            moreOptionBinding.handRaiseOption?.visibility = View.VISIBLE
            moreOptionBinding.handRaiseLabel?.visibility = View.VISIBLE
            moreOptionBinding.handRaiseOption?.setOnClickListener(this)
        }

        if (!handRaised) {
            moreOptionBinding.handRaiseOption?.visibility = View.GONE
            moreOptionBinding.handRaiseLabel?.visibility = View.GONE
            moreOptionBinding.handRaiseOption?.setOnClickListener(this)
        }

        showParticipantIcon?.let { hideOrShowParticipantIcon(it) }

    }

    /** create end call dialog */
    private fun initiateEndCallDialog() {
        try {
            // The loading dialog's own callback dismisses it; a null result or any failure goes to
            // LorlaNiaExceptionHandler.
            endCallDialog = ProgressAnimDialog.show(
                appContext,
                getString(StringResources.loading),
                true,
            ) {
                if (endCallDialog?.isShowing == true) {
                    endCallDialog?.dismiss()
                }
            }!!
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Inflates the more-options sheet. Share details appears only with the ShareDetails argument,
     * screen share only with the ScreenShare argument on the Agora engine; the share-details click
     * is wired either way.
     */
    private fun initiateMoreOptionsWindow() {
        moreOptionsBindingView = MoreOptionsBinding.inflate(layoutInflater)
        moreBottomSheetDialog = BottomSheetDialog(appContext!!)
        moreBottomSheetDialog?.setContentView(moreOptionBinding.root)
        moreOptionBinding.firstOptionItem.setOnClickListener(this)

        if (shareDetailsIcon) {
            moreOptionBinding.shareDetailsOption.visibility = View.VISIBLE
        }
        moreOptionBinding.shareDetailsOption.setOnClickListener(this)

        if (showScreenShare && isAgoraMediaEngine()) {
            moreOptionBinding.screenShareOption.visibility = View.VISIBLE
            moreOptionBinding.screenShareOption.setOnClickListener(this)
        }
        val dialogInterface =
            moreOptionBinding.root.findViewById<FrameLayout>(IdResources.design_bottom_sheet)
        if (dialogInterface != null) {
            BottomSheetBehavior.from(dialogInterface).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Sets up top-bar icons and shows the meeting id and pin; errors go to
     * LorlaNiaExceptionHandler.
     */
    private fun initiateTopBarLayout() {

        try {
            if (mainLayoutBinding.topBar != null) {
                mainLayoutBinding.topBar?.root?.bringToFront()
                if (isPipModeEnabled) mainLayoutBinding.topBar?.pipModeIcon?.visibility = View.VISIBLE else mainLayoutBinding.topBar?.pipModeIcon?.visibility = View.GONE
                mainLayoutBinding.topBar?.pipModeIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.firstTopBarIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.secondTopBarIcon?.setOnClickListener(this)
                if (!showAudioOnlyMode) mainLayoutBinding.topBar?.audioOnlyModeIcon?.visibility = View.GONE
                mainLayoutBinding.topBar?.audioOnlyModeIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.thirdTopBarIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.meetingIdText?.text = meetingID
                mainLayoutBinding.topBar?.meetingPinText?.text = meetingPin
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }


    }


    /**
     * False when the device has no Bluetooth adapter or it is off.
     */
    private fun isBluetoothHeadsetConnected(): Boolean {
        val bluetoothState = BluetoothAdapter.getDefaultAdapter()
        return (bluetoothState != null && bluetoothState.isEnabled
                && bluetoothState.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
    }

    private fun isAgoraMediaEngine(): Boolean {
        return mediaEngine.equals("agora", true)
    }

    /**
     * Below API 23 uses the legacy wired, SCO and A2DP flags; later versions return true on the
     * first wired or Bluetooth output device found.
     */
    private fun isHeadsetOn(context: Context): Boolean {
        var isHeadsetOn = false
        val am: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isHeadsetOn = am.isWiredHeadsetOn
                    || am.isBluetoothScoOn
                    || am.isBluetoothA2dpOn // bluetooth headset check
        } else {
            val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (device in devices) {
                val type = device.type
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                ) {
                    return true
                }
            }
        }
        return isHeadsetOn
    }

    /**
     * True only when vMutId's decimal form starts with '1' and its next five digits equal the
     * first five characters of meetingID. For example, meetingID "12345678" and vMutId 1123459
     * give "12345" on both sides. Returns false when meetingID is null or when vMutId has fewer
     * than six digits. A shorter meetingID makes substring throw.
     */
    private fun isScreenShareForAgora(vMutId: Int): Boolean {
        val subStr = meetingID?.substring(0, 5) ?: return false
        val uidText = vMutId.toString()
        if (uidText.length < 6) return false
        val screenSubStr = uidText.substring(1,6)
        if(uidText[0].equals('1') && screenSubStr.equals(subStr))
            return true
        else
            return false
    }

    private fun isShareScreenInProgress(): Boolean {
        return if (screenShareManager != null) {
            screenShareManager!!.isSharing()
        } else
            false
    }

    /**
     * Opens the launcher home screen as a new task.
     */
    private fun launchHome() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Wires the containers, sets up the bars and the audio sheet when the bottom panel is enabled,
     * then starts engine creation.
     */
    private fun loadData() {

        mainLayoutBinding.mainContainer.setOnClickListener(this)


        if (showBottomPanel) {
            initiateBottomBarLayout()
            initiateAudioOptionsWindow()
            initiateTopBarLayout()

            // An accessory already present at load marks the headset connected, clears routes and
            // starts SCO. The audio sheet exists by now because initiateAudioOptionsWindow ran
            // just above.
            if (isBluetoothHeadsetConnected() || audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn || audioManager.isWiredHeadsetOn) {
                isHeadSetConnected = true
                resetBluetooth()
                audioManager.setBluetoothScoOn(true)
                audioManager.startBluetoothSco()
                updateAudioDialog()
            } else {
                if (audioManager.isWiredHeadsetOn) {
                    isHeadSetConnected = true
                    updateAudioDialog()
                }
            }
        }
        mainLayoutBinding.videoContainer.setOnClickListener(this)
        mainLayoutBinding.previewContainer.setOnClickListener(this)


        isAgoraMediaEngine().toString()
        startVidyoCall()
    }

    /**
     * Shows the wait dialog and keeps the screen on before loading; a failing dialog does not stop
     * the load.
     */
    private fun loadFinalData() {
        try {
            showWaitingConnectToClassDialog()
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

        fragmentActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        loadData()
        isFront = true

    }

    /**
     * Picks guestName from the member whose phone matches guestPhoneNo in either direction of
     * containment, for example guest "15551234" with member "5551234"; the first match wins.
     * thirdPartyUserName is preferred when non-empty, and "Guest" is the fallback. The token flow
     * reaches here only with a non-empty phone number.
     */
    private fun loadRoomDetailsFromResponse() {

        if (roomDetailsTokenBasedResponse != null) {
            val roomDetailsResponse = roomDetailsTokenBasedResponse!!
            for (member in roomDetailsResponse.members!!) {
                val phoneNo = member.phoneNo
                if (!(phoneNo != null && guestPhoneNo!!.contains(phoneNo))) {
                    val guestPhone = guestPhoneNo
                    if (guestPhone == null || member.phoneNo?.contains(guestPhone) != true) {
                        continue
                    }
                }
                guestName =
                    if (TextUtils.isEmpty(member.thirdPartyUserName)) member.name else member.thirdPartyUserName
                break
            }
            roomUrl = roomDetailsResponse.roomUrl
            roomKey = roomDetailsResponse.roomKey
            vPin = roomDetailsResponse.getvPin()
            if (TextUtils.isEmpty(guestName)) {
                guestName = "Guest"
            }
            analyticsDataMap["roomKey"] = roomKey

            // Failures during call setup are printed and reported to the user; the room fields
            // above stay assigned.
            try {
                loadFinalData()

            } catch (e: Exception) {
                e.printStackTrace()
                dismissWaitingToConnectDialog()
                fetchingRoomDetailsFailed()
            }


        }
    }

    /**
     * Raise hand for the external client: one public channel message, with no local flag or UI
     * change.
     */
    private fun localParticipantRaiseHand() {
        sendChannelMessage("QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE", null, null)
    }

    /**
     * Api call to get Agora App Id
     */
    private fun makeApiCallToGetAgoraAppID() {
        // Skipped after onDestroyView. Sends the app's versionName; on 200 the app id and config
        // are stored. When the installed SDK version equals the configured non-empty one,
        // collection starts at once; otherwise missing native files are prepared first unless
        // already downloaded. A non-200 still starts collection; a network failure only shows a
        // toast.
        if (!onDestroyViewCalled) {
            var call: Call<AppConfiguration?>? = null
            val packageInfo: PackageInfo? =
                context?.packageManager?.getPackageInfo(requireContext().packageName, 0)
            val versionName = packageInfo!!.versionName
            val networkManager = NetworkManager.apiService
            if (networkManager != null) {
                call = networkManager.getAppConfiguarationDetails(versionName)
            }
            if (call != null) {
                call!!.enqueue(object : Callback<AppConfiguration?> {
                    override fun onFailure(call: Call<AppConfiguration?>, t: Throwable) {
                        Toast.makeText(
                            context, "Oops, something went wrong",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<AppConfiguration?>,
                        response: Response<AppConfiguration?>
                    ) {
                        val appConfiguration = response.body()
                        if (response.code() == 200 && appConfiguration != null) {
                            agoraAppID = appConfiguration.agoraAppID.toString()
                            val appConfig = AppConfiguration(
                                appConfiguration.osType,
                                appConfiguration.roomConnectionPollingTimeInSecs,
                                appConfiguration.libsbucketname,
                                appConfiguration.agoraAppID,
                                appConfiguration.agoraSDKVersion,
                                appConfiguration.libsDownloadURLPrefix
                            )
                            dynamicSDKDownloadManager?.updateAppConfig(appConfig)
                            val currentInstalledMediaSDKVersion =
                                dynamicSDKDownloadManager?.agoraSDkVersion()
                            val dCurrentAppConfigMediaVersion =
                                appConfiguration.agoraSDKVersion


                            if (currentInstalledMediaSDKVersion.equals(
                                    dCurrentAppConfigMediaVersion
                                ) && currentInstalledMediaSDKVersion!!.isNotEmpty()
                            ) {
                                shouldRetryDownload.value = false
                                initializeDynamicSDKDownloadManager()
                                return
                            } else {
                                shouldRetryDownload.value = false
                                if (!pre.isSoFilesDownloaded()) {
                                    dynamicSDKDownloadManager?.prepareMissingLibraryFilesForVideoCall(
                                        requireContext()
                                    )
                                }
                            }
                        }
                        initializeDynamicSDKDownloadManager()
                    }
                })
            }
        }
    }

    /**
     * Mic control
     */
    private fun micControl() {
        // Participant-list mode passes the current flag to micMuteUnmute, which inverts it: false
        // mutes, true unmutes. Other modes flip isMicMute and the bottom-bar button here, then
        // pass the new value.
        if (showVidyoParticipantList == true) {
            if (guestName != null) {
                micMuteUnmute(guestName!!, isMicMute)
            }
        } else {
            if (!isMicMute) {
                isMicMute = true
                mainLayoutBinding.bottomBarLayout.micLabel.setText(getString(StringResources.audio_unmute))
                mainLayoutBinding.bottomBarLayout.micButton.setSelected(true)
                mainLayoutBinding.bottomBarLayout.micButton.setActivated(true)
                if (guestName != null) {
                    micMuteUnmute(guestName!!, isMicMute)
                }
            } else {
                isMicMute = false
                mainLayoutBinding.bottomBarLayout.micLabel.setText(getString(StringResources.audio_mute))
                mainLayoutBinding.bottomBarLayout.micButton.setSelected(false)
                mainLayoutBinding.bottomBarLayout.micButton.setActivated(false)
                if (guestName != null) {
                    micMuteUnmute(guestName!!, isMicMute)
                }
            }
        }
    }

    /**
     * Control the mic state for local Participant
     */
    private fun micMuteUnmute(guestName: String, isMute: Boolean) {
        // Here isMute describes the current state: true leads to unMuteLocalMic, false to
        // muteLocalMic, and the updated isMicMute goes to the SDK. External-client and other modes
        // pass isMute straight through.
        if (showVidyoParticipantList == true && !isClientSTB) {
            if (isMute) {
                unMuteLocalMic()
            } else {
                muteLocalMic()
            }
            if (showVidyoParticipantList != null) {
                conferenceSdk?.micMuteUnmute(
                    guestName,
                    this.isMicMute,
                    participantViewModel,
                    showVidyoParticipantList!!
                )
            }
        } else {
            if (showVidyoParticipantList != null) {
                conferenceSdk?.micMuteUnmute(
                    guestName,
                    isMute,
                    participantViewModel,
                    showVidyoParticipantList!!
                )
            }
        }
    }


    /**
     * Mutes the local participant: flag and button first, then the server, then a chat broadcast.
     * The local participant is asserted, so calling with none throws.
     */
    private fun muteLocalMic() {
        isMicMute = true
        val participant: JioParticipant =
            participantViewModel.getLocalParticipant().value!! as JioParticipant

        mainLayoutBinding.bottomBarLayout.micLabel.setText(getString(StringResources.audio_unmute))
        mainLayoutBinding.bottomBarLayout.micButton.setSelected(true)
        mainLayoutBinding.bottomBarLayout.micButton.setActivated(true)
        // A hard-mute LiveData of false uses the plain mic status; true or unset goes through
        // audioMuteUnMute.
        if (participantViewModel.getHardMuteStatusLiveData().value!=null && !participantViewModel.getHardMuteStatusLiveData().value!!) {
            if (participantViewModel.getLocalParticipant().value != null) {
                val localParticipant =
                    participantViewModel.getLocalParticipant().value!! as JioParticipant
                participantViewModel.updateMicStatus(localParticipant, false)
            }
        } else {
            if (participantViewModel.getLocalParticipant().value != null) {
                val localParticipant =
                    participantViewModel.getLocalParticipant().value!! as JioParticipant
                participantViewModel.audioMuteUnMute(localParticipant, false)
            }
        }
        conferenceSdk?.sendMicChatMessageForMuteUmute(
            guestName,
            "",
            "",
            "",
            true,
            participant.userId
        )

    }

    /**
     * The same argument goes to setShowSelfPreview on Agora, so true shows the preview; the
     * self-view button passes isHideSelfView, true while hidden, to show it again.
     */
    private fun muteSelfView(isMute: Boolean) {
        conferenceSdk?.muteSelfView(isMute)
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.setShowSelfPreview(isMute)
        }
    }

    /**
     * Tells the server the guest joined, using history id and phone number; failures and non-200
     * codes retry, success resets the counter.
     */
    private fun notifyOnCallJoin() {
        val notifyJoinCallRequest = NotifyJoinCallRequest(historyId, guestPhoneNo)
        var call: Call<ResponseBody>? = null

        call = NetworkManager.getApiService()
            ?.notifyOnJoinCall(jwtToken, notifyJoinCallRequest)


        call?.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                retryForNotifyOnCallJoin()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    if (LorlaNiaSdkManager.getInstance()?.isAnalyticsEnabled() == true) {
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


        })
    }

    /**
     * Each call adds another observer for the view's lifetime; isRemoteShareAdded then follows the
     * share state.
     */
    private fun observeRemoteScreenShareState() {
        screenShareViewModel.getRemoteScreenShareSate().observe(viewLifecycleOwner)
        {
            isRemoteShareAdded = it
        }
    }

    /**
     * Keeps the share entry's selected state and label in step with the virtual video source.
     */
    private fun observeVirtualVideoSourceState() {
        screenShareViewModel.getVirtualVideoSourceState().observe(viewLifecycleOwner) {
            if (it) {
                moreOptionBinding.shareScreenLayout.isSelected = true
                moreOptionBinding.shareScreenLayout.isActivated = true
                moreOptionBinding.shareScreenText.text = getString(R.string.stop_screen_share)
            } else {
                moreOptionBinding.shareScreenLayout.isSelected = false
                moreOptionBinding.shareScreenLayout.isActivated = false
                moreOptionBinding.shareScreenText.text = getString(R.string.share_screen)
            }
        }
    }

    /**
     * Fired on the view lifecycle's ON_STOP through the observer registered in onViewCreated. A
     * live camera is turned off and the change remembered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        if (!isCameraMute && isNecessarySoFilesReady) {
            isAppInBackgroundAndCameraStateChanged = true
            if (showBottomPanel && isRoomDetailsValid)
                camControl()
        }
    }

    /**
     * Undoes the background step: the two switchCamera calls return to the same facing, and
     * camControl reopens the camera because isCameraMute was set when it closed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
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
        // Loss mutes the mic and sets speaker state true; gain restores both unless the user muted
        // them.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {

                conferenceSdk?.toggleMicrophone(true)

                conferenceSdk?.setSpeakerState(true)
            }
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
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

    /**
     * Copies the pin response into fields with null-safe defaults and builds the RoomConfig with
     * empty display name and key. In pin mode a guest login follows; its response lands in
     * guestLoginParseResponse, which continues to loadFinalData.
     */
    private fun onFetchedPinRoomDetails(connectRoomResponse: RoomDetailsWithPinResponse) {
        roomUrl = connectRoomResponse.roomDetailsWithPin?.roomUrl
        roomKey = connectRoomResponse.roomDetailsWithPin?.roomKey
        lorlaNiaID = connectRoomResponse.roomDetailsWithPin?.lorlaniaId
        roomID = connectRoomResponse.roomDetailsWithPin?.roomId
        ownerID = connectRoomResponse.ownerRoomDetails?.userId ?: ""
        vPin = connectRoomResponse.roomDetailsWithPin?.vPin
        roomPin = connectRoomResponse.roomDetailsWithPin?.roomPin
        mediaEngine = connectRoomResponse.roomDetailsWithPin?.mediaEngine
        agoraToken = connectRoomResponse.agoraToken ?: ""
        agoraRtmToken = connectRoomResponse.agoraRtmToken ?: ""
        agoraUid = connectRoomResponse.agoraUid ?: 0
        isInBreakoutRoom = connectRoomResponse.isWaitingRoom ?: false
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
        if (TextUtils.isEmpty(guestName) && TextUtils.isEmpty(guestName))
            guestName = "Guest"

        if (joinRoomWithMeetingID) {
            guestLoginAPIService = GuestLoginAPIService(this)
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

    /**
     * Posted from onJoinChannelSuccess: starts call state, adds the local camera tile and
     * registers the local participant with the uid string as id and uri.
     */
    private fun onJoinChannelSuccessCallback(uid: Int) {
        callStarted()
        setUpLocalVideoForLocalParticipant(uid)
        guestName?.let {
            val localParticipantData =
                SdkParticipant(uid.toString(), uid.toString(), it, true)
            conferenceParticipantsManager?.onParticipantJoined(localParticipantData)
        }
    }


    /**
     * Informs the participant listener. In pin mode without the participant list, an
     * activity-scoped PollGuestParticipantViewModel starts polling with the guest's login details;
     * guestLoginAPIService is set in onFetchedPinRoomDetails.
     */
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
        moreOptionBinding.raiseHandLayout?.isSelected = false
        moreOptionBinding.raiseHandLayout?.isActivated = false
        moreOptionBinding.raiseHandText?.text = getString(R.string.raiseHand)
    }

    private fun onParticipantLeft(leftParticipant: SdkParticipant?) {
        // The tile is removed first, then the listener told, then the preview updated on the UI
        // thread.
        leftParticipant?.let { mCompositeAdapter.removeParticipant(it) }
        lorlaNiaParticipantListener?.participantLeft(leftParticipant)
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
            // Event types other than update and refresh are ignored.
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
        // Hides the status text and only then sets its text, so the text stays hidden.
        mainLayoutBinding.statusText.visibility = View.GONE
        mainLayoutBinding.statusText.text = "Rejoined Successfully"
    }

    /**
     * Applies a remote participant's audio state change to the tile and the connection listener.
     */
    private fun onRemoteAudioStateChangedUi(state: Int, uid: Int) {
        when (state) {
            5 -> {
                RemoteMicrophoneStateUpdated(true, uid.toString())
                mCompositeAdapter.setUserMutedState(uid.toString(), true)
                lorlaNiaConnectionListener.onRemoteMicMuted(true)
            }
            3, 6 -> {
                RemoteMicrophoneStateUpdated(false, uid.toString())
                mCompositeAdapter.setUserMutedState(uid.toString(), false)
                lorlaNiaConnectionListener.onRemoteMicMuted(false)
            }
        }
    }

    /**
     * Down and outside toggle the panels; every event is reported as consumed.
     */
    fun onSingleTap(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_OUTSIDE -> {
                hideShowEntirePanel()
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {}
        }
        return true
    }

    /**
     * Shows a remote share. On the UI thread it emits true after 500 ms and, for the first share
     * only, either stops the local share with a toast when one runs, or toasts the sharer and
     * remembers its uri. The share flag and tile are set on the calling thread; source must be
     * non-null.
     */
    private fun onRemoteWindowShareAdded(endpoint: SdkParticipant, source: RemoteWindowShare?) {
        fragmentActivity?.runOnUiThread {
            Handler().postDelayed({
                isRemoteSharingSubject.onNext(true)
            }, 500)

            if (!isToastShown) {
                val isShareScreenInProgress = isShareScreenInProgress()
                // isToastShown stays true until onRemoteWindowShareRemoved, so further adds raise
                // no toast and stop no local share.
                isToastShown = true
                if (isShareScreenInProgress) {
                    val message: String =
                        String.format(
                            getString(StringResources.lorlaNia_share_interrupted),
                            endpoint!!.name
                        )
                    handleToastMessages("ShowShortToast", message)
                    stopSharing()
                    lorlaNiaScreenShareListener?.onShareScreenStop()
                    fragmentActivity?.runOnUiThread {
                        moreOptionBinding.u.isSelected = false
                        moreOptionBinding.u.setActivated(false)
                        moreOptionBinding.D.text =
                            getString(StringResources.share_screen)
                    }
                } else {
                    handleToastMessages(
                        "ShowShortToast",
                        endpoint!!.name + " " + getString(StringResources.host_start_share)
                    )
                    sharingParticipantId = endpoint!!.uri
                }
            }
        }
        isAgoraScreenShareInProgressForRemoteParticipant = true
        mCompositeAdapter.addRemoteWindowShare(source!!, endpoint)
    }

    /**
     * Removes the screen share of the remote participant and tells the user that sharing stopped
     */
    private fun onRemoteWindowShareRemoved() {
        var endpoint: SdkParticipant? = null
        if (isAgoraMediaEngine()) {
            // Agora: the sharer comes from the view model; none, or the local user sharing, ends
            // here. Other engines keep endpoint null, so no tile is removed.
            val (name, participantId, _, objectId) =
                participantViewModel.getParticipantSharingScreen() ?: return
            if (participantViewModel.isLocalParticipantSharingScreen()) return
            endpoint = SdkParticipant(
                participantId!!,
                objectId!!,
                name!!,
                false,
                Type.NONE
            )
        }
        isToastShown = false
        isAgoraScreenShareInProgressForRemoteParticipant = false
        if (endpoint != null) {
            mCompositeAdapter.removeRemoteWindowShare(endpoint!!)
        }

        handleToastMessages(
            "ShowShortToast",
            "${endpoint?.name} ${getString(StringResources.host_stop_share)}"
        )
    }

    /**
     * This callack method is used for STB
     * Use to removed Screen Share of client
     */
    private fun onRemoteWindowShareRemovedForExternalClient() {
        // Clears the client share flag so updateParticipantTileName may add the next share tile.
        val message = "onRemoteWindowShareRemovedForSTB Called for ${remoteParticipantSharingScreen.id}"
        isAgoraScreenShareInProgressForRemoteParticipant = false
        screenShareFlagForClient = false
        mCompositeAdapter.removeRemoteWindowShare(remoteParticipantSharingScreen)
    }

    /**
     * Fetches the screen share information once the screen share channel is joined
     */
    private fun requestScreenShareInformation() {
        getScreenShareInformationFromApi()
    }

    /**
     * Enters pip mode when a screen share has started
     */
    private fun onShareStartedEnterPip() {
        enterInPipMode()
    }

    /**
     * Updates the share button when a screen share has started
     */
    private fun onShareStartedUi() {
        moreOptionBinding.u.isSelected = true
        moreOptionBinding.u.isActivated = true
        moreOptionBinding.D.text =
            getString(StringResources.stop_screen_share)
    }

    /**
     * Hides the call controls when the user leaves the screen
     */
    private fun hideControlsOnUserLeaveHint() {
        mainLayoutBinding.u.visibility =
            View.GONE
        mainLayoutBinding.s?.root?.visibility =
            View.GONE
        mainLayoutBinding.p.visibility =
            View.GONE
    }

    /**
     * this method used to resume call
     * resume call means turn on camera
     */

    private fun openCamera() {
        // Turns the camera back on: flag, buttons and preview first, then startVideo with enabled
        // false.
        isCameraMute = false
        mainLayoutBinding.r.v.isSelected =
            false
        mainLayoutBinding.r.v.isActivated =
            false
        mainLayoutBinding.r.B.text =
            getString(StringResources.stop_video)
        mainLayoutBinding.s?.u?.visibility =
            View.VISIBLE
        mainLayoutBinding.s?.u?.alpha =
            1f
        moreOptionBinding.q.isEnabled =
            true
        moreOptionBinding.q.alpha =
            1F

        handleNoVideoPreview()
        guestName?.let { startVideo(isCameraMute, it) }
        // Participant-list mode: a co-host or a participant not hard muted updates the server,
        // through videoMuteUnMute when hard muted and updateCameraStatus otherwise; a hard-muted
        // regular participant sees a warning instead. The camera-on broadcast goes out either way.
        if (showVidyoParticipantList == true) {
            val jioParticipant = participantViewModel.getLocalParticipant().value
            try {
                if (jioParticipant?.isCoHost == true || jioParticipant?.isHardVideoMute == false) {
                    if (jioParticipant?.isHardVideoMute == true) {
                        participantViewModel.getLocalParticipant().value
                            ?.let { participantViewModel.videoMuteUnMute(it, true) }
                    } else {
                        participantViewModel.getLocalParticipant().value
                            ?.let { participantViewModel.updateCameraStatus(it, true) }
                    }
                } else {
                    if (jioParticipant?.isHardVideoMute == true) {
                        context?.applicationContext?.let {
                            CustomView.ShowShortToast(
                                it,
                                getString(StringResources.participant_force_unmute_warning)
                            )?.show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            conferenceSdk?.sendVideoChatMessageForCamera(
                guestName,
                "",
                "",
                "",
                true,
                jioParticipant?.userId
            )
        }
        handleNameInitialsVisibility(false)
    }


    /**
     * Shown to the host after a participant declined; both dialogs go through the fragment
     * manager.
     */
    private fun participantDeclinedCameraRequestMessage(participantName: SdkParticipant) {
        val msg = getString(StringResources.start_video_later, participantName.name)
        CustomView.showMessageDialogFragment(fragmentManager, msg)
    }

    private fun participantDeclinedMicRequestMessage(participantName: SdkParticipant) {
        val msg = getString(StringResources.start_mic_later, participantName.name)
        CustomView.showMessageDialogFragment(fragmentManager, msg)
    }

    private fun participantRaisedHandNotify(participant: SdkParticipant) {
        scheduleRaisedHandsNotifications(participant.name)
    }

    private fun participantLoweredHandUi() {
        moreOptionBinding.v?.isSelected =
            false
        moreOptionBinding.v?.isActivated =
            false
        moreOptionBinding.z?.text =
            getString(StringResources.raiseHand)
    }

    /**
     * Pauses the call by toggling the camera visibility
     */
    private fun pauseCall() {
        // Errors from toggling the camera go to LorlaNiaExceptionHandler and are not rethrown.
        try {
            conferenceSdk?.toggleCameraVisibility(true)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * External-client and breakout-room entry: reads room and Agora values from the bundle, with
     * the engine read from the "agora" key defaulting to "agora" and mic and camera states
     * defaulting to current ones, builds the RoomConfig with display name and key, then starts the
     * engine.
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
     * Continues after setup. With no internet the activity closes. isClientSTB reads everything
     * from arguments; pin mode needs meeting id and pin, token mode history id, JWT and phone, and
     * any missing value goes straight to the error dialog.
     */
    internal fun proceedFurtherFlowOfCall() {

        if (NetworkManager.isInternetAvailable(appContext)) {
            if (isClientSTB) {
                val args = arguments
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

        // Start-request prompts are wired only in participant-list or isClientSTB mode, and are
        // shown only on the Agora engine.
        if (showVidyoParticipantList == true || isClientSTB) {
            this.isStartVideoRequestedForAgora.observe(this, object : Observer<SdkParticipant?> {
                override fun onChanged(participant: SdkParticipant?) {
                    if (participant != null) {
                        if (isAgoraMediaEngine()) {
                            showAlertToStartVideo(participant, "")
                        }
                    }
                }
            })

            this.isStartMicRequestedForAgora.observe(this, object : Observer<SdkParticipant?> {
                override fun onChanged(participant: SdkParticipant?) {
                    if (participant != null) {
                        if (isAgoraMediaEngine()) {
                            showAlertToStartMic(participant, "")
                        }
                    }
                }
            })
        }

        // Drains every queued room update in order, skipping nulls.
        var observer = object : Observer<Queue<RoomConnectionStatusUpdate>> {

            override fun onChanged(updates: Queue<RoomConnectionStatusUpdate>) {
                if (updates != null) {
                    while (!updates.isEmpty()) {
                        TAG
                        val update = updates.poll()
                        if (update != null) {
                            onParticipantStatusChanged(update)
                        }
                    }
                }
            }
        }

        // Any earlier observer is removed first so repeated calls keep only one; observeForever
        // has no owner, so onDestroy removes it.
        removeRoomConnectionObserver()
        this.observerRoomConnectionStatusUpdate = observer
        WebSocketClientConnect.getInstance(requireContext()).getRoomConnectionSocketData().observeForever(observer)

    }

    private fun receiveLocalParticipantFromExternalClient(externalLocalParticipant: SdkParticipant,
            externalLocalParticipantUserId: String) {
        this.externalLocalParticipant = externalLocalParticipant
        this.externalLocalParticipantUserId = externalLocalParticipantUserId
    }

    /**
     * Forwards the participant's name and status to micMuteUnmute; a null name does nothing.
     */
    private fun remoteParticipantMicControl(participant: JioParticipant, status: Boolean) {
        var name: String? = null
        if (!participant.name.isNullOrEmpty()) {
            name = participant.name
        } else {
            name = participant.name
        }
        if (name != null) {
            micMuteUnmute(name, status)
        }
        if (showVidyoParticipantList == true) {
        }

    }

    /**
     * Agora only and only while no share runs; screenShareManager must exist.
     */
    private fun requestForScreenShare() {
        if (isAgoraMediaEngine() && !isShareScreenInProgress()) {
            screenShareManager!!.requestAgoraShare(agoraAppID)
        }
    }

    /**
     * Turns every route off; loadData turns SCO back on right after.
     */
    private fun resetBluetooth() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    private fun resetVar() {
        this.isCameraMute = false
        this.isMicMute = false
        this.isEarPhoneMute = false
        this.isSpeakerOn = true
    }

    /**
     * Not for isClientSTB. The camera comes back unless muted or in audio-only mode, and the mic
     * unless muted; errors go to LorlaNiaExceptionHandler.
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
        if (callHasStarted)
            resumeCall()
    }

    /**
     * Retries on a background thread after 1.5 s. The counter is checked before incrementing, so
     * counts 0, 1 and 2 retry and 3 gives up: at most four requests before the error dialog. No
     * internet closes the screen.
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
     * Up to five retries 1.5 s apart, six requests in total; after that only a failure event is
     * tracked and the call continues.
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
                    if (instance != null && instance.isAnalyticsEnabled()) {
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
     * The first raise starts a 2.5 s window through compareAndSet; later raises inside it only
     * join the list, which showRaiseHandNotifications reads and clears.
     */
    private fun scheduleRaisedHandsNotifications(selectedParticipantName: String) {
        raisedHandScheduledList.add(selectedParticipantName)
        if (notificationsScheduled.compareAndSet(false, true)) {
            Handler().postDelayed({ showRaiseHandNotifications() }, 2500)
        }
    }

    /**
     * Public channel message; the target uri and name are set only when a participant is given,
     * and nothing is sent without conferenceSdk.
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

    /**
     * Private message to one participant; guestId, uri and name identify the target, and callerId
     * goes in as targetHostUserId.
     */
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
        peerToPeerMessage.targetHostUserId = callerId
        peerToPeerMessage.sender = getMesageSenderInfo()
        if (conferenceSdk != null) {
            if (conferenceSdk != null) {
                conferenceSdk?.sendPeerToPeerMessage(peerToPeerMessage)
            }
        }
    }

    /**
     * Stores the credentials in preferences for later API calls.
     */
    private fun setApiCredentials(appId: String?, authToken: String?) {
        pre.appId = appId
        pre.authToken = authToken
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setLayoutTouchListener() {
        try {
            // Reading the lateinit properties fails early when the layout is not set up yet
            mCompositeAdapter

            // Single taps toggle the panels through onSingleTap; swipes do nothing.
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
            mVideoFrame
            mVideoFrame.setOnDispatchTouchListener(onTouchListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the folder the engine loads its native libraries from; RtcEngine.create reads it, so it
     * must be set before engine creation.
     */
    private fun setLibraryPath(libPath: String?) {
        RtcEngine.setAgoraLibPath(libPath)
    }

    /**
     * The audio-off option passes true, the device and speaker options false.
     */
    private fun setSpeakerState(requestedState: Boolean) {
        conferenceSdk?.setSpeakerState(requestedState)
    }

    /**
     * External-client layout: the participant subject stays empty because no list is fed into it,
     * and the adapter is created only when an SDK exists.
     */
    private fun setUpCompositeLayoutForExternal() {

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        mVideoFrame = CompositeView(appContext!!, isClientSTB)
        mVideoFrame.apply {
            setLayoutParams(params)
            setBackgroundColor(this@VidyoFragment.resources.getColor(ColorResources.black))
            var participantsSubject = BehaviorSubject.createDefault<List<JioParticipant>>(ArrayList<JioParticipant>())
            if (conferenceSdk != null) {
                mCompositeAdapter = CompositeAdapter(false, participantsSubject, conferenceSdk!!)
            }
            setAdapter(mCompositeAdapter)
        }
        frameLayout.addView(mVideoFrame)
    }

    private fun setUpCustomLayout() {
        // Full-screen composite view on black, fed by the participant list.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mVideoFrame = CompositeView(appContext!!, false)
        mVideoFrame.setLayoutParams(layoutParams)

        mVideoFrame.setBackgroundColor(getResources().getColor(ColorResources.black))
        val participantList =
            BehaviorSubject.createDefault<List<JioParticipant>>(ArrayList<JioParticipant>())
        participantViewModel.getParticipantList()
            .observe(this) { participants ->
                participantList.onNext(participants)
            }
        // The adapter is only created once the conference SDK is available
        conferenceSdk?.let {
            mCompositeAdapter =
                CompositeAdapter(
                    false,
                    participantList,
                    it
                )
        }
        mVideoFrame.setAdapter(mCompositeAdapter)
        frameLayout.addView(mVideoFrame)
    }

    /**
     * Starts with the local video stream muted, enables video, then adds a local camera tile keyed
     * by the uid string and named guestName, and enables it.
     */
    private fun setUpLocalVideoForLocalParticipant(userRole: Int) {
        try {
            rtcEngine.muteLocalVideoStream(true)
            rtcEngine.enableVideo()
            var displayName: String? = null
            val localParticipant = participantViewModel.getLocalParticipant()

            val participant: JioParticipant? = localParticipant?.value
            if (participant != null) {
                displayName = participant.name
            }
            mCompositeAdapter.addLocalCamera(
                LocalCamera(
                    userRole.toString(), guestName
                )
            )

            mCompositeAdapter.setEnableLocalCamera(true)
        } catch (e: Exception) {
            // Failures while setting up the local camera are ignored
        }
    }

    private fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    /**
     * Prompts to unmute at a host's request, only while the mic is muted and no prompt is showing;
     * synchronized keeps two requests from building two prompts. The text names the host, or the
     * given id when there is none.
     */
    @Synchronized
    private fun showAlertToStartMic(host: SdkParticipant?, hostID: String?) {
        if (isMicMute) {
            if (!(startMicAlertDialog != null && startMicAlertDialog!!.isShowing)) {
                startMicAlertDialog = fragmentActivity?.let { Dialog(it) }
                startMicAlertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                startMicAlertDialog?.setCancelable(false)
                startMicAlertDialog?.setCanceledOnTouchOutside(false)
                startMicAlertDialog?.setContentView(LayoutResources.dialog_ask_to_start_video)
                val textView_message: TextView? =
                    startMicAlertDialog?.findViewById<TextView>(IdResources.textView_message)
                textView_message?.text =
                    getString(
                        StringResources.ask_to_start_mic_message,

                        if (host != null) showHostNameInMessage(host.name) else hostID
                    )
                val btn_yes: TextView? = startMicAlertDialog?.findViewById<TextView>(IdResources.btn_yes)
                val btn_no: TextView? = startMicAlertDialog?.findViewById<TextView>(IdResources.btn_no)

                btn_yes?.setOnClickListener(View.OnClickListener {
                    // Yes unmutes and clears the request unless mute-all is on, in which case a
                    // warning toast is shown and the request stays.
                    if (!isForceMuteAll) {
                        isMicMute = false
                        context?.applicationContext?.let { applicationContext ->
                            CustomView.ShowShortToast(
                                applicationContext, getString(
                                    StringResources.mic_unmute
                                )
                            )
                        }
                        fragmentActivity?.runOnUiThread(Runnable {
                            mainLayoutBinding.callControls.micStatusText.setText(getString(StringResources.audio_mute))
                            mainLayoutBinding.callControls.micButton.setSelected(false)
                            mainLayoutBinding.callControls.micButton.setActivated(false)
                        })
                        conferenceSdk?.toggleMicrophone(false)


                        if (participantViewModel
                                .getLocalParticipant().value != null
                        ) {
                            val participant: JioParticipant =
                                participantViewModel
                                    .getLocalParticipant().getValue()!!
                            participantViewModel.updateMicStatus(
                                participant,
                                true

                            )
                        }
                        isStartMicRequestedForAgora.setValue(null)
                    } else {
                        val toast: Toast? =
                            context?.let { fragmentContext ->
                                CustomView.ShowShortToast(fragmentContext, getString(
                                    StringResources.participant_force_unmute_warning
                                ))
                            }
                        toast?.show()
                    }
                    startMicAlertDialog!!.dismiss()
                })

                btn_no?.setOnClickListener(View.OnClickListener {
                    // No sends the fixed decline text privately to the host on Agora and always
                    // clears the request.
                    if (isAgoraMediaEngine() && host != null) {
                        sendPrivateChatMessage(
                            "", host.id,
                            host.uri,
                            host.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE"
                        )
                    }
                    isStartMicRequestedForAgora.setValue(null)
                    startMicAlertDialog!!.dismiss()
                })
                startMicAlertDialog!!.show()
            }
        }
    }

    /**
     * Camera version of the prompt; in audio-only mode the text differs and yes first leaves
     * audio-only mode. Yes clears the mute, updates views and the server and starts video; the
     * prompt is not shown while the activity is finishing.
     */
    @Synchronized
    private fun showAlertToStartVideo(host: SdkParticipant?, hostID: String?) {
        if (isCameraMute) {
            if (!(startVideoAlertDialog != null && startVideoAlertDialog!!.isShowing)) {
                startVideoAlertDialog = fragmentActivity?.let { Dialog(it) }
                startVideoAlertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                startVideoAlertDialog?.setCancelable(false)
                startVideoAlertDialog?.setCanceledOnTouchOutside(false)
                startVideoAlertDialog?.setContentView(LayoutResources.dialog_ask_to_start_video)
                val textView_message: TextView? =
                    startVideoAlertDialog?.findViewById<TextView>(IdResources.textView_message)
                if (isAudioOnlyMode) {
                    textView_message?.text =
                        getString(
                            StringResources.ask_to_start_video_in_audio_only_message,

                            if (host != null) showHostNameInMessage(host.name) else hostID
                        )
                } else {
                    textView_message?.text =
                        getString(
                            StringResources.ask_to_start_video_message,

                            if (host != null) showHostNameInMessage(host.name) else hostID
                        )
                }

                val btn_yes: TextView? = startVideoAlertDialog?.findViewById<TextView>(IdResources.btn_yes)
                val btn_no: TextView? = startVideoAlertDialog?.findViewById<TextView>(IdResources.btn_no)
                btn_yes?.setOnClickListener(View.OnClickListener {
                    if (isAudioOnlyMode) {
                        switchOffAudioOnlyMode()
                    }
                    isCameraMute = false
                    context?.applicationContext?.let { applicationContext ->
                        CustomView.ShowShortToast(applicationContext, getString(
                            StringResources.cam_unmute
                        ))
                    }
                    handleUnMutedCameraViewsStates()
                    guestName?.let { name -> startVideo(isCameraMute, name) }

                    if (participantViewModel
                            .getLocalParticipant().value != null
                    ) {
                        val participant: JioParticipant =
                            participantViewModel
                                .getLocalParticipant().getValue()!!
                        participantViewModel.updateCameraStatus(
                            participant,
                            true

                        )
                    }
                    isStartVideoRequestedForAgora.setValue(null)
                    startVideoAlertDialog?.dismiss()
                })
                btn_no?.setOnClickListener(View.OnClickListener {
                    if (isAgoraMediaEngine() && host != null) {
                        sendPrivateChatMessage(
                            "", host.id,
                            host.uri,
                            host.name, "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE"
                        )
                    }
                    isStartVideoRequestedForAgora.setValue(null)
                    startVideoAlertDialog?.dismiss()
                })
                if (!fragmentActivity!!.isFinishing()) startVideoAlertDialog?.show()
            }
        }
    }

    /**
     * Null or empty names fall back to the localized host string.
     */
    private fun showHostNameInMessage(hostName: String?): String {
        return if (TextUtils.isEmpty(hostName)) getString(StringResources.host) else hostName
            ?: getString(StringResources.host)
    }

    /** The ongoing-share notice's one item only tells who shares; choosing it closes the notice. */
    private fun showOnGoingScreenShareDialogItem(dialog: DialogInterface, item: Int) = dialog.dismiss()

    /**
     * Non-cancelable notice that someone else is sharing, with one item and an OK button, both of
     * which dismiss it.
     */
    private fun showOnGoingScreenShareDialog() {
        val items: Array<CharSequence?> = arrayOfNulls<CharSequence>(1)
        items[0] = getString(StringResources.participant_screen_share)

        val builder: AlertDialog.Builder = AlertDialog.Builder(appContext)
        builder.setTitle("")
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            showOnGoingScreenShareDialogItem(
                dialog,
                item
            )
        })
            .setPositiveButton(getString(StringResources.dialog_button_ok),
                DialogInterface.OnClickListener { dialog: DialogInterface, id: Int -> dialog.dismiss() })
        builder.create()
        builder.setCancelable(false) // This blocks the 'BACK' button

        builder.show()
    }


    /**
     * Builds one toast from the batch, always led by the first name: one name uses the
     * someone-raised text, two the plus-one text, more the plus-more text. An empty batch shows
     * nothing; afterwards the batch and flag reset.
     */
    private fun showRaiseHandNotifications() {
        if (raisedHandScheduledList.size == 1) {
            handleToastMessages(
                "ShowToastWithHandIcon",
                raisedHandScheduledList.get(0) + getString(
                    StringResources.raise_hand_notif_someone_raised_hand
                )
            )
        } else if (raisedHandScheduledList.size == 2) {
            handleToastMessages(
                "ShowToastWithHandIcon",
                raisedHandScheduledList.get(0) + getString(
                    StringResources.raise_hand_notif_plus_1
                )
            )
        } else if (raisedHandScheduledList.size > 2) {
            handleToastMessages(
                "ShowToastWithHandIcon",
                raisedHandScheduledList.get(0) + getString(
                    StringResources.raise_hand_notif_plus_more
                )
            )
        }

        notificationsScheduled.set(false)
        raisedHandScheduledList.clear()
    }

    /**
     * Shows a non-cancelable error dialog about the room details.
     * The positive button closes the activity and reports the click to the connection listener.
     */
    private fun showRoomDetailsErrorDialog(message: String, positiveButtonText: String) {
        // Stops the background and foreground handlers from toggling the camera while details are
        // invalid.
        isRoomDetailsValid = false
        var listener: DialogInterface.OnClickListener? =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                        dialog.dismiss()
                        fragmentActivity?.finish()
                        lorlaNiaConnectionListener.onErrorCTAClicked()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        if (progressDialog != null) {
                            if ((progressDialog as ProgressAnimDialog).isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                    }
                }
            }
        val r = Rect()
        var window: Window? = fragmentActivity?.getWindow()
        if (window != null) {
            val view: View? = window.getDecorView()
            if (view != null) {
                view.getWindowVisibleDisplayFrame(r)
            }
        }
        var builder: AlertDialog.Builder? = AlertDialog.Builder(appContext)
        fragmentActivity?.runOnUiThread {
            // The dialog is kept in roomDetailsErorDialog so clearLayouts can dismiss it.
            var alertDialog = builder!!.setMessage(message)
                .setPositiveButton(positiveButtonText, listener).setCancelable(false).show()
            roomDetailsErorDialog = alertDialog
        }
    }

    /**
     * Asks before stopping the local share; confirming stops it, tells the share listener, toasts
     * and resets the share entry.
     */
    private fun showStopShareScreenWarningDialog() {
        val builder = AlertDialog.Builder(fragmentActivity)
        builder.setTitle(getString(StringResources.share_screen_title))
        // Display a message on alertDialog
        builder.setMessage(getString(StringResources.stop_share_screen_title))

        // Set the alert dialog Positive Button
        builder.setPositiveButton(getString(StringResources.stop_share_title))
        { dialog, which ->
            // User clicked the stop share button
            stopSharing()
            lorlaNiaScreenShareListener?.onShareScreenStop()
            handleToastMessages(
                "ShowShortToast",
                getString(StringResources.you_stopped_sharing_screen)
            )
            fragmentActivity?.runOnUiThread {
                moreOptionBinding.shareScreenIcon.setSelected(false)
                moreOptionBinding.shareScreenIcon.setActivated(false)
                moreOptionBinding.shareScreenLabel.setText(getString(StringResources.share_screen))
            }
            dialog.dismiss()
        }
        // Set the alert dialog Negative Button
        builder.setNegativeButton("Close")
        { dialog, which ->
            // If user clicks close then the dialog box is dismissed.
            dialog.dismiss()
        }
        // Create the Alert dialog
        val alertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }

    /**
     * With the camera on, the preview and the local camera follow isHideSelfView; with it muted
     * the local camera stays off.
     */
    private fun showVideoMode() {
        if (!isCameraMute) {
            if (!isHideSelfView) {
                muteSelfView(true)
                mCompositeAdapter.setEnableLocalCamera(true)
            } else {
                muteSelfView(false)
                mCompositeAdapter.setEnableLocalCamera(false)
            }
        } else {
            mCompositeAdapter.setEnableLocalCamera(false)
            if (!isHideSelfView) {
                muteSelfView(false)
            } else {
                muteSelfView(true)
            }
        }
    }


    // Shows a non-cancelable loading dialog while connecting
    private fun showWaitingConnectToClassDialog() {
        // The callback may fire before progressDialog is assigned, so the null check covers that.
        // Dismiss failures are passed to LorlaNiaExceptionHandler.
        progressDialog = ProgressAnimDialog.show(
            appContext, getString(StringResources.loading),
            false
        ) { dialog ->
            try {
                if (progressDialog != null) {
                    if ((progressDialog as ProgressAnimDialog).isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
            } catch (ex: Exception) {
                LorlaNiaExceptionHandler.handle(ex)
            }
        }
    }

    private fun startAgoraCall() {
        // Order matters: handler and view model first, then the participants manager and SDK
        // manager, engine setup with this fragment as callback target, message events routed here,
        // the room connect, the video layout, the touch listener (which needs mVideoFrame) and the
        // share manager.
        handler = Handler(Looper.getMainLooper())
        participantViewModel =
            ViewModelProvider(this, ParticipantViewModelFactory(guestJWToken, requireContext()))
                .get(ParticipantsViewModel::class.java)
        participantViewModel.setRoomDetails(lorlaNiaID, roomID, roomPin)
        conferenceParticipantsManager = ConferenceParticipantsManager(participantViewModel)
        agoraSdkManager = AgoraSdkManager(conferenceParticipantsManager!!)
        var conferenceSdkManager: ConferenceSdkManager? = agoraSdkManager.value
        conferenceSdk = conferenceSdkManager
        conferenceSdk?.setUpAgoraSDKManager(appContext!!, rtcEngine, this)
        MessageEventFactory.setMessageEventService(this)
        conferenceSdkManager?.connectToRoom(Params)
        if (isClientSTB) {
            setUpCompositeLayoutForExternal()
        } else {
            if (showVidyoParticipantList == true) {
                getLorlaNiaParticipantList()
            }
            setUpCustomLayout()
        }
        setLayoutTouchListener()
        screenShareManager = ShareManager(fragmentActivity)
        screenShareManager?.setShareListener(this)
    }


    /** Starts Bluetooth. */
    private fun startBluetooth() {
        audioManager.startBluetoothSco()
        // Enable Bluetooth SCO(Synchronous Connection Oriented) to record audio from a Bluetooth
        // device's microphone if it supports Hands-Free profile.
        audioManager.setBluetoothScoOn(true)
        // Route audio away from the speakerphone.
        audioManager.setSpeakerphoneOn(false)
        // Turn off wired headset routing.
        audioManager.setWiredHeadsetOn(false)
    }

    /**
     * Unmutes the local camera and shows the self preview unless it is hidden.
     */
    private fun startVideo(enabled: Boolean, id: String) {
        // enabled reaches unMuteCamera unchanged; openCamera and the start prompt pass
        // isCameraMute after clearing it, so false. On Agora the preview follows isHideSelfView.
        if (showVidyoParticipantList != null) {
            conferenceSdk?.unMuteCamera(
                enabled,
                id, participantViewModel, showVidyoParticipantList!!
            )
        }
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.setShowSelfPreview(!isHideSelfView)
            // start camera if it is not initialize
            if (!mCompositeAdapter.enableLocalCamera) {
                mCompositeAdapter.setEnableLocalCamera(true)
            }
        }
    }

    /* Start Vidyo Call*/
    private fun startVidyoCall() {
        // isClientSTB creates both engine and RTM client, other modes only the engine. A null app
        // id skips creation, and routing is applied either way.
        if (isClientSTB) {
            if (agoraAppID != null) {
                createRtcEngine(agoraAppID!!)
            }
            if (agoraAppID != null) {
                createRtmClient(agoraAppID!!)
            }
        } else {
            if (agoraAppID != null) {
                createRtcEngine(agoraAppID!!)
            }
        }
        inCallVolume()
    }

    /** Stops Bluetooth. */
    private fun stopBluetooth() {
        // Stop Bluetooth Synchronous Connection Oriented (SCO) to stop recording audio from a
        // Bluetooth device's microphone.
        audioManager.stopBluetoothSco()
        audioManager.setBluetoothScoOn(false)
        // Turn off wired headset routing.
        audioManager.setWiredHeadsetOn(false)
        // Pin audio output to Speakerphone.
        audioManager.setSpeakerphoneOn(true)
    }


    /**
     * Only while sharing: on Agora the server status and share record are set to stopped, then the
     * manager stops the share.
     */
    private fun stopSharing() {
        if (isShareScreenInProgress()) {
            if (isAgoraMediaEngine()) {
                val localParticipant = participantViewModel.getLocalParticipant().value
                if (null != localParticipant && localParticipant is JioParticipant) {
                    val jioParticipant = localParticipant
                    participantViewModel.updateScreenSharingStatus(jioParticipant, false)
                }
                val value1 = participantViewModel.getLocalParticipant().value
                if (null != value1 && value1 is JioParticipant) {
                    val jioParticipant = value1
                    participantViewModel.screenShareStartStop(
                        "stop",
                        jioParticipant
                    )
                }
            }
            screenShareManager!!.requestStopShare()
        }
    }

    /**
     * Mutes the camera through the SDK and hides the self preview on Agora.
     */
    private fun stopVideo(id: String) {
        // mute local broadcaster video
        if (showVidyoParticipantList != null) {
            conferenceSdk?.muteCamera(id, participantViewModel, showVidyoParticipantList!!)
        }
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.setShowSelfPreview(false)
        }
    }

    /**
     * Switches the camera between front and back.
     */
    private fun switchCamera() {
        conferenceSdk?.switchCamera()
    }

    /**
     * A false switchRole removes the old participant's tile after the SDK switch.
     */
    private fun switchClientRole(params: RoomConfig, switchRole: Boolean, oldClientRole: SdkParticipant) {
        conferenceSdk?.switchClientRole(params, switchRole)
        if (!switchRole) {
            onParticipantLeftSpeakerMode(oldClientRole)
        }
    }

    // Leaves audio-only mode and restores the video layout
    private fun switchOffAudioOnlyMode() {
        isAudioOnlyMode = false
        mCompositeAdapter.setAudioOnlyMode(false)
        mainLayoutBinding.audioOnlyControls?.audioOnlyButton?.setSelected(false)
        mainLayoutBinding.audioOnlyControls?.audioOnlyButton?.setActivated(false)
        showVideoMode()
        // isCameraMute is unchanged since audio-only started, so a camera that was on before comes
        // back.
        if (!isCameraMute) {
            openCamera()
        }
        conferenceSdk?.audioOnlyMode(false)
        mainLayoutBinding.audioOnlyPlaceholder.setVisibility(View.GONE)
    }

    /**
     * Enters audio-only mode: non-Agora engines start watching remote share state, a live camera
     * is closed, and the adapter keeps showing an active share. The container p is hidden in both
     * branches.
     */
    private fun switchToAudioOnlyMode() {
        if (!isAgoraMediaEngine()) {
            observeRemoteScreenShareState()
        }
        isAudioOnlyMode = true
        mCompositeAdapter.setAudioOnlyMode(true)
        mainLayoutBinding.s?.s?.isSelected = true
        mainLayoutBinding.s?.s?.isActivated = true
        if (!isCameraMute) {
            closeCamera()
        }
        conferenceSdk?.audioOnlyMode(true)
        if (isAgoraScreenShareInProgressForRemoteParticipant || screenShareManager!!.isSharing) {
            mCompositeAdapter.setShowShareInAudioOnlyMode(true)
            mainLayoutBinding.p.visibility = View.GONE
        } else {
            mCompositeAdapter.setShowShareInAudioOnlyMode(false)
            mainLayoutBinding.p.visibility = View.GONE
        }
    }
    /**
     * Captures screen audio and video with default video capture parameters.
     */
    private fun toggleScreenShare() {
            val params = ScreenCaptureParameters()
            params.captureAudio = true
            params.captureVideo = true
            val captureParams = ScreenCaptureParameters.VideoCaptureParameters()
            params.videoCaptureParameters = captureParams

            rtcEngine.startScreenCapture(params).toString()

    }
    /**
     * Unmutes the local participant on request. Nothing happens without one; during mute-all a
     * non-host only sees a warning.
     */
    private fun unMuteLocalMic() {
        if (participantViewModel.getLocalParticipant().value != null) {
            if (isForceMuteAll && !isClientHost) {
                context?.let {
                    CustomView.ShowShortToast(
                        it,
                        getString(StringResources.participant_force_unmute_warning)
                    )
                }?.show()

            } else {
                val participant = participantViewModel.getLocalParticipant().value!!
                // A hard-muted participant may only unmute as co-host
                if (participant.isHardMute && !participant.isCoHostParticipant()) {
                } else {
                    // Flag and button first, then the server through audioMuteUnMute for a hard
                    // mute or updateMicStatus otherwise, then the unmute broadcast.
                    isMicMute = false
                    mainLayoutBinding.r.x.text = getString(StringResources.audio_mute)
                    mainLayoutBinding.r.s.isSelected = false
                    mainLayoutBinding.r.s.isActivated = false
                    if (participant.isHardMute) {
                        participantViewModel.audioMuteUnMute(participant, true)
                    } else {
                        participantViewModel.updateMicStatus(participant, true)
                    }
                    conferenceSdk?.sendMicChatMessageForMuteUmute(
                        guestName, "", "", "",
                        false, participant.userId
                    )


                }
            }
        }
    }

    /**
     * Redraws the audio button and sheet from isEarPhoneMute, isSpeakerOn and isHeadSetConnected:
     * off wins, then speaker chosen without a headset, else the first entry is checked.
     */
    private fun updateAudioDialog() {
        // No Bluetooth or wired headset: offer the device earpiece instead of the headset
        if (!isBluetoothHeadsetConnected() && (!audioManager.isBluetoothScoAvailableOffCall || !audioManager.isBluetoothScoOn) && !audioManager.isWiredHeadsetOn) {
            // Example: no accessory, isEarPhoneMute false, isSpeakerOn true and isHeadSetConnected
            // false select the middle branch, showing only the speaker check mark with the
            // speaker-selected icon.
            if (isEarPhoneMute) {
                mainLayoutBinding.s?.w?.setImageResource(DrawableIds.ic_speaker_mute_btn)
                audioOptionsBinding?.p?.visibility = View.INVISIBLE
                audioOptionsBinding?.r?.visibility = View.INVISIBLE
                audioOptionsBinding?.q?.visibility = View.VISIBLE
                audioOptionsBinding?.y?.setText(StringResources.audio_device)
                audioOptionsBinding?.v?.setImageResource(DrawableIds.ic_audio_device)
                audioOptionsBinding?.x?.setImageResource(DrawableIds.ic_audio_speaker)
                audioOptionsBinding?.w?.setImageResource(DrawableIds.ic_audio_off_selected)
            } else if (isSpeakerOn && !isHeadSetConnected) {
                audioOptionsBinding?.p?.visibility = View.INVISIBLE
                audioOptionsBinding?.r?.visibility = View.VISIBLE
                audioOptionsBinding?.q?.visibility = View.INVISIBLE
                mainLayoutBinding.s?.w?.setImageResource(DrawableIds.ic_audio_speaker2)
                audioOptionsBinding?.y?.setText(StringResources.audio_device)
                audioOptionsBinding?.v?.setImageResource(DrawableIds.ic_audio_device)
                audioOptionsBinding?.x?.setImageResource(DrawableIds.ic_audio_speaker_selected)
                audioOptionsBinding?.w?.setImageResource(DrawableIds.ic_audio_off)
            } else {
                audioOptionsBinding?.p?.visibility = View.VISIBLE
                audioOptionsBinding?.r?.visibility = View.INVISIBLE
                audioOptionsBinding?.q?.visibility = View.INVISIBLE
                mainLayoutBinding.s?.w?.setImageResource(DrawableIds.ic_audio_speaker2)
                audioOptionsBinding?.y?.setText(StringResources.audio_device)
                audioOptionsBinding?.v?.setImageResource(DrawableIds.ic_audio_device_selected)
                audioOptionsBinding?.x?.setImageResource(DrawableIds.ic_audio_speaker)
                audioOptionsBinding?.w?.setImageResource(DrawableIds.ic_audio_off)
            }
        } else if (isEarPhoneMute) {
            mainLayoutBinding.s?.w?.setImageResource(DrawableIds.ic_speaker_mute_btn)
            audioOptionsBinding?.p?.visibility = View.INVISIBLE
            audioOptionsBinding?.r?.visibility = View.INVISIBLE
            audioOptionsBinding?.q?.visibility = View.VISIBLE
            audioOptionsBinding?.y?.setText(StringResources.audio_headset)
            audioOptionsBinding?.v?.setImageResource(DrawableIds.ic_audio_headset)
            audioOptionsBinding?.x?.setImageResource(DrawableIds.ic_audio_speaker)
            audioOptionsBinding?.w?.setImageResource(DrawableIds.ic_audio_off_selected)
        } else if (isSpeakerOn && !isHeadSetConnected) {
            mainLayoutBinding.s?.w?.setImageResource(DrawableIds.ic_audio_speaker2)
            audioOptionsBinding?.p?.visibility = View.INVISIBLE
            audioOptionsBinding?.r?.visibility = View.VISIBLE
            audioOptionsBinding?.q?.visibility = View.INVISIBLE
            audioOptionsBinding?.y?.setText(StringResources.audio_headset)
            audioOptionsBinding?.v?.setImageResource(DrawableIds.ic_audio_headset)
            audioOptionsBinding?.x?.setImageResource(DrawableIds.ic_audio_speaker_selected)
            audioOptionsBinding?.w?.setImageResource(DrawableIds.ic_audio_off)
        } else {
            mainLayoutBinding.s?.w?.setImageResource(DrawableIds.ic_headset_btn2)
            audioOptionsBinding?.p?.visibility = View.VISIBLE
            audioOptionsBinding?.r?.visibility = View.INVISIBLE
            audioOptionsBinding?.q?.visibility = View.INVISIBLE
            audioOptionsBinding?.y?.setText(StringResources.audio_headset)
            audioOptionsBinding?.v?.setImageResource(DrawableIds.ic_audio_headset_selected)
            audioOptionsBinding?.x?.setImageResource(DrawableIds.ic_audio_speaker)
            audioOptionsBinding?.w?.setImageResource(DrawableIds.ic_audio_off)
        }
    }

    /**
     * For isClientSTB the first sharing participant found while no whiteboard and no client share
     * is active becomes the share tile; screenShareFlagForClient blocks more until the share is
     * removed. Agora then refreshes all tile names.
     */
    internal fun updateParticipantTileName(
        lstJioParticipantData: List<JioParticipant>
    ) {
        for (jioParticipant in lstJioParticipantData.withIndex()) {
            val logMessage = "JioParticipantData with screenshare status = ${jioParticipant.value.isSharingScreen}"
            if (isClientSTB && jioParticipant.value.isSharingScreen && !isWhiteBoardForClientStarted && !screenShareFlagForClient) {
                screenShareFlagForClient = true
                remoteParticipantSharingScreen = SdkParticipant(
                    jioParticipant.value.uri ?: "",
                    jioParticipant.value.participantID ?: "",
                    jioParticipant.value.name ?: ""
                )
                handleWindowShareEventForAgoraSdkForExternalClient(remoteParticipantSharingScreen)
            }
        }
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.updateParticipantNames(lstJioParticipantData)
        }
    }

    /**
     * Key handling: volume keys change the music stream, arrows move focus between the mic, camera
     * and end-call buttons, center activates the focused one, and back asks to leave. Every key is
     * consumed, including unhandled ones.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {

                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    // Any arrow or center press first shows hidden controls.
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    // Up and down leave focus where it is among the three buttons, or put it on
                    // mic when none has focus.
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    }
                    mainLayoutBinding.controls.micButton.requestFocus()

                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    }
                    mainLayoutBinding.controls.micButton.requestFocus()


                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    // Left moves camera to mic and end-call to camera; focus on mic stays.
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.micButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    }

                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    // Right moves mic to camera and camera to end-call; end-call keeps focus.
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        mainLayoutBinding.controls.camButton.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        mainLayoutBinding.controls.endCallButton?.requestFocus()
                        return true
                    }


                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (mainLayoutBinding.mainLinearLayout.getVisibility() != View.VISIBLE) {
                        onVideoFrameClicked()
                    }
                    if (mainLayoutBinding.controls.micButton.hasFocus()) {
                        micControl()
                        return true
                    } else if (mainLayoutBinding.controls.camButton.hasFocus()) {
                        camControl()
                        return true
                    } else if (mainLayoutBinding.controls.endCallButton?.hasFocus() == true) {
                        // Ignore repeated end-call presses within 1.5 seconds
                        if (lastUserEndCallTime == 0L || System.currentTimeMillis() - lastUserEndCallTime > 1500) {
                            alertDilogueCallDisconnect(false)
                            lastUserEndCallTime = System.currentTimeMillis()
                        }
                        return true
                    }

                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    alertDilogueCallDisconnect(false)
                }
                return true
            }
            else -> {
            }
        }
        return true
    }

    /**
     * External clients receive the raw event. Otherwise a toast shows only when the target id is
     * this guest's stored user id, and a false value turns isForceMuteAll on.
     */
    override fun forceAudioMuteStatusChanged(muted: Boolean, sdkParticipant: SdkParticipant) {
        if (isClientSTB) {
            lorlaNiaConnectionListener.forceMuteStatus(muted, sdkParticipant)
        } else {
            val logMessage = "RTMClient --------> forceAudioMuteStatusChanged for ${sdkParticipant.id} with $muted"
            fragmentActivity?.runOnUiThread {
                val toastMessage: String
                if (sdkParticipant.id == this@VidyoFragment.pre.getGuestUserId()) {
                    toastMessage = if (muted) {
                        "${fragmentActivity?.getString(StringResources.host_unmute_video)}"
                    } else {
                        "${fragmentActivity?.getString(StringResources.force_mute_all_participant_video_host)}"
                    }
                    handleToastMessages("ShowShortToastForeground", toastMessage)
                }
                if (!muted) {
                    isForceMuteAll = true
                }
            }
        }
    }

    /**
     * Host mute-all: isMicMute false makes micControl mute this device too, then the fixed
     * force-mute text goes to the channel.
     */
    fun forceMuteAll() {
        isMicMute = false
        isForceMuteAll = true
        micControl()
        val sendChatMessageForFilterParticipants = ConferenceChatMessage(
            "PublicChat",
            "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
        )
        sendChatMessageForFilterParticipants.targetParticipantName = guestName
        sendChatMessageForFilterParticipants.event =
            "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE"
        sendChannelMessage(
            "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE",
            null,
            null
        )
    }

    /**
     * Host unmute-all: clears the mute-all flag, flips isMicMute before micControl, broadcasts the
     * fixed unmute text and shows a toast.
     */
    fun forceUnmuteAll() {
        isForceMuteAll = false
        isMicMute = !isMicMute
        micControl()
        sendChannelMessage(
            "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE",
            null,
            null
        )
        var toastMessage = getString(StringResources.force_unmute_all_participant_video_host)
        handleToastMessages("ShowShortToastForeground", toastMessage)
    }

    /**
     * A local host or co-host toggles their own mic. For anyone else the server gets the inverse
     * state, a broadcast follows, and a non-local target also gets a private start or stop message
     * from the local user id.
     */
    override fun getParticipantAudioMute(participant: JioParticipant?, audioMute: Boolean) {
        if ((participant!!.isHost || participant.isCoHostParticipant()) &&
            participant.participantState.equals(JioParticipant.State.LOCAL)
        ) {
            conferenceSdk?.toggleMicrophone(audioMute)
            if (audioMute) {
                muteLocalMic()
            } else {
                unMuteLocalMic()
            }
        } else {
            participantViewModel.muteUnMuteParticipantLatestHost(participant, !audioMute)
            val localParticipant = participantViewModel.getLocalParticipant().value
            conferenceSdk?.sendMicChatMessageForMuteUmute(
                guestName,
                participant.participantID!!,
                participant.uri,
                participant.name!!,
                audioMute,
                localParticipant?.userId
            )
            if (participant.participantState != JioParticipant.State.LOCAL) {
                this@VidyoFragment.sendPrivateChatMessage(
                    localParticipant!!.userId!!,
                    participant.participantID!!,
                    participant.uri!!,
                    participant.name!!, if (audioMute) {
                        "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP"
                    } else {
                        "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START"
                    }
                )
            }
        }
    }

    /**
     * Lowering the local participant's own hand, when the local uri starts with the target uri,
     * clears the flag and re-enables buttons; otherwise the view model lowers the hand and the
     * host lower-hand text goes to the channel aimed at the participant. participant must be
     * non-null.
     */
    override fun getParticipantLowerHand(participant: JioParticipant?) {
        participant?.let {
            participantViewModel.lowerParticipantHand(participant)
        }
        val localParticipant = participantViewModel.getLocalParticipant().value
        val sendChatMessageForFilterParticipants =
            ConferenceChatMessage(
                "PublicChat",
                "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
            )
        val localUri = localParticipant?.uri
        if (localUri != null && localUri.startsWith(participant!!.uri!!)) {
            isHandRaised = false
            fragmentActivity?.runOnUiThread {
                with(mainLayoutBinding) {
                    controls.also {
                        it.camButton.isEnabled = true
                        it.micButton.isEnabled = true
                    }
                    handRaiseIcon.visibility = View.GONE
                    controls.endCallButton?.isEnabled = true
                }
            }
        } else {
            if (!(participantViewModel.getLocalParticipant().value == null)) {
                participantViewModel.lowerHand(participantViewModel.getLocalParticipant().value as JioParticipant)
            }
            sendChatMessageForFilterParticipants.targetParticipantName = guestName
            sendChatMessageForFilterParticipants.event =
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@PARTICIPANT_LOWER_HAND"
            sendChannelMessage(
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND",
                null,
                participant
            )
        }
        raisedHandMap.remove(participant!!.uri)
    }

    /**
     * A local host or co-host uses camControl unless audio-only mode is on. For others the server
     * gets the inverse state, then a broadcast and a private start or stop message.
     */
    override fun getParticipantVideoMute(
        participant: JioParticipant?,
        videoMute: Boolean
    ) {
        if ((participant!!.isHost || participant.isCoHostParticipant()) &&
            participant.participantState.equals(JioParticipant.State.LOCAL)
        ) {
            if (isAudioOnlyMode) {
                val toastMessage = getString(StringResources.audio_only_warning)
                handleToastMessages("ShowShortToast", toastMessage)

            } else {
                camControl()
            }
        } else {
            participantViewModel.videoMuteUnMute(participant, !videoMute)
            val localParticipant =
                participantViewModel.getLocalParticipant().value
            conferenceSdk?.sendVideoChatMessageForCamera(
                guestName,
                participant.participantID!!,
                participant.uri,
                participant.name!!,
                !videoMute,
                localParticipant?.participantID
            )
            this@VidyoFragment.sendPrivateChatMessage(
                participant.userId!!,
                participant.participantID!!,
                participant.uri!!,
                participant.name!!, if (videoMute) {
                    "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP"
                } else {
                    "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START"
                }
            )
        }
    }

    /**
     * The token is persisted, and the join call sent, only when non-null. The socket setup and
     * final load run either way, even with a null token.
     */
    override fun guestLoginParseResponse(
        jwtToken: String?,
        guestUserId: String?
    ) {
        guestJWToken = jwtToken
        if (jwtToken != null) {
            preferenceHelper.guestToken = jwtToken
            pre.setGuestJwtToken(jwtToken)
            pre.setGuestUserId(guestUserId)
            callingJoinCallApi(jwtToken, lorlaNiaID)
        }
        WebSocketClientConnect.getInstance(context).setCreateSocket(pre)
        loadFinalData()
    }

    /**
     * Safe to call with no dialog or one already dismissed. Any exception from dismiss is passed
     * to LorlaNiaExceptionHandler rather than thrown.
     */
    fun hideLoader() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (exception: Exception) {
            LorlaNiaExceptionHandler.handle(exception)
        }
    }

    /**
     * Forwards the audience change to the connection listener unchanged.
     */
    override fun hostChangedParticipantAudienceStatus(
        audienceStatus: Boolean,
        participant: SdkParticipant,
        hostMobileNumber: String?,
        action: String?,
        userIdlist: String?
    ) {
        val hostChangedParticipantAudienceStatusTAG =
            "RTMClient --------> hostChangedParticipantAudienceStatus with $audienceStatus"
        lorlaNiaConnectionListener.hostChangedParticipantAudienceStatus(audienceStatus, participant, hostMobileNumber, action, userIdlist)
    }

    override fun hostChangedParticipantMicStatus( micStatus: Boolean,  participant: SdkParticipant) {
        // External clients get the raw event; others handle it on the UI thread.
        if (isClientSTB){
            lorlaNiaConnectionListener.muteAllStatus(micStatus, participant)
        }else{
            fragmentActivity?.runOnUiThread { hostChangedParticipantMicStatus(micStatus, this, participant) }
        }
    }

    override fun hostDisconnectedAll(participant: SdkParticipant) {
        lorlaNiaConnectionListener.hostDisconnectAll(participant)
    }

    override fun hostDisconnectedParticipant(participant: SdkParticipant, hostMobileNumber: String?, action: String?) {
        val hostDisconnectedParticipantTag =
            "RTMClient --------> hostDisconnectedParticipant for ${participant.id}"
        // Non-external clients disconnect the local participant on the server before the toast.
        if(isClientSTB){
            lorlaNiaConnectionListener.hostDisconnectedParticipant(participant, hostMobileNumber ?: "", action ?: "")
        }else {
            if (participantViewModel.getLocalParticipant().value != null) {
                val localParticipant = participantViewModel.getLocalParticipant().value
                participantViewModel.disconnectParticipant(localParticipant!!)
            }
            fragmentActivity?.runOnUiThread { hostDisconnectedParticipant(participant, this) }
        }
    }

    /**
     * Only external clients receive lock events.
     */
    override fun hostLockUnLockMeeting(lockMeetingStatus: Int, participant: SdkParticipant) {
        if(isClientSTB){
            lorlaNiaConnectionListener.hostLockUnLockMeeting(lockMeetingStatus, participant)
        }
    }

    override fun hostLoweredAllHands( participant: SdkParticipant) {
        if(isClientSTB){
            lorlaNiaConnectionListener.hostLoweredAllHands(participant)
        }else{
            fragmentActivity?.runOnUiThread { hostLoweredAllHands(this, participant) }
            isHandRaised = false
        }
    }

    override fun hostLoweredParticipantHand(participant: SdkParticipant, targetParticipantId: String) {
        if(isClientSTB){
            lorlaNiaConnectionListener.hostLoweredParticipantHand(participant, targetParticipantId)
        }else{
            // Acts only when the local uri contains the target id.
            participantViewModel.getLocalParticipant().value?.uri?.let {
                if (it.contains(targetParticipantId)) {
                    isHandRaised = false
                    fragmentActivity?.runOnUiThread { hostLoweredParticipantHand(this, participant) }
                }
            }
        }
    }

    override fun hostMutedParticipantCamera( videoStatus: Boolean, participant: SdkParticipant,  targetHostUserId: String, hostMobileNumber: String?,action: String?) {
        if(isClientSTB){
            lorlaNiaConnectionListener.showAlertToStartStopVideo(
                videoStatus,
                participant,
                targetHostUserId,
                hostMobileNumber ?: ""
            )
        }else{
            // MessageEventFactory passes the target participant's uri third-last: the handler acts
            // when it names the local participant.
            fragmentActivity?.runOnUiThread { hostMutedParticipantCamera(videoStatus, this, targetHostUserId, hostMobileNumber, participant) }
        }
    }

    override fun hostMutedParticipantMic(micStatus: Boolean,participant: SdkParticipant, targetHostUserId: String, hostMobileNumber: String?, action: String?) {
        if(isClientSTB) {
            lorlaNiaConnectionListener.showAlertToStartStopMic(
                micStatus,
                participant,
                targetHostUserId,
                hostMobileNumber ?: ""
            )
        }else{
            fragmentActivity?.runOnUiThread { hostMutedParticipantMic(micStatus, this, targetHostUserId, hostMobileNumber, participant) }
        }
    }

    /**
     * Opens the host options by simulating a click on that entry.
     */
    override fun hostOptionSelection() {
        moreOptionBinding.llHostOption?.performClick()
    }

    /**
     * True when the local uri contains the given id, for example uri "abc123@room" and id
     * "abc123". The id is asserted non-null.
     */
    override fun isLocalParticipantURI(participantUri: String?): Boolean {
        return conferenceParticipantsManager != null
                && conferenceParticipantsManager?.getLocalParticipantUri() != null
                && conferenceParticipantsManager?.getLocalParticipantUri()!!.contains(
            participantUri!!
        )

    }

    /**
     * Sends the fixed mute-all STOP text to the channel, mutes this device through the same
     * isMicMute false trick, and shows a toast.
     */
    fun muteAll() {
        val message =
            ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL").apply {
                targetParticipantName = guestName
                event = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ" + "@" + "STOP"
            }
        sendChannelMessage("CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ" + "@" + "STOP", null,null)
        isMicMute = false
        micControl()
        context?.let { CustomView.ShowShortToast(it,getString(StringResources.mic_mute_all_participants) ) }?.show()
    }

    /**
     * Marks the loudest speaker using a participant whose id and uri are the uid string.
     */
    override fun onActiveSpeaker(activeSpeaker: Int) {

        val onActiveSpeakerTag = "onActiveSpeaker = $activeSpeaker"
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

        // Requested on attach; its response callback reads pre, which onCreate assigns.
        makeApiCallToGetAgoraAppID()

    }

    fun onBackPressed() {
        alertDilogueCallDisconnect(false)
    }

    /**
     * Routes every registered click by view id.
     */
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
                if (audioBottomSheetDialog != null) {
                    if (!(audioBottomSheetDialog?.isShowing)!!) audioBottomSheetDialog?.show()
                }
                updateAudioDialog()
            }
            IdResources.bottom_sheet_audio_device -> {
                // The device option clears isSpeakerOn when labelled device and sets
                // isHeadSetConnected when labelled headset, then routes off the speaker and closes
                // the sheet.
                if (audioOptionsBinding?.deviceLabel?.text.toString()
                        .equals(resources.getString(StringResources.audio_device), ignoreCase = true)
                ) {
                    isSpeakerOn = false
                }
                if (audioOptionsBinding?.deviceLabel?.text.toString()
                        .equals(resources.getString(StringResources.audio_headset), ignoreCase = true)
                ) {
                    isHeadSetConnected = true
                }
                audioOptionsBinding?.deviceCheck?.visibility = View.VISIBLE
                audioOptionsBinding?.speakerCheck?.visibility = View.INVISIBLE
                audioOptionsBinding?.offCheck?.visibility = View.INVISIBLE
                isEarPhoneMute = false
                setSpeakerState(false)
                isSpeakerOn = false
                inCallVolume()
                updateAudioDialog()
                if (audioBottomSheetDialog != null) {
                    if (audioBottomSheetDialog?.isShowing!!) audioBottomSheetDialog?.dismiss()
                }
            }
            // Speaker clears the headset flag so inCallVolume picks speakerphone.
            IdResources.bottom_sheet_audio_speaker -> {
                audioOptionsBinding?.deviceCheck?.visibility = View.INVISIBLE
                audioOptionsBinding?.speakerCheck?.visibility = View.VISIBLE
                audioOptionsBinding?.offCheck?.visibility = View.INVISIBLE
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
            // Off sets speaker state true and marks earphone mute, without rerouting.
            IdResources.bottom_sheet_audio_off -> {
                audioOptionsBinding?.deviceCheck?.visibility = View.INVISIBLE
                audioOptionsBinding?.speakerCheck?.visibility = View.INVISIBLE
                audioOptionsBinding?.offCheck?.visibility = View.VISIBLE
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
                    if (it == 0L || System.currentTimeMillis() - it > 1500L) {
                        alertDilogueCallDisconnect(false)
                        lastUserEndCallTime = System.currentTimeMillis()
                    }
                }
            }
            IdResources.mainLinearLayout -> {
                val activity = fragmentActivity
                if (activity != null && !activity.isFinishing && callHasStarted) {
                    hideShowEntirePanel()
                }
            }
            // Each press switches camera and flips isFront.
            IdResources.control_flipCamBtn -> {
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

            // Only with the camera on: a hidden view is shown again with the local camera enabled,
            // a shown one becomes hidden.
            IdResources.control_mute_selfView -> {
                if (!isCameraMute) {
                    if (isHideSelfView) {
                        muteSelfView(isHideSelfView)
                        isHideSelfView = false
                        if (!mCompositeAdapter.enableLocalCamera) {
                            mCompositeAdapter.setEnableLocalCamera(true)
                        }
                        moreOptionBinding.control_mute_selfView.setImageResource(DrawableIds.ic_selfmute_disable_btn)
                        moreOptionBinding.control_mute_selfView_text.text = getString(StringResources.hide_self_view)
                    } else {
                        muteSelfView(isHideSelfView)
                        isHideSelfView = true
                        moreOptionBinding.control_mute_selfView.setImageResource(DrawableIds.ic_selfmute_enable_btn)
                        moreOptionBinding.control_mute_selfView_text.text = getString(StringResources.show_self_view)
                    }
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
                if (joinRoomWithMeetingID) {
                    HelperUtility.sendInvitation(appContext!!, meetingID, meetingPin,joinRoomWithMeetingID)
                } else {
                    HelperUtility.sendInvitation(appContext!!, historyId, jwtToken,joinRoomWithMeetingID)
                }
            }
            // Participant-list mode opens the participant dialog for this room, which needs
            // lorlaNiaID; otherwise the listener handles the click.
            IdResources.participantIcon,
            IdResources.control_participant -> {
                if (showVidyoParticipantList == true) {
                    val fm = fragmentManager
                    fm?.let { manager ->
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
                                manager, TAG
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
                hideShowEntirePanel()
            }
            // Raise hand toggles the local state, the server and the toast; raising also
            // broadcasts the raise text.
            IdResources.raise_hand -> {
                if (showVidyoParticipantList == true) {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                    }
                    if (!isHandRaised) {
                        moreOptionBinding.raiseHandLayout?.isSelected = true
                        moreOptionBinding.raiseHandLayout?.isActivated = true
                        isHandRaised = true
                        participantViewModel.getLocalParticipant().value?.let { participantViewModel.raiseHand(it) }
                        val message = getString(StringResources.raise_hand_notif_your_hand_raised)
                        handleToastMessages("ShowToastWithHandIcon", message)
                        moreOptionBinding.raiseHandText?.text = getString(StringResources.lowerHand)
                        sendChannelMessage("QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE", null, null)
                    } else {
                        moreOptionBinding.raiseHandLayout?.isSelected = false
                        moreOptionBinding.raiseHandLayout?.isActivated = false
                        isHandRaised = false
                        moreOptionBinding.raiseHandText?.text = getString(StringResources.raiseHand)
                        participantViewModel.getLocalParticipant().value?.let { participantViewModel.lowerHand(it) }
                    }
                    participantViewModel.getLocalParticipant().value?.let {
                        participantViewModel.localRaiseHandState(
                            it,
                            isHandRaised
                        )
                    }
                }
            }
            // Agora starts screen capture directly; other engines watch share states and, when a
            // remote share exists, show the ongoing-share notice instead of asking the listener to
            // share.
            IdResources.shareScreen -> {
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
                    if (isRemoteShareAdded) {
                        showOnGoingScreenShareDialog()
                    } else {
                            lorlaNiaScreenShareListener?.onShareScreen()
                    }

                }
            }

            IdResources.btnRecording -> {
                if (isClientHost) {
                    if (moreBottomSheetDialog != null) {
                        if (moreBottomSheetDialog?.isShowing!!) moreBottomSheetDialog?.dismiss()
                    }
                }
            }

            // Each click fetches chat details and adds an observer; only an active conversation
            // opens chat. lorlaNiaID is asserted.
            IdResources.control_chat -> {
                participantViewModel.getChatDetails(lorlaNiaID!!, "").observe(this) {
                    if (it?.status == "active") {
                        getChatDetailsResponse(it)
                    }
                }
                pre.getAccountType()
            }
            IdResources.control_pip -> {
                enterInPipMode()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // The reason is used only by changeState; the LorlaNia listener receives the state alone.
        changeState(state, reason)
        lorlaNiaConnectionListener.onConnectionStateChanged(state)
    }

    /**
     * isPinch is reset so the next tap shows the panels.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isPinch = true
        checkMuteUnmuteCamera()
    }

    /**
     * Resolves the activity, logs a view event, calls HelperUtility.getLockScreenON, sets
     * preferences and the audio manager, requests focus and registers the headset, Bluetooth and
     * phone-state receivers, then applies routing.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        fragmentActivity = context as FragmentActivity

        LorlaNiaSdkManager.getInstance()?.let {
            if (it.isAnalyticsEnabled()) {
                DiagnosticsUtility.getInstance()
                    .trackEvent("Video_Screen", "viewed", "", analyticsDataMap)
            }
        }

        HelperUtility.getLockScreenON(fragmentActivity!!)

        val pre = PrefHelperFactory.getInstance(appContext)
        this.pre = pre

        audioManager = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // API 26 and above build a gain request for voice-communication speech with delayed gain
        // allowed; older versions ask for transient gain on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(onAudioFocusChangeListener).build()


            audioFocusRequest?.let {
                audioManager.requestAudioFocus(it)
            }

        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }

        callReceiver = CallReceiver()
        audioDeviceStateReceiver = AudioDeviceStateReceiver()
        try {
            val audioDeviceStateFilter = IntentFilter()
            audioDeviceStateFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            audioDeviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            audioDeviceStateFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            audioDeviceStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            appContext?.registerReceiver(audioDeviceStateReceiver, audioDeviceStateFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val telephonyFilter = IntentFilter()
            // The phone-state action feeds CallReceiver.
            telephonyFilter.addAction("android.intent.action.PHONE_STATE")
            appContext?.registerReceiver(callReceiver, telephonyFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        inCallVolume()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {

        mainLayoutBindingView = MainLayoutBinding.inflate(inflater, container, false)


        // The connection listener is asserted, so the SDK singleton must have one before the view
        // is made; the other two listeners may be null.
        lorlaNiaConnectionListener = LorlaNiaSdkManager.getInstance()?.getLorlaNiaConnectionListener()!!
        lorlaNiaScreenShareListener = LorlaNiaSdkManager.getInstance()?.getLorlaNiaScreenShareListener()
        lorlaNiaParticipantListener = LorlaNiaSdkManager.getInstance()?.getLorlaNiaParticipantListener()
        return mainLayoutBinding.getRoot()
    }


    override fun onDestroy() {
        // The forever observer and the receivers are released here; LiveData observers bound to
        // this fragment end with it.
        removeRoomConnectionObserver()
        unregisterCallReceivers()
        super.onDestroy()
    }

    private fun removeRoomConnectionObserver() {
        observerRoomConnectionStatusUpdate?.let {
            WebSocketClientConnect.getInstance(requireContext()).getRoomConnectionSocketData().removeObserver(it)
        }
    }

    private fun unregisterCallReceivers() {
        try {
            appContext?.unregisterReceiver(audioDeviceStateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            appContext?.unregisterReceiver(callReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        audioOptionsDialogBinding = null
        onDestroyViewCalled = true
    }


    override fun onError(value: Int) {
        lorlaNiaConnectionListener.onErrorFromSDK(value)
    }

    /**
     * Dismisses the wait dialog, keeps the host uid when hosting, runs the start sequence on the
     * UI thread and reports the local participant.
     */
    override fun onJoinChannelSuccess(channel: String?, hostUserId: Int) {
        dismissWaitingToConnectDialog()

        if (isClientHost) {
            this.hostUserId = hostUserId
            hostUserId.toString()
        }
        // The call starts on the UI thread: the SDK manager then reports it in progress.
        fragmentActivity?.runOnUiThread { onJoinChannelSuccessCallback(hostUserId) }
        onLocalParticipantJoinedRoom(
            SdkParticipant(
                hostUserId.toString(),
                hostUserId.toString(),
                guestName ?: "", true
            )
        )

        LorlaNiaSdkManager.getInstance()?.let {
            if (it.isAnalyticsEnabled()) {
                DiagnosticsUtility.getInstance()
                    .trackEvent("Video_Screen/room_join", "fetching", "success", analyticsDataMap)
            }
        }

    }

    /**
     * Volume keys from dialogs using this listener; every key is consumed.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        val action = event.action
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }
                return true
            }

            else -> {
            }
        }
        return true
    }

    /**
     * Back asks to leave; false lets the caller continue its own handling.
     */
    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertDilogueCallDisconnect(false)
        }

        return false
    }

    /**
     * Host lowers all hands: clears local records and server state, sends the lower-all text on
     * the channel plus a raw JSON copy through sendMessage, and clears the local flag.
     */
    fun onLowerAllHands() {

        raisedHandMap.clear()
        participantViewModel.lowerAllHands()
        val messageOnData =
            ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL").setEvent(
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS"
            )

        sendChannelMessage(
            "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS",
            null,
            null
        )

        val logsJson = JSONObject()
        try {
            logsJson.put("type", "PublicChat")
            logsJson.put(
                "message",
                "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        conferenceSdk?.sendMessage(logsJson.toString())
        
        isHandRaised = false
        fragmentActivity?.runOnUiThread {
        }
    }


    /**
     * Pauses only an active call; an IllegalArgumentException from it is printed.
     */
    override fun onPause() {

        try {
            if (callHasStarted) {
                pauseCall()
            }
        } catch (ignore: IllegalArgumentException) {
            ignore.printStackTrace()
        }

        super.onPause()
    }

    override fun onRejoinChannelSuccess(channel: String?, userId: Int) {
        fragmentActivity!!.runOnUiThread {


        }
    }


    /**
     * API 26 and above update the tile on the calling thread; older versions post to the UI
     * thread. The uid string keys the tile.
     */
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // reason 5 reports the remote microphone as muted, reasons 3 and 6 as unmuted
            when(reason) {
                5 -> {
                    RemoteMicrophoneStateUpdated(true, uid.toString())
                    mCompositeAdapter.setUserMutedState(uid.toString(), true)
                    lorlaNiaConnectionListener.onRemoteMicMuted(true)
                }
                3, 6 -> {
                    RemoteMicrophoneStateUpdated(false, uid.toString())
                    mCompositeAdapter.setUserMutedState(uid.toString(), false)
                    lorlaNiaConnectionListener.onRemoteMicMuted(false)
                }
            }
        } else {
            fragmentActivity!!.runOnUiThread {
                when (reason) {
                    5 -> {
                        RemoteMicrophoneStateUpdated(true, uid.toString())
                        mCompositeAdapter.setUserMutedState(uid.toString(), true)
                        lorlaNiaConnectionListener.onRemoteMicMuted(true)
                    }
                    3, 6 -> {
                        RemoteMicrophoneStateUpdated(false, uid.toString())
                        mCompositeAdapter.setUserMutedState(uid.toString(), false)
                        lorlaNiaConnectionListener.onRemoteMicMuted(false)
                    }
                }
            }
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int) {
        // state 2 with reason 6 or 0: the remote video is being decoded again
        when {
            state == 2 && (reason == 6 || reason == 0) -> {
                RemoteCameraAdded(RemoteCamera(uid.toString(), uid.toString()), SdkParticipant(uid.toString(), uid.toString()))
                lorlaNiaConnectionListener.onRemoteCameraMuted(false)
                mCompositeAdapter.addRemoteCamera(RemoteCamera(uid.toString(), uid.toString()), SdkParticipant(uid.toString(), uid.toString()))
            }
        }
        // state 0 with reason 5: the remote user stopped the video
        when {
            state == 0 && reason == 5 -> {
                RemoteCameraRemoved(RemoteCamera(uid.toString(), uid.toString()), SdkParticipant(uid.toString(), uid.toString()))
                lorlaNiaConnectionListener.onRemoteCameraMuted(true)
                mCompositeAdapter.removeRemoteCamera(SdkParticipant(uid.toString(), uid.toString()))
            }
        }
    }

    /**
     * External clients resume on their own; others resume media and reclaim audio focus.
     */
    override fun onResume() {
        super.onResume()
        if (!isClientSTB) {
            resumeVideoCall()
            checkForAudioFocus()
        }
    }
    
    override fun onScreenshareAgoraJoinChannel() {

        Handler(Looper.getMainLooper()).post {
        }
    }

    /**
     * Local share started: on Agora it is announced and the local participant marked sharing.
     * Outside multi-window mode Agora only informs the share listener while other engines enter
     * PiP. isClientSTB is then recomputed from the leanback feature, replacing the argument value.
     */
    override fun onShareStarted() {
        if (isAgoraMediaEngine()) {
            // AgoraScreenSharing
            val messageOnData = StringConstants.HostControlTag.PARTRICIPANT_START_SHARE
            sendChannelMessage(messageOnData, null, null)
            (participantViewModel.getLocalParticipant().value)?.let {
                participantViewModel.updateScreenSharingStatus(it, true)
            }
        }


        if (!isActivityInMultiWindowMode) {
            if (isAgoraMediaEngine()) {
                handler?.postDelayed({
                }, 500)
                lorlaNiaScreenShareListener?.onShareScreenSuccess()
            } else {
                enterInPipMode()
            }
        }
        handleToastMessages(
            "ShowShortToast",
            getString(StringResources.you_are_sharing_screen)
        )

        fragmentActivity?.runOnUiThread {
            isClientSTB =
                appContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ?: false
        }
    }

    override fun onShareStopped() {
        TODO("Not yet implemented")
    }

    /**
     * Tells the listener, then sorts the new uid: a screen-share uid (see isScreenShareForAgora)
     * with a non-empty meeting id is stored and, for non-external clients, the sharer is observed;
     * any other uid gets a participant tile.
     */
    override fun onUserJoined(agoraScreenShareID: Int) {
        lorlaNiaConnectionListener.onRemoteParticipantJoined(agoraScreenShareID)
        val joinedMessage = "onUserJoined = $agoraScreenShareID"
        val sdkParticipant = SdkParticipant(agoraScreenShareID.toString(),agoraScreenShareID.toString(), "")
        var screenShareUserId = agoraScreenShareID
        val isScreenShare = isScreenShareForAgora(screenShareUserId)
        val meetingMessage = "Printing meeting ID " +  meetingID + " and agoraScreenShareID " + screenShareUserId
        if(isScreenShare && !meetingID.isNullOrEmpty()){
            val shareMessage = "ScreenShareFlow Started with agoraScreenShareID " + screenShareUserId
            screenShareUserId = agoraScreenShareID
            agoraScreenShareUserID = screenShareUserId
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

        // Every departure other than leaving speaker mode reaches the listener before the uid is
        // sorted.
        lorlaNiaConnectionListener.onRemoteParticipantLeft(uid)
        val offlineMessage = "onUserOffline = $uid"

        val shareUserMessage = "agoraScreenShareUserID = $agoraScreenShareUserID and uid = $uid"
        val shareFlagMessage = "screenShareFlagForClient = $screenShareFlagForClient"
        // The share uid removes the share tile by client kind. A ten-digit uid such as 1234567890,
        // while a client share is active, removes the previous sharer's tile; any other uid is a
        // participant leaving.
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
        if (callHasStarted) hideShowEntirePanel()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferenceHelper = PreferenceHelper.getInstance(activity!!.applicationContext)
        // Registers the ON_START and ON_STOP handlers on the view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(this)

        frameLayout = mainLayoutBinding.viewVideo
        chatIconImageView = view.findViewById(IdResources.control_chat)
        if (arguments != null) {
            joinMeetingSushilFinanace = requireArguments().getBoolean("JoinMeetingSushilFinanace")
            joinRoomWithMeetingID = requireArguments().getBoolean("JoinMeetingWithPin")
            showParticipantIcon = requireArguments().getBoolean("ParticipantIcon")
            showVidyoParticipantList = requireArguments().getBoolean("ParticipantList")
            showBottomPanel = requireArguments().getBoolean("ShowBottomPanelIcons",true)
            showAudioOnlyMode = requireArguments().getBoolean("AudioOnlyMode", true)
            showScreenShare = requireArguments().getBoolean("ScreenShare", false)
            shareDetailsIcon = requireArguments().getBoolean("ShareDetails", false)
            hostToken = requireArguments().getString("hostToken", null)
            handRaised = requireArguments().getBoolean("handRaised", false)
            // IsSTB selects the external-client paths used throughout this class.
            isClientSTB = requireArguments().getBoolean("IsSTB",false)
            isInBreakoutRoom = requireArguments().getBoolean("BreakOutRoom",false)
            isClientHost = requireArguments().getBoolean("isHost",false)
            isClientCoHost = requireArguments().getBoolean("isCoHost",false)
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

            // A non-empty host token makes this client host whatever the isHost argument said.
            if (requireArguments().getString("hostToken") != null)
                if (requireArguments().getString("hostToken")!!.isNotEmpty())
                    isClientHost = true

            // This flag forces the pin join and hides the chat controls.
            if (joinMeetingSushilFinanace) {
                chatTextView = view.findViewById(IdResources.text_control_chat)
                chatTextView.visibility = View.GONE
                chatIconImageView.visibility = View.GONE
                joinRoomWithMeetingID = true
            }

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

            // Both credentials are needed; a missing key keeps "" and the activity finishes.
            if (appId != "" && authToken != "") {
                pre.setAppId(appId)
                pre.setAuthToken(authToken)
            } else {
                Toast.makeText(
                    requireContext(),
                    "You can't proceed further without AppId and AuthToken.",
                    Toast.LENGTH_LONG
                ).show()
                fragmentActivity?.finish()
            }
        } else {
            forceCloseOnBundleNotAvailable()
        }

        // With downloaded native files, the engine loads them from the app's SDK folder under libs
        // and the CPU ABI.
        if (pre.isSoFilesDownloaded()) {
            val dir: File? = requireContext().getDir("SDK", 0)
            RtcEngine.setAgoraLibPath(dir?.absolutePath + "/libs/" + Build.CPU_ABI)
        }
    }

    override fun participantDeclinedCameraRequest(sdkParticipant: SdkParticipant, requestId:String?, requestTag:String?) {
        val declinedMessage = "RTMClient --------> participantDeclinedCameraRequest for " + sdkParticipant.id
        val localParticipant = participantViewModel.getLocalParticipant().value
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
        val localParticipant = participantViewModel.getLocalParticipant().value
        // For a host or co-host the adapter marks the participant as having declined the mic
        // change.
        if ( localParticipant?.isCoHostParticipant() == true || localParticipant?.isHostParticipant() == true) {
            fragmentActivity?.runOnUiThread {
            }
            mCompositeAdapter.onParticipantDeclinedToChangeMicStatus(sdkParticipant.uri)
        }
    }

    /**
     * External clients are told the hand went down; isHandRaised is cleared and the record removed
     * by id.
     */
    override fun participantLoweredHandEvent(sdkParticipant: SdkParticipant) {
        val loweredMessage = "RTMClient --------> participantLoweredHandEvent for ${sdkParticipant.id}"
        if (isClientSTB == true)
            lorlaNiaConnectionListener.participantRaiseHand(sdkParticipant, false)
        isHandRaised = false
        fragmentActivity?.runOnUiThread {
        }
        raisedHandMap.remove(sdkParticipant.id)

    }

    /**
     * External clients are told; the first name per id is kept.
     */
    override fun participantRaisedHandEvent(sdkParticipant: SdkParticipant) {
        val raisedMessage = "RTMClient --------> participantRaisedHandEvent for ${sdkParticipant.id}"
        if (isClientSTB == true)
            lorlaNiaConnectionListener.participantRaiseHand(sdkParticipant, true)
        if(!raisedHandMap.containsKey(sdkParticipant.id)) {
            raisedHandMap[sdkParticipant.id] = sdkParticipant.name
        }
        fragmentActivity?.runOnUiThread {
            val localParticipant = participantViewModel.getLocalParticipant().value
            if(localParticipant?.isCoHostParticipant() == true || localParticipant?.isHostParticipant() == true) {
            }
        }
    }

    override fun participantStartCalling(message: ConferenceMessage) {
        val callingMessage = "RTMClient --------> participantStartCalling with message - ${message.message}"
    }

    override fun updateParticipantCoHostStatus(participant: JioParticipant?) {
        // Only requires the view model to be initialized
        participantViewModel
    }

    override fun getParticipantCallEnd(participant: JioParticipant?, view: View?) {
    }

    override fun getParticipantData(participant: JioParticipant?, view: View?) {
    }

    /**
     * With a client share active, the previous sharer is kept for onUserOffline; the sender
     * becomes the current sharer and external clients get a tile.
     */
    override fun participantStartedScreenShare(
        message: ConferenceMessage,
        receivedFrom: SdkParticipant
    ) {
        if (screenShareFlagForClient) {
            oldRemoteParticipantSharingScreen = remoteParticipantSharingScreen
        }
        remoteParticipantSharingScreen = receivedFrom
        if (isClientSTB) {
            handleWindowShareEventForAgoraSdkForExternalClient(receivedFrom)
        }
    }

    /**
     * Forwards the PiP state to the adapter after the framework callback.
     */
    fun pictureInPictureModeChanged(isEnable: Boolean) {
        super.onPictureInPictureModeChanged(isEnable)
        mCompositeAdapter.setPictureInPicture(isEnable)
    }

    override fun onConnectionLost() {

    }

    /**
     * Stores the whiteboard flag and forwards it to the connection listener.
     */
    override fun whiteBoardStatusUpdated(
        isWhiteBoardForClientStarted: Boolean,
        message: ConferenceMessage
    ) {
        this.isWhiteBoardForClientStarted = isWhiteBoardForClientStarted
        lorlaNiaConnectionListener.hostStartedWhiteBoard(
            isWhiteBoardForClientStarted,
            message
        )

    }

    /**
     * Shows a loading dialog with the label; hideLoader dismisses it.
     */
    fun showLoader(label: String?) {
        try {
            progressDialog = ProgressAnimDialog.show(context, label, true, null)
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Local share through the SDK; fragmentActivity is asserted.
     */
    fun startScreenShare(isScreenShareAudioEnabled: Boolean, captureIntent: Intent, manager: MediaProjectionManager?) {
        conferenceSdk?.localScreenShare(isScreenShareAudioEnabled, fragmentActivity!!, captureIntent, manager)
    }

    override fun onVideoFrameMoved() {

    }

    override fun onVideoFrameMovedLeft() {

    }

    /**
     * A denied share permission on Agora tells the server the share stopped and stops the manager.
     */
    override fun onError(errorCode: String?) {
        if (isAgoraMediaEngine()) {
            if (errorCode.equals("permissionDenied", true)) {
                (participantViewModel.getLocalParticipant().value as JioParticipant?)?.let { participant ->

                    participantViewModel.screenShareStartStop("stop", participant)
                }
                screenShareManager!!.requestStopShare()
            }
        }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {}

    /**
     * Sends the message JSON to the joined RTM channel; the caller's callback, when given, learns
     * the result. rtmChannel exists only after start has logged in.
     */
    override fun sendChannelMessage(message: ConferenceMessage, callback: SendMessageService.MessageCallback?) {
        val rtmMessage: RtmMessage = rtmClient.createMessage()
        rtmMessage.text = message.toJsonString()

        val resultCallback = callback?.let { messageCallback ->
            object : ResultCallback<Void?> {
                override fun onSuccess(responseInfo: Void?) {
                    messageCallback.onMessageSent()
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    messageCallback.onMessageSendingFailed()
                }
            }
        }
        rtmChannel.sendMessage(rtmMessage, resultCallback)
    }

    /**
     * Peer message to the target uri with history and offline delivery off.
     */
    override fun sendPrivateMessage(message: ConferenceMessage, callback: SendMessageService.MessageCallback?) {
        val rtmMessage: RtmMessage = rtmClient.createMessage()
        rtmMessage.text = message.toJsonString()

        val sendMessageOptions = SendMessageOptions()
        sendMessageOptions.apply {
            enableHistoricalMessaging = false
            enableOfflineMessaging = false
        }
        rtmClient.sendMessageToPeer(message.targetParticipantUri, rtmMessage, sendMessageOptions, null)
    }

    /**
     * Logs in with the RTM token and uid string, then creates and joins a channel named after
     * roomID; login or join failures pass code and description to the callback.
     */
    override fun start(callback: SendMessageService.ConnectionCallback?) {
        rtmClient.login(agoraRtmToken, agoraUid.toString(), object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                rtmChannel = rtmClient.createChannel(roomID, agoraChannelMessageCallback)
                rtmChannel.join(object : ResultCallback<Void?> {
                    override fun onSuccess(responseInfo: Void?) {
                        callback?.onConnected()
                    }

                    override fun onFailure(errorInfo: ErrorInfo) {
                        callback?.onFailed(errorInfo.errorCode, errorInfo.errorDescription)
                    }
                })
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                callback?.onFailed(errorInfo.errorCode, errorInfo.errorDescription)
            }
        })
    }

    /**
     * Logs out without a result callback.
     */
    override fun stop() {
        rtmClient.logout(null)
    }

    /**
     * One-to-one delegates that let an external client drive private steps of this fragment; none
     * adds logic of its own.
     */
    inner class APIsForClient {

        fun setSpeakerState(enabled: Boolean) {
            this@VidyoFragment.setSpeakerState(enabled)
        }

        fun clientAcceptedStartCameraRequest(participantName: String) {
            this@VidyoFragment.clientAcceptedStartCameraRequest(participantName)
        }

        fun clientAcceptedStartMicRequest() {
            this@VidyoFragment.clientAcceptedStartMicRequest()
        }

        fun clientDeclinedStartCameraRequest(sdkParticipant: SdkParticipant) {
            this@VidyoFragment.clientDeclinedStartCameraRequest(sdkParticipant)
        }

        fun clientDeclinedStartMicRequest(sdkParticipant: SdkParticipant) {
            this@VidyoFragment.clientDeclinedStartMicRequest(sdkParticipant)
        }

        /**
         * The flag is passed as forced to disConnectFromRoom.
         */
        fun disconnectFromCurrentRoom(notifyParticipantsInRoom: Boolean) {
            this@VidyoFragment.disConnectFromRoom(notifyParticipantsInRoom)
        }

        /**
         * Goes through closeMeeting, so the 1.5 s delay applies.
         */
        fun endCall() {
            this@VidyoFragment.closeMeeting()
        }

        fun forceMuteAll() {
            this@VidyoFragment.forceMuteAll()
        }

        fun forceUnmuteAll() {
            this@VidyoFragment.forceUnmuteAll()
        }

        fun  muteAll() {
            this@VidyoFragment.muteAll()
        }

        fun muteSelfView(mute: Boolean) {
            this@VidyoFragment.muteSelfView(mute)
        }

        fun onLowerAllHands() {
            this@VidyoFragment.onLowerAllHands()
        }

        fun onUserLeaveHint() {
            this@VidyoFragment.onUserLeaveHint()
        }

        fun pictureInPictureModeChanged(enable: Boolean) {
            this@VidyoFragment.pictureInPictureModeChanged(enable)
        }

        fun raiseHand() {
            this@VidyoFragment.localParticipantRaiseHand()
        }

        fun startBreakOutRoom(arguments: Bundle) {
            this@VidyoFragment.prepareDataForExternalClient(arguments)
        }

        fun selfCameraStart(guestName: String, isVideoAutoStart: Boolean) {
            this@VidyoFragment.startVideo(isVideoAutoStart, guestName)
        }

        fun selfCameraStop(guestName: String) {
            this@VidyoFragment.stopVideo(guestName)
        }

        fun selfMicStatusChanged(guestName: String, isAudioAutoStart: Boolean) {
            this@VidyoFragment.micMuteUnmute(guestName, isAudioAutoStart)
        }

        fun sendLocalParticipantFromExternalClient(
            sdkParticipant: SdkParticipant,
            userID: String
        ) {
            this@VidyoFragment.receiveLocalParticipantFromExternalClient(sdkParticipant, userID)
        }

        fun setApiCredentials(appId: String, authToken: String) {
            this@VidyoFragment.setApiCredentials(appId, authToken)
        }

        fun setLibraryPath(dstPath: String) {
            this@VidyoFragment.setLibraryPath(dstPath)
        }

        fun startScreenShare(isScreenShareAudioEnabled: Boolean, captureIntent: Intent, manager: MediaProjectionManager?) {
            this@VidyoFragment.startScreenShare(isScreenShareAudioEnabled, captureIntent, manager)
        }

        fun switchCamera() {
            this@VidyoFragment.switchCamera()
        }

        fun switchClientRole(params: RoomConfig, canDuplicateConfigParameter: Boolean, participant: SdkParticipant) {
            this@VidyoFragment.switchClientRole(params , canDuplicateConfigParameter,participant)
        }

        fun switchOnAudioOnlyMode() {
            this@VidyoFragment.switchToAudioOnlyMode()
        }

        fun switchOffAudioOnlyMode() {
            this@VidyoFragment.switchOffAudioOnlyMode()
        }

        fun updateParticipantList(list: List<JioParticipant>) {
            this@VidyoFragment.updateParticipantTileName(list)
        }
    }

    /**
     * Phone calls: a start mutes the mic, sets speaker state true and blocks focus reclaim; an end
     * or a missed call restores the user's choices and routing.
     */
    inner class CallReceiver : PhonecallReceiver() {
        override fun onIncomingCallStarted(ctx: Context, number: String?, start: Date) {
            TAG
            isPhoneCallInProgress = true
            conferenceSdk?.toggleMicrophone(true)
            conferenceSdk?.setSpeakerState(true)
        }

        override fun onIncomingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            TAG
            isPhoneCallInProgress = false
            if (!isMicMute) {
                TAG
                conferenceSdk?.toggleMicrophone(false)
            }
            if (!isEarPhoneMute) {
                TAG
                conferenceSdk?.setSpeakerState(false)
            }
            inCallVolume()
            updateAudioDialog()
        }

        override fun onOutgoingCallStarted(ctx: Context, number: String?, start: Date) {
            TAG
            isPhoneCallInProgress = true
            conferenceSdk?.toggleMicrophone(true)
            conferenceSdk?.setSpeakerState(true)
        }

        override fun onOutgoingCallEnded(ctx: Context, number: String?, start: Date, end: Date) {
            TAG
            isPhoneCallInProgress = false
            if (!isMicMute) {
                TAG
                conferenceSdk?.toggleMicrophone(false)
            }
            if (!isEarPhoneMute) {
                TAG
                conferenceSdk?.setSpeakerState(false)
            }
            inCallVolume()
            updateAudioDialog()
        }

        override fun onMissedCall(ctx: Context, number: String?, start: Date) {
            TAG
            isPhoneCallInProgress = false
            if (!isMicMute) conferenceSdk?.toggleMicrophone(false)
            if (!isEarPhoneMute) conferenceSdk?.setSpeakerState(false)
            inCallVolume()
            updateAudioDialog()
        }
    }

    /**
     * Reacts to headset plug and Bluetooth changes by updating isHeadSetConnected and routing; the
     * sheet is redrawn only while its binding exists.
     */
    inner class AudioDeviceStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return

            val intentAction = intent.action

            TAG
            when (intentAction) {
                ACTION_HEADSET_PLUG -> {
                    // Plug state 1 means connected; 0 and any other value count as unplugged.
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            TAG
                            isHeadSetConnected = false
                            inCallVolume()
                            if (audioOptionsBinding != null) updateAudioDialog()
                        }
                        1 -> {
                            TAG
                            isHeadSetConnected = true
                            inCallVolume()
                            if (audioOptionsBinding != null) updateAudioDialog()
                        }
                        else -> {
                            TAG
                            isHeadSetConnected = false
                            inCallVolume()
                            if (audioOptionsBinding != null) updateAudioDialog()
                        }
                    }
                }

                // Bluetooth adapter switched off or switching off
                ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    // Bluetooth turning off is handled 2 s later.
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            isHeadSetConnected = false
                            audioManager.isBluetoothScoOn = false
                            audioManager.stopBluetoothSco()
                            inCallVolume()
                            if (audioOptionsBinding != null) updateAudioDialog()
                        }, 2000)
                    }
                }
                ACTION_ACL_CONNECTED -> {
                    TAG
                    // A new Bluetooth link is handled 5 s later by resetting routes.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isHeadSetConnected = true
                        resetBluetooth()
                        inCallVolume()
                        if (audioOptionsBinding != null) updateAudioDialog()
                    }, 5000)
                }
                ACTION_ACL_DISCONNECTED -> {
                    TAG
                    // A dropped link is handled 2 s later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isHeadSetConnected = false
                        audioManager.isBluetoothScoOn = false
                        audioManager.stopBluetoothSco()
                        inCallVolume()
                        if (audioOptionsBinding != null) updateAudioDialog()
                    }, 2000)
                }
            }
        }
    }
}
