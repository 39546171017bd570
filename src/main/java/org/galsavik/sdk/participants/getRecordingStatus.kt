/*
 * Asks the shared API service for recording status, forwarding app id, auth token and request body
 * as given.
 */
package org.galsavik.sdk.participants

import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.IsRecordingRequest
import org.galsavik.sdk.network.models.IsRecordingResponse

suspend fun getRecordingStatus(
    appId: String,
    authToken: String,
    isRecordingRequest: IsRecordingRequest
): IsRecordingResponse  {
    // Any exception thrown by the call propagates to the caller.
    return NetworkManager.apiService.getRecordingStatus(appId, authToken, isRecordingRequest)
}
