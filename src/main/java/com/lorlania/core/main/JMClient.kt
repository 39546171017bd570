/*
 * Runs one meeting session around a single JMCurrentRoom: it turns media-engine events, socket
 * messages, conference channel messages and participant updates into JmClientEvent emissions, and
 * turns user actions into network, controller or media-engine calls. A join usually flows
 * setParameters or joinMeeting, then configuration, guest login and room details, then joinCall.
 * After that, engine events reach the handle* methods. These store an RtcParticipant in the media
 * controller, upsert the matching meeting user in currentRoom, read it back and emit an event.
 * init() must launch the collectors, and initialiseMediaEngine() must run before anything touches
 * sdkMediaEngine or screenShareManager, because both are lateinit. Chat history lives in a
 * StateFlow whose lists are changed in place and paged by a DefaultPaginator, and leaving tears
 * down polling, socket, participants, engine and chat in that order.
 */
package com.lorlania.core.main

import android.content.Context
import android.view.View
import androidx.compose.runtime.mutableStateOf
import com.lorlania.core.CoreApplication
import com.lorlania.core.audio.AudioDeviceType
import com.lorlania.core.audio.AudioManagerWrapper
import com.lorlania.core.audio.ExternalDeviceState
import com.lorlania.core.constant.Constant
import com.lorlania.core.event.CustomSharedFlow
import com.lorlania.core.event.HeadsetStateChangedEvent
import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.log.Logger
import com.lorlania.core.main.chat.paging.DefaultPaginator
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.LocalScreenShareStart
import com.lorlania.core.main.event.LocalScreenShareStop
import com.lorlania.core.main.event.LoudestParticipantIsLocalSDK
import com.lorlania.core.main.event.OnActiveSpeaker
import com.lorlania.core.main.event.OnAskParticipantCameraUnmute
import com.lorlania.core.main.event.OnAskParticipantMicUnmute
import com.lorlania.core.main.event.OnAutoRecordingStarted
import com.lorlania.core.main.event.OnChatMessageReceived
import com.lorlania.core.main.event.OnCoHostStatusUpdate
import com.lorlania.core.main.event.OnConnectionLost
import com.lorlania.core.main.event.OnHeadSetConnected
import com.lorlania.core.main.event.OnHostHardAudioMuteStatusChange
import com.lorlania.core.main.event.OnHostSoftAudioMuteStatusChange
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.main.event.OnNetworkQualityChanges
import com.lorlania.core.main.event.OnParticipantMovedToAudience
import com.lorlania.core.main.event.OnParticipantMovedToSpeaker
import com.lorlania.core.main.event.OnParticipantRefresh
import com.lorlania.core.main.event.OnRecordingStatusChanged
import com.lorlania.core.main.event.OnRejoinChannelSuccess
import com.lorlania.core.main.event.OnRemoteUserJoinMeeting
import com.lorlania.core.main.event.OnRemoteUserLeftMeeting
import com.lorlania.core.main.event.OnRemoteUserMicStatusChanged
import com.lorlania.core.main.event.OnRemoteUserVideoStatusChanged
import com.lorlania.core.main.event.OnRtcStatsReceived
import com.lorlania.core.main.event.OnScreenShareEventsMessages
import com.lorlania.core.main.event.OnScreenShareOptionsVisible
import com.lorlania.core.main.event.OnScreenShareStarted
import com.lorlania.core.main.event.OnScreenShareStop
import com.lorlania.core.main.event.OnToggleAudioOnlyMode
import com.lorlania.core.main.event.OnUserHandRaiseStatusChanged
import com.lorlania.core.main.event.OnUserJoinMeeting
import com.lorlania.core.main.event.OnUserLeaveMeeting
import com.lorlania.core.main.event.OnUserSpeakingWhileMute
import com.lorlania.core.main.event.OnWhiteBoardStateUpdated
import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.event.ParticipantUpdateEvent
import com.lorlania.core.main.event.RtmSetUP
import com.lorlania.core.main.event.ShowToastMessage
import com.lorlania.core.main.models.Audience
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.JMJoinMeetingConfig
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.main.models.JMShareMeeting
import com.lorlania.core.main.models.JMUserRole
import com.lorlania.core.main.models.ScreenSharePermissionEvent
import com.lorlania.core.main.models.ScreenShareStartErrorEvent
import com.lorlania.core.main.models.ScreenShareStartEvent
import com.lorlania.core.main.models.ScreenShareStopEvent
import com.lorlania.core.main.models.Speaker
import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.agora.agoraevent.ActiveSpeaker
import com.lorlania.core.mediaEngine.agora.agoraevent.ConnectionLost
import com.lorlania.core.mediaEngine.agora.agoraevent.JoinChannelSuccess
import com.lorlania.core.mediaEngine.agora.agoraevent.LeaveChannel
import com.lorlania.core.mediaEngine.agora.agoraevent.LocalNetworkQualityEvent
import com.lorlania.core.mediaEngine.agora.agoraevent.OnRtcStats
import com.lorlania.core.mediaEngine.agora.agoraevent.RTCEngineSetUp
import com.lorlania.core.mediaEngine.agora.agoraevent.RejoinChannelSuccess
import com.lorlania.core.mediaEngine.agora.agoraevent.RemoteAudioStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.RemoteVideoStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.ScreenShareStarted
import com.lorlania.core.mediaEngine.agora.agoraevent.ScreenShareStop
import com.lorlania.core.mediaEngine.agora.agoraevent.UserJoined
import com.lorlania.core.mediaEngine.agora.agoraevent.UserOffline
import com.lorlania.core.mediaEngine.agora.agoraevent.UserSpeakingWhileMute
import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import com.lorlania.core.mediaEngine.agora.screenshare.AgoraScreenShareManager
import com.lorlania.core.mediaEngine.conference.message.event.CoHostStateUpdated
import com.lorlania.core.mediaEngine.conference.message.event.ForceAudioMuteStatusChanged
import com.lorlania.core.mediaEngine.conference.message.event.HostChangedParticipantAudienceStatus
import com.lorlania.core.mediaEngine.conference.message.event.HostChangedParticipantMicStatus
import com.lorlania.core.mediaEngine.conference.message.event.HostMutedParticipantCamera
import com.lorlania.core.mediaEngine.conference.message.event.HostMutedParticipantMic
import com.lorlania.core.mediaEngine.conference.message.event.JoinChannel
import com.lorlania.core.mediaEngine.conference.message.event.OnError
import com.lorlania.core.mediaEngine.conference.message.event.PermissionDenied
import com.lorlania.core.mediaEngine.conference.message.event.RecordingStatusChanged
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareStated
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareStopped
import com.lorlania.core.mediaEngine.conference.message.event.WhiteBoardStateUpdated
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.jmmedia.JMLeaveCall
import com.lorlania.core.mediaEngine.jmmedia.JMMediaScreenShareManager
import com.lorlania.core.mediaEngine.jmmedia.JMdeviceChanged
import com.lorlania.core.mediaEngine.jmmedia.JMonJoinSuccess
import com.lorlania.core.mediaEngine.jmmedia.JMtopSpeakers
import com.lorlania.core.mediaEngine.jmmedia.JMuserJoined
import com.lorlania.core.mediaEngine.jmmedia.JMuserLeft
import com.lorlania.core.mediaEngine.jmmedia.JMuserPublished
import com.lorlania.core.mediaEngine.jmmedia.JMuserUnPublished
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.chat.model.Attachments
import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.chat.model.MessageComponent
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.network.api.chat.model.SendChatMessage
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.BaseUrl
import com.lorlania.core.utils.isValidAndNotEmpty
import com.lorlania.core.utils.launchPeriodicAsync
import com.lorlania.core.utils.preferences.PreferenceHelper
import com.lorlania.core.websocket.WebSocketManager
import com.lorlania.core.websocket.model.SocketLiveStreamingEvents
import com.lorlania.core.websocket.model.SocketReceivedChatMessage
import com.lorlania.core.websocket.model.StartRecording
import com.lorlania.core.websocket.model.StopRecording
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.SharedFlow

/**
 * The injected flows are both sides of the client. participantUpdateEventFlow is an input
 * collected by init(). jmClientEvent is the single output that the UI reads through
 * observeJmClientEvent(). The two controllers and jmClientNetwork do the actual media, messaging
 * and HTTP work.
 */
