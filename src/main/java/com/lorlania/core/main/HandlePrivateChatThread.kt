/*
 * Handles the result of a private chat thread request: errors are logged, loading is ignored, and
 * success saves the thread id on the current room, then shows the private chat list.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse

internal suspend fun JMClient.handlePrivateChatThread(resource: Resource<PrivateChatThreadResponse?>) {
    when(resource) {
        is Resource.Error -> {
            Logger.error("JMClientNetwork", "getChatThread ${resource.error}")
        }
        Resource.Loading ->{
        }
        is Resource.Success -> {
            Logger.info("JMClientNetwork", "getChatThread ${resource.data}")
            // A null response or missing id stores an empty string instead of null.
            currentRoom.privateChatThreadId = resource.data?._id.orEmpty()
            showPrivateChatList()
        }
        else -> {

        }
    }

}
