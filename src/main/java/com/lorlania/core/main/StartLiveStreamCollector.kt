/*
 * Turns the Resource outcomes of a start-live-stream request into Result values for the caller's
 * collector, which it wraps as the upstream FlowCollector. Data from a success passes straight
 * through. An error becomes a failure and is also reported through the client's event dispatcher
 * as a live-streaming error. Other Resource states emit nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse
import com.lorlania.core.utils.errorEventMessage
import kotlinx.coroutines.flow.FlowCollector

internal class StartLiveStreamCollector(
    val collector: FlowCollector<Result<LiveStreamingStartResponse>>,
    val network: JMClientNetwork,
) : FlowCollector<Resource<LiveStreamingStartResponse>> {
    override suspend fun emit(value: Resource<LiveStreamingStartResponse>) {
        when (value) {
            is Resource.Success -> {
                collector.emit(Result.success(value.data))
            }

            is Resource.Error -> {
                collector.emit(Result.failure(value.error))
                val errorMessage = value.error.errorEventMessage()
                // This runs only after the downstream emit returns, so listeners hear of the error
                // after the caller already holds its failure.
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
