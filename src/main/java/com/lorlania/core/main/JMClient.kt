package com.lorlania.core.main

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.lorlania.core.CoreApplication
import com.lorlania.core.audio.AudioManagerWrapper
import com.lorlania.core.log.Logger
import com.lorlania.core.main.chat.paging.DefaultPaginator
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnParticipantMovedToAudience
import com.lorlania.core.main.event.OnRemoteUserLeftMeeting
import com.lorlania.core.main.event.ParticipantUpdateEvent
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.JMUserRole
import com.lorlania.core.main.models.Speaker
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.websocket.WebSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class JMClient constructor(
    private val participantUpdateEventFlow: SharedEventFlow<ParticipantUpdateEvent>,
    private val participantController: ParticipantControlManager,
    private val mediaController: MediaController,
    private val jmClientEvent: SharedEventFlow<JmClientEvent>,
    private val jmClientNetwork: JMClientNetwork,
    private val webSocketManager: WebSocketManager,
    private val context: Context,
    private val audioWrapperManager: AudioManagerWrapper,
) {
    companion object {
        const val TAG = "JMClient"
    }

    private lateinit var sdkMediaEngine: MediaEngine
    private val _state = MutableStateFlow(ChatScreenState())
    val state: StateFlow<ChatScreenState> = _state.asStateFlow()

    // Stops the local screen share when the room asks for it
    private var currentRoom: JMCurrentRoom = JMCurrentRoom {
        // screenShareManager is lateinit, so a stop request arriving before it is assigned throws
        // UninitializedPropertyAccessException.
        screenShareManager.requestStopShare()
    }
    internal var userRole: JMUserRole = Speaker
    internal var isRtmSetUp: Boolean = false
    val preferenceHelper = CoreApplication.preferencesModule.preferenceHelper
    private var statusSendingJob: Deferred<Unit>? = null
    private var isLorlaNiaUser = false
    private var isCustomizedForLorlaNia = false
    private var channelScreenSharedFlowEvent =
        SharedEventFlow<ScreenShareEvent>()
    private var isLoggedIn: Boolean = false
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var token: String = ""

    private lateinit var screenShareManager: ScreenShareManager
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
     * Compose state, so UI reading these values recomposes on change.
     */
    private val currentlyInsideAnyPrivateChatWindow = mutableStateOf(false)
    private val isMessageFromPrivateChat = mutableStateOf(false)
    private val currentMessageSenderId = mutableStateOf("")
    /**
     * LinkedHashMap keeps the unread dots in insertion order.
     */
    private var unreadChatMessageDotMap: MutableMap<String, Boolean> =
        LinkedHashMap<String, Boolean>()
    private var isAnyNewChatMessageRecevived = mutableStateOf(false)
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
                Logger.debug("JMClient", "privateChatThreadId: ${currentRoom.privateChatThreadId}")
                // Private threads page by mainMessageList size, while the group branch below pages
                // by displayChatList size, so the two offsets can differ once the lists diverge.
                jmClientNetwork.getPrivateChatThreadMessages(
                    offset = state.value.mainMessageList.size,
                    currentRoom.privateChatThreadId
                )
            }else{
                Logger.debug("JMClient", "GroupChatThreadId: ${currentRoom.chatThreadId}")
                jmClientNetwork.getChatThreadMessages(
                    offset = state.value.displayChatList.size,
                )
            }
        },
        onError = { error ->
            _state.value = state.value.copy(
                isLoading = false,
                paginatorErrorMessage = error?.localizedMessage,
            )
        },
        getNextKey = { eventChatThreadMessagesResponse ->
            state.value.displayChatList.size
        },
        onSuccess =
        { eventChatThreadMessagesResponse, _ ->
            eventChatThreadMessagesResponse.chatMessages?.let { chatMessages ->
                _state.update { state1 ->
                    state1.mainMessageList.addAll(chatMessages)
                    state1.displayChatList.addAll(chatMessages)
                    // The copy only refreshes isEndReached; the appended messages are already in
                    // the lists it carries over.
                    state1.copy(
                        isEndReached = !eventChatThreadMessagesResponse.isMoreAvailable()
                    )
                }
            }
        }

    )

    /**
     * The event carries a meeting built from currentRoom as it is at call time.
     */
    private suspend fun OnParticipantLeftSpeakerMode() {
        jmClientEvent.invokeEvent(OnParticipantMovedToAudience(getJMMeeting(currentRoom = currentRoom)))
    }

    private suspend fun checkForScreenShareUser(userId: String) {
        // Screen-share streams are registered as participants under a prefixed id
        val screenShareUserId = "JMMEDIASHAREID" + userId
        // The RTC entry is removed even when no room participant exists for the id. For userId
        // "42" the id is "JMMEDIASHAREID42".
        mediaController.removeRtcParticipant(screenShareUserId)
        // When the share id is not a room participant, no leave event is sent.
        val remoteSharingUser = getParticipantById(currentRoom, screenShareUserId) ?: return
        removeParticipant(currentRoom, screenShareUserId)
        jmClientEvent.invokeEvent(
            OnRemoteUserLeftMeeting(
                getJMMeeting(currentRoom = currentRoom), remoteSharingUser,
                isForcedToDisconnect = false
            )
        )
    }

    /**
     * Reads the RTC app id, RTM token, user id and room id from currentRoom, so these must be
     * filled before it runs.
     */
    private fun configRtmEngine() {
        participantController.configureRtmKit(
            appId = currentRoom.webRtcAppId,
            userToken = currentRoom.userWebRtmToken,
            userId = currentRoom.userWebRtcId,
            channelId = currentRoom.roomID
        )
    }

    /**
     * Suspends until the room-details flow completes. onResult is handed to roomDetailsCollector,
     * which decides when it runs.
     */
    private suspend fun getRoomDetailsResult(
        meetingData: JMJoinMeetingData,
        debugSessionId: String,
        onResult: (body: RoomDetailsWithPinResponse) -> Unit,
    ) {
        // The guest user id is read from preferences on every call, so a value stored later is
        // picked up.
        val requestPayload = CreateRoomRequestWithPin(
            service_id = meetingData.meetingId,
            pin = meetingData.meetingPin,
            displayName = meetingData.displayName,
            guestUserId = preferenceHelper.getGuestUserId()
        )

        jmClientNetwork.getRoomDetails(
            request = requestPayload,
            deviceId = currentRoom.deviceId,
            currentRoom
        ).collect(
            roomDetailsCollector(
                debugSessionId = debugSessionId,
                meetingData = meetingData,
                onResult = onResult,
            )
        )
    }

}
