/*
 * Turns each meeting-client event collected from a flow into a change on the shared
 * CoreTemplateViewModel, a short toast, or a log entry. The collector's only state of its own is
 * the pending toast-clear job. Everything else is read from or written to the view model given at
 * construction, often through its backing fields such as _rtcState and _isScreenShare. Events that
 * no branch matches reach the empty else branch and are ignored.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import com.hh.healthhub.R
import androidx.lifecycle.viewModelScope
import com.lorlania.core.audio.ExternalDeviceState
import com.lorlania.core.log.Logger
import com.lorlania.core.main.OtherError
import com.lorlania.core.main.ParticipantLimitReached
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.LocalScreenShareStart
import com.lorlania.core.main.event.LocalScreenShareStop
import com.lorlania.core.main.event.OnAskParticipantCameraUnmute
import com.lorlania.core.main.event.OnAskParticipantMicUnmute
import com.lorlania.core.main.event.OnChatMessageReceived
import com.lorlania.core.main.event.OnCoHostStatusUpdate
import com.lorlania.core.main.event.OnFailToStartRecording
import com.lorlania.core.main.event.OnFailToStopRecording
import com.lorlania.core.main.event.OnHeadSetConnected
import com.lorlania.core.main.event.OnParticipantDeclinedCameraRequest
import com.lorlania.core.main.event.OnParticipantDeclinedMicRequest
import com.lorlania.core.main.event.OnRecordingStatusChanged
import com.lorlania.core.main.event.OnRtcStatsReceived
import com.lorlania.core.main.event.OnScreenShareEventsMessages
import com.lorlania.core.main.event.OnScreenShareOptionsVisible
import com.lorlania.core.main.event.OnUserFailedToJoinMeeting
import com.lorlania.core.main.event.OnUserLeaveMeeting
import com.lorlania.core.main.event.OnWaitingRoomEvents
import com.lorlania.core.main.event.OnWhiteBoardStatusUpdate
import com.lorlania.core.main.event.ShowToastMessage
import com.lorlania.core.main.models.ScreenSharePermissionEvent
import com.lorlania.core.main.models.ScreenShareStartErrorEvent
import com.lorlania.core.main.models.ScreenShareStartEvent
import com.lorlania.core.main.models.ScreenShareStopErrorEvent
import com.lorlania.core.main.models.ScreenShareStopEvent
import com.lorlania.core.utils.AudioSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.common.customview.CustomView
import org.galsavik.telemedicine.common.utilities.HelperUtility
import org.galsavik.telemedicine.coreTemplate.conference.CoreTemplateToVideoScreenEvent
import org.galsavik.telemedicine.coreTemplate.conference.ShowLeaveDialog
import org.galsavik.telemedicine.templates.core.participants.AskForCameraUnmute
import org.galsavik.telemedicine.templates.core.participants.AskForMicUnmute
import org.galsavik.telemedicine.templates.core.whiteboard.OnLocalUserShareScreen
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareChooserVisible
import org.galsavik.telemedicine.templates.core.whiteboard.OnWhiteBoardShareUrl
import org.galsavik.telemedicine.templates.core.whiteboard.OnWhiteBoardState

/**
 * Its only dependency is the view model. An instance must be passed to a flow's collect so that
 * emit receives each event.
 */
