/*
 * Wraps one ChatMessage as a single-field, immutable event value.
 */
package org.galsavik.sdk.chat.model

data class NotifyChatReceivedEvent(val message: ChatMessage)
