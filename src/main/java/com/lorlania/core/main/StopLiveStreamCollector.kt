/*
 * Records a successful stop-live-stream result by setting a shared boolean reference that the
 * caller reads afterwards.
 */
package com.lorlania.core.main

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class StopLiveStreamCollector(private val streamStopped: Ref.BooleanRef) :
    FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isSuccess) {
            // A failure leaves the flag as it was.
            streamStopped.element = true
        }
    }
}
