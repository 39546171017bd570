/*
 * Passes a list of live streams from a network resource to downstream as a Result. Success carries
 * the list and error carries the throwable. It keeps no state and raises no events.
 */
package com.lorlania.core.main

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

internal class GetLiveStreamCollector(private val downstream: FlowCollector<Result<ArrayList<StreamResponse>>>) :
    FlowCollector<Resource<ArrayList<StreamResponse>>> {
    override suspend fun emit(value: Resource<ArrayList<StreamResponse>>) {
        when (value) {
            is Resource.Success -> downstream.emit(Result.success(value.data))
            is Resource.Error -> {
                downstream.emit(Result.failure(value.error))
            }
            else -> {}
        }
    }
}
