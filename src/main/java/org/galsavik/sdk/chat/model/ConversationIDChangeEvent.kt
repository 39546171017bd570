/*
 * Carries the new identifier of a conversation as one immutable value.
 */
package org.galsavik.sdk.chat.model

data class ConversationIDChangeEvent(val id: String)
