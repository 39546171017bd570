/*
 * Passes only HeadsetStateChangedEvent values from an untyped flow on to the wrapped collector and
 * silently drops every other value, including null.
 */
package com.lorlania.core.main

import com.lorlania.core.event.HeadsetStateChangedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class JMClientInitSubscribeCollector(
    private val delegate: FlowCollector<Any>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HeadsetStateChangedEvent) {
            delegate.emit(value)
        }
    }
}
