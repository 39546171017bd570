/*
 * Declares the host-control calls as flows of Resource, the type NetworkCall.sendRequest emits:
 * Loading, then Success or Error. Most methods take the same request body as their
 * ParticipantControlsApiService call. The first three take plain values instead.
 */
package com.lorlania.core.network.api.hostcontroller

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostResponse
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllCameraStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllHandsStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.AllMicStatusRequest
import com.lorlania.core.network.api.hostcontroller.model.HandRaiseStatusRequest
import com.lorlania.core.network.api.participants.model.CameraStatusRequest
import com.lorlania.core.network.api.participants.model.MicStatusRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface ParticipantControlsRepository {
    /**
     * The service has separate lock-room and unlock-room calls, each taking a
     * LockMeetingRequestBody. This one takes a lock flag and two plain ids.
     */
    suspend fun lockUnlockMeeting(lock: Boolean, historyId: String, roomId: String): Flow<Resource<ResponseBody>>

    suspend fun removeParticipant(meetingId: String, userId: String): Flow<Resource<ResponseBody>>

    /**
     * userIds is a list, so one call can name several participants for the same type.
     */
    suspend fun notifyParticipantTypeChanged(meetingId: String, identity: String, pin: String, userIds: List<String>, type: String): Flow<Resource<ResponseBody>>

    suspend fun muteParticipantMic(micStatusRequest: MicStatusRequest): Flow<Resource<ResponseBody>>

    suspend fun muteParticipantCamera(cameraStatusRequest: CameraStatusRequest): Flow<Resource<ResponseBody>>

    /**
     * The only call here whose Success carries a parsed response rather than a raw body.
     */
    suspend fun addOrRemoveCoHost(addRemoveCoHostStatusRequest: AddRemoveCoHostStatusRequest): Flow<Resource<AddRemoveCoHostResponse>>

    suspend fun lowerParticipantHand(handRaiseStatusRequest: HandRaiseStatusRequest): Flow<Resource<ResponseBody>>

    suspend fun lowerAllParticipantsRaisedHands(allHandsStatusRequest: AllHandsStatusRequest): Flow<Resource<ResponseBody>>

    suspend fun muteAllParticipantsAudio(allMicStatusRequest: AllMicStatusRequest): Flow<Resource<ResponseBody>>

    suspend fun addRemoveCoHost(addRemoveCoHostStatusRequest: AddRemoveCoHostStatusRequest): Flow<Resource<ResponseBody>>

    /**
     * Takes the AllCameraStatusRequest of the service's videoAll call.
     */
    suspend fun softHardMuteUnMuteAllParticipantCamera(allCameraStatusRequest: AllCameraStatusRequest): Flow<Resource<ResponseBody>>
}
