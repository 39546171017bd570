/*
 * Pages chat messages from one of two server sources into a local DAO, and exposes loading status
 * and DAO-backed queries as LiveData. getChatMessagesByOffSet passes a stored meeting id to
 * fetchChatMessages, which picks sdkChatViewModel or conferenceChatRepository and fetches 20
 * messages from the given offset on an IO coroutine. On success, a parse method checks whether the
 * page's last message is already stored, saves the page and reports to PaginationAPIFeedback. A
 * failure or an empty page sets the shared message status to COMPLETED. DAO writes run either on
 * the single-thread executor or in IO coroutines.
 */
package org.galsavik.sdk.chat.data

import android.content.Context
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.dao.ConversationsDao
import org.galsavik.sdk.chat.data.DataLoadingStatus.LoadingStatus
import org.galsavik.sdk.chat.model.ChatMemberEntity
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.DeleteMessageEvent
import org.galsavik.sdk.chat.model.GetChatMessagesResponse
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.network.Result
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ChatRepositoryImpl(
    private val conversationsDao: ConversationsDao,
    private val conferenceChatRepository: ConferenceChatRepository? = null,
    private val sdkChatViewModel: SDKChatViewModel?,
    private val context: Context
) : ChatRepository {

    /**
     * These three statuses are set to LOADING in init through postValue, so observers receive
     * LOADING only after the main thread delivers it.
     */
    private val conversationsLoadingStatus = MutableLiveData<LoadingStatus>()
    private val chatMessagesLoadingStatus = MutableLiveData<LoadingStatus>()
    private val getLoadingStatusForParticipant = MutableLiveData<LoadingStatus>()
    /**
     * A single thread runs clearAllData and deleteMessageForRecipients one at a time, in the order
     * they were submitted, off the caller's thread.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    val preHelper: PreferenceHelper.Companion = PreferenceHelper

    init {
        conversationsLoadingStatus.postValue(LoadingStatus.LOADING)
        chatMessagesLoadingStatus.postValue(LoadingStatus.LOADING)
        getLoadingStatusForParticipant.postValue(LoadingStatus.LOADING)
    }

    companion object {
        const val TAG = "ChatRepositoryImpl"
    }

    override fun getParticipantListLoadingStatus(): LiveData<LoadingStatus> {
        return getLoadingStatusForParticipant
    }

    override fun clearAllData() {
        executor.execute { conversationsDao.clearAllData() }
    }

    /**
     * Only a null or empty page ends loading here; a non-empty page leaves the status as it was,
     * normally LOADING.
     */
    private fun checkIfEmpty(chatMessages: List<ChatMessage>?) {
        if (chatMessages == null || chatMessages.isEmpty()) {
            chatMessagesLoadingStatus.postValue(LoadingStatus.COMPLETED)
        }
    }

    /**
     * The page size is fixed at 20, so offsets advance in steps the caller tracks through the
     * feedback callbacks.
     */
    private fun fetchChatMessages(
        conversationId: String,
        lorlaNiaId: String,
        isUpdatedApi: Boolean,
        isGuest: Boolean,
        groupId: String,
        offset: Int,
        feedback: PaginationAPIFeedback?
    ) {

        // Both conditions must hold for the sdkChatViewModel route; for example, an empty stored
        // meeting id sends the request to conferenceChatRepository even when isUpdatedApi is true.
        if (lorlaNiaId.isNotEmpty() && isUpdatedApi) {

            CoroutineScope(Dispatchers.IO).launch {
                // When sdkChatViewModel is null the result is null and falls into the else branch,
                // so no feedback is sent and the status is not changed.
                val callChatResponse =
                    sdkChatViewModel?.fetchChatFromServer(lorlaNiaId, offset, 20, conversationId)
                when (callChatResponse) {
                    is Result.Success -> {
                        val callChatMessagesResponse = callChatResponse.data
                        checkIfEmpty(callChatMessagesResponse?.chatMessages)
                        parseSuccessInCallChatResponse(
                            callChatMessagesResponse!!,
                            feedback
                        )
                    }

                    is Result.Failure -> {
                        // The failed offset is passed back so the caller knows which page did not
                        // load.
                        feedback?.onFailure(offset)
                        chatMessagesLoadingStatus.postValue(LoadingStatus.COMPLETED)
                    }
                    else -> {}
                }
            }
        } else {

            CoroutineScope(Dispatchers.IO).launch {
                val callChatResponse = conferenceChatRepository?.getChatMessages(
                    conversationId, offset, 20, isGuest
                )
                when (callChatResponse) {
                    is Result.Success -> {
                        val callChatMessagesResponse = callChatResponse.data
                        checkIfEmpty(callChatMessagesResponse?.chatMessages)
                        parseSuccessChatResponse(callChatMessagesResponse!!, feedback)
                    }

                    is Result.Failure -> {
                        feedback?.onFailure(offset)
                        chatMessagesLoadingStatus.postValue(LoadingStatus.COMPLETED)
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * The callback fires only for a non-empty page; a null response or empty list produces no
     * onSuccess call.
     */
    private fun parseSuccessChatResponse(
        chatResponse: GetChatMessagesResponse?,
        paginationAPIFeedback: PaginationAPIFeedback?
    ) {
        if (chatResponse != null) {

            if (chatResponse.chatMessages?.isNotEmpty() == true) {
                // The second component of the page's last ChatMessage is used as its id.
                val (_, id) =
                    chatResponse.chatMessages?.get(chatResponse.chatMessages!!.size - 1)!!
                var messageMarkedAsRead = false
                // The lookup runs before the save below is launched, so it reflects whether this
                // message was stored by an earlier fetch, not by this one.
                if (conversationsDao.getChatById(id) != null) {
                    messageMarkedAsRead = true
                }
                // The save runs in its own coroutine, so onSuccess can be called before the page
                // is written to the DAO.
                CoroutineScope(Dispatchers.IO).launch {
                    conversationsDao.saveChatMessages(
                        chatResponse.chatMessages
                    )
                }
                paginationAPIFeedback?.onSuccess(
                    chatResponse.isMoreAvailable,
                    messageMarkedAsRead
                )
            }
        }
    }

    /**
     * Handles pages from the sdkChatViewModel source with the same read check, save and callback
     * as parseSuccessChatResponse.
     */
    private fun parseSuccessInCallChatResponse(
        chatResponse: GetChatMessagesResponse?,
        paginationAPIFeedback: PaginationAPIFeedback?
    ) {
        if (chatResponse != null) {

            if (chatResponse.chatMessages?.isNotEmpty() == true) {
                val (_, id) =
                    chatResponse.chatMessages?.get(chatResponse.chatMessages!!.size - 1)!!
                var messageMarkedAsRead = false
                if (conversationsDao.getChatById(id) != null) {
                    messageMarkedAsRead = true
                }
                CoroutineScope(Dispatchers.IO).launch {
                    conversationsDao.saveChatMessages(
                        chatResponse.chatMessages
                    )
                }
                paginationAPIFeedback?.onSuccess(
                    chatResponse.isMoreAvailable,
                    messageMarkedAsRead
                )
            }
        }
    }

    /**
     * Records the affected thread id for dashboard refresh, then deletes the listed messages
     * locally, all on the executor thread.
     */
    fun deleteMessageForRecipients(deleteMessageEvent: DeleteMessageEvent) {
        executor.execute {
            // Nothing is posted or deleted unless both the recipients object and its message id
            // list are present.
            if (deleteMessageEvent.deleteChatModelRecipients != null && deleteMessageEvent.deleteChatModelRecipients!!.messageIds != null) {
                var stringList = arrayListOf<String>()
                // The list already held by the LiveData is copied, and the thread id is added only
                // once. Posting it back then notifies observers with the accumulated set of
                // threads.
                if (DashboardTabsRefreshStatus.getInstance().setDeleteForThreadId.value != null)
                    stringList =
                        ArrayList(DashboardTabsRefreshStatus.getInstance().setDeleteForThreadId.value as ArrayList<String>)
                if (!stringList.contains(deleteMessageEvent.deleteChatModelRecipients!!.threadId)) {
                    stringList.add(deleteMessageEvent.deleteChatModelRecipients!!.threadId)
                }
                DashboardTabsRefreshStatus.getInstance().setDeleteForThreadId.postValue(
                    stringList
                )
                // The thread id is posted before this deletion, so observers may react before the
                // messages are gone from the DAO.
                conversationsDao.deleteChatMessages(deleteMessageEvent.deleteChatModelRecipients!!.messageIds)
            }
        }
    }

    override fun getChatCount(conversationId: String): Int {
        return conversationsDao.getChatCount(conversationId)
    }

    override fun getChatMembers(conversationId: String): LiveData<List<ChatMemberEntity>> {
        // A new LiveData is made on each call and filled once the IO query finishes.
        val titleLiveData = MutableLiveData<List<ChatMemberEntity>>()
        CoroutineScope(Dispatchers.IO).launch {
            val chatMembers = conversationsDao.getChatMembers(conversationId)
            titleLiveData.postValue(chatMembers)
        }
        return titleLiveData
    }


    /**
     * The DAO's paging factory is returned directly, so pages reflect whatever fetchChatMessages
     * has saved.
     */
    override fun getChatMessages(conversationId: String): DataSource.Factory<Int, ChatMessage> {
        return conversationsDao.getAllChatMessages(conversationId)
    }

    override fun getConversationTitleForOneToOneChat(conversationId: String?, userId: String?): LiveData<String> {
        val titleLiveData = MutableLiveData<String>()
        CoroutineScope(Dispatchers.IO).launch {
            val chatMember = conversationsDao.getChatMember(conversationId, userId)
            // If no member matches, this LiveData never receives a value.
            if (chatMember != null) titleLiveData.postValue(chatMember.name)
        }
        return titleLiveData
    }

    override fun getChatMessageLoadingStatus(): MutableLiveData<LoadingStatus> {
        return chatMessagesLoadingStatus
    }

    /**
     * Unlike the other writes, this one runs on the caller's thread.
     */
    override fun saveMessages(messages: java.util.ArrayList<ChatMessage>) {
        conversationsDao.saveChatMessages(messages)
    }

    // The meeting id is read from the stored preferences, not from the meetingId argument.
    override fun getChatMessagesByOffSet(
        conversationId: String,
        isTranslationEnabled: Boolean,
        meetingId: String,
        isGuest: Boolean,
        groupId: String,
        offset: Int,
        feedback: PaginationAPIFeedback
    ) {
        // The translation flag becomes isUpdatedApi, so it chooses the message source together
        // with the stored meeting id.
        fetchChatMessages(
            conversationId,
            preHelper.getInstance(context).meetingId,
            isTranslationEnabled,
            isGuest,
            groupId,
            offset,
            feedback
        )
    }
}
