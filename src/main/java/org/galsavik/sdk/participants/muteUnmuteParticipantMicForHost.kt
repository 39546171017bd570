/*
 * Sends the same mic status request as the other mic call, but to the host endpoint, still using
 * the guest JWT.
 */
package org.galsavik.sdk.participants

import okhttp3.ResponseBody
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.participants.data.source.dto.MicStatusRequestBody

suspend fun muteUnmuteParticipantMicForHost(
    lorlaniaId: String,
    roomId: String,
    participantId: String,
    audio: Boolean,
    mParticipantsViewModel: ParticipantsViewModel
): ResponseBody {
    // Positional arguments; their order must match MicStatusRequestBody's constructor.
    val micStatusRequestBody = MicStatusRequestBody(
        lorlaniaId,
        roomId,
        participantId,
        audio
    )
    // Returns the raw OkHttp body, which the caller must consume and close.
    return NetworkManager.apiService.muteUnMuteParticipantLatestHost(
        mParticipantsViewModel.guestJwtToken,
        micStatusRequestBody
    )
}
