/*
 * Adapts the join-call network stream of Resource values into Result values for a downstream
 * collector, and records the returned history id on the current room. A success stores the id and
 * then forwards the data. An error is first raised as an OnUserFailedToJoinMeeting event, classed
 * either as a participant-limit failure or as a generic one, and then forwarded as a failure.
 * Loading and any other state emit nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnUserFailedToJoinMeeting
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.HistoryIdResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import retrofit2.HttpException

internal class JoinCallFlowCollector(
    private val network: JMClientNetwork,
    private val flow: FlowCollector<Result<HistoryIdResponse>>,
    private val currentRoom: JMCurrentRoom,
) : FlowCollector<Resource<HistoryIdResponse>> {
    override suspend fun emit(value: Resource<HistoryIdResponse>) {
        when (value) {
            is Resource.Success -> {
                // The id is stored before the success is emitted, so a downstream collector
                // reading currentRoom already sees it; a null id is stored as an empty string.
                currentRoom.historyId = value.data.historyId ?: ""
                Logger.debug("JMClientNetwork", "joinCall $value")
                flow.emit(Result.success(value.data))
            }

            is Resource.Error -> {
                // The error is read as an HttpException when it is one, and a present body is parsed
                // as JSON here; a body that is not JSON is treated as missing.
                val error =
                    (value.error as? HttpException)?.response()?.errorBody()?.string()
                        ?.let { runCatching { JSONObject(it) }.getOrNull() }
                // All three checks must pass: the body parsed, customCode is 409 (optInt gives 0
                // when the key is missing), and the message matches exactly. A 409 with any other
                // message falls through to OtherError.
                if (error != null && (error.optInt("customCode") == 409) && (error.optString("message") == "MAXIMUM_PARTICIPANT_LIMIT_PER_CALL_REACHED")) {
                    // participant limit reached
                    network.jmClientEvent.invokeEvent(
                        OnUserFailedToJoinMeeting(
                            error = ParticipantLimitReached,
                        )
                    )
                } else {
                    // This branch also covers non-HTTP errors and bodies that failed to parse;
                    // toString turns a null message into the text "null".
                    network.jmClientEvent.invokeEvent(
                        OnUserFailedToJoinMeeting(
                            error = OtherError(value.error.message.toString()),
                        )
                    )
                }
                // The event is always raised before the failure is emitted, whichever branch ran.
                flow.emit(Result.failure(value.error))
            }
            is Resource.Loading -> {}
            else -> {}
        }
    }

}
