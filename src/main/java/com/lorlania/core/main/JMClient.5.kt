package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.log.Logger
import com.lorlania.core.main.chat.paging.DefaultPaginator
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnAskParticipantCameraUnmute
import com.lorlania.core.main.event.OnAskParticipantMicUnmute
import com.lorlania.core.main.event.OnAutoRecordingStarted
import com.lorlania.core.main.event.OnChatMessageReceived
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.main.event.OnParticipantMovedToSpeaker
import com.lorlania.core.main.event.OnRecordingStatusChanged
import com.lorlania.core.main.event.OnUserHandRaiseStatusChanged
import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.event.ParticipantUpdateEvent
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.conference.message.event.HostMutedParticipantCamera
import com.lorlania.core.mediaEngine.conference.message.event.HostMutedParticipantMic
import com.lorlania.core.mediaEngine.conference.message.event.RecordingStatusChanged
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.websocket.WebSocketManager
import com.lorlania.core.websocket.model.SocketLiveStreamingEvents
import com.lorlania.core.websocket.model.SocketReceivedChatMessage
import com.lorlania.core.websocket.model.StartRecording
import com.lorlania.core.websocket.model.StopRecording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.sv4

/**
 * Client-side hub that turns host-controller, socket and participant updates into JmClientEvent
 * emissions and keeps the current room's participant and chat state in step.
 */
class JMClient {

    private val jmClientEvent: SharedEventFlow<JmClientEvent> = SharedEventFlow()

    /**
     * Participant update events
     */
    private val participantUpdateEventFlow: SharedEventFlow<ParticipantUpdateEvent> =
        SharedEventFlow()

    /**
     * [JMCurrentRoom] contains the current room details
     */
    private var currentRoom: JMCurrentRoom

    private val jmClientNetwork: JMClientNetwork
    private val participantController: ParticipantControlManager
    private val webSocketManager: WebSocketManager

    private val _state: sv4<ChatScreenState>

    private val coroutineScope: CoroutineScope

    private val paginator: DefaultPaginator<Int, ChatThreadMessagesResponse>

    private lateinit var screenShareManager: ScreenShareManager

    private suspend fun observeMessageSharedFlowEvent() {
        // Only camera, mic and recording messages are handled; any other event type is ignored.
        participantController.channelMessageSharedFlowEventCollector()
            .collect { event ->
                when (event) {
                    is HostMutedParticipantCamera -> onHostMuteParticipantCamera(event)
                    is HostMutedParticipantMic -> onHostMuteParticipantMic(event)
                    is RecordingStatusChanged -> recording(event)
                }
            }
    }

    private suspend fun observeParticipantUpdate() {
        // Participant updates are forwarded unchanged onto the client event flow.
        participantUpdateEventFlow.events.collect { event ->
            jmClientEvent.invokeEvent(event)
        }
    }

