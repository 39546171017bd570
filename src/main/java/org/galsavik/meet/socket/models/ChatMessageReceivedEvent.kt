/*
 * Gson model of a socket event whose "data" payload maps to a ChatMessage; the event name is
 * private.
 */
package org.galsavik.meet.socket.models

import com.google.gson.annotations.SerializedName
import org.galsavik.sdk.chat.model.ChatMessage

data class ChatMessageReceivedEvent(
    @SerializedName("event")
    private var event: String? = null,
    @SerializedName("data")
    var chatMessage: ChatMessage? = null
)
