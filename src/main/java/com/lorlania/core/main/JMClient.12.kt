package com.lorlania.core.main

import com.lorlania.core.audio.AudioManagerWrapper
import com.lorlania.core.log.Logger
import com.lorlania.core.main.chat.paging.DefaultPaginator
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.LocalScreenShareStart
import com.lorlania.core.main.event.LocalScreenShareStop
import com.lorlania.core.main.event.OnScreenShareEventsMessages
import com.lorlania.core.main.event.OnScreenShareOptionsVisible
import com.lorlania.core.main.event.ShowToastMessage
import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.main.models.ScreenSharePermissionEvent
import com.lorlania.core.main.models.ScreenShareStartErrorEvent
import com.lorlania.core.main.models.ScreenShareStartEvent
import com.lorlania.core.main.models.ScreenShareStopEvent
import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import com.lorlania.core.mediaEngine.conference.message.event.JoinChannel
import com.lorlania.core.mediaEngine.conference.message.event.OnError
import com.lorlania.core.mediaEngine.conference.message.event.PermissionDenied
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareStated
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareStopped
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.jmmedia.JMLeaveCall
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.launchPeriodicAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.rv4

class JMClient {

    private val TAG = "JMClient"
    private lateinit var userStatus : JMUserBusyStatus

    private val jmClientNetwork: JMClientNetwork

    private val currentMessageSenderId : rv4<String>

    private val mediaController: MediaController

    private val coroutineScope: CoroutineScope

    private var currentRoom: JMCurrentRoom

    /**
     * This stays null until startPoolingConnection first assigns it.
     */
    private var statusSendingJob: Deferred<Unit>? = null

    private val audioWrapperManager: AudioManagerWrapper

    private val participantController: ParticipantControlManager

    lateinit var screenShareManager: ScreenShareManager

    private val jmClientEvent: SharedEventFlow<JmClientEvent>

    private val paginator: DefaultPaginator<Int, ChatThreadMessagesResponse>

