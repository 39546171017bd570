/*
 * Consumes the leave-chat result for logging only: a success is logged at info level and an error
 * at error level, while loading and other states are ignored. Nothing is emitted or stored.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.participants.model.LeaveMeetingChatResponse
import kotlinx.coroutines.flow.FlowCollector

internal object LeaveChatThreadCollector :
    FlowCollector<Resource<LeaveMeetingChatResponse>> {
    override suspend fun emit(value: Resource<LeaveMeetingChatResponse>) {
        when (value) {
            is Resource.Success -> {
                Logger.info("JMClientNetwork", "LeftChat meeting success")
            }

            is Resource.Error -> {
                Logger.error("JMClientNetwork", "LeaveChatThread ${value.error}")
            }
            is Resource.Loading -> {
            }
            else -> {}
        }
    }

}
