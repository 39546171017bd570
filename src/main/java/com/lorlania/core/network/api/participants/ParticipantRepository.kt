/*
 * Declares the calls that take a participant into and out of a room, as flows of Resource. They
 * cover room and call details, joining and notifying the join, connection status and the current
 * participant list. They also cover muting one's own camera and microphone, stopping the waiting
 * room, and leaving the meeting and its chat thread.
 */
package com.lorlania.core.network.api.participants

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
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface ParticipantRepository {
    /**
     * blockWaitingRoomSocket becomes a query parameter in the service call. A null deviceId means
     * no deviceid header is sent.
     */
    suspend fun getRoomDetails(deviceId: String?, createRoomRequestWithPin: CreateRoomRequestWithPin?, blockWaitingRoomSocket: Boolean): Flow<Resource<RoomDetailsWithPinResponse>>

    suspend fun getCallDetails(historyId: String?): Flow<Resource<RoomDetailsTokenResponse>>

    /**
     * None of the methods built on a ParticipantService {url} path take a url here, so whatever
     * implements this interface chooses the path.
     */
    suspend fun updateConnectionStatusForGuestUser(participantConnectionStatusRequestBody: ParticipantConnectionStatusRequestBody): Flow<Resource<ParticipantConnectionStatusResponse>>

    suspend fun leaveFromMeeting(deviceId: String?, leaveMeetingRequest: LeaveMeetingRequest): Flow<Resource<LeaveResponse>>

    suspend fun leaveChatThread(threadId: String): Flow<Resource<LeaveMeetingChatResponse>>

    suspend fun joinCall(joinCallRequest: JoinCallRequest): Flow<Resource<HistoryIdResponse>>

    suspend fun notifyOnJoinCall(notifyJoinCallRequest: NotifyJoinCallRequest?): Flow<Resource<ResponseBody>>

    /**
     * Takes a non-null FetchCurrentParticipant, though the service parameter is nullable.
     */
    suspend fun fetchCurrentParticipantsLatest(fetchCurrentParticipant: FetchCurrentParticipant): Flow<Resource<GetRoomParticipantsResponse>>

    suspend fun cameraMuteUnMuteParticipantLatest(cameraStatusRequest: CameraStatusRequest?): Flow<Resource<ResponseBody>>

    suspend fun muteUnMuteParticipantLatest(micStatusRequest: MicStatusRequest): Flow<Resource<ResponseBody>>

    /**
     * Named stopWaiting here and stopWaitingRoom in the service; both take the same
     * WaitingStopRoomRequest.
     */
    suspend fun stopWaiting(waitingStopRoomRequest: WaitingStopRoomRequest): Flow<Resource<ResponseBody>>
}
