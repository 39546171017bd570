/*
 * Gson model of a socket event whose "data" payload maps to a Conversation; both fields are
 * nullable.
 */
package org.galsavik.meet.socket.models

import com.google.gson.annotations.SerializedName
import org.galsavik.sdk.chat.model.Conversation

data class ConversationCreatedEvent(
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("data")
    var conversation: Conversation? = null
)
