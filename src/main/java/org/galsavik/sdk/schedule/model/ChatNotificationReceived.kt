/*
 * Carries the conversation id of a received chat notification.
 */
package org.galsavik.sdk.schedule.model

data class ChatNotificationReceived(
    val conversationId: String
)
