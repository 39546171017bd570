/*
 * Drives the video-call screen. It joins the room, turns meeting SDK events into changes to the
 * tile list held by agoraUserManager, and applies camera, microphone, audio-only, screen-share and
 * native phone-call changes for the local user. Construction starts two collectors: client events
 * go to VideoScreenHelperEventCollector and native call events go to NativeCallEventHandler. It
 * also attaches a phone-call lifecycle observer. The UI sends commands through
 * onReceiveWatchPartyToVideoScreenEvent, and InitMediaHelper is what checks credentials, joins the
 * room and starts the participant observer. The local camera state is saved in
 * vidyoViewModel.previousCameraStatus on pause and on entering audio-only mode, and it is read
 * back on resume, on leaving audio-only mode and when a native call ends.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import androidx.compose.ui.unit.IntSize
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.LoudestParticipantIsLocalSDK
import com.lorlania.core.main.event.OnHostHardAudioMuteStatusChange
import com.lorlania.core.main.event.OnHostSoftAudioMuteStatusChange
import com.lorlania.core.main.event.OnRemoteUserJoinMeeting
import com.lorlania.core.main.event.OnRemoteUserLeftMeeting
import com.lorlania.core.main.event.OnRemoteUserMicStatusChanged
import com.lorlania.core.main.event.OnRemoteUserVideoStatusChanged
import com.lorlania.core.main.event.OnTopSpeaker
import com.lorlania.core.main.event.OnUserJoinMeeting
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.utils.JMNetworkQuality
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.analytics.AnalyticsEvent
import org.galsavik.telemedicine.common.utilities.HelperUtility
import org.galsavik.telemedicine.common.utilities.sendInvitation
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateToVideoScreenEvent
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.coreTemplate.viewModel.VidyoViewModel
import org.galsavik.telemedicine.network.NetworkManager
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager
import org.galsavik.telemedicine.service.OnGoingScreenShareService
import org.galsavik.telemedicine.service.OngoingCallNotificationService
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserInfo
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserManger
import org.galsavik.telemedicine.templates.core.participants.helper.ParticipantPanelHelper
import org.galsavik.telemedicine.templates.core.telephony.PhoneCallReceiver
import org.galsavik.telemedicine.templates.core.virtualBackground.helper.VirtualBackgroundHelper
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundStates
import org.galsavik.telemedicine.templates.core.whiteboard.OnLocalUserShareScreen
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareState
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareUserId
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareUserInfo
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareUserName
import org.galsavik.telemedicine.templates.core.whiteboard.OnWhiteBoardShareUrl
import org.galsavik.telemedicine.templates.core.whiteboard.OnWhiteBoardState
import unnamed.R

/**
 * Holds the activity and both view models for the life of the call. onNextButtonClicked is invoked
 * with an empty Bundle when the call finally closes, and screenSize is passed only to the tile
 * manager.
 */
