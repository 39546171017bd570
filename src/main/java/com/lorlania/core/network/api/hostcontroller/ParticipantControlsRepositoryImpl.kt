/*
 * Implements the host-side participant control calls: mic, camera, hand-raise, co-host, lock and
 * removal requests. Every method hands a lambda that calls ParticipantControlsApiService to
 * NetworkCall.sendRequest and returns the resulting Flow of Resource unchanged. Most methods
 * forward a caller-built request object, while a few assemble the request body from plain
 * arguments. The class keeps no state beyond its two constructor collaborators, so calls need no
 * particular order.
 */
package com.lorlania.core.network.api.hostcontroller

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostResponse
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllCameraStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllHandsStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllMicStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.HandRaiseStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.LockMeetingRequestBody
import com.lorlania.core.network.api.hostcontroller.model.ParticipantTypeChangeRequestBody
import com.lorlania.core.network.api.hostcontroller.model.RemoveParticipantRequestBody
import com.lorlania.core.network.api.participants.model.CameraStatusRequest
import com.lorlania.core.network.api.participants.model.MicStatusRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Holds only the two injected collaborators, so one instance can serve every call without per-call
 * setup or reset.
 */
internal class ParticipantControlsRepositoryImpl(
    private val networkCall: NetworkCall,
    private val participantControlsApiService: ParticipantControlsApiService,
) :
    ParticipantControlsRepository {
    /**
     * The five arguments go positionally into ParticipantTypeChangeRequestBody; several are
     * Strings, so swapping two of them still compiles but sends the wrong fields.
     */
    override suspend fun notifyParticipantTypeChanged(
        lorlaniaId: String,
        meetingKey: String,
        furtherNotification: String,
        onStageList: List<String>,
        userID: String,
    ): Flow<Resource<ResponseBody>> {
        val participantTypeChange =
            ParticipantTypeChangeRequestBody(
                lorlaniaId,
                meetingKey,
                furtherNotification,
                onStageList,
                userID,
            )
        // The body is built outside the lambda, so it exists as soon as this suspend function
        // runs, whenever sendRequest invokes the block.
        return networkCall.sendRequest {
            participantControlsApiService.notifyParticipantTypeChanged(
                participantTypeChange,
            )
        }
    }

    /**
     * Sends the same request type as addRemoveCoHost but gets the reply parsed into
     * AddRemoveCoHostResponse instead of a raw ResponseBody.
     */
    override suspend fun addOrRemoveCoHost(addRemoveCoHostRequest: AddRemoveCoHostStatusRequest): Flow<Resource<AddRemoveCoHostResponse>> {
        return networkCall.sendRequest { participantControlsApiService.addOrRemoveCoHost(addRemoveCoHostRequest) }
    }

    /**
     * Returns the undecoded ResponseBody, leaving any parsing of the reply to the caller.
     */
    override suspend fun addRemoveCoHost(addRemoveCoHostRequest: AddRemoveCoHostStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest { participantControlsApiService.addRemoveCoHost(addRemoveCoHostRequest) }
    }

    /**
     * One entry point for both directions: isLockMeeting = true calls lockMeeting, false calls
     * unlockMeeting, each with a LockMeetingRequestBody of (historyId, roomID).
     */
    override suspend fun lockUnlockMeeting(
        isLockMeeting: Boolean,
        historyId: String,
        roomID: String,
    ): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            // The branch sits inside the lambda, so the endpoint is chosen when sendRequest runs
            // the block rather than before it.
            if (isLockMeeting) participantControlsApiService.lockMeeting(
                LockMeetingRequestBody(
                    historyId,
                    roomID,
                ),
            ) else participantControlsApiService.unlockMeeting(
                LockMeetingRequestBody(
                    historyId,
                    roomID,
                ),
            )
        }
    }

    /**
     * Forwards the caller's request unchanged; this layer adds or checks no fields.
     */
    override suspend fun lowerAllParticipantsRaisedHands(allHandsStatusRequest: AllHandsStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantControlsApiService.lowerAllParticipantsRaisedHands(allHandsStatusRequest)
        }
    }

    override suspend fun lowerParticipantHand(handRaiseStatusRequest: HandRaiseStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest { participantControlsApiService.lowerParticipantHand(handRaiseStatusRequest) }
    }

    override suspend fun muteAllParticipantsAudio(allMicStatusRequest: AllMicStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantControlsApiService.muteAllParticipantsAudio(allMicStatusRequest)
        }
    }

    override suspend fun muteParticipantCamera(cameraStatusRequest: CameraStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest { participantControlsApiService.muteParticipantCamera(cameraStatusRequest) }
    }

    override suspend fun muteParticipantMic(micStatusRequest: MicStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest { participantControlsApiService.muteParticipantMic(micStatusRequest) }
    }

    /**
     * Unlike notifyParticipantTypeChanged, the body is built inside the lambda, so it is created
     * only when sendRequest runs the block.
     */
    override suspend fun removeParticipant(
        lorlaniaId: String,
        participantId: String,
    ): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            val removeParticipantRequestBody =
                RemoveParticipantRequestBody(lorlaniaId, participantId)
            participantControlsApiService.removeFromMeeting(removeParticipantRequestBody)
        }
    }

    /**
     * The method adds no flag of its own; any choice between soft or hard and mute or unmute is
     * carried only by allCameraStatusRequest as passed to muteUnMuteEveryoneCamera.
     */
    override suspend fun softHardMuteUnMuteAllParticipantCamera(allCameraStatusRequest: AllCameraStatusRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantControlsApiService.muteUnMuteEveryoneCamera(allCameraStatusRequest)
        }
    }
}
