/*
 * Backs a conference chat screen by holding the current conversation and its settings, paging
 * stored messages into a PagedList, and handing repository results to the UI as LiveData. Setup
 * goes through setChatData or createConversation. Either path reaches setupPaginationLiveData,
 * which builds a new pager each time an id is posted to conversationIdLD, and getChatMembers,
 * which points a forever-observer at that conversation's members. Later id changes from
 * updateConversation, setConversation and setConversationID only repost to conversationIdLD, so
 * the pager switches source without new observers. Every observer this class attaches with
 * observeForever is removed in onCleared.
 */
package org.galsavik.sdk.conference.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.dao.ConversationsDao
import org.galsavik.sdk.chat.data.ChatBoundaryCallBack
import org.galsavik.sdk.chat.data.ChatRepository
import org.galsavik.sdk.chat.data.ChatRepositoryImpl
import org.galsavik.sdk.chat.data.DataLoadingStatus
import org.galsavik.sdk.chat.model.ChatMemberEntity
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.chat.model.ConversationIDChangeEvent
import org.galsavik.sdk.chat.model.FileUploadEntity
import org.galsavik.sdk.chat.model.GuestDetailsModel
import org.galsavik.sdk.chat.model.PrivateChatParticipantsModel
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.conference.model.ChatDetailsRequest
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.contacts.models.ChannelDetailsData
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.SuccessResponse
import androidx.lifecycle.ViewModel

/**
 * Takes the conference repository for server calls, PrefHelper for the owner id, and a Context
 * used by the lazily built local repository and for contact name lookup.
 */
