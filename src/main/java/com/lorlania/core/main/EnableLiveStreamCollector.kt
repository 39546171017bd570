package com.lorlania.core.main

import com.lorlania.core.event.LiveStreamingEvents
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.main.event.OnLiveStreamingEvents
import com.lorlania.core.network.Resource
import com.lorlania.core.utils.parseErrorJson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Any state other than `Success` or `Error` emits nothing downstream.
 */
internal class EnableLiveStreamCollector(
    private val downstream: FlowCollector<Result<ResponseBody>>,
    private val network: JMClientNetwork
) :
    FlowCollector<Resource<ResponseBody>> {
    override suspend fun emit(value: Resource<ResponseBody>) {
        when (value) {
            is Resource.Success -> downstream.emit(Result.success(value.data))
            is Resource.Error -> {
                // Downstream gets the failure before the error body is parsed and the event is
                // raised.
                downstream.emit(Result.failure(value.error))
                val errors = value.error as? HttpException
                // The first element of the parsed pair is the message sent with the event; an error
                // that is not an HttpException sends its own message.
                val newErrorMessage = errors?.parseErrorJson() ?: Pair(value.error.message.orEmpty(), null)
                val errorCode = newErrorMessage.second

                network.jmClientEvent.invokeEvent(
                    OnLiveStreamingEvents(
                        LiveStreamingEvents(
                            LiveStreamingSocketEventTypes.LIVE_STREAMING_ERROR, errorMessage = newErrorMessage.first
                        )
                    )
                )
            }
            else -> {}
        }
    }
}
