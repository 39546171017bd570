/*
 * Declares the chat operations used inside a conference, for signed-in users and guests alike, as
 * Kotlin suspend functions seen from Java. Each method takes a Continuation as its last parameter
 * and returns an Object that is either the finished value or the coroutine suspension marker, so
 * Java callers must handle both. Every outcome is typed as a Result of the model the call yields.
 * Message payloads travel as raw JSONObject values, so their fields are set by the caller, not by
 * these signatures.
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

public interface ConferenceChatRepository {

    @NotNull
    Object sendMessageInCall(@NotNull JSONObject data,
                             @NotNull Continuation<? super Result<ChatMessage>> continuation);

    /**
     * Guest counterpart of sendMessageInCall, with the same payload type and the same ChatMessage
     * result.
     */
    @NotNull
    Object sendMessageInCallForGuest(@NotNull JSONObject data,
                                     @NotNull Continuation<? super Result<ChatMessage>> continuation);

    /**
     * Pages through one conversation's messages: offset and limit select the window and isAsc
     * picks the sort direction.
     */
    @NotNull
    Object getChatMessages(@NotNull String conversationId, int offset, int limit, boolean isAsc,
                           @NotNull Continuation<? super Result<GetChatMessagesResponse>> continuation);

    /**
     * The wildcard result type lets an implementation hand back any ArrayList subclass of
     * participant models.
     */
    @NotNull
    Object getInsideCallParticipant(@NotNull String userId, @NotNull String conferenceId,
                                    @NotNull Continuation<? super Result<? extends ArrayList<PrivateChatParticipantsModel>>> continuation);


    @NotNull
    Object getGroupDetails(@NotNull String conversationId,
                           @NotNull Continuation<? super Result<GroupListModel>> continuation);


    /**
     * The result is a bare SuccessResponse, so no message model comes back from a delete.
     */
    @NotNull
    Object deleteChatMessage(@NotNull String messageId,@NotNull JSONObject jsonObject,
                             @NotNull Continuation<? super Result<SuccessResponse>> continuation);

    @NotNull
    Object sendChatMessage(@NotNull String conversationId, @NotNull JSONObject data,
                           @NotNull Continuation<? super Result<ChatMessage>> continuation);

    /**
     * The read flag travels as its own boolean beside the JSON body, and like a delete this yields
     * only a SuccessResponse.
     */
    @NotNull
    Object sendMarkReadStatus(@NotNull String messageId, @NotNull JSONObject data, boolean userRead,
                              @NotNull Continuation<? super Result<SuccessResponse>> continuation);

    // Create Conversation
    @NotNull
    Object createConversation(@NotNull List<String> group, @NotNull List<String> admins,
                              @Nullable String name, @Nullable String image,
                              @NotNull Continuation<? super Result<? extends Conversation>> continuation);

    @NotNull
    Object chatFileUpload(@NotNull String file,
                          @NotNull Continuation<? super Result<FileUploadEntity>> continuation);

    /**
     * threadId may be null while chatId may not; presentPage, limit and isAsc page and order the
     * thread, and the result type is shared with getChatMessages.
     */
    @NotNull
    Object getThreadForInsideCallChat(@NotNull String chatId, @Nullable String threadId, int presentPage, int limit, boolean isAsc,
                                      @NotNull Continuation<? super Result<GetChatMessagesResponse>> continuation);

    /**
     * Returns the same GetChatMessagesResponse as chat history, so file listings arrive in the
     * message model.
     */
    @NotNull
    Object getChatFiles(@NotNull String conversationId,
                        @NotNull Continuation<? super Result<GetChatMessagesResponse>> continuation);

    @NotNull
    Object getChatDetails(@NotNull ChatDetailsRequest request,
                          @NotNull Continuation<? super Result<? extends GuestDetailsModel>> continuation);

    /**
     * Guest counterpart of getChatDetails, taking the same request and yielding a
     * GuestDetailsModel subtype.
     */
    @NotNull
    Object getChatDetailsForGuest(@NotNull ChatDetailsRequest request,
                                  @NotNull Continuation<? super Result<? extends GuestDetailsModel>> continuation);

    //Get chat conversations
    @NotNull
    Object getConversation(@NotNull String userId,
                           @NotNull Continuation<? super Result<? extends Conversation>> continuation);

    /**
     * Overload without a user id; where getConversation(String) yields one Conversation, this
     * yields a GetConservationsResponse.
     */
    @NotNull
    Object getConversation(@NotNull Continuation<? super Result<? extends GetConservationsResponse>> continuation);

}
