package com.lorlania.core.main

import android.content.Context
import android.view.View
import androidx.compose.runtime.mutableStateOf
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.models.ChatScreenState
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.main.models.JMShareMeeting
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.preferences.PreferenceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.qt7
import unnamed.rv4
import unnamed.wj7

class JMClient internal constructor(context: Context) {

    private val provider = JMProvider.getInstance(context)
    private val participantController = ParticipantControlManager(provider.provideJMNetworkComponent())
    private val jmClientNetwork = JMClientNetwork(provider.provideJMNetworkComponent())

    private val jmClientEvent = SharedEventFlow<JmClientEvent>()

    private val mediaController = MediaController(
        provider.provideJmMediaEngineRepository(),
        provider.provideJmSinglePidRepository()
    )

    val preferenceHelper: PreferenceHelper = PreferenceHelper(provider.provideSharedPreferences())
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Every member that reads currentRoom, directly or through getCurrentRoom(), throws
     * UninitializedPropertyAccessException if it runs before this property is assigned.
     */
    private lateinit var currentRoom: JMCurrentRoom
    val state: qt7<ChatScreenState> = Channel<ChatScreenState>()
    val currentlyInsideAnyPrivateChatWindow: rv4<Boolean> = mutableStateOf(false)

    val isMessageFromPrivateChat: rv4<Boolean> = mutableStateOf(false)
    var unreadChatMessageDotMap: Map<String, Boolean> = emptyMap<String, Boolean>()

    /**
     * The getter reads the room on each access, so its value follows the room rather than being
     * cached.
     */
    val currentRoomChatThreadId: String
        get() = currentRoom.privateChatThreadId

    var isAnyNewChatMessageRecevived: rv4<Boolean> = mutableStateOf(false)

    fun getHistoryId(): String {
        return getCurrentRoom().historyId
    }

    fun getParticipantById(participantId: String): JMMeetingUser? {
        return getParticipantById(getCurrentRoom(), participantId)
    }

    suspend fun getRecordingStatus(): Flow<Result<Boolean>> = flow {
        // Each connection result is turned into a Result for the caller, and Reconnecting emits
        // nothing, so the caller sees no value while a reconnect is in progress.
        jmClientNetwork.getRoomConnectionStatus(currentRoom).collect(object : FlowCollector<RoomConnectionResult> {

            override suspend fun emit(value: RoomConnectionResult) {
                when (value) {
                    is RoomConnectionResult.Error -> {
                        this@flow.emit(Result.failure(value.error))
                    }

                    is RoomConnectionResult.Reconnecting -> Unit
                    is RoomConnectionResult.ReconnectionSuccess -> onReconnectionSuccess(
                        true,
                        JMCurrentMeetingDetails(
                            currentRoom.meetingTitle, currentRoom.roomSid,
                            isShareBoardVisible = false,
                            currentRoom.historyId
                        )
                    ) {

                        // The emit suspends until the downstream collector has taken the value, so
                        // getRecordingData() starts only after the caller has seen the recording
                        // flag.
                        this@flow.emit(Result.success(it))
                        getRecordingData()
                    }

                    is RoomConnectionResult.Success -> {
                        // On a plain success, the recording flag is read from the room as it is at
                        // that moment.
                        this@flow.emit(Result.success(currentRoom.isRecordingOn()))
                        getRecordingData()
                    }
                }
            }
        })
    }

    fun loadPrivateChatThread(privateChatThreadRequest: PrivateChatThreadRequest) {
        // This returns at once. The thread loads on Dispatchers.Default and the result comes back
        // through the collector.
        coroutineScope.launch {
            jmClientNetwork.loadPrivateChatThread(privateChatThreadRequest)
                .collectLatest { loadPrivateChatThreadCollector().emit(it) }
        }
    }

    fun lockUnlockMeeting(isLockMeeting: Boolean) {
        coroutineScope.launch {
            participantController.onLockUnlockMeeting(
                isLockMeeting,
                currentRoom,
                getHistoryId()
            ).collect()
        }
    }

    /**
     * Observe jio meet client events
     */
    fun observeJmClientEvent(): wj7<JmClientEvent> {
        return jmClientEvent.events
    }

