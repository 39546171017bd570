/*
 * Stores the stream response from a successful live-stream update into a shared object reference
 * that the caller reads afterwards.
 */
package com.lorlania.core.main

import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateLiveStreamCollector(private val resultStream: Ref.ObjectRef<StreamResponse>) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isSuccess) {
            val success = value.getOrNull() as StreamResponse?
            if (null != success) {
                resultStream.element = success
            }
        }
    }

}