class ChatViewModel(
    val conferenceChatRepository: ConferenceChatRepository,
    private val prefHelper: PrefHelper,
    private val context: Context
) : ViewModel() {

    /**
     * Must be assigned before chatLocalRepository or any DAO call is first used; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var conversationsDao: ConversationsDao
    /**
     * Its conversationId is overwritten in place when a newer id arrives, so the object seen
     * elsewhere changes too.
     */
    var conversationEntity: ConversationEntity? = null
     /**
      * These flags are read when a boundary callback is built, so they need their final values
      * (set by setChatData) before pagination starts.
      */
     var isInCallChat: Boolean = false
     var isGuest: Boolean = false
     var isPrivateChat: Boolean = false
    var messageDeleteStatus = MutableLiveData<Boolean>()
    val _deleteSuccessEvent = MutableLiveData<Boolean>()
    /**
     * Once createConversation has attached conversationEntityObserver, each entity posted here
     * starts loading members and, if needed, messages.
     */
    var conversationEntityLiveData = MutableLiveData<ConversationEntity>()
    private val chatMembersLiveData = MutableLiveData<List<ChatMemberEntity>>()
    /**
     * Holds a member other than the owner. Several postValue calls made before the main thread
     * runs deliver only the last one, so with more than one other member, observers may see just
     * one.
     */
    var chatParticipantLiveData = MutableLiveData<ChatMemberEntity>()
    var chatMessagesLiveData = MutableLiveData<PagedList<ChatMessage>>()
    /**
     * Mirrors the repository's loading status and is set to COMPLETED whenever a non-empty page
     * list arrives.
     */
    var chatMessageLoadingStatusMutableLive = MutableLiveData<DataLoadingStatus.LoadingStatus>()
    var meetingId: String = ""
    var groupId: String = ""
    /**
     * Maps userId to display name. updateConversation and setConversation rewrite existing keys
     * only and never add new ones.
     */
    var usernameList: HashMap<String, String>? = null
    /**
     * Trigger for the switchMap in setupPaginationLiveData: each posted id builds a fresh message
     * pager.
     */
    private val conversationIdLD = MutableLiveData<String>()
    var updatedUserNameHashmapMutableLiveData = MutableLiveData<HashMap<String, String>>()

    private val getLoadingStatusForParticipantMutableLivedata = MutableLiveData<DataLoadingStatus.LoadingStatus>()

    /**
     * Built on first access, which is why conversationsDao must be set by then.
     */
    private val chatLocalRepository: ChatRepository by lazy { ChatRepositoryImpl(conversationsDao,conferenceChatRepository, null,context) }
    private var uploadImageJob: Job? = null
    /**
     * Together with the next two fields, these are the sources the forever-observers currently
     * watch, kept so each can be detached before it is replaced and in onCleared.
     */
    private var chatMessageLoadingStatusLiveData: LiveData<DataLoadingStatus.LoadingStatus>? = null
    private var paginationLiveData: LiveData<PagedList<ChatMessage>>? = null
    private var chatMembersSource: LiveData<List<ChatMemberEntity>>? = null
    /**
     * True only when an empty page list arrives after the repository reports COMPLETED.
     */
    val noDataStatus = MutableLiveData<Boolean>(false)


    private lateinit var conversationEntityObserver: Observer<ConversationEntity?>
    private lateinit var chatMembersObserver: Observer<List<ChatMemberEntity>?>
    private lateinit var getLoadingStatusForParticipantObserver: Observer<DataLoadingStatus.LoadingStatus>
    private lateinit var chatMessageLoadingStatusObserver: Observer<DataLoadingStatus.LoadingStatus>
    private lateinit var paginationObserver: Observer<PagedList<ChatMessage>>
    private lateinit var updatedUserNameHashmapObserver: Observer<HashMap<String, String>?>

    /**
     * As a getter, this builds a new config on each access: no placeholders, an initial load and
     * page size of 20, and the next page requested when within 15 items of the end.
     */
    private val pageConfig: PagedList.Config
        get() = PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(20).setPageSize(20).setPrefetchDistance(15)
            .build()

    /**
     * Detaches chatMembersObserver from the previous conversation's member LiveData before
     * observing the new one, so members of an old conversation stop arriving.
     */
    private fun getChatMembers(conversationId: String) {
        val chatMembers = chatLocalRepository.getChatMembers(conversationId)
        chatMembersSource?.removeObserver(chatMembersObserver)
        chatMembersSource = chatMembers
        chatMembers.observeForever(chatMembersObserver)

    }

    init {
        // Clears the shared ChannelDetailsData payload whenever this model is created. Setting
        // .value directly requires the main thread.
        resetChannelObservers()

        // Stores the entity and loads its members. Pagination starts only while no messages are
        // shown, so posting the same conversation again keeps the existing pager.
        conversationEntityObserver = Observer { conversationEntity ->
            conversationEntity?.let {
                this@ChatViewModel.conversationEntity = it
                getChatMembers(conversationEntity?.conversationId ?: "")
                if (chatMessagesLiveData.value?.isEmpty() == true || chatMessagesLiveData.value == null) {
                    conversationEntity?.let {
                        setupPaginationLiveData(conversationEntity?.conversationId, isInCallChat, meetingId)
                    }
                }
            }

        }

        // Republishes the whole list, then posts every member whose userId differs from the
        // owner's.
        chatMembersObserver = Observer { chatMembersList ->
            chatMembersList?.let { list ->
                chatMembersLiveData.postValue(list)
                for (model in list) {
                    if (model.userId != prefHelper.ownerId) {
                        chatParticipantLiveData.postValue(model)

                    }
                }
            }
        }

        getLoadingStatusForParticipantObserver = Observer { statusChanged ->
            if (statusChanged != null) {
                getLoadingStatusForParticipantMutableLivedata.postValue(statusChanged)

            }
        }

        chatMessageLoadingStatusObserver = Observer { loadingStatus ->
            if (loadingStatus != null) {
                chatMessageLoadingStatusMutableLive.postValue(loadingStatus)
            }

        }

        // A null or empty list sets noDataStatus only after loading has COMPLETED, so an empty
        // list that is still loading does not show the empty state.
        paginationObserver = Observer { pagedListObserved ->
            if (pagedListObserved.isNullOrEmpty()) {
                // The cast holds because the lazy initializer always creates a ChatRepositoryImpl.
                if ((chatLocalRepository as ChatRepositoryImpl).getChatMessageLoadingStatus().value == DataLoadingStatus.LoadingStatus.COMPLETED) {
                    noDataStatus.value = true
                }
            } else {
                noDataStatus.value = false
                chatMessagesLiveData.postValue(pagedListObserved)
                chatMessageLoadingStatusMutableLive.postValue(DataLoadingStatus.LoadingStatus.COMPLETED)
            }
        }

        updatedUserNameHashmapObserver = Observer { usernameHashMap ->
            usernameHashMap?.let { usernameHashmap ->
                updatedUserNameHashmapMutableLiveData.postValue(usernameHashmap)
            }
        }


    }

    private  fun resetChannelObservers() {
        ChannelDetailsData.channelPayloadLiveData.value = null
    }


    private fun setupPaginationLiveData(
        conversationId: String?,
        isInCallChat: Boolean,
        meetingId: String
    ) {
        // Each value posted to conversationIdLD builds a new paged list through switchMap. The
        // data source and boundary callback are built for the id posted to conversationIdLD.
        conversationId?.let { conversationId ->
            paginationLiveData?.removeObserver(paginationObserver)
            // The observer is detached from the old source before it is replaced; otherwise it
            // would keep receiving the old conversation's pages alongside the new ones.
            this.paginationLiveData = this.conversationIdLD.switchMap({ postedId ->
                val factory = chatLocalRepository.getChatMessages(postedId)
                // isInCallChat and meetingId come from this call's parameters. isGuest, groupId
                // and isPrivateChat are read from the fields each time an id is switched to.
                LivePagedListBuilder(factory, pageConfig).setBoundaryCallback(ChatBoundaryCallBack(chatLocalRepository, postedId, isInCallChat,isGuest,meetingId,groupId,isPrivateChat,viewModelScope)).build()
            })

            // The posted id is applied later on the main thread. By then the observer added below
            // has activated the switchMap, so the first pager is built for this id.
            this.conversationIdLD.postValue(conversationId)
            paginationLiveData?.observeForever(paginationObserver)
        }
    }

    /**
     * As with the other liveData builders here, the block runs only once the returned LiveData
     * gets an active observer, and it emits the server result once.
     */
    fun deleteChatMessages(
        threadID: String,
        deleteChatMessageRequestObject: JSONObject
    ) = liveData {
        emit(
            conferenceChatRepository.deleteChatMessage(
                threadID,
                deleteChatMessageRequestObject
            )
        )
    }

    /**
     * Removes rows from the local database only. The server side is handled by deleteChatMessages.
     */
    fun deleteChatMessagesInDB(messagesIDs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            conversationsDao.deleteChatMessages(messagesIDs)
        }
    }

    fun getChatDetails(
        chatDetailsRequest: ChatDetailsRequest
    ) = liveData {
        emit(conferenceChatRepository.getChatDetails(chatDetailsRequest))
    }

    fun getChatDetailsForGuest(
        chatDetailsRequest: ChatDetailsRequest
    ) = liveData {
        emit(conferenceChatRepository.getChatDetailsForGuest(chatDetailsRequest))
    }

    fun getGroupDetails(
        groupId: String
    ) = liveData {
        emit(conferenceChatRepository.getGroupDetails(groupId))
    }

    fun sendChatMessages(
        conversationId: String,
        sendChatMessageRequestObject: JSONObject
    ) = liveData {
        emit(
            conferenceChatRepository.sendChatMessage(
                conversationId, sendChatMessageRequestObject
            )
        )
    }

    fun getDeleteSuccessEvent(): LiveData<Boolean> = _deleteSuccessEvent

    /**
     * Where the chat's star adds and removes favourites; the SDK hands in none here (as for its
     * favourites screen), so until one is set starring changes nothing.
     */
    var favouritesRepository: org.galsavik.sdk.favourites.data.FavouritesRepository? = null

    /** Stars a contact or group (type "contact" or "group") on the server. */
    fun addFavouriteToApi(type: String, id: String) {
        val repository = favouritesRepository ?: return
        viewModelScope.launch { repository.addToFavourites(type, org.galsavik.sdk.favourites.model.FavouritesRequestModel(id)) }
    }

    fun removeFavouriteFromApi(type: String, id: String) {
        val repository = favouritesRepository ?: return
        viewModelScope.launch { repository.removeFromFavourites(type, org.galsavik.sdk.favourites.model.FavouritesRequestModel(id)) }
    }


    /**
     * A null entity gives an empty title at once. The lookup's second argument is the entity's
     * context when the owner created the conversation, and its createdBy otherwise.
     */
    fun getConversationTitle(conversationEntity: ConversationEntity?): LiveData<String> {
        if (conversationEntity == null) {
            return MutableLiveData<String>().apply { value = "" }
        }
        return if (conversationEntity.createdBy == prefHelper.ownerId) {
            chatLocalRepository.getConversationTitleForOneToOneChat(
                conversationEntity.conversationId, conversationEntity.context
            )
        } else {
            chatLocalRepository.getConversationTitleForOneToOneChat(
                conversationEntity.conversationId, conversationEntity.createdBy
            )
        }
    }

    /**
     * Emits Loading first so the UI can show progress, then the server result.
     */
    fun getChatFiles(conversationId: String) = liveData {
        emit(Result.Loading)
        emit(conferenceChatRepository.getChatFiles(conversationId))
    }

    fun deleteFileFromCloud(context: Context?, fileName: String?, fileType: String?) {

        if (TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
        }
    }

    /**
     * The entity is resolved locally by context prefix ("u-" by owner and context, "g-" group,
     * "ch-" history), otherwise by creating it on the server. Either way it is posted to
     * conversationEntityLiveData. A null context, or one with another prefix, always goes to the
     * server.
     */
    fun createConversation(
        members: List<String>, owner: String, name: String?, context: String?
    ) {

        conversationEntityLiveData.observeForever(conversationEntityObserver)


        val createdBy: ArrayList<String> = ArrayList()
        // Only the owner is added, so createdBy[0] in the one-to-one lookup is the owner.
        createdBy.add(owner)

        viewModelScope.launch {
        var conversationEntity: ConversationEntity? = null
        context?.let { context ->
            withContext(Dispatchers.IO) {
                // Look up an existing conversation by the context prefix: one-to-one, group or history chat
                conversationEntity = if (context.startsWith("u-")) {
                    conversationsDao.getConversationDetailsForOneToOneChat(createdBy[0], context)
                } else if (context.startsWith(
                        "g-"
                    )
                ) {
                    conversationsDao.getConversationDetailsForGroupChat(context)
                } else if (context.startsWith(
                        "ch-"
                    )
                ) {
                    conversationsDao.getConversationDetailsForHistoryChat(context)
                } else {
                    null
                }
            }
        }
        // A local match skips the server call entirely.
        if (conversationEntity != null) {
            conversationEntityLiveData.postValue(conversationEntity)
        } else {
            viewModelScope.launch {
                val conversationResult =
                    conferenceChatRepository.createConversation(members, createdBy, name, context)
                // Only Success is handled. Any other result posts nothing, so no members or
                // messages start loading.
                when (conversationResult) {
                    is Result.Success -> {

                        val conversationData: Conversation? = conversationResult.data

                        val conversationEntityList = ArrayList<ConversationEntity>()
                        val chatMemberEntities: ArrayList<ChatMemberEntity> = ArrayList()

                        val conversationEntity = ConversationEntity().apply {
                            this.conversationId = conversationData?.id ?: ""
                            this.name = conversationData?.name
                            this.context = conversationData?.context
                            this.createdBy = conversationData?.createdBy
                            tenantId = conversationData?.tenantId
                            createdOn = conversationData?.createdOn
                            modifiedOn = conversationData?.modifiedOn
                            // A null unread count becomes 0 and null owners become an empty list.
                            unreadCount = conversationData?.unreadCount ?: 0
                            owners = conversationData?.owners ?: emptyList()
                        }

                        // map is used only for its side effect: each built member is collected
                        // into chatMemberEntities through also.
                        conversationData?.members?.let { members ->
                            members.map { member ->
                                ChatMemberEntity().apply {
                                    userId = member.userId
                                    this.name = member.name
                                    email = member.email ?: ""
                                    phoneNo = member.phoneNo
                                    this.conversationId = conversationData.id
                                }.also {
                                    chatMemberEntities.add(it)
                                }
                            }
                        }

                        conversationEntityList.add(conversationEntity)
                        // Posted before the IO write below completes, so the UI moves on while the
                        // conversation and its members are saved.
                        conversationEntityLiveData.postValue(conversationEntity)
                        viewModelScope.launch(Dispatchers.IO) {
                            conversationsDao.updateConversations(
                                conversationEntityList, chatMemberEntities
                            )
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        }
    }

    /**
     * Marks as read the single id the DAO's getFirst returns, sent as {"messageIds":[id]}. Only
     * JSONException is caught, and in that case the returned LiveData never gets a value.
     */
    fun sendMarkReadStatus(conversationId: String, isGuest: Boolean): LiveData<Result<SuccessResponse>> {
        val liveData = MutableLiveData<Result<SuccessResponse>>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val lastMessageId = conversationsDao.getFirst(conversationId)
                val messageIdsJson = JSONObject()
                messageIdsJson.put("messageIds", JSONArray(listOf(lastMessageId)))
                val result =
                    conferenceChatRepository.sendMarkReadStatus(
                        conversationId, messageIdsJson, isGuest
                    )
                liveData.postValue((result))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return liveData
    }

    /**
     * All fields are stored before pagination is set up because the boundary callback reads them.
     * A null entity stores the settings without loading anything.
     */
    fun setChatData(
        conversationEntity: ConversationEntity?,
        isInCallChat: Boolean,
        meetingId: String,
        isGuest: Boolean,
        groupId: String,
        usernameList: HashMap<String, String>?,
        isPrivateChat: Boolean
    ) {
        this.conversationEntity = conversationEntity
        this.isInCallChat = isInCallChat
        this.meetingId = meetingId
        this.isGuest = isGuest
        this.groupId = groupId
        this.usernameList = usernameList
        this.isPrivateChat = isPrivateChat


        conversationEntity?.let {
            setupPaginationLiveData(conversationEntity.conversationId, isInCallChat, meetingId)
            getChatMembers(this.conversationEntity?.conversationId ?: "")
        }
    }


    /**
     * Emits Loading, then the participant list from the server.
     */
    fun getParticipantList(conversationId: String, lorlaNiaId: String): LiveData<Result<ArrayList<PrivateChatParticipantsModel>>> = liveData {
        emit(Result.Loading)
        emit(conferenceChatRepository.getInsideCallParticipant(conversationId, lorlaNiaId))
    }


    fun getConversation(conversationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            conferenceChatRepository.getConversation(conversationId)
        }
    }

    private val _uploadResult = MutableLiveData<Result<FileUploadEntity>>()
    val uploadResult: LiveData<Result<FileUploadEntity>>
        get() = _uploadResult

    /**
     * The Job is kept so cancelFileUpload can stop it. A new call replaces the reference, so only
     * the latest upload can be cancelled.
     */
    fun getChatFileUpload(filePath: String) {

        uploadImageJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is used because this runs on an IO thread.
                _uploadResult.postValue(conferenceChatRepository.chatFileUpload(filePath))
            }
        }
    }

    fun cancelFileUpload() {
        uploadImageJob?.cancel()
    }

    /**
     * Detaches the observer from the previous status LiveData before attaching it to the one the
     * repository returns now, so repeated calls do not deliver twice.
     */
    fun getChatMessagesLoadingStatus() {
        chatMessageLoadingStatusLiveData?.removeObserver(chatMessageLoadingStatusObserver)
        chatMessageLoadingStatusLiveData = chatLocalRepository.getChatMessageLoadingStatus()
        chatMessageLoadingStatusLiveData?.observeForever(chatMessageLoadingStatusObserver)
    }

    /**
     * For example, with current id A, guest details carrying B and a non-private chat, the
     * entity's id becomes B and B is posted, building a pager for B. With A nothing is reposted.
     * usernameList is posted even when it is null.
     */
    fun updateConversation(guestDetailsModel: GuestDetailsModel) {
        guestDetailsModel.conversationId?.let {
            if (conversationEntity?.conversationId != guestDetailsModel.conversationId && !isPrivateChat) {
                conversationEntity?.conversationId = guestDetailsModel.conversationId
                conversationIdLD.postValue(guestDetailsModel.conversationId)
            }
        }
        // map is used only to loop: names of members already in usernameList are replaced with the
        // full local-contact name.
        guestDetailsModel.members?.map { member ->
            usernameList?.let { usernameList ->
                if (usernameList.containsKey(member.userId)) {
                    usernameList.put(
                        member.userId,
                        HelperUtility.getFullNameOfLocalSyncContact(member.name,member.lname,context)
                    )
                }
            }
        }
        updatedUserNameHashmapMutableLiveData.postValue(usernameList)

    }

    /**
     * Emits Loading, then the full conversation list from the server.
     */
    fun getConversationsList() = liveData {
        emit(Result.Loading)
        emit(conferenceChatRepository.getConversation())
    }

    fun showAttachmentResponsePopUp(
        responseText: String,
        isSuccess: Boolean,
        message: ChatMessage?,
        context: Context
    ) {
        ChatUtil.showAttachmentResponsePopUp(
            context,
            responseText,
            isSuccess,
            message,
            false
        ) {

        }
    }

    /**
     * Guests (isLoggedInUser false) go through the guest endpoint; logged-in users go through the
     * normal one.
     */
    fun sendMessageInCall(
        sendChatMessageRequestObject: JSONObject, isLoggedInUser: Boolean
    ) = liveData {

        if (!isLoggedInUser) {
            emit(conferenceChatRepository.sendMessageInCallForGuest(sendChatMessageRequestObject))
        } else {
            emit(conferenceChatRepository.sendMessageInCall(sendChatMessageRequestObject))
        }
    }

    /**
     * Does the same id switch and name refresh as updateConversation, but takes a Conversation. A
     * null conversation does nothing and posts no names.
     */
    fun setConversation(conversation: Conversation?) {

        conversation?.let { conversationData ->
            if (conversationEntity?.conversationId != conversation.id && !isPrivateChat) {
                conversationEntity?.conversationId = conversationData.id
                conversationIdLD.postValue(conversationData.id)
            }
            conversationData.members?.map { member ->
                usernameList?.let { usernameList ->
                    if (usernameList.containsKey(member.userId)) {
                        usernameList.put(
                            member.userId,
                            HelperUtility.getFullNameOfLocalSyncContact(member.name,member.lname,context)
                        )
                    }
                }
            }
            updatedUserNameHashmapMutableLiveData.postValue(usernameList)
        }
    }
    /**
     * Performs only the id switch, without refreshing names. Private chats keep their id.
     */
    fun setConversationID(idEvent: ConversationIDChangeEvent) {

        if (conversationEntity?.conversationId != idEvent.id  && !isPrivateChat) {
            conversationEntity?.conversationId = idEvent.id
            conversationIdLD.postValue(idEvent.id)
        }
    }

     /**
      * observeForever observers are not tied to any lifecycle, so each attached one is removed
      * here. Coroutines in viewModelScope are cancelled by the framework when the model is
      * cleared.
      */
     public override fun onCleared() {
        super.onCleared()
        conversationEntityLiveData.removeObserver(conversationEntityObserver)
        paginationLiveData?.removeObserver(paginationObserver)
        chatMembersLiveData.removeObserver(chatMembersObserver)
        chatMembersSource?.removeObserver(chatMembersObserver)
        chatMessageLoadingStatusLiveData?.removeObserver(chatMessageLoadingStatusObserver)

    }

}
