/*
 * Retrofit interface for managing live streams. It creates, lists, updates and deletes stream
 * definitions by id, then enables, starts and stops streaming of one type for a meeting. These
 * paths lack a leading slash, so Retrofit appends them to the base URL's path.
 */
package com.lorlania.core.network.api.livestreaming

import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import java.util.ArrayList
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LiveStreamApiService {
    @POST("api/livestream/create")
    suspend fun createLiveStream(@Body createLiveStreamRequest: CreateLiveStreamRequest): StreamResponse

    /**
     * Returns every stream as a list; an empty JSON array gives an empty list.
     */
    @GET("api/livestream")
    suspend fun getLiveStream(): ArrayList<StreamResponse>

    @PUT("api/livestream/{liveStreamId}")
    suspend fun updateLiveStream(@Path("liveStreamId") liveStreamId: String, @Body createLiveStreamRequest: CreateLiveStreamRequest): StreamResponse

    @DELETE("api/livestream/{liveStreamId}")
    suspend fun deleteLiveStream(@Path("liveStreamId") liveStreamId: String): ResponseBody

    @PUT("api/meeting/livestream/{meetingId}/{livestreamType}")
    suspend fun enableLiveStream(@Path("meetingId") meetingId: String, @Body enableLiveStreamRequest: EnableLiveStreamRequest, @Path("livestreamType") livestreamType: String): ResponseBody

    @POST("api/meeting/livestream/{meetingId}/{livestreamType}/start")
    suspend fun startLiveStream(@Path("livestreamType") livestreamType: String, @Path("meetingId") meetingId: String): LiveStreamingStartResponse

    @POST("api/meeting/livestream/{meetingId}/{livestreamType}/stop")
    suspend fun stopLiveStream(@Path("livestreamType") livestreamType: String, @Path("meetingId") meetingId: String): ResponseBody
}
