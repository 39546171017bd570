package com.lorlania.core.main

import com.lorlania.core.constant.Constant
import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnToggleAudioOnlyMode
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.chat.model.Attachments
import com.lorlania.core.network.api.chat.model.MessageComponent
import com.lorlania.core.network.api.chat.model.SendChatMessage
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.BaseUrl

import kotlinx.coroutines.flow.collectLatest

import org.json.JSONObject

class JMClient {

    private lateinit var currentRoom: JMCurrentRoom
    private lateinit var mediaController: MediaController
    private lateinit var localUserId: String
    private lateinit var token: String
    private lateinit var participantController: ParticipantControlManager
    private lateinit var jmClientNetwork: JMClientNetwork
    private val jmClientEvent = SharedEventFlow<JmClientEvent>()

    private var isCustomizedForLorlaNia: Boolean = false
    private var isRtmSetUp = false
    private var isMeetingStarted = true

    fun sendMessages(message: String) {
        // Messages are dropped silently until RTM is set up and setupMediaEngine has been passed
        // in setParameters.
        if (!isRtmSetUp || !isCustomizedForLorlaNia) {
            return
        }
        // Unparseable JSON is dropped without error.
        val messageModel = ConferenceMessage.fromJson(message) ?: return

        participantController.sendMessage(messageModel, currentRoom)
    }

    suspend fun sendChatMessage(message: String, attachments: List<Attachments>?) {
        val sendChatMessage = SendChatMessage(
            currentRoom.meetingId,
            MessageComponent(
                message, attachments
            )
        )

        jmClientNetwork.sendChatMessage(sendChatMessage)
    }

    suspend fun sendPrivateChatMessage(message: String) {
        val sendPrivateChatMessage = SendChatMessage(
            currentRoom.meetingId,
            MessageComponent(
                message
            )
        )

        jmClientNetwork.sendPrivateChatMessage(
            currentRoom.privateChatThreadId,
            sendPrivateChatMessage,
        )
    }

    fun sendWhiteBoardStop(targetParticipantUri: String) {
        val jMMeetingUser = getParticipantById(getCurrentRoom(), targetParticipantUri)

        // Nothing is sent when the target uri does not match a participant.
        jMMeetingUser?.let {
            participantController.sendWhiteBoardStopped(it, currentRoom)
        }
    }

    suspend fun setAudioOnlyMode(isAudioOnlyMode: Boolean) {
        // A uid of "0" is excluded from the remote subscriptions.
        val remoteUids = getRemoteParticipant(currentRoom)
            .filter { user -> user.uid != "0" }
            .map { user -> user.uid }
            .toList()
        val subscribeOptions = HashMap<String, Boolean>().apply {
            getCurrentMeeting().participants.forEach {
                this[it.uid] = true
            }
        }

        // Enabling audio-only passes null, while disabling passes the remote uids to resubscribe.
        mediaController.setAudioOnlyMode(
            isAudioOnlyModeEnabled = isAudioOnlyMode,
            subscribeOptions = if (isAudioOnlyMode) {
                null
            } else {
                remoteUids
            }
        )

        // Video subscription is always the opposite of audio-only mode.
        subscribeAllVideoStreams(!isAudioOnlyMode)

        jmClientEvent.invokeEvent(
            OnToggleAudioOnlyMode(
                isAudioOnlyModeEnabled = isAudioOnlyMode
            )
        )
    }

