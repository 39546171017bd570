/*
 * Retrofit interface for screen sharing and the room whiteboard. It posts a share request to a
 * caller-given path, reads a room's whiteboard state, and starts whiteboard sharing as a guest.
 */
package com.lorlania.core.network.api.screenshare

import com.lorlania.core.network.StartWhiteboardBody
import com.lorlania.core.network.WhiteboardModel
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path


interface ScreenShareControlApiService {
    @POST("{url}")
    suspend fun screenShare(@Path(value = "url", encoded = true) url: String, @Body screenShareRequest: ScreenShareRequest): ScreenShareResponse

    @GET("/api/rooms/{lorlaniaId}/whiteboard")
    suspend fun getWhiteBoardParticipant(@Path("lorlaniaId") lorlaniaId: String): WhiteboardModel

    /**
     * No leading slash, so this path resolves under the base URL, while the GET above resolves
     * from the host root.
     */
    @POST("api/rooms/{lorlaniaId}/whiteboard/startsharing/guest")
    suspend fun startWhiteboardSharingAsGuest(@Path("lorlaniaId") lorlaniaId: String, @Body startWhiteboardBody: StartWhiteboardBody): WhiteboardModel
}
