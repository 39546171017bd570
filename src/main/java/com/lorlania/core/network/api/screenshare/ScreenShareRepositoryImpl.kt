/*
 * Implements the screen-share repository by wrapping each ScreenShareControlApiService call in
 * NetworkCall.sendRequest, which returns a Flow of Resource for each request. Whiteboard lookup
 * and whiteboard start both return WhiteboardModel, while screen share returns
 * ScreenShareResponse. The class holds no state beyond its two injected collaborators.
 */
package com.lorlania.core.network.api.screenshare

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.StartWhiteboardBody
import com.lorlania.core.network.WhiteboardModel
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import com.lorlania.core.utils.BaseUrl
import kotlinx.coroutines.flow.Flow

internal class ScreenShareRepositoryImpl(
    private val networkCall: NetworkCall,
    private val screenShareControlApiService: ScreenShareControlApiService
) : ScreenShareRepository {

    /**
     * lorlaNiaID is passed straight through as the service's only argument, with no check for an
     * empty ID here.
     */
    override suspend fun getWhiteboardParticipant(lorlaNiaID: String): Flow<Resource<WhiteboardModel>> {
        return networkCall.sendRequest {
            screenShareControlApiService.getWhiteBoardParticipant(lorlaNiaID)
        }
    }

    override suspend fun screenShare(requestBody: ScreenShareRequest): Flow<Resource<ScreenShareResponse>> {
        return networkCall.sendRequest {
            // Unlike the other two calls, this one resolves its target URL from BaseUrl's
            // ScreenShare endpoint when the request runs. The URL is passed to the service
            // alongside the body.
            screenShareControlApiService.screenShare(
                BaseUrl.getEndPointUrl(BaseUrl.EndPoints.ScreenShare),
                requestBody
            )
        }
    }

    override suspend fun startWhiteBoardSharing(
        lorlaniaId: String,
        participantUri: String,
        historyId: String
    ): Flow<Resource<WhiteboardModel>> {
        return networkCall.sendRequest {
            // This always uses the guest whiteboard call. participantUri and historyId go in the
            // body, and lorlaniaId is passed separately.
            screenShareControlApiService.startWhiteboardSharingAsGuest(
                lorlaniaId,
                StartWhiteboardBody(
                    participantUri, historyId
                )
            )
        }
    }
}
