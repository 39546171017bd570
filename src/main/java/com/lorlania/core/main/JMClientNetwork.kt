/*
 * Wraps the meeting's REST repositories for the call client. Each method builds a request from a
 * JMCurrentRoom or from its arguments, runs a repository Resource flow, and re-emits Error and
 * Success as Result values in a new cold flow, ignoring every other state. Several calls write the
 * server's answer back into the shared JMCurrentRoom, so they depend on call order. getRoomDetails
 * fills roomID and meetingPin, doGuestLogin fills the token and WebRTC id, and joinCall fills
 * historyId. Later calls such as recording, connection status and leaveMeeting then read those
 * fields. Side effects leave through the jmClientEvent shared flow and the preference store, and a
 * waiting room is handled by polling room details until the host admits the user.
 */
package com.lorlania.core.main

import com.google.gson.Gson
import com.lorlania.core.CoreApplication
import com.lorlania.core.log.Logger
import com.lorlania.core.event.WaitingRoomEvent
import com.lorlania.core.event.WaitingRoomEventType
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnWaitingRoomEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.network.WhiteboardModel
import com.lorlania.core.network.api.authentication.AuthenticationRepository
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest
import com.lorlania.core.network.api.chat.ChatMessageRepository
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.chat.model.GetChatThreadRequest
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse
import com.lorlania.core.network.api.chat.model.SendChatMessage
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsRepository
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllHandsStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllMicStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.HandRaiseStatusRequest
import com.lorlania.core.network.api.livestreaming.LiveStreamingRepository
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import com.lorlania.core.network.api.participants.ParticipantRepository
import com.lorlania.core.network.api.participants.model.CameraStatusRequest
import com.lorlania.core.network.api.participants.model.ConnectionStatus
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin
import com.lorlania.core.network.api.participants.model.FetchCurrentParticipant
import com.lorlania.core.network.api.participants.model.HistoryIdResponse
import com.lorlania.core.network.api.participants.model.JoinCallRequest
import com.lorlania.core.network.api.participants.model.JoinCallRequestInfo
import com.lorlania.core.network.api.participants.model.LeaveMeetingRequest
import com.lorlania.core.network.api.participants.model.MicStatusRequest
import com.lorlania.core.network.api.participants.model.ParticipantConnectionStatusRequestBody
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.network.api.participants.model.WaitingStopRoomRequest
import com.lorlania.core.network.api.recording.RecordingRepository
import com.lorlania.core.network.api.recording.model.RecordingRequest
import com.lorlania.core.network.api.screenshare.ScreenShareRepository
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.preferences.PreferenceHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Keeps no room state of its own. Each call is handed the JMCurrentRoom it reads and updates.
 * jmClientEvent carries screen-share and waiting-room events to listeners, and is also passed on
 * when a guest login starts the manager for the current user.
 */
