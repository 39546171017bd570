/*
 * Converts the result of a live-stream creation request into a Result<StreamResponse> for the
 * wrapped collector and a matching live-streaming event. In both branches the downstream emit
 * happens first, so the event is raised only after that emit returns. Any other Resource state
 * emits nothing and raises nothing.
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

internal class CreateLiveStreamResourceCollector<T>(
    private val collector: FlowCollector<Result<StreamResponse>>,
    private val network: JMClientNetwork
) : FlowCollector<Resource<StreamResponse>> {

    override suspend fun emit(value: Resource<StreamResponse>) {
        when (value) {
            is Resource.Error -> {
                // The caller gets the failure before the error event is raised.
                collector.emit(Result.failure(value.error))
                // The event message comes from the parsed HTTP error body, or from the error
                // itself when it is not an HttpException.
                val errorMessage = value.error.errorEventMessage()
                // Unlike deletion, the error event is raised for every error, not only for HTTP
                // ones.
                network.jmClientEvent
                    .invokeEvent(
                        OnLiveStreamingEvents(
                            LiveStreamingEvents(
                                state = LiveStreamingSocketEventTypes.LIVE_STREAMING_ERROR,
                                errorMessage = errorMessage
                            )
                        )
                    )
            }
            is Resource.Success -> {
                // The STREAM_CREATED event carries the page URL and id taken from the same
                // response that was just emitted.
                collector.emit(Result.success(value.data))

                network.jmClientEvent
                    .invokeEvent(
                        OnLiveStreamingEvents(
                            LiveStreamingEvents(
                                state = LiveStreamingSocketEventTypes.STREAM_CREATED,
                                data = LiveStreamingSocketResponseData(
                                    streamPageUrl = value.data.streamPageUrl,
                                    streamId = value.data.id,
                                )
                            )
                        )
                    )
            }
            else -> {}
        }
    }
}
