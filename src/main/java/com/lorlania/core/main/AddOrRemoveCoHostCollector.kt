/*
 * Turns each add-or-remove-co-host network result into a Result<Boolean> for the wrapped
 * collector, and logs each error before passing it on as a failure.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AddOrRemoveCoHostCollector<T>(
    private val collector: FlowCollector<Result<Boolean>>
) : FlowCollector<Resource<AddRemoveCoHostResponse>> {
    override suspend fun emit(value: Resource<AddRemoveCoHostResponse>) {
        when (value) {
            is Resource.Error -> {
                Logger.error("JMClientNetwork", "Failed to addOrRemoveCoHost : ${value.error}")
                collector.emit(Result.failure(value.error))
            }
            is Resource.Success -> {
                // A success always reports true without reading the response body, and any other
                // Resource state emits nothing.
                collector.emit(
                    Result.success(
                        true
                    )
                )
            }
            else -> {}
        }
    }
}
