/*
 * Handles screen-share responses: when the response includes Agora screen-share info, its token
 * and uid are saved on the shared room before the response is passed on; otherwise the response's
 * success flag decides between success and failure.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenShareCollector(
    private val flow: FlowCollector<Result<ScreenShareResponse>>,
    private val currentRoom: JMCurrentRoom,
) : FlowCollector<Resource<ScreenShareResponse>> {
    override suspend fun emit(resource: Resource<ScreenShareResponse>) {
        when (resource) {
            is Resource.Error -> {
                Logger.error("JMClientNetwork", "Screen Share  ${resource.error}")
                flow.emit(Result.failure(resource.error))
            }
            Resource.Loading -> {}
            is Resource.Success -> {
                Logger.info("JMClientNetwork", "Screen Share  ${resource.data?.success}")
                // Without share info, data whose success flag is true is still emitted as a
                // success, while null data or a false flag becomes a failure.
                if (resource.data?.agoraScreenShareInfo == null) {
                    val data = resource.data
                    if (data != null && data.success) {
                        flow.emit(Result.success(data))
                    } else {
                        flow.emit(Result.failure(Throwable("AgoraScreenShareInfo is null")))
                    }
                } else {
                    // This branch is reached only when data and its info were non-null at the
                    // check above, and here the success flag is not consulted.
                    val resp = resource.data!!
                    currentRoom.screenShareAgoraToken = resp.agoraScreenShareInfo.agoraToken
                    currentRoom.screenShareAgoraUid =
                        resp.agoraScreenShareInfo.agoraUid.toString()
                    flow.emit(Result.success(resp))
                }
            }
            else -> {}
        }
    }
}
