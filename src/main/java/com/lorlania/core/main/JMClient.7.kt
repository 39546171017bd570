package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnWhiteBoardStateUpdated
import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.models.WhiteBoardSharingParticipant
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.conference.message.event.WhiteBoardStateUpdated
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JMClient {

    internal suspend fun whiteBoardStateUpdate(conferenceMessage: WhiteBoardStateUpdated) {
        Logger.info("JMClient", conferenceMessage.conferenceMessage.toString())
        // A previous whiteboard share is reported as ended, with the sender as participant, and
        // the room flags are cleared before the new state is published.
        if (isWhiteBoardShared()) {
            // A missing sender gives an empty name and user id rather than failing.
            val name = conferenceMessage.conferenceMessage.sender?.name ?: ""
            val userId = conferenceMessage.conferenceMessage.sender?.userId ?: ""
            jmClientEvent.invokeEvent(
                OnWhiteBoardStatusUpdate(
                    currentUserStartedWhiteboard = false,
                    onWhiteBoardSharingError = null,
                    WhiteBoardSharingParticipant(name, userId),
                )
            )
            getCurrentRoom().apply {
                whiteboardShared = false
                localUserSharedWhiteboard = false
            }
        }
        jmClientEvent.invokeEvent(OnWhiteBoardStateUpdated(conferenceMessage.started))
        delay(1_000)
        if (conferenceMessage.started) {
            // A local screen share is stopped before the whiteboard data is fetched.
            if (getCurrentRoom().isCurrentUserSharingScreen()) {
                screenShareState(false)
            }
            getWhiteBoardDataFromAPI()
        } else {
            onRemoteScreenShareStopped()
        }
    }

    fun OnUpdateParticipantType(participantId: String, isSpeakerToAudience: Boolean) {
        val targetParticipant = currentRoom.getParticipantById(participantId) ?: return
        // This returns at once, and the type change is applied later in the coroutine. Returns
        // with no effect when the id is unknown.
        coroutineScope.launch {
            participantController.onParticipantTypeChanged(targetParticipant, currentRoom, isSpeakerToAudience)
            updateParticipantType(targetParticipant, isSpeakerToAudience)
        }
    }

    suspend fun createLiveStream(request: CreateLiveStreamRequest): StreamResponse? {
        var liveStreamRes: StreamResponse? = null
        // Only the last value the flow emits is returned; if the flow completes without emitting,
        // the result is null.
        jmClientNetwork.createLiveStream(request).collect({
            liveStreamRes = it
        })
        return liveStreamRes
    }

    suspend fun deleteLiveStream(streamId: String): Boolean {
        var streamEnabled: Boolean = false
        // This is false when the flow emits nothing, and otherwise holds the last emitted value.
        jmClientNetwork.deleteLiveStream(streamId).collect({
            streamEnabled = it
        })
        return streamEnabled
    }

    suspend fun enableAndStartLiveStream(
        meetingId: String,
        liveStream: EnableLiveStreamRequest,
        streamId: String,
    ): Boolean {
        var streamResponse = false
        // Every emission fires its own started or error event, but only the last emission's
        // canStart is returned. An empty flow gives false.
        jmClientNetwork.enableLiveStream(meetingId, liveStream, streamId).collect {
            streamResponse = it.canStart
            when (it.canStart) {
                true -> {
                    jmClientEvent.invokeEvent(
                        LiveStreamEvent.OnLiveStreamStarted(
                            it.resource?.streamId ?: "",
                            it.resource?.streamUrl ?: "",
                            it.resource?.userName ?: ""
                        )
                    )
                }

                false ->
                    jmClientEvent.invokeEvent(LiveStreamEvent.OnLiveStreamError(it.statusCode))
            }
        }
        return streamResponse
    }

    suspend fun getChatThreadMessages(threadId: Int): Result<ChatThreadMessagesResponse> =
        jmClientNetwork.getChatThreadMessages(threadId)

    suspend fun getLiveStreams(): ArrayList<StreamResponse> {
        val liveStreamRes = arrayListOf<StreamResponse>()
        jmClientNetwork.getLiveStream().collect {
            // Each emission is appended, so an empty flow yields an empty list.
            liveStreamRes.addAll(listOf(it))
        }
        return liveStreamRes
    }

    fun getLocalCameraPreview(): RenderView? {
        val localParticipant = getLocalParticipant(currentRoom)
        val renderView = localParticipant.rendererView
        // Video is set up only when the participant has a render view; otherwise null is returned.
        renderView?.let {
            mediaController.setupLocalVideo(it, "0")
        }
        return renderView
    }

    suspend fun getWhiteBoardDataFromAPI() {
        val meetingId = currentRoom.meetingId
        jmClientNetwork.getWhiteboardParticipant(meetingId).collect({
            OnStartWhiteBoardMeetingAPISuccess(it)
        })
    }
}
