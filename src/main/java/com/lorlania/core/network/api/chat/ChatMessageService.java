package com.lorlania.core.network.api.chat;

import com.lorlania.core.network.api.chat.model.ChatMessage;
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse;
import com.lorlania.core.network.api.chat.model.ChatThreadRequest;
import com.lorlania.core.network.api.chat.model.GetChatThreadRequest;
import com.lorlania.core.network.api.chat.model.GuestDetailsResponse;
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest;
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ep2;
import unnamed.f41;
import unnamed.ji5;
import unnamed.p40;
import unnamed.uv2;
import unnamed.wp5;
import unnamed.xc6;

/**
 * Chat endpoints. Paths start with a slash, unlike those in AuthenticationService.
 */
public interface ChatMessageService {
    @ji5("/api/chat/getThreadForChat/guest")
    @Nullable
    Object getChatThread(@p40 @NotNull GetChatThreadRequest getChatThreadRequest, @NotNull f41<? super GuestDetailsResponse> continuation);

    @ji5("/api/chat/getThreadForChat/messages/guest")
    @Nullable
    Object getChatThreadMessages(@uv2("Authorization") @NotNull String authorization, @p40 @NotNull ChatThreadRequest chatThreadRequest, @xc6("offset") int offset, @xc6("limit") int limit, @NotNull f41<? super ChatThreadMessagesResponse> continuation);

    @ji5("/api/chat/thread")
    @Nullable
    Object getConversation(@p40 @NotNull PrivateChatThreadRequest privateChatThreadRequest, @NotNull f41<? super PrivateChatThreadResponse> continuation);

    @ep2("/api/chat/thread/{conversationId}/messages")
    @Nullable
    Object getPrivateChatMessage(@wp5("conversationId") @NotNull String conversationId, @p40 @NotNull RequestBody requestBody, @NotNull f41<? super ChatMessage> continuation);

    @ep2("/api/chat/thread/{conversationid}/messages")
    @Nullable
    Object getPrivateChatThreadMessages(@wp5("conversationId") @NotNull String conversationId, @uv2("Authorization") @NotNull String authorization, @p40 @NotNull ChatThreadRequest chatThreadRequest, @xc6("offset") int offset, @xc6("limit") int limit, @NotNull f41<? super ChatThreadMessagesResponse> continuation);

    @ji5("/api/chat/getThreadForChat/postmessage/guest")
    @Nullable
    Object sendChatMessage(@uv2("Authorization") @Nullable String authorization, @p40 @NotNull RequestBody requestBody, @NotNull f41<? super ChatMessage> continuation);

    @ji5("/api/chat/thread/{conversationId}/messages")
    @Nullable
    Object sendPrivateChatMessage(@wp5("conversationId") @NotNull String conversationId, @p40 @NotNull RequestBody requestBody, @NotNull f41<? super ChatMessage> continuation);
}
