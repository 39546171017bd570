/*
 * Gson model for a chat socket frame: the "event" name and a ChatMessage read from "data", both
 * null when absent.
 */
package com.lorlania.core.websocket.model

import com.google.gson.annotations.SerializedName
import com.lorlania.core.network.api.chat.model.ChatMessage

data class ChatMessageReceivedEvent(
    @SerializedName("event")
    val event : String? = null,
    @SerializedName("data")
    val chatMessage: ChatMessage? = null
)
