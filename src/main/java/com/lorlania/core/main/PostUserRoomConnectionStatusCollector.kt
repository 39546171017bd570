/*
 * Reports the outcome of posting the user's room connection status as a Result<Boolean>, logging
 * both errors and successes under the same tag.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.ParticipantConnectionStatusResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PostUserRoomConnectionStatusCollector(
    private val flow: FlowCollector<Result<Boolean>>,
) : FlowCollector<Resource<ParticipantConnectionStatusResponse>> {
    override suspend fun emit(resource: Resource<ParticipantConnectionStatusResponse>) {
        when (resource) {
            is Resource.Error -> {
                // The error's stack trace is logged as text before the same throwable is emitted
                // as the failure.
                Logger.error("JMClientNetwork", "postUserRoomConnectionStatus ${resource.error.stackTraceToString()}")
                flow.emit(Result.failure(resource.error))
            }
            is Resource.Success<ParticipantConnectionStatusResponse> -> {
                // The whole resource is logged at debug level through its string form; its
                // response fields are not checked before true is emitted.
                Logger.debug("JMClientNetwork", "postUserRoomConnectionStatus $resource")
                flow.emit(Result.success(true))
            }
            // Loading and unmatched states are ignored.
            Resource.Loading -> {}
            else -> {}
        }
    }
}
