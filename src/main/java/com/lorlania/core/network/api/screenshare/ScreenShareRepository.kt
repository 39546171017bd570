package com.lorlania.core.network.api.screenshare

import com.lorlania.core.network.Resource
import com.lorlania.core.network.WhiteboardModel
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import kotlinx.coroutines.flow.Flow


interface ScreenShareRepository {
    suspend fun getWhiteboardParticipant(lorlaNiaID: String): Flow<Resource<WhiteboardModel>>

    suspend fun screenShare(screenShareRequest: ScreenShareRequest): Flow<Resource<ScreenShareResponse>>

    /**
     * Takes three plain strings, while the service's guest call needs a lorlania ID plus a
     * StartWhiteboardBody. Results arrive as a Flow of Resource states.
     */
    suspend fun startWhiteBoardSharing(lorlaniaId: String, participantUri: String, historyId: String): Flow<Resource<WhiteboardModel>>
}
