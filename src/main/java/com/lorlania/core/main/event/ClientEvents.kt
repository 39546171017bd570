package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant
import com.lorlania.core.network.WhiteboardModel

/** The user now speaking the loudest. */
data class OnActiveSpeaker(val meeting: JMMeeting, val user: JMMeetingUser?) : JmClientEvent

/** The local screen share started (true) or failed to start. */
data class LocalScreenShareStart(val isStarted: Boolean) : JmClientEvent

/** The local screen share stopped. */
data class LocalScreenShareStop(val isStopped: Boolean) : JmClientEvent

/** Loudest speakers of the last volume report; average is the sum of their scores. */
data class LoudestParticipantIsLocalSDK(
    val isLocalAudioMute: Boolean,
    val totalSpeaker: Int,
    val listActiveParticipant: List<ActiveParticipant>,
    val average: Int,
) : JmClientEvent

/** A participant was made co-host or lost co-host rights. */
data class OnAddRemoveCoHost(val meeting: JMMeeting, val user: JMMeetingUser) : JmClientEvent

/** The host asks this participant (uri) to turn the camera on. */
data class OnAskParticipantCameraUnmute(val participantUri: String) : JmClientEvent

/** A chat message arrived. */
object OnChatMessageReceived : JmClientEvent

/** The media connection was lost. */
object OnConnectionLost : JmClientEvent

/** The host removed the local user from the meeting. */
object OnHostDisconnectedParticipant : JmClientEvent

/** The whiteboard was started; its details came back from the API. */
data class OnStartWhiteBoardMeetingAPISuccess(val whiteboard: WhiteboardModel?) : JmClientEvent

/** The local user left the meeting. */
object OnUserLeaveMeeting : JmClientEvent

/** The local user speaks while muted. */
object OnUserSpeakingWhileMute : JmClientEvent

/** A free-form message from another participant. */
data class MessageReceiveResponse(val message: String, val sender: String?) : JmClientEvent
