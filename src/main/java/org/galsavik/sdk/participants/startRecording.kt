/*
 * Starts recording by forwarding app id, auth token and request body to the shared API service,
 * returning its typed response.
 */
package org.galsavik.sdk.participants

import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.StartRecordingResponse
import org.galsavik.sdk.network.models.StartStopRecordingRequest

suspend fun startRecording(
    appId: String,
    authToken: String,
    startRecordingRequestBody: StartStopRecordingRequest
): StartRecordingResponse {
    // The call suspends until it completes; any exception it throws reaches the caller unhandled
    // here.
    return NetworkManager.apiService.startRecordingForClient(
        appId,
        authToken,
        startRecordingRequestBody
    )
}
