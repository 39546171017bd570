/*
 * Declares the live-stream calls as flows of Resource, with the same arguments as
 * LiveStreamApiService.
 */
package com.lorlania.core.network.api.livestreaming

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface LiveStreamingRepository {
    suspend fun createLiveStream(createLiveStreamRequest: CreateLiveStreamRequest): Flow<Resource<StreamResponse>>

    /**
     * Named in the plural, where the service call is getLiveStream. Success carries the whole
     * list.
     */
    suspend fun getLiveStreams(): Flow<Resource<ArrayList<StreamResponse>>>

    suspend fun updateLiveStream(liveStreamId: String, createLiveStreamRequest: CreateLiveStreamRequest): Flow<Resource<StreamResponse>>

    suspend fun deleteLiveStream(liveStreamId: String): Flow<Resource<ResponseBody>>

    /**
     * Arguments come type first, then meeting id, as in the service's start and stop calls.
     * enableLiveStream instead puts meetingId first and the type last.
     */
    suspend fun startLiveStream(livestreamType: String, meetingId: String): Flow<Resource<LiveStreamingStartResponse>>

    suspend fun stopLiveStream(livestreamType: String, meetingId: String): Flow<Resource<ResponseBody>>

    suspend fun enableLiveStream(meetingId: String, enableLiveStreamRequest: EnableLiveStreamRequest, livestreamType: String): Flow<Resource<ResponseBody>>
}
