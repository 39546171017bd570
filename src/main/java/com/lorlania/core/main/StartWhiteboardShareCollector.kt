/*
 * Converts the Resource outcomes of a whiteboard-share start into Results for the caller, and logs
 * each outcome under the network tag before forwarding it.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.WhiteboardModel
import kotlinx.coroutines.flow.FlowCollector

internal class StartWhiteboardShareCollector(
    private val collector: FlowCollector<Result<WhiteboardModel>>,
) : FlowCollector<Resource<WhiteboardModel>> {
    override suspend fun emit(value: Resource<WhiteboardModel>) {
        // Only Success and Error are handled; any other Resource state is ignored, so the
        // downstream collector sees nothing for it.
        when (value) {
            is Resource.Success -> {
                Logger.info("JMClientNetwork", value.data.toString())
                collector.emit(Result.success(value.data))
            }

            is Resource.Error -> {
                Logger.info("JMClientNetwork", value.error.message)
                collector.emit(Result.failure(value.error))
            }
            else -> {}
        }
    }
}
