/*
 * Implements recording start and stop by passing each RecordingService call to
 * NetworkCall.sendRequest, which returns a Flow of Resource wrapping the raw ResponseBody. Both
 * methods take the same RecordingRequest type.
 */
package com.lorlania.core.network.api.recording

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.recording.model.RecordingRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

internal class RecordingRepositoryImpl(
    private val networkCall: NetworkCall,
    private val recordingService: RecordingService
) : RecordingRepository {
    override suspend fun recordingStart(request: RecordingRequest): Flow<Resource<ResponseBody>> {
        // The service call is passed as a lambda rather than made here, so sendRequest decides
        // when it runs.
        return networkCall.sendRequest {
            recordingService.recordingStart(request)
        }
    }

    override suspend fun recordingStop(request: RecordingRequest): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            recordingService.recordingStop(request)
        }
    }
}
