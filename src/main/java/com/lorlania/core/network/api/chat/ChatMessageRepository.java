package com.lorlania.core.network.api.chat;

import com.lorlania.core.network.Resource;
import com.lorlania.core.network.api.chat.model.ChatMessage;
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse;
import com.lorlania.core.network.api.chat.model.GetChatThreadRequest;
import com.lorlania.core.network.api.chat.model.GuestDetailsResponse;
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest;
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.cg2;
import unnamed.f41;
import unnamed.jx6;

/**
 * Chat reads and sends for group threads and private conversations.
 */
public interface ChatMessageRepository {
    @Nullable
    Object getChatThreadMessages_gIAlu_s(int offset, @NotNull f41<? super jx6<ChatThreadMessagesResponse>> continuation);

    @Nullable
    Object getPrivateChatThreadMessages_0E7RQCE(int offset, @NotNull String conversationId, @NotNull f41<? super jx6<ChatThreadMessagesResponse>> continuation);

    @Nullable
    Object getChatThread(@NotNull GetChatThreadRequest getChatThreadRequest, @NotNull f41<? super cg2<? extends Resource<GuestDetailsResponse>>> continuation);

    @Nullable
    Object getConversation(@NotNull PrivateChatThreadRequest privateChatThreadRequest, @NotNull f41<? super cg2<? extends Resource<PrivateChatThreadResponse>>> continuation);

    @Nullable
    Object sendChatMessage(@NotNull RequestBody requestBody, @NotNull f41<? super cg2<? extends Resource<ChatMessage>>> continuation);

    @Nullable
    Object sendPrivateChatMessage(@NotNull String conversationId, @NotNull RequestBody requestBody, @NotNull f41<? super cg2<? extends Resource<ChatMessage>>> continuation);
}
