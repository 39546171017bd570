/*
 * Builds a camera status request from the ids and video flag, then sends it under the view model's
 * guest JWT.
 */
package org.galsavik.sdk.participants

import okhttp3.ResponseBody
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.participants.data.source.dto.CameraStatusRequestBody

suspend fun muteUnmuteParticipantCamera(lorlaniaId: String, roomId: String, participantId: String,  video: Boolean, mParticipantsViewModel: ParticipantsViewModel): ResponseBody {
    // The arguments are positional, so their order must match CameraStatusRequestBody's
    // constructor.
    val cameraStatusRequestBody = CameraStatusRequestBody(
        lorlaniaId,
        roomId,
        participantId,
        video)
    // The body is returned unparsed; as an OkHttp ResponseBody, the caller must consume and close
    // it.
    return  NetworkManager.apiService.cameraMuteUnmuteParticipantLatest(mParticipantsViewModel.guestJwtToken, cameraStatusRequestBody)
}
