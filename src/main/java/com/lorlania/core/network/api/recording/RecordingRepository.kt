/*
 * Declares starting and stopping room recording as flows of Resource. Both take the same
 * RecordingRequest and carry the raw ResponseBody on Success.
 */
package com.lorlania.core.network.api.recording

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.recording.model.RecordingRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface RecordingRepository {
    suspend fun recordingStop(recordingRequest: RecordingRequest): Flow<Resource<ResponseBody>>

    suspend fun recordingStart(recordingRequest: RecordingRequest): Flow<Resource<ResponseBody>>
}
