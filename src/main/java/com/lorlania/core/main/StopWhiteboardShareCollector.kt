/*
 * Converts the outcomes of stopping a whiteboard share into Results for the caller, typed as a
 * ScreenShareResponse, and logs each one under the network tag first.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StopWhiteboardShareCollector(
    private val collector: FlowCollector<Result<ScreenShareResponse>>,
) : FlowCollector<Resource<ScreenShareResponse>> {
    override suspend fun emit(value: Resource<ScreenShareResponse>) {
        when (value) {
            is Resource.Success -> {
                Logger.info("JMClientNetwork", value.data.toString())
                collector.emit(Result.success(value.data))
            }

            is Resource.Error -> {
                // The error is logged before the failure is emitted, so the log entry is written
                // even if the downstream collector throws.
                Logger.info("JMClientNetwork", value.error.message)
                collector.emit(Result.failure(value.error))
            }
            else -> {}
        }
    }
}