class VideoScreenHelper(
    internal val activity: ComponentActivity,
    val vidyoViewModel: VidyoViewModel,
    val coreTemplateViewModel: CoreTemplateViewModel,
    private val onNextButtonClicked: (Bundle?) -> Unit,
    internal val watchPartyListener: LorlaNiaListener,
    screenSize: IntSize
) {

    private var badInternetCounter: Int = 0
    private var poorInternetCounter: Int = 0

    /**
     * Owns agoraUsers, the list of video tiles. Every method here changes an entry by replacing it
     * at its index with a copy rather than mutating it in place.
     */
    val agoraUserManager = AgoraUserManger(screenSize)

    /**
     * Both chime players are created with the helper and released in clearResources at the end of
     * the meeting. The play methods rewind them instead of creating new ones.
     */
    private val entryChimeMediaPlayer: MediaPlayer = MediaPlayer.create(activity, R.raw.join_meeting_chime)

    private val exitChimeMediaPlayer: MediaPlayer = MediaPlayer.create(activity, R.raw.leave_meeting_chime)

    private var previousNetworkQualityState = JMNetworkQuality.GOOD

    /**
     * Job collecting client events in the VidyoViewModel scope; it is cancelled in
     * closeMeetingForClient.
     */
    private var agoraEventBusJob: Job? = null

    /**
     * Set to null by removeRegisterPhoneReceiver, which turns a second removal into a no-op.
     */
    private var phoneCallReceiver: PhoneCallReceiver? = null

    /**
     * Job collecting native phone-call events in the CoreTemplateViewModel scope; it is also
     * cancelled in closeMeetingForClient.
     */
    private var nativeCallReceiverJob: Job? = null

    init {
        agoraEventBusJob?.cancel()
        // Collection runs in the VidyoViewModel scope, so it stops when that scope ends or when
        // the job is cancelled. Each event goes to a VideoScreenHelperEventCollector that is given
        // this helper.
        agoraEventBusJob = vidyoViewModel.viewModelScope.launch {

            coreTemplateViewModel.observeJmClientEvent().collect(VideoScreenHelperEventCollector(this@VideoScreenHelper))

        }

        // The receiver is built with the view model and attached to the activity lifecycle right
        // away.
        phoneCallReceiver = PhoneCallReceiver(activity, coreTemplateViewModel)

        registerPhoneReceiver()

        // collectLatest cancels the handling of a native call event if a newer event arrives while
        // the handler is still suspended.
        nativeCallReceiverJob = coreTemplateViewModel.viewModelScope.launch {

            coreTemplateViewModel.nativeCallSharedFlowEvent.events.collectLatest(NativeCallEventHandler(this@VideoScreenHelper)::handle)
        }
    }

    /**
     * Adds a tile for the local user only when the SDK supplied a renderer view. The tile's name
     * is the guest name from the video arguments, or empty when none was given.
     */
    fun addLocalUserToAgoraList(user: JMMeetingUser) {
        val localUserChannel: AgoraUserInfo? = user.rendererView?.let { videoRenderer ->
            AgoraUserInfo(
                uid = user.uid,
                userId = user.userId,
                displayName = vidyoViewModel.videoArguments.guestName.orEmpty(),
                rendererView = videoRenderer,
                isLocal = true,
                isAudioMuted = user.isAudioMuted,
                videoMuted = user.isVideoMuted,
                handRaised = user.isHandRaised,
                host = user.isHost,
                coHost = user.isCoHost
            )
        }

        localUserChannel?.let {
            agoraUserManager.addAgoraUserInfo(it)
        }
    }

    /**
     * Marks the call as started. resumeVideoCall and onPause act only once callHasStarted is true,
     * and the progress dialog is hidden through the events value.
     */
    private fun callStarted() {
        vidyoViewModel.startTime = System.currentTimeMillis()
        vidyoViewModel.callHasStarted = true
        vidyoViewModel.events.value = VideoScreenEvent.ProgressDialog(false)
        LorlaNiaSdkManager.getInstance()?.isCallInProgress = true
    }

    /**
     * Undoes the call setup when the meeting ends. The headset listener is removed, the screen
     * event is reset to null and both chime players are released. Any exception is printed and
     * swallowed, so closing goes on but the remaining steps in this block are skipped.
     */
    private fun clearResources() {
        try {
            vidyoViewModel.callHasStarted = false
            coreTemplateViewModel.jmClient.audioWrapperManager.unregisterHeadsetStateChangeListener()
            clearLayouts()
            entryChimeMediaPlayer.release()
            exitChimeMediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun disconnectFromVideo() {
        // isAlreadyClosing makes this idempotent: only the first call reaches endVidyoCall and so
        // onNextButtonClicked.
        if (!vidyoViewModel.isAlreadyClosing) {
            vidyoViewModel.isAlreadyClosing = true
            endVidyoCall()
        }
    }

    /**
     * Applies a host hard mute to the local microphone and expects the first local participant to
     * be a JMMeetingUser. The SDK call is made only while the local mic is on, so a hard unmute
     * never turns on a mic that is muted. Example: mic on and event.isMuted true leads to
     * micMute(true); mic already muted means nothing changes and only the toast shows.
     */
    fun hostHardAudioMuteStatusChange(event: OnHostHardAudioMuteStatusChange) {
        val localUser = coreTemplateViewModel.currentMeeting.localParticipant[0] as JMMeetingUser
        if (!localUser.isAudioMuted) {
            coreTemplateViewModel.micMute(event.isMuted)
        }
        val msg = if (event.isMuted) {
            activity.getString(R.string.hard_mute_enable, event.host.displayName)
        } else {
            activity.getString(R.string.hard_mute_disable, event.host.displayName)
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * A soft mute only informs the user: a toast naming the host is shown and the microphone state
     * is left alone.
     */
    fun hostSoftAudioMuteStatusChange(event: OnHostSoftAudioMuteStatusChange) {
        val msg = activity.getString(R.string.soft_mute_enable, event.host.displayName)
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs on InitMediaHelper, and the order matters. The credentials are checked, the lock-screen
     * setting is applied and the audio wrapper is set up before proceedFurtherFlowOfCall joins the
     * room. Blank credentials only post an event; the join is still attempted.
     */
    private fun initialize(activity: ComponentActivity) {
        storeAppIdAndAuthToken()
        HelperUtility.getLockScreenON(activity)
        coreTemplateViewModel.jmClient.initializeAudioWrapper()
        proceedFurtherFlowOfCall()
    }

    /**
     * Needs both the meeting ID and the PIN; if either is null, nothing is shared. The listener is
     * told first, then the activity sends the invitation with the joinRoomWithMeetingID flag.
     */
    private fun inviteParticipants() {
        val meetingID = vidyoViewModel.videoArguments.meetingID
        val meetingPin = vidyoViewModel.videoArguments.meetingPin
        val joinRoomWithMeetingID = vidyoViewModel.videoArguments.joinRoomWithMeetingID
        if (meetingID != null && meetingPin != null) {
            watchPartyListener.onShareInviteClicked(
                meetingID,
                meetingPin,
                vidyoViewModel.videoArguments.guestName.orEmpty()
            )
            activity.sendInvitation(meetingID, meetingPin, joinRoomWithMeetingID)
        }
    }

    /**
     * Switches the local side into or out of audio-only mode. Camera flags here mean "video
     * muted", so passing true turns the camera off.
     */
    fun manageAudioOnlyModeStatus(isAudioOnlyModeEnabled: Boolean) {
        if (!isAudioOnlyModeEnabled) {
            // Leaving the mode restores the camera state saved on entry, or keeps the camera off
            // when nothing was saved, and then clears the saved value.
            val cameraStatus = vidyoViewModel.previousCameraStatus
            if (cameraStatus != null) {
                manageCameraStatus(cameraStatus)
            } else {
                manageCameraStatus(true)
            }
            vidyoViewModel.previousCameraStatus = null
            // Screen-share tiles removed on entry were kept in shareScreenState, so the stored one
            // is put back. A shared whiteboard is instead fetched again in the background.
            if (coreTemplateViewModel.shareScreenState.value.isScreenShare) {
                agoraUserManager.isScreenShareEnabled = true
                coreTemplateViewModel.shareScreenState.value.screenShareUserInfo?.let {
                    agoraUserManager.addAgoraUserInfo(it)
                }
            } else if (coreTemplateViewModel.shareScreenState.value.isWhiteBoardShare) {
                coreTemplateViewModel.viewModelScope.launch {
                    coreTemplateViewModel.jmClient.getWhiteBoardDataFromAPI()
                }
            }
            agoraUserManager.isWhiteBoardShareEnabledInAudioOnly = false
        } else {
            // Entering the mode saves the current camera state, when a local user exists, before
            // forcing the camera off.
            coreTemplateViewModel.localUserInfo?.let { vidyoViewModel.previousCameraStatus = it.isVideoMuted }
            manageCameraStatus(true)
            // Without a local user the camera is still turned off, but the screen-share tiles stay
            // in the list.
            val localUser = coreTemplateViewModel.localUserInfo ?: return
            // screen-share streams carry no display name
            agoraUserManager.agoraUsers.toList().forEach {
                if (it.displayName().isEmpty()) {
                    coreTemplateViewModel.onShareScreenEvent(
                        OnScreenShareUserInfo(
                            screenShareUserInfo = it
                        )
                    )
                    // Each screen-share tile is first stored as the shared-screen user info, so
                    // leaving the mode can add it back, and is then removed. Looping over toList()
                    // keeps the removal from changing the list being iterated.
                    agoraUserManager.removeAgoraUserInfo(it.uid)
                }
            }
            // In audio-only mode a shared whiteboard is only flagged, not fetched.
            if (coreTemplateViewModel.shareScreenState.value.isWhiteBoardShare) {
                agoraUserManager.isWhiteBoardShareEnabledInAudioOnly = true
            }
        }
    }

    /**
     * Common path for camera changes from the UI, joins, pauses and mode switches. It warns with a
     * toast in audio-only mode, logs the state, reports video_off or video_on to analytics, then
     * applies the state through updateVideoStatus.
     */
    private fun manageCameraStatus(isCameraOff: Boolean) {
        if (coreTemplateViewModel.isAudioOnlyMode.value) {
            Toast.makeText(activity, activity.getString(R.string.audio_only_message),Toast.LENGTH_SHORT).show()
        }
        Logger.info(TAG, "Local Participant Video State $isCameraOff")
        watchPartyListener.onAnalyticsEvent(AnalyticsEvent(eventName = if(isCameraOff)"video_off" else "video_on", screenName = "party_page"))
        updateVideoStatus(isCameraOff)
    }

    /**
     * Mutes or unmutes the local microphone. The local tile is updated first, then the SDK, then
     * analytics. Without a local user nothing happens, and any exception is logged and passed to
     * the listener's error callback.
     */
    private fun micControl(isMute: Boolean) {
        try {
            val localUser = coreTemplateViewModel.localUserInfo ?: return
            val userInfoIndex =
                agoraUserManager.agoraUsers.indexOfFirst { it.uid == localUser.uid }
            if (userInfoIndex >= 0) {
                agoraUserManager.agoraUsers[userInfoIndex] = agoraUserManager.agoraUsers[userInfoIndex].copy(
                    isAudioMuted = isMute
                )
            }
            coreTemplateViewModel.micMute(isMute)
            watchPartyListener.onAnalyticsEvent(AnalyticsEvent(eventName = if(isMute)"mic_off" else "mic_on", screenName = "party_page"))
        } catch (e: Exception) {
            Logger.error(TAG, e.toString())
            watchPartyListener.onErrorFromSDK(e.message.toString())
        }
    }

    /**
     * Called after a native phone call ends. The camera is set from the saved state, or kept off
     * when none was saved, and speaker mode and volume are restored from the audio wrapper's
     * current level.
     */
    fun nativeCallEnd() {
        val cameraStatus = vidyoViewModel.previousCameraStatus
        if (cameraStatus != null) {
            updateVideoStatus(cameraStatus)
        } else {
            updateVideoStatus(true)
        }
        coreTemplateViewModel.enableSpeakerMode(true)
        coreTemplateViewModel.adjustSpeakerVolume(coreTemplateViewModel.jmClient.audioWrapperManager.getAudioLevel())

        // After 2000 ms the audio route is configured for handStateDeviceType. The call is resumed
        // only when the screen is not paused; while paused, onResume restores the camera later
        // through resumeVideoCall.
        coreTemplateViewModel.viewModelScope.launch {
            delay(2000)
            coreTemplateViewModel.jmClient.audioWrapperManager.configureAudio(coreTemplateViewModel.handStateDeviceType)
            if (!coreTemplateViewModel.onPauseState) {
                resumeCall()
            }
        }
    }

    /**
     * When a native call comes in, the camera and microphone go off and the speaker volume goes to
     * 0. nativeCallEnd restores the camera and volume but does not touch the microphone.
     */
    fun nativeCallReceived() {
        updateVideoStatus(true)
        coreTemplateViewModel.micMute(true)
        coreTemplateViewModel.adjustSpeakerVolume(0)
    }

    private var participantListJob: Job? = null
    /**
     * Cancels any earlier observer so that only one collector runs. Each emitted list gets a fresh
     * ParticipantsChangeHandler, and collectLatest drops work on a list as soon as a newer one
     * arrives.
     */
    private fun observeParticipantsChanges() {
        participantListJob?.cancel()
        participantListJob = vidyoViewModel.viewModelScope.launch {
            vidyoViewModel.participantList.collectLatest { participants ->
                Logger.info(TAG, "participantList size = ${participants.list.size}")
                ParticipantsChangeHandler(this@VideoScreenHelper).handle(participants)
            }
        }
    }

    /**
     * Moves the active-speaker highlight to a single tile, and a uid of "0" is ignored. If the
     * highlighted tile already has this uid, nothing changes. Otherwise its flag is cleared and
     * the first unmuted tile with the uid receives it, so a muted or unknown speaker leaves no
     * tile highlighted.
     */
    fun onActiveSpeaker(speaker: OnTopSpeaker) {
        val activeSpeaker = speaker.activeParticipantUId
        if(activeSpeaker == "0"){
            return
        }
        val lastActiveSpeakerIndex = agoraUserManager.agoraUsers.indexOfFirst { it.isActiveSpeaker }
        if (lastActiveSpeakerIndex >= 0) {
            if(agoraUserManager.agoraUsers[lastActiveSpeakerIndex].uid == activeSpeaker) {
                return
            } else {
                agoraUserManager.agoraUsers[lastActiveSpeakerIndex] =
                    agoraUserManager.agoraUsers[lastActiveSpeakerIndex].copy(
                        isActiveSpeaker = false
                    )
            }
        }

        val activeSpeakerIndex = agoraUserManager.agoraUsers.indexOfFirst { it.uid ==  activeSpeaker && !it.isAudioMuted }
        if (activeSpeakerIndex >= 0) {
            agoraUserManager.agoraUsers[activeSpeakerIndex] =
                agoraUserManager.agoraUsers[activeSpeakerIndex].copy(isActiveSpeaker = true)
        }
    }

    /**
     * Handles the local join. The call is marked started, the local tile is added, and the mic and
     * camera are set to the states the SDK reports for the user. The participant list update is
     * launched in the background.
     */
    fun onJoinChannelSuccess(event: OnUserJoinMeeting) {
        val user = event.user
        Logger.info(TAG, "onJoinChannelSuccess = ${user.uid}")
        callStarted()
        onLocalParticipantJoinedRoom(user)
        micControl(user.isAudioMuted)
        manageCameraStatus(user.isVideoMuted)
        coreTemplateViewModel.viewModelScope.launch {
            updateParticipantList(coreTemplateViewModel.currentMeeting.participants)
        }
    }

    /**
     * Reapplies the saved virtual background, using a throwaway state holder. A non-audience user
     * gets a tile only while the list is still empty. An audience user gets no tile and has the
     * mic and camera forced off.
     */
    private fun onLocalParticipantJoinedRoom(user: JMMeetingUser) {
        val sources = VirtualBackgroundHelper.populateBackgroundSources(coreTemplateViewModel.preferenceHelper)
        VirtualBackgroundHelper.applyLastBackground(coreTemplateViewModel, sources, mutableStateOf(VirtualBackgroundStates()))
        if (agoraUserManager.agoraUsers.isEmpty() && user.participantType != "audience") {
            addLocalUserToAgoraList(user)
        } else if (user.participantType == "audience") {
            micControl(true)
            manageCameraStatus(true)
        }
    }

    /**
     * Forwards the loudest-speaker report to the SDK listener, then picks the participant with the
     * highest volume. The comparison is strict, so the first of several equal volumes wins:
     * volumes 10, 30, 30 choose the second entry. With an empty list or all volumes at 0, the uid
     * stays empty and onActiveSpeaker clears the current highlight without setting a new one.
     */
    fun onLoudestParticipantIsLocalSDK(event: LoudestParticipantIsLocalSDK) {
        LorlaNiaSdkManager.getInstance()?.lorlaNiaListener?.onLoudestParticipantIsLocalSDK(
            event.isLocalAudioMute,
            event.totalSpeaker,
            event.listActiveParticipant,
            event.average
        )
        val activeSpeakerList = event.listActiveParticipant
        var maxVolume = 0
        var topSpeakerId = ""
        activeSpeakerList.forEach {
            if(it.volume > maxVolume) {
                maxVolume = it.volume
                topSpeakerId = it.uid
            }
        }
        onActiveSpeaker(OnTopSpeaker(topSpeakerId))
    }

    /**
     * The stored state comes from event.user.isAudioMuted; event.isMuted is only logged.
     */
    fun onRemoteAudioStateChanged(event: OnRemoteUserMicStatusChanged) {
        val user = event.user
        Logger.info(TAG, "onRemoteAudioStateChanged = ${event.user.uid} and isMuted = ${event.isMuted}")
        setMuteAudioByUserUId(user.uid, user.isAudioMuted)
    }

    /**
     * The stored state comes from event.user.isVideoMuted; the event flag is only logged.
     */
    fun onRemoteVideoStateChanged(event: OnRemoteUserVideoStatusChanged) {
        val user = event.user
        val state = event.isMuted
        Logger.info(TAG, "onRemoteVideoStateChanged = $user and state = $state")
        setMuteVideoRemoteUser(user.uid, user.isVideoMuted)
    }

    /**
     * Handles a remote join. The SDK listener is told, and a tile is added when a renderer exists.
     * A tile with an empty display name is treated as a screen-share stream and stored as the
     * shared-screen user info.
     */
    fun onUserJoined(event: OnRemoteUserJoinMeeting) {
        if(!coreTemplateViewModel.jmClient.isCurrentUserScreenSharing) {
            agoraUserManager.isLocalUserSharingScreen = false
        }
        val user = event.user
        Logger.info(TAG, "~~onUserJoined = $user")

        LorlaNiaSdkManager.getInstance()?.lorlaNiaListener?.onRemoteParticipantJoined(event.user)

        val channel: AgoraUserInfo? = user.rendererView?.let { videoRenderer ->
            AgoraUserInfo(
                uid = user.uid,
                userId = user.userId,
                displayName = user.displayName,
                rendererView = videoRenderer,
                isLocal = false,
                isAudioMuted = user.isAudioMuted,
                videoMuted = user.isVideoMuted,
                sharingScreen = user.isSharingScreen,
                handRaised = user.isHandRaised,
                host = user.isHost,
                coHost = user.isCoHost
            )
        }

        channel?.let {
            agoraUserManager.addAgoraUserInfo(it)
            if (it.displayName().isEmpty()) {
                coreTemplateViewModel.onShareScreenEvent(
                    OnScreenShareUserInfo(
                        screenShareUserInfo = it
                    )
                )
            }
        }

        // While the meeting is hard-muted, any new join also mutes the local mic unless the local
        // user has host or co-host rights.
        val localUser = coreTemplateViewModel.jmClient.getCurrentMeeting()
        if (localUser.isHardAudioMute && !ParticipantPanelHelper.isHostCoHostRights(coreTemplateViewModel.localUserInfo)) {
            coreTemplateViewModel.micMute(true)
        }


        // With no whiteboard shared, the whiteboard state is reset. The first participant found
        // sharing a screen then sets the screen-share state, name and uid and the listener's
        // toggle, and the loop stops at that participant.
        if (!coreTemplateViewModel.jmClient.isWhiteBoardShared) {
            coreTemplateViewModel.onShareScreenEvent(OnWhiteBoardState(false))
            coreTemplateViewModel.onShareScreenEvent(OnWhiteBoardShareUrl(""))
            coreTemplateViewModel.jmClient.setIsLocalUserSharedWhiteboard(false)

            val participants = event.meeting.participants
            for (user in participants) {
                if (user.isSharingScreen) {
                    agoraUserManager.isScreenShareEnabled = true
                    coreTemplateViewModel.onShareScreenEvent(
                        OnScreenShareState(
                            true
                        )
                    )
                    coreTemplateViewModel.onShareScreenEvent(
                        OnScreenShareUserName(
                            user.displayName
                        )
                    )
                    coreTemplateViewModel.onShareScreenEvent(
                        OnScreenShareUserId(
                            user.uid
                        )
                    )
                    // Local screen sharing is marked off only when the sharer is someone other
                    // than the current participant.
                    if (user.uid != coreTemplateViewModel.jmClient.getCurrentParticipantUri()) {
                        coreTemplateViewModel.onShareScreenEvent(OnLocalUserShareScreen(false))
                    }
                    watchPartyListener.toggleScreenShare(true)
                    break
                }
            }

        }
    }

    /**
     * Handles a remote leave. The tile is removed by uid. When the user had a renderer, the
     * removal runs again and, for an empty name, the stored screen-share user info is cleared.
     */
    fun onUserOffline(event: OnRemoteUserLeftMeeting) {
        val user = event.user
        Logger.info(TAG, "onUserOffline = $user")
        onParticipantLeft(user)

        val channel: AgoraUserInfo? = user.rendererView?.let { videoRenderer ->
            AgoraUserInfo(
                uid = user.uid,
                userId = user.userId,
                displayName = user.displayName,
                rendererView = videoRenderer,
                isLocal = false,
                isAudioMuted = user.isAudioMuted,
                videoMuted = user.isVideoMuted,
                host = user.isHost,
                coHost = user.isCoHost
            )
        }

        channel?.let {
            agoraUserManager.removeAgoraUserInfo(user.uid)
            if (user.displayName.isEmpty()) {
                coreTemplateViewModel.onShareScreenEvent(
                    OnScreenShareUserInfo(
                        screenShareUserInfo = null
                    )
                )
            }
        }

        // An empty display name marks a screen-share stream, so its departure turns screen share
        // off.
        if(user.displayName.isEmpty()) {
            agoraUserManager.isScreenShareEnabled = false
            coreTemplateViewModel.onShareScreenEvent(OnScreenShareState(false))
            watchPartyListener.toggleScreenShare(false)
        }

        // Screen share is turned back on if any remaining tile still has an empty name. Example:
        // with two screen-share streams and one leaving, the check above turns sharing off and
        // this loop turns it on again for the other stream.
        for (agoraUser in agoraUserManager.agoraUsers) {
            if(agoraUser.displayName().isEmpty()) {
                agoraUserManager.isScreenShareEnabled = true
                coreTemplateViewModel.onShareScreenEvent(OnScreenShareState(true))
                watchPartyListener.toggleScreenShare(true)
                break
            }
        }
    }

    /**
     * Does nothing without a local user.
     */
    private fun pauseCall() {
        val localUser = coreTemplateViewModel.localUserInfo ?: return
        // The camera state is saved before the camera is turned off, so resumeCall can restore it.
        // In audio-only mode the state saved on entry is kept.
        if (!coreTemplateViewModel.isAudioOnlyMode.value) {
            vidyoViewModel.previousCameraStatus = localUser.isVideoMuted
        }

        // The camera is switched off only when it is on, so an already-off camera causes no toast
        // or analytics event.
        if (!localUser.isVideoMuted) {
            manageCameraStatus(true)
        }
    }

    /**
     * Plays only when the chime preference is on. Seeking to 0 first makes a repeated chime start
     * from the beginning.
     */
    fun playEntryChime() {
        if (!coreTemplateViewModel.preferenceHelper.isPlayEntryExitChime) {
            return
        }

        entryChimeMediaPlayer.seekTo(0)
        entryChimeMediaPlayer.start()
    }

    /**
     * Same rule as the entry chime: gated by the preference and rewound before playing.
     */
    fun playExitChime() {
        if (!coreTemplateViewModel.preferenceHelper.isPlayEntryExitChime) {
            return
        }

        exitChimeMediaPlayer.seekTo(0)
        exitChimeMediaPlayer.start()
    }

    /**
     * Without internet, the screen is asked to close through ForceCloseOnInternetNotAvailable and
     * no join is made. Otherwise the window is kept on for the call before joining.
     */
    private fun proceedFurtherFlowOfCall() {
        if (NetworkManager.isInternetAvailable(activity)) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            startAgoraCall()
        } else {
            vidyoViewModel.events.value =
                VideoScreenEvent.ForceCloseOnInternetNotAvailable
        }
    }

    /**
     * As a lifecycle observer, the receiver follows the activity's lifecycle events.
     */
    private fun registerPhoneReceiver() {
        phoneCallReceiver?.let {
            activity.lifecycle.addObserver(it)
        }
    }

    /**
     * Unregisters the receiver, detaches it from the lifecycle and drops the reference.
     */
    private fun removeRegisterPhoneReceiver() {
        phoneCallReceiver?.unregister()
        phoneCallReceiver?.let {
            activity.lifecycle.removeObserver(it)
        }
        phoneCallReceiver = null
    }

    /**
     * Restores the camera state saved by pauseCall and then clears it. In audio-only mode it
     * returns without clearing, so the state saved on entering that mode is kept for leaving it.
     */
    private fun resumeCall() {
        if(coreTemplateViewModel.isAudioOnlyMode.value) {
            return
        }
        val state = vidyoViewModel.previousCameraStatus
        if (state != null) {
            manageCameraStatus(state)
        }
        vidyoViewModel.previousCameraStatus = null
    }

    /**
     * Resuming applies only once callStarted has set callHasStarted.
     */
    private fun resumeVideoCall() {
        if (vidyoViewModel.callHasStarted) {
            resumeCall()
        }
    }

    /**
     * Muting a tile also removes its active-speaker highlight; unmuting keeps the current flag. An
     * unknown uid changes nothing.
     */
    fun setMuteAudioByUserUId(userUId: String?, isMuted: Boolean) {
        val user = agoraUserManager.agoraUsers.indexOfFirst { it.uid == userUId }
        if (user >= 0) {
            agoraUserManager.agoraUsers[user] =
                agoraUserManager.agoraUsers[user].copy(
                    isAudioMuted = isMuted,
                    isActiveSpeaker = if (isMuted) false else agoraUserManager.agoraUsers[user].isActiveSpeaker
                )
        }
    }

    /**
     * Only the video-muted flag of the matching tile changes; an unknown uid changes nothing.
     */
    fun setMuteVideoRemoteUser(remoteUserUId: String?, isVideoMuted: Boolean) {
        val remoteUserInfoIndex = agoraUserManager.agoraUsers.indexOfFirst { it.uid == remoteUserUId }
        if (remoteUserInfoIndex >= 0) {
            agoraUserManager.agoraUsers[remoteUserInfoIndex] = agoraUserManager.agoraUsers[remoteUserInfoIndex].copy(
                videoMuted = isVideoMuted
            )
        }
    }


    /**
     * Logs the level and passes it to the SDK as the playback signal volume.
     */
    private fun setUpPartyVolume(progressVolume: Int) {
        Logger.info(TAG, "LocalPartyVolume $progressVolume")
        coreTemplateViewModel.playbackSignalVolume(progressVolume)
    }

    /**
     * Values posted to vidyoViewModel.events for the screen to react to; clearLayouts resets that
     * value to null.
     */
    interface VideoScreenEvent {
        object InvalidAppIdAndAuthToken : VideoScreenEvent
        object ForceCloseOnInternetNotAvailable : VideoScreenEvent
        data class ProgressDialog(val isVisible: Boolean) : VideoScreenEvent
    }

    /**
     * Starts the ongoing-call foreground service with a text extra. Any Throwable is logged and
     * reported to the listener instead of being thrown.
     */
    private fun showNotificationWhenBackground(context: Context) {
        try {
            val notificationIntent = Intent(context, OngoingCallNotificationService::class.java)
            notificationIntent.putExtra(
                "notification_text",
                context.getString(R.string.meeting_progress)
            )
            ContextCompat.startForegroundService(context, notificationIntent)
        } catch (e: Throwable) {
            Logger.error(TAG, " showNotificationWhenBackground Failed" + e.message)
            watchPartyListener.onErrorFromSDK(e.message.toString())
        }
    }

    /**
     * Same pattern for the screen-share foreground service, started on OnScreenShareStartEvent.
     */
    private fun showScreenShareNotification(context: Context) {
        try {
            val notificationIntent = Intent(context, OnGoingScreenShareService::class.java)
            notificationIntent.putExtra(
                "notification_text",
                context.getString(R.string.screenshare_in_progress)
            )
            ContextCompat.startForegroundService(context, notificationIntent)
        } catch (e: Throwable) {
            Logger.error(TAG, " showScreenShareNotification Failed" + e.message)
            watchPartyListener.onErrorFromSDK(e.message.toString())
        }
    }

    /**
     * Joins the room, starts the participant observer, then sets the starting playback volume to
     * 375.
     */
    private fun startAgoraCall() {
        Logger.info(TAG, "AgoraSDKManager Initiated")
        coreTemplateViewModel.jmClient.joinRoom()
        observeParticipantsChanges()
        setUpPartyVolume(375)
    }

    /**
     * Stops the ongoing-call service that onPause may have started; failures are logged and
     * reported.
     */
    private fun stopNotification(context: Context) {
        try {
            val notificationIntent = Intent(context, OngoingCallNotificationService::class.java)
            context.stopService(notificationIntent)
        } catch (e: Throwable) {
            Logger.error(TAG, "stopNotification Failed" + e.message)
            watchPartyListener.onErrorFromSDK(e.message.toString())
        }
    }

    /**
     * Stops the screen-share service on OnScreenShareStopEvent; failures are logged and reported.
     */
    private fun stopScreenShareNotification(context: Context) {
        try {
            val notificationIntent = Intent(context, OnGoingScreenShareService::class.java)
            context.stopService(notificationIntent)
        } catch (e: Throwable) {
            Logger.error(TAG, "stopScreenShareNotification Failed" + e.message)
            watchPartyListener.onErrorFromSDK(e.message.toString())
        }
    }

    /**
     * Posts InvalidAppIdAndAuthToken only when both appId and authToken are blank; a single blank
     * value posts nothing.
     */
    private fun storeAppIdAndAuthToken() {
        if (vidyoViewModel.videoArguments.appId.isBlank() &&
            vidyoViewModel.videoArguments.authToken.isBlank()
        ) {
            vidyoViewModel.events.value =
                VideoScreenEvent.InvalidAppIdAndAuthToken
        }
    }

    /**
     * Logs the list and stores it in the VidyoViewModel.
     */
    fun updateParticipantList(participants: List<JMMeetingUser>) {
        Logger.info("updateParticipantList = ", participants.joinToString())
        vidyoViewModel.setParticipantList(participants)
    }

    /**
     * The SDK is told first. The local tile is updated only when a local user exists and has a
     * tile.
     */
    private fun updateVideoStatus(isSelfVideoMuted: Boolean) {
        coreTemplateViewModel.muteLocalVideo(isSelfVideoMuted)
        val localUser = coreTemplateViewModel.localUserInfo ?: return
        val userInfoIndex =
            agoraUserManager.agoraUsers.indexOfFirst { it.uid == localUser.uid }
        if (userInfoIndex >= 0) {
            agoraUserManager.agoraUsers[userInfoIndex] = agoraUserManager.agoraUsers[userInfoIndex].copy(
                videoMuted = isSelfVideoMuted
            )
        }
    }

    /**
     * Ends the meeting from the client side. Tiles are cleared, the three collector jobs are
     * cancelled and the phone receiver is removed before closeMeeting schedules the disconnect.
     */
    fun closeMeetingForClient() {
        agoraUserManager.agoraUsers.clear()
        agoraEventBusJob?.cancel()
        participantListJob?.cancel()
        nativeCallReceiverJob?.cancel()
        removeRegisterPhoneReceiver()
        closeMeeting()
    }

    /**
     * Shows the background notification unless the user is leaving the meeting. onPauseState is
     * set before pausing so that nativeCallEnd's delayed check sees it. An
     * IllegalArgumentException from pausing is printed and ignored.
     */
    fun onPause() {
        if(!coreTemplateViewModel.isUserLeavingMeeting) {
            showNotificationWhenBackground(activity)
        }
        coreTemplateViewModel.onPauseState = true
        try {
            if (vidyoViewModel.callHasStarted) {
                pauseCall()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches UI commands: object events are compared by equality, and events that carry data
     * are matched by type.
     */
    fun onReceiveWatchPartyToVideoScreenEvent(newEvent: CoreTemplateToVideoScreenEvent) {
        if(newEvent == CoreTemplateToVideoScreenEvent.OnCamControlChangeEvent) {
            // The camera toggle passes the current video-muted flag inverted, so a camera that is
            // on gets turned off. Audience users are refused with a toast.
            val localUser = coreTemplateViewModel.localUserInfo ?: return
            if (localUser.participantType == "audience") {
                Toast.makeText(
                    activity,
                    "You can't unmute Audio/Video in Audience Mode",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            manageCameraStatus(!localUser.isVideoMuted)
        } else if (newEvent == CoreTemplateToVideoScreenEvent.OnMicControlChangeEvent) {
            // A meeting hard mute blocks the mic toggle before the audience check is reached.
            if(coreTemplateViewModel.currentMeeting.isHardAudioMute) {
                Toast.makeText(activity, activity.getString(R.string.force_mute_mic_on), Toast.LENGTH_SHORT).show()
                return
            }
            val localUser = coreTemplateViewModel.localUserInfo ?: return
            if(localUser.participantType == "audience") {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.audio_mode_message),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            micControl(!localUser.isAudioMuted)
        } else if (newEvent is CoreTemplateToVideoScreenEvent.ChangePartyVolumeEvent) {
            setUpPartyVolume(newEvent.progressVolume)
        } else if (newEvent == CoreTemplateToVideoScreenEvent.InviteParticipantEvent) {
            inviteParticipants()
        } else if (newEvent == CoreTemplateToVideoScreenEvent.CloseMeetingEvent) {
            closeMeetingForClient()
        } else if (newEvent == CoreTemplateToVideoScreenEvent.InitMediaHelper) {
            initialize(activity)
        } else if (newEvent is CoreTemplateToVideoScreenEvent.OnAudioOnlyModeEvent) {
            manageAudioOnlyModeStatus(newEvent.isAudioOnlyEnabled)
        } else if (newEvent == CoreTemplateToVideoScreenEvent.OnScreenShareStartEvent) {
            showScreenShareNotification(activity)
        } else if (newEvent == CoreTemplateToVideoScreenEvent.OnScreenShareStopEvent) {
            stopScreenShareNotification(activity)
        }
    }

    /**
     * Stops the background notification, clears the pause flag and restores the camera if the call
     * has started. On API 30 and later the window decor fits the system windows; earlier versions
     * use adjust-resize soft input.
     */
    fun onResume() {
        stopNotification(activity)
        coreTemplateViewModel.onPauseState = false
        resumeVideoCall()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window?.let {
                WindowCompat.setDecorFitsSystemWindows(it, true)
            }
        }else{
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun clearLayouts() {
        vidyoViewModel.events.value = null
    }

    /**
     * After 1500 ms, the SDK is marked as not in a call, the screen is closed once and resources
     * are released, in that order. The coroutine runs in the CoreTemplateViewModel scope, which
     * closeMeetingForClient does not cancel.
     */
    private fun closeMeeting() {
        coreTemplateViewModel.viewModelScope.launch {
            delay(1500)
            LorlaNiaSdkManager.getInstance()?.isCallInProgress = false

            disconnectFromVideo()
            disConnectFromRoom()
        }
    }

    private fun disConnectFromRoom() {
        clearResources()
    }

    /**
     * Closing the screen means invoking onNextButtonClicked with an empty Bundle.
     */
    private fun endVidyoCall() {
        onNextButtonClicked.invoke(Bundle())
    }

    /**
     * Removes the leaving user's tile by uid.
     */
    private fun onParticipantLeft(user: JMMeetingUser) {
        agoraUserManager.removeAgoraUserInfo(user.uid)
    }

    /**
     * Only logs the event.
     */
    fun onUserSpeakingWhileMute() {
        Logger.info(TAG, "onUserSpeakingWhileMute")
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "VidyoScreenHelper"
        private const val BAD_NETWORK_THRESHOLD = 5
    }
}
