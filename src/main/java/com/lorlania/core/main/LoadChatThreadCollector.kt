/*
 * Stores the conversation id from guest-detail results on the shared room object and passes no
 * value onward.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.chat.model.GuestDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LoadChatThreadCollector(
    private val currentRoom: JMCurrentRoom,
) : FlowCollector<Resource<GuestDetailsResponse>> {
    override suspend fun emit(resource: Resource<GuestDetailsResponse>) {
        when (resource) {
            is Resource.Error -> {
                // An error is only logged; the room keeps its earlier chat thread id.
                Logger.error("JMClientNetwork", "getChatThread ${resource.error}")
            }
            Resource.Loading -> {}
            is Resource.Success -> {
                // A success whose data is null yields an empty string, which replaces any earlier
                // id.
                currentRoom.chatThreadId = resource.data?.conversationId ?: ""
            }
            else -> {}
        }
    }
}
