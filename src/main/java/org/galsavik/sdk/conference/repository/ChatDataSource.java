/*
 * Declares the chat operations in the Kotlin suspend-function calling convention. Each method
 * takes a Continuation as its last parameter and returns Object: either the finished value or the
 * coroutine-suspended marker, in which case the result later reaches the continuation. Every
 * result is wrapped in the network Result type and carries a conversation, messages, an upload,
 * group details, participants or a SuccessResponse. Message, delete and read-status payloads
 * travel as raw JSONObject, so the caller builds their fields.
 */
package org.galsavik.sdk.conference.repository;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.Conversation;
import org.galsavik.sdk.chat.model.FileUploadEntity;
import org.galsavik.sdk.chat.model.GetChatMessagesResponse;
import org.galsavik.sdk.chat.model.GetConservationsResponse;
import org.galsavik.sdk.chat.model.GuestDetailsModel;
import org.galsavik.sdk.chat.model.PrivateChatParticipantsModel;
import org.galsavik.sdk.conference.model.ChatDetailsRequest;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.network.models.SuccessResponse;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;

public interface ChatDataSource {

    @NotNull
    Object chatFileUpload(@NotNull String filePath, @NotNull Continuation<? super Result<FileUploadEntity>> $completion);

    /**
     * userIds and guestIds are required lists that may be empty, while topic and groupId may be
     * null.
     */
    @NotNull
    Object createConversation(@NotNull List<String> userIds, @NotNull List<String> guestIds, @Nullable String topic, @Nullable String groupId, @NotNull Continuation<? super Result<? extends Conversation>> $completion);

    @NotNull
    Object deleteChatMessage(@NotNull String threadId, @NotNull JSONObject body, @NotNull Continuation<? super Result<SuccessResponse>> $completion);

    @NotNull
    Object getChatDetails(@NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super Result<? extends GuestDetailsModel>> $completion);

    /**
     * The guest entry point takes the same request type and resolves to the same result type as
     * getChatDetails.
     */
    @NotNull
    Object getChatDetailsForGuest(@NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super Result<? extends GuestDetailsModel>> $completion);

    @NotNull
    Object getChatFiles(@NotNull String threadId, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion);

    /**
     * offset and limit are plain ints with no range stated, so each implementation decides how
     * zero or negative values behave.
     */
    @NotNull
    Object getChatMessages(@NotNull String threadId, int offset, int limit, boolean forceRefresh, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion);

    /**
     * Two overloads share this name. The no-argument form resolves to a GetConservationsResponse
     * and the id form to a single Conversation, so Java callers pick one by argument count.
     */
    @NotNull
    Object getConversation(@NotNull Continuation<? super Result<? extends GetConservationsResponse>> $completion);

    @NotNull
    Object getConversation(@NotNull String conversationId, @NotNull Continuation<? super Result<? extends Conversation>> $completion);

    @NotNull
    Object getGroupDetails(@NotNull String groupId, @NotNull Continuation<? super Result<GroupListModel>> $completion);

    /**
     * Resolves to an ArrayList of PrivateChatParticipantsModel for a meetingId and a query string,
     * both non-null.
     */
    @NotNull
    Object getInsideCallParticipant(@NotNull String meetingId, @NotNull String query, @NotNull Continuation<? super Result<? extends ArrayList<PrivateChatParticipantsModel>>> $completion);

    /**
     * threadId may be null here, unlike the other methods that take a threadId.
     */
    @NotNull
    Object getThreadForInsideCallChat(@NotNull String meetingId, @Nullable String threadId, int offset, int limit, boolean isGuest, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion);

    @NotNull
    Object sendChatMessage(@NotNull String threadId, @NotNull JSONObject message, @NotNull Continuation<? super Result<ChatMessage>> $completion);

    @NotNull
    Object sendMarkReadStatus(@NotNull String threadId, @NotNull JSONObject body, boolean isGuest, @NotNull Continuation<? super Result<SuccessResponse>> $completion);

    @NotNull
    Object sendMessageInCall(@NotNull JSONObject message, @NotNull Continuation<? super Result<ChatMessage>> $completion);

    @NotNull
    Object sendMessageInCallForGuest(@NotNull JSONObject message, @NotNull Continuation<? super Result<ChatMessage>> $completion);
}
