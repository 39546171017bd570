/*
 * Retrofit interface that posts a RecordingRequest to the start or stop recording path and returns
 * the raw reply for the caller to read and close.
 */
package com.lorlania.core.network.api.recording

import com.lorlania.core.network.api.recording.model.RecordingRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordingService {
    @POST("/api/recording/start")
    suspend fun recordingStart(@Body recordingRequest: RecordingRequest?): ResponseBody

    @POST("/api/recording/stop")
    suspend fun recordingStop(@Body recordingRequest: RecordingRequest?): ResponseBody
}
