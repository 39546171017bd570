/*
 * Appends each successful batch of live streams to the caller's list. Failures and null payloads
 * add nothing.
 */
package com.lorlania.core.main

import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

internal class GetLiveStreamsCollector<T>(
    private val resultList: ArrayList<StreamResponse>
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        if (value.isSuccess) {
            // The list is never cleared here, so several successful emissions add up in it.
            value.getOrNull()?.let { returnedList ->
                resultList.addAll(
                    returnedList as ArrayList<StreamResponse>
                )
            }
        }
    }
}
