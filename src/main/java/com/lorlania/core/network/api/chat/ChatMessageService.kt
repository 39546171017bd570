/*
 * Declares the chat endpoints as Retrofit suspend functions that return the parsed body or throw.
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL has. Thread endpoints put conversationId into the path.
 */
package com.lorlania.core.network.api.chat

import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.chat.model.ChatThreadRequest
import com.lorlania.core.network.api.chat.model.GetChatThreadRequest
import com.lorlania.core.network.api.chat.model.GuestDetailsResponse
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * Chat endpoints. Paths start with a slash, unlike those in AuthenticationService.
 */
interface ChatMessageService {
    @POST("/api/chat/getThreadForChat/guest")
    suspend fun getChatThread(@Body getChatThreadRequest: GetChatThreadRequest): GuestDetailsResponse

    /**
     * Authorization goes in a per-call header, and offset and limit go into the query string. For
     * example, offset 20 and limit 10 give ?offset=20&limit=10.
     */
    @POST("/api/chat/getThreadForChat/messages/guest")
    suspend fun getChatThreadMessages(@Header("Authorization") authorization: String, @Body chatThreadRequest: ChatThreadRequest, @Query("offset") offset: Int, @Query("limit") limit: Int): ChatThreadMessagesResponse

    @POST("/api/chat/thread")
    suspend fun getConversation(@Body privateChatThreadRequest: PrivateChatThreadRequest): PrivateChatThreadResponse

    @GET("/api/chat/thread/{conversationId}/messages")
    suspend fun getPrivateChatMessage(@Path("conversationId") conversationId: String, @Tag requestBody: RequestBody): ChatMessage

    /**
     * chatThreadRequest also travels only as a tag, so the server sees just the path, the header
     * and the query.
     */
    @GET("/api/chat/thread/{conversationId}/messages")
    suspend fun getPrivateChatThreadMessages(@Path("conversationId") conversationId: String, @Header("Authorization") authorization: String, @Tag chatThreadRequest: ChatThreadRequest, @Query("offset") offset: Int, @Query("limit") limit: Int): ChatThreadMessagesResponse

    /**
     * authorization is nullable, and Retrofit leaves out a header whose value is null.
     */
    @POST("/api/chat/getThreadForChat/postmessage/guest")
    suspend fun sendChatMessage(@Header("Authorization") authorization: String?, @Body requestBody: RequestBody): ChatMessage

    /**
     * Unlike sendChatMessage, this call takes no Authorization parameter. The RequestBody is sent
     * as-is, so its content type comes from the body itself.
     */
    @POST("/api/chat/thread/{conversationId}/messages")
    suspend fun sendPrivateChatMessage(@Path("conversationId") conversationId: String, @Body requestBody: RequestBody): ChatMessage
}
