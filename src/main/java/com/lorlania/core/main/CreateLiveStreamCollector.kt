/*
 * Keeps the latest created StreamResponse in a shared reference so any code holding that reference
 * can read it.
 */
package com.lorlania.core.main

import com.lorlania.core.network.api.livestreaming.model.StreamResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class CreateLiveStreamCollector<T>(
    private val resultStream: Ref.ObjectRef<StreamResponse?>
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        // A success with a null payload leaves the reference as it was. A failure only blanks the
        // message on a response already held.
        if (value.isSuccess)
            value.getOrNull()?.let { streamResponse ->
                resultStream.element = streamResponse as StreamResponse
            }
        else resultStream.element?.errorMessage = ""
    }
}
