/*
 * Exposes the participant and room network operations behind the ParticipantRepository interface
 * by forwarding each one to ParticipantService. Every one of the eleven overrides wraps its
 * service call in networkCall.sendRequest and returns the resulting Flow of Resource values
 * unchanged. Six of them first resolve an endpoint URL through BaseUrl.getEndPointUrl and pass it
 * with the payload. The other five pass only their arguments. The class keeps no state of its own
 * beyond the two injected dependencies, so the methods can be called in any order.
 */
package com.lorlania.core.network.api.participants

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.CameraStatusRequest
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin
import com.lorlania.core.network.api.participants.model.FetchCurrentParticipant
import com.lorlania.core.network.api.participants.model.GetRoomParticipantsResponse
import com.lorlania.core.network.api.participants.model.HistoryIdResponse
import com.lorlania.core.network.api.participants.model.JoinCallRequest
import com.lorlania.core.network.api.participants.model.LeaveMeetingChatResponse
import com.lorlania.core.network.api.participants.model.LeaveMeetingRequest
import com.lorlania.core.network.api.participants.model.LeaveResponse
import com.lorlania.core.network.api.participants.model.MicStatusRequest
import com.lorlania.core.network.api.participants.model.NotifyJoinCallRequest
import com.lorlania.core.network.api.participants.model.ParticipantConnectionStatusRequestBody
import com.lorlania.core.network.api.participants.model.ParticipantConnectionStatusResponse
import com.lorlania.core.network.api.participants.model.RoomDetailsTokenResponse
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.network.api.participants.model.WaitingStopRoomRequest
import com.lorlania.core.utils.BaseUrl

import okhttp3.ResponseBody

import kotlinx.coroutines.flow.Flow

/**
 * Both dependencies are supplied by the caller. The class adds no mapping or retries of its own,
 * so any change in response handling belongs in NetworkCall or ParticipantService.
 */
class ParticipantRepositoryImpl(
    private val networkCall: NetworkCall,
    private val participantService: ParticipantService
) : ParticipantRepository {

    /**
     * Resolves the JoinCAll endpoint and returns the HistoryIdResponse that the service call
     * produces.
     */
    override suspend fun joinCall(request: JoinCallRequest): Flow<out Resource<HistoryIdResponse>> {
        return networkCall.sendRequest {
            participantService.joinCall(
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.JoinCAll),
                request
            )
        }
    }

    /**
     * The deviceId goes first, before the LeaveAll URL. It is nullable and is forwarded as given,
     * with no check here.
     */
    override suspend fun leaveFromMeeting(
        deviceId: String?,
        request: LeaveMeetingRequest
    ): Flow<out Resource<LeaveResponse>> {
        return networkCall.sendRequest {
            participantService.leaveFromMeeting(
                deviceId,
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.LeaveAll),
                request
            )
        }
    }

    /**
     * Does not resolve a URL. A null request is handed to the service unchanged.
     */
    override suspend fun notifyOnJoinCall(request: NotifyJoinCallRequest?): Flow<out Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantService.notifyOnJoinCall(
                request
            )
        }
    }

    /**
     * Delegates to the service method named stopWaitingRoom, so the repository and service names
     * differ here.
     */
    override suspend fun stopWaiting(request: WaitingStopRoomRequest): Flow<out Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantService.stopWaitingRoom(
                request
            )
        }
    }

    /**
     * Uses the RoomConnectionGet endpoint, with the FetchCurrentParticipant object as the request
     * payload.
     */
    override suspend fun fetchCurrentParticipantsLatest(participant: FetchCurrentParticipant): Flow<out Resource<GetRoomParticipantsResponse>> {
        return networkCall.sendRequest {
            participantService.fetchCurrentParticipantsLatest(
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.RoomConnectionGet),
                participant
            )
        }
    }

    /**
     * Pairs with muteUnMuteParticipantLatest. It targets RoomConnectionsVideo instead of
     * RoomConnectionsAudio, and it accepts a nullable request.
     */
    override suspend fun cameraMuteUnMuteParticipantLatest(
        request: CameraStatusRequest?
    ): Flow<out Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantService.cameraMuteUnMuteParticipantLatest(
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.RoomConnectionsVideo),
                request
            )
        }
    }

    /**
     * Sends the status body to the UpdateRoomConnectionStatus endpoint and returns a
     * ParticipantConnectionStatusResponse.
     */
    override suspend fun updateConnectionStatusForGuestUser(
        body: ParticipantConnectionStatusRequestBody
    ): Flow<out Resource<ParticipantConnectionStatusResponse>> {
        return networkCall.sendRequest {
            participantService.updateConnectionStatusForGuestUser(
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.UpdateRoomConnectionStatus),
                body
            )
        }
    }

    /**
     * The thread ID is the only argument, and no endpoint is resolved here.
     */
    override suspend fun leaveChatThread(threadID: String): Flow<out Resource<LeaveMeetingChatResponse>> {
        return networkCall.sendRequest {
            participantService.leaveChatThread(
                threadID
            )
        }
    }

    /**
     * A null historyId is passed through to the service rather than rejected.
     */
    override suspend fun getCallDetails(historyId: String?): Flow<out Resource<RoomDetailsTokenResponse>> {
        return networkCall.sendRequest {
            participantService.getCallDetails(
                historyId
            )
        }

    }

    /**
     * Forwards the device ID, the pin request and the blockwaitingroomsocket flag in that order.
     * Both nullable values pass through unchanged.
     */
    override suspend fun getRoomDetails(
        deviceId: String?,
        pin: CreateRoomRequestWithPin?,
        blockwaitingroomsocket: Boolean
    ): Flow<out Resource<RoomDetailsWithPinResponse>> {
        return networkCall.sendRequest {
            participantService.getRoomDetails(
                deviceId,
                pin,
                blockwaitingroomsocket
            )
        }
    }

    /**
     * Unlike the camera variant, this one requires a non-null MicStatusRequest.
     */
    override suspend fun muteUnMuteParticipantLatest(
        request: MicStatusRequest
    ): Flow<out Resource<ResponseBody>> {
        return networkCall.sendRequest {
            participantService.muteUnMuteParticipantLatest(
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.RoomConnectionsAudio),
                request
            )
        }
    }
}
