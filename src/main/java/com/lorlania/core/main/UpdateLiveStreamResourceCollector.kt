/*
 * Relays the outcome of a live-stream update request to the caller as a Result. Unlike the start
 * and stop collectors, it raises a client event on success as well as on failure. A success emits
 * its StreamResponse and then a stream-updated event carrying that response's id. An error emits a
 * failure and then a live-streaming error event. Other Resource states produce nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import com.lorlania.core.utils.errorEventMessage
import com.lorlania.core.websocket.model.LiveStreamingSocketResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateLiveStreamResourceCollector(
    private val collector: FlowCollector<Result<StreamResponse>>,
    private val network: JMClientNetwork,
) : FlowCollector<Resource<StreamResponse>> {
    override suspend fun emit(value: Resource<StreamResponse>) {
        when (value) {
            is Resource.Success -> {
                collector.emit(Result.success(value.data))
                // This is raised only after the caller's emit returns, so if that emit throws,
                // listeners never learn of the update. The event carries only the stream id, not
                // the full response.
                network.jmClientEvent.invokeEvent(
                    OnLiveStreamingEvents(
                        LiveStreamingEvents(
                            LiveStreamingSocketEventTypes.STREAM_UPDATED,
                            LiveStreamingSocketResponseData(
                                streamId = value.data.id,
                            ),
                        ),
                    ),
                )
            }

            is Resource.Error -> {
                collector.emit(Result.failure(value.error))
                // For an HttpException the message parsed from its body becomes the event message;
                // otherwise the error's own message is used.
                val errorMessage = value.error.errorEventMessage()

                network.jmClientEvent.invokeEvent(
                    OnLiveStreamingEvents(
                        LiveStreamingEvents(
                            state = LiveStreamingSocketEventTypes.LIVE_STREAMING_ERROR,
                            errorMessage = errorMessage,
                        ),
                    ),
                )
            }
            else -> {}
        }
    }
}
