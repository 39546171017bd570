/*
 * Implements the chat data-source contract by turning each call into one request on the injected
 * ChatApiService, run inside getResult with the Android context. JSON payloads arrive as org.json
 * objects and are serialized into UTF-8 JSON request bodies, files go out as a multipart part, and
 * other arguments are passed straight through or wrapped in request entities. Several methods take
 * an isGuest flag that picks between a guest endpoint and a member endpoint with the same
 * arguments. The class holds no state besides its two constructor values, so its calls need no
 * particular order.
 */
package org.galsavik.meet.conference.data.remote

import android.content.Context
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.galsavik.meet.conference.data.remote.entity.CreateConversationRequestBody
import org.galsavik.meet.conference.data.remote.entity.GetChatThreadRequestBody
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.chat.model.FileUploadEntity
import org.galsavik.sdk.chat.model.GetChatMessagesResponse
import org.galsavik.sdk.chat.model.GetConservationsResponse
import org.galsavik.sdk.chat.model.GuestDetailsModel
import org.galsavik.sdk.chat.model.PrivateChatParticipantsModel
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.conference.model.ChatDetailsRequest
import org.galsavik.sdk.conference.repository.ChatDataSource
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.SuccessResponse
import org.galsavik.sdk.participants.RemoteDataSource
import org.json.JSONObject
import java.io.File

/**
 * Both interfaces are satisfied by this one class, and every method calls getResult with the
 * stored context and a block that performs the service call.
 */
