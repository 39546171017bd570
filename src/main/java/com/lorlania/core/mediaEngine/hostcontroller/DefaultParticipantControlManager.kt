/*
 * Carries out host-side meeting controls for one room. Server-backed actions (co-host changes,
 * participant type, muting all cameras, lock and unlock, removal) go through
 * ParticipantControlsRepository, and each change is announced to other participants as a
 * chat-style control message. Every announcement is built by sendChannelMessage and routed by the
 * engine given to setEngine: the AGORA path uses MessageService, and the JMMEDIA path uses
 * MediaController. setEngine must run before any sending method, because both engine fields are
 * lateinit. The methods returning Flow<Result<Boolean>> are cold, so no request is made until the
 * flow is collected, and their announcement follows only a Success.
 */
package com.lorlania.core.mediaEngine.hostcontroller

import com.lorlania.core.log.Logger
import com.lorlania.core.main.JMCurrentRoom
import com.lorlania.core.main.MediaEngine
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.conference.message.MessageService
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.conference.model.JMRtmMessage
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessageModelKt.mapToConferenceMessage
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsRepository
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllCameraStatusRequest
import com.lorlania.core.shareevent.SharedEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import okhttp3.internal.immutableListOf

/**
 * Takes the repository, message service and shared event flow at construction; the engine and its
 * controller arrive later through setEngine.
 */
