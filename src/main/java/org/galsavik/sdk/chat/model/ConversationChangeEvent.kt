/*
 * Wraps one Conversation as an immutable value for a conversation change.
 */
package org.galsavik.sdk.chat.model

data class ConversationChangeEvent(
    val conversation: Conversation
)
