/*
 * Reports a live-stream start through a shared BooleanRef, so whoever holds the same reference can
 * read the outcome, and logs the stream page URL.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class LiveStreamCollector(private val streamStarted: Ref.BooleanRef) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        if (value.isSuccess) {
            streamStarted.element = true
            // A null payload logs a null url; a non-null payload of another type throws
            // ClassCastException.
            val response = value.getOrNull() as LiveStreamingStartResponse?
            Logger.info("JMClient", "Stream started on url ${response?.streamPageUrl}")
        }
    }
}