class JMClient constructor(
    private val participantUpdateEventFlow: SharedEventFlow<ParticipantUpdateEvent>,
    internal val participantController: ParticipantControlManager,
    internal val mediaController: MediaController,
    internal val jmClientEvent: SharedEventFlow<JmClientEvent>,
    internal val jmClientNetwork: JMClientNetwork,
    private val webSocketManager: WebSocketManager,
    private val context: Context,
    internal val audioWrapperManager: AudioManagerWrapper,
) {
    companion object {
        /**
         * Only observeScreenSharedFlowEvent logs with this tag; every other log call here passes
         * the literal "JMClient".
         */
        const val TAG = "JMClient"
    }

    /**
     * Set only in initialiseMediaEngine from currentRoom.mediaEngine, and then handed to both the
     * media controller and the participant controller.
     */
    private lateinit var sdkMediaEngine: MediaEngine
    /**
     * The lists inside ChatScreenState are mutated in place by addAll, add(0, …) and clear. A
     * StateFlow emits only when a new value is assigned, so those mutations alone do not notify
     * collectors.
     */
    private val _state = MutableStateFlow(ChatScreenState())
    val state: StateFlow<ChatScreenState> = _state.asStateFlow()

    // Stops the local screen share when the room asks for it
    internal var currentRoom: JMCurrentRoom = JMCurrentRoom {
        // screenShareManager is lateinit, so this callback must not fire before
        // initialiseMediaEngine has assigned a manager.
        screenShareManager.requestStopShare()
    }
    /**
     * Replaced in joinMeeting; Audience maps to the "audience" participant type and every other
     * role to "speaker".
     */
    internal var userRole: JMUserRole = Speaker
    /**
     * Becomes true in the customized JM media join path and false again on a LorlaNia leave;
     * sendMessages refuses to send while it is false.
     */
    internal var isRtmSetUp: Boolean = false
    /**
     * Supplies the guest user id that goes into the room-details request.
     */
    val preferenceHelper = CoreApplication.preferencesModule.preferenceHelper
    /**
     * Holds the periodic status job so a new start, and the local leave, can cancel the old one.
     */
    private var statusSendingJob: Deferred<Unit>? = null
    /**
     * A per-join copy of isCustomizedForLorlaNia, taken on a JM media local join or on
     * RTCEngineSetUp. It chooses the local-only mute paths and the short leave path.
     */
    private var isLorlaNiaUser = false
    /**
     * Set only by setParameters when "setupMediaEngine" is present. It is cleared on a LorlaNia
     * leave, and it chooses between the token path and the configuration-fetch path in
     * joinMeeting.
     */
    private var isCustomizedForLorlaNia = false
    /**
     * Passed into whichever screen share manager initialiseMediaEngine builds.
     */
    private var channelScreenSharedFlowEvent =
        SharedEventFlow<ScreenShareEvent>()
    /**
     * Set once in guestLogin when BaseUrl already carries a JWT and a local user id.
     */
    internal var isLoggedIn: Boolean = false
    /**
     * Default dispatcher plus a SupervisorJob, so one failing launched child does not cancel its
     * siblings or the scope.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Taken from the "jwt_token" key in setParameters and used as the auth token on the customized
     * join path.
     */
    private var token: String = ""

    /**
     * Assigned only for the AGORA and JMMEDIA engine values; for any other value it stays
     * uninitialised.
     */
    internal lateinit var screenShareManager: ScreenShareManager
    /**
     * Each collector keeps its Job so that a second init() or initialiseMediaEngine() call cancels
     * the old collection before launching a new one. Without this, every event would be handled
     * twice.
     */
    private var jMMediaMessageSharedEventFlowJob: Job? = null
    private var headsetStateChangedEventJob: Job? = null
    private var agoraSharedEventJob: Job? = null
    private var jmMediaSharedEventJob: Job? = null
    private var screenShareEventFlowJob: Job? = null
    private var messageSharedFlowJob: Job? = null
    private var chatMessageJob: Job? = null
    private var screenShareManagerJob: Job? = null
    private var participantUpdateJob: Job? = null

    /**
     * A Compose state that the UI can read and set to mark that a private chat window is open.
     */
    val currentlyInsideAnyPrivateChatWindow = mutableStateOf(false)
    /**
     * Set for each socket chat message: true when its conversation is not the room's group chat
     * thread.
     */
    private val isMessageFromPrivateChat = mutableStateOf(false)
    /**
     * Handed out as-is by getCurrentMessageSenderId(), so the caller shares this exact state
     * object.
     */
    private val currentMessageSenderId = mutableStateOf("")
    private var unreadChatMessageDotMap: MutableMap<String, Boolean> =
        LinkedHashMap<String, Boolean>()
    private var isAnyNewChatMessageRecevived = mutableStateOf(false)
    /**
     * Filled from the "user_id" key in setParameters and passed with token to setAuthParams on the
     * customized join path.
     */
    private var localUserId: String = ""

    //Pagination on chat screen
    private val paginator = DefaultPaginator(initialKey = state.value.offset,
        onLoadUpdated = {
            _state.value = state.value.copy(
                isLoading = it,
            )
        },
        onRequest = { nextPage ->
            if (currentRoom.privateChatThreadId != "") {
                // A non-empty privateChatThreadId means a private chat is open, so the next page
                // comes from that thread instead of the group thread.
                Logger.debug("JMClient", "privateChatThreadId: ${currentRoom.privateChatThreadId}")
                // The page argument is the count of messages already held in mainMessageList. With
                // 20 loaded, the request asks from 20.
                jmClientNetwork.getPrivateChatThreadMessages(
                    page = state.value.mainMessageList.size,
                    currentRoom.privateChatThreadId
                )
            }else{
                // The empty private id selects the group thread; currentRoom.chatThreadId is
                // logged here but not passed.
                Logger.debug("JMClient", "GroupChatThreadId: ${currentRoom.chatThreadId}")
                // The group path counts displayChatList rather than mainMessageList, and
                // getNextKey also returns displayChatList.size, so the key tracks the visible list
                // length.
                jmClientNetwork.getChatThreadMessages(
                    page = state.value.displayChatList.size,
                )
            }
        },
        onError = { error ->
            _state.value = state.value.copy(
                isLoading = false,
                error = error?.localizedMessage,
            )
        },
        getNextKey = { eventChatThreadMessagesResponse ->
            state.value.displayChatList.size
        },
        onSuccess =
        { eventChatThreadMessagesResponse, _ ->
            eventChatThreadMessagesResponse.chatMessages?.let { chatMessages ->
                _state.update { currentState ->
                    currentState.mainMessageList.addAll(chatMessages)
                    // Pages are appended at the end of both lists, while socket messages are
                    // inserted at index 0. Newer live messages therefore sit in front of older
                    // paged ones.
                    currentState.displayChatList.addAll(chatMessages)
                    // The copy only refreshes endReached; the appended messages are already in
                    // the lists it carries over.
                    currentState.copy(
                        endReached = !eventChatThreadMessagesResponse.isMoreAvailable
                    )
                }
            }
        }

    )

    /**
     * Reports the move with a fresh meeting snapshot; the moved user itself is not part of this
     * event.
     */
    private suspend fun OnParticipantLeftSpeakerMode() {
        jmClientEvent.invokeEvent(OnParticipantMovedToAudience(getJMMeeting(room = currentRoom)))
    }

    /**
     * Called both when a user leaves and when a "share" stream is unpublished, so that user's
     * screen-share tile goes away too.
     */
    private suspend fun checkForScreenShareUser(userId: String) {
        // Screen-share streams are registered as participants under a prefixed id
        val screenShareUserId = "JMMEDIASHAREID" + userId
        // The RTC entry is dropped before the room lookup, so it is removed even when the room has
        // no share participant for this id.
        mediaController.removeRtcParticipant(screenShareUserId)
        val remoteSharingUser = getParticipantById(currentRoom, screenShareUserId) ?: return
        // The user is read before removal so the left event can still carry the removed user;
        // isMovedToAudience is false because a share stream never becomes audience.
        removeParticipant(currentRoom, screenShareUserId)
        jmClientEvent.invokeEvent(
            OnRemoteUserLeftMeeting(
                getJMMeeting(room = currentRoom), remoteSharingUser,
                isMovedToAudience = false
            )
        )
    }

    /**
     * All four values come from currentRoom, filled by setParameters or the room setup, so they
     * must be present before this call. The user's WebRTC id doubles as the RTM user id, and the
     * room id serves as the channel.
     */
    private fun configRtmEngine() {
        participantController.configureRtmKit(
            appId = currentRoom.webRtcAppId,
            rtmToken = currentRoom.userWebRtmToken,
            rtmUserId = currentRoom.userWebRtcId,
            channelId = currentRoom.roomID
        )
    }

    /**
     * Suspends until the room-details flow completes. roomDetailsWithPinResponse is handed to the
     * room-details collector, which decides when it runs.
     */
    internal suspend fun getRoomDetailsResult(
        meetingData: JMJoinMeetingData,
        hostToken: String? = null,
        roomDetailsWithPinResponse: (body: RoomDetailsWithPinResponse) -> Unit,
    ) {
        // Uses the meeting id as the extension, and the stored guest user id rather than any
        // logged-in id.
        val requestPayload = CreateRoomRequestWithPin(
            extension = meetingData.meetingId,
            pin = meetingData.meetingPin,
            memberName = meetingData.displayName,
            userId = preferenceHelper.getGuestUserId()
        )

        // The room's device id and the room itself go with the request; the collector holds this
        // client, the host token, the callback and the original join data.
        jmClientNetwork.getRoomDetails(
            requestPayload,
            deviceId = currentRoom.deviceId,
            currentRoom
        ).collect(
            RoomDetailsResultCollector(
                this,
                hostToken,
                roomDetailsWithPinResponse,
                meetingData,
            )
        )
    }

    /**
     * Chooses between an existing session and a guest login; both paths end up carrying
     * roomDetailsWithPinResponse toward the join.
     */
    internal suspend fun guestLogin(
        hostToken: String? = null,
        jmJoinMeetingData: JMJoinMeetingData,
        roomDetailsResult: Result<RoomDetailsWithPinResponse>? = null,
        roomDetailsWithPinResponse: (RoomDetailsWithPinResponse) -> Unit
    ) {
        // Both the JWT and the local user id must be valid, or the guest login path runs instead.
        if (BaseUrl.jwtToken.isValidAndNotEmpty() && BaseUrl.localUserId.isValidAndNotEmpty()) {
            jmClientNetwork.setAuthParams(BaseUrl.jwtToken, BaseUrl.localUserId)
            // Mark the user as not a guest before joining, so later code treats them as signed in.
            BaseUrl.isGuestUser = false
            if (!isLoggedIn) {
                isLoggedIn = true
            }
            // With credentials already present, login is skipped and the call is joined directly.
            joinCall(hostToken, roomDetailsResult, roomDetailsWithPinResponse)
        } else {
            // The collector receives the whole join context, so it can continue to room details or
            // joining after the guest login result.
            jmClientNetwork.doGuestLogin(hostToken, currentRoom).collect(
                GuestLoginCollector(
                    this,
                    hostToken,
                    jmJoinMeetingData,
                    roomDetailsWithPinResponse,
                    roomDetailsResult
                )
            )
        }
    }
    /**
     * Handles the Agora JoinChannelSuccess for the local user, whose uid arrives as an Int and is
     * stored as its string form.
     */
    private suspend fun handelLocalUserJoin(joinEvent: JoinChannelSuccess) {
        // create and add local participant
        val renderer = mediaController.createRendererView()
        // The media controller learns the local uid before the participant is stored, so later
        // lookups for the local user match.
        mediaController.updateLocalParticipantUid(joinEvent.uid.toString())
        val localParticipant = RtcParticipant(joinEvent.uid.toString(), renderer).apply {
            // Start with the mute flags chosen at join time (from JMJoinMeetingConfig), not the
            // engine's defaults.
            isAudioMuted = currentRoom.isCurrentUserAudioMuted
            isVideoMuted = currentRoom.isCurrentUserVideoMuted
        }

        // The RTC entry must be stored in the media controller and upserted into the room before
        // getParticipantById can find the local user below.
        mediaController.updateRtcParticipant(localParticipant)
        upsertParticipantFromRtcDB(currentRoom, localParticipant)
        getParticipantById(
            currentRoom,
            joinEvent.uid.toString()
        )?.apply {
            // Restores the type chosen in joinMeeting, because the upsert built the record from
            // RTC data alone.
            this.participantType = currentRoom.currentParticipantType
            // updateParticipantType suspends until its status flow completes, so
            // handleLocalUserJoin runs only after that post has finished.
            updateParticipantType(this, true)
            // setup current user video toggle
            this.rendererView?.let {
                mediaController.setupLocalVideo(it, uId = this.uid)
            }

            // Reports the connection, loads the room's chat thread (which the socket's chat
            // messages are matched against), starts the status polling and announces the join.
            handleLocalUserJoin(this)
        }
    }

    /**
     * Resolves the Agora active-speaker uid to a meeting user and reports it with the current
     * meeting snapshot.
     */
    private suspend fun handleActiveSpeaker(remoteUid: String) {
        // get speaking user
        getParticipantById(
            currentRoom,
            remoteUid
        ).apply {
            jmClientEvent.invokeEvent(
                OnActiveSpeaker(
                    getJMMeeting(
                        currentRoom
                    ), this
                )
            )
        }
    }
    /**
     * In this function we change Actual AudioState of any participant
     * @param rtcParticipant is a modal class of a perticular participant
     */
    private suspend fun handleAudioState(rtcParticipant: RtcParticipant) {
        // Callers set isAudioMuted before calling. The order is to store the RTC state, merge it
        // into the room, then read the merged user back for the event. No event is sent when the
        // room has no such user.
        mediaController.updateRtcParticipant(rtcParticipant)
        Logger.info("JMClient", "handleAudioState rtcParticipant : $rtcParticipant ")
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        getParticipantById(currentRoom, rtcParticipant.uid)
            ?.also { currentMeetingUser ->
                Logger.info("JMClient", "handleAudioState currentMeetingUser: $currentMeetingUser ")
                jmClientEvent.invokeEvent(
                    OnRemoteUserMicStatusChanged(
                        getJMMeeting(
                            currentRoom
                        ),
                        currentMeetingUser,
                        rtcParticipant.isAudioMuted
                    )
                )
            }
    }

    /**
     * The JM media counterpart of handelLocalUserJoin. Here the uid is already a string, and
     * updateJMMediaLocalParticipant is used instead of the plain upsert.
     */
    internal suspend fun handleJMLocalUserJoin(it: JMonJoinSuccess) {
        Logger.info("JMClient", "handleJMLocalUserJoin : ${it.uid}")
        // Re-read on every local join, so a later change to isCustomizedForLorlaNia applies from
        // the next join.
        isLorlaNiaUser = isCustomizedForLorlaNia

        // Each local join makes a new renderer, so the video view is rebuilt on a rejoin.
        val renderer = mediaController.createRendererView()
        mediaController.updateLocalParticipantUid(it.uid)
        val localParticipant = RtcParticipant(it.uid, renderer).apply {
            isAudioMuted = currentRoom.isCurrentUserAudioMuted
            isVideoMuted = currentRoom.isCurrentUserVideoMuted
        }

        mediaController.updateRtcParticipant(localParticipant)
        // The local participant goes through its own JM media update rather than
        // upsertParticipantFromRtcDB.
        updateJMMediaLocalParticipant(currentRoom, localParticipant)
        getParticipantById(
            currentRoom,
            it.uid
        )?.apply {
            // setup current user video toggle
            this.rendererView?.let { view ->
                mediaController.setupLocalVideo(view, uId = uid)
            }
            // Stores the JM media uid as the user's WebRTC id, which getCurrentParticipantUri and
            // stopWhiteboardSharing later read.
            currentRoom.userWebRtcId = it.uid
            this.participantType = currentRoom.currentParticipantType
            // Posts the local participant type and suspends until that status flow completes.
            updateParticipantType(this, true)
            // Launched so that this handler returns at once; sendJMOnRemoteUserJoin also schedules
            // its own delayed status check.
            coroutineScope.launch {
                sendJMOnRemoteUserJoin(uid)
            }
        }
    }

    /**
     * Builds a remote participant from the JM media join payload, with the name included, unlike
     * the Agora join.
     */
    internal suspend fun handleJMRemoteuserJoin(joined: JMuserJoined) {
        Logger.info("JMClient", "handleJMRemoteuserJoin : $joined")

        val renderer = mediaController.createRendererView()
        val rtcParticipant = RtcParticipant(
            joined.user.userId,
            renderer,
            joined.user.name
        ).apply {
            // The flags invert the publish state: hasVideo false gives isVideoMuted true, and
            // hasAudio true gives isAudioMuted false.
            isVideoMuted = !(joined.user.hasVideo)
            isAudioMuted = !(joined.user.hasAudio)
        }

        mediaController.updateRtcParticipant(rtcParticipant)
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // Suspends only to set up the renderer; the join event itself comes later from the delayed
        // check.
        sendJMOnRemoteUserJoin(rtcParticipant.uid)
    }

    /**
     * Only logs; no room or audio state changes here.
     */
    internal suspend fun handleJMdeviceChanged(jmDeviceChanged: JMdeviceChanged) {
        Logger.info("JMClient", "handleDeviceChanged : ${jmDeviceChanged.devices}")
        val devices = jmDeviceChanged.devices
        // Expects devices to be present and reads each entry's "active" flag, logging the "type"
        // of every active device.
        devices!!.values.forEach { item ->
            if (item.getBoolean("active")) {
                Logger.info("JMClient", "Client got ${item.getString("type")}")
            }
        }
    }

    /**
     * Turns JM media volume readings into scores and reports them in the same
     * LoudestParticipantIsLocalSDK event the Agora path uses.
     */
    internal suspend fun handleJMtopSpeakers(jmTopSpeaker: JMtopSpeakers) {
        val listActiveParticipant = arrayListOf<ActiveParticipant>()
        var sum = 0
        var largestVolume = 0
        // The score is 80 minus the absolute volume: -20 gives 60, -75 gives 5 and 0 gives 80,
        // while a reading of -90 gives -10.
        jmTopSpeaker.listActiveParticipant!!.forEach {
            // louder speakers get a higher score
            val volume = 80 - abs(it.volume)
            if (volume > largestVolume) largestVolume = volume
            sum += volume
            listActiveParticipant.add(ActiveParticipant(it.uid, volume))
        }
        // totalSpeaker is the list size, and average receives sum, the total score. For example,
        // scores 60 and 5 give 65.
        jmClientEvent.invokeEvent(
            LoudestParticipantIsLocalSDK(
                isLocalAudioMute = !currentRoom.isCurrentUserAudioMuted,
                totalSpeaker = jmTopSpeaker.listActiveParticipant.size,
                listActiveParticipant = listActiveParticipant,
                average = sum
            )
        )
    }

    /**
     * A JM media user left. Its RTC entry and any screen-share entry are removed first, then the
     * room record.
     */
    internal suspend fun handleJMuserLeft(it: JMuserLeft) {
        Logger.info("JMClient", "handleJMuserLeft : ${it.id}")
        // Each bare return inside this run block returns from handleJMuserLeft itself.
        kotlin.run {
            ///to remove rtc participant
            var remoteUid = ""
            if (it.id != null) {
                remoteUid = it.id
                mediaController.removeRtcParticipant(uid = remoteUid)
                // Also clears a screen-share tile this user left behind.
                checkForScreenShareUser(remoteUid)
            }
            // With no id there is nothing more to remove; with no room record there is no one to
            // announce, so the function ends.
            it.id ?: return
            (
                getParticipantById(
                    currentRoom,
                    it.id
                ) ?: return
                ).also { participant ->
                removeParticipant(currentRoom, it.id)
                // Sent with the removed user's last record and isMovedToAudience false, because JM
                // media leaves carry no audience reason.
                jmClientEvent.invokeEvent(
                    OnRemoteUserLeftMeeting(
                        getJMMeeting(
                            currentRoom
                        ),
                        participant,
                        false
                    )
                )
            }
        }
    }

    /**
     * Dispatches on the published stream type. Only "video", "audio" and "share" change state; any
     * other type is ignored after the media controller is told.
     */
    internal suspend fun handleJMuserPublished(it: JMuserPublished) {
        // The media controller is told first, even when the id is null or no RTC participant
        // exists.
        mediaController.onUserPublished(it.id, it.type)
        kotlin.run {
            // A missing id or unknown RTC participant ends the function here.
            it.id ?: return
            (mediaController.getRtcParticipant(uid = it.id) ?: return)
                .apply {
                    when {
                        (it.type.equals("video")) -> {
                            Logger.info("JMClient", "handleJMuserPublished Video : $this ")
                            isVideoMuted = false
                            // Shares the path with Agora video changes: store, merge into the
                            // room, then announce.
                            handleVideoState(this)
                        }
                        (it.type.equals("audio")) -> {
                            Logger.info("JMClient", "handleJMuserPublished Audio : $this ")
                            isAudioMuted = false
                            handleAudioState(this)
                        }

                        (it.type.equals("share")) -> {
                            Logger.info("JMClient", "handleJMUserPublished Share : $this")
                            // The participant's name is handed on as the second argument; the
                            // share tile is built under the prefixed id.
                            jmRemoteScreenShareJoin(this.uid, this.name)
                        }
                    }
                }
        }
    }

    /**
     * The reverse of handleJMuserPublished, without a media-controller notice; unknown ids and
     * types are ignored.
     */
    internal suspend fun handleJMuserUnPublished(it: JMuserUnPublished) {
        kotlin.run {
            it.id ?: return
            (mediaController.getRtcParticipant(uid = it.id) ?: return).apply {
                when {
                    (it.type.equals("video")) -> {
                        isVideoMuted = true
                        handleVideoState(this)
                    }
                    (it.type.equals("audio")) -> {
                        isAudioMuted = true
                        handleAudioState(this)
                    }

                    (it.type.equals("share")) -> {
                        // A stopped "share" stream removes the prefixed screen-share participant
                        // rather than changing a mute flag.
                        checkForScreenShareUser(it.id)
                    }
                }
            }
        }
    }
    /**
     * Tears down the local session in order: polling stops first so no status post follows the
     * leave, then the socket closes, then participants, engine resources and chat history are
     * cleared.
     */
    internal suspend fun handleLocalUserLeave() {
        stopPoolingConnection()
        webSocketManager.closeSocket()
        clearParticipant(currentRoom)
        mediaController.clearMediaEnginResource()
        resetChatHistory()
        // The leave event is launched separately, so listeners hear it after the cleanup above has
        // run.
        coroutineScope.launch {
            jmClientEvent.invokeEvent(OnUserLeaveMeeting)
        }
    }

    /**
     * Maps an Agora remote audio state onto the mute flag and announces it.
     */
    private suspend fun handleRemoteUserAudioState(remoteAudioStateChanged: RemoteAudioStateChanged) {

        val rtcParticipant =
            mediaController.getRtcParticipant(remoteAudioStateChanged.uid.toString()) ?: return

        // Other state values, such as 1 or 3, leave the flag unchanged, but the participant is
        // still stored and the event is still sent.
        when (remoteAudioStateChanged.state) {
            2 -> { // decoding
                rtcParticipant.isAudioMuted = false
                // participant unmuted
            }

            0, // stopped
            4 -> { // failed
                rtcParticipant.isAudioMuted = true
                // participant  muted
            }
        }
        mediaController.updateRtcParticipant(rtcParticipant)
        // Merge into the room before the lookup so the event carries the updated mute flag.
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        val participant =
            getParticipantById(currentRoom, remoteAudioStateChanged.uid.toString()) ?: return

        jmClientEvent.invokeEvent(
            OnRemoteUserMicStatusChanged(
                getJMMeeting(currentRoom),
                participant,
                rtcParticipant.isAudioMuted
            )
        )
    }

    /**
     * Agora joins carry only an Int uid, so the participant starts without a name.
     */
    private suspend fun handleRemoteUserJoin(user: UserJoined) {
        // Each joining user gets its own renderer view before being stored.
        val renderView = mediaController.createRendererView()
        val rtcParticipant = RtcParticipant(user.uid.toString(), renderView)
        //update map
        mediaController.updateRtcParticipant(rtcParticipant)
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // collect suspends for as long as the status flow keeps emitting, and the join is sent
        // again on every status, not just the first.
        jmClientNetwork.getRoomConnectionStatus(currentRoom).collect(RemoteUserJoinCollector(this, user))

    }

    /**
     * Removes the remote user's RTC entry and announces the leave with reason 2 treated as a move
     * to audience.
     */
    suspend fun handleRemoteUserLeave(remote: UserOffline) {
        mediaController.removeRtcParticipant(remote.uid.toString())
        // A placeholder user with the uid and empty strings stands in when the room has no record,
        // so the event always carries a user.
        var currentMeetingUser = getParticipantById(currentRoom, remote.uid.toString()) ?: JMMeetingUser(
                remote.uid.toString(), "",
                ""
            )
        // reason 2: the user became an audience member
        if (remote.reason != 2) {
            // For example, reason 1 removes the user and reports isMovedToAudience false, while
            // reason 2 keeps them in the room and reports true.
            removeParticipant(currentRoom, remote.uid.toString())
        }
        jmClientEvent.invokeEvent(
            OnRemoteUserLeftMeeting(
                getJMMeeting(currentRoom),
                currentMeetingUser,
                remote.reason == 2

            )
        )
    }

    /**
     * Only two state and reason pairs change the video flag. Any other pair, such as state 2 with
     * reason 1, returns with nothing stored or sent.
     */
    private suspend fun handleRemoteVideoState(remoteVideoStateChanged: RemoteVideoStateChanged) {
        val rtcParticipant =
            mediaController.getRtcParticipant(remoteVideoStateChanged.uid.toString()) ?: return
        when {

            // decoding, after remote unmute (6) or internal reason (0)
            remoteVideoStateChanged.state == 2 && (remoteVideoStateChanged.reason == 6
                        || remoteVideoStateChanged.reason == 0) -> {
                rtcParticipant.isVideoMuted = false
                handleVideoState(rtcParticipant)
            }

            // stopped, because the remote user muted
            remoteVideoStateChanged.state == 0
                    && remoteVideoStateChanged.reason == 5 -> {
                rtcParticipant.isVideoMuted = true
                handleVideoState(rtcParticipant)
            }
        }

    }

    /**
     * Forwards Agora's loudest-speaker values unchanged into the event the JM media path also
     * builds.
     */
    private suspend fun handleTopSpeakers(
        isLocal: Boolean,
        topSpeaker: Int,
        activeSpeakerList: List<ActiveParticipant>,
        volumeLevelOfTopSpeaker: Int
    ) {

        jmClientEvent.invokeEvent(
            LoudestParticipantIsLocalSDK(
                isLocal, topSpeaker, activeSpeakerList, volumeLevelOfTopSpeaker
            )
        )

    }

    /**
     * Shared by Agora and JM media video changes: store the RTC state, merge it into the room,
     * then announce it.
     */
    private suspend fun handleVideoState(
        rtcParticipant: RtcParticipant
    ) {
        mediaController.updateRtcParticipant(rtcParticipant)
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // No event is sent when the room has no such user.
        val currentMeetingUser = getParticipantById(currentRoom, rtcParticipant.uid) ?: return
        Logger.info("JMClient", "handleVideoState currentMeetingUser: $currentMeetingUser ")

        jmClientEvent.invokeEvent(
            OnRemoteUserVideoStatusChanged(
                getJMMeeting(currentRoom),
                currentMeetingUser,
                rtcParticipant.isVideoMuted
            )
        )
    }

    /**
     * The room flag is set synchronously, and the event is launched separately. The event is
     * skipped when the participant named in the message is not in the room.
     */
    fun hostForceMuteAll(forceAudioMuteStatusChanged: ForceAudioMuteStatusChanged) {
        currentRoom.isHardMuteEnabled = forceAudioMuteStatusChanged.muted
        coroutineScope.launch {
            val currentMeetingUser =
                getParticipantById(currentRoom, forceAudioMuteStatusChanged.participant.id)
                    ?: return@launch
            jmClientEvent.invokeEvent(
                OnHostHardAudioMuteStatusChange(
                    getJMMeeting(currentRoom),
                    currentMeetingUser,
                    forceAudioMuteStatusChanged.muted
                )
            )
        }
        // Only a mute-all also mutes the local mic; lifting it does not unmute.
        if (forceAudioMuteStatusChanged.muted) {
            updateSoftMuteHardMuteStatus()
        }
    }

    /**
     * Same flow as hostForceMuteAll, for the soft-mute flag and event.
     */
    fun hostSoftMuteAll(hostChangedParticipantMicStatus: HostChangedParticipantMicStatus) {
        currentRoom.isSoftMuteEnabled = hostChangedParticipantMicStatus.muted
        coroutineScope.launch {
            val currentMeetingUser =
                getParticipantById(
                    currentRoom,
                    hostChangedParticipantMicStatus.participant.id
                )
                    ?: return@launch
            jmClientEvent.invokeEvent(
                OnHostSoftAudioMuteStatusChange(
                    getJMMeeting(currentRoom),
                    currentMeetingUser,
                    hostChangedParticipantMicStatus.muted
                )
            )
        }
        // As with the hard mute, only muting reaches the local mic.
        if (hostChangedParticipantMicStatus.muted) {
            updateSoftMuteHardMuteStatus()
        }
    }


    /**
     * Sets up the media side for the engine named in currentRoom.mediaEngine. setParameters calls
     * it when "setupMediaEngine" is given, after it has copied the engine name and app id.
     */
    fun initialiseMediaEngine() {
        //initialize event collection and media controller
        jmMediaSharedEventJob?.cancel()
        // The JM media collector is started before the engine is configured below.
        jmMediaSharedEventJob = coroutineScope.launch {
            observeJMMediaSharedEventFlow()
        }

        // Throws when the engine name does not match a MediaEngine value.
        sdkMediaEngine = MediaEngine.fromString(currentRoom.mediaEngine)!!

        // Chooses the screen share manager by engine; for other values none is assigned.
        when (currentRoom.mediaEngine) {
            MediaEngine.AGORA.value -> {
                // RTM is set up here only when isCustomizedForLorlaNia is false.
                if (!isCustomizedForLorlaNia) {
                    configRtmEngine()
                }
                //agora screen mananger
                screenShareManager =
                    AgoraScreenShareManager(context, channelScreenSharedFlowEvent)
            }
            MediaEngine.JMMEDIA.value -> {
                screenShareManager =
                    JMMediaScreenShareManager(context, channelScreenSharedFlowEvent)
            }
        }

        // The controller is set up with the room's app id, so webRtcAppId must already be set.
        mediaController.setUpSDKManager(
            sdkMediaEngine,
            context,
            currentRoom.webRtcAppId
        )

        // The participant controller receives the same engine and media controller, so host
        // actions use the engine just configured.
        participantController.setEngine(
            sdkMediaEngine,
            mediaController
        )


        // Launched last because it reads screenShareManager, which the when block above must
        // assign first.
        screenShareEventFlowJob?.cancel()
        screenShareEventFlowJob = coroutineScope.launch {
            observeScreenSharedFlowEvent()
        }
    }
    /**
     * Creates a tile for a remote JM media screen share under the prefixed id.
     */
    private suspend fun jmRemoteScreenShareJoin(remoteUserId: String, jmSharedEvent: String) {
        // The shared screen gets its own participant entry under a prefixed id
        val myRemoteUserID = "JMMEDIASHAREID$remoteUserId"
        val surface = mediaController.createRendererView()
        // The video is bound to the sharer's real id, while the tile is stored under the prefixed
        // id that checkForScreenShareUser later removes.
        mediaController.setupShareVideo(surface, remoteUserId)
        val jmShareEvent = RtcParticipant(
            uid = myRemoteUserID,
            rendererView = surface,
        )
        // Set before storing so the room record is marked as a share from the start.
        jmShareEvent.isSharingScreen = true
        mediaController.updateRtcParticipant(jmShareEvent)
        upsertParticipantFromRtcDB(
            currentRoom,
            jmShareEvent,
        )
        // Returns without announcing if the upsert left no room record under the prefixed id.
        val participantData = getParticipantById(currentRoom, myRemoteUserID) ?: return
        // Runs the join action for every status emission; a new emission cancels a previous action
        // still running.
        jmClientNetwork.getRoomConnectionStatus(currentRoom).collectLatest {
            JMClientRemoteScreenShareJoin(this, participantData).invoke()
        }
    }

    /**
     * Opens the socket, then joins over the network and lets the collector handle each connection
     * result.
     */
    internal suspend fun joinCall(
        hostToken: String? = null,
        roomDetailsResult: Result<RoomDetailsWithPinResponse>?,
        roomDetailsWithPinResponse: Function1<RoomDetailsWithPinResponse, Unit>,
    ) {
        // The socket is opened before the join request so live messages can arrive once the join
        // goes through.
        webSocketManager.initializeSocket()
        val roomConnectionStatus = jmClientNetwork.joinCall(hostToken, currentRoom)
        // The wrapper drops null room details, so roomDetailsWithPinResponse only ever gets a
        // value.
        roomConnectionStatus.collect(
            JMClientJoinCallCollector(
                this,
                { it?.let(roomDetailsWithPinResponse) },
                roomDetailsResult,
            ),
        )
    }

    /**
     * With no group thread id there is nothing to leave, so only an error is logged.
     */
    private fun leaveChatThread() {
        if (currentRoom.chatThreadId.isEmpty()) {
            Logger.error(
                "JMClient",
                "Chat threadId not found",
            )
            return
        }
        // Fire-and-forget: leaveMeeting goes on without waiting for the thread to be left.
        coroutineScope.launch {
            jmClientNetwork.leaveChatThread(currentRoom)
        }
    }

    /**
     * Events are handled one at a time inside collect, so a slow handler holds back later ones.
     * handleRemoteUserJoin, for example, stays suspended while its status flow keeps emitting.
     */
    private suspend fun observeAgoraSharedEventFlow() {
        mediaController.agoraSharedEventFlow.collect {
            when (it) {
                is JoinChannelSuccess -> handelLocalUserJoin(it)

                is LeaveChannel -> handleLocalUserLeave()

                is RejoinChannelSuccess -> jmClientEvent.invokeEvent(
                    OnRejoinChannelSuccess(
                        it.channel,
                        it.uid,
                        it.elapsed,
                    ),
                )

                is ConnectionLost -> jmClientEvent.invokeEvent(OnConnectionLost)

                is RemoteAudioStateChanged -> handleRemoteUserAudioState(it)

                is RemoteVideoStateChanged -> handleRemoteVideoState(it)

                is UserJoined -> handleRemoteUserJoin(it)

                is UserOffline -> handleRemoteUserLeave(it)

                is LocalNetworkQualityEvent -> jmClientEvent.invokeEvent(
                    OnNetworkQualityChanges(
                        it.currentNetworkQuality,
                    ),
                )

                is ActiveSpeaker -> handleActiveSpeaker(it.uid.toString())

                is com.lorlania.core.mediaEngine.agora.agoraevent.LoudestParticipantIsLocalSDK -> handleTopSpeakers(
                    it.isLocalParticipantIsSpeaking,
                    it.numberOfLoudestSpeakers,
                    it.listActiveParticipant,
                    it.totalVolume,
                )

                is UserSpeakingWhileMute -> jmClientEvent.invokeEvent(OnUserSpeakingWhileMute)

                is OnRtcStats -> jmClientEvent.invokeEvent(
                    OnRtcStatsReceived(it.rtcStats),
                )

                is ScreenShareStarted -> jmClientEvent.invokeEvent(OnScreenShareStarted(it.remoteView))

                is ScreenShareStop -> jmClientEvent.invokeEvent(OnScreenShareStop(it.isScreenShareStop))
                is RTCEngineSetUp -> isLorlaNiaUser = isCustomizedForLorlaNia
                else -> {}
            }
        }
    }

    /**
     * Each JM media message event goes to a collector bound to this client.
     */
    private suspend fun observeJMMediaMessageSharedEventFlow() {
        mediaController.jMSharedMessageEventFlow.collect(JMClientMessageEventCollector(this))
    }

    /**
     * Each JM media engine event goes to a collector bound to this client; initialiseMediaEngine
     * launches this.
     */
    private suspend fun observeJMMediaSharedEventFlow() {
        mediaController.jMSharedEventFlow.collect(JMMediaEventCollector(this))
    }
    private suspend fun observeMessageSharedFlowEvent() {
        // The room's message channel: host controls (hard/soft mute all, hands, co-host, removal,
        // recording, whiteboard), reactions and the channel's setup.
        participantController.channelMessageSharedFlowEventCollector()
            .collect(JMClientConferenceMessageCollector(this))
    }

    private suspend fun observeParticipantUpdate() {
        // Each socket participant update refreshes the room and raises a refresh event.
        participantUpdateEventFlow.events.collect(ParticipantUpdateCollector(this))
    }

    /*
    listens server message flow and push notification to chat window
     */
    private suspend fun observerSocketMessageFlow() {
        // Receives socket pushes for chat, live streaming and recording; other socket event types
        // are ignored.
        webSocketManager.collectShareMessageFlow()
            .collect { socketMessageEvent ->
                when (socketMessageEvent) {
                    is SocketReceivedChatMessage -> {
                        Logger.debug("JMClient", "socketreceivedchatnessage $socketMessageEvent")
                        // Messages with an empty conversation id are dropped entirely.
                        if (socketMessageEvent.chatMessage.conversationId.isNotEmpty()) {
                            isMessageFromPrivateChat.value =
                                currentRoom.chatThreadId != socketMessageEvent.chatMessage.conversationId
                            // Every message goes to the front of mainMessageList, but it reaches
                            // displayChatList only if it belongs to the chat being shown.
                            state.value.mainMessageList.add(0, socketMessageEvent.chatMessage)
                            showRecevicedChatMessage(socketMessageEvent.chatMessage)
                            jmClientEvent.invokeEvent(OnChatMessageReceived)
                        }
                    }

                    is SocketLiveStreamingEvents -> {
                        // Wraps the socket's error type, data and error message into one live
                        // streaming event.
                        jmClientEvent.invokeEvent(
                            OnLiveStreamingEvents(
                                LiveStreamingEvents(
                                    socketMessageEvent.livestreamingErrorType,
                                    socketMessageEvent.data?.data,
                                    socketMessageEvent.data?.errorMessage
                                )
                            ),
                        )
                    }

                    is StartRecording -> {
                        // The socket start and stop pushes both map to the same event, with true
                        // for start and false for stop.
                        jmClientEvent.invokeEvent(OnAutoRecordingStarted(true))
                    }

                    is StopRecording -> {
                        jmClientEvent.invokeEvent(OnAutoRecordingStarted(false))
                    }
                    else -> {

                    }
                }

            }


    }

    /**
     * Applies a host request to a participant's camera. A null target or unknown participant does
     * nothing.
     */
    internal suspend fun onHostMuteParticipantCamera(camera: HostMutedParticipantCamera) {
        val participantUid = camera.targetParticipantUri ?: return
        val participant = getParticipantById(
            room = currentRoom,
            participantId = participantUid
        )
        participant?.let {
            // For a remote target, only the local record changes; no media call is made.
            if (participantUid != getLocalParticipant(room = currentRoom).uid) {
                it.isVideoMuted = camera.toMute
                updateParticipant(currentRoom, it)
            } else {
                // An unmute is only asked for via an event so the user can decide, while a mute is
                // applied at once.
                if (!camera.toMute) {
                    jmClientEvent.invokeEvent(OnAskParticipantCameraUnmute(camera.sdkParticipant.uri))
                } else {
                    muteLocalVideo(camera.toMute)
                }
            }
        }
    }

    /**
     * Same rules as the camera request, for the microphone.
     */
    internal suspend fun onHostMuteParticipantMic(mic: HostMutedParticipantMic) {
        val participantUid = mic.targetParticipantUri ?: return
        val participant = getParticipantById(
            room = currentRoom,
            participantId = participantUid
        )
        participant?.let {
            // For a remote target, the stored record is updated with no media call.
            if (participantUid != getLocalParticipant(room = currentRoom).uid) {
                it.isAudioMuted = mic.toMute
                updateParticipant(currentRoom, participantUid = it)
            } else {
                // An unmute asks the local user via an event, while a mute is applied directly.
                if (!mic.toMute) {
                    jmClientEvent.invokeEvent(OnAskParticipantMicUnmute(targetHostUserId = mic.sdkParticipant.uri))
                } else {
                    muteLocalAudio(mic.toMute)
                }
            }
        }
    }

    /**
     * Notifies that the local participant has moved to speaker mode
     */
    private suspend fun onParticipantJoinSpeakerMode() {
        // The user sent is the local participant.
        jmClientEvent.invokeEvent(
            OnParticipantMovedToSpeaker(
                meeting = getJMMeeting(room = currentRoom),
                user = getLocalParticipant(room = currentRoom)
            )
        )
    }

    /**
     * Emits a whiteboard-stopped event with an empty sharing participant, then clears the room's
     * shared flag.
     */
    private suspend fun onRemoteScreenShareStopped() {
        jmClientEvent.invokeEvent(
            OnWhiteBoardStatusUpdate(
                isStarted = false,
                whiteboardModel = null,
                sharingParticipant = WhiteBoardSharingParticipant(
                    participantName = "", participantUid = ""
                )
            )
        )
        getCurrentRoom().isWhiteboardShared = false
    }

    /**
     * The record is updated synchronously, and the event is launched; an unknown participant does
     * nothing.
     */
    internal fun participantHandEvent(participantId: String, isHandRaised: Boolean) {
        val participant = getParticipantById(room = currentRoom, participantId = participantId)
        participant?.let {
            it.isHandRaised = isHandRaised
            updateParticipant(currentRoom, participantUid = it)
            coroutineScope.launch {
                jmClientEvent.invokeEvent(
                    OnUserHandRaiseStatusChanged(
                        meeting = getJMMeeting(room = currentRoom),
                        user = it,
                        isRaised = isHandRaised
                    )
                )
            }
        }
    }

    /**
     * Hosts and co-hosts get no event here.
     */
    internal suspend fun recording(event: RecordingStatusChanged) {
        if (!isHostOrCoHost(currentRoom))
            jmClientEvent.invokeEvent(OnRecordingStatusChanged(event.started))
    }

    /**
     * True asks the manager to start sharing, false asks it to stop.
     */
    private fun requestPermissionScreenShare(requestScreenShare: Boolean) {
        if (requestScreenShare) {
            screenShareManager.requestScreenShare(currentRoom.webRtcAppId, -1)
        } else {
            screenShareManager.requestStopShare()
        }
    }

    /**
     * Replaces the whole chat state and resets the paginator so the next fetch starts over.
     */
    private fun resetChatHistory() {
        _state.value = ChatScreenState()
        paginator.reset()
    }

    /**
     * Suspends until the screen-share flow completes, discarding every emission.
     */
    private suspend fun screenShareJoinedChannel() {
        jmClientNetwork.screenShare(true, currentRoom).collectLatest {
        }
    }
    /**
     * Sets up the renderer and announces a remote user, addressed by an Int uid.
     */
    internal suspend fun sendOnRemoteUserJoin(uid: Int) {
        val participant = currentRoom.getParticipantById(uid.toString()) ?: return
        participant.rendererView?.let {
            // A participant with an empty display name is set up as a screen-share stream.
            mediaController.setupRemoteVideo(it, participant.uid, participant.displayName.isEmpty())
        }
        jmClientEvent.invokeEvent(OnRemoteUserJoinMeeting(currentRoom.getJMMeeting(), participant))
    }

    /**
     * Rebuilds the visible list in place from mainMessageList, keeping only the open private
     * thread.
     */
    internal fun showPrivateChatList() {
        val list = state.value.mainMessageList.filter { it.conversationId == currentRoomChatThreadId }
        state.value.displayChatList.clear()
        state.value.displayChatList.addAll(list)
    }

    /**
     * Shows a message when no private thread is open and it belongs to the group thread, or when
     * it belongs to the open private thread. With private thread "p1" open, a group message stays
     * only in mainMessageList.
     */
    private fun showRecevicedChatMessage(message: ChatMessage) {
        if ((currentRoomChatThreadId.isBlank() &&
                message.conversationId == currentRoom?.chatThreadId) ||
            (currentRoomChatThreadId == message.conversationId)
        ) {
            state.value.displayChatList.add(0, message)
        }
    }

    /**
     * Joins the screen-share channel with the room's share token and uid; the token argument is
     * not read.
     */
    internal fun startJoinChannelScreenShare(token: Any?) {
        screenShareManager.joinChannel(
            channelName = currentRoom.roomID,
            agoraToken = currentRoom.screenShareAgoraToken,
            agoraUid = currentRoom.screenShareAgoraUid,
        )
    }

    /**
     * Returns the outcome of the last emission; a flow that emits nothing gives false.
     */
    internal suspend fun startLiveStream(link: String, meeting: String): Boolean {
        var result = false
        jmClientNetwork.startLiveStream(liveStreamType = link, meetingId = meeting).collect {
            when {
                it.isSuccess -> {
                    result = true
                }
                it.isFailure -> {
                    result = false
                }
                else -> {
                    result = false
                }
            }
        }
        return result
    }

    // Reports the connection status through the call that fits the room's media engine.
    internal suspend fun startMeetingJoinProcess(callback: (Unit) -> Unit) {
        // Agora rooms post the connection status, and JM media rooms query it. Any other engine
        // value never invokes the callback.
        if (currentRoom.mediaEngine == MediaEngine.AGORA.value) {
            jmClientNetwork
                .postUserRoomConnectionStatus(jmCurrentRoom = currentRoom)
                .collect { callback.invoke(Unit) }
        } else if (currentRoom.mediaEngine == MediaEngine.JMMEDIA.value) {
            // The callback runs on every emission, whether it succeeded or failed.
            jmClientNetwork.getRoomConnectionStatus(currentRoom)
                .collect {
                    when {
                        it.isSuccess -> {
                            callback.invoke(Unit)
                        }

                        else -> {
                            callback.invoke(Unit)
                        }
                    }
                }
        }
    }

    /**
     * A missing id or unknown participant does nothing; otherwise the co-host flag is stored and
     * announced with the host's name.
     */
    internal suspend fun updateCoHostState(participantState: CoHostStateUpdated) {
        participantState.targetParticipantUserId?.let { id ->
            currentRoom.getParticipantById(id)?.let {
                it.isCoHost = participantState.isCoHost
                currentRoom.updateParticipant(it)
                jmClientEvent.invokeEvent(
                    OnCoHostStatusUpdate(
                        meeting = currentRoom.getJMMeeting(),
                        coHost = it,
                        hostName = participantState.hostName,
                    ),
                )
            }
        }
    }

    /**
     * Moves a participant between speaker and audience. The local media role is switched, the type
     * string is stored, a moved event is emitted, the status is posted and then a refresh event
     * follows.
     */
    internal suspend fun updateParticipantAudienceStatus(
        status: HostChangedParticipantAudienceStatus,
    ) {
        status.targetParticipantUri?.let { uri ->
            currentRoom.getParticipantById(uri)?.let {
                // The media engine role is switched first, so the role matches before the events
                // go out.
                switchClientRole(status.isBroadcaster)
                it.participantType = if (status.isBroadcaster) {
                    "speaker"
                } else {
                    "audience"
                }
                currentRoom.updateParticipant(it)
                if (!status.isBroadcaster) {
                    this.OnParticipantLeftSpeakerMode()
                } else {
                    this.onParticipantJoinSpeakerMode()
                }
                // Suspends until the status post completes, so the refresh event below follows it.
                updateParticipantType(it, isAudience = !status.isBroadcaster)
                jmClientEvent.invokeEvent(
                    OnParticipantRefresh(meeting = currentRoom.getJMMeeting()),
                )
            }
        }
    }

    /**
     * Only the stored record changes; nothing is emitted and unknown ids are ignored.
     */
    internal fun updateParticipantAudioStatus(participantUri: String, muted: Boolean) {
        currentRoom.getParticipantById(participantUri)?.also { targetParticipant ->
            targetParticipant.isAudioMuted = muted
            currentRoom.updateParticipant(targetParticipant)
        }
    }

    /**
     * Same as the audio variant, for the video flag.
     */
    internal fun updateParticipantVideoStatus(participantUri: String, muted: Boolean) {
        currentRoom.getParticipantById(participantUri)?.also { targetParticipant ->
            targetParticipant.isVideoMuted = muted
            currentRoom.updateParticipant(targetParticipant)
        }
    }

    /**
     * Captures the participant's type, copies the local participant's type into the room, and
     * posts the status.
     */
    private suspend fun updateParticipantType(participant: JMMeetingUser, isAudience: Boolean) {
        val userData = participant.participantType
        currentRoom.currentParticipantType = currentRoom.getLocalParticipant().participantType
        jmClientNetwork.postUserRoomConnectionStatus(true, false, currentRoom)
            .collect {
                when {
                    it.isSuccess -> {
                        // Only when the post succeeds and the local type differs from the captured
                        // one is the captured type written back and a refresh emitted. For
                        // example, a local "speaker" and a participant "audience" give a refresh.
                        if (currentRoom.currentParticipantType != userData) {
                            participant.participantType = userData
                            currentRoom.updateParticipant(participant)
                            jmClientEvent.invokeEvent(
                                OnParticipantRefresh(meeting = currentRoom.getJMMeeting()),
                            )
                        }
                    }
                    else -> {}
                }
            }
    }

    /**
     * Sets up the renderer at once, with isScreenShare false; an unknown key does nothing.
     */
    private suspend fun sendJMOnRemoteUserJoin(key: String) {
        Logger.info("JMClient", "sendJMOnRemoteUserJoin()")
        currentRoom.getParticipantById(key)?.also { participant ->
            participant.rendererView?.let {
                mediaController.setupRemoteVideo(it, participant.uid, false)
            }
            // Waits two seconds, then checks the room's connection status for the new participant.
            coroutineScope.launch {
                delay(2000)
                // The join event is sent only for successful status emissions; collectLatest lets
                // a newer emission replace one still being handled.
                jmClientNetwork.getRoomConnectionStatus(currentRoom)
                    .collectLatest { data ->
                        when {
                            data.isSuccess -> {
                                jmClientEvent.invokeEvent(
                                    OnRemoteUserJoinMeeting(currentRoom.getJMMeeting(), participant),
                                )
                            }
                            else -> {}
                        }
                    }
            }
        }
    }
    /**
     * Handles a whiteboard start or stop message from the channel.
     */
    internal suspend fun whiteBoardStateUpdate(conferenceMessage: WhiteBoardStateUpdated) {
        Logger.info("JMClient", conferenceMessage.conferenceMessage.toString())
        // If a whiteboard is already shared, a stop for the sender is announced first and both
        // whiteboard flags are cleared.
        if (isWhiteBoardShared) {
            val name = conferenceMessage.conferenceMessage.sender?.name ?: ""
            val userId = conferenceMessage.conferenceMessage.sender?.userId ?: ""
            jmClientEvent.invokeEvent(
                OnWhiteBoardStatusUpdate(
                    false,
                    null,
                    WhiteBoardSharingParticipant(name, userId),
                )
            )
            getCurrentRoom().apply {
                isWhiteboardShared = false
                isLocalUserSharedWhiteboard = false
            }
        }
        jmClientEvent.invokeEvent(OnWhiteBoardStateUpdated(conferenceMessage.started))
        // Waits one second between announcing the new state and acting on it.
        delay(1_000)
        if (conferenceMessage.started) {
            if (getCurrentRoom().isCurrentUserSharingScreen) {
                // Starting a whiteboard ends any local screen share first.
                screenShareState(false)
            }
            getWhiteBoardDataFromAPI()
        } else {
            // A stop announces the whiteboard as stopped and clears the shared flag.
            onRemoteScreenShareStopped()
        }
    }

    /**
     * Unknown participants are ignored; the controller is told first, then the status is posted,
     * both inside the launched coroutine.
     */
    fun OnUpdateParticipantType(participantId: String, isSpeakerToAudience: Boolean) {
        val targetParticipant = currentRoom.getParticipantById(participantId) ?: return
        coroutineScope.launch {
            participantController.onParticipantTypeChanged(targetParticipant, currentRoom, isSpeakerToAudience)
            updateParticipantType(targetParticipant, isSpeakerToAudience)
        }
    }

    /**
     * Keeps the value of the last emission, so a final failure turns an earlier success into null.
     */
    suspend fun createLiveStream(request: CreateLiveStreamRequest): StreamResponse? {
        var liveStreamRes: StreamResponse? = null
        jmClientNetwork.createLiveStream(request).collect({
            liveStreamRes = it.getOrNull()
        })
        return liveStreamRes
    }

    suspend fun deleteLiveStream(streamId: String): Boolean {
        var streamEnabled: Boolean = false
        // This is false when the flow emits nothing, and otherwise tells whether the last emission
        // succeeded.
        jmClientNetwork.deleteLiveStream(streamId).collect({
            streamEnabled = it.isSuccess
        })
        return streamEnabled
    }

    suspend fun enableAndStartLiveStream(
        meetingId: String,
        liveStream: EnableLiveStreamRequest,
        streamId: String,
    ): Boolean {
        var streamResponse = false
        // A successful enable starts the stream; the start result of the last emission is
        // returned. An empty flow gives false.
        jmClientNetwork.enableLiveStream(meetingId, liveStream, streamId).collect {
            if (it.isSuccess) {
                streamResponse = startLiveStream(streamId, meetingId)
            }
        }
        return streamResponse
    }

    /**
     * Delegates directly, passing threadId as the page argument.
     */
    suspend fun getChatThreadMessages(threadId: Int): Result<ChatThreadMessagesResponse> =
        jmClientNetwork.getChatThreadMessages(threadId)

    suspend fun getLiveStreams(): ArrayList<StreamResponse> {
        val liveStreamRes = arrayListOf<StreamResponse>()
        jmClientNetwork.getLiveStream().collect {
            // Each successful emission is appended, so an empty flow yields an empty list.
            it.onSuccess { streams -> liveStreamRes.addAll(streams) }
        }
        return liveStreamRes
    }

    /**
     * Binds the local renderer under uid "0" rather than the participant's own uid, and returns
     * null when there is no renderer.
     */
    fun getLocalCameraPreview(): RenderView? {
        val localParticipant = getLocalParticipant(currentRoom)
        val renderView = localParticipant.rendererView
        renderView?.let {
            mediaController.setupLocalVideo(it, "0")
        }
        return renderView
    }

    /**
     * Fetches the whiteboard participant for the room's meeting id and hands each result to a
     * collector bound to this client.
     */
    suspend fun getWhiteBoardDataFromAPI() {
        val meetingId = currentRoom.meetingId
        jmClientNetwork.getWhiteboardParticipant(meetingId).collect(WhiteBoardDataCollector(this))
    }
    /**
     * Starts every long-lived collector except the two that initialiseMediaEngine owns. Calling it
     * again replaces each collector rather than adding a duplicate.
     */
    fun init() {
        audioWrapperManager.registerHeadsetStateChangeListener()
        participantUpdateJob?.cancel()
        participantUpdateJob = coroutineScope.launch { observeParticipantUpdate() }
        agoraSharedEventJob?.cancel()
        agoraSharedEventJob = coroutineScope.launch { observeAgoraSharedEventFlow() }
        chatMessageJob?.cancel()
        chatMessageJob = coroutineScope.launch { observerSocketMessageFlow() }
        messageSharedFlowJob?.cancel()
        messageSharedFlowJob = coroutineScope.launch { observeMessageSharedFlowEvent() }
        jMMediaMessageSharedEventFlowJob?.cancel()
        jMMediaMessageSharedEventFlowJob = coroutineScope.launch {
            observeJMMediaMessageSharedEventFlow()
        }
        headsetStateChangedEventJob?.cancel()
        headsetStateChangedEventJob = coroutineScope.launch {
            // Each headset event is handled in its own coroutine, so a slow handler does not block
            // the subscription.
            CustomSharedFlow.subscribe<HeadsetStateChangedEvent> { event ->
                coroutineScope.launch { JMClientInitSubscribeHandler(this@JMClient).invoke(event) }
            }
        }
    }
    /**
     * The collector gets hardMute itself, while the network call receives its negation with true;
     * softMuteAllParticipantsAudio passes mute as-is with false.
     */
    suspend fun hardMuteAllParticipantsAudio(hardMute: Boolean) {
        jmClientNetwork.muteAllParticipantsAudio(!hardMute, true, currentRoom).collect(
            HardMuteAllParticipantsCollector(this, hardMute)
        )
    }
    /**
     * Unknown participants are ignored.
     */
    suspend fun hostStopParticipantScreenShare(participantId: String) {
        getParticipantById(currentRoom, participantId)?.let {
            participantController.onHostStopParticipantScreenShare(it, currentRoom)
        }
    }
    /**
     * Audio focus is requested at once, before the delayed device check below finishes.
     */
    fun initializeAudioWrapper() {
        audioWrapperManager.initialize()
        coroutineScope.launch {
            // Wait before querying the connected audio devices
            delay(2000)
            // Bluetooth wins over wired, and speaker is the fallback. With both headsets
            // connected, only the Bluetooth event is sent.
            val type =
                if (audioWrapperManager.isBluetoothHeadsetConnected()) {
                    jmClientEvent.invokeEvent(
                        OnHeadSetConnected(
                            HeadsetStateChangedEvent(
                                ExternalDeviceState.CONNECTED, AudioDeviceType.BLUETOOTH
                            )
                        )
                    )
                    AudioDeviceType.BLUETOOTH
                } else
                    if (audioWrapperManager.isWiredHeadsetConnected()) {
                        jmClientEvent.invokeEvent(
                            OnHeadSetConnected(
                                HeadsetStateChangedEvent(
                                    ExternalDeviceState.CONNECTED, AudioDeviceType.WIRED
                                )
                            )
                        )
                        AudioDeviceType.WIRED
                    } else
                        AudioDeviceType.SPEAKER
            // Configures audio for the chosen device after the two-second wait.
            audioWrapperManager.configureAudio(type)

        }
        audioWrapperManager.requestAudioFocus()
    }


    // Toggle screen share state for local user
    public fun screenShareState(switch: Boolean) {
        // Turning sharing off mutes the local screen-share stream: false gives
        // muteLocalScreenShare(true).
        currentRoom.isCurrentUserSharingScreen = switch
        mediaController.muteLocalScreenShare(!switch)
    }

    /*************************************************************************************
     *                          User Join Or Leave Meet Logic                             *
     *************************************************************************************/
    public suspend fun joinMeeting(
        jmJoinMeetingData: JMJoinMeetingData,
        jmJoinMeetingConfig: JMJoinMeetingConfig,
        pinNeeded: (roomDetailsWithPinResponse: RoomDetailsWithPinResponse) -> Unit,
    ) {
        // Copies the join request into the room before any network call, so every later step reads
        // from currentRoom.
        currentRoom.meetingId = jmJoinMeetingData.meetingId
        currentRoom.meetingPin = jmJoinMeetingData.meetingPin
        currentRoom.userDisplayName = jmJoinMeetingData.displayName
        currentRoom.deviceId = jmJoinMeetingData.deviceId
        // The config holds whether audio and video are on, while the room holds whether they are
        // muted, hence the negation.
        currentRoom.isCurrentUserAudioMuted = !jmJoinMeetingConfig.isInitialAudioOn
        currentRoom.isCurrentUserVideoMuted = !jmJoinMeetingConfig.isInitialVideoOn
        userRole = jmJoinMeetingConfig.userRole

        //check participant type
        currentRoom.currentParticipantType =
            if (userRole == Audience) "audience" else "speaker"

        // check if customized for LorlaNia
        if (isCustomizedForLorlaNia) {
            // The customized path uses the token and user id from setParameters and never calls
            // pinNeeded.
            jmClientNetwork.setAuthParams(token, localUserId)
            if (currentRoom.mediaEngine != MediaEngine.JMMEDIA.value) {
                configRtmEngine()
            } else {
                // JM media needs no RTM kit, so RTM is marked ready and announced at once.
                isRtmSetUp = true
                jmClientEvent.invokeEvent(RtmSetUP(isRtmSetup = true))
            }
        } else {
            // Otherwise configurations are fetched for the given version, and pinNeeded is called
            // only with non-null room details.
            jmClientNetwork.getConfigurations(jmJoinMeetingData.version).collect(
                JMClientJoinMeetingCollector(this, jmJoinMeetingData, { it?.let(pinNeeded) })
            )
        }
    }

    public fun joinRoom() {
        // Builds the join request entirely from currentRoom, so joinMeeting and setParameters must
        // have filled it first.
        mediaController.joinRoom(
            JoinRoomRtcRequest(
                meetingId = currentRoom.meetingId,
                meetingPin = currentRoom.meetingPin,
                displayName = currentRoom.userDisplayName,
                // falls back to 0 when the WebRTC id is not numeric
                uid = currentRoom.userWebRtcId.toIntOrNull() ?: 0,
                token = currentRoom.userWebRtcToken,
                roomId = currentRoom.roomID,
                isAudience = currentRoom.currentParticipantType == "audience",
                roomUrl = currentRoom.roomUrl,
            )
        )
    }

    public suspend fun leaveMeeting(isOnlyLeave: Boolean = false) {
        // A local screen share is stopped before leaving by either path.
        if (currentRoom.isCurrentUserSharingScreen) {
            screenShareState(false)
        }
        // For LorlaNia users, leaving goes through the media controller and clears these flags, so
        // the next joinMeeting starts with RTM not set up and not customized. Agora rooms also log
        // out of the participant controller.
        if (isLorlaNiaUser) {
            // The short path leaves through the media controller without any leave API call.
            mediaController.leaveMeetingRoom()
            isLorlaNiaUser = false
            isRtmSetUp = false
            isCustomizedForLorlaNia = false
            if (currentRoom.mediaEngine == MediaEngine.AGORA.value) {
                participantController.leaveAndLogout()
            }
        } else {
            // The thread leave is launched and not awaited, and JMClientLeaveMeeting runs for each
            // emission of the leave request.
            leaveChatThread()
            jmClientNetwork.leaveMeeting(currentRoom).collectLatest {
                JMClientLeaveMeeting(isOnlyLeave, this).invoke()
            }
        }
    }

    public suspend fun lowerAllParticipantHand() {
        // Each result goes to a collector bound to this client.
        jmClientNetwork.lowerAllParticipantHand(currentRoom).collect(
            LowerAllParticipantHandCollector(this)
        )
    }

    public suspend fun lowerParticipantHand(participantUID: String) {
        // Unknown participants are ignored.
        val user = getParticipantById(currentRoom, participantUID) ?: return
        jmClientNetwork.lowerParticipantHand(user.uid, currentRoom).collect(
            LowerParticipantHandCollector(
                this, user
            )
        )
    }

    public suspend fun makeParticipantCoHost(participantUID: String) {
        // Unknown participants are ignored; true requests the co-host role, and
        // removeParticipantAsCoHost sends false.
        val user = getParticipantById(currentRoom, participantUID) ?: return
        jmClientNetwork.addOrRemoveCoHost(user.uid, currentRoom, true).collect(
            MakeParticipantCoHostCollector(
                this, user
            )
        )
    }

    public suspend fun muteLocalAudio(isMuted: Boolean) {
        // LorlaNia users mute the mic locally, with no network request.
        if (isLorlaNiaUser) {
            // LorlaNia users toggle the mic through the media controller only.
            mediaController.micMute(isMuted)
            return
        } else {
            val localUser = getLocalParticipant(currentRoom)
            // Only speakers post a mute change; anyone else gets a toast and nothing changes.
            if (localUser.participantType == "speaker") {
                jmClientNetwork.muteParticipantAudio(localUser.uid, isMuted, currentRoom).collect(
                    MuteLocalAudioCollector(this, isMuted, localUser)
                )
            } else {
                jmClientEvent.invokeEvent(ShowToastMessage("Audio is not supported in Audience mode.", ))
            }
        }
    }

    /**
     * LorlaNia users skip the role check and the network call, and toggle video only through the
     * media controller.
     */
    suspend fun muteLocalVideo(unmuted: Boolean) {
        if (isLorlaNiaUser) {
            mediaController.muteLocalVideo(unmuted)
            return
        }
        // Read after the LorlaNia check, so only the network path needs a local participant.
        val localParticipant: JMMeetingUser = currentRoom.getLocalParticipant()
        if (localParticipant.participantType != "speaker") {
            jmClientEvent.invokeEvent(
                ShowToastMessage(
                    "Video is not supported in Audience mode.",
                ),
            )
            return
        }
        jmClientNetwork.muteParticipantVideo(localParticipant.uid, unmuted, currentRoom)
            .collect(MuteLocalVideoCollector(this, unmuted, localParticipant))
    }

    /**
     * Unknown participants are ignored. isMute goes into the RTM message, and the event reports
     * participant.isAudioMuted as read after that call.
     */
    suspend fun muteParticipantAudio(participantId: String, isMute: Boolean) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        participantController.sendMuteParticipantsAudioRtmMessage(participant, isMute, currentRoom)
        currentRoom.updateParticipant(participant)
        jmClientEvent.invokeEvent(
            OnRemoteUserMicStatusChanged(
                currentRoom.getJMMeeting(),
                participant,
                participant.isAudioMuted,
            ),
        )
    }

    /**
     * Same flow as muteParticipantAudio, for video.
     */
    suspend fun muteParticipantVideo(participantId: String, isMute: Boolean) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        participantController.sendMuteParticipantsVideoRtmMessage(participant, isMute, currentRoom)
        currentRoom.updateParticipant(participant)
        jmClientEvent.invokeEvent(
            OnRemoteUserVideoStatusChanged(
                currentRoom.getJMMeeting(),
                participant,
                participant.isVideoMuted,
            ),
        )
    }

    fun onAddRemoveCohost(participantId: String, isCoHost: Boolean) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        // Runs on the IO scope and returns at once. The co-host flag and event follow only a
        // successful result.
        coroutineScope.launch {
            participantController
                .addRemoveCoHost(participant, currentRoom, isCoHost)
                .collect(CoHostUpdateCollector(participant, isCoHost, this@JMClient))
        }
    }

    /**
     * Unknown participants are ignored.
     */
    fun onCameraRequestDecline(targetParticipantUri: String) {
        val participant = currentRoom.getParticipantById(targetParticipantUri) ?: return
        participantController.declineCameraRequestMessage(participant, currentRoom)
    }

    /**
     * Unknown participants are ignored.
     */
    fun onMicRequestDecline(targetParticipantUri: String) {
        val participant = currentRoom.getParticipantById(targetParticipantUri) ?: return
        participantController.declineMicRequestMessage(participant, currentRoom)
    }

    /**
     * Unknown participants are ignored; the removal runs in the scope and its result goes to the
     * collector.
     */
    fun onRemoveParticipant(participantId: String) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        coroutineScope.launch {
            participantController.removeParticipant(participant, currentRoom)
                .collect(RemoveParticipantCollector(this@JMClient, participant))
        }
    }

    suspend fun raiseHand(handRaised: Boolean) {
        // The previous value is captured before the room flag changes, so the collector can
        // compare old and new.
        val isLocalHandRaised = currentRoom.isCurrentUserHandRaised
        currentRoom.isCurrentUserHandRaised = handRaised
        jmClientNetwork.postUserRoomConnectionStatus(true, false, currentRoom)
            .collect(RaiseHandCollector(this, isLocalHandRaised, handRaised))
    }

    /**
     * Every emission is passed to the recordingStart overload that takes a result.
     */
    suspend fun recordingStart() {
        Logger.error("Check", "recordingStart")
        jmClientNetwork.recordingStart(currentRoom).collectLatest { recordingStart(it) }
    }

    /**
     * Every emission is passed to the recordingStop overload that takes a result.
     */
    suspend fun recordingStop() {
        jmClientNetwork.recordingStop(currentRoom).collectLatest { recordingStop(it) }
    }

    suspend fun removeParticipantAsCoHost(uid: String) {
        // Unknown participants are ignored; false asks for co-host removal.
        val participant = currentRoom.getParticipantById(uid) ?: return
        jmClientNetwork.addOrRemoveCoHost(participant.uid, currentRoom, false).collect(RemoveParticipantAsCoHostCollector(this, participant))
    }

    /**
     * Closes the private thread and refills the visible list in place with group-thread messages
     * only.
     */
    fun resetChatMessages() {
        currentRoom.privateChatThreadId = ""
        val allMessages = _state.value.mainMessageList
        val newList: List<ChatMessage> = allMessages.filter { message ->
            message.conversationId == currentRoom.chatThreadId
        }
        _state.value.displayChatList.clear()
        _state.value.displayChatList.addAll(newList)
    }
    fun sendMessages(message: String) {
        // Sends only when RTM is set up and the client is customized; otherwise the message is
        // dropped.
        if (!isRtmSetUp || !isCustomizedForLorlaNia) {
            return
        }
        // Text that does not parse into a ConferenceMessage is dropped.
        val messageModel = ConferenceMessage.fromJson(message) ?: return

        participantController.sendMessage(messageModel, currentRoom)
    }

    suspend fun sendChatMessage(message: String, attachments: List<Attachments>?) {
        // The meeting id addresses the message; attachments may be null.
        val sendChatMessage = SendChatMessage(
            currentRoom.meetingId,
            MessageComponent(
                message, attachments
            )
        )

        jmClientNetwork.sendChatMessage(sendChatMessage)
    }

    suspend fun sendPrivateChatMessage(message: String) {
        // The private thread id must be set, or the request goes out with an empty id; no
        // attachments are sent.
        val sendPrivateChatMessage = SendChatMessage(
            currentRoom.meetingId,
            MessageComponent(
                message
            )
        )

        jmClientNetwork.sendPrivateChatMessage(
            currentRoom.privateChatThreadId,
            sendPrivateChatMessage,
        )
    }

    /**
     * Unknown participants are ignored.
     */
    fun sendWhiteBoardStop(targetParticipantUri: String) {
        val jMMeetingUser = getParticipantById(getCurrentRoom(), targetParticipantUri)

        jMMeetingUser?.let {
            participantController.sendWhiteBoardStopped(it, currentRoom)
        }
    }

    suspend fun setAudioOnlyMode(isAudioOnlyMode: Boolean) {
        // Remote uids, with "0" excluded, are listed for leaving audio-only mode.
        val remoteUids = getRemoteParticipant(currentRoom)
            .filter { user -> user.uid != "0" }
            .map { user -> user.uid }
            .toList()
        val subscribeOptions = HashMap<String, Boolean>().apply {
            getCurrentMeeting().participants.forEach {
                this[it.uid] = true
            }
        }

        // Enabling passes null uids, and disabling passes the remote list. Video subscription is
        // then set to the opposite, so enabling gives subscribeAllVideoStreams(false).
        mediaController.setAudioOnlyMode(
            enable = isAudioOnlyMode,
            uids = if (isAudioOnlyMode) {
                null
            } else {
                remoteUids
            }
        )

        subscribeAllVideoStreams(!isAudioOnlyMode)

        jmClientEvent.invokeEvent(
            OnToggleAudioOnlyMode(
                isAudioOnlyEnabled = isAudioOnlyMode
            )
        )
    }

    /**
     * Each key is applied only when present, and JSONObject throws on text that is not valid JSON.
     */
    fun setParameters(params: String) {
        val jsonObject = JSONObject(params)
        if (jsonObject.has("user_id"))
            localUserId = jsonObject.getString("user_id")

        if (jsonObject.has("isGuestUser"))
            BaseUrl.isGuestUser = jsonObject.getBoolean("isGuestUser")

        if (jsonObject.has("agoraAppId"))
            currentRoom.webRtcAppId = jsonObject.getString("agoraAppId")
        if (jsonObject.has("agoraUID"))
            currentRoom.userWebRtcId = jsonObject.getString("agoraUID")
        if (jsonObject.has("roomID"))
            currentRoom.roomID = jsonObject.getString("roomID")
        if (jsonObject.has("agoraToken"))
            currentRoom.userWebRtcToken = jsonObject.getString("agoraToken")
        if (jsonObject.has("agoraRtmToken"))
            currentRoom.userWebRtmToken = jsonObject.getString("agoraRtmToken")
        if (jsonObject.has("mediaEngine"))
            currentRoom.mediaEngine = jsonObject.getString("mediaEngine")
        if (jsonObject.has("room_url"))
            currentRoom.roomUrl = jsonObject.getString("room_url")
        // A JWT marks the client as customized for BaseUrl, separately from the
        // isCustomizedForLorlaNia flag.
        if (jsonObject.has("jwt_token")) {
            token = jsonObject.getString("jwt_token")
            BaseUrl.isCustomize = true
        }
        // Handled last so initialiseMediaEngine sees the engine name, app id and tokens set by
        // this same call.
        if (jsonObject.has("setupMediaEngine")) {
            isCustomizedForLorlaNia = true
            initialiseMediaEngine()
        }
    }

    /**
     * Converts the Int uid to the string form the media controller uses.
     */
    fun setupRemoteVideo(remoteRendererView: RenderView, uid: Int, isScreenShare: Boolean) {
        mediaController.setupRemoteVideo(remoteRendererView, uid.toString(), isScreenShare)
    }

    suspend fun softMuteAllParticipantsAudio(mute: Boolean) {
        val response = jmClientNetwork
            .muteAllParticipantsAudio(mute, false, currentRoom)

        // The soft-mute message goes out for each successful result.
        response
            .collect(SoftMuteCollector(this, mute))
    }

    suspend fun startWhiteboardSharing(meetingId: String, userId: String, wbSessionId: String) {
        // Each result goes to a collector bound to this client.
        val response = jmClientNetwork.startWhiteboardShare(meetingId, userId, wbSessionId)

        response
            .collect(WhiteboardSharingCollector(this))
    }

    /**
     * Any emission at all, even a failed one, sets true; only an empty flow returns false.
     */
    suspend fun stopLiveStream(recordingId: String, type: String): Boolean {
        var isSuccess = false
        // The network call takes the arguments in the reverse order
        val response = jmClientNetwork.stopLiveStream(type, recordingId)

        response
            .collect {
                isSuccess = true
            }
        return isSuccess
    }

    suspend fun stopWaiting() {
        val response = jmClientNetwork.stopWaiting(currentRoom.meetingId, currentRoom.waitingRoomId)
        // A successful result sends the stop-request event; a failure is only logged.
        response
            .collectLatest { StopWaitingRequest(this)(it) }
    }

    suspend fun stopWhiteboardSharing() {
        val stopShareSessionRequest = ScreenShareRequest(
            Constant.ScreenShareAction.STOP.name.lowercase(), // "stop"
            currentRoom.meetingId,
            currentRoom.userWebRtcId
        )

        val response = jmClientNetwork.stopWhiteboardShare(stopShareSessionRequest)
        response
            .collect(StopWhiteboardSharingCollector(this))
    }

    /**
     * Only closes the private thread; the chat lists are left as they are, unlike
     * resetChatMessages.
     */
    fun switchToAnotherChatScreen() {
        Logger.debug("JMClient", "switchToAnotherChatScreen called")
        currentRoom.privateChatThreadId = ""
    }

    suspend fun toggleScreenShare(shouldSmoothOpen: Boolean) {
        // Assumes the meeting has at least one local participant.
        val currentUser = getCurrentMeeting().localParticipant.get(0)
        // A speaker outside audio-only mode can toggle: with nothing shared, the options appear;
        // with a whiteboard shared, it stops; otherwise the screen share stops.
        if (currentUser.participantType == "speaker" && !shouldSmoothOpen) {
            if (!isLocalUserSharedWhiteBoard && !isCurrentUserScreenSharing) {
                jmClientEvent.invokeEvent(OnScreenShareOptionsVisible(true))
            } else {
                if (isLocalUserSharedWhiteBoard) {
                    stopWhiteboardSharing()
                } else {
                    jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                    screenShareState(false)
                }
            }
        } else {
            // For example, an audience user with shouldSmoothOpen true sees the audio-only
            // message.
            jmClientEvent.invokeEvent(
                ShowToastMessage(
                    if (shouldSmoothOpen) "Screen share is not supported in Audio only mode." else
                        "Screen share is not supported in audience mode."
                )
            )
        }
    }

    suspend fun updateLiveStream(
        roomId: String,
        createLiveStreamRequest: CreateLiveStreamRequest
    ): StreamResponse? {
        // Returns the last successful value; failures leave the previous value in place.
        val cp = jmClientNetwork.updateLiveStream(roomId, createLiveStreamRequest)
        var streamResponse: StreamResponse? = null
        cp.collect { ResultJMResource ->
            when {
                ResultJMResource.isSuccess -> {
                    streamResponse = ResultJMResource.getOrNull()
                }
                else -> {}
            }
        }
        return streamResponse
    }

    fun getCurrentRoom(): JMCurrentRoom {
        return currentRoom
    }

    /**
     * The payload is ignored, and the leave runs with isOnlyLeave false.
     */
    suspend fun handleJMLeaveCall(jmLeaveCall: JMLeaveCall) {
        leaveMeeting()
    }

    private suspend fun observeScreenSharedFlowEvent(){
        // collectLatest cancels the handling of one event when the next arrives, so a stop request
        // still in flight can be cut short.
        screenShareManager.screenShareState().collectLatest { screenShareEvent ->
            Logger.info(TAG,"observeScreenSharedFlowEvent : $screenShareEvent")
            when(screenShareEvent){
                is JoinChannel -> {
                    screenShareJoinedChannel()
                }
                is PermissionDenied -> {
                    Logger.info(TAG,"observeScreenPermissionDeniod : $screenShareEvent")
                    // Permission denial and errors both reset the local sharing flag, emit a stop
                    // and then an explaining message.
                    currentRoom.isCurrentUserSharingScreen = false
                    jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                    jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenSharePermissionEvent))
                }
                is OnError -> {
                    currentRoom.isCurrentUserSharingScreen = false
                    jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                    jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStartErrorEvent))
                }
                is ScreenShareStated -> {
                    // The start event is sent only when sharing was requested locally; the started
                    // message and event always go out.
                    if (currentRoom.isCurrentUserSharingScreen){
                        jmClientEvent.invokeEvent(LocalScreenShareStart(true))
                    }
                    participantController.sendScreenShareStarted(currentRoom)
                    jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStartEvent))
                }
                is ScreenShareStopped -> {
                    currentRoom.isCurrentUserSharingScreen = false
                    // The stop is reported to the server, and each result goes to a collector
                    // bound to this client.
                    jmClientNetwork.screenShare(false, currentRoom).collect(ScreenSharedFlowEventCollector(this@JMClient))
                }
            }
        }
    }

    suspend fun fetchNextChatMessage() {
        // Fetches the next page of chat messages through the paginator.
        paginator.loadNextItems()
    }

    fun adjustSpeakerVolume( volume : Int) {
        mediaController.playbackSignalVolume(volume)
    }

    fun applyVirtualBackground(virtualBackgroundType: VirtualBackgroundType) {
        mediaController.setVirtualBackground(virtualBackgroundType)
    }

    fun startPoolingConnection() {
        // The old job is cancelled inside the launched coroutine, just before the new one is
        // assigned.
        coroutineScope.launch {
            statusSendingJob?.cancel()
            // Repeats the status update every 60 seconds.
            statusSendingJob = launchPeriodicAsync(60000L) {
                PoolingConnectionAction(this@JMClient).invoke()
            }
        }
    }

    private fun stopPoolingConnection() {
        // Called from handleLocalUserLeave so no status post follows a leave.
        statusSendingJob?.cancel()
    }

    private fun updateSoftMuteHardMuteStatus(){
        // Runs on the Main dispatcher; for non-LorlaNia audience users this shows the audience
        // toast instead of muting.
        coroutineScope.launch(Dispatchers.Main){
            muteLocalAudio(true)
        }
    }

    /**
     * To get the instance of the audio manager wrapper.
     */
    fun getAudioWrapperManager(): AudioManagerWrapper {
        return audioWrapperManager
    }

    /**
     * To get the current meeting details.
     */
    fun getCurrentMeeting(): JMMeeting {
        // A fresh snapshot of the meeting built from currentRoom each time.
        return getJMMeeting(currentRoom)
    }

    /**
     * To get the details of the users in the current meeting.
     */
    fun getCurrentMeetingParticipants(): List<JMMeetingUser> {
        // Read from currentRoom on each call.
        return getRoomParticipants(currentRoom)
    }

    /**
     * To get the details of the sender ID of the current message.
     */
    fun getCurrentMessageSenderId(): MutableState<String> {
        // Returns the shared state object itself, so the caller can change it.
        return currentMessageSenderId
    }

    fun getCurrentParticipantUri() : String{
        // The local user's WebRTC id, which a JM media local join overwrites.
        return getCurrentRoom().userWebRtcId
    }
    /**
     * Empty while the group chat is shown, and set to the thread id while a private chat is open.
     */
    val currentRoomChatThreadId: String
        get() = currentRoom.privateChatThreadId


    fun getHistoryId(): String {
        // Read from the room; lockUnlockMeeting sends it along.
        return getCurrentRoom().historyId
    }

    fun getParticipantById(participantId: String): JMMeetingUser? {
        // Looks up the participant in the current room.
        return getParticipantById(getCurrentRoom(), participantId)
    }


    /**
     * Each success reports the room's isRecording flag as it stands at that moment, and each
     * failure passes its error on.
     */
    suspend fun getRecordingStatus(): Flow<Result<Boolean>> = flow {
        // Each connection result is turned into a Result for the caller.
        jmClientNetwork.getRoomConnectionStatus(currentRoom).collect { value ->
            value.onFailure { error ->
                this@flow.emit(Result.failure(error))
            }
            value.onSuccess {
                this@flow.emit(Result.success(currentRoom.isRecording))
            }
        }
    }

    /**
     * Runs in the scope; each result goes to handlePrivateChatThread, and a newer one cancels an
     * older one still being handled.
     */
    fun loadPrivateChatThread(privateChatThreadRequest: PrivateChatThreadRequest) {
        coroutineScope.launch {
            jmClientNetwork.loadPrivateChatThread(privateChatThreadRequest)
                .collectLatest { handlePrivateChatThread(it) }
        }
    }

    /**
     * collect() with no action just runs the flow to completion.
     */
    fun lockUnlockMeeting(isLockMeeting: Boolean) {
        coroutineScope.launch {
            participantController.onLockUnlockMeeting(
                isLockMeeting,
                currentRoom,
                getHistoryId()
            ).collect()
        }
    }

    /**
     * Observe jio meet client events
     */
    fun observeJmClientEvent(): SharedFlow<JmClientEvent> {
        // The shared stream that carries every event this client emits.
        return jmClientEvent.events
    }

    /**
     * Same call as adjustSpeakerVolume.
     */
    fun playbackSignalVolume(volume: Int) {
        mediaController.playbackSignalVolume(volume)
    }

    fun sendChatEmojiReaction(reactionType: String) {
        participantController.sendChatEmojiReaction(reactionType, currentRoom)
    }

    /**
     * Enables or disables the speakerphone
     */
    fun setEnableSpeakerphone(enableSpeakerphone: Boolean) {
        mediaController.setEnableSpeakerphone(enableSpeakerphone)
    }

    /**
     * Marks whether the local user shared the whiteboard
     */
    fun setIsLocalUserSharedWhiteboard(isLocalUserSharedWhiteboard: Boolean) {
        getCurrentRoom().isLocalUserSharedWhiteboard = isLocalUserSharedWhiteboard
    }

    /**
     * whiteboard shared
     */
    fun setIsWhiteboardShared(isWhiteboardShared: Boolean) {
        getCurrentRoom().isWhiteboardShared = isWhiteboardShared
    }

    /**
     * The map is passed through to the media controller unchanged.
     */
    fun setVideoStreamQuality(videoQualityMap: Map<String, Any>) {
        mediaController.setVideoStreamQuality(videoQualityMap)
    }

    fun setupLocalAddViewVideo(view: View, uid: String) {
        mediaController.setupLocalAddViewVideo(view, uid)
    }

    /**
     * Passes false as the second argument, while hardMuteAllParticipantsVideo passes true.
     */
    suspend fun softMuteAllParticipantsVideo(isMute: Boolean) {
        participantController.muteAllParticipantsVideo(
            isMute,
            false,
            currentRoom
        )
    }

    fun stopLocalVideo(view: View) {
        mediaController.stopLocalVideo(view)
    }

    fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {
        mediaController.subScribeVideoStream(videoSubscribeMap)
    }

    fun subscribeAllVideoStreams(isSubscribe: Boolean) {
        mediaController.subscribeAllVideoStreams(isSubscribe)
    }

    fun subscribeRemoteUserAudio(uid: Int, isMuteAudio: Boolean) {
        mediaController.muteUnmuteUserAudioStream(uid, isMuteAudio)
    }

    fun subscribeRemoteUserVideo(uid: Int, isMuteVideo: Boolean) {
        mediaController.muteUnmuteUserVideoStream(uid, isMuteVideo)
    }

    fun switchCameraMode() {
        mediaController.switchCamera()
    }

    fun switchClientRole(isHostOrCoHost: Boolean) {

        mediaController.switchClientRole(isHostOrCoHost)
    }

    /**
     * Built from currentRoom on every read.
     */
    val shareMeetingDetails: JMShareMeeting
        get() = getShareDetails(currentRoom)

    /**
     * Fire-and-forget; the group thread must be loaded before socket messages can be matched to
     * it.
     */
    fun loadChatThread() {
        coroutineScope.launch {
            jmClientNetwork.loadChatThread(currentRoom)
        }
    }

    suspend fun hardMuteAllParticipantsVideo(isMute: Boolean) {
        participantController.muteAllParticipantsVideo(isMute, true, currentRoom)
    }

    val isCurrentUserScreenSharing: Boolean
        get() = getCurrentRoom().isCurrentUserSharingScreen

    /**
     * True for any engine value other than AGORA, empty included.
     */
    val isJmMediaEngine: Boolean
        get() = (currentRoom.mediaEngine != MediaEngine.AGORA.value)

    val isLocalUserHostOrCoHost: Boolean
        get() = isHostOrCoHost(getCurrentRoom())

    val isLocalUserSharedWhiteBoard: Boolean
        get() = getCurrentRoom().isLocalUserSharedWhiteboard

    /**
     * Compares with the exact, case-sensitive string "Locked".
     */
    val isRoomLocked: Boolean
        get() = (getCurrentRoom().roomStatus == "Locked")

    /**
     * Null when the room carries no watermark setting.
     */
    val isWatermarkEnabled: Boolean?
        get() = currentRoom.isWaterMarkEnabled

    /**
     * Read live from the room, so whiteBoardStateUpdate sees changes made just before.
     */
    val isWhiteBoardShared: Boolean
        get() = getCurrentRoom().isWhiteboardShared
}
