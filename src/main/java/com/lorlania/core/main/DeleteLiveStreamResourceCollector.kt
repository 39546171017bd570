/*
 * Converts the result of a live-stream deletion request into a Result<ResponseBody> for the
 * wrapped collector and, where it applies, a live-streaming event. Failures always reach the
 * collector. Successes are emitted first and then announced as STREAM_DELETED. Any other Resource
 * state is ignored.
 */
package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.utils.parseErrorJson
import com.lorlania.core.websocket.model.LiveStreamingSocketResponseData
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException

internal class DeleteLiveStreamResourceCollector<T>(
    private val collector: FlowCollector<Result<ResponseBody>>,
    private val liveStreamId: String,
    private val network: JMClientNetwork
) : FlowCollector<Resource<ResponseBody>> {

    override suspend fun emit(value: Resource<ResponseBody>) {
        when (value) {
            is Resource.Error -> {
                // Unlike creation, the error event is raised before the failure is emitted. The
                // event is raised only for an HttpException.
                val httpError = value.error as? HttpException
                if (httpError != null) {
                    // Only the parsed message is used; the parsed code is discarded.
                    val (errorMessage, code) = httpError.parseErrorJson()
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
                // Non-HTTP errors reach this emit without any event having been raised.
                collector.emit(Result.failure(value.error))
            }
            is Resource.Success -> {
                collector.emit(Result.success(value.data))
                // The event's data holds only the stream id, and the other fields of
                // LiveStreamingSocketResponseData keep their default values.
                network.jmClientEvent
                    .invokeEvent(
                        OnLiveStreamingEvents(
                            LiveStreamingEvents(
                                state = LiveStreamingSocketEventTypes.STREAM_DELETED,
                                data = LiveStreamingSocketResponseData(
                                    streamId = liveStreamId,
                                )
                            )
                        )
                    )
            }
            else -> {}
        }
    }
}
