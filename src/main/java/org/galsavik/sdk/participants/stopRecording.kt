/*
 * Stops recording by forwarding app id, auth token and the shared start/stop request type to the
 * API service.
 */
package org.galsavik.sdk.participants

import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.StartStopRecordingRequest
import org.galsavik.sdk.network.models.StopRecordingResponse

suspend fun stopRecording(
    appId: String,
    authToken: String,
    startRecordingRequestBody: StartStopRecordingRequest
): StopRecordingResponse {
    // startRecordingRequestBody is passed as is; any exception from the call reaches the caller.
    return NetworkManager.apiService.stopRecordingForClient(
        appId,
        authToken,
        startRecordingRequestBody
    )
}
