/*
 * Dispatches conference messages from a flow to JMClient. Each event subtype is turned into a
 * JMClient event through jmClientEvent.invokeEvent, handed to a matching JMClient method, or used
 * to change currentRoom state before being announced. Events are logged once on entry and matched
 * by type in a single when, and subtypes with no branch are logged and dropped. Branches that need
 * a target participant return early when its id is null or not found in currentRoom, so those
 * events produce nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.MessageReceiveResponse
import com.lorlania.core.main.event.OnHostDisconnectedParticipant
import com.lorlania.core.main.event.OnLowerAllHandParticipant
import com.lorlania.core.main.event.OnParticipantDeclinedCameraRequest
import com.lorlania.core.main.event.OnParticipantDeclinedMicRequest
import com.lorlania.core.main.event.OnParticipantReactions
import com.lorlania.core.main.event.RtmSetUP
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
import com.lorlania.core.mediaEngine.conference.message.event.RecordingStatusChanged
import com.lorlania.core.mediaEngine.conference.message.event.RtmSetup
import com.lorlania.core.mediaEngine.conference.message.event.WhiteBoardStateUpdated
import kotlinx.coroutines.flow.FlowCollector

internal class JMClientConferenceMessageCollector(private val client: JMClient) :
    FlowCollector<ConferenceMessageShareEvent> {
    override suspend fun emit(value: ConferenceMessageShareEvent) {
        // Logs every event before any dispatch, including ones that no branch handles.
        Logger.info("JMClient", "observeMessageSharedFlowEvent : $value")

        when (value) {
            is LorlaNiaEventMessage -> {
                client.jmClientEvent.invokeEvent(
                    MessageReceiveResponse(
                        value.message,
                        value.sender
                    )
                )
            }

            is ForceAudioMuteStatusChanged -> {
                client.hostForceMuteAll(value)
            }

            is HostStoppedParticipantScreenShare -> {
                // Whiteboard sharing is checked first, so a user sharing both has only the
                // whiteboard stopped; if neither flag is set, nothing happens.
                if (client.currentRoom.isLocalUserSharedWhiteboard) {
                    client.stopWhiteboardSharing()
                } else if (client.currentRoom.isCurrentUserSharingScreen) {
                    client.screenShareManager.requestStopShare()
                }
            }

            is HostChangedParticipantMicStatus -> {
                //mute all
                client.hostSoftMuteAll(value)
            }

            is HostLoweredAllHands -> {
                // The toast goes out before the room is changed, and OnLowerAllHandParticipant is
                // built after lowerHandAllParticipant runs, so it carries the meeting read after
                // the hands were lowered.
                client.jmClientEvent.invokeEvent(ShowToastMessage("Host has lowered hand for all participants"))
                client.currentRoom.lowerHandAllParticipant()
                client.jmClientEvent.invokeEvent(
                    OnLowerAllHandParticipant(
                        client
                            .currentRoom.getJMMeeting()
                    )
                )
            }

            is HostLoweredParticipantHand -> {
                // The toast is raised before the target id is checked, so it still appears when
                // targetParticipantId is null and the hand update is skipped.
                client.jmClientEvent.invokeEvent(ShowToastMessage("Host has lowered your hand"))
                val targetParticipantId = value.targetParticipantId ?: return
                // false marks the hand as lowered; the raised-hand branch passes true to the same
                // method.
                client.participantHandEvent(targetParticipantId, false)
            }

            is HostMutedParticipantCamera -> {
                client.onHostMuteParticipantCamera(value)
            }

            is HostMutedParticipantMic -> {
                client.onHostMuteParticipantMic(value)
            }

            is ParticipantLoweredHandEvent -> {
                // Hand events sent by participants use the sender's own id, unlike the host
                // branch, which uses a target id.
                client.jmClientEvent.invokeEvent(ShowToastMessage("${value.sdkParticipant.name} has lowered hand"))
                client.participantHandEvent(
                    value.sdkParticipant.id, false
                )
            }

            is ParticipantRaisedHandEvent -> {
                client.jmClientEvent.invokeEvent(ShowToastMessage("${value.sdkParticipant.name} has raised hand"))
                client.participantHandEvent(
                    value.sdkParticipant.id, true
                )
            }

            is CoHostStateUpdated -> {
                client.updateCoHostState(value)
            }


            is ParticipantDeclinedMicRequest -> {
                // The return leaves emit entirely, so a null id or an id not found in the room
                // drops the decline without any event.
                val targetId = value.targetParticipantUri ?: return
                val participant =
                    client.currentRoom.getParticipantById(targetId) ?: return
                client.jmClientEvent.invokeEvent(OnParticipantDeclinedMicRequest(participant))
            }

            is ParticipantDeclinedCameraRequest -> {
                // Uses the same lookup as the mic decline: a null or unknown target produces no
                // event.
                val targetId = value.targetParticipantUri ?: return
                val participant =
                    client.currentRoom.getParticipantById(targetId) ?: return
                client.jmClientEvent.invokeEvent(OnParticipantDeclinedCameraRequest(participant))
            }

            is HostChangedParticipantAudienceStatus -> {
                client.updateParticipantAudienceStatus(value)
            }

            is HostDisconnectedParticipant -> {
                // Local leave handling finishes before OnHostDisconnectedParticipant is raised, so
                // listeners hear of it only after handleLocalUserLeave returns.
                client.handleLocalUserLeave()
                client.jmClientEvent.invokeEvent(OnHostDisconnectedParticipant)
            }

            is HostDisconnectedAll -> {
                // false is passed to leaveMeeting here, and this branch raises no client event of
                // its own.
                client.leaveMeeting(false)
            }

            is RecordingStatusChanged -> {
                client.recording(value)
            }

            is WhiteBoardStateUpdated -> {
                client.whiteBoardStateUpdate(value)
            }

            is ReactionStateUpdated -> {
                // Reactions are not applied to room state here; only the conference message is
                // forwarded.
                client.jmClientEvent.invokeEvent(OnParticipantReactions(value.conferenceMessage))
            }

            is RtmSetup -> {
                // The flag is set before RtmSetUP is raised, so handlers of that event already see
                // isRtmSetUp as true.
                client.isRtmSetUp = true
                client.jmClientEvent.invokeEvent(RtmSetUP(value.isRtmSetUp))
            }

            else -> {}
        }
    }

}