    /*
    listens server message flow and push notification to chat window
     */
    private suspend fun observerSocketMessageFlow() {
        webSocketManager.collectShareMessageFlow()
            .collect { socketMessageEvent ->
                when (socketMessageEvent) {
                    is SocketReceivedChatMessage -> {
                        Logger.debug("JMClient", "socketreceivedchatnessage $socketMessageEvent")
                        // Messages with an empty conversationId are dropped, so they never reach
                        // the list or raise an event.
                        if (socketMessageEvent.chatMessage.conversationId.isNotEmpty()) {
                            // True when the message belongs to a conversation other than the
                            // room's main chat thread.
                            isMessageFromPrivateChat.value =
                                currentRoom.chatThreadId != socketMessageEvent.chatMessage.conversationId
                            // Inserted at index 0 so the list stays newest-first.
                            getState().value.mainMessageList.add(0, socketMessageEvent.chatMessage)
                            showRecevicedChatMessage(socketMessageEvent.chatMessage)
                            jmClientEvent.invokeEvent(OnChatMessageReceived)
                        }
                    }

                    is SocketLiveStreamingEvents -> {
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
                        // Start and stop map to the same event type, told apart only by the flag.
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

    private suspend fun onHostMuteParticipantCamera(camera: HostMutedParticipantCamera) {
        // Without a target participant there is nothing to apply, so the message is ignored.
        val participantUid = camera.targetParticipantUri ?: return
        val participant = getParticipantById(
            room = currentRoom,
            participantId = participantUid
        )
        participant?.let {
            // A host action on another participant only updates that participant's flag locally.
            // For the local user, a mute is applied directly, but an unmute is only forwarded as a
            // request, so the camera is never turned on without the user.
            if (participantUid != getLocalParticipant(room = currentRoom).uid) {
                it.videoMuted = camera.toMute
                updateParticipant(currentRoom, it)
            } else {
                if (!camera.toMute) {
                    jmClientEvent.invokeEvent(OnAskParticipantCameraUnmute(camera.sdkParticipant.uri))
                } else {
                    muteLocalVideo(camera.toMute)
                }
            }
        }
    }

    private suspend fun onHostMuteParticipantMic(mic: HostMutedParticipantMic) {
        val participantUid = mic.targetParticipantUri ?: return
        val participant = getParticipantById(
            room = currentRoom,
            participantId = participantUid
        )
        participant?.let {
            // Same rule as the camera: remote flags are updated, a local unmute only raises a
            // request.
            if (participantUid != getLocalParticipant(room = currentRoom).uid) {
                it.audioMuted = mic.toMute
                updateParticipant(currentRoom, participantUid = it)
            } else {
                if (!mic.toMute) {
                    jmClientEvent.invokeEvent(OnAskParticipantMicUnmute(participantUid = mic.sdkParticipant.uri))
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
        jmClientEvent.invokeEvent(
            OnParticipantMovedToSpeaker(
                jmMeeting = getJMMeeting(room = currentRoom),
                participant = getLocalParticipant(room = currentRoom)
            )
        )
    }

    private suspend fun onRemoteScreenShareStopped() {
        jmClientEvent.invokeEvent(
            OnWhiteBoardStatusUpdate(
                isShared = false,
                uid = null,
                participant = WhiteBoardSharingParticipant(
                    uid = "", name = ""
                )
            )
        )
        // The room flag is cleared after listeners have been told the whiteboard is no longer
        // shared.
        getCurrentRoom().isWhiteboardShared = false
    }

    private fun participantHandEvent(participantId: String, isHandRaised: Boolean) {
        // Unknown participant ids are ignored.
        val participant = getParticipantById(room = currentRoom, participantId = participantId)
        participant?.let {
            it.handRaised = isHandRaised
            updateParticipant(currentRoom, participantUid = it)
            // This function is not suspending, so the event is emitted from a new coroutine; the
            // participant is already updated before it runs.
            coroutineScope.launch {
                jmClientEvent.invokeEvent(
                    OnUserHandRaiseStatusChanged(
                        jmMeeting = getJMMeeting(room = currentRoom),
                        participant = it,
                        isHandRaised = isHandRaised
                    )
                )
            }
        }
    }

    private suspend fun recording(event: RecordingStatusChanged) {
        // Hosts and co-hosts do not receive this event; only other participants are notified of
        // recording changes.
        if (!isHostOrCoHost(currentRoom))
            jmClientEvent.invokeEvent(OnRecordingStatusChanged(event.started))
    }

    private fun requestPermissionScreenShare(requestScreenShare: Boolean) {
        if (requestScreenShare) {
            screenShareManager.requestScreenShare(currentRoom.webRtcAppId, -1)
        } else {
            screenShareManager.requestStopShare()
        }
    }

    private fun resetChatHistory() {
        // Chat state and paginator are reset together so the message list and paging position stay
        // consistent.
        _state.value = ChatScreenState()
        paginator.reset()
    }

    private suspend fun screenShareJoinedChannel() {
        // Emitted values are discarded; this call suspends until the flow completes.
        jmClientNetwork.screenShare(true, currentRoom).collectLatest {
        }
    }
}
