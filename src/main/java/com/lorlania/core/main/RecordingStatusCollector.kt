/*
 * Turns any emitted value into a successful true result for the wrapped collector.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.FlowCollector

internal class RecordingStatusCollector<T>(
    private val flow: FlowCollector<Result<Boolean>>
) : FlowCollector<T>
{
    override suspend fun emit(value: T) {
        flow.emit(Result.success(true))
    }
}