    /**
     * Only keys present in the JSON are applied, and the others keep their values. Malformed JSON
     * throws JSONException before anything is changed. currentRoom must already be initialised
     * when any room key is present.
     */
    fun setParameters(params: String) {
        val jsonObject = JSONObject(params)
        if (jsonObject.has("user_id"))
            localUserId = jsonObject.getString("user_id")

        if (jsonObject.has("isGuestUser"))
            BaseUrl.setGuestUser(jsonObject.getBoolean("isGuestUser"))

        if (jsonObject.has("agoraAppId"))
            currentRoom.webRtcAppId = jsonObject.getString("agoraAppId")
        if (jsonObject.has("agoraUID"))
            currentRoom.userWebRtcId = jsonObject.getString("agoraUID")
        if (jsonObject.has("roomID"))
            currentRoom.roomID = jsonObject.getString("roomID")
        if (jsonObject.has("agoraToken"))
            currentRoom.userWebRtcToken = jsonObject.getString("agoraToken")
        if (jsonObject.has("agoraRtmToken"))
            currentRoom.userWebRtmToken = jsonObject.getString("agoraRtmToken")
        if (jsonObject.has("mediaEngine"))
            currentRoom.mediaEngine = jsonObject.getString("mediaEngine")
        if (jsonObject.has("room_url"))
            currentRoom.roomUrl = jsonObject.getString("room_url")
        // A JWT marks the client as customized for BaseUrl, separately from the
        // isCustomizedForLorlaNia flag.
        if (jsonObject.has("jwt_token")) {
            token = jsonObject.getString("jwt_token")
            BaseUrl.setCustomize(true)
        }
        // This stays last so that initialiseMediaEngine sees the ids and tokens set above in the
        // same call.
        if (jsonObject.has("setupMediaEngine")) {
            isCustomizedForLorlaNia = true
            initialiseMediaEngine()
        }
    }

    fun setupRemoteVideo(remoteRendererView: RenderView, uid: Int, isScreenShare: Boolean) {
        // The controller keys remote views by string uid, so the Int is converted here.
        mediaController.setupRemoteVideo(remoteRendererView, uid.toString(), isScreenShare)
    }

    suspend fun softMuteAllParticipantsAudio(mute: Boolean) {
        val response = jmClientNetwork
            .muteAllParticipantsAudio(mute, false, currentRoom)

        // One event is emitted for every value the flow produces, and none if it completes empty.
        response
            .collect {
                jmClientEvent.emitSharedEvent(
                    JmClientEvent.OnAllParticipantsAudioMute(
                        isMeetingStarted,
                        mute
                    )
                )
            }
    }

    suspend fun startWhiteboardSharing(meetingId: String, userId: String, wbSessionId: String) {
        val response = jmClientNetwork.startWhiteboardShare(meetingId, userId, wbSessionId)

        response
            .collect{
                jmClientEvent.emitSharedEvent(
                    JmClientEvent.OnWhiteboardStarted
                )
            }

    }

    suspend fun stopLiveStream(recordingId: String, type: String): Boolean {
        var isSuccess = false
        // The network call takes the arguments in the reverse order
        val response = jmClientNetwork.stopLiveStream(type, recordingId)

        // Success means the flow emitted at least one value. An empty flow returns false.
        response
            .collect {
                isSuccess = true
            }
        return isSuccess
    }

    suspend fun stopWaiting() {
        val response = jmClientNetwork.stopWaiting(currentRoom.meetingId, currentRoom.waitingRoomId)
        // Each emission marks the local user as Accepted in the room before the role event is
        // sent, so listeners read the updated status.
        response
            .collectLatest {
                currentRoom.userAccessStatus = ChooseGenerateRoomUrl.Data.UserAccessStatus.Accepted.name
                jmClientEvent.emitSharedEvent(
                    JmClientEvent.OnSetupLocalUserRole(
                        isMeetingStarted,
                        ChooseGenerateRoomUrl.Data.UserAccessStatus.Accepted
                    )
                )
            }
    }

    suspend fun stopWhiteboardSharing() {
        val stopShareSessionRequest = ScreenShareRequest(
            Constant.ScreenShareAction.STOP.name.lowercase(), // "stop"
            currentRoom.meetingId,
            currentRoom.userWebRtcId
        )

        val response = jmClientNetwork.stopWhiteboardShare(stopShareSessionRequest)
        response
            .collect {
                jmClientEvent.emitSharedEvent(
                    JmClientEvent.OnWhiteboardStopped(
                        isMeetingStarted
                    )
                )
            }
    }

    fun switchToAnotherChatScreen() {
        Logger.debug("JMClient", "switchToAnotherChatScreen called")
        // Subsequent private messages go to an empty thread id until a new one is assigned.
        currentRoom.privateChatThreadId = ""
    }
}