class JMClientNetwork(
    val jmClientEvent: SharedEventFlow<JmClientEvent>
) {

    /**
     * The preference helper and every repository are looked up from CoreApplication once, when the
     * instance is built, and kept for its lifetime. preferenceHelper and participantRepository are
     * public; the other repositories are private.
     */
    val preferenceHelper: PreferenceHelper = CoreApplication.preferencesModule.preferenceHelper
    private val authenticationRepository: AuthenticationRepository =
        CoreApplication.repositoryModule.authenticationRepository
    val participantRepository: ParticipantRepository = CoreApplication.repositoryModule.participantRepository
    private val participantControlsRepository: ParticipantControlsRepository =
        CoreApplication.repositoryModule.participantControlsRepository
    private val chatMessageRepository: ChatMessageRepository = CoreApplication.repositoryModule.chatMessageRepository
    private val provideScreenShareRepository: ScreenShareRepository =
        CoreApplication.repositoryModule.screenShareRepository
    private val recordingRepository: RecordingRepository = CoreApplication.repositoryModule.recordingRepository
    private val liveStreamingRepository: LiveStreamingRepository =
        CoreApplication.repositoryModule.liveStreamingRepository

    /**
     * Stores an externally supplied guest token and user id under the same preference keys that
     * doGuestLogin writes after a successful login, so later requests read whichever pair was
     * written last.
     */
    fun setAuthParams(token: String, userID: String) {
        preferenceHelper.putJwtGuestToken(token)
        preferenceHelper.putGuestUserId(userID)
        //add guest user into set for further comparison
        val currentSet = preferenceHelper.getChatThreadUserIdSet().toMutableSet()
        currentSet.add(userID)
        preferenceHelper.setChatThreadUserIdSet(currentSet)
    }

    /**
     * The request is built when the method is called, but nothing is sent until the returned flow
     * is collected. Each new collection sends the same request again.
     */
    suspend fun addOrRemoveCoHost(
        userWebRtcId: String,
        jmCurrentRoom: JMCurrentRoom,
        canPromote: Boolean
    ): Flow<Result<Boolean>> {
        // The room's meetingId goes into lorlaNiaRoomId, while roomID fills both roomId and
        // meetingId. Exactly one of the two id lists carries the user: canPromote = true adds,
        // false removes.
        val addRemoveCoHostStatusRequest = AddRemoveCoHostStatusRequest(
            lorlaNiaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            roomPin = jmCurrentRoom.meetingPin,
            meetingId = jmCurrentRoom.roomID,
            coHostsAdded = if (canPromote) listOf(userWebRtcId) else emptyList(),
            coHostsRemoved = if (!canPromote) listOf(userWebRtcId) else emptyList()
        )
        // FetchCompleted and Success both map to success(true). A repository flow that emits both
        // states therefore gives the collector two success values for one request.
        return flow {
            participantControlsRepository.addOrRemoveCoHost(addRemoveCoHostStatusRequest).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "addOrRemoveCoHost Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.FetchCompleted -> {
                        Logger.info(TAG, "addOrRemoveCoHost success")
                        emit(Result.success(true))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "addOrRemoveCoHost success")
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Signs the room's user in as a guest. The login answer is copied into currentRoom and
     * preferences before success(true) is emitted, so a collector reacting to that success can
     * already read jwtToken, guestUserId and userWebRtcId.
     */
    suspend fun doGuestLogin(
        email: String?,
        currentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        // takeIf turns both a null and an empty email into null, so an empty string is never sent
        // as the email id.
        val createGuestLoginRequest = CreateGuestLoginRequest(
            lorlaNiaId = currentRoom.meetingId,
            roomId = currentRoom.roomID,
            roomPin = currentRoom.meetingPin,
            name = currentRoom.userDisplayName,
            emailId = email.takeIf { email?.isNotEmpty() == true },
            deviceId = currentRoom.deviceId,
        )
        return flow {
            authenticationRepository.guestLogin(createGuestLoginRequest).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "guestLogin Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        // A participant without a name is treated as an empty string. This value
                        // feeds both the self check and the client name below.
                        val userDisplayName = it.data.participant.name ?: ""
                        // The renaming only applies when the name is not the current user's. A
                        // display name that is empty or contains "LorlaNia With" is shown as
                        // "Host".
                        if (!currentRoom.isMySelf(userDisplayName)) { //we can update null and appname in case of host
                            currentRoom.clientName =
                                if (userDisplayName.contains("LorlaNia With") || userDisplayName.isEmpty()) {
                                    "Host"
                                } else userDisplayName
                            //to update app name from Jio meet with x, we check if self
                        }
                        // The token is stored on the room and, a few lines down, in preferences.
                        // Both copies are written before success is emitted.
                        currentRoom.jwtToken = it.data.jwtToken
                        // The guest's token and id are kept where the request headers read them
                        // (APIHeaderInterceptor), as DoGuestLoginCollector keeps them.
                        currentRoom.guestUserId = it.data.guestUserId
                        // A missing isHost flag from the server counts as not host.
                        currentRoom.isGuestUserHost = it.data.isHost ?: false
                        preferenceHelper.putJwtGuestToken(it.data.jwtToken)
                        preferenceHelper.putGuestUserId(it.data.guestUserId)
                        // The socket id fills both userWebRtcId and roomParticipantID, so code
                        // reading either field sees the same value.
                        currentRoom.userWebRtcId = it.data.participant.socketId
                        currentRoom.roomParticipantID =
                            it.data.participant.socketId//add both are same as of now
                        // A missing participant control or hand-raise flag counts as not raised.
                        val raisedByGuestHand =
                            it.data.participant.participantControl?.handRaise ?: false
                        currentRoom.hasGuestAlreadyRaisedHand = raisedByGuestHand

                        currentRoom.currentParticipantType = it.data.participant.type
                        // The participant counts as spotlight-pinned when spotlightPinnedBy is a
                        // non-empty list. An empty or null list gives false.
                        currentRoom.isCurrentParticipantSpotLightPinned =
                            it.data.participant.spotlightPinnedBy?.isNotEmpty() ?: false

                        Logger.debug(TAG, "handle JoinCall $this raisedByHost $raisedByGuestHand")

                        // Both values are stored before the start check below, which reads the
                        // token back from currentRoom rather than from the response. An empty
                        // token skips the start.
                        currentRoom.eventallyToken = it.data.eventallyToken
                        currentRoom.eventallyId = it.data.participant.eventallyId

                        // start Eventally for the current user once a token is available
                        if (currentRoom.isMySelf(userDisplayName) && currentRoom.eventallyToken.isNotEmpty()) {
                            EventallyManager.start(
                                currentRoom.eventallyToken,
                                currentRoom,
                                jmClientEvent
                            )
                        }
                        // Emitted only after every room field above is updated. A Success
                        // therefore never reaches the collector with a half-filled room.
                        emit(Result.success(true))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches the current participant state for this device and room, then spreads it over the
     * room fields, three screen-share events, the screen-share pinning signal and the recording
     * flags.
     */
    suspend fun getRoomConnectionStatus(
        currentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        // The request is built from the room at call time, so meetingId, roomID, meetingPin and
        // deviceId must already be set, normally by getRoomDetails.
        val fetchParticipantsRequestBody = FetchCurrentParticipant(
            lorlaniaId = currentRoom.meetingId,
            roomID = currentRoom.roomID,
            roomPin = currentRoom.meetingPin,
            deviceId = currentRoom.deviceId
        )
        return flow {
            participantRepository.fetchCurrentParticipantsLatest(fetchParticipantsRequestBody).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "fetchCurrentParticipantsLatest Exception: ${it.status.name}, ${it.message}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        // The room's participants (names, user ids, states) are taken in before the
                        // collector announces a remote user's join, as GetRoomConnectionStatusCollector does.
                        updateMeetingData(currentRoom, it.data)
                        // A plain flow runs the collector inside emit. When the collector sees
                        // this success, isCurrentUserSharingScreen, lastModified and the recording
                        // fields below still hold their previous values.
                        emit(Result.success(true))
                        it.data.let {
                            currentRoom.isCurrentUserSharingScreen = it.screenShare
                            currentRoom.lastModified = it.lastModified
                        }
                        // The screen-share sharer id, the sharing list and the spotlight videos go
                        // out as three separate events, in this order, on every successful fetch.
                        jmClientEvent.invokeEvent(JmClientEvent.ScreenShareDetailsChanged(it.data.screenShareParticipantWebRtcId))
                        jmClientEvent.invokeEvent(JmClientEvent.ScreenShareDetails(it.data.screenSharingList))
                        jmClientEvent.invokeEvent(JmClientEvent.ScreenShareSpotLightDetails(it.data.spotlightVideos))

                        val user = it.data.myUser
                        //if host connected and guest user just added from prelobby
                        if (user.isSharingScreen && currentRoom.isScreenShareOnline.not()) {
                            currentRoom.isScreenShareOnline = true
                            currentRoom.shareScreenUserId = ""
                            GroupCallSharedEvent.emit(GroupCallEvent.StartPinning)
                        }

                        currentRoom.recordingInitiatorId = it.data.initiatorId
                        // Recording is inferred only from the initiator id. For example, "abc"
                        // gives isRecording true, while null or "" gives false and stores the
                        // empty or null id as recordingInitiatorId.
                        currentRoom.isRecording = !it.data.initiatorId.isNullOrEmpty()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike most methods here, it returns nothing and collects the repository flow itself,
     * suspending until that flow completes. Its only output is chatThreadId on the room, which
     * leaveChatThread depends on.
     */
    suspend fun loadChatThread(
        jmCurrentRoom: JMCurrentRoom
    ) {
        chatMessageRepository.getChatThread(GetChatThreadRequest(jmCurrentRoom.meetingId))
            .collect {
                when (it) {
                    is Resource.Error -> {
                        // A failure only logs and prints the stack trace. chatThreadId keeps
                        // whatever value it had before.
                        Logger.error(TAG, "getChatThread Exception: ${it.status.name}")
                        it.throwable.printStackTrace()
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "getChatThread success")
                        // A success with null data stores an empty id.
                        jmCurrentRoom.chatThreadId = it.data?.conversationId ?: ""
                    }
                    else -> {}
                }
            }
    }

    /**
     * A pass-through that returns a Result directly instead of a flow. The page number is
     * forwarded unchanged and error handling is left to the caller.
     */
    suspend fun getChatThreadMessages(
        page: Int
    ): Result<ChatThreadMessagesResponse> = chatMessageRepository.getChatThreadMessages(page)

    /**
     * Same pass-through as above, narrowed to the private thread with the given user id.
     */
    suspend fun getPrivateChatThreadMessages(
        page: Int,
        userId: String
    ): Result<ChatThreadMessagesResponse> = chatMessageRepository.getPrivateChatThreadMessages(page, userId)

    /**
     * Reports leaving the meeting and, only on success, resets the room's per-call fields, so the
     * room can be reused for a new join.
     */
    suspend fun leaveMeeting(
        currentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        // Carries the historyId that joinCall stored. After a previous successful leave that field
        // is empty.
        val leaveMeetingRequest = LeaveMeetingRequest(
            historyId = currentRoom.historyId,
            roomID = currentRoom.roomID,
        )
        return flow {
            participantRepository.leaveFromMeeting(
                deviceId = currentRoom.deviceId,
                leaveMeetingRequest = leaveMeetingRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "leaveFromMeeting Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "leaveFromMeeting success")

                        // The manager is stopped only if it reports itself enabled, so leaving a
                        // meeting where it never started skips the stop call.
                        if (EventallyManager.isEventallyEnable) {
                            EventallyManager.stop()
                        }

                        // These resets run only on success. After an error the room keeps its
                        // historyId and ids, so a retried leave sends the same request. Because
                        // chatThreadId is cleared here, leaveChatThread has to run before this
                        // succeeds, or it finds no thread and returns early.
                        currentRoom.isHistoryIdGenerated = false
                        currentRoom.callId = ""
                        currentRoom.historyId = ""
                        currentRoom.shareScreenUserId = ""
                        currentRoom.roomParticipantID = ""
                        currentRoom.currentParticipantType = ""
                        currentRoom.userWebRtcId = ""
                        currentRoom.chatThreadId = ""
                        // Reset to null rather than false, leaving this flag with no known value
                        // until it is set again.
                        currentRoom.hasCurrentUserAlreadyRaisedHand = null

                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Joins the call for the room's meetingId. On success it records the call's ids on the room
     * and emits the full HistoryIdResponse.
     */
    suspend fun joinCall(
        callId: String?,
        currentRoom: JMCurrentRoom
    ): Flow<Result<HistoryIdResponse>> {
        val joinCallRequest = JoinCallRequest(
            JoinCallRequestInfo(
                lorlaniaId = currentRoom.meetingId,
                callId = callId.orEmpty(),
                isFromShortUrl = callId != ""
            )
        )
        return flow {
            participantRepository.joinCall(joinCallRequest).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "joinCall Exception: ${it.status.name}")
                        // Raises OnUserFailedToJoinMeeting (participant limit or the error's text), then emits the failure.
                        JoinCallFlowCollector(this@JMClientNetwork, this@flow, currentRoom).emit(it)
                    }

                    is Resource.Success -> {

                        Logger.info(TAG, "joinCall success")

                        // historyId becomes empty when the server omits it. isHistoryIdGenerated
                        // is set to true either way, and recordingStart, recordingStop and
                        // postUserRoomConnectionStatus later read historyId from the room.
                        currentRoom.callId = it.data.callId
                        currentRoom.historyId = it.data.historyId.orEmpty()
                        currentRoom.participants = it.data.participants
                        currentRoom.isHistoryIdGenerated = true

                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Asks the server to change one participant's mic, addressed by their WebRTC id. Only the
     * request is sent; the room's own mute flags are not changed here.
     */
    suspend fun muteParticipantAudio(
        userWebRtcId: String,
        isMuted: Boolean,
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        // The request carries the inverse of isMuted: isMuted = true sends audio = false, and
        // isMuted = false sends audio = true.
        val micStatusRequest = MicStatusRequest(
            lorlaNiaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            participantId = userWebRtcId,
            audio = !isMuted,
        )
        // Like the other control calls, the flow emits success(true) without any response data.
        return flow {
            participantControlsRepository.muteParticipantMic(
                micStatusRequest = micStatusRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "muteParticipantAudio Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "muteParticipantMic SuccessFully")
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Asks the server to change one participant's camera, addressed by their WebRTC id. As with
     * the mic call, no room field is updated.
     */
    suspend fun muteParticipantVideo(
        userWebRtcId: String,
        isMuted: Boolean,
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        // Same inversion as the mic request: isMuted = true sends video = false.
        val cameraStatusRequest = CameraStatusRequest(
            lorlaniaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            participantId = userWebRtcId,
            video = !isMuted,
        )
        return flow {
            participantControlsRepository.muteParticipantCamera(
                cameraStatusRequest = cameraStatusRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "muteParticipantVideo Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "muteParticipantVideo Success")
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Targets the whole room, so the request names no participant, only the room's meetingId and
     * roomID.
     */
    suspend fun muteAllParticipantsAudio(
        mute: Boolean,
        allowUnMute: Boolean,
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        val allMicStatusRequest = AllMicStatusRequest(
            lorlaNiaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            audio = mute,
            isHardMute = allowUnMute
        )
        return flow {
            participantControlsRepository.muteAllParticipantsAudio(
                allMicStatusRequest = allMicStatusRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "muteAllParticipantsAudio Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "muteAllParticipantsAudio success")
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Lowers one participant's raised hand by sending a participantIds list with a single element.
     */
    suspend fun lowerParticipantHand(
        participantIdHandRaised: String,
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        val handRaiseStatusRequest = HandRaiseStatusRequest(
            lorlaNiaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            roomPin = jmCurrentRoom.meetingPin,
            participantIds = listOf(participantIdHandRaised)
        )
        return flow {
            participantControlsRepository.lowerParticipantHand(
                handRaiseStatusRequest = handRaiseStatusRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "lowerParticipantHand Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "lowerParticipantHand success")
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Lowers every raised hand at once. allHandsDown is true and both the exception list and the
     * particular-hands list are empty.
     */
    suspend fun lowerAllParticipantHand(
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        val allHandsStatusRequest = AllHandsStatusRequest(
            lorlaNiaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            roomPin = jmCurrentRoom.meetingPin,
            allHandsDown = true,
            exceptHands = emptyList(),
            particularHands = emptyList()
        )
        return flow {
            participantControlsRepository.lowerAllParticipantsRaisedHands(
                allHandsStatusRequest = allHandsStatusRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "lowerAllParticipantHand Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "lowerAllParticipantHand success")
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The default arguments report a normal connect; pass isConnected = false to report a
     * disconnect. The body is built when the method is called, not when the flow is collected. It
     * therefore captures the room's mute, hand and screen state at call time, and a mute toggled
     * between the call and the collection is not reflected.
     */
    suspend fun postUserRoomConnectionStatus(
        isConnected: Boolean = true,
        isDisconnectionTriggeredByFailure: Boolean = false,
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<Boolean>> {
        // The request's status field carries the name of the chosen ConnectionStatus.
        val status = if (isConnected) ConnectionStatus.Connected else ConnectionStatus.Disconnected
        // When the disconnect is caused by a failure, hand, mic and video state are sent as null
        // rather than the room's current values. Otherwise micStatus receives the negation of
        // isCurrentUserAudioMuted (muted audio sends false), and cameraStatus receives the negation
        // of isCurrentUserVideoMuted. The user's WebRTC id fills both participantUri and participantId,
        // and deviceType is the constant "Android".
        val participantConnectionStatusRequestBody = ParticipantConnectionStatusRequestBody(
            lorlaniaId = jmCurrentRoom.meetingId,
            roomId = jmCurrentRoom.roomID,
            roomPin = jmCurrentRoom.meetingPin,
            historyId = jmCurrentRoom.historyId,
            status = status.name,
            deviceId = jmCurrentRoom.deviceId,
            deviceType = "Android",
            participantUri = jmCurrentRoom.userWebRtcId,
            participantId = jmCurrentRoom.userWebRtcId,
            participantName = jmCurrentRoom.userDisplayName,
            isHandRaise = if (isDisconnectionTriggeredByFailure) null else jmCurrentRoom.isCurrentUserHandRaised,
            micStatus = if (isDisconnectionTriggeredByFailure) null else !jmCurrentRoom.isCurrentUserAudioMuted,
            cameraStatus = if (isDisconnectionTriggeredByFailure) null else !jmCurrentRoom.isCurrentUserVideoMuted,
            isSharingScreen = jmCurrentRoom.isCurrentUserSharingScreen,
            participantType = jmCurrentRoom.currentParticipantType
        )
        // Errors and successes are only logged and mapped; the room is not updated with the
        // result.
        return flow {
            participantRepository.updateConnectionStatusForGuestUser(
                participantConnectionStatusRequestBody
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(
                            TAG,
                            "postUserRoomConnectionStatus Exception: ${it.status.name}"
                        )
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(
                            TAG,
                            "postUserRoomConnectionStatus success"
                        )
                        emit(Result.success(true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Starts or stops the current user's screen share. startSharing picks the action text start or
     * stop, and the participant is the user's WebRTC id, which doGuestLogin stores.
     */
    suspend fun screenShare(
        startSharing: Boolean,
        currentRoom: JMCurrentRoom
    ): Flow<Result<ScreenShareResponse>> {
        val screenSharingStedTypeKey = if (startSharing) "start" else "stop"
        val screenShareRequest = ScreenShareRequest(
            action = screenSharingStedTypeKey,
            lorlaniaId = currentRoom.meetingId,
            participantUri = currentRoom.userWebRtcId
        )
        return flow {
            provideScreenShareRepository.screenShare(
                screenShareRequest = screenShareRequest
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "screenShare Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        // The response is emitted before the log line, so the collector's handling
                        // runs first.
                        emit(Result.success(it.data))
                        Logger.info(TAG, "screenShare Success")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Serialises the message with a new Gson instance into a UTF-8 JSON request body and suspends
     * until the send flow finishes. A failure is only printed, so the caller gets neither an
     * exception nor a result.
     */
    suspend fun sendChatMessage(chatMessage: SendChatMessage) {
        val body = Gson().toJson(chatMessage).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // collectLatest cancels the handling of an earlier value if a newer one arrives; both
        // handlers here are short and do not suspend.
        chatMessageRepository.sendChatMessage(body).collectLatest {
            when (it) {
                is Resource.Error -> {
                    it.throwable.printStackTrace()
                }

                is Resource.Success -> {
                }
                else -> {}
            }
        }
    }

    /**
     * Same JSON encoding as sendChatMessage, sent to the private thread of userId. Failures are
     * printed and a success is logged; nothing is returned.
     */
    suspend fun sendPrivateChatMessage(userId: String, message: SendChatMessage) {
        val body = Gson().toJson(message).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        chatMessageRepository.sendPrivateChatMessage(userId, body).collectLatest {
            when (it) {
                is Resource.Error -> {
                    it.throwable.printStackTrace()
                }

                is Resource.Success -> {
                    Logger.info(TAG, "sendPrivateChatMessage-HTTP Success")
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the repository flow untouched, so the caller sees every Resource state, including
     * non-final ones, and must handle errors itself. The response inside may be null.
     */
    suspend fun loadPrivateChatThread(
        request: PrivateChatThreadRequest
    ): Flow<out Resource<PrivateChatThreadResponse?>> {
        return chatMessageRepository.getConversation(request)
    }

    /**
     * Starts recording for the room's historyId, which joinCall stores. Before that join, or after
     * leaveMeeting clears it, the request carries an empty id.
     */
    suspend fun recordingStart(
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<ResponseBody>> {
        Logger.debug(TAG, "historyID " + jmCurrentRoom.historyId)
        val request = RecordingRequest(jmCurrentRoom.historyId)
        return flow {
            recordingRepository.recordingStart(request).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "Recording Start exception : ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "Recording Start Success")
                        // The raw ResponseBody is emitted as is; reading or closing it is up to
                        // the collector.
                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Stops recording for the same historyId that recordingStart used. The debug line logs the
     * whole request object.
     */
    suspend fun recordingStop(
        jmCurrentRoom: JMCurrentRoom
    ): Flow<Result<ResponseBody>> {
        val request = RecordingRequest(jmCurrentRoom.historyId)
        Logger.debug(TAG, "historyID $request")
        return flow {
            recordingRepository.recordingStop(request).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "Recording Stop exception : ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "Recording Stop Success")
                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Leaves the room's chat thread. It needs chatThreadId from loadChatThread, so it should run
     * before leaveMeeting clears that field.
     */
    suspend fun leaveChatThread(
        jmCurrentRoom: JMCurrentRoom
    ) {
        // Without a stored thread id, no network call is made. This happens, for example, before
        // loadChatThread succeeded or after a successful leaveMeeting.
        if (jmCurrentRoom.chatThreadId.isEmpty()) {
            Logger.error(TAG, "no ChatThread found")
            return
        }

        participantRepository.leaveChatThread(jmCurrentRoom.chatThreadId).collect {
            when (it) {
                is Resource.Error -> {
                    it.throwable.printStackTrace()
                    Logger.error(TAG, "leaveChatThread exception")
                }

                is Resource.Success -> {
                    Logger.error(TAG, "leaveChatThread Success")
                }
                else -> {}
            }
        }
    }

    /**
     * Expression-bodied: the flow is returned at once and the configuration request runs only when
     * it is collected.
     */
    suspend fun getConfigurations(
        appVersion: String
    ): Flow<Result<AppConfiguration>> = flow {
        authenticationRepository.getAppConfigurationDetails(appVersion).collect { status ->
            when (status) {
                is Resource.Error -> {
                    Logger.error(TAG, "Get Configuration Exception: ${status.status.name}")
                    status.throwable.printStackTrace()
                    emit(Result.failure(status.throwable))
                }

                is Resource.Success -> {
                    Logger.info(TAG, "Get Configuration Success")
                    // The socket URL changes only when the response has both meetConfig and
                    // defaultWsUrl; otherwise the current URL stays. The change happens before
                    // success is emitted, so code that reacts to the success runs after it.
                    status.data.meetConfig?.defaultWsUrl?.let {
                        Logger.debug(TAG, "defaultWsUrl-->$it")
                        CoreApplication.coreSocketModule.setSocketUrl(it)
                    }
                    emit(Result.success(status.data))
                }

                else -> {
                    // Loading and the other states are passed over, as GetConfigurationsCollector
                    // does, so the join goes on once the configuration arrives.
                }
            }
        }
    }

    /**
     * Looks the room up by pin and either lets the user straight in or puts them in the waiting
     * room. A count above zero gives one success. A count of zero, or a missing count, marks
     * waiting, raises USER_IN_WAITING_QUEUE, emits a failure with the text waiting, then keeps
     * this flow open while checkForWaitingRoom polls and re-emits the poll's outcome. A collector
     * must not stop at that first failure.
     */
    suspend fun getRoomDetails(
        request: CreateRoomRequestWithPin,
        deviceId: String,
        currentRoom: JMCurrentRoom
    ): Flow<Result<RoomDetailsWithPinResponse>> {
        return flow {
            participantRepository.getRoomDetails(deviceId, request, true).collect { status ->
                when (status) {
                    is Resource.Error -> {
                        Logger.error(
                            TAG,
                            "Get Room Details exception: ${status.status.name} ${status.message}"
                        )
                        status.throwable.printStackTrace()
                        // Raises OnUserFailedToJoinMeeting with the error's kind, then emits the failure.
                        RoomDetailsFlowCollector(this@JMClientNetwork, this@flow, currentRoom, deviceId, request).emit(status)
                    }

                    is Resource.Success -> {
                        // A success without roomDetailsWithPin ends as a failure that carries the
                        // Resource message, or the text null if there is none, and skips the rest
                        // of this branch.
                        val roomDetailsResponse = status.data
                        status.data?.roomDetailsWithPin?.isGuestAllowed = true
                        if (roomDetailsResponse?.roomDetailsWithPin == null) {
                            Logger.error(TAG, "missing response value of data")
                            Logger.error(TAG, "missing meetingPin value of data")
                            Logger.error(TAG, "missing roomId value of data")
                            Logger.error(TAG, "missing isGuestAllowed value of data")
                            emit(Result.failure(Throwable(status.message ?: "null")))
                            return@collect
                        }
                        // The response's meetingId is overwritten with the request's extension.
                        // The room takes its pin, room id and guest flag from the response, with a
                        // null pin or id stored as an empty string.
                        status.data?.roomDetailsWithPin?.apply {
                            meetingId = request.extension
                            currentRoom.meetingPin = roomDetailsResponse.roomDetailsWithPin?.roomPin.orEmpty()
                            currentRoom.roomID = roomDetailsResponse.roomDetailsWithPin?.roomId.orEmpty()
                            currentRoom.isGuestAllowed = roomDetailsResponse.roomDetailsWithPin?.isGuestAllowed
                        }


                        // A missing count counts as 0. For example, a count of 3 emits success at
                        // once, while 0 or null takes the waiting path below.
                        val count = status.data?.roomDetailsWithPin?.count ?: 0
                        if (count > 0) {
                            emit(Result.success(roomDetailsResponse))
                            return@collect
                        }

                        // Set before the waiting event and the failure emit, so a collector
                        // handling the waiting failure already sees the started state.
                        currentRoom.isWaitingStarted = WaitingState.STARTED
                        // The waiting room's id, which the stop-waiting request names.
                        currentRoom.waitingRoomId = roomDetailsResponse.waitingRoomId ?: ""
                        // The waiting room's screen shows while the user waits, and goes once the
                        // host admits.
                        jmClientEvent.invokeEvent(OnWaitingRoomEvents(WaitingRoomEvent(WaitingRoomEventType.USER_IN_WAITING_QUEUE)))
                        emit(Result.failure(Throwable("waiting")))

                        // This collect suspends inside the outer collect, so the getRoomDetails
                        // flow stays active for as long as the poll loop runs.
                        checkForWaitingRoom(deviceId, request, currentRoom)
                            .collect {
                                if (it.isSuccess) {
                                    // Only a successful poll stops waiting here and raises
                                    // HOST_ACCEPTED_USER. The admitted room details are then
                                    // emitted to the caller.
                                    currentRoom.isWaitingStarted =
                                        WaitingState.STOPPED
                                    jmClientEvent.invokeEvent(OnWaitingRoomEvents(WaitingRoomEvent(WaitingRoomEventType.HOST_ACCEPTED_USER)))
                                    emit(it)
                                } else {
                                    // A failed poll is logged and passed on unchanged, without
                                    // changing isWaitingStarted here.
                                    Logger.error(
                                        TAG,
                                        "checkForWaitingRoom Exception: ${it.exceptionOrNull()?.message}"
                                    )
                                    emit(it)
                                }
                            }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Internal, so code in the same module can poll directly. Like the other methods, it returns a
     * cold flow that starts polling only when collected.
     */
    internal suspend fun checkForWaitingRoom(
        deviceId: String,
        createRoomRequestWithPin: CreateRoomRequestWithPin,
        currentRoom: JMCurrentRoom
    ): Flow<Result<RoomDetailsWithPinResponse>> = flow {
        // Polls room details every 2.5 s until one of two exits. If the response has no pin or no
        // data, it emits a failure and marks the user as not joined. If count rises above zero, it
        // emits success. An error response ends the wait unless it is 464 (still waiting). There is no attempt
        // limit, so while the room keeps reporting count 0 with a pin, the loop runs until the
        // collecting coroutine is cancelled.
        var isStoppedWaitingCalled = false
        // The flag is tested only at the top of the loop, after the delay. A pass that decides to
        // stop therefore still waits another 2.5 s before the flow completes.
        while (!isStoppedWaitingCalled) {
            participantRepository.getRoomDetails(deviceId, createRoomRequestWithPin, false)
                .collect { status ->
                    when (status) {
                        is Resource.Error -> {
                            Logger.error(
                                TAG,
                                "checkForWaitingRoom exception: ${status.status.name}"
                            )
                            // The first commit's CheckForWaitingRoomCollector: any refusal but 464 (still
                            // waiting) raises WAITING_ROOM_ERROR with the server's text and ends the wait.
                            val exitWaitingRoom = kotlin.jvm.internal.Ref.BooleanRef()
                            // The collector reports through the BooleanRef whether to leave the
                            // loop. Its element starts false, so polling goes on unless the
                            // collector sets it.
                            CheckForWaitingRoomCollector<Unit>(this@JMClientNetwork, currentRoom, this@flow, exitWaitingRoom).emit(status)
                            isStoppedWaitingCalled = exitWaitingRoom.element
                        }

                        is Resource.Success -> {
                            val roomDetailsResponse = status.data
                            val meetingPin = roomDetailsResponse?.roomDetailsWithPin?.roomPin
                            val count = roomDetailsResponse?.roomDetailsWithPin?.count ?: 0

                            // Tested before count, so a response with count 1 but no pin still
                            // ends the wait as a failure rather than a success.
                            if (meetingPin.isNullOrEmpty() || roomDetailsResponse?.roomDetailsWithPin == null) {
                                currentRoom.isWaitingStarted = WaitingState.STOPPED
                                currentRoom.hasUserAlreadyJoined = false
                                isStoppedWaitingCalled = true
                                Logger.info(TAG, "waiting->STOPPED called 1")
                                emit(Result.failure(Exception()))
                                return@collect
                            }

                            // A pin with a count of 0 falls through without emitting anything, and
                            // the loop polls again.
                            if (count > 0) {
                                isStoppedWaitingCalled = true
                                emit(Result.success(roomDetailsResponse))//if waiting stopped by host
                                Logger.info(TAG, "waiting->STOPPED By Host")
                                return@collect
                            }
                        }

                        else -> {}
                    }
                }
            delay(2500)
            //call again if waiting after 2.5 seconds
        }
    }

    /**
     * Tells the server the user stops waiting. It does not end a running checkForWaitingRoom loop,
     * which stops only through its own exits or cancellation of its collector.
     */
    suspend fun stopWaiting(
        roomId: String,
        lorlaNiaRoomId: String
    ): Flow<Result<ResponseBody>> {
        // The constructor takes lorlaNiaRoomId first, the reverse of this method's parameter order.
        val waitingStopRoomRequest = WaitingStopRoomRequest(lorlaNiaRoomId, roomId)
        // On success, the raw ResponseBody is emitted as is.
        return flow {
            participantRepository.stopWaiting(waitingStopRoomRequest).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.error(TAG, "stopWaiting Exception: ${it.status.name}")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        Logger.info(TAG, "stopWaiting success")
                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches the whiteboard state for a meeting id. Unlike most methods here, errors are emitted
     * without being logged.
     */
    suspend fun getWhiteboardParticipant(lorlaNiaID: String): Flow<Result<WhiteboardModel>> {
        return flow {
            provideScreenShareRepository.getWhiteboardParticipant(lorlaNiaID).collect {
                when (it) {
                    is Resource.Error -> {
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The three ids are forwarded positionally in the order lorlaNiaID, participantUri, historyId.
     */
    suspend fun startWhiteboardShare(
        lorlaNiaID: String,
        participantUri: String,
        historyId: String
    ): Flow<Result<WhiteboardModel>> {
        return flow {
            provideScreenShareRepository.startWhiteBoardSharing(
                lorlaNiaID,
                participantUri,
                historyId
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.debug(TAG, "Failed to start Whiteboard")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sends the caller's ScreenShareRequest through the same endpoint that screenShare uses, so
     * the caller's request decides the action, for example stop.
     */
    suspend fun stopWhiteboardShare(request: ScreenShareRequest): Flow<Result<ScreenShareResponse>> {
        return flow {
            provideScreenShareRepository.screenShare(request).collect {
                when (it) {
                    is Resource.Error -> {
                        Logger.debug(TAG, "Failed to stop Whiteboard")
                        emit(Result.failure(it.throwable))
                    }

                    is Resource.Success -> {
                        emit(Result.success(it.data))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Live-stream methods are plain functions, not suspend, because they only build a cold flow.
     * The request runs when the flow is collected.
     */
    fun createLiveStream(createLiveStreamRequest: CreateLiveStreamRequest): Flow<Result<StreamResponse>> {
        return flow {
            liveStreamingRepository.createLiveStream(createLiveStreamRequest)
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(TAG, "creating Live Stream Exception: ${it.status.name}")
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "creating Live Stream success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Emits the whole list of streams as one value. The list passes through without filtering or
     * copying.
     */
    fun getLiveStream(): Flow<Result<ArrayList<StreamResponse>>> {
        return flow {
            liveStreamingRepository.getLiveStreams()
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(
                                TAG,
                                "Error fetching Live Stream Information Exception: ${it.status.name}"
                            )
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "fetching Live Stream List success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Updates the stream named by liveStreamId with the same request type that createLiveStream
     * uses.
     */
    fun updateLiveStream(
        liveStreamId: String,
        createLiveStreamRequest: CreateLiveStreamRequest
    ): Flow<Result<StreamResponse>> {
        return flow {
            liveStreamingRepository.updateLiveStream(liveStreamId, createLiveStreamRequest)
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(
                                TAG,
                                "Error updating Live Stream Information Exception: ${it.status.name}"
                            )
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "updating Live Stream Information success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Deletes the stream by id. On success, the raw response body is emitted as is.
     */
    fun deleteLiveStream(liveStreamId: String): Flow<Result<ResponseBody>> {
        return flow {
            liveStreamingRepository.deleteLiveStream(liveStreamId)
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(
                                TAG,
                                "Error deleting Live Stream Information Exception: ${it.status.name}"
                            )
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "deleting Live Stream Information success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Starts streaming the meeting for the given stream type, and emits the server's start
     * response on success.
     */
    fun startLiveStream(
        liveStreamType: String,
        meetingId: String
    ): Flow<Result<LiveStreamingStartResponse>> {
        return flow {
            liveStreamingRepository.startLiveStream(liveStreamType, meetingId)
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(
                                TAG,
                                "Error starting Live Stream Information Exception: ${it.status.name}"
                            )
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "starting Live Stream Information success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Stops the stream started by startLiveStream with the same type and meeting id.
     */
    fun stopLiveStream(
        liveStreamType: String,
        meetingId: String
    ): Flow<Result<ResponseBody>> {
        return flow {
            liveStreamingRepository.stopLiveStream(liveStreamType, meetingId)
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(
                                TAG,
                                "Error stopping Live Stream Information Exception: ${it.status.name}"
                            )
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "stopping Live Stream Information success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * The arguments are forwarded in the order meetingId, request, liveStreamType, which differs
     * from this method's parameter order.
     */
    fun enableLiveStream(
        meetingId: String,
        enableLiveStreamRequest: EnableLiveStreamRequest,
        liveStreamType: String
    ): Flow<Result<ResponseBody>> {
        return flow {
            liveStreamingRepository.enableLiveStream(meetingId, enableLiveStreamRequest, liveStreamType)
                .collect {
                    when (it) {
                        is Resource.Error -> {
                            Logger.info(
                                TAG,
                                "Error enabling Live Stream Information Exception: ${it.status.name}"
                            )
                            emit(Result.failure(it.throwable))
                        }

                        is Resource.Success -> {
                            Logger.info(TAG, "enabling Live Stream Information success")
                            emit(Result.success(it.data))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Used as the tag in every log line this class writes.
     */
    companion object {
        const val TAG = "JMClientNetwork"
    }
}