internal class DefaultParticipantControlManager(
    private val participantControlsRepository: ParticipantControlsRepository,
    private val messageService: MessageService,
    private val channelMessageSharedFlowEvent: SharedEventFlow<ConferenceMessageShareEvent>
) : ParticipantControlManager {

    /**
     * Read by sendChannelMessage and sendMessage; reading it before setEngine throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMediaEngine: MediaEngine
    /**
     * Used only on the JMMEDIA path.
     */
    private lateinit var mMediaController: MediaController
    /**
     * Logs the failure and returns its message; every caller here ignores the return value, so
     * those failures are only logged.
     */
    private fun parseErrorMessage(e: Throwable): String? {
        Logger.error(TAG, "Failure $e")
        return e.message
    }

    /**
     * Builds one ConferenceMessage from the room's identity fields and the optional target user,
     * then sends it through the active engine. isPublic picks both the type string and the send
     * route. A null user gives an empty target and display name, which the untargeted public
     * notices rely on. useUid false puts userId into the message body, but the JMMEDIA peer send
     * still addresses uid.
     */
    private fun sendChannelMessage(
        user: JMMeetingUser? = null,
        room: JMCurrentRoom,
        text: String,
        isPublic: Boolean,
        extraData: String? = null,
        useUid: Boolean = true
    ) {
        val type = if (isPublic) "PublicChat" else "PrivateChat"
        val webRtcId = room.userWebRtcId
        val userDisplayName = room.userDisplayName
        val guestId = room.guestUserId
        val guestUserId = room.guestUserId
        // The target is addressed either by its uid or by its user id
        val targetUri = if (useUid) user?.uid ?: "" else user?.userId ?: ""
        val message = mapToConferenceMessage(
            JMRtmMessage(
                type = type,
                text = text,
                userWebRtcId = webRtcId,
                userId = userDisplayName,
                userIdFromRTC = guestId,
                targetParticipantUri = targetUri,
                displayName = user?.displayName ?: "",
                guestUserId = guestUserId,
                extraData = extraData,
                screenShareUid = room.screenShareAgoraUid
            )
        )
        // Engines other than AGORA and JMMEDIA fall to the else branch, so nothing is sent and no
        // error is raised.
        when (mMediaEngine) {
            MediaEngine.AGORA -> {
                if (isPublic) messageService.sendChannelMessage(message)
                else messageService.sendPrivateMessage(message)
            }

            MediaEngine.JMMEDIA -> {
                if (isPublic) mMediaController.broadcastMessage(
                    message.toJsonString(),
                    room.userWebRtcId
                )
                else user?.uid?.let { uid ->
                    mMediaController.broadcastMessageToPeer(
                        message.toJsonString(),
                        room.userWebRtcId,
                        uid
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Exactly one of the two lists holds the user's userId; for example, isCoHost true gives
     * coHostsAdded=[userId] and coHostsRemoved=[]. The request is built at once, but the server
     * call runs only when the returned flow is collected.
     */
    override suspend fun addRemoveCoHost(
        user: JMMeetingUser,
        room: JMCurrentRoom,
        isCoHost: Boolean,
    ): Flow<Result<Boolean>> {
        val request = if (isCoHost) {
            AddRemoveCoHostStatusRequest(
                lorlaNiaId = room.meetingId,
                roomId = room.roomID,
                roomPin = room.meetingPin,
                coHostsAdded = listOf(user.userId),
                coHostsRemoved = emptyList()
            )
        } else {
            AddRemoveCoHostStatusRequest(
                lorlaNiaId = room.meetingId,
                roomId = room.roomID,
                roomPin = room.meetingPin,
                coHostsAdded = emptyList(),
                coHostsRemoved = listOf(user.userId)
            )
        }
        return flow {
            participantControlsRepository.addRemoveCoHost(addRemoveCoHostStatusRequest = request)
                .collect {
                    // Loading and FetchCompleted emit nothing, so the collector receives values
                    // only for Error and Success.
                    when (it) {
                        is Resource.Loading -> {}
                        is Resource.FetchCompleted -> {}
                        is Resource.Error -> {
                            Logger.debug(TAG, it.error.message)
                            emit(Result.failure(it.error))
                        }

                        is Resource.Success -> {
                            // The success value is emitted before the notice, so the notice goes
                            // out only after the collector has handled that value and this flow
                            // resumes.
                            emit(Result.success(true))
                            if (isCoHost)
                                // useUid false puts user.userId in targetParticipantUri, the same
                                // id the request used.
                                sendChannelMessage(
                                    user,
                                    room,
                                    "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_GRANT",
                                    true,
                                    useUid = false
                                )
                            else
                                sendChannelMessage(
                                    user,
                                    room,
                                    "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_REVOKE",
                                    true,
                                    useUid = false
                                )
                        }
                    }
                }
        }
    }

    /**
     * The user is told privately before the server is called, so the message goes out even if the
     * server call then fails. Server errors are only logged, and the function returns once the
     * repository flow completes.
     */
    override suspend fun onParticipantTypeChanged(
        user: JMMeetingUser,
        room: JMCurrentRoom,
        downgrade: Boolean,
    ) {
        if (downgrade) {
            sendChannelMessage(
                user,
                room,
                "HOSTSTASDDAHJDKDMNASBMADASHW@DOWNGRADE_PARTICIPANT",
                false
            )
        } else {
            sendChannelMessage(
                user,
                room,
                "HOSTSTASDDAHJDKDMNASBMADASHWE@UPGRADE_AUDIENCE",
                false
            )
        }
        // A downgrade maps to "audience"; an upgrade maps to "speaker".
        val type = when (downgrade) {
            true -> "audience"
            false -> "speaker"
        }
        // Unlike the co-host request, this call sends the user's uid rather than userId.
        participantControlsRepository.notifyParticipantTypeChanged(
            meetingId = room.meetingId,
            identity = room.roomID,
            pin = room.meetingPin,
            userIds = immutableListOf(user.uid),
            type = type,
        ).collect {
            when (it) {
                is Resource.Error -> {
                    parseErrorMessage(it.error)
                }

                is Resource.Loading -> {}

                is Resource.FetchCompleted -> {}
                is Resource.Success -> {}
            }
        }
    }

    /**
     * Forwards an already built message, routed by its type string. Any other type, or any engine
     * other than JMMEDIA and AGORA, sends nothing.
     */
    override fun sendMessage(conferenceMessage: ConferenceMessage, jmCurrentRoom: JMCurrentRoom) {
        when (conferenceMessage.type) {
            "PublicChat" -> {
                if (mMediaEngine == MediaEngine.JMMEDIA) {
                    mMediaController.broadcastMessage(
                        conferenceMessage.toJsonString(),
                        jmCurrentRoom.userWebRtcId
                    )
                } else if (mMediaEngine == MediaEngine.AGORA) {
                    messageService.sendChannelMessage(conferenceMessage)
                }
            }

            "PrivateChat" -> {
                if (mMediaEngine == MediaEngine.JMMEDIA) {
                    // On JMMEDIA a private message without targetParticipantUri is dropped, while
                    // the AGORA path passes such a message on unchanged.
                    val targetParticipantUri = conferenceMessage.targetParticipantUri ?: return
                    mMediaController.broadcastMessageToPeer(
                        conferenceMessage.toJsonString(),
                        jmCurrentRoom.userWebRtcId,
                        targetParticipantUri
                    )
                } else if (mMediaEngine == MediaEngine.AGORA) {
                    messageService.sendPrivateMessage(conferenceMessage)
                }
            }
        }
    }

    /**
     * Must run before any send method; calling it again switches the engine for all later sends.
     */
    override fun setEngine(sdkMediaEngine: MediaEngine, mediaController: MediaController) {
        mMediaEngine = sdkMediaEngine
        mMediaController = mediaController
    }

    /**
     * Exposes the events of the injected SharedEventFlow; nothing in this class emits to it.
     */
    override fun channelMessageSharedFlowEventCollector(): SharedFlow<ConferenceMessageShareEvent> {
        return channelMessageSharedFlowEvent.events
    }

    /**
     * Passes straight through to MessageService, the route that AGORA sends use.
     */
    override fun configureRtmKit(appId: String, token: String, userId: String, channelId: String) {
        messageService.configureRtmKit(appId, token, userId, channelId)
    }

    /**
     * Private message addressed by the user's uid.
     */
    override fun declineCameraRequestMessage(
        jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom
    ) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE",
            false
        )
    }

    /**
     * Same private route as the camera decline, with a different text.
     */
    override fun declineMicRequestMessage(
        jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom
    ) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE",
            false
        )
    }

    /**
     * Public with no target user, so the target and display name go out empty.
     */
    override fun hostEndMeetingForAll(jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            "QWEJKQKWEBKJCBXFCJDFKJSDSFDSFDSFDSFDS@ENDCALL",
            true
        )
    }

    /**
     * Delegates only to MessageService and leaves the engine fields as they were set.
     */
    override fun leaveAndLogout() {
        messageService.leaveAndLogout()
    }

    /**
     * Runs on Dispatchers.IO. isMuted fills the request's video field and isHardMute is passed
     * through unchanged. Failures are only logged, and the function returns Unit in every case.
     */
    override suspend fun muteAllParticipantsVideo(
        isMuted: Boolean, isHardMute: Boolean, room: JMCurrentRoom
    ) = withContext(Dispatchers.IO) {
        val allCameraStatusRequest = AllCameraStatusRequest(
            lorlaNiaId = room.meetingId,
            roomId = room.roomID,
            isHardMute = isHardMute,
            video = isMuted
        )
        participantControlsRepository.softHardMuteUnMuteAllParticipantCamera(
            allCameraStatusRequest = allCameraStatusRequest
        ).collect {
            when (it) {
                is Resource.Error -> {
                    parseErrorMessage(it.error)
                }

                is Resource.Loading -> {}

                is Resource.FetchCompleted -> {}
                is Resource.Success -> {}
            }
        }
    }

    /**
     * Public, yet the user is still filled in as target and display name.
     */
    override fun onHostStartRecording(jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@START",
            true
        )
    }

    /**
     * Sends the whiteboard start text publicly.
     */
    override fun onHostStartScreenShare(
        jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom
    ) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "WHHEGUYGTUYGJHGBMABJIHJKJANRD@START_WHITEBOARD",
            true
        )
    }

    /**
     * Private, unlike the other stop notices here, so only this user's uid is addressed.
     */
    override fun onHostStopParticipantScreenShare(
        jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom
    ) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "KJHEGUYGTUYGJHGBMABJIHJKJANMB@STOP_SHARE",
            false
        )
    }

    override fun onHostStopRecording(jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STOP",
            true
        )
    }

    /**
     * Sends the same text as sendWhiteBoardStopped, and both go out publicly.
     */
    override fun onHostStopScreenShare(jmMeetingUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            jmMeetingUser,
            jmCurrentRoom,
            "WHHEGUYGTUYGJHGBMABJIHJKJANRD@STOP_WHITEBOARD",
            true
        )
    }

    /**
     * The server call uses only isLockMeeting, historyId and roomID. On Success a public notice
     * with no target follows, carrying the lock or unlock text chosen by isLockMeeting.
     */
    override suspend fun onLockUnlockMeeting(
        isLockMeeting: Boolean, room: JMCurrentRoom, historyId: String
    ): Flow<Result<Boolean>> {
        return flow {
            participantControlsRepository.lockUnlockMeeting(
                isLockMeeting, historyId, room.roomID
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        // Failures are emitted here but not logged.
                        emit(Result.failure(it.error))
                    }

                    is Resource.Loading -> {}

                    is Resource.FetchCompleted -> {}
                    is Resource.Success -> {
                        emit(Result.success(true))
                        val message = if (isLockMeeting) {
                            "ASFSDFASIJOIIKIJINBNMBLESIFJDBHHJRBMBNXXZC@LOCK"
                        } else {
                            "POIYGNSGJLEGTBSKDBPEBHFTEKSSALND@UNLOCK"
                        }
                        sendChannelMessage(
                            null, room, message, true
                        )
                    }
                }
            }
        }
    }

    /**
     * The server request names the user by uid. On Error the failure is emitted and then logged;
     * on Success the result is emitted and then a private notice goes to the removed user.
     */
    override suspend fun removeParticipant(
        user: JMMeetingUser,
        room: JMCurrentRoom,
    ): Flow<Result<Boolean>> {
        return flow {
            participantControlsRepository.removeParticipant(
                meetingId = room.meetingId, userId = user.uid
            ).collect {
                when (it) {
                    is Resource.Error -> {
                        emit(Result.failure(it.error))
                        parseErrorMessage(it.error)
                    }

                    is Resource.Loading -> {}

                    is Resource.FetchCompleted -> {}
                    is Resource.Success -> {
                        emit(Result.success(true))
                        sendChannelMessage(
                            user,
                            room,
                            "BODSRTTOERJJDFBNDJKSFBNDFMNSDBBGNBRYERQW@END",
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the same grant or revoke text as addRemoveCoHost, but privately by uid and with no
     * server call.
     */
    override fun sendAddOrRemoveParticipantRtmMessage(
        remoteUser: JMMeetingUser,
        jmCurrentRoom: JMCurrentRoom,
        coHost: Boolean,
    ) {
        sendChannelMessage(
            remoteUser,
            jmCurrentRoom,
            if (coHost) "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_GRANT"
            else "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_REVOKE",
            false
        )

    }

    /**
     * reactionType travels as the fifth positional argument, extraData; there is no target user.
     */
    override fun sendChatEmojiReaction(reactionType: String, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            "PEERVGHSVXHSGVGPQRJHBSOUYSDQ@REACTION_SHARE",
            true,
            reactionType
        )
    }

    /**
     * The lowered case sends the same text as sendLowerParticipantHandRtmMessage, but publicly and
     * with no target.
     */
    override fun sendHandRaiseRtmMessage(raised: Boolean, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            if (raised) "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE"
            else "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND",
            true
        )
    }

    /**
     * Public with no target; muted selects the hard-mute text, otherwise the unmute text is sent.
     */
    override fun sendHardMuteRtmMessage(muted: Boolean, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            if (muted) "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE"
            else "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE",
            true
        )
    }

    /**
     * One public notice with no target covers every participant.
     */
    override fun sendLowerAllHandsRtmMessage(jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS",
            true
        )
    }

    /**
     * Private to the given user by uid.
     */
    override fun sendLowerParticipantHandRtmMessage(
        remoteUser: JMMeetingUser,
        jmCurrentRoom: JMCurrentRoom,
    ) {
        sendChannelMessage(
            remoteUser,
            jmCurrentRoom,
            "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND",
            false
        )
    }

    /**
     * Private by uid; isMute true sends the STOP text and false sends the START text.
     */
    override fun sendMuteParticipantsAudioRtmMessage(
        remoteUser: JMMeetingUser,
        isMute: Boolean,
        jmCurrentRoom: JMCurrentRoom,
    ) {
        sendChannelMessage(
            remoteUser,
            jmCurrentRoom,
            if (isMute) "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP"
            else "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START",
            false
        )
    }

    /**
     * Same pattern as the audio variant, with its own text pair.
     */
    override fun sendMuteParticipantsVideoRtmMessage(
        remoteUser: JMMeetingUser,
        isMute: Boolean,
        jmCurrentRoom: JMCurrentRoom,
    ) {
        sendChannelMessage(
            remoteUser,
            jmCurrentRoom,
            if (isMute) "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP"
            else "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START",
            false
        )
    }

    /**
     * Public with no target user.
     */
    override fun sendScreenShareStarted(jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            "KJHEGUYGTUYGJHGBMABJIHJKJANMB@START_SHARE",
            true
        )
    }

    /**
     * Public with no target; mute true sends the STOP text.
     */
    override fun sendSoftMuteRtmMessage(mute: Boolean, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            null,
            jmCurrentRoom,
            if (mute) "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@STOP"
            else "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@START",
            true
        )
    }

    /**
     * Goes out publicly even though a remote user is passed; that user only fills the target and
     * display name.
     */
    override fun sendWhiteBoardStopped(remoteUser: JMMeetingUser, jmCurrentRoom: JMCurrentRoom) {
        sendChannelMessage(
            remoteUser,
            jmCurrentRoom,
            "WHHEGUYGTUYGJHGBMABJIHJKJANRD@STOP_WHITEBOARD",
            true
        )
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        private const val TAG = "DefaultParticipantControlManager"
    }
}
