/*
 * Passes the recording-start response body to the caller as a Result, logging each error and
 * success.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class RecordingStartCollector(
    private val flow: FlowCollector<Result<ResponseBody?>>,
) : FlowCollector<Resource<ResponseBody>> {
    override suspend fun emit(resource: Resource<ResponseBody>) {
        when (resource) {
            is Resource.Error -> {
                // Only the throwable's string form is logged here, not its stack trace.
                Logger.error("JMClientNetwork", "recording error ${resource.error}")
                flow.emit(Result.failure(resource.error))
            }
            Resource.Loading -> {}
            is Resource.Success -> {
                Logger.info("JMClientNetwork", "recording success")
                // Data may be null, which is why the downstream type is Result<ResponseBody?>.
                flow.emit(Result.success(resource.data))
            }
            else -> {}
        }
    }
}
