/*
 * Wraps a mutable list of ChatMessage, so holders can add messages in place.
 */
package com.lorlania.core.main.models

import com.lorlania.core.network.api.chat.model.ChatMessage

data class PrivateChatMessage(
    val chatMessageList: MutableList<ChatMessage>
)
