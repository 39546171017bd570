/*
 * Fetches the current room participants for a guest, passing the token and request model unchanged
 * to the shared API service.
 */
package org.galsavik.sdk.participants

import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.FetchCurrentParticipant
import org.galsavik.sdk.network.models.GetRoomParticipantsResponse

suspend fun fetchParticipantListForGuestUser (
    guestJwtToken: String,
    fetchParticipants: FetchCurrentParticipant
): GetRoomParticipantsResponse {
    // Suspends until the call ends; any exception from it reaches the caller.
    return NetworkManager.apiService.fetchCurrentParticipantsLatest(guestJwtToken, fetchParticipants)
}
