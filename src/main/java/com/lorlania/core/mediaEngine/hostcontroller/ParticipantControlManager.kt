/*
 * Declares the controls that a meeting's host and participants use, and most of them take the
 * JMCurrentRoom they act in. The suspend calls that return Flow<Result<Boolean>> give back the
 * outcome as a flow, and the other calls return nothing. Received messages come back through
 * channelMessageSharedFlowEventCollector. setEngine, which is empty by default, can hand over the
 * media engine and controller.
 */
package com.lorlania.core.mediaEngine.hostcontroller

import com.lorlania.core.main.JMCurrentRoom
import com.lorlania.core.main.MediaEngine
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface ParticipantControlManager {
    /**
     * Suspends before returning the flow, whose Result holds either the Boolean outcome or the
     * failure.
     */
    suspend fun addRemoveCoHost(user: JMMeetingUser, room: JMCurrentRoom, add: Boolean): Flow<Result<Boolean>>

    /**
     * Because this is a SharedFlow, several collectors can read the same received messages.
     */
    fun channelMessageSharedFlowEventCollector(): SharedFlow<ConferenceMessageShareEvent>

    /**
     * Takes the same four values, in the same order, as MessageService.configureRtmKit.
     */
    fun configureRtmKit(appId: String, rtmToken: String, rtmUserId: String, channelId: String)

    fun declineCameraRequestMessage(user: JMMeetingUser, room: JMCurrentRoom)

    fun declineMicRequestMessage(user: JMMeetingUser, room: JMCurrentRoom)

    fun hostEndMeetingForAll(room: JMCurrentRoom)

    fun leaveAndLogout()

    /**
     * Suspends, and takes mute and hardMute as two separate flags.
     */
    suspend fun muteAllParticipantsVideo(mute: Boolean, hardMute: Boolean, room: JMCurrentRoom)

    fun onHostStartRecording(user: JMMeetingUser, room: JMCurrentRoom)

    fun onHostStartScreenShare(user: JMMeetingUser, room: JMCurrentRoom)

    fun onHostStopParticipantScreenShare(user: JMMeetingUser, room: JMCurrentRoom)

    fun onHostStopRecording(user: JMMeetingUser, room: JMCurrentRoom)

    fun onHostStopScreenShare(user: JMMeetingUser, room: JMCurrentRoom)

    /**
     * Returns a flow of Result, as addRemoveCoHost does, and takes meetingId in addition to the
     * room.
     */
    suspend fun onLockUnlockMeeting(lock: Boolean, room: JMCurrentRoom, meetingId: String): Flow<Result<Boolean>>

    suspend fun onParticipantTypeChanged(user: JMMeetingUser, room: JMCurrentRoom, promote: Boolean)

    suspend fun removeParticipant(user: JMMeetingUser, room: JMCurrentRoom): Flow<Result<Boolean>>

    fun sendAddOrRemoveParticipantRtmMessage(user: JMMeetingUser, room: JMCurrentRoom, add: Boolean)

    fun sendChatEmojiReaction(reactionType: String, room: JMCurrentRoom)

    fun sendHandRaiseRtmMessage(raised: Boolean, room: JMCurrentRoom)

    fun sendHardMuteRtmMessage(mute: Boolean, room: JMCurrentRoom)

    fun sendLowerAllHandsRtmMessage(room: JMCurrentRoom)

    fun sendLowerParticipantHandRtmMessage(user: JMMeetingUser, room: JMCurrentRoom)

    /**
     * Takes a finished ConferenceMessage, while the other send calls take only a user, flags or a
     * reaction type.
     */
    fun sendMessage(message: ConferenceMessage, room: JMCurrentRoom)

    fun sendMuteParticipantsAudioRtmMessage(user: JMMeetingUser, mute: Boolean, room: JMCurrentRoom)

    fun sendMuteParticipantsVideoRtmMessage(user: JMMeetingUser, mute: Boolean, room: JMCurrentRoom)

    fun sendScreenShareStarted(room: JMCurrentRoom)

    fun sendSoftMuteRtmMessage(mute: Boolean, room: JMCurrentRoom)

    fun sendWhiteBoardStopped(user: JMMeetingUser, room: JMCurrentRoom)

    /**
     * Implementations that need no engine can leave this unoverridden.
     */
    fun setEngine(sdkMediaEngine: MediaEngine, mediaController: MediaController) {
        // Does nothing by default.
    }
}
