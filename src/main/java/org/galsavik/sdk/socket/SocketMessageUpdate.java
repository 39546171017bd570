/*
 * Declares three not-null callbacks through which a listener receives a parsed chat message, a
 * conversation-created event and a message-deletion event, one method per event kind.
 */
package org.galsavik.sdk.socket;

import org.jetbrains.annotations.NotNull;
import org.galsavik.meet.socket.models.ConversationCreatedEvent;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.DeleteMessageEvent;

public interface SocketMessageUpdate {

     void chatMessageReceived(@NotNull ChatMessage chatMessage);

     void conversationCreatedEvent(@NotNull ConversationCreatedEvent conversationCreatedEvent);

     void deleteMessageEvent(@NotNull DeleteMessageEvent deleteMessageEvent);
}
