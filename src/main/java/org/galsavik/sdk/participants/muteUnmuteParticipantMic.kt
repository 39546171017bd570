/*
 * Builds a mic status request from the ids and audio flag and sends it, authorised by the view
 * model's guest JWT.
 */
package org.galsavik.sdk.participants

import okhttp3.ResponseBody
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.participants.data.source.dto.MicStatusRequestBody

suspend fun muteUnmuteParticipantMic(
    lorlaniaId: String,
    roomId: String,
    participantId: String,
    audio: Boolean,
    mParticipantsViewModel: ParticipantsViewModel): ResponseBody {
    // The fields are positional, so their order must match MicStatusRequestBody's constructor.
    val micStatusRequestBody = MicStatusRequestBody(
        lorlaniaId,
        roomId,
        participantId,
        audio
    )
    // The raw OkHttp body is returned, so the caller must read and close it.
    return NetworkManager.apiService.muteUnMuteParticipantLatest(
        mParticipantsViewModel.guestJwtToken,
        micStatusRequestBody
    )
}
