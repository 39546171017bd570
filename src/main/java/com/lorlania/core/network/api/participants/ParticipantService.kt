/*
 * Retrofit interface for the participant side of a room. Six calls post to a {url} path the caller
 * supplies, with encoded = true so slashes in it stay path separators instead of being escaped.
 * The rest use fixed paths from the host root. Calls returning ResponseBody give the raw reply for
 * the caller to read and close.
 */
package com.lorlania.core.network.api.participants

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
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParticipantService {
    /**
     * A null deviceId leaves out the deviceid header. blockWaitingRoomSocket is appended as a
     * query of true or false.
     */
    @POST("/api/shorturl/roomdetails")
    suspend fun getRoomDetails(@Header("deviceid") deviceId: String?, @Body createRoomRequestWithPin: CreateRoomRequestWithPin?, @Query("blockWaitingRoomSocket") blockWaitingRoomSocket: Boolean): RoomDetailsWithPinResponse

    /**
     * encoded = true inserts historyId as given, so the caller must pass it already URL-encoded.
     */
    @GET("/api/calls/{historyId}")
    suspend fun getCallDetails(@Path(value = "historyId", encoded = true) historyId: String?): RoomDetailsTokenResponse

    /**
     * url is the relative path to post to. With a leading slash it resolves from the host root;
     * without one it resolves under the base URL's path.
     */
    @POST("{url}")
    suspend fun updateConnectionStatusForGuestUser(@Path(value = "url", encoded = true) url: String, @Body participantConnectionStatusRequestBody: ParticipantConnectionStatusRequestBody): ParticipantConnectionStatusResponse

    /**
     * Applies the same deviceid header rule as getRoomDetails, together with a caller-supplied
     * path.
     */
    @POST("{url}")
    suspend fun leaveFromMeeting(@Header("deviceid") deviceId: String?, @Path(value = "url", encoded = true) url: String, @Body leaveMeetingRequest: LeaveMeetingRequest): LeaveResponse

    /**
     * The only DELETE here. Retrofit URL-encodes threadId, since encoded is left false.
     */
    @DELETE("/api/chat/thread/{threadId}/leave")
    suspend fun leaveChatThread(@Path("threadId") threadId: String): LeaveMeetingChatResponse

    @POST("{url}")
    suspend fun joinCall(@Path(value = "url", encoded = true) url: String, @Body joinCallRequest: JoinCallRequest): HistoryIdResponse

    /**
     * A fixed path, unlike the {url} join call above it.
     */
    @POST("/api/notifyhhcalljoincb")
    suspend fun notifyOnJoinCall(@Body notifyJoinCallRequest: NotifyJoinCallRequest?): ResponseBody

    @POST("{url}")
    suspend fun fetchCurrentParticipantsLatest(@Path(value = "url", encoded = true) url: String, @Body fetchCurrentParticipant: FetchCurrentParticipant?): GetRoomParticipantsResponse

    @POST("{url}")
    suspend fun cameraMuteUnMuteParticipantLatest(@Path(value = "url", encoded = true) url: String, @Body cameraStatusRequest: CameraStatusRequest?): ResponseBody

    @POST("{url}")
    suspend fun muteUnMuteParticipantLatest(@Path(value = "url", encoded = true) url: String, @Body micStatusRequest: MicStatusRequest): ResponseBody

    /**
     * A fixed path from the host root, beside roomdetails under /api/shorturl.
     */
    @POST("/api/shorturl/waitingroom/stopwaiting")
    suspend fun stopWaitingRoom(@Body waitingStopRoomRequest: WaitingStopRoomRequest): ResponseBody
}
