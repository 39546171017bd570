/*
 * Forwards the outcome of a stop-live-stream request to the caller's Result collector, passing the
 * raw ResponseBody of a success through untouched. An error is first delivered as a failure and
 * then broadcast on the client's event dispatcher as a live-streaming error, the same event the
 * start collector raises.
 */
package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.utils.errorEventMessage
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class StopLiveStreamResourceCollector(
    private val collector: FlowCollector<Result<ResponseBody>>,
    private val network: JMClientNetwork,
) : FlowCollector<Resource<ResponseBody>> {
    override suspend fun emit(value: Resource<ResponseBody>) {
        // Only Success and Error reach the caller; other Resource states emit nothing.
        when (value) {
            is Resource.Success -> {
                collector.emit(Result.success(value.data))
            }

            is Resource.Error -> {
                collector.emit(Result.failure(value.error))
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
