/*
 * Drives one chat screen. It keeps a Room-backed paged message list, the conversation's members
 * and the loading status in LiveData, and sends, uploads, lists and deletes messages and files
 * through NetworkManager.apiService, turning each call into a Result with getResult. setChatData
 * (or setupPaginationLiveData) posts a conversation id into conversationIdLD. A switchMap then
 * builds a LivePagedListBuilder list with a ChatBoundaryCallBack, and paginationObserver copies
 * that list into chatMessagesLiveData and noDataStatus. Socket pushes for new and deleted messages
 * are written into the same DAO, so the paged list refreshes by itself. Observers attached with
 * observeForever are detached in resetChatViewModel and onCleared.
 */
package org.galsavik.sdk.chat.viewModel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.galsavik.meet.conference.data.remote.entity.GetChatThreadRequestBody
import org.galsavik.sdk.MainApplication
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.dao.ConversationsDao
import org.galsavik.sdk.chat.data.ChatBoundaryCallBack
import org.galsavik.sdk.chat.data.ChatRepository
import org.galsavik.sdk.chat.data.ChatRepositoryImpl
import org.galsavik.sdk.chat.data.DataLoadingStatus.LoadingStatus
import org.galsavik.sdk.chat.model.ChatMemberEntity
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.chat.model.FileUploadEntity
import org.galsavik.sdk.chat.model.GetChatMessagesResponse
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.contacts.models.ChannelDetailsData
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.SuccessResponse
import org.galsavik.sdk.participants.RemoteDataSource
import org.galsavik.sdk.socket.SocketPushCentral
import org.json.JSONObject

/**
 * guestJwtToken is the first argument of every apiService call here. applicationContext feeds
 * preferences, the Room database, getResult and toasts. conferenceChatRepository may be null and
 * is only passed on to ChatRepositoryImpl.
 */
