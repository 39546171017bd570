/*
 * Wraps chat service calls for a meeting. The two paged fetches read the guest token and meeting
 * id from preferences and turn any thrown Exception into a failed Result. The other four pass a
 * lambda to networkCall.sendRequest and return its Flow of Resource. Preferences should hold the
 * token and meeting id before the calls that read them.
 */
package com.lorlania.core.network.api.chat

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.network.api.chat.model.ChatThreadMessagesResponse
import com.lorlania.core.network.api.chat.model.ChatThreadRequest
import com.lorlania.core.network.api.chat.model.GetChatThreadRequest
import com.lorlania.core.network.api.chat.model.GuestDetailsResponse
import com.lorlania.core.network.api.chat.model.PrivateChatThreadRequest
import com.lorlania.core.network.api.chat.model.PrivateChatThreadResponse
import com.lorlania.core.utils.preferences.PreferenceHelper
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

class ChatMessageRepositoryImpl(
    private val chatMessageService: ChatMessageService,
    private val preferenceHelper: PreferenceHelper,
    private val networkCall: NetworkCall
) : ChatMessageRepository {

    override suspend fun getChatThreadMessages(page: Int): Result<ChatThreadMessagesResponse> {
        return try {
            // The preference reads sit inside the try, so an exception they throw also ends up as
            // Result.failure.
            val guestToken = preferenceHelper.getGuestToken()
            val request = ChatThreadRequest(preferenceHelper.getMeetingId())
            // The page size is fixed at 20, and page is forwarded unchanged, so page 2 asks for
            // the next block of 20.
            val response = chatMessageService.getChatThreadMessages(guestToken, request, page, 20)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getPrivateChatThreadMessages(
        page: Int,
        conversationID: String
    ): Result<ChatThreadMessagesResponse> {
        return try {
            val guestToken = preferenceHelper.getGuestToken()
            // The body is the same meeting-id request as the public thread; the conversation is
            // picked by conversationID.
            val request = ChatThreadRequest(preferenceHelper.getMeetingId())
            val response = chatMessageService.getPrivateChatThreadMessages(
                conversationID,
                guestToken,
                request,
                page,
                20
            )
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The request is built by the caller, and no token is read from preferences here.
     */
    override suspend fun getChatThread(request: GetChatThreadRequest): Flow<out Resource<GuestDetailsResponse?>> {
        return networkCall.sendRequest(apiCall = {
            chatMessageService.getChatThread(request)
        })
    }

    override suspend fun getConversation(request: PrivateChatThreadRequest): Flow<out Resource<PrivateChatThreadResponse?>> {
        return networkCall.sendRequest(apiCall = {
            chatMessageService.getConversation(request)
        })
    }

    override suspend fun sendChatMessage(body: RequestBody): Flow<out Resource<ChatMessage?>> {
        // The guest token is read inside the lambda, so it is fetched when sendRequest runs the
        // call, not when this method is entered.
        return networkCall.sendRequest(apiCall = {
            chatMessageService.sendChatMessage(preferenceHelper.getGuestToken(), body)
        })
    }

    override suspend fun sendPrivateChatMessage(
        conversationID: String,
        body: RequestBody
    ): Flow<out Resource<ChatMessage?>> {
        // Unlike sendChatMessage, this call passes no guest token, only the conversation id and
        // body.
        return networkCall.sendRequest(apiCall = {
            chatMessageService.sendPrivateChatMessage(conversationID, body)
        })
    }
}
