package com.lorlania.core.main

import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.RtmSetUP
import com.lorlania.core.main.event.ShowToastMessage
import com.lorlania.core.main.models.Audience
import com.lorlania.core.main.models.JMJoinMeetingConfig
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.JMUserRole
import com.lorlania.core.mediaEngine.agora.model.JoinRoomRtcRequest
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.mediaEngine.mediacontroller.MediaController
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.shareevent.SharedEventFlow
import kotlinx.coroutines.flow.collectLatest

public final class JMClient(
    private var currentRoom: JMCurrentRoom,
    private val jmClientEvent: SharedEventFlow<JmClientEvent>,
    private val mediaController: MediaController,
    private val jmClientNetwork: JMClientNetwork,
    private val participantController: ParticipantControlManager,
    private var isLorlaNiaUser: Boolean,
    private var isCustomizedForLorlaNia: Boolean,
    private var isRtmSetUp: Boolean,
    private var userRole: JMUserRole,
    private var token: String,
    private var localUserId: String,
) {

    // Toggle screen share state for local user
    public fun screenShareState(switch: Boolean) {
        currentRoom.isCurrentUserSharingScreen = switch
        // The mute flag is the inverse of switch, so turning sharing on unmutes the screen share.
        mediaController.muteLocalScreenShare(!switch)
    }

    /*************************************************************************************
     *                          User Join Or Leave Meet Logic                             *
     *************************************************************************************/
    public suspend fun joinMeeting(
        jmJoinMeetingData: JMJoinMeetingData,
        jmJoinMeetingConfig: JMJoinMeetingConfig,
        pinNeeded: (roomDetailsWithPinResponse: RoomDetailsWithPinResponse) -> Unit,
    ) {
        // joinRoom builds its request from these room fields, so they must be set here before it
        // runs.
        currentRoom.meetingId = jmJoinMeetingData.meetingId
        currentRoom.meetingPin = jmJoinMeetingData.meetingPin
        currentRoom.userDisplayName = jmJoinMeetingData.displayName
        currentRoom.deviceId = jmJoinMeetingData.deviceId
        currentRoom.currentUserAudioMuted = !jmJoinMeetingConfig.isInitialAudioOn
        currentRoom.currentUserVideoMuted = !jmJoinMeetingConfig.isInitialVideoOn
        userRole = jmJoinMeetingConfig.userRole

        //check participant type
        currentRoom.currentParticipantType =
            if (userRole == Audience) "audience" else "speaker"

        // check if customized for LorlaNia
        if (isCustomizedForLorlaNia) {
            jmClientNetwork.setAuthParams(token, localUserId)
            if (currentRoom.mediaEngine != MediaEngine.JMMEDIA.value) {
                configRtmEngine()
            } else {
                // The JMMEDIA engine does no RTM setup, so RTM is marked ready at once and
                // listeners get a success event.
                isRtmSetUp = true
                jmClientEvent.invokeEvent(RtmSetUP(success = true))
            }
        } else {
            // Without customization, configurations are fetched first. The collector goes on with
            // the join and may call pinNeeded.
            jmClientNetwork.getConfigurations(jmJoinMeetingData.version).collect(
                JoinMeetingCollector(this, jmJoinMeetingData, pinNeeded)
            )
        }
    }

    public fun joinRoom() {
        mediaController.joinRoom(
            JoinRoomRtcRequest(
                roomName = currentRoom.meetingId,
                pin = currentRoom.meetingPin,
                displayName = currentRoom.userDisplayName,
                // falls back to 0 when the WebRTC id is not numeric
                mediaUid = currentRoom.userWebRtcId.toIntOrNull() ?: 0,
                mediaToken = currentRoom.userWebRtcToken,
                socketRoomId = currentRoom.roomID,
                isAudience = currentRoom.currentParticipantType == "audience",
                roomServerUrl = currentRoom.roomUrl,
            )
        )
    }

    public suspend fun leaveMeeting(isOnlyLeave: Boolean) {
        // Screen share is stopped before leaving, so the sharing flag is cleared and the share
        // stream is muted.
        if (currentRoom.isCurrentUserSharingScreen) {
            screenShareState(false)
        }
        // For LorlaNia users, leaving goes through the media controller and clears these flags, so
        // the next joinMeeting starts with RTM not set up and not customized. Agora rooms also log
        // out of the participant controller.
        if (isLorlaNiaUser) {
            mediaController.leaveMeetingRoom()
            isLorlaNiaUser = false
            isRtmSetUp = false
            isCustomizedForLorlaNia = false
            if (currentRoom.mediaEngine == MediaEngine.AGORA.value) {
                participantController.leaveAndLogout()
            }
        } else {
            leaveChatThread()
            // collectLatest cancels handling of an earlier emission when a newer one arrives.
            jmClientNetwork.leaveMeeting(currentRoom).collectLatest(
                LeaveMeetingCollector(isOnlyLeave, this)
            )
        }
    }

    public suspend fun lowerAllParticipantHand() {
        jmClientNetwork.lowerAllParticipantHand(currentRoom).collect(
            LowerAllParticipantHandCollector(this)
        )
    }

    public suspend fun lowerParticipantHand(participantUID: String) {
        // An unknown participant id returns without any network call.
        val user = getParticipantById(currentRoom, participantUID) ?: return
        jmClientNetwork.lowerParticipantHand(user.uid, currentRoom).collect(
            LowerParticipantHandCollector(
                this, user
            )
        )
    }

    public suspend fun makeParticipantCoHost(participantUID: String) {
        val user = getParticipantById(currentRoom, participantUID) ?: return
        jmClientNetwork.addOrRemoveCoHost(user.uid, currentRoom, true).collect(
            MakeParticipantCoHostCollector(
                this, user
            )
        )
    }

    public suspend fun muteLocalAudio(isMuted: Boolean) {
        // LorlaNia users mute the mic locally, with no network request.
        if (isLorlaNiaUser) {
            mediaController.micMute(isMuted)
            return
        } else {
            val localUser = getLocalParticipant(currentRoom)
            // Only speakers may change audio. Audience users get a toast and nothing changes.
            if (localUser.participantType == "speaker") {
                jmClientNetwork.muteParticipantAudio(localUser.uid, isMuted, currentRoom).collect(
                    MuteLocalAudioCollector(this, isMuted, localUser)
                )
            } else {
                jmClientEvent.invokeEvent(ShowToastMessage("Audio is not supported in Audience mode.", ))
            }
        }
    }

}