    fun playbackSignalVolume(volume: Int) {
        mediaController.playbackSignalVolume(volume)
    }

    fun screenShareState(isScreenShareEnable: Boolean) {
        requestPermissionScreenShare(isScreenShareEnable)
    }

    fun sendChatEmojiReaction(reactionType: String) {
        participantController.sendChatEmojiReaction(reactionType, currentRoom)
    }

    /**
     * Enables or disables the speakerphone
     */
    fun setEnableSpeakerphone(enableSpeakerphone: Boolean) {
        mediaController.setEnableSpeakerphone(enableSpeakerphone)
    }

    /**
     * Marks whether the local user shared the whiteboard
     */
    fun setIsLocalUserSharedWhiteboard(isLocalUserSharedWhiteboard: Boolean) {
        getCurrentRoom().isLocalUserSharedWhiteboard = isLocalUserSharedWhiteboard
    }

    /**
     * whiteboard shared
     */
    fun setIsWhiteboardShared(isWhiteboardShared: Boolean) {
        getCurrentRoom().isWhiteboardShared = isWhiteboardShared
    }

    fun setVideoStreamQuality(videoQualityMap: Map<String, Any>) {
        mediaController.setVideoStreamQuality(videoQualityMap)
    }

    fun setupLocalAddViewVideo(view: View, uid: String) {
        mediaController.setupLocalAddViewVideo(view, uid)
    }

    suspend fun softMuteAllParticipantsVideo(isMute: Boolean) {
        // The false flag marks this as the soft mute, and hardMuteAllParticipantsVideo passes
        // true.
        participantController.muteAllParticipantsVideo(
            isMute,
            false,
            currentRoom
        )
    }

    fun stopLocalVideo(view: View) {
        mediaController.stopLocalVideo(view)
    }

    fun subScribeVideoStream(videoSubscribeMap: Map<String, Boolean>) {
        mediaController.subScribeVideoStream(videoSubscribeMap)
    }

    fun subscribeAllVideoStreams(isSubscribe: Boolean) {
        mediaController.subscribeAllVideoStreams(isSubscribe)
    }

    fun subscribeRemoteUserAudio(uid: Int, isMuteAudio: Boolean) {
        mediaController.muteUnmuteUserAudioStream(uid, isMuteAudio)
    }

    fun subscribeRemoteUserVideo(uid: Int, isMuteVideo: Boolean) {
        mediaController.muteUnmuteUserVideoStream(uid, isMuteVideo)
    }

    fun switchCameraMode() {
        mediaController.switchCamera()
    }

    fun switchClientRole(isHostOrCoHost: Boolean) {

        mediaController.switchClientRole(isHostOrCoHost)
    }

    /**
     * This is rebuilt from currentRoom on every read, so it reflects the room's current state.
     */
    val shareMeetingDetails: JMShareMeeting
        get() = getShareDetails(currentRoom)

    fun loadChatThread() {
        coroutineScope.launch {
            jmClientNetwork.loadChatThread(currentRoom)
        }
    }

    suspend fun hardMuteAllParticipantsVideo(isMute: Boolean) {
        participantController.muteAllParticipantsVideo(isMute, true, currentRoom)
    }

    val isCurrentUserScreenSharing: Boolean
        get() = getCurrentRoom().isCurrentUserSharingScreen

    val isJmMediaEngine: Boolean
        get() = (currentRoom.mediaEngine != MediaEngine.AGORA.value)

    val isLocalUserHostOrCoHost: Boolean
        get() = isHostOrCoHost(getCurrentRoom())

    val isLocalUserSharedWhiteBoard: Boolean
        get() = getCurrentRoom().isLocalUserSharedWhiteboard

    /**
     * This is an exact, case-sensitive match, so any other status string counts as unlocked.
     */
    val isRoomLocked: Boolean
        get() = (getCurrentRoom().roomStatus == "Locked")

    /**
     * This is null when the room does not carry a watermark setting.
     */
    val isWatermarkEnabled: Boolean?
        get() = currentRoom.isWaterMarkEnabled

    val isWhiteBoardShared: Boolean
        get() = getCurrentRoom().isWhiteboardShared

    companion object
}