internal class CollectJmClientCoHostEventCollector(
    private val viewModel: CoreTemplateViewModel,
) :
    FlowCollector<JmClientEvent> {
    /**
     * Holds the latest timer that clears toastMessage. It stays null until the first
     * ShowToastMessage arrives.
     */
    private var toastClearJob: Job? = null

    /**
     * Dispatches on the runtime type of the event. If an event matched more than one branch, only
     * the first matching branch would run.
     */
    override suspend fun emit(event: JmClientEvent) {
        when (event) {
            is OnCoHostStatusUpdate -> {
                // A null coHost or a null isCoHost counts as not co-host, because only an exact
                // true passes the == true check.
                viewModel.setIsCoHost(event.coHost?.isCoHost == true)
            }

            is OnUserLeaveMeeting -> {
                // videoScreenEvent is set before onEvent runs, so anything handling
                // ShowLeaveDialog already sees CloseMeetingEvent.
                viewModel.videoScreenEvent = CoreTemplateToVideoScreenEvent.CloseMeetingEvent
                viewModel.onEvent(ShowLeaveDialog(false))
            }

            is OnChatMessageReceived -> {
                // The unread count grows only while isChatEnable is false. Messages that arrive
                // while it is true leave the count unchanged.
                if (!viewModel.isChatEnable) {
                    viewModel.updateChatCount()
                }
            }

            is OnUserFailedToJoinMeeting -> {
                viewModel.setIsProgressDialog(true)
                // Picks the toast text by error type. ParticipantLimitReached and any unlisted
                // error type use string resources, while OtherError supplies its own errorMessage.
                val errorMessage = when (event.error) {
                    is ParticipantLimitReached -> {
                        viewModel.applicationContext.getString(R.string.text_maximum_capacity_reached)
                    }

                    is OtherError -> {
                        (event.error as OtherError).errorMessage
                    }

                    else -> {
                        viewModel.applicationContext.getString(R.string.text_enter_correct_meeting_details)
                    }
                }

                // If ShowShortToast returns null, the safe call skips show and no toast appears.
                CustomView.INSTANCE.ShowShortToast(viewModel.applicationContext, errorMessage)?.show()
            }

            is OnRtcStatsReceived -> {
                with(viewModel) {
                    // Copies the current rtcState and replaces only Latency and the two
                    // packet-loss fields, so all other fields keep their earlier values.
                    _rtcState.value = rtcState.value.copy(
                        Latency = event.rtcStats.Latency,
                        txPacketLoss = event.rtcStats.txPacketLoss,
                        rxPacketLoss = event.rtcStats.rxPacketLoss
                    )
                }
            }

            is LocalScreenShareStart -> {
                // If the helper, its value or the user manager is null, no flag is set, yet the
                // share event below is still sent.
                viewModel.videoScreenHelper?.value?.agoraUserManager?.apply {
                    isLocalUserSharingScreen = true
                }
                viewModel.onShareScreenEvent(OnLocalUserShareScreen(isLocalUserSharingScreen = true))
            }

            is LocalScreenShareStop -> {
                // Stopping clears both isLocalUserSharingScreen and isScreenShareEnabled, whereas
                // starting sets only the first.
                viewModel.videoScreenHelper?.value?.agoraUserManager?.isLocalUserSharingScreen = false
                viewModel.videoScreenHelper?.value?.agoraUserManager?.isScreenShareEnabled = false
                viewModel.onShareScreenEvent(OnLocalUserShareScreen(isLocalUserSharingScreen = false))
                // After the manager flags change, the stop is reported three ways: the
                // share-screen event, videoScreenEvent and _isScreenShare.
                viewModel.videoScreenEvent = CoreTemplateToVideoScreenEvent.OnScreenShareStopEvent
                viewModel._isScreenShare.value = false
            }

            is OnScreenShareOptionsVisible -> {
                viewModel.onShareScreenEvent(
                    OnScreenShareChooserVisible(
                        isShareScreenChooserVisible = event.isShareScreenOptionsVisible
                    )
                )
            }

            is ShowToastMessage -> {
                viewModel.toastMessage.value = event.message
                // Each message starts its own 2000 ms timer, and the timer always writes null. The
                // earlier timer is cancelled so it cannot clear a newer message early.
                toastClearJob?.cancel()
                // The job runs in viewModelScope, so clearing the view model's scope also cancels
                // a pending clear.
                toastClearJob = viewModel.viewModelScope.launch {
                    // Example: messages at 0 ms and 1500 ms keep the second one visible until 3500
                    // ms, because the first timer is cancelled at 1500 ms.
                    delay(2000)
                    viewModel.toastMessage.value = null
                }
            }

            is OnScreenShareEventsMessages -> {
                // Maps each screen-share message type to its string. Any other type falls back to
                // the generic try-again text.
                val msgText = when (event.eventMessage) {
                    is ScreenShareStartEvent -> viewModel.applicationContext.getString(R.string.screen_share_start_event)
                    is ScreenShareStopEvent -> viewModel.applicationContext.getString(R.string.screen_share_stop_event)
                    is ScreenShareStartErrorEvent -> viewModel.applicationContext.getString(R.string.screen_share_start_error_event)
                    is ScreenShareStopErrorEvent -> viewModel.applicationContext.getString(R.string.screen_share_stop_error_event)
                    is ScreenSharePermissionEvent -> viewModel.applicationContext.getString(R.string.screen_share_permission_event)
                    else -> viewModel.applicationContext.getString(R.string.text_please_try_again)
                }
                CustomView.INSTANCE.ShowShortToast(
                    viewModel.applicationContext, msgText
                )?.show()
            }

            is OnAskParticipantMicUnmute -> {
                // The event's targetHostUserId becomes targetHostUri, and askForMicUnmute is
                // always true on this path.
                viewModel.onParticipantEvent(
                    AskForMicUnmute(
                        askForMicUnmute = true,
                        targetHostUri = event.targetHostUserId
                    )
                )
            }

            is OnAskParticipantCameraUnmute -> {
                // Here the event's participantUri, rather than a user id, becomes targetHostUri.
                viewModel.onParticipantEvent(
                    AskForCameraUnmute(
                        askForCameraUnmute = true,
                        targetHostUri = event.participantUri
                    )
                )
            }

            is OnParticipantDeclinedMicRequest -> {
                // One format string serves both declined requests, with "mic" or "camera" as the
                // second argument. A null user passes null as the display-name argument.
                CustomView.INSTANCE.ShowShortToast(
                    viewModel.applicationContext,
                    viewModel.applicationContext.getString(
                        R.string.participant_unmute_later,
                        event.user?.displayName,
                        "mic"
                    )
                )?.show()
            }

            is OnParticipantDeclinedCameraRequest -> {
                // Same message as the mic case, differing only in the "camera" argument.
                CustomView.INSTANCE.ShowShortToast(
                    viewModel.applicationContext,
                    viewModel.applicationContext.getString(
                        R.string.participant_unmute_later,
                        event.user?.displayName,
                        "camera"
                    )
                )?.show()
            }

            is OnWhiteBoardStatusUpdate -> {
                // A start sends the whiteboard URL and running state only when a non-blank link
                // can be built, but it always records who is sharing.
                if (event.isStarted) {
                    // A null whiteboardModel leaves webUrl null, which isNullOrBlank below treats
                    // the same as a blank link.
                    val webUrl = event.whiteboardModel?.let { HelperUtility.getWhiteBoardWebLink(it) }

                    if (!webUrl.isNullOrBlank()) {
                        // The URL is sent before the running state.
                        viewModel.onShareScreenEvent(OnWhiteBoardShareUrl(webUrl.toString()))
                        viewModel.onShareScreenEvent(OnWhiteBoardState(isWhiteBoardRunning = true))
                    }

                    with(viewModel) {
                        // Only the sharer's name and id change in shareScreenState. The other
                        // fields are copied over unchanged.
                        _shareScreenState.value = shareScreenState.value.copy(
                            screenShareUserName = event.sharingParticipant.participantName,
                            screenShareUserId = event.sharingParticipant.participantUid
                        )
                    }
                } else {
                    // A stop clears the URL with an empty string and marks the whiteboard as not
                    // running. It leaves the sharer fields in shareScreenState as they were.
                    viewModel.onShareScreenEvent(OnWhiteBoardShareUrl(""))
                    viewModel.onShareScreenEvent(OnWhiteBoardState(isWhiteBoardRunning = false))
                }
            }

            is OnRecordingStatusChanged -> {
                Logger.error(viewModel.TAG, "ON recording ")
                // The flag is stored before the toast text is chosen. The started or stopped
                // string always matches the stored value.
                viewModel.recordingStatus = event.isRecording

                val message = when (event.isRecording) {
                    true -> viewModel.applicationContext.getString(R.string.is_recording_started)
                    false -> viewModel.applicationContext.getString(R.string.is_recording_stopped)
                }
                CustomView.INSTANCE.ShowShortToast(viewModel.applicationContext, message)?.show()
            }

            is OnFailToStartRecording -> {
                // Start and stop recording failures are only logged. No state changes and no toast
                // is shown.
                Logger.error("JMClientNetwork", "recording start error $event")
            }

            is OnFailToStopRecording -> {
                Logger.error("JMClientNetwork", "recording stop error $event")
            }

            is OnHeadSetConnected -> {
                // Counts as connected if the event reports CONNECTED or the audio manager still
                // sees a Bluetooth or wired headset. So one device disconnecting while another
                // remains still routes audio to PHONE.
                val isConnected =
                    (event.event.state == ExternalDeviceState.CONNECTED || viewModel.jmClient.audioWrapperManager.isBluetoothOrWiredHeadsetConnected())
                if (isConnected) {
                    // With a headset, audio goes to PHONE with false as the second argument.
                    // Otherwise it returns to lastActiveAudioSource, or to SPEAKER when that is
                    // null.
                    viewModel.updateAudioState(AudioSource.PHONE, false)
                } else {
                    viewModel.updateAudioState(
                        viewModel.lastActiveAudioSource ?: AudioSource.SPEAKER
                    )
                }
            }

            is OnWaitingRoomEvents -> {
                viewModel.processWaitingRoomEvents(event.event)
            }

            else -> {}
        }
    }
}
