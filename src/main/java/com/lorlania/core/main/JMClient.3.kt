package com.lorlania.core.main

import android.content.Context
import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.LoudestParticipantIsLocalSDK
import com.lorlania.core.main.event.OnHostHardAudioMuteStatusChange
import com.lorlania.core.main.event.OnHostSoftAudioMuteStatusChange
import com.lorlania.core.main.event.OnRemoteUserLeftMeeting
import com.lorlania.core.main.event.OnRemoteUserMicStatusChanged
import com.lorlania.core.main.event.OnRemoteUserVideoStatusChanged
import com.lorlania.core.main.event.OnUserLeaveMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.agora.agoraevent.RemoteAudioStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.RemoteVideoStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.UserJoined
import com.lorlania.core.mediaEngine.agora.agoraevent.UserOffline
import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant
import com.lorlania.core.mediaEngine.agora.screenshare.AgoraScreenShareManager
import com.lorlania.core.mediaEngine.conference.message.event.ForceAudioMuteStatusChanged
import com.lorlania.core.mediaEngine.conference.message.event.HostChangedParticipantMicStatus
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.jmmedia.JMMediaScreenShareManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.websocket.WebSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JMClient {

    private val context: Context
    private val coroutineScope: CoroutineScope

    private val jmClientNetwork: JMClientNetwork
    internal val participantController: ParticipantControlManager
    internal val mediaController: MediaController
    private val webSocketManager: WebSocketManager
    private var currentRoom: JMCurrentRoom

    internal val jmClientEvent: SharedEventFlow<JmClientEvent>

    private var isCustomizedForLorlaNia = false
    private var channelScreenSharedFlowEvent: SharedEventFlow<ScreenShareEvent>
    private var jmMediaSharedEventJob: Job? = null
    private var screenShareEventFlowJob: Job? = null

    private lateinit var sdkMediaEngine: MediaEngine
    var screenShareManager: ScreenShareManager? = null

    private suspend fun handleLocalUserLeave() {
        stopPoolingConnection()
        webSocketManager.closeSocket()
        clearParticipant(currentRoom)
        mediaController.clearMediaEnginResource()
        resetChatHistory()
        // Launched rather than awaited, so this returns before the leave event is delivered, after
        // all cleanup steps have run.
        coroutineScope.launch {
            jmClientEvent.invokeEvent(OnUserLeaveMeeting)
        }
    }

    private suspend fun handleRemoteUserAudioState(remoteAudioStateChanged: RemoteAudioStateChanged) {

        // Updates for a uid with no RTC entry are dropped without an event.
        val rtcParticipant =
            mediaController.getRtcParticipant(remoteAudioStateChanged.uid.toString()) ?: return

        // Any other state leaves isAudioMuted as it was, yet the participant is still written back
        // and the event still fires with the unchanged value.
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
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // The RTC state is stored even when no meeting user matches; only the event is skipped.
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

    private suspend fun handleRemoteUserJoin(user: UserJoined) {
        val renderView = mediaController.createRendererView()
        val rtcParticipant = RtcParticipant(user.uid.toString(), renderView)
        //update map
        mediaController.updateRtcParticipant(rtcParticipant)
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // collect suspends for as long as the status flow keeps emitting, and setupParticipant
        // runs again on every Joined status, not just the first.
        jmClientNetwork.getRoomConnectionStatus(currentRoom).collect { status ->
            if (status is CurrentUserRoomStatus.Joined) {
                participantController.setupParticipant(currentRoom)
            }
        }

    }

    suspend fun handleRemoteUserLeave(remote: UserOffline) {
        // The RTC entry goes for every reason, including reason 2, while the room entry below is
        // kept for that case.
        mediaController.removeRtcParticipant(remote.uid.toString())
        // An unknown uid still gets a leave event, built from a placeholder user with empty
        // fields.
        var currentMeetingUser = getParticipantById(currentRoom, remote.uid.toString()) ?: JMMeetingUser(
                remote.uid.toString(), "",
                ""
            )
        // reason 2: the user became an audience member
        if (remote.reason != 2) {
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

    private suspend fun handleRemoteVideoState(remoteVideoStateChanged: RemoteVideoStateChanged) {
        val rtcParticipant =
            mediaController.getRtcParticipant(remoteVideoStateChanged.uid.toString()) ?: return
        // Any other state and reason pair changes nothing and sends no event.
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

    private suspend fun handleVideoState(
        rtcParticipant: RtcParticipant
    ) {
        mediaController.updateRtcParticipant(rtcParticipant)
        upsertParticipantFromRtcDB(currentRoom, rtcParticipant)
        // The write-back above has already happened when this returns early.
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

    fun hostForceMuteAll(forceAudioMuteStatusChanged: ForceAudioMuteStatusChanged) {
        // The flag is set at once, while the event is sent later from the launched coroutine and
        // may arrive after updateSoftMuteHardMuteStatus has run.
        currentRoom.hardMuteEnabled = forceAudioMuteStatusChanged.muted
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
        // Only a mute calls updateSoftMuteHardMuteStatus; an unmute just updates the flag and
        // sends the event.
        if (forceAudioMuteStatusChanged.muted) {
            updateSoftMuteHardMuteStatus()
        }
    }

    fun hostSoftMuteAll(hostChangedParticipantMicStatus: HostChangedParticipantMicStatus) {
        // Same flow as hostForceMuteAll, for the soft mute flag.
        currentRoom.softMuteEnabled = hostChangedParticipantMicStatus.muted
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
        if (hostChangedParticipantMicStatus.muted) {
            updateSoftMuteHardMuteStatus()
        }
    }


    fun initialiseMediaEngine() {
        //initialize event collection and media controller
        jmMediaSharedEventJob?.cancel()
        // Any earlier collector is cancelled first, so calling this again leaves exactly one
        // collector and events are not handled twice.
        jmMediaSharedEventJob = coroutineScope.launch {
            observeJMMediaSharedEventFlow()
        }

        // The mediaEngine string must map to a MediaEngine value, or the !! throws after the event
        // collector above has already been started.
        sdkMediaEngine = MediaEngine.fromString(currentRoom.mediaEngine)!!

        // Any other engine value leaves screenShareManager as it was.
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

        mediaController.setUpSDKManager(
            sdkMediaEngine,
            context,
            currentRoom.webRtcAppId
        )

        participantController.setEngine(
            sdkMediaEngine,
            mediaController
        )


        // Cancelled and relaunched for the same reason as the media event collector, after the new
        // screen share manager is in place.
        screenShareEventFlowJob?.cancel()
        screenShareEventFlowJob = coroutineScope.launch {
            observeScreenSharedFlowEvent()
        }
    }

    companion object
}
