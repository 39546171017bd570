package org.galsavik.sdk.chat.model

import unnamed.JsonKey

/**
 * The "data" key maps to deleteChatModelRecipients; both fields default to null.
 */
data class DeleteMessageEvent(

    @field:JsonKey("event")
    var event: String? = null,

    @field:JsonKey("data")
    var deleteChatModelRecipients: DeleteChatModelRecipients? = null
)
