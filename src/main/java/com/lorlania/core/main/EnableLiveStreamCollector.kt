/*
 * Maps the response to a live-stream enable request into a Result for downstream. Success passes
 * the response body through unchanged. Error emits the failure first, then raises a live-streaming
 * error event that carries a message derived from the error. Other resource states emit nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.utils.errorEventMessage
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class EnableLiveStreamCollector(
    private val downstream: FlowCollector<Result<ResponseBody>>,
    private val network: JMClientNetwork
) :
    FlowCollector<Resource<ResponseBody>> {
    override suspend fun emit(value: Resource<ResponseBody>) {
        when (value) {
            is Resource.Success -> downstream.emit(Result.success(value.data))
            is Resource.Error -> {
                // The downstream collector gets the failure before the event is raised, so
                // listeners hear of the error only after the caller's result is out.
                downstream.emit(Result.failure(value.error))
                // The message parsed from an HttpException's body, or else the error's own message,
                // is sent with the event.
                val errorMessage = value.error.errorEventMessage()

                network.jmClientEvent.invokeEvent(
                    OnLiveStreamingEvents(
                        LiveStreamingEvents(
                            LiveStreamingSocketEventTypes.LIVE_STREAMING_ERROR, errorMessage = errorMessage
                        )
                    )
                )
            }
            else -> {}
        }
    }
}
