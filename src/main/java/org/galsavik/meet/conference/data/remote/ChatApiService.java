/*
 * Declares the chat REST endpoints as a Retrofit interface. Each method takes a Kotlin
 * Continuation, so Retrofit treats it as a suspend function and resumes it with the parsed
 * response body. Member calls and guest calls use separate paths, and the guest paths end in
 * /guest. The message-list calls page through offset and limit query parameters, for example
 * offset=40&limit=20 for the third page of 20. Request bodies are either typed request objects or
 * RequestBody values that the caller has already built.
 */
package org.galsavik.meet.conference.data.remote;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.conference.data.remote.entity.CreateConversationRequestBody;
import org.galsavik.meet.conference.data.remote.entity.GetChatThreadRequestBody;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.Conversation;
import org.galsavik.sdk.chat.model.FileUploadEntity;
import org.galsavik.sdk.chat.model.GetChatMessagesResponse;
import org.galsavik.sdk.chat.model.GetConservationsResponse;
import org.galsavik.sdk.chat.model.GuestDetailsModel;
import org.galsavik.sdk.chat.model.PrivateChatParticipantsModel;
import org.galsavik.sdk.conference.model.ChatDetailsRequest;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.network.models.SuccessResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApiService {

    /**
     * Lists the chat threads. It shares its name with the lookup by id below, and only the extra
     * path argument tells the two apart.
     */
    @GET("/api/chat/thread")
    Object getConversation(@NotNull Continuation<? super GetConservationsResponse> $completion);

    @Multipart
    @POST("/api/fileupload")
    Object chatFileUpload(@Part @NotNull MultipartBody.Part requestBody, @NotNull Continuation<? super FileUploadEntity> $completion);

    @GET("/api/chat/thread/{conversationId}")
    Object getConversation(@Path("conversationId") @NotNull String conversationId, @NotNull Continuation<? super Conversation> $completion);

    @GET("/api/chat/thread/{conversationId}/messages")
    Object getChatMessages(@Path("conversationId") @NotNull String conversationId, @Query("offset") int offset, @Query("limit") int limit, @NotNull Continuation<? super GetChatMessagesResponse> $completion);

    @POST("/api/chat/thread/{conversationId}/messages/guest")
    Object getChatMessagesForGuest(@Path("conversationId") @NotNull String conversationId, @Query("offset") int offset, @Query("limit") int limit, @NotNull Continuation<? super GetChatMessagesResponse> $completion);

    @GET("/api/chat/thread/{conversationId}/getsortedmembers")
    Object getInsideCallParticipant(@Path("conversationId") @NotNull String conversationId, @Query("lorlaniaId") @NotNull String lorlaniaId, @NotNull Continuation<? super ArrayList<PrivateChatParticipantsModel>> $completion);

    /**
     * The hasAttachments filter is fixed in the URL template, and Retrofit keeps it when it fills
     * in the path. Unlike the other message lists, this call sends no paging parameters.
     */
    @GET("/api/chat/thread/{conversationId}/messages?hasAttachments=true")
    Object getChatFiles(@Path("conversationId") @NotNull String conversationId, @NotNull Continuation<? super GetChatMessagesResponse> $completion);

    @POST("/api/chat/thread")
    Object createConversation(@Body @NotNull CreateConversationRequestBody requestData, @NotNull Continuation<? super Conversation> $completion);

    /**
     * The RequestBody goes out exactly as the caller built it, so its media type and JSON shape
     * are decided before this call.
     */
    @POST("/api/chat/thread/{conversationId}/messages")
    Object sendChatMessage(@Path("conversationId") @NotNull String conversationId, @Body @NotNull RequestBody requestBody, @NotNull Continuation<? super ChatMessage> $completion);

    /**
     * There is no path parameter, so whatever identifies the target thread travels inside the
     * body.
     */
    @POST("/api/chat/getThreadForChat/postmessage")
    Object sendMessageInCall(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super ChatMessage> $completion);

    @POST("/api/chat/getThreadForChat/postmessage/guest")
    Object sendMessageInCallForGuest(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super ChatMessage> $completion);

    /**
     * Deletion is a POST that carries the message ids in the body, not a DELETE. The placeholder
     * here is named threadId, not conversationId.
     */
    @POST("/api/chat/thread/{threadId}/messages/deletemessages")
    Object deleteChatMessage(@Path("threadId") @NotNull String threadId, @Body @NotNull RequestBody requestBody, @NotNull Continuation<? super SuccessResponse> $completion);

    @POST("/api/chat/getThreadForChat")
    Object getChatDetails(@Body @NotNull ChatDetailsRequest requestBody, @NotNull Continuation<? super GuestDetailsModel> $completion);

    @POST("/api/chat/getThreadForChat/guest")
    Object getChatDetailsForGuest(@Body @NotNull ChatDetailsRequest requestBody, @NotNull Continuation<? super GuestDetailsModel> $completion);

    /**
     * encoded = true puts groupThread into the path without URL-encoding it, so a '/' in the value
     * adds path segments instead of becoming %2F.
     */
    @GET("/api/groups/{group_thread}")
    Object getGroupDetails(@Path(value = "group_thread", encoded = true) @NotNull String groupThread, @NotNull Continuation<? super GroupListModel> $completion);

    /**
     * The fixed previous=read query is part of the template and is sent together with the expanded
     * conversation id.
     */
    @POST("/api/chat/thread/{conversationId}/messages/markread?previous=read")
    Object sendMarkReadStatus(@Path("conversationId") @NotNull String conversationId, @Body @NotNull RequestBody requestBody, @NotNull Continuation<? super SuccessResponse> $completion);

    @POST("/api/chat/thread/{conversationId}/messages/markread/guest?previous=read")
    Object sendMarkReadStatusForGuest(@Path("conversationId") @NotNull String conversationId, @Body @Nullable RequestBody requestBody, @NotNull Continuation<? super SuccessResponse> $completion);

    /**
     * Combines a JSON body that names the thread with offset and limit query parameters that page
     * its messages.
     */
    @POST("/api/chat/getThreadForChat/messages")
    Object getThreadForInsideCallChat(@Body @NotNull GetChatThreadRequestBody requestBody, @Query("offset") int offset, @Query("limit") int limit, @NotNull Continuation<? super GetChatMessagesResponse> $completion);

    @POST("/api/chat/getThreadForChat/messages/guest")
    Object getThreadForInsideCallChatGuest(@Body @NotNull GetChatThreadRequestBody requestBody, @Query("offset") int offset, @Query("limit") int limit, @NotNull Continuation<? super GetChatMessagesResponse> $completion);
}