    suspend fun toggleScreenShare(shouldSmoothOpen: Boolean) {
        // The first local participant is taken as the current user.
        val currentUser = getCurrentMeeting().localParticipant.get(0)
        // Only a speaker outside audio-only mode can toggle. Everyone else gets a toast, and
        // shouldSmoothOpen picks the audio-only wording.
        if (currentUser.participantType == "speaker" && !shouldSmoothOpen) {
            if (!isLocalUserSharedWhiteBoard() && !isCurrentUserScreenSharing()) {
                jmClientEvent.invokeEvent(OnScreenShareOptionsVisible(true))
            } else {
                // If the user is sharing both, stopping the whiteboard comes first and the screen
                // share stays on.
                if (isLocalUserSharedWhiteBoard()) {
                    stopWhiteboardSharing()
                } else {
                    jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                    screenShareState(false)
                }
            }
        } else {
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
        val cp = jmClientNetwork.updateLiveStream(roomId, createLiveStreamRequest)
        var streamResponse: StreamResponse? = null
        // The whole flow is collected and each SUCCESS overwrites the result, so the last
        // successful data wins. If no SUCCESS arrives, null is returned.
        cp.collect { ResultJMResource ->
            when (ResultJMResource.status) {
                JMStatus.SUCCESS -> {
                    streamResponse = ResultJMResource.data
                }
                JMStatus.ERROR -> {}
                JMStatus.LOADING -> {}
            }
        }
        return streamResponse
    }

    fun getCurrentRoom(): JMCurrentRoom {
        return currentRoom
    }

    suspend fun handleJMLeaveCall(jmLeaveCall: JMLeaveCall) {
        leaveMeeting()
    }

    private suspend fun observeScreenSharedFlowEvent(){
        // collectLatest cancels the handling of one event when the next one arrives, so a slow
        // screenShare request for ScreenShareStopped can be abandoned before its stop events are
        // sent.
        screenShareManager.screenShareState().collectLatest { screenShareEvent ->
            Logger.info(TAG,"observeScreenSharedFlowEvent : $screenShareEvent")
            when(screenShareEvent){
                is JoinChannel -> {
                    screenShareJoinedChannel()
                }
                is PermissionDenied -> {
                    Logger.info(TAG,"observeScreenPermissionDeniod : $screenShareEvent")
                    currentRoom.setCurrentUserSharingScreen(false)
                    jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                    jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenSharePermissionEvent))
                }
                is OnError -> {
                    currentRoom.setCurrentUserSharingScreen(false)
                    jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                    jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStartErrorEvent))
                }
                is ScreenShareStated -> {
                    // The local start event depends on the room flag, but the started notice and
                    // ScreenShareStartEvent go out either way.
                    if (currentRoom.isCurrentUserSharingScreen()){
                        jmClientEvent.invokeEvent(LocalScreenShareStart(true))
                    }
                    participantController.sendScreenShareStarted(currentRoom)
                    jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStartEvent))
                }
                is ScreenShareStopped -> {
                    currentRoom.setCurrentUserSharingScreen(false)
                    // The local sharing flag is cleared before the request, so the room no longer
                    // counts this user as sharing even if the request fails or reports anything
                    // other than "Success".
                    jmClientNetwork.screenShare(false, currentRoom).collect { ResultJMResource ->
                        when (ResultJMResource.status) {
                            JMStatus.ERROR -> {}
                            JMStatus.SUCCESS -> {
                                // A SUCCESS result with null data throws here. Only the exact
                                // string "Success" sends the stop notice and stop events.
                                when (ResultJMResource.data!!) {
                                    "Success" -> {
                                        participantController.sendScreenShareStop(currentRoom, shouldDelete = true)
                                        jmClientEvent.invokeEvent(LocalScreenShareStop(true))
                                        jmClientEvent.invokeEvent(OnScreenShareEventsMessages(ScreenShareStopEvent))
                                    }
                                    else -> {
                                        // Ignore.
                                    }
                                }
                            }
                            JMStatus.LOADING -> {
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun fetchNextChatMessage() {
        paginator.loadNextItems()
    }

    fun adjustSpeakerVolume( volume : Int) {
        mediaController.playbackSignalVolume(volume)
    }

    fun applyVirtualBackground(virtualBackgroundType: VirtualBackgroundType) {
        mediaController.setVirtualBackground(virtualBackgroundType)
    }

    fun startPoolingConnection() {
        coroutineScope.launch {
            // The previous loop is cancelled first, so repeated calls never stack up periodic
            // status senders. The cancel runs inside the launched coroutine, not at call time.
            statusSendingJob?.cancel()
            // Repeats the status update every 60 seconds.
            statusSendingJob = launchPeriodicAsync(60000L) {
                // userStatus is lateinit and must be assigned before this block first runs, or
                // reading it throws.
                jmClientNetwork.changeBusyStatus(userStatus).collect()
            }
        }
    }

    private fun stopPoolingConnection() {
        // The reference is kept after cancelling. Cancelling an already finished Deferred again in
        // startPoolingConnection does nothing.
        statusSendingJob?.cancel()
    }

    private fun updateSoftMuteHardMuteStatus(){
        // Muting is dispatched to the main thread and always mutes. It never unmutes.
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
        return getJMMeeting(currentRoom)
    }

    /**
     * To get the details of the users in the current meeting.
     */
    fun getCurrentMeetingParticipants(): List<JMMeetingUser> {
        return getRoomParticipants(currentRoom)
    }

    /**
     * To get the details of the sender ID of the current message.
     */
    fun getCurrentMessageSenderId(): rv4<String> {
        return currentMessageSenderId
    }

    fun getCurrentParticipantUri() : String{
        // Reads userWebRtcId from whichever room is current at the time of the call.
        return getCurrentRoom().userWebRtcId
    }
}
