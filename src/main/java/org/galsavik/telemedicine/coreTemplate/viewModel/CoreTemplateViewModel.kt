/*
 * Holds the consultation call's UI state for the Compose screens and forwards the user's actions
 * to the core's JMClient. The init block initialises the client and then subscribes twice to its
 * event flow: once for the co-host collector and once for onClientEvent. Joining runs in two
 * steps. First joinMeeting runs, and its JoinMeetingResponseHandler receives the client's
 * responses. Then prepareMediaScreenInformation gives the engine the room's credentials before it
 * signals the video screen through videoScreenEvent. Panel, share-screen and participant events
 * are reduced by copying the current immutable state with one field changed. State is split
 * between Compose MutableState and StateFlow, each with a read-only view where the backing field
 * is private.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlania.core.CoreApplication
import com.lorlania.core.audio.AudioDeviceType
import com.lorlania.core.downloadmanager.AgoraDownloadManager
import com.lorlania.core.event.WaitingRoomEvent
import com.lorlania.core.event.WaitingRoomEventType
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnNetworkQualityChanges
import com.lorlania.core.main.event.OnToggleAudioOnlyMode
import com.lorlania.core.main.models.JMJoinMeetingConfig
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.main.models.JMUserRole
import com.lorlania.core.main.models.Speaker
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinState
import com.lorlania.core.utils.AudioSource
import com.lorlania.core.utils.AudioState
import com.lorlania.core.utils.NetworkInfoStats
import com.lorlania.core.utils.RealTimeNetworkQuality
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.conference.model.WaitingRoomState
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateConferenceEvent
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateConferenceState
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateToVideoScreenEvent
import org.galsavik.telemedicine.coreTemplate.conference.ShowAudioOptions
import org.galsavik.telemedicine.coreTemplate.conference.ShowChat
import org.galsavik.telemedicine.coreTemplate.conference.ShowHostControls
import org.galsavik.telemedicine.coreTemplate.conference.ShowLeaveDialog
import org.galsavik.telemedicine.coreTemplate.conference.ShowMeetingInfo
import org.galsavik.telemedicine.coreTemplate.conference.ShowNoNetworkUI
import org.galsavik.telemedicine.coreTemplate.conference.ShowSettingControl
import org.galsavik.telemedicine.coreTemplate.conference.ShowShareInvite
import org.galsavik.telemedicine.coreTemplate.conference.ShowToastMessageForUI
import org.galsavik.telemedicine.coreTemplate.conference.ShowVideo
import org.galsavik.telemedicine.coreTemplate.ui.common.StateEventWithContent
import org.galsavik.telemedicine.coreTemplate.ui.common.consumed
import org.galsavik.telemedicine.coreTemplate.ui.common.triggered
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VideoScreenHelper
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager
import org.galsavik.telemedicine.templates.core.model.ParticipantPanelStates
import org.galsavik.telemedicine.templates.core.participants.AskForCameraUnmute
import org.galsavik.telemedicine.templates.core.participants.AskForMicUnmute
import org.galsavik.telemedicine.templates.core.participants.AudienceListState
import org.galsavik.telemedicine.templates.core.participants.FilterByNameApplied
import org.galsavik.telemedicine.templates.core.participants.ParticipantFilterState
import org.galsavik.telemedicine.templates.core.participants.ParticipantListOptionsState
import org.galsavik.telemedicine.templates.core.participants.ParticipantListState
import org.galsavik.telemedicine.templates.core.participants.ParticipantOptionUserName
import org.galsavik.telemedicine.templates.core.participants.ParticipantOptionsState
import org.galsavik.telemedicine.templates.core.participants.ParticipantPanelEvents
import org.galsavik.telemedicine.templates.core.participants.SortingAscendingApplied
import org.galsavik.telemedicine.templates.core.participants.SortingCameraApplied
import org.galsavik.telemedicine.templates.core.participants.SortingDescendingApplied
import org.galsavik.telemedicine.templates.core.participants.SortingMicApplied
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallSharedEvent
import org.galsavik.telemedicine.templates.core.whiteboard.OnLocalUserShareScreen
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareChooserVisible
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareState
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareUserId
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareUserInfo
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareUserName
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareWindowExpanded
import org.galsavik.telemedicine.templates.core.whiteboard.OnWhiteBoardShareUrl
import org.galsavik.telemedicine.templates.core.whiteboard.OnWhiteBoardState
import org.galsavik.telemedicine.templates.core.whiteboard.ShareScreenEvents
import org.galsavik.telemedicine.templates.core.whiteboard.ShareScreenState
import org.json.JSONObject

/**
 * The consultation call's state holder: it joins the meeting through the core's JMClient
 * (configuration, room details, waiting room, then the media room), keeps the panels' and
 * controls' state for the composables, and turns the client's events into that state.
 */
