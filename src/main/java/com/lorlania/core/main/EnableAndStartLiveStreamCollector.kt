/*
 * When enabling succeeds, starts the live stream for the stored meeting and type, and stores the
 * boolean result of that start call in the shared reference. On failure the flag is not written.
 */
package com.lorlania.core.main

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class EnableAndStartLiveStreamCollector<T>(
    private val streamEnabledAndStarted: Ref.BooleanRef,
    private val client: JMClient,
    private val meetingId: String,
    private val liveStreamType: String
) : FlowCollector<Result<T>>
{
    override suspend fun emit(value: Result<T>) {
        if (value.isSuccess) {
            streamEnabledAndStarted.element =
                client.startLiveStream(
                    meetingId,
                    liveStreamType
                )
        }
    }
}
