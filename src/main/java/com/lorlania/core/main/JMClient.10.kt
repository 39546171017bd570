package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnRemoteUserMicStatusChanged
import com.lorlania.core.main.event.OnRemoteUserVideoStatusChanged
import com.lorlania.core.main.event.ShowToastMessage
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.shareevent.SharedEventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class JMClient {
    private var isLorlaNiaUser: Boolean = false
    internal val participantController = ParticipantControlManager()
    internal val mediaController = MediaController()
    internal val jmClientEvent = SharedEventFlow<JmClientEvent>()
    internal val jmClientNetwork = JMClientNetwork()
    internal var currentRoom = JMCurrentRoom()
    private val _state = MutableStateFlow(ChatScreenState())
    internal val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * LorlaNia users skip the role check and the network call, and toggle video only through the
     * media controller.
     */
    suspend fun muteLocalVideo(unmuted: Boolean) {
        if (isLorlaNiaUser) {
            mediaController.muteLocalVideo(unmuted)
            return
        }
        val localParticipant: JMMeetingUser = currentRoom.getLocalParticipant()
        // Any type other than "speaker" is treated as audience and only gets a toast.
        if (localParticipant.participantType != "speaker") {
            jmClientEvent.invokeEvent(
                ShowToastMessage(
                    "Video is not supported in Audience mode.",
                ),
            )
            return
        }
        // Local mute state changes only after the server reports success, so a failed request
        // leaves the UI as it was.
        jmClientNetwork.muteParticipantVideo(localParticipant.uid, unmuted, currentRoom)
            .collect {
                it.handleResult(
                    doOnSuccess = {
                        mediaController.setIsLocalVideoMuted(unmuted)
                        localParticipant.isVideoMuted = unmuted
                    },
                )
            }
    }

    suspend fun muteParticipantAudio(participantId: String, isMute: Boolean) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        participantController.sendMuteParticipantsAudioRtmMessage(participant, isMute, currentRoom)
        currentRoom.updateParticipant(participant)
        // The event reports participant.isAudioMuted as it is after the message call, not the
        // isMute argument.
        jmClientEvent.invokeEvent(
            OnRemoteUserMicStatusChanged(
                currentRoom.getJMMeeting(),
                participant,
                participant.isAudioMuted,
            ),
        )
    }

    suspend fun muteParticipantVideo(participantId: String, isMute: Boolean) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        participantController.sendMuteParticipantsVideoRtmMessage(participant, isMute, currentRoom)
        currentRoom.updateParticipant(participant)
        // The event reports participant.isVideoMuted as it is after the message call, not the
        // isMute argument.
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
        // Runs on the IO scope and returns at once. The co-host flag and toast follow only a
        // successful result.
        coroutineScope.launch {
            participantController
                .addRemoveCoHost(participant, currentRoom, isCoHost)
                .collect {
                    it.handleResult(
                        doOnSuccess = {
                            participant.isCoHost = isCoHost
                            currentRoom.updateParticipant(participant)
                            invokeJmRoomEventListener {
                                onVisibleToastMessage(
                                    getOnCohostRemovedString(
                                        isCoHost,
                                        participant.name,
                                    ),
                                )
                            }
                        },
                    )
                }
        }
    }

    fun onCameraRequestDecline(targetParticipantUri: String) {
        val participant = currentRoom.getParticipantById(targetParticipantUri) ?: return
        participantController.declineCameraRequestMessage(participant, currentRoom)
    }

    fun onMicRequestDecline(targetParticipantUri: String) {
        val participant = currentRoom.getParticipantById(targetParticipantUri) ?: return
        participantController.declineMicRequestMessage(participant, currentRoom)
    }

    fun onRemoveParticipant(participantId: String) {
        val participant = currentRoom.getParticipantById(participantId) ?: return
        // The participant is dropped locally only after the server confirms the removal.
        coroutineScope.launch {
            participantController.removeParticipant(participant, currentRoom)
                .collect {
                    it.handleResult(
                        doOnSuccess = {
                            removeParticipant(participant.uid)
                        },
                    )
                }
        }
    }

    suspend fun raiseHand(handRaised: Boolean) {
        // The previous value is kept so a failed post can restore it.
        val isLocalHandRaised = currentRoom.isCurrentUserHandRaised
        // The new flag is set before the post, which receives currentRoom.
        currentRoom.isCurrentUserHandRaised = handRaised
        jmClientNetwork.postUserRoomConnectionStatus(true, false, currentRoom)
            .collect {
                it.handleResult(
                    doOnError = {
                        currentRoom.isCurrentUserHandRaised = isLocalHandRaised
                    },
                )
            }
    }

    suspend fun recordingStart() {
        Logger.error("Check", "recordingStart")
        // collectLatest cancels handling of an earlier result when a newer one arrives.
        jmClientNetwork.recordingStart(currentRoom).collectLatest {
            it.handleResult(
                doOnSuccess = {
                    invokeJmRoomEventListener {
                        onLocalRecordingStartedSuccess()
                    }
                },
                doOnError = {
                    invokeJmRoomEventListener {
                        onFailedToStartLocalRecording(it)
                    }
                },
            )
        }
    }

    suspend fun recordingStop() {
        jmClientNetwork.recordingStop(currentRoom).collectLatest {
            it.handleResult(
                doOnSuccess = {
                    invokeJmRoomEventListener {
                        onLocalRecordingStoppedSuccess()
                    }
                },
                doOnError = {
                    invokeJmRoomEventListener {
                        onFailedToStopLocalRecording(it)
                    }
                },
            )
        }
    }

    suspend fun removeParticipantAsCoHost(uid: String) {
        val participant = currentRoom.getParticipantById(uid) ?: return
        jmClientNetwork.addOrRemoveCoHost(participant.uid, currentRoom, true).collect {
            it.handleResult(
                doOnSuccess = {
                    participant.isCoHost = true
                    currentRoom.updateParticipant(participant)
                },
            )
        }
    }

    fun resetChatMessages() {
        // Leaves private chat, so only messages of the main thread stay visible.
        currentRoom.privateChatThreadId = ""
        val allMessages = _state.value.mainMessageList
        // filter builds a new list, so the main list is never changed here.
        val newList: List<ChatMessage> = allMessages.filter { message ->
            message.conversationId == currentRoom.chatThreadId
        }
        // The list is changed in place, so the StateFlow value object stays the same and emits
        // nothing new.
        _state.value.displayChatList.clear()
        _state.value.displayChatList.addAll(newList)
    }
}
