/*
 * Holds only the conversation id of a received chat notification.
 */
package org.galsavik.meet.socket.models

data class ChatNotificationReceived(
    val conversationId: String
)
