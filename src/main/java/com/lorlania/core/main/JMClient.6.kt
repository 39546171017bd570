package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnCoHostStatusUpdate
import com.lorlania.core.main.event.OnParticipantRefresh
import com.lorlania.core.main.event.OnRemoteUserJoinMeeting
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.conference.message.event.CoHostStateUpdated
import com.lorlania.core.mediaEngine.conference.message.event.HostChangedParticipantAudienceStatus
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.shareevent.SharedEventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class JMClient {
    private var currentRoom: JMCurrentRoom = JMCurrentRoom()

    private val jmClientNetwork: JMClientNetwork = JMClientNetwork()
    private val state = MutableStateFlow(ChatScreenState())
    private lateinit var screenShareManager: ScreenShareManager
    private val mediaController: MediaController = MediaController()
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    val jmClientEvent: SharedEventFlow<JmClientEvent> = SharedEventFlow()

    private suspend fun sendOnRemoteUserJoin(uid: Int) {
        // A uid with no matching participant ends here, so no video setup and no join event.
        val participant = currentRoom.getParticipantById(uid.toString()) ?: return
        participant.rendererView?.let {
            // The last argument is true only when the participant has no display name.
            mediaController.setupRemoteVideo(it, participant.uid, participant.displayName.isEmpty())
        }
        jmClientEvent.invokeEvent(OnRemoteUserJoinMeeting(currentRoom.getJMMeeting(), participant))
    }

    private fun showPrivateChatList() {
        // Only messages from the current chat thread are kept. The same display list object is
        // cleared and refilled, so holders of that list see the change.
        val list = state.value.mainMessageList.filter { it.conversationId == currentRoomChatThreadId }
        state.value.displayChatList.clear()
        state.value.displayChatList.addAll(list)
    }

    private fun showRecevicedChatMessage(message: ChatMessage) {
        // With no thread selected, only messages for the room's own chat thread are shown.
        // Otherwise the message must belong to the selected thread.
        if ((currentRoomChatThreadId.isBlank() &&
                message.conversationId == currentRoom?.chatThreadId) ||
            (currentRoomChatThreadId == message.conversationId)
        ) {
            // Inserting at index 0 keeps the newest message first.
            state.value.displayChatList.add(0, message)
        }
    }

    private fun startJoinChannelScreenShare(token: Any) {
        // The channel, token and uid all come from the current room's screen-share fields.
        screenShareManager.joinChannel(
            channelId = currentRoom.roomID,
            token = currentRoom.screenShareAgoraToken,
            screenShareAgoraUid = currentRoom.screenShareAgoraUid,
        )
    }

    private suspend fun startLiveStream(link: String, meeting: String): Boolean {
        // Only the last emitted result counts. A flow that emits nothing leaves this false.
        var result = false
        jmClientNetwork.startLiveStream(meetingId = meeting, link = link).collect {
            when (it) {
                is JMResult.Success -> {
                    result = true
                }
                is JMResult.Exception -> {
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
    private suspend fun startMeetingJoinProcess(callback: (Unit) -> Unit) {
        // An engine value matching neither branch never invokes the callback.
        if (currentRoom.mediaEngine == MediaEngine.AGORA.value) {
            jmClientNetwork
                .postUserRoomConnectionStatus(currentRoom = currentRoom)
                .collect { callback.invoke(Unit) }
        } else if (currentRoom.mediaEngine == MediaEngine.JMMEDIA.value) {
            jmClientNetwork.getRoomConnectionStatus(currentRoom)
                .collect {
                    when (it) {
                        is JMResult.Success -> {
                            callback.invoke(Unit)
                        }

                        else -> {
                            // Failures also invoke the callback, so joining goes on whatever the
                            // status call returns.
                            callback.invoke(Unit)
                        }
                    }
                }
        }
    }

    private suspend fun updateCoHostState(participantState: CoHostStateUpdated) {
        // A null target id or an unknown participant changes nothing and sends no event.
        participantState.targetParticipantUserId?.let { id ->
            currentRoom.getParticipantById(id)?.let {
                it.coHost = participantState.isCoHost
                currentRoom.updateParticipant(it)
                jmClientEvent.invokeEvent(
                    OnCoHostStatusUpdate(
                        currentRoom = currentRoom.getJMMeeting(),
                        targetParticipant = it,
                        hostName = participantState.hostName,
                    ),
                )
            }
        }
    }

    private suspend fun updateParticipantAudienceStatus(
        status: HostChangedParticipantAudienceStatus,
    ) {
        status.targetParticipantUri?.let { uri ->
            currentRoom.getParticipantById(uri)?.let {
                // The client role is switched before the participant's type is stored and the
                // speaker-mode hooks run.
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
                updateParticipantType(it, isAudience = !status.isBroadcaster)
                jmClientEvent.invokeEvent(
                    OnParticipantRefresh(currentRoom = currentRoom.getJMMeeting()),
                )
            }
        }
    }

    private fun updateParticipantAudioStatus(participantUri: String, muted: Boolean) {
        currentRoom.getParticipantById(participantUri)?.also { targetParticipant ->
            targetParticipant.audioMuted = muted
            currentRoom.updateParticipant(targetParticipant)
        }
    }

    private fun updateParticipantVideoStatus(participantUri: String, muted: Boolean) {
        currentRoom.getParticipantById(participantUri)?.also { targetParticipant ->
            targetParticipant.videoMuted = muted
            currentRoom.updateParticipant(targetParticipant)
        }
    }

    private suspend fun updateParticipantType(participant: JMMeetingUser, isAudience: Boolean) {
        // The type is captured before the status post, because the post may run with a changed
        // local type.
        val userData = participant.participantType
        // The local participant's type is taken before the post and compared with the captured
        // type on success.
        currentRoom.currentParticipantType = currentRoom.getLocalParticipant().participantType
        jmClientNetwork.postUserRoomConnectionStatus(true, false, currentRoom)
            .collect {
                when (it) {
                    is JMResult.Success -> {
                        // A mismatch puts the captured type back on the participant and sends a
                        // refresh. A failed post changes nothing.
                        if (currentRoom.currentParticipantType != userData) {
                            participant.participantType = userData
                            currentRoom.updateParticipant(participant)
                            jmClientEvent.invokeEvent(
                                OnParticipantRefresh(currentRoom = currentRoom.getJMMeeting()),
                            )
                        }
                    }
                    else -> {}
                }
            }
    }

    private suspend fun sendJMOnRemoteUserJoin(key: String) {
        Logger.info("JMClient", "sendJMOnRemoteUserJoin()")
        currentRoom.getParticipantById(key)?.also { it1 ->
            it1.rendererView?.let {
                // Unlike the uid-based join, this always passes false for the last argument.
                mediaController.setupRemoteVideo(it, it1.uid, false)
            }
            // Waits two seconds, then checks the room's connection status for the new participant.
            coroutineScope.launch {
                // The delay runs in the class's IO scope, so the caller returns at once. The join
                // event is sent only on a successful status.
                delay(2000)
                jmClientNetwork.getRoomConnectionStatus(currentRoom)
                    .collectLatest { data ->
                        when (data) {
                            is JMResult.Success -> {
                                jmClientEvent.invokeEvent(
                                    OnRemoteUserJoinMeeting(currentRoom.getJMMeeting(), it1),
                                )
                            }
                            else -> {}
                        }
                    }
            }
        }
    }
}