public class SDKChatViewModel public constructor(
    private val guestJwtToken: String,
    var applicationContext: Context,
    val prefHelper: PrefHelper,
    val conferenceChatRepository: ConferenceChatRepository?

) : ViewModel(), RemoteDataSource {

    /**
     * Current conversation. setChatData replaces it, conversationEntityObserver replaces it, and
     * setConversationID rewrites its conversationId in place.
     */
    public var conversationEntity: ConversationEntity? = null
    public var isInCallChat: Boolean = false
    public var isGuest: Boolean = false
    public var isPrivateChat: Boolean = false
    public var usernameList: HashMap<String, String>? = null
    /**
     * Shared by sendChatMessages, which posts the server's echo or null on failure, and by socket
     * pushes, which post every received message that has a conversation id.
     */
    public var chatMessageMutableData: MutableLiveData<ChatMessage> = MutableLiveData()
    public var getChatFiles: MutableLiveData<GetChatMessagesResponse> = MutableLiveData()
    public var networkErrorLiveData: MutableLiveData<String> = MutableLiveData()
    public var messageDeleteStatus: MutableLiveData<Boolean> = MutableLiveData()
    public val _deleteSuccessEvent: MutableLiveData<Boolean> = MutableLiveData()
    val shouldClearDB: MutableLiveData<Boolean> = MutableLiveData()
    public var conversationEntityLiveData: MutableLiveData<ConversationEntity> = MutableLiveData()
    private var chatMembersLiveData: MutableLiveData<List<ChatMemberEntity>> = MutableLiveData()
    public var chatParticipantLiveData: MutableLiveData<ChatMemberEntity> = MutableLiveData()
    /**
     * Only non-empty paged lists reach this, because empty lists are turned into noDataStatus
     * instead.
     */
    public var chatMessagesLiveData: MutableLiveData<PagedList<ChatMessage>> = MutableLiveData()
    public var chatMessageLoadingStatusMutableLive: MutableLiveData<LoadingStatus> = MutableLiveData()
    /**
     * Read once from preferences when the view model is built. setChatData does not overwrite it.
     */
    public var meetingId: String = PreferenceHelper.getInstance(applicationContext).meetingId
    public var groupId: String = ""
    /**
     * Each id posted here makes the switchMap in setupPaginationLiveData build a new paged list
     * for that conversation.
     */
    private var conversationIdLD: MutableLiveData<String> = MutableLiveData()
    public var updatedUserNameHashmapMutableLiveData: MutableLiveData<HashMap<String, String>> = MutableLiveData()
    /**
     * Starts false and becomes true only when the paged list is empty and the repository's message
     * loading status is COMPLETED.
     */
    val noDataStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    private var getLoadingStatusForParticipantMutableLivedata: MutableLiveData<LoadingStatus> = MutableLiveData()
    private val receiveChatMessageLivedata: MutableLiveData<ChatMessage> = MutableLiveData()
    private val chatLocalRepository: ChatRepository
    /**
     * Output of the switchMap, observed forever by paginationObserver. Any replacement must first
     * detach that observer, or the old list keeps feeding chatMessagesLiveData.
     */
    private var paginationLiveData: LiveData<PagedList<ChatMessage>>? = null
    private var chatMessageLoadingStatusLiveData: LiveData<LoadingStatus>? = null
    private var chatMembersSource: LiveData<List<ChatMemberEntity>>? = null
    /**
     * Built locally from the application context and used for the Room database and for
     * setConversationId.
     */
    private var mainApplication: MainApplication = MainApplication(applicationContext)
    private var conversationsDao: ConversationsDao
    private val _uploadResult = MutableLiveData<FileUploadEntity>()

    /** The last file upload's result, null after a failed one. */
    val uploadResult: LiveData<FileUploadEntity>
        get() = _uploadResult
    /**
     * Holds only the most recent upload coroutine, so cancelFileUpload stops that one and not any
     * earlier upload still running.
     */
    private var uploadImageJob: Job? = null

    /**
     * Runs before the second init block, so nothing here may touch the lateinit observers.
     * getChatMembers, for example, would throw at this point because chatMembersObserver is not
     * yet assigned.
     */
    init {
        conversationsDao = mainApplication.createRoomDB().conversationsDao()
        // The repository gets this view model as its RemoteDataSource, so its remote loads come
        // back through fetchChatFromServer-style calls.
        chatLocalRepository =
            ChatRepositoryImpl(conversationsDao, conferenceChatRepository, this, applicationContext)
        resetChannelObservers()
        observeForSocketData()
    }

    /**
     * Sends the file as one multipart part named "form", with the file's name and the MIME type
     * FileUtil derives from that name. If the MIME string cannot be parsed, toMediaTypeOrNull
     * gives null and the part has no content type.
     */
    private suspend fun chatFileUpload(
        filePath: String,
        appId: String,
        authToken: String
    ): Result<FileUploadEntity> {
        val file = File(filePath)
        val mimeType = FileUtil.getFileMimeType(file.name)
        val fileReqBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("form", file.name, fileReqBody);
        return getResult(applicationContext) {
            NetworkManager.apiService.chatFileUpload(
                guestJwtToken,
                appId,
                authToken,
                part
            )
        }
    }

    private suspend fun deleteMsg(
        threadID: String,
        deleteChatMessageRequestObject: JSONObject
    ): Result<SuccessResponse> {
        // The request JSON is sent as-is as a UTF-8 JSON body.
        val requestBody: RequestBody = deleteChatMessageRequestObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return getResult(applicationContext) {
            NetworkManager.apiService.deleteChatMessage(
                guestJwtToken,
                threadID,
                requestBody
            )
        }
    }

    private suspend fun getChatAttachmentFiles(conversationId: String): Result<GetChatMessagesResponse> {
        return getResult(applicationContext) {
            NetworkManager.apiService.getChatFiles(
                guestJwtToken,
                conversationId
            )
        }
    }

    /**
     * Moves the members observer from the previous conversation's source to the new one, so
     * members of two conversations are never merged. The first call finds a null source and
     * removes nothing.
     */
    private fun getChatMembers(conversationId: String) {
        chatMembersSource?.removeObserver(chatMembersObserver)
        chatMembersSource = chatLocalRepository.getChatMembers(conversationId)
        chatMembersSource?.observeForever(chatMembersObserver)
    }

    /**
     * Loads 20 messages first and 20 per page. The next load begins once the user is within 15
     * items of the loaded edge. With placeholders off, the list size equals the number of rows
     * loaded.
     */
    private fun getPageConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(15)
            .build()
    }

    /**
     * Attaches three observeForever listeners to the SocketPushCentral singleton: new messages,
     * created conversations and deleted messages.
     */
    private fun observeForSocketData() {
        SocketPushCentral.getInstance().observeReceivedChatMessage()
            .observeForever { chatMessage ->
                Log.d(
                    "SocketDataReceived - SDKChatViewModel",
                    chatMessage.toString()
                )
                try {
                    viewModelScope.launch(Dispatchers.Main) {
                        // Marks a new in-call message on the dashboard only when the message's
                        // lorlaniaId is non-empty and equals the current meeting id.
                        if (chatMessage.lorlaniaId != null) {
                            if (chatMessage.lorlaniaId!!.isNotEmpty() &&
                                prefHelper.currentMeetingId == chatMessage.lorlaniaId
                            ) {
                                DashboardTabsRefreshStatus.getInstance().inCallChatNewMessage.postValue(
                                    true
                                )
                            }
                        }
                        // Every pushed message is forwarded here, whichever conversation it
                        // belongs to.
                        receiveChatMessageLivedata.postValue(chatMessage)
                        if (isValidAndNotEmpty(chatMessage.conversationId)) {
                            // The DAO insert runs on a separate thread because this block is on
                            // Dispatchers.Main. A message without a conversation id is neither
                            // cached nor posted to chatMessageMutableData.
                            Thread {
                                chatMessageMutableData.postValue(chatMessage)
                                conversationsDao.insertSentChatMessage(chatMessage.conversationId, chatMessage)
                            }.start()
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(
                        "MainApplication",
                        "Failed process received chat message!"
                    )
                }
            }
        SocketPushCentral.getInstance().observeConversationCreatedEvent()
            .observeForever { conversationCreatedEvent ->
                Log.d(
                    "SocketDataReceived - SDKChatViewModel",
                    conversationCreatedEvent.toString()
                )
                Log.d(
                    "SocketFromSDKChatViewModel - conversationCreatedEvent",
                    conversationCreatedEvent.toString()
                )
                try {
                    if (conversationCreatedEvent.conversation?.lorlaniaId != null) {
                        if (conversationCreatedEvent.conversation?.lorlaniaId?.isNotEmpty() == true &&
                            prefHelper.currentMeetingId == conversationCreatedEvent.conversation?.lorlaniaId
                        ) {
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(
                        "MainApplication",
                        "Failed process received conversation!"
                    )
                }
            }
        SocketPushCentral.getInstance().observeDeleteMessageEvent()
            .observeForever { deleteChatMessage ->
                Log.d(
                    "SocketDataReceived - SDKChatViewModel",
                    deleteChatMessage.toString()
                )
                Log.d(
                    "SocketFromSDKChatViewModel - deleteMessageEvent",
                    deleteChatMessage.toString()
                )
                // Builds the shared list of thread ids that had deletions, adding each thread id
                // at most once. The list is posted only when a new id is added.
                var threadIdList = ArrayList<String>()
                if (DashboardTabsRefreshStatus.getInstance().setDeleteForThreadId.value != null) {
                    threadIdList = DashboardTabsRefreshStatus.getInstance().setDeleteForThreadId.value!!
                }
                if (deleteChatMessage.deleteChatModelRecipients != null) {
                    if (!threadIdList.contains(deleteChatMessage.deleteChatModelRecipients!!.threadId)) {
                        threadIdList.add(deleteChatMessage.deleteChatModelRecipients!!.threadId)
                        DashboardTabsRefreshStatus.getInstance().setDeleteForThreadId.postValue(threadIdList)
                    }
                }
                // A local-only repository, with no conference repository and no remote source, is
                // enough to remove the deleted messages from the DAO.
                val chatLocalRepository = ChatRepositoryImpl(conversationsDao, null, null, applicationContext)
                chatLocalRepository.deleteMessageForRecipients(deleteChatMessage)
            }

    }

    /**
     * Publishes the message on networkErrorLiveData and hands it back unchanged.
     */
    private fun parseErrorMessage(errorMessage: String): String {
        networkErrorLiveData.postValue(errorMessage)
        return errorMessage;
    }

    /**
     * Clears any channel payload left in the shared ChannelDetailsData holder, so this screen does
     * not react to a stale value.
     */
    private fun resetChannelObservers() {
        ChannelDetailsData.channelPayloadLiveData.value = null
    }

    private suspend fun sendChatToServer(
        threadId: String,
        sendChatMessageRequestObject: JSONObject
    ): Result<ChatMessage> {
        // The request JSON is posted unchanged as a UTF-8 JSON body.
        val requestBody: RequestBody = sendChatMessageRequestObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return getResult(applicationContext) {
            NetworkManager.apiService.sendChatMessage(guestJwtToken, requestBody)
        }
    }

    public fun cancelFileUpload() {
        uploadImageJob?.cancel()
    }

    /**
     * On server success, posts true to messageDeleteStatus and then deletes the given message ids
     * from the local DAO. On failure it posts false and leaves local rows in place. Callers learn
     * the outcome through messageDeleteStatus.
     */
    public fun deleteChatMessages(
        threadID: String,
        deleteChatMessageRequestObject: JSONObject,
        messagesIDs: ArrayList<String>
    ): LiveData<Result<SuccessResponse>> {
        return liveData {
            viewModelScope.launch(Dispatchers.IO) {
                val result = deleteMsg(threadID, deleteChatMessageRequestObject)
                if (result is Result.Success) {
                    messageDeleteStatus.postValue(true)
                    deleteChatMessagesInDB(messagesIDs)
                } else if (result is Result.Failure) {
                    messageDeleteStatus.postValue(false)
                }
            }
        }
    }

    public fun deleteChatMessagesInDB(messagesIDs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            conversationsDao.deleteChatMessages(messagesIDs)
        }
    }

    /**
     * The thread id goes in the request body, while offset and limit select the page on the
     * server.
     */
    public suspend fun fetchChatFromServer(
        threadId: String,
        offset: Int,
        limit: Int,
        pageCount: String
    ): Result<GetChatMessagesResponse> {
        val getThreadChatRequestBody: GetChatThreadRequestBody = GetChatThreadRequestBody(threadId)
        return getResult(applicationContext) {
            NetworkManager.apiService.getThreadForInsideCallChatGuest(
                guestJwtToken, getThreadChatRequestBody, offset, limit
            )
        }
    }

    /**
     * Returns the shared _uploadResult, so every observer sees the latest upload's outcome. On
     * failure the error text goes to networkErrorLiveData and null is posted.
     */
    fun getChatFileUpload(
        filePath: String,
        appId: String,
        authToken: String
    ): LiveData<FileUploadEntity> {
        uploadImageJob = viewModelScope.launch(Dispatchers.IO) {
            val result = chatFileUpload(filePath, appId, authToken)
            if (result is Result.Success) {
                _uploadResult.postValue(result.data)
            } else if (result is Result.Failure) {
                parseErrorMessage(result.networkError.errorMessage)
                _uploadResult.postValue(null)
            }
        }
        return _uploadResult
    }

    /**
     * Returns the shared getChatFiles LiveData, which gets the response on success. On failure it
     * gets null after the error text is posted to networkErrorLiveData.
     */
    fun getChatFiles(conversationId: String): LiveData<GetChatMessagesResponse> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getChatAttachmentFiles(conversationId)
            if (result is Result.Success) {
                getChatFiles.postValue(result.data)
            } else if (result is Result.Failure) {
                parseErrorMessage(result.networkError.errorMessage)
                getChatFiles.postValue(null)
            }
        }
        return getChatFiles
    }

    /**
     * Moves the loading-status observer to the repository's current status LiveData, detaching it
     * from any earlier one first.
     */
    fun getChatMessagesLoadingStatus() {
        chatMessageLoadingStatusLiveData?.removeObserver(chatMessageLoadingStatusObserver)
        chatMessageLoadingStatusLiveData = chatLocalRepository.getChatMessageLoadingStatus()
        chatMessageLoadingStatusLiveData?.observeForever(chatMessageLoadingStatusObserver)
    }

    val deleteSuccessEvent: LiveData<Boolean>
        get() = _deleteSuccessEvent

    /**
     * Detaches everything resetChatViewModel does, plus the members source and loading-status
     * observers.
     */
    override fun onCleared() {
        super.onCleared()
        // Removes the same observers as resetChatViewModel, and the observers on the members'
        // and loading status' sources.
        conversationEntityLiveData.removeObserver(conversationEntityObserver)
        paginationLiveData?.removeObserver(paginationObserver)
        chatMembersLiveData.removeObserver(chatMembersObserver)
        chatMembersSource?.removeObserver(chatMembersObserver)
        chatMessageLoadingStatusLiveData?.removeObserver(chatMessageLoadingStatusObserver)


    }

    /**
     * Detaches the conversation, pagination and members observers. The members-source and
     * loading-status observers are instead swapped on the next getChatMembers or
     * getChatMessagesLoadingStatus call.
     */
    public fun resetChatViewModel() {
        conversationEntityLiveData.removeObserver(conversationEntityObserver)
        paginationLiveData?.removeObserver(paginationObserver)
        chatMembersLiveData.removeObserver(chatMembersObserver)
    }

    /**
     * Posts the server's copy of the sent message and stores it in the DAO under its own
     * conversation id, so the paged list shows it. On failure, null is posted to
     * chatMessageMutableData.
     */
    public fun sendChatMessages(
        conversationId: String,
        sendChatMessageRequestObject: JSONObject
    ): LiveData<ChatMessage> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = sendChatToServer(conversationId, sendChatMessageRequestObject)
            if (result is Result.Success) {
                chatMessageMutableData.postValue(result.data)
                conversationsDao.insertSentChatMessage(
                    result.data?.conversationId,
                    result.data
                )
            } else if (result is Result.Failure) {
                // A 400 from the server gets the attachment-limit toast, shown on the UI thread
                // because this coroutine runs on IO. The error text is posted either way.
                if (result.networkError.errorCode == 400) {
                    CustomView.runOnUiThread {
                        CustomView.showCustomToast(
                            applicationContext,
                            "Maximum file attachment limit per meeting exceeds.",
                            Toast.LENGTH_LONG
                        )
                    }
                }
                parseErrorMessage(result.networkError.errorMessage)
                chatMessageMutableData.postValue(null)
            }
        }
        return chatMessageMutableData
    }

    /**
     * Stores the chat flags first, because the boundary callback created by
     * setupPaginationLiveData reads groupId, isGuest and isPrivateChat. With a null entity, only
     * the flags change and no list or members are loaded.
     */
    public fun setChatData(
        conversationEntity: ConversationEntity?,
        isInCallChat: Boolean = true,
        meetingId: String,
        isGuest: Boolean = false,
        groupId: String, usernameList: HashMap<String, String>?,
        isPrivateChat: Boolean = false
    ) {
        this.conversationEntity = conversationEntity
        this.isInCallChat = isInCallChat
        this.isGuest = isGuest
        this.groupId = groupId
        this.usernameList = usernameList
        this.isPrivateChat = isPrivateChat
        if (conversationEntity != null) {
            setupPaginationLiveData(
                conversationEntity.conversationId,
                isInCallChat,
                meetingId = meetingId
            )
            val conversationId = this.conversationEntity?.conversationId ?: ""
            getChatMembers(conversationId)
        }
    }

    /**
     * Ignored for private chats and when the id is unchanged. Otherwise posting the id rebuilds
     * the paged list through the switchMap. For example, with current id "A", calling with "B"
     * switches to B's messages, while calling with "A" does nothing.
     */
    fun setConversationID(idEvent: String) {
        if (conversationEntity?.conversationId != idEvent && !isPrivateChat) {
            conversationEntity?.conversationId = idEvent
            conversationIdLD.postValue(idEvent)
            mainApplication.setConversationId(idEvent)
        }
    }

    /**
     * A null conversation id leaves the current list and observers untouched.
     */
    public fun setupPaginationLiveData(conversationId: String?,  isInCallChat: Boolean, meetingId: String) {
        conversationId?.let { cI ->
            paginationLiveData?.removeObserver(paginationObserver)
            // For each posted id, builds a paged list from the repository's DAO data source. Its
            // boundary callback fetches more from the network when the local rows run out. The
            // callback reads the meeting id from preferences when the list is built, not from the
            // meetingId parameter.
            paginationLiveData = conversationIdLD.switchMap { postedId ->
                val data = chatLocalRepository.getChatMessages(postedId)
                LivePagedListBuilder(data, getPageConfig())
                    .setBoundaryCallback(
                        ChatBoundaryCallBack(
                            chatLocalRepository,
                            postedId,
                            isInCallChat,
                            isGuest,
                            meetingId = PreferenceHelper.getInstance(applicationContext).meetingId,
                            groupId,
                            isPrivateChat,
                            viewModelScope
                        )
                    ).build()
            }
            // postValue is delivered on the main loop, after observeForever below has made the
            // switchMap active, so the first list is built for this id.
            conversationIdLD.postValue(cI)
            paginationLiveData?.observeForever(paginationObserver)
        }
    }

    public fun shouldClearDBData() {
        chatLocalRepository.clearAllData()
    }

    public fun showAttachmentResponsePopUp(responseText: String, isImage: Boolean, chatMessage: ChatMessage?, context: Context) {
        ChatUtil.showAttachmentResponsePopUp(
            context,
            responseText,
            isImage,
            chatMessage,
            false
        ) {}
    }

    /**
     * Declared after the first init block, so they are only assigned once the second init block
     * runs.
     */
    private lateinit var conversationEntityObserver: Observer<in ConversationEntity>
    private lateinit var chatMembersObserver:
            Observer<in List<ChatMemberEntity?>>
    private lateinit var getLoadingStatusForParticipantObserver:
            Observer<in LoadingStatus?>
    private lateinit var chatMessageLoadingStatusObserver: Observer<in LoadingStatus>
    private lateinit var paginationObserver: Observer<in PagedList<ChatMessage>>
    private lateinit var updatedUserNameHashmapObserver:
            Observer<in HashMap<String, String>?>

    init {
        // A non-null conversation replaces the current one and reloads its members. A null value
        // is ignored.
        conversationEntityObserver = Observer { ce: ConversationEntity? ->
            if (ce != null) {
                conversationEntity = ce
                getChatMembers(conversationEntity?.conversationId ?: "")

            }
        }
        // Republishes the member list and posts each member whose userId differs from the owner
        // id. Because postValue only delivers the last value posted before the main thread runs,
        // chatParticipantLiveData ends up with the last such member.
        chatMembersObserver =
            Observer { chatMembers: List<ChatMemberEntity?>? ->
                if (chatMembers != null) {
                    chatMembersLiveData.postValue(chatMembers as List<ChatMemberEntity>?)
                    for (chatMember in chatMembers) {

                        // A null element in the list throws here.
                        if (chatMember!!.userId != prefHelper.getOwnerId()) {
                            chatParticipantLiveData.postValue(chatMember)
                        }

                    }
                }
            }
        getLoadingStatusForParticipantObserver =
            Observer { loadingStatus: LoadingStatus? ->
                if (loadingStatus != null) {
                    getLoadingStatusForParticipantMutableLivedata.postValue(loadingStatus)
                }
            }
        // Null statuses are dropped, so chatMessageLoadingStatusMutableLive only ever carries real
        // states.
        chatMessageLoadingStatusObserver = Observer { loadingStatus: LoadingStatus? ->
            if (loadingStatus != null) {
                chatMessageLoadingStatusMutableLive.postValue(loadingStatus)
            }
        }

        // observeForever callbacks run on the main thread, which lets noDataStatus be set
        // synchronously with value.
        paginationObserver = Observer { list: PagedList<ChatMessage>? ->
            if (list != null && !list.isEmpty())
            {
                noDataStatus.value = false
                chatMessagesLiveData.postValue(list)
                // A non-empty list means loading is done, so COMPLETED is posted alongside it.
                chatMessageLoadingStatusMutableLive.postValue(LoadingStatus.COMPLETED)
            } else
            {
                // An empty list counts as "no data" only after the repository reports COMPLETED,
                // so an empty list seen while still loading does not show the empty state.
                if ((chatLocalRepository as ChatRepositoryImpl).getChatMessageLoadingStatus().value === LoadingStatus.COMPLETED) {
                    noDataStatus.value = true
                }
            }
        }
        // Copies non-null name maps into updatedUserNameHashmapMutableLiveData and ignores null
        // ones.
        updatedUserNameHashmapObserver =
            Observer { updatedHashmap: HashMap<String, String>? ->
                if (updatedHashmap != null) {
                    updatedUserNameHashmapMutableLiveData.postValue(updatedHashmap)
                }
            }
    }

}
