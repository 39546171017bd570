/*
 * Retrofit interface for host controls over a room: locking, removing people, changing participant
 * type, muting one or all microphones and cameras, co-host changes and lowering hands. Every path
 * starts with a slash, so Retrofit resolves it from the host root and drops any path in the base
 * URL. Most calls return the raw OkHttp ResponseBody, which the reader has to close once done with
 * it.
 */
package com.lorlania.core.network.api.hostcontroller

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
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ParticipantControlsApiService {
    /**
     * Locking and unlocking share LockMeetingRequestBody and differ only in path.
     */
    @POST("/api/lock-room")
    suspend fun lockMeeting(@Body lockMeetingRequestBody: LockMeetingRequestBody): ResponseBody

    @POST("/api/unlock-room")
    suspend fun unlockMeeting(@Body lockMeetingRequestBody: LockMeetingRequestBody): ResponseBody

    @POST("/api/portal/removeparticipant")
    suspend fun removeFromMeeting(@Body removeParticipantRequestBody: RemoveParticipantRequestBody): ResponseBody

    @POST("/api/roomconnectionstatus/control/participantType")
    suspend fun notifyParticipantTypeChanged(@Body participantTypeChangeRequestBody: ParticipantTypeChangeRequestBody): ResponseBody

    /**
     * Reuses the participants package's MicStatusRequest, the same body the participant-side
     * muteUnMuteParticipantLatest sends.
     */
    @POST("/api/roomconnectionstatus/control/audio")
    suspend fun muteParticipantMic(@Body micControlStatusRequest: MicStatusRequest): ResponseBody

    @POST("/api/roomconnectionstatus/control/video")
    suspend fun muteParticipantCamera(@Body cameraConnectionStatusRequest: CameraStatusRequest): ResponseBody

    /**
     * Four methods post to this one hosts path and differ only in request body. This one alone
     * parses an AddRemoveCoHostResponse, while addRemoveCoHost sends the same body and keeps the
     * raw ResponseBody.
     */
    @POST("/api/roomconnectionstatus/hosts")
    suspend fun addOrRemoveCoHost(@Body addRemoveCoHostStatusRequest: AddRemoveCoHostStatusRequest): AddRemoveCoHostResponse

    @POST("/api/roomconnectionstatus/hosts")
    suspend fun addRemoveCoHost(@Body addRemoveCoHostStatusRequest: AddRemoveCoHostStatusRequest): ResponseBody

    /**
     * Sends a HandRaiseStatusRequest to the same hosts path as the co-host calls.
     */
    @POST("/api/roomconnectionstatus/hosts")
    suspend fun lowerParticipantHand(@Body handRaiseStatusRequest: HandRaiseStatusRequest): ResponseBody

    @POST("/api/roomconnectionstatus/hosts")
    suspend fun lowerAllParticipantsRaisedHands(@Body allHandsStatusRequest: AllHandsStatusRequest): ResponseBody

    @POST("/api/roomconnectionstatus/control/audioAll")
    suspend fun muteAllParticipantsAudio(@Body allMicStatusRequest: AllMicStatusRequest): ResponseBody

    @POST("/api/roomconnectionstatus/control/videoAll")
    suspend fun muteUnMuteEveryoneCamera(@Body allCameraStatusRequest: AllCameraStatusRequest): ResponseBody
}
