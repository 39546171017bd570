/*
 * Sets the shared boolean flag on any successful deletion result. Failures leave the flag as it
 * was.
 */
package com.lorlania.core.main

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteLiveStreamCollector<T>(
    private val streamDeleted: Ref.BooleanRef
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        if (value.isSuccess)
            streamDeleted.element = true
    }
}
