/*
 * Gson model of a delete-message event. It holds an event name and a "data" payload, and both stay
 * null when absent.
 */
package org.galsavik.sdk.chat.model

import com.google.gson.annotations.SerializedName

data class DeleteMessageEvent(

    @field:SerializedName("event")
    var event: String? = null,

    @field:SerializedName("data")
    var deleteChatModelRecipients: DeleteChatModelRecipients? = null
)
