/*
 * Exposes list, create, update, delete, enable, start and stop operations for live streams by
 * passing each matching LiveStreamApiService call, as a lambda, to NetworkCall.sendRequest and
 * returning the Flow of Resource it produces. The class keeps no state besides its two injected
 * collaborators, so the operations are independent and it imposes no call order.
 */
package com.lorlania.core.network.api.livestreaming

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Arguments are forwarded unchanged; nothing here validates or transforms them.
 */
class LiveStreamingRepositoryImp(
    private val networkCall: NetworkCall,
    private val liveStreamApiService: LiveStreamApiService,
) : LiveStreamingRepository {

    override suspend fun getLiveStreams(): Flow<Resource<ArrayList<StreamResponse>>> {
        return networkCall.sendRequest {
            liveStreamApiService.getLiveStream()
        }
    }

    override suspend fun createLiveStream(createLiveStreamRequest: CreateLiveStreamRequest): Flow<Resource<StreamResponse>> {
        return networkCall.sendRequest {
            liveStreamApiService.createLiveStream(createLiveStreamRequest)
        }
    }

    override suspend fun updateLiveStream(
        liveStreamId: String,
        createLiveStreamRequest: CreateLiveStreamRequest
    ): Flow<Resource<StreamResponse>> {
        return networkCall.sendRequest {
            liveStreamApiService.updateLiveStream(liveStreamId, createLiveStreamRequest)
        }
    }

    /**
     * Delete, enable and stop return a raw ResponseBody rather than a parsed model, so any caller
     * that needs the content reads the body itself.
     */
    override suspend fun deleteLiveStream(liveStreamId: String): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            liveStreamApiService.deleteLiveStream(liveStreamId)
        }
    }

    /**
     * meetingId comes first here, while start and stop take liveStreamType first; each order
     * matches the service call it feeds, and since all are Strings a swap would still compile but
     * send wrong values.
     */
    override suspend fun enableLiveStream(
        meetingId: String,
        enableLiveStreamRequest: EnableLiveStreamRequest,
        liveStreamType: String
    ): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            liveStreamApiService.enableLiveStream(meetingId, enableLiveStreamRequest, liveStreamType)
        }
    }

    override suspend fun startLiveStream(liveStreamType: String, meetingId: String): Flow<Resource<LiveStreamingStartResponse>> {
        return networkCall.sendRequest {
            liveStreamApiService.startLiveStream(liveStreamType, meetingId)
        }
    }


    override suspend fun stopLiveStream(
        liveStreamType: String,
        meetingId: String
    ): Flow<Resource<ResponseBody>> {
        return networkCall.sendRequest {
            liveStreamApiService.stopLiveStream(liveStreamType, meetingId)
        }
    }
}
