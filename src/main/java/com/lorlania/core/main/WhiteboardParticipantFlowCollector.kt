/*
 * Forwards whiteboard participant results to a downstream collector as Result values. It logs the
 * data on success and the error message on failure, both at info level. Loading and other states
 * are dropped without emitting anything.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.WhiteboardModel
import kotlinx.coroutines.flow.FlowCollector

internal class WhiteboardParticipantFlowCollector(
    private val flow: FlowCollector<Result<WhiteboardModel>>,
) : FlowCollector<Resource<WhiteboardModel>> {
    override suspend fun emit(value: Resource<WhiteboardModel>) {
        when (value) {
            is Resource.Success -> {
                Logger.info("JMClientNetwork", value.data.toString())
                flow.emit(Result.success(value.data))
            }

            is Resource.Error -> {
                Logger.info("JMClientNetwork", value.error.message)
                flow.emit(Result.failure(value.error))
            }
            is Resource.Loading -> {
            }
            else -> {}
        }
    }

}
