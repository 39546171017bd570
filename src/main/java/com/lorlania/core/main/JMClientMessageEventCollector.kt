/*
 * Routes each conference message event from the media engine to the client. Chat messages,
 * reactions and declined requests become client events, and host moderation actions are handed
 * whole to JMClient methods. Raised and lowered hands show a toast and then call
 * participantHandEvent with true or false. The collector keeps no state of its own and reads
 * client.currentRoom only at the moment a branch needs it. Event types with no branch are ignored.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.MessageReceiveResponse
import com.lorlania.core.main.event.OnHostDisconnectedParticipant
import com.lorlania.core.main.event.OnLowerAllHandParticipant
import com.lorlania.core.main.event.OnParticipantDeclinedCameraRequest
import com.lorlania.core.main.event.OnParticipantDeclinedMicRequest
import com.lorlania.core.main.event.OnParticipantReactions
import com.lorlania.core.main.event.ShowToastMessage
import com.lorlania.core.mediaEngine.conference.message.event.CoHostStateUpdated
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.ForceAudioMuteStatusChanged
import com.lorlania.core.mediaEngine.conference.message.event.HostChangedParticipantAudienceStatus
import com.lorlania.core.mediaEngine.conference.message.event.HostChangedParticipantMicStatus
import com.lorlania.core.mediaEngine.conference.message.event.HostDisconnectedAll
import com.lorlania.core.mediaEngine.conference.message.event.HostDisconnectedParticipant
import com.lorlania.core.mediaEngine.conference.message.event.HostLoweredAllHands
import com.lorlania.core.mediaEngine.conference.message.event.HostLoweredParticipantHand
import com.lorlania.core.mediaEngine.conference.message.event.HostMutedParticipantCamera
import com.lorlania.core.mediaEngine.conference.message.event.HostMutedParticipantMic
import com.lorlania.core.mediaEngine.conference.message.event.HostStoppedParticipantScreenShare
import com.lorlania.core.mediaEngine.conference.message.event.LorlaNiaEventMessage
import com.lorlania.core.mediaEngine.conference.message.event.ParticipantDeclinedCameraRequest
import com.lorlania.core.mediaEngine.conference.message.event.ParticipantDeclinedMicRequest
import com.lorlania.core.mediaEngine.conference.message.event.ParticipantLoweredHandEvent
import com.lorlania.core.mediaEngine.conference.message.event.ParticipantRaisedHandEvent
import com.lorlania.core.mediaEngine.conference.message.event.ReactionStateUpdated
import com.lorlania.core.mediaEngine.conference.message.event.WhiteBoardStateUpdated
import kotlinx.coroutines.flow.FlowCollector

/** Handles conference messages from the media engine and forwards them as client events. */
internal class JMClientMessageEventCollector(private val client: JMClient) : FlowCollector<ConferenceMessageShareEvent> {
    /**
     * The flow calls emit for each value in turn. Each branch runs its steps in the order written
     * before the next event is taken.
     */
    override suspend fun emit(value: ConferenceMessageShareEvent) {
        Logger.info("JMClient", "observeJMMediaMessageSharedFlowEvent : $value")
        when (value) {
            is LorlaNiaEventMessage -> {
                // The message text and sender are passed through unchanged in a single
                // MessageReceiveResponse.
                client.jmClientEvent.invokeEvent(MessageReceiveResponse(value.message, value.sender))
            }

            is ForceAudioMuteStatusChanged -> {
                // A force-mute and a soft-mute are handled by separate client methods, which
                // receive the whole event.
                client.hostForceMuteAll(value)
            }

            is HostChangedParticipantMicStatus -> {
                client.hostSoftMuteAll(value)
            }

            is HostLoweredAllHands -> {
                // lowerHandAllParticipant runs before getJMMeeting builds the value for
                // OnLowerAllHandParticipant, so that value is read after the lowering step.
                lowerHandAllParticipant(client.currentRoom)
                client.jmClientEvent.invokeEvent(ShowToastMessage("Host has lowered hand for all participants"))
                client.jmClientEvent.invokeEvent(OnLowerAllHandParticipant(getJMMeeting(client.currentRoom)))
            }

            is HostLoweredParticipantHand -> {
                // A null target id returns from emit, so no hand change is made. Nothing follows
                // the when, so returning early skips only this branch's work.
                val targetParticipantId = value.targetParticipantId ?: return
                client.participantHandEvent(targetParticipantId, false)
            }

            is HostMutedParticipantCamera -> {
                client.onHostMuteParticipantCamera(value)
            }

            is HostMutedParticipantMic -> {
                client.onHostMuteParticipantMic(value)
            }

            is ParticipantLoweredHandEvent -> {
                // Here the participant changed their own hand, so the name and id come from
                // sdkParticipant rather than from a target id.
                client.jmClientEvent.invokeEvent(ShowToastMessage("${value.sdkParticipant.name} has lowered hand"))
                client.participantHandEvent(value.sdkParticipant.id, false)
            }

            is ParticipantRaisedHandEvent -> {
                client.jmClientEvent.invokeEvent(ShowToastMessage("${value.sdkParticipant.name} has raised hand"))
                client.participantHandEvent(value.sdkParticipant.id, true)
            }

            is CoHostStateUpdated -> {
                client.updateCoHostState(value)
            }

            is ParticipantDeclinedMicRequest -> {
                // Both the URI and a matching participant in the current room are required. If the
                // participant is not in the room, no event is sent.
                val targetParticipantUri = value.targetParticipantUri ?: return
                val participant = client.currentRoom.getParticipantById(targetParticipantUri) ?: return
                client.jmClientEvent.invokeEvent(OnParticipantDeclinedMicRequest(participant))
            }

            is ParticipantDeclinedCameraRequest -> {
                val targetParticipantUri = value.targetParticipantUri ?: return
                val participant = client.currentRoom.getParticipantById(targetParticipantUri) ?: return
                client.jmClientEvent.invokeEvent(OnParticipantDeclinedCameraRequest(participant))
            }

            is HostChangedParticipantAudienceStatus -> {
                // The audience-status change is handed whole to the client, as with the co-host
                // update above.
                client.updateParticipantAudienceStatus(value)
            }

            is HostDisconnectedParticipant -> {
                // The local leave is handled before listeners get OnHostDisconnectedParticipant,
                // so the leave work runs first.
                client.handleLocalUserLeave()
                client.jmClientEvent.invokeEvent(OnHostDisconnectedParticipant)
            }

            is HostDisconnectedAll -> {
                // Unlike a single disconnect, this branch sends no event of its own and only calls
                // leaveMeeting with false.
                client.leaveMeeting(false)
            }

            is WhiteBoardStateUpdated -> {
                client.whiteBoardStateUpdate(value)
            }

            is HostStoppedParticipantScreenShare -> {
                // The whiteboard check comes first. If both flags are true, only the whiteboard
                // sharing is stopped. If neither is true, the request is ignored.
                if (client.currentRoom.isLocalUserSharedWhiteboard) {
                    client.stopWhiteboardSharing()
                } else if (client.currentRoom.isCurrentUserSharingScreen) {
                    client.screenShareManager.requestStopShare()
                }
            }
            is ReactionStateUpdated -> {
                // The reaction's conferenceMessage is forwarded as is, with no lookup of the
                // participant in the room.
                client.jmClientEvent.invokeEvent(OnParticipantReactions(value.conferenceMessage))
            }
            else -> {}
        }
    }
}
