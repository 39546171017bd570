/*
 * Collects the meeting client's event stream and routes each event type to the screen helper, its
 * view model, the user tile manager and the watch-party listener. Many roster-affecting branches
 * call updateParticipantList with the meeting's participant list, so the helper follows the
 * client's current meeting state. Local mic and video events also update the bottom bar icons, and
 * some host actions show a short toast. Events with no branch, plus active-speaker and
 * network-quality events, are ignored.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import org.galsavik.telemedicine.coreTemplate.viewModel.setBottomImagesAudioState
import org.galsavik.telemedicine.coreTemplate.viewModel.setBottomImagesVideoState
import android.widget.Toast
import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.LoudestParticipantIsLocalSDK
import com.lorlania.core.main.event.OnActiveSpeaker
import com.lorlania.core.main.event.OnCoHostStatusUpdate
import com.lorlania.core.main.event.OnHostDisconnectedParticipant
import com.lorlania.core.main.event.OnHostHardAudioMuteStatusChange
import com.lorlania.core.main.event.OnHostSoftAudioMuteStatusChange
import com.lorlania.core.main.event.OnLowerAllHandParticipant
import com.lorlania.core.main.event.OnNetworkQualityChanges
import com.lorlania.core.main.event.OnParticipantMovedToAudience
import com.lorlania.core.main.event.OnParticipantMovedToSpeaker
import com.lorlania.core.main.event.OnParticipantRefresh
import com.lorlania.core.main.event.OnRemoteUserHandRaiseStatusChanged
import com.lorlania.core.main.event.OnRemoteUserJoinMeeting
import com.lorlania.core.main.event.OnRemoteUserLeftMeeting
import com.lorlania.core.main.event.OnRemoteUserMicStatusChanged
import com.lorlania.core.main.event.OnRemoteUserVideoStatusChanged
import com.lorlania.core.main.event.OnToggleAudioOnlyMode
import com.lorlania.core.main.event.OnTopSpeaker
import com.lorlania.core.main.event.OnUserHandRaiseStatusChanged
import com.lorlania.core.main.event.OnUserJoinMeeting
import com.lorlania.core.main.event.OnUserLeaveMeeting
import com.lorlania.core.main.event.OnUserMicStatusChanged
import com.lorlania.core.main.event.OnUserSpeakingWhileMute
import com.lorlania.core.main.event.OnUserVideoStatusChanged
import com.lorlania.core.main.event.OnWhiteBoardStateUpdated
import com.lorlania.core.main.models.JMMeetingUser
import kotlinx.coroutines.flow.FlowCollector
import org.galsavik.telemedicine.templates.core.whiteboard.OnScreenShareState
import unnamed.R

/**
 * Holds no state of its own; every branch reads or changes state through the helper passed in.
 */
