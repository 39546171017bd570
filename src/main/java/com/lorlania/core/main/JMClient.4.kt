package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnConnectionLost
import com.lorlania.core.main.event.OnNetworkQualityChanges
import com.lorlania.core.main.event.OnRejoinChannelSuccess
import com.lorlania.core.main.event.OnRtcStatsReceived
import com.lorlania.core.main.event.OnScreenShareStarted
import com.lorlania.core.main.event.OnScreenShareStop
import com.lorlania.core.main.event.OnUserSpeakingWhileMute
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
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.websocket.WebSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import unnamed.jx6

class JMClient(
    private val jmClientNetwork: JMClientNetwork,
    private var currentRoom: JMCurrentRoom,
    private val coroutineScope: CoroutineScope,
    private val jmClientEvent: SharedEventFlow<JmClientEvent>,
    private val webSocketManager: WebSocketManager,
    private val mediaController: MediaController,
) {
    private var isCustomizedForLorlaNia = false
    private var isLorlaNiaUser = false

    private suspend fun jmRemoteScreenShareJoin(remoteUserId: String, jmSharedEvent: String) {
        // The shared screen gets its own participant entry under a prefixed id
        val myRemoteUserID = "JMMEDIASHAREID$remoteUserId"
        val surface = mediaController.createRendererView()
        // The renderer is bound to the sender's own id, while the participant entry uses the
        // prefixed id.
        mediaController.setupShareVideo(surface, remoteUserId)
        val jmShareEvent = RtcParticipant(
            id = myRemoteUserID,
            videoSink = surface,
        )
        // The flag is set before the controller and the room store receive the entry, so both see
        // it as a screen share.
        jmShareEvent.sharingScreen = true
        mediaController.updateRtcParticipant(jmShareEvent)
        upsertParticipantFromRtcDB(
            currentRoom,
            jmShareEvent,
        )
        // If the participant cannot be read back after the upsert, the function returns without
        // waiting on the connection status, so no share-join action runs.
        val participantData = getParticipantById(currentRoom, myRemoteUserID) ?: return
        // collectLatest cancels a still-running action when a newer connection status arrives, so
        // only the latest status finishes its share-join handling.
        jmClientNetwork.getRoomConnectionStatus(currentRoom).collectLatest {
            it.jmRemoteScreenShareJoinAction(participantData)
        }
    }

    internal suspend fun joinCall(
        request: String,
        isResume: jx6<RoomDetailsWithPinResponse>,
        joinCallAPIResponse: Function1<RoomDetailsWithPinResponse, Unit>,
    ) {
        // The socket is set up before the join flow starts, so it exists by the time join results
        // are collected.
        webSocketManager.initializeSocket()
        val roomConnectionStatus = jmClientNetwork.joinCall(request, currentRoom)
        // This suspends the caller until the join flow completes. A new collector is built on each
        // call.
        roomConnectionStatus.collect(
            joinCallCollector(
                this,
                joinCallAPIResponse,
                isResume,
            ),
        )
    }

    private fun leaveChatThread() {
        // Without a chat thread id, leaving is only logged and no network call is made.
        if (currentRoom.chatThreadId.isEmpty()) {
            Logger.error(
                "JMClient",
                "Chat threadId not found",
            )
            return
        }
        // Launched on the client scope so the caller does not wait for the leave request.
        coroutineScope.launch {
            jmClientNetwork.leaveChatThread(currentRoom)
        }
    }

    private suspend fun observeAgoraSharedEventFlow() {
        // Events are handled one at a time in arrival order. Event types not listed are ignored.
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

    private suspend fun observeJMMediaMessageSharedEventFlow() {
        // Suspends until the message flow completes.
        mediaController.getJMSharedMessageEventFlow().collect(jmMediaMessageCollector(this))
    }

    private suspend fun observeJMMediaSharedEventFlow() {
        // Suspends until the shared event flow completes.
        mediaController.getJMSharedEventFlow().collect(jmSharedEventCollector(this))
    }
}