class ChatRemoteDataSource(
    private val context: Context,
    private val apiService: ChatApiService
) : RemoteDataSource, ChatDataSource {

    override suspend fun sendChatMessage(
        conversationId: String,
        sendChatMessageRequestObject: JSONObject
    ): Result<ChatMessage> {
        // The body is serialized before getResult runs, so the block passed to it only performs
        // the network call.
        val requestBody: RequestBody = sendChatMessageRequestObject.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return getResult(context) {
            apiService.sendChatMessage(conversationId, requestBody)
        }
    }

    override suspend fun getConversation(conversationId: String): Result<Conversation> {
        return getResult(context) {
            apiService.getConversation(conversationId)
        }
    }

    /**
     * Both ids are forwarded unchanged as the service's two arguments, and the result is a list of
     * private chat participants.
     */
    override suspend fun getInsideCallParticipant(
        conversationId: String,
        lorlaNiaId: String
    ): Result<ArrayList<PrivateChatParticipantsModel>> {
        return getResult(context) {
            apiService.getInsideCallParticipant(
                conversationId,
                lorlaNiaId
            )
        }
    }

    override suspend fun sendMarkReadStatus(
        conversationId: String,
        sendChatMessageRequestObject: JSONObject,
        isGuest: Boolean
    ): Result<SuccessResponse> {
        // Unlike in sendChatMessage, the body is built inside the getResult block, and the branch
        // chosen by the when expression supplies the block's value.
        return getResult(context) {
            val requestBody: RequestBody = sendChatMessageRequestObject.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            // When isGuest is true the call goes to the guest endpoint; both branches receive the
            // same conversation id and body.
            when {
                isGuest -> {
                    apiService.sendMarkReadStatusForGuest(conversationId, requestBody)
                }
                else -> {
                    apiService.sendMarkReadStatus(conversationId, requestBody)
                }
            }
        }
    }

    override suspend fun sendMessageInCallForGuest(sendChatMessageRequestObject: JSONObject): Result<ChatMessage> {

        val requestBody: RequestBody = sendChatMessageRequestObject.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return getResult(context) {
            apiService.sendMessageInCallForGuest(requestBody)
        }
    }

    override suspend fun getChatDetails(chatDetailsRequest: ChatDetailsRequest): Result<GuestDetailsModel> {
        return getResult(context) {
            apiService.getChatDetails(chatDetailsRequest)
        }
    }

    override suspend fun getGroupDetails(groupId: String): Result<GroupListModel> {
        return getResult(context) {
            apiService.getGroupDetails(groupId)
        }
    }

    override suspend fun getChatFiles(conversationId: String): Result<GetChatMessagesResponse> {
        return getResult(context) {
            apiService.getChatFiles(conversationId)
        }
    }

    override suspend fun getChatDetailsForGuest(chatDetailsRequest: ChatDetailsRequest): Result<GuestDetailsModel> {
        return getResult(context) {
            apiService.getChatDetailsForGuest(chatDetailsRequest)
        }
    }
    /**
     * offSet and limit are forwarded unchanged for paging, so no range checking happens here;
     * isGuest only chooses the endpoint.
     */
    override suspend fun getChatMessages(
        conversationId: String,
        offSet: Int,
        limit: Int,
        isGuest: Boolean
    ): Result<GetChatMessagesResponse> {
        return getResult(context) {
            when {
                isGuest -> {
                    apiService.getChatMessagesForGuest(conversationId, offSet, limit)
                }
                else -> {
                    apiService.getChatMessages(conversationId, offSet, limit)
                }
            }
        }
    }

    override suspend fun  sendMessageInCall(
        sendChatMessageRequestObject: JSONObject
    ): Result<ChatMessage> {
        val requestBody: RequestBody = sendChatMessageRequestObject.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return getResult(context) {
            apiService.sendMessageInCall(
                requestBody
            )
        }
    }

    /**
     * This overload takes no id and returns the conversation list response, unlike
     * getConversation(conversationId) above, which returns a single Conversation.
     */
    override suspend fun  getConversation(
    ): Result<GetConservationsResponse> {
        return getResult(context) {
            apiService.getConversation(
            )
        }
    }

    /**
     * threadID names the thread, and the JSON object is sent as the body; as in
     * sendMarkReadStatus, serialization happens inside the getResult block.
     */
    override suspend fun  deleteChatMessage(
        threadID: String,
        deleteChatMessageRequestObject: JSONObject
    ): Result<SuccessResponse> {
        return getResult(context) {
            val requestBody: RequestBody = deleteChatMessageRequestObject.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            apiService.deleteChatMessage(
                threadID,
                requestBody
            )
        }
    }

    override suspend fun getThreadForInsideCallChat(
        lorlaNiaId: String,
        groupId: String?,
        offSet: Int,
        limit: Int,
        isGuest: Boolean
    ): Result<GetChatMessagesResponse> {
        return getResult(context) {
            // A blank groupId is treated the same as null. The thread is then requested by
            // lorlaNiaId alone, so an empty string is never sent as a group id.
            if (groupId.isNullOrBlank()) {
                // With no usable group id, both the guest and the member paths build the request
                // entity from lorlaNiaId alone.
                if (isGuest) {
                    apiService.getThreadForInsideCallChatGuest(
                        GetChatThreadRequestBody(lorlaNiaId),
                        offSet,
                        limit
                    )
                } else {
                    apiService.getThreadForInsideCallChat(
                        GetChatThreadRequestBody(lorlaNiaId),
                        offSet,
                        limit
                    )
                }
            } else {
                // Here groupId is known to be non-null and non-blank, for example "g1" rather than
                // " ", and isNullOrBlank's contract lets it be used as a non-null String alongside
                // lorlaNiaId.
                if (isGuest) {
                    apiService.getThreadForInsideCallChatGuest(
                        GetChatThreadRequestBody(
                            lorlaNiaId,
                            groupId
                        ), offSet, limit
                    )
                } else {
                    apiService.getThreadForInsideCallChat(
                        GetChatThreadRequestBody(
                            lorlaNiaId,
                            groupId
                        ), offSet, limit
                    )
                }
            }
        }
    }

    override suspend fun chatFileUpload(filePath: String): Result<FileUploadEntity> {
        // The File is only constructed from the path here, and its MIME type is derived by
        // FileUtil from the file name alone, not from its contents.
        val file = File(filePath)
        val fileMimeType = FileUtil.getFileMimeType(file.name)
        // OkHttp's asRequestBody reads the file only when the request is written, so a missing or
        // unreadable file fails during the service call rather than while this body is built.
        val requestFile = file.asRequestBody(fileMimeType.toMediaTypeOrNull())
        // The part is sent under the form field name "form" with the file's own name as its
        // filename.
        val body = MultipartBody.Part.createFormData("form", file.name, requestFile)

        return getResult(context) {
            apiService.chatFileUpload(
                body
            )
        }
    }

    override suspend fun createConversation(
        members: List<String>,
        owner: List<String>,
        name: String?,
        chatContext: String?
    ): Result<Conversation> {
        // The four arguments go into CreateConversationRequestBody in declaration order, and name
        // and chatContext are passed along as they are, even when null.
        return getResult(context = this.context) {
            apiService.createConversation(
                CreateConversationRequestBody(
                    members,
                    owner,
                    name,
                    chatContext
                )
            )
        }
    }
}