class VideoScreenHelperEventCollector(
    private val videoScreenHelper: VideoScreenHelper,
) : FlowCollector<JmClientEvent> {
    override suspend fun emit(value: JmClientEvent) { when (value) {
        is OnRemoteUserJoinMeeting -> {
            videoScreenHelper.apply {
                onUserJoined(value)
                updateParticipantList(value.meeting.participants)
                watchPartyListener.onRemoteParticipantJoined(value.user)
                playEntryChime()
            }
        }

        is OnRemoteUserLeftMeeting -> {
            videoScreenHelper.apply {
                onUserOffline(value)
                updateParticipantList(value.meeting.participants)
                // A user moved to the audience also arrives as a left event; that case still
                // updates tiles and plays the exit chime but is not reported to the watch-party
                // listener as leaving.
                if (!value.isMovedToAudience)
                    watchPartyListener.onRemoteUserLeftMeeting(value.user)
                playExitChime()
            }
        }

        is OnUserJoinMeeting -> {
            videoScreenHelper.apply {
                onJoinChannelSuccess(value)
                updateParticipantList(value.meeting.participants)
                watchPartyListener.onLocalJoinedRoom(value.user)
            }
        }

        is OnUserLeaveMeeting -> {
            Logger.info("VidyoScreenHelper", "OnUserLeaveMeeting")
            videoScreenHelper.watchPartyListener.onLocalLeftRoom()
        }

        is OnRemoteUserMicStatusChanged -> {
            videoScreenHelper.onRemoteAudioStateChanged(value)
        }

        is OnRemoteUserVideoStatusChanged -> {
            videoScreenHelper.onRemoteVideoStateChanged(value)
        }

        is OnActiveSpeaker -> {}
        is OnNetworkQualityChanges -> {}
        is OnTopSpeaker -> {
            // The top-speaker event, not OnActiveSpeaker, drives the helper's active-speaker
            // handling.
            videoScreenHelper.onActiveSpeaker(value)
        }

        is LoudestParticipantIsLocalSDK -> {
            videoScreenHelper.onLoudestParticipantIsLocalSDK(value)
        }

        is OnUserSpeakingWhileMute -> {
            videoScreenHelper.onUserSpeakingWhileMute()
        }

        is OnUserHandRaiseStatusChanged -> {
            videoScreenHelper.apply {
                updateParticipantList(value.meeting.participants)
                // In this branch the view model flag is cleared only when the changed user is the
                // local one and the hand went down; raising is not written back. The first entry
                // of localParticipant is read as the local user.
                if (value.user.userId == (value.meeting.localParticipant.get(0) as JMMeetingUser).userId && !value.isRaised) {
                    coreTemplateViewModel.changeLocalParticipantRaiseHandStatus(
                        false,
                    )
                }
                // The listener is told of every change this event carries, raised or lowered,
                // whoever the user is.
                watchPartyListener.onHandRaised(value.isRaised, value.user)
            }
        }

        is OnRemoteUserHandRaiseStatusChanged -> {
            videoScreenHelper.apply {
                // Remote hand changes only refresh the roster; the local raised-hand flag and the
                // listener are untouched.
                updateParticipantList(value.meeting.participants)
            }
        }

        is OnParticipantRefresh -> {
            videoScreenHelper.apply {
                updateParticipantList(value.meeting.participants)
            }
        }

        is OnLowerAllHandParticipant -> {
            // show toast if hand was raised
            if (videoScreenHelper.coreTemplateViewModel.raisedHandState.value == true) {
                Toast.makeText(
                    videoScreenHelper.activity,
                    videoScreenHelper.activity.getString(R.string.host_lowered_all_hand),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Roster refresh and flag reset run whether or not the toast showed, so the local flag
            // ends false in every case.
            videoScreenHelper.updateParticipantList(value.meeting.participants)
            videoScreenHelper.coreTemplateViewModel.changeLocalParticipantRaiseHandStatus(
                false,
            )
        }

        is OnUserVideoStatusChanged -> {
            // The elvis return exits emit, so without local user info the event is dropped and
            // neither the tile nor the bottom bar changes.
            val uid: String = videoScreenHelper.coreTemplateViewModel.localUserInfo?.uid ?: return
            // The local uid goes to the tile mute method; the bottom bar gets the negation, so
            // isMuted true shows video as off.
            videoScreenHelper.setMuteVideoRemoteUser(uid, value.isMuted)
            videoScreenHelper.coreTemplateViewModel.setBottomImagesVideoState(!value.isMuted)
        }

        is OnUserMicStatusChanged -> {
            // Same flow for audio: no local uid drops the event, and the icon state is the
            // negation of isMuted.
            val uid: String = videoScreenHelper.coreTemplateViewModel.localUserInfo?.uid ?: return
            videoScreenHelper.setMuteAudioByUserUId(uid, value.isMuted)
            videoScreenHelper.coreTemplateViewModel.setBottomImagesAudioState(!value.isMuted)
        }

        is OnHostSoftAudioMuteStatusChange -> {
            videoScreenHelper.hostSoftAudioMuteStatusChange(value)
        }

        is OnHostHardAudioMuteStatusChange -> {
            videoScreenHelper.hostHardAudioMuteStatusChange(value)
        }

        is OnParticipantMovedToAudience -> {
            // The local user is the first localParticipant entry; its tile is removed by uid
            // before any share or mute change.
            val user = (value.meeting.localParticipant.get(0)) as JMMeetingUser
            videoScreenHelper.agoraUserManager.removeAgoraUserInfo(uid = user.uid)
            // Only an active screen share leads to clearing the share flag, sending the share-off
            // event and muting mic and camera; a user not sharing keeps its mute state here.
            if (user.isSharingScreen) {
                user.isSharingScreen = false
                videoScreenHelper.coreTemplateViewModel
                    .onShareScreenEvent(OnScreenShareState(false))
                videoScreenHelper.coreTemplateViewModel.micMute(true)
                videoScreenHelper.coreTemplateViewModel.muteLocalVideo(true)
            }
            // true tells the listener the switch went to audience; the speaker branch passes
            // false.
            videoScreenHelper.watchPartyListener.onHostSwitchClientRole(true, user)
        }

        is OnParticipantMovedToSpeaker -> {
            videoScreenHelper.apply {
                // Moving to speaker re-adds the local tile and always starts with mic and camera
                // muted.
                addLocalUserToAgoraList(value.user)

                coreTemplateViewModel.micMute(true)
                coreTemplateViewModel.muteLocalVideo(true)
                watchPartyListener.onHostSwitchClientRole(false, value.user)
            }
        }

        is OnHostDisconnectedParticipant -> {
            Toast.makeText(
                videoScreenHelper.activity,
                videoScreenHelper.activity.getString(R.string.on_host_removed),
                Toast.LENGTH_SHORT
            ).show()
            videoScreenHelper.watchPartyListener.onHostRemoveParticipant()
        }

        is OnToggleAudioOnlyMode -> {
            videoScreenHelper.apply {
                // The same flag drives both the helper's audio-only handling and the tile area
                // height.
                manageAudioOnlyModeStatus(value.isAudioOnlyEnabled)
                agoraUserManager.updateScreenHeight(value.isAudioOnlyEnabled)
            }
        }

        is OnWhiteBoardStateUpdated -> {
            // The whiteboard flag is stored only while audio-only mode is on; in normal mode this
            // event changes nothing here.
            if (videoScreenHelper.coreTemplateViewModel.isAudioOnlyMode.value == true) {
                videoScreenHelper.agoraUserManager.isWhiteBoardShareEnabledInAudioOnly = value.isStarted
            }
        }

        is OnCoHostStatusUpdate -> {
            // The toast text is filled with the host name from the event, then the roster is
            // refreshed.
            Toast.makeText(
                videoScreenHelper.activity, videoScreenHelper.activity
                    .getString(R.string.host_made_cohost, value.hostName), Toast.LENGTH_SHORT
            ).show()
            videoScreenHelper.updateParticipantList(value.meeting.participants)
        }

        else -> {}
    }

}
}
