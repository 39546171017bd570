/*
 * Wraps the chat endpoints. The two paged message reads return a Result, and the other calls
 * return a Flow of Resource whose body may be null. Neither paged read takes a limit or an
 * authorization value, so the implementation supplies both to the service.
 */
package com.lorlania.core.network.api.chat

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.chat.model.GetChatThreadRequest
import com.lorlania.core.network.api.chat.model.GuestDetailsResponse
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * Chat reads and sends for group threads and private conversations.
 */
interface ChatMessageRepository {
    /**
     * Returning a Result matches DefaultPaginator's onRequest, which lets the Int offset serve as
     * the paginator's key.
     */
    suspend fun getChatThreadMessages(offset: Int): Result<ChatThreadMessagesResponse>

    suspend fun getPrivateChatThreadMessages(offset: Int, conversationId: String): Result<ChatThreadMessagesResponse>

    suspend fun getChatThread(getChatThreadRequest: GetChatThreadRequest): Flow<out Resource<GuestDetailsResponse?>>

    /**
     * Flow<out …> lets an implementation return a flow of a narrower Resource subtype.
     */
    suspend fun getConversation(privateChatThreadRequest: PrivateChatThreadRequest): Flow<out Resource<PrivateChatThreadResponse?>>

    suspend fun sendChatMessage(requestBody: RequestBody): Flow<out Resource<ChatMessage?>>

    suspend fun sendPrivateChatMessage(conversationId: String, requestBody: RequestBody): Flow<out Resource<ChatMessage?>>
}