class CoreTemplateViewModel(
    val applicationContext: Context,
    val nativeCallSharedFlowEvent: NativeCallSharedEvent
) : ViewModel() {

    val TAG = "CoreTemplateViewModel"
    /**
     * Taken from the core application's main module at construction. Every meeting action in this
     * class goes through this one client, and so does VirtualBackgroundHelper's
     * applyVirtualBackground.
     */
    val jmClient = CoreApplication.coreMainModule.jmClient
    /**
     * The core's preference store. It persists the library-download flag, the meeting id and pin,
     * the entry/exit chime choice and, for VirtualBackgroundHelper, the background images and the
     * selected one.
     */
    val preferenceHelper = CoreApplication.preferencesModule.preferenceHelper

    /** Set by CoreNav once the room details arrive; the meeting route renders nothing before. */
    var videoScreenHelper: MutableState<VideoScreenHelper>? = null

    // join data, filled by initiateCore
    var clientToken: String = ""
    /**
     * Null when there is no host token; joinMeeting then passes an empty string in its place.
     */
    var hostToken: String? = null
    var meetingID: String = ""
    var meetingPin: String = ""
    /**
     * The role and the two initial media flags below go into JMJoinMeetingConfig in joinMeeting,
     * in that order.
     */
    var userRole: JMUserRole = Speaker
    var initialAudioOn = true
    var initialVideoOn = true
    /**
     * Sent as the user's name, the third value of JMJoinMeetingData.
     */
    var watchPartyUserName: String = ""
    var partyCreatorName: String = ""
    var joinFlow = false
    var isNewParty = false
    /**
     * The setter is renamed on the JVM because setSoFilesDownloaded below would otherwise have the
     * same JVM signature. Assigning the property only changes memory, while setSoFilesDownloaded
     * also persists the value.
     */
    var soFilesDownloaded = false
        @JvmName("putSoFilesDownloaded") set
    var appConfiguration: AppConfiguration? = null
    // the download state's one collector, and the join it starts (ended when the user stops waiting)
    private var downloadStateCollector: Job? = null
    /**
     * Each joinMeeting call overwrites this, so processWaitingRoomEvents can cancel only the
     * latest join.
     */
    private var join: Job? = null

    val isLoadingViewVisible = mutableStateOf(false)
    val shouldRetryDownload = mutableStateOf(false)
    /**
     * Starts as Loading(true). prepareMediaScreenInformation uses the details only once this holds
     * Success, and falls back to defaults otherwise.
     */
    val roomDetailsFromPin = MutableStateFlow<RoomDetailsWithPinState>(RoomDetailsWithPinState.Loading(true))
    val roomDetails: StateFlow<RoomDetailsWithPinState> = roomDetailsFromPin.asStateFlow()

    val conferenceFragmentArgument: MutableState<Bundle?> = mutableStateOf(null)
    /**
     * Holds the Bundle given to prepareMediaScreenInformation; it is typed Any?, so readers must
     * cast it.
     */
    val videoFragmentState: MutableState<Any?> = mutableStateOf(null)
    val isConferenceViewVisible = mutableStateOf(false)
    val isPartyJoiningLoaderVisible = mutableStateOf(true)
    val isPartyStartingLoaderVisible = mutableStateOf(true)
    val isPartyLinkExpiredDialogVisible = mutableStateOf(false)
    val isPartyFullDialogVisible = mutableStateOf(false)
    val isPartyJoinErrorDialogVisible = mutableStateOf(false)

    private val _isProgressDialogFlow = MutableStateFlow(false)
    val isProgressDialogFlow: StateFlow<Boolean> = _isProgressDialogFlow.asStateFlow()
    private val _isErrorState = MutableStateFlow(false)
    val isErrorState: StateFlow<Boolean> = _isErrorState.asStateFlow()
    private val _isCoHost = MutableStateFlow(false)
    val isCoHostStateFlow: StateFlow<Boolean> = _isCoHost.asStateFlow()
    private val _isAudioOnlyMode = MutableStateFlow(false)
    val isAudioOnlyMode: StateFlow<Boolean> = _isAudioOnlyMode.asStateFlow()
    private val _isRecording = MutableStateFlow(false)
    val isRecording: StateFlow<Boolean> = _isRecording.asStateFlow()
    /**
     * Replaced as a whole by setPipEnabled, so isPipEnabled is a getter returning whichever flow
     * is current. Anyone who collected the previous flow keeps watching that one.
     */
    private var pipEnabled: StateFlow<Boolean> = MutableStateFlow(false)
    val isPipEnabled: StateFlow<Boolean> get() = pipEnabled
    val _isScreenShare = MutableStateFlow(false)
    internal val _networkStatusStateFlow = MutableStateFlow(true)

    /**
     * WaitingRoomState() is the inactive state; processWaitingRoomEvents resets to it when the
     * host accepts or the user stops waiting.
     */
    private val _waitingRoomState = MutableStateFlow(WaitingRoomState())
    val waitingRoomState: StateFlow<WaitingRoomState> = _waitingRoomState.asStateFlow()

    private val _state = mutableStateOf(CoreTemplateConferenceState())
    val state: State<CoreTemplateConferenceState> = _state
    /**
     * Read from the current state at each access, so it follows ShowChat events.
     */
    val isChatEnable: Boolean get() = _state.value.showChat
    /**
     * Raised by one in updateChatCount and set back to 0 by onEvent when ShowChat makes the chat
     * visible.
     */
    val chatUnreadCount = mutableStateOf(0)

    /**
     * Starts as an empty string, not null. ShowToastMessageForUI sets it and then launches
     * clearToastMessageAfterDelay.
     */
    val toastMessage: MutableState<String?> = mutableStateOf("")
    val shouldRedirectToNetworkTab = mutableStateOf(false)
    /**
     * Null until a screen supplies its pager state.
     */
    val pagerState: MutableState<PagerState?> = mutableStateOf(null)
    val isSelfView = mutableStateOf(false)
    /**
     * Worked out in prepareMediaScreenInformation from the room details; it is false whenever
     * those are not a Success.
     */
    var isWatermarkEnabled = false
        private set
    val raisedHandState = mutableStateOf(false)
    var isNativeCallOn = false
        private set

    val _shareScreenState = mutableStateOf(ShareScreenState())
    val shareScreenState: State<ShareScreenState> = _shareScreenState
    val _rtcState = mutableStateOf(NetworkInfoStats())
    val rtcState: State<NetworkInfoStats> = _rtcState
    /**
     * Replaced with a new RealTimeNetworkQuality on each OnNetworkQualityChanges event from the
     * client.
     */
    private val _realtimeNetworkState = mutableStateOf(RealTimeNetworkQuality())
    val realtimeNetworkState: State<RealTimeNetworkQuality> = _realtimeNetworkState
    private val _participantPanelState = mutableStateOf(ParticipantPanelStates())
    val participantPanelState: State<ParticipantPanelStates> = _participantPanelState
    /**
     * Set before the client call is launched, so the UI shows the new mute-all state while the
     * request is still running.
     */
    val forceMuteState = mutableStateOf(false)
    /**
     * Changed before lockUnlockMeeting is called on the client.
     */
    val lockMeetingState = mutableStateOf(false)
    /**
     * Seeded from the stored preference; updatePlayEntryExitChime keeps memory and storage in
     * step.
     */
    val playEntryExitChime = mutableStateOf(preferenceHelper.isPlayEntryExitChime)

    /**
     * The speaker route with no headset flagged, until updateAudioState runs.
     */
    private val _audioState = mutableStateOf(AudioState(AudioSource.SPEAKER, false))
    val audioState: State<AudioState> = _audioState
    /**
     * Only user choices update this. updateAudioState calls with isUserChoice = false leave the
     * last chosen source in place.
     */
    var lastActiveAudioSource: AudioSource? = null
    /**
     * The device updateAudioState plays on for every source except SPEAKER.
     */
    var handStateDeviceType: AudioDeviceType = AudioDeviceType.SPEAKER
    var onPauseState = false
    /**
     * Set true by leaveMeeting before the client's leave starts; nothing in this class sets it
     * back.
     */
    var isUserLeavingMeeting = false
    /**
     * Reads and writes _isRecording directly. The isRecording(Boolean) method only asks the client
     * to start or stop, and does not change this flag.
     */
    var recordingStatus: Boolean
        get() = _isRecording.value
        set(value) {
            _isRecording.value = value
        }

    /**
     * Starts consumed. Triggered is a data class and mutableStateOf compares values, so setting
     * the same event again before onConsumedVideoScreenEvent runs produces no change. Consumed has
     * no equals of its own, so each consumed() differs from the last and consuming always
     * registers.
     */
    val coreTemplateToVideoScreenEvent: MutableState<StateEventWithContent<CoreTemplateToVideoScreenEvent>> = mutableStateOf(consumed())

    /** Hands the event to the video screen (VidyoScreenParent's EventEffect). */
    var videoScreenEvent: CoreTemplateToVideoScreenEvent? = null
        set(value) {
            // A null is stored but leaves the pending event untouched; only a non-null value is
            // wrapped with triggered and published.
            field = value
            if (value != null) coreTemplateToVideoScreenEvent.value = triggered(value)
        }

    /**
     * Null when the current meeting lists no local participant; otherwise the first entry.
     */
    val localUserInfo: JMMeetingUser? get() = jmClient.getCurrentMeeting().localParticipant.firstOrNull()
    /**
     * Fetched from the client on every access and never cached.
     */
    val currentMeeting: JMMeeting get() = jmClient.getCurrentMeeting()

    init {
        // The client is initialised before either subscription below is launched.
        jmClient.init()
        // Each launch subscribes separately to the same event flow in viewModelScope. One hands
        // events to the co-host collector and the other to onClientEvent, and both end when the
        // view model is cleared.
        viewModelScope.launch { jmClient.observeJmClientEvent().collect(CollectJmClientCoHostEventCollector(this@CoreTemplateViewModel)) }
        viewModelScope.launch { jmClient.observeJmClientEvent().collect { onClientEvent(it) } }
    }

    /**
     * Only audio-only toggling and network quality changes are mirrored into state here; this
     * collector ignores every other client event.
     */
    private fun onClientEvent(event: JmClientEvent) {
        when (event) {
            is OnToggleAudioOnlyMode -> _isAudioOnlyMode.value = event.isAudioOnlyEnabled
            is OnNetworkQualityChanges -> _realtimeNetworkState.value = RealTimeNetworkQuality(event.currentNetworkQuality)
            else -> {}
        }
    }

    /**
     * Exposes the same client event flow that the init block subscribes to.
     */
    fun observeJmClientEvent(): SharedFlow<JmClientEvent> = jmClient.observeJmClientEvent()

    /**
     * Each visibility event copies the current state with one flag changed. For example,
     * ShowLeaveDialog(true) on a state with showChat = true gives a state where both showChat and
     * showLeaveDialog are true.
     */
    fun onEvent(event: CoreTemplateConferenceEvent) {
        val s = _state.value
        _state.value = when (event) {
            is ShowChat -> s.copy(showChat = event.isVisible)
            is ShowLeaveDialog -> s.copy(showLeaveDialog = event.isVisible)
            is ShowSettingControl -> s.copy(showSettingControl = event.isVisible)
            is ShowVideo -> s.copy(showVideo = event.isVisible)
            is ShowShareInvite -> s.copy(showShareInvite = event.isVisible)
            is ShowHostControls -> s.copy(showHostControls = event.isVisible)
            is ShowMeetingInfo -> s.copy(showMeetingInfo = event.isVisible)
            is ShowNoNetworkUI -> s.copy(showNoNetworkUI = event.isVisible)
            is ShowAudioOptions -> s.copy(showAudioOptions = event.isVisible)
            is ShowToastMessageForUI -> {
                // A toast leaves the state unchanged: the message goes to toastMessage, and a
                // coroutine then runs clearToastMessageAfterDelay.
                toastMessage.value = event.message
                viewModelScope.launch { clearToastMessageAfterDelay() }
                s
            }
        }
        // Runs after the new state is stored. Opening the chat resets the unread count to 0, while
        // closing it keeps the count.
        if (event is ShowChat && event.isVisible) chatUnreadCount.value = 0
    }

    fun updateChatCount() {
        // Counts whether or not the chat is open; callers decide when a message is unread.
        chatUnreadCount.value += 1
    }

    /**
     * Same reducer pattern as onEvent: each event sets one ShareScreenState field and copies the
     * rest.
     */
    fun onShareScreenEvent(event: ShareScreenEvents) {
        val s = _shareScreenState.value
        _shareScreenState.value = when (event) {
            is OnScreenShareChooserVisible -> s.copy(isShareScreenChooserVisible = event.isShareScreenChooserVisible)
            is OnScreenShareState -> s.copy(isScreenShare = event.isScreenShareRunning)
            is OnScreenShareUserName -> s.copy(screenShareUserName = event.screenShareUserName)
            is OnScreenShareUserId -> s.copy(screenShareUserId = event.screenShareUserId)
            is OnScreenShareWindowExpanded -> s.copy(isScreenShareWindowExpanded = event.isScreenShareWindowExpanded)
            is OnLocalUserShareScreen -> s.copy(isLocalUserScreenShare = event.isLocalUserSharingScreen)
            is OnWhiteBoardState -> s.copy(isWhiteBoardShare = event.isWhiteBoardRunning)
            is OnWhiteBoardShareUrl -> s.copy(whiteBoardShareUrl = event.whiteBoardUrl)
            is OnScreenShareUserInfo -> s.copy(screenShareUserInfo = event.screenShareUserInfo)
        }
    }

    fun stopWhiteboardShare() {
        // The whiteboard flag and URL are cleared locally first, so the UI drops the whiteboard
        // before the client's stop request, launched after, has run.
        onShareScreenEvent(OnWhiteBoardState(false))
        onShareScreenEvent(OnWhiteBoardShareUrl(""))
        viewModelScope.launch { jmClient.stopWhiteboardSharing() }
    }

    fun onParticipantEvent(event: ParticipantPanelEvents) {
        val s = _participantPanelState.value
        // ParticipantListOptionsState sets two fields at once, and ParticipantOptionsState also
        // stores the meeting user the options are for. Both ask-to-unmute events store
        // targetHostUri alongside their flag.
        _participantPanelState.value = when (event) {
            is ParticipantListState -> s.copy(isParticipantListExpanded = event.isParticipantListExpanded)
            is AudienceListState -> s.copy(isAudienceListExpanded = event.isAudienceListExpanded)
            is ParticipantListOptionsState -> s.copy(isParticipantListOptionsVisible = event.isParticipantListOptionsVisible, isAudienceListOptionsVisible = event.isAudienceList)
            is ParticipantOptionsState -> s.copy(isParticipantOptionsVisible = event.isParticipantOptionsVisible, selectedMeetingUser = event.meetingUser)
            is ParticipantOptionUserName -> s.copy(participantOptionUserName = event.participantOptionUserName)
            is ParticipantFilterState -> s.copy(isParticipantFilterByNameVisible = event.isParticipantFilterViewVisible)
            is SortingAscendingApplied -> s.copy(isSortingAscendingApplied = event.isSortingAscendingApplied)
            is SortingDescendingApplied -> s.copy(isSortingDescendingApplied = event.isSortingDescendingApplied)
            is SortingCameraApplied -> s.copy(isSortingCameraApplied = event.isSortingCameraApplied)
            is SortingMicApplied -> s.copy(isSortingMicApplied = event.isSortingMicApplied)
            is FilterByNameApplied -> s.copy(isFilterByNameApplied = event.isFilterByNameApplied)
            is AskForMicUnmute -> s.copy(askForMicUnmute = event.askForMicUnmute, targetHostUri = event.targetHostUri)
            is AskForCameraUnmute -> s.copy(askForCameraUnmute = event.askForCameraUnmute, targetHostUri = event.targetHostUri)
        }
    }

    fun setIsCoHost(isCoHost: Boolean) {
        _isCoHost.value = isCoHost
    }

    fun setIsProgressDialog(value: Boolean) {
        _isProgressDialogFlow.value = value
    }

    fun setIsErrorState(value: Boolean) {
        _isErrorState.value = value
    }

    fun setPipEnabled(enabled: StateFlow<Boolean>) {
        pipEnabled = enabled
    }

    fun setNativeCallOn(on: Boolean) {
        isNativeCallOn = on
    }

    fun setSoFilesDownloaded(downloaded: Boolean) {
        // Keeps the in-memory flag and the stored preference in step, unlike assigning the
        // property.
        soFilesDownloaded = downloaded
        preferenceHelper.putSoFilesDownloaded(downloaded)
    }

    fun onConsumedVideoScreenEvent() {
        // Replaces the triggered event with a new Consumed instance, so the same event can be
        // triggered again.
        coreTemplateToVideoScreenEvent.value = consumed()
    }

    fun storeMeetingIdAndPin(meetingId: String, meetingPin: String) {
        // Writes only to preferences; this view model's meetingID and meetingPin are not changed.
        preferenceHelper.putMeetingId(meetingId)
        preferenceHelper.putMeetingPin(meetingPin)
    }

    /** The download of the media engine's libraries reports here; its end starts the join. */
    fun collectDownloadManagerState() {
        // The module's download manager is cast to AgoraDownloadManager for its state flow; the
        // cast throws if it is another type.
        val downloadManager = CoreApplication.agoraModule.agoraDownloadManager as AgoraDownloadManager
        // The elvis keeps a single collector. A second call finds the job already set and launches
        // nothing, and the job is never cleared, so collection is set up at most once per view
        // model.
        downloadStateCollector = downloadStateCollector ?: viewModelScope.launch { downloadManager.downloadManagerStateFlow.collect { onDownloadManagerState(it) } }
    }

    fun checkOrInitDownloadFile() {
        // A null versionName becomes an empty string before the check.
        val version = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName ?: ""
        viewModelScope.launch { CoreApplication.agoraModule.agoraDownloadManager.checkOrInitDownloadFile(version) }
    }

    /** Fetches the configuration and the room details (through the waiting room when the room has one). */
    fun joinMeeting() {
        // A null hostToken is sent as an empty string; the two empty strings in the middle are
        // passed as they are.
        val data = JMJoinMeetingData(meetingID, meetingPin, watchPartyUserName, "", "", hostToken ?: "")
        val config = JMJoinMeetingConfig(userRole, initialAudioOn, initialVideoOn)
        // The client goes on from the join to the room connection only for a known media engine;
        // the room details name it only later (prepareMediaScreenInformation), so the app's engine
        // is given first.
        jmClient.setParameters(JSONObject().put("mediaEngine", LorlaNiaSdkManager.MEDIA_ENGINE).toString())
        // Kept in join so that a STOP_WAITING_ROOM_REQUEST can cancel it. The client reports its
        // progress to a JoinMeetingResponseHandler built around this view model.
        join = viewModelScope.launch { jmClient.joinMeeting(data, config, JoinMeetingResponseHandler(this@CoreTemplateViewModel)) }
    }

    /** Hands the media engine the room's credentials and asks the video screen to join the media room. */
    fun prepareMediaScreenInformation(bundle: Bundle) {
        videoFragmentState.value = bundle
        // The video screen handles InitMediaHelper (below) as soon as it is composed, before its
        // own effect hands its view model these arguments, so they are handed over here first.
        videoScreenHelper?.value?.vidyoViewModel?.setArgs(bundle)
        // Null unless the room details are a Success; when null, every value below falls back to
        // its default.
        val details = (roomDetailsFromPin.value as? RoomDetailsWithPinState.Success)?.roomDetailsWithPinResponse
        // Comparing with true turns a missing flag, or missing details, into false.
        isWatermarkEnabled = details?.roomDetailsWithPin?.isWatermarkEnabled == true
        // Example: with no Success details, the client gets the app's media engine, agoraUID "0",
        // empty Agora tokens and no roomID key at all.
        val params = JSONObject()
            .put("mediaEngine", details?.roomDetailsWithPin?.mediaEngine ?: LorlaNiaSdkManager.MEDIA_ENGINE)
            .put("agoraUID", (details?.agoraUid ?: 0).toString())
            .put("agoraToken", details?.agoraToken ?: "")
            .put("agoraRtmToken", details?.agoraRtmToken ?: "")
        details?.roomDetailsWithPin?.roomId?.let { params.put("roomID", it) }
        // Parameters are set before initialiseMediaEngine, so the engine starts with the room's
        // engine, UID and tokens.
        jmClient.setParameters(params.toString())
        jmClient.initialiseMediaEngine()
        // Set last, so the video screen starts its media helper only after initialiseMediaEngine
        // has been called.
        videoScreenEvent = CoreTemplateToVideoScreenEvent.InitMediaHelper
    }

    fun processWaitingRoomEvents(event: WaitingRoomEvent) {
        // the join polls the room details while the user waits; it ends when they stop waiting
        if (event.state == WaitingRoomEventType.STOP_WAITING_ROOM_REQUEST) join?.cancel()
        // the join's loading dialog, a window taking every touch, goes while the user waits; the
        // error flag first, so that CoreNav never sees the progress flag alone (it leaves then)
        if (event.state == WaitingRoomEventType.USER_IN_WAITING_QUEUE) {
            setIsErrorState(true)
            setIsProgressDialog(true)
        }
        // Used as an expression without else, so these branches cover every WaitingRoomEventType.
        // An error builds WaitingRoomState(true, message), using "" for a missing message.
        _waitingRoomState.value = when (event.state) {
            WaitingRoomEventType.USER_IN_WAITING_QUEUE -> WaitingRoomState(isWaitingRoomActive = true)
            WaitingRoomEventType.HOST_ACCEPTED_USER, WaitingRoomEventType.STOP_WAITING_ROOM_REQUEST -> WaitingRoomState()
            WaitingRoomEventType.WAITING_ROOM_ERROR -> WaitingRoomState(true, event.errorMessage ?: "")
        }
    }

    fun stopWaiting() {
        // Only sends the request. The running join is cancelled in processWaitingRoomEvents on
        // STOP_WAITING_ROOM_REQUEST, not here.
        viewModelScope.launch { jmClient.stopWaiting() }
    }

    fun micMute(mute: Boolean) {
        // Returns at once and the mute runs in viewModelScope; muteLocalVideo below behaves the
        // same way.
        viewModelScope.launch { jmClient.muteLocalAudio(mute) }
    }

    fun muteLocalVideo(mute: Boolean) {
        viewModelScope.launch { jmClient.muteLocalVideo(mute) }
    }

    fun enableSpeakerMode(enable: Boolean) {
        jmClient.setEnableSpeakerphone(enable)
    }

    fun adjustSpeakerVolume(volume: Int) {
        jmClient.adjustSpeakerVolume(volume)
    }

    fun playbackSignalVolume(volume: Int) {
        jmClient.playbackSignalVolume(volume)
    }

    /**
     * Routes the audio. SPEAKER turns the speakerphone on and restores the device audio level.
     * PHONE turns it off and restores the level. OFF only sets the volume to 0 and leaves the
     * speakerphone as it was.
     */
    fun updateAudioState(source: AudioSource, isUserChoice: Boolean = true) {
        val audioManager = jmClient.audioWrapperManager
        // The headset flag is read from the audio manager at each call, not kept from before.
        _audioState.value = AudioState(source, audioManager.isBluetoothOrWiredHeadsetConnected())
        // System-driven calls (isUserChoice = false) change the route but not the remembered user
        // choice.
        if (isUserChoice) lastActiveAudioSource = source
        when (source) {
            AudioSource.SPEAKER -> {
                enableSpeakerMode(true)
                adjustSpeakerVolume(audioManager.getAudioLevel())
            }
            AudioSource.PHONE -> {
                enableSpeakerMode(false)
                adjustSpeakerVolume(audioManager.getAudioLevel())
            }
            AudioSource.OFF -> adjustSpeakerVolume(0)
        }
        // Playback switches 500 ms later: to the speaker for SPEAKER, and to handStateDeviceType
        // for both PHONE and OFF.
        viewModelScope.launch {
            delay(500)
            audioManager.playAudio(if (source == AudioSource.SPEAKER) AudioDeviceType.SPEAKER else handStateDeviceType)
        }
    }

    fun changeLocalParticipantRaiseHandStatus(raised: Boolean) {
        // Local state only; nothing is sent to the client here.
        raisedHandState.value = raised
    }

    fun isRecording(record: Boolean) {
        // Only the client is asked; recordingStatus changes only when something assigns it.
        viewModelScope.launch { if (record) jmClient.recordingStart() else jmClient.recordingStop() }
    }

    fun enableAudioHardMute(mute: Boolean) {
        // The hard-mute flag is kept here, whereas enableAudioSoftMute keeps no local flag.
        forceMuteState.value = mute
        viewModelScope.launch { jmClient.hardMuteAllParticipantsAudio(mute) }
    }

    fun enableAudioSoftMute(mute: Boolean) {
        viewModelScope.launch { jmClient.softMuteAllParticipantsAudio(mute) }
    }

    fun lockUnlockMeeting(lock: Boolean) {
        lockMeetingState.value = lock
        // Called directly rather than in a coroutine, unlike most client calls in this class.
        jmClient.lockUnlockMeeting(lock)
    }

    fun lowerAllParticipantHand() {
        viewModelScope.launch { jmClient.lowerAllParticipantHand() }
    }

    fun updatePlayEntryExitChime(play: Boolean) {
        playEntryExitChime.value = play
        preferenceHelper.setPlayEntryExitChime(play)
    }

    fun leaveMeeting(isOnlyLeave: Boolean = false) {
        // Flagged before the leave request is launched, so code checking isUserLeavingMeeting
        // already sees it while the client leaves. isOnlyLeave is passed through unchanged.
        isUserLeavingMeeting = true
        viewModelScope.launch { jmClient.leaveMeeting(isOnlyLeave) }
    }
}
