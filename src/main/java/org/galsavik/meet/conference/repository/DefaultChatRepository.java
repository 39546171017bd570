/*
 * Implements ConferenceChatRepository by forwarding every call, with unchanged arguments, to one
 * ChatDataSource. Each method passes its Continuation on and returns the data source's value as
 * is. If the data source suspends, its suspension marker goes back to the caller, and a finished
 * Result comes back the same way. The class keeps no state beyond the data source, so the guest
 * and member choice, JSON conversion and error wrapping all happen below it.
 */
package org.galsavik.meet.conference.repository;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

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
import org.galsavik.sdk.conference.repository.ChatDataSource;
import org.galsavik.sdk.conference.repository.ConferenceChatRepository;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.network.models.SuccessResponse;
import org.json.JSONObject;

public final class DefaultChatRepository implements ConferenceChatRepository {
    
    /**
     * This is the only collaborator. It is set once at construction and shared by every call; this
     * class adds no caching, threading or validation of its own.
     */
    private final ChatDataSource chatDataSource;

    public DefaultChatRepository(@NotNull ChatDataSource chatDataSource) {
        // Throws at construction when a Java caller passes null, so a repository without a data
        // source is never created.
        Intrinsics.checkNotNullParameter(chatDataSource, "chatDataSource");

        this.chatDataSource = chatDataSource;
    }

    @Override
    @Nullable
    public Object getConversation(@NotNull Continuation<? super Result<? extends GetConservationsResponse>> $completion) {
        // Returning the delegate's value directly keeps suspension intact. Wrapping or inspecting
        // it here would break how the coroutine resumes.
        return this.chatDataSource.getConversation($completion);
    }

    @Override
    @Nullable
    public Object getChatMessages(@NotNull String lorlaniaId, int offset, int limit, boolean isGuest, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion) {
        // isGuest is only forwarded. Choosing between the member and guest endpoints is left
        // entirely to the data source.
        return this.chatDataSource.getChatMessages(lorlaniaId, offset, limit, isGuest, $completion);
    }

    @Override
    @Nullable
    public Object getInsideCallParticipant(@NotNull String lorlaniaId, @NotNull String type, @NotNull Continuation<? super Result<? extends ArrayList<PrivateChatParticipantsModel>>> $completion) {
        // lorlaniaId and type go through unchecked, so an empty string reaches the data source as
        // it is.
        return this.chatDataSource.getInsideCallParticipant(lorlaniaId, type, $completion);
    }

    @Override
    @Nullable
    public Object getChatFiles(@NotNull String lorlaniaId, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion) {
        return this.chatDataSource.getChatFiles(lorlaniaId, $completion);
    }

    @Override
    @Nullable
    public Object createConversation(@NotNull List<String> participantsList, @NotNull List<String> guestUserList, @Nullable String description, @Nullable String iconUrl, @NotNull Continuation<? super Result<? extends Conversation>> $completion) {
        // description and iconUrl may be null here. Both lists are passed by reference, not
        // copied.
        return this.chatDataSource.createConversation(participantsList, guestUserList, description, iconUrl, $completion);
    }

    @Override
    @Nullable
    public Object sendChatMessage(@NotNull String lorlaniaId, @NotNull JSONObject jsonObject, @NotNull Continuation<? super Result<ChatMessage>> $completion) {
        // The JSONObject is passed by reference, so changes the caller makes before the data
        // source reads it also reach the request.
        return this.chatDataSource.sendChatMessage(lorlaniaId, jsonObject, $completion);
    }

    @Override
    @Nullable
    public Object sendMessageInCall(@NotNull JSONObject jsonObject, @NotNull Continuation<? super Result<ChatMessage>> $completion) {
        // Member and guest in-call sends are two separate methods here, unlike getChatMessages and
        // sendMarkReadStatus, which take an isGuest flag.
        return this.chatDataSource.sendMessageInCall(jsonObject, $completion);
    }

    @Override
    @Nullable
    public Object sendMessageInCallForGuest(@NotNull JSONObject jsonObject, @NotNull Continuation<? super Result<ChatMessage>> $completion) {
        return this.chatDataSource.sendMessageInCallForGuest(jsonObject, $completion);
    }

    @Override
    @Nullable
    public Object chatFileUpload(@NotNull String filePath, @NotNull Continuation<? super Result<FileUploadEntity>> $completion) {
        // Only the file path string is forwarded. Reading the file and building the upload part
        // happen below this class.
        return this.chatDataSource.chatFileUpload(filePath, $completion);
    }

    @Override
    @Nullable
    public Object deleteChatMessage(@NotNull String lorlaniaId, @NotNull JSONObject jsonObject, @NotNull Continuation<? super Result<SuccessResponse>> $completion) {
        return this.chatDataSource.deleteChatMessage(lorlaniaId, jsonObject, $completion);
    }

    @Override
    @Nullable
    public Object getChatDetails(@NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super Result<? extends GuestDetailsModel>> $completion) {
        return this.chatDataSource.getChatDetails(chatDetailsRequest, $completion);
    }

    @Override
    @Nullable
    public Object getChatDetailsForGuest(@NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super Result<? extends GuestDetailsModel>> $completion) {
        return this.chatDataSource.getChatDetailsForGuest(chatDetailsRequest, $completion);
    }

    @Override
    @Nullable
    public Object getGroupDetails(@NotNull String lorlaniaId, @NotNull Continuation<? super Result<GroupListModel>> $completion) {
        return this.chatDataSource.getGroupDetails(lorlaniaId, $completion);
    }

    @Override
    @Nullable
    public Object sendMarkReadStatus(@NotNull String lorlaniaId, @NotNull JSONObject jsonObject, boolean isGuest, @NotNull Continuation<? super Result<SuccessResponse>> $completion) {
        // isGuest is forwarded together with the body, so the data source picks between the member
        // and guest mark-read calls.
        return this.chatDataSource.sendMarkReadStatus(lorlaniaId, jsonObject, isGuest, $completion);
    }

    @Override
    @Nullable
    public Object getConversation(@NotNull String conversationId, @NotNull Continuation<? super Result<? extends Conversation>> $completion) {
        // This overload of the parameterless getConversation fetches one conversation by id. Java
        // chooses between the two by the argument list.
        return this.chatDataSource.getConversation(conversationId, $completion);
    }

    @Override
    @Nullable
    public Object getThreadForInsideCallChat(@NotNull String conversationId, @Nullable String threadId, int offset, int limit, boolean isGuest, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion) {
        // threadId may be null while conversationId may not. Both, together with the paging values
        // and isGuest, pass straight through.
        return this.chatDataSource.getThreadForInsideCallChat(conversationId, threadId, offset, limit, isGuest, $completion);
    }
}
