/*
 * Adapts the resource flow of a single participant's audio-mute request to a Result<Boolean>
 * collector, reporting true on success and the network throwable on failure.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class MuteParticipantAudioCollector(
    private val flow: FlowCollector<Result<Boolean>>,
) : FlowCollector<Resource<ResponseBody>> {
    override suspend fun emit(resource: Resource<ResponseBody>) {
        when (resource) {
            is Resource.Error -> {
                // The error's stack trace is logged as text, and that same throwable is then
                // emitted below.
                Logger.error("JMClientNetwork", "Failed to muteParticipantAudio : ${resource.error.stackTraceToString()}")
                flow.emit(Result.failure(resource.error))
            }
            // Loading and other states produce no emission; the success body is ignored, so only
            // true is reported for a success.
            Resource.Loading -> {}
            is Resource.Success -> flow.emit(Result.success(true))
            else -> {}
        }
    }
}
