/*
 * Wraps any flow so that each collection yields only its HeadsetStateChangedEvent values, filtered
 * through JMClientInitSubscribeCollector.
 */
package com.lorlania.core.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JMClientInitSubscribeFlow(
    private val source: Flow<*>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(JMClientInitSubscribeCollector(collector))
    }
}
