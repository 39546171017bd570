/*
 * Drives one chat screen, shown as a dialog fragment. It serves either a standalone one-to-one,
 * group or meeting conversation, or a chat inside an ongoing call. readBundle turns the chatParams
 * argument into the base class's state and picks the chat mode. onCreateView and then
 * initializeViews configure toolbar buttons, click handlers, observers of the shared
 * DashboardTabsRefreshStatus live data and the view models. User actions arrive through onClick
 * and the adapter and dialog callbacks, and go out to the base class's send, upload, download and
 * conference methods or to child dialogs. Inside a call, participants are fetched on demand and
 * picking one opens a PrivateChatFragment; staged uploads and the refresh-token flag are state
 * that several handlers check before acting.
 */
package org.galsavik.meet.chat.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.io.File
import org.galsavik.meet.chat.R
import org.galsavik.meet.chat.ui.ChatAttachmentMoreOptionsDialog
import org.galsavik.meet.chat.ui.ChatMoreOptionsDialog
import org.galsavik.meet.chat.ui.GroupContactInfoDialogFragment
import org.galsavik.meet.chat.ui.InCallChatParticipantsDialog
import org.galsavik.meet.chat.ui.SendPreviewResult
import org.galsavik.meet.chat.view.activity.ChatActivity
import org.galsavik.meet.chat.view.adapter.ChatMessagesAdapter
import org.galsavik.meet.chat.view.fragment.ChatFilesFragment
import org.galsavik.meet.chat.view.fragment.DiscardUploadListener
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.data.ActionType
import org.galsavik.sdk.chat.data.JoinMeetingClickListener
import org.galsavik.sdk.chat.data.OnCloseChatActivity
import org.galsavik.sdk.chat.data.OnDismissChild
import org.galsavik.sdk.chat.data.PrivateChatStart
import org.galsavik.sdk.chat.data.SetListenersInVidyoActivity
import org.galsavik.sdk.chat.data.VideoCallData
import org.galsavik.sdk.chat.fragments.ChatDialogNavigator
import org.galsavik.sdk.chat.fragments.ChatImagePreviewFragment
import org.galsavik.sdk.chat.fragments.ChatVideoAndAudioPreviewFragment
import org.galsavik.sdk.chat.fragments.PrivateChatFragment
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.ChatMode
import org.galsavik.sdk.chat.model.ChatOptions
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.chat.model.GuestDetailsModel
import org.galsavik.sdk.chat.model.PrivateChatParticipantsModel
import org.galsavik.sdk.chat.ui.ChatContactInfoDialogFragment
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.util.MARKDOWN
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.chat.viewModel.SDKChatViewModelFactory
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.invisible
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.model.ConferenceHistoryModel
import org.galsavik.sdk.conference.repository.ChatSDKManager
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import unnamed.closeKeyboard
import unnamed.hideKeyboard
import unnamed.isInternetAvailable
import unnamed.onClickDebounce

/**
 * Implements many callback interfaces so the message adapter, child dialogs, the host activity and
 * ChatMainFragment can all call back into this one object. onJoinBtnListener is pointed at it in
 * onCreateView.
 */
class ChatFragment : ChatMainFragment(), View.OnClickListener, DialogInterface.OnCancelListener,
    ChatMessagesAdapter.OnItemClickListener, OnDismissChild, AdapterView.OnItemSelectedListener, PrivateChatStart,
    JoinMeetingClickListener, ChatMainFragment.OnJoinBtnClickListener, SendPreviewResult{


    /**
     * Kept so onDismiss can close the options dialogs this fragment opened on the activity's
     * fragment manager; popupDismiss also closes the attachment one.
     */
    private var chatMoreOptionsDialog: ChatMoreOptionsDialog? = null
    private var chatAttachmentMoreOptionsDialog: ChatAttachmentMoreOptionsDialog? = null
    private val participantViewModel by viewModels<ParticipantsViewModel>()

    /**
     * Set when an image preview is opened from onConversationImageViewClicked, so popupDismiss can
     * close it later.
     */
    private var chatImagePreviewFragment: ChatImagePreviewFragment? = null
    private var chatVideoAudioFragment: ChatVideoAndAudioPreviewFragment? = null
    /**
     * Filled in readBundle only for in-call chats whose host context implements this interface.
     * Otherwise it stays null, so every call on it goes through ?. and does nothing outside a
     * call.
     */
    private var setListenersInVidyoActivity: SetListenersInVidyoActivity? = null
    /**
     * Set in readBundle for standalone chats by casting the host context. onActivityResult uses it
     * to close the whole chat activity when a viewed file reports it was removed.
     */
    var closeChatActivity: OnCloseChatActivity? = null
    private var mVideoCallData: VideoCallData? = null
    private var conferenceHistoryModel: ConferenceHistoryModel? = null
    private var selectedInCallParticipant: Conversation? = null
    /**
     * Copied from the params. resetUnreadCount publishes the conversation once and zeroes this, so
     * the shared live data is told at most once per open.
     */
    private var unreadMessageCount = 0
    /**
     * Participant count from the params. Null is read as 0 wherever it is compared, and a value
     * above 2 lets checkPrivateChatEnabled return true.
     */
    private var participantListSize: Int? = 0
    /**
     * Set through setRefreshTokenExpired. While true, attachment and file taps start a token
     * refresh instead of their action.
     */
    private var isRefreshTokenExpired = false
    /**
     * Holds the ChatSDKManager created in onCreateView. Its value becomes
     * conferenceChatRepository, which the SDK chat view model factory needs non-null.
     */
    private var chatManager: Lazy<ConferenceChatRepository>? = null
    private var conferenceChatRepository: ConferenceChatRepository? = null
    private var preferenceHelper: PreferenceHelper? = null

    /**
     * favouriteType and favouriteId are rewritten each time the more-options dialog opens: CONTACT
     * with the user id for a one-to-one chat, GROUP with the group id otherwise.
     */
    private var favouriteId: String = ""
    private var favouriteType: String = ""
    /**
     * Remembers the action an expired token interrupted; only ever set to OnFileChooserClicked
     * here.
     */
    private var actionType: ActionType? = null
    private var privateChatFragment: PrivateChatFragment? = null
    /**
     * The last list handed to setPrivateChatMembers, with the All entry first; each call replaces
     * its whole content.
     */
    private val totalNumberOfUsersList = ArrayList<Conversation>()
    private var filterPopup: PopupWindow? = null
    private var isPrivateChatDropdownShown = false
    private var showOldImplementation = false
    /**
     * Participants from the last successful fetch in getChatParticipantList.
     * openPrivateChatAfterSearch looks participants up in it by id or by index.
     */
    private var privateChatParticipantsModelDetails: ArrayList<PrivateChatParticipantsModel>? = null
    /**
     * Cleared while a private chat dialog is open and set again in onDismissChild.
     */
    private var handleChatReceiveNotification = true
    private var lastName = ""
    /**
     * True when the conversation context starts with u- (ignoring case); setInCallConversationName
     * chooses how to build the title from it.
     */
    private var notAGroupChat = true
    private var historyId: String? = null
    private var isVideoPreviewDialogVisible = false
    /**
     * The delete confirmation from onDelete, kept so onDismiss can close it together with this
     * fragment.
     */
    private var fileDeleteDialog: Dialog? = null
    /**
     * Tracks whether Meet is on offer. It is cleared whenever the button is hidden and is passed
     * to the group info dialog through setIsMeetEnabled.
     */
    private var isMeetButtonVisible = true
    /**
     * True when any member id of a u- chat starts with gu. It keeps Call and Meet disabled, hides
     * the meeting-in-progress banner and is passed to the options dialog.
     */
    private var isOtherUserGuest = false
    companion object {
        const val TAG = "ChatFragment"
    }

    /**
     * Copies the chatParams parcelable into the base class's fields. A non-empty lorlaniaId marks
     * an in-call chat; otherwise the chat mode is taken from the context prefix. Without
     * arguments, chatParams keeps whatever value it already had, and without chatParams nothing
     * else is touched.
     */
    private fun readBundle(){
        arguments?.let { arguments ->
            chatParams = arguments.getParcelable("chatParams")
        }
        chatParams?.let { params ->
            unreadMessageCount = params.unreadCount
            members = params.members
            conversationName = params.name
            val userModel = params.userModel
            lastName = userModel?.lname ?: ""
            guestUserMessages = params.guestUserMessages
            conversationDescription = params.chatDescription
            owner = params.ownerId
            usernameList = params.usernameList
            isClassroomMode = params.isClassroomMode
            mainConversationId = params.mainConversationId

                // In-call branch. The conversation entity is built from the params only when a
                // conversationId was supplied; without one, conversationEntity is left untouched.
                if (params.lorlaniaId.isNotEmpty()) {
                    if (mContext is SetListenersInVidyoActivity) {
                        setListenersInVidyoActivity = mContext as SetListenersInVidyoActivity
                    }
                    isInCallChat = true
                    isInMeetingChat = true
                    mMeetingId = params.lorlaniaId
                    // Anyone not logged in is treated as a guest inside the call.
                    isGuest = !mPrefHelper.isLoggedIn
                    inCallConversationId = params.conversationId
                    // In-call chats get an empty context string, so showAddParticipant later hides
                    // Call and Meet.
                    context = ""
                    isGroup = params.isGroup
                    isSCIOfficial = params.isSCIOfficial
                    vidyoParticipantList = params.vidyoParticipantList
                    isPrivateChatDropdownShown = params.isPrivateChatDropdownShown
                    participantListSize = params.participant
                    isFetchMessageApiCalled = params.isFetchMessageApiCalled
                    if (isGroup) {
                        groupId = params.groupId
                    }
                    if (!inCallConversationId.isNullOrEmpty()) {
                        conversationEntity = ConversationEntity()
                        mUserModel = LocalSyncContacts()
                        conversationEntity?.conversationId = inCallConversationId!!
                        conversationEntity?.context = context
                        conversationEntity?.name = conversationName
                        conversationEntity?.createdBy = params.createBy
                        conversationEntity?.modifiedOn = params.modifiedOn
                        conversationEntity?.createdOn = params.createdOn
                        conversationEntity?.owners = params.ownerList
                    }
                } else {
                    isInCallChat = false
                    // A contact chat without a name falls back to the contact's full name. This
                    // needs mContext, which onAttach sets before onCreateView runs.
                    if (userModel != null && conversationName.isEmpty()) {
                        conversationName =
                            HelperUtility.getFullNameOfLocalSyncContact(
                                userModel.name,
                                userModel.lname,
                                mContext!!
                            )
                    }
                    // Outside a call the host context must implement OnCloseChatActivity, or this
                    // cast throws ClassCastException.
                    closeChatActivity = mContext as OnCloseChatActivity
                    conversationEntity = params.conversation
                    context = params.context
                    historyId = params.historyid
                    if (historyId == null || historyId!!.isEmpty()) {
                        getGroupActiveStatusDetails()
                    }

                    // The context prefix picks the mode: Group Chat gives GROUP_CHAT, u- gives
                    // NORMAL_CHAT and anything else MEETING_CHAT. A null context leaves chatMode
                    // unchanged.
                    if (context != null) {
                        if (context!!.startsWith("Group Chat")) {
                            chatMode = ChatMode.GROUP_CHAT
                            mGroupModel = params.groupModel
                            // The is-check also passes for null. Group members are copied into
                            // groupUsersData only when they are an ArrayList or null; any other
                            // list type leaves groupUsersData as it was.
                            if (mGroupModel?.members is ArrayList<*>?) groupUsersData =
                                mGroupModel?.members as ArrayList<LocalSyncContacts>?
                        } else if (context!!.startsWith("u-")) {
                            chatMode = ChatMode.NORMAL_CHAT
                            mUserModel = params.userModel
                            members?.let {
                                for (user in it){
                                    // For example, members [u-1, gu-7] mark the other user as a
                                    // guest.
                                    if (user.startsWith("gu")){
                                        isOtherUserGuest = true
                                    }
                                }
                            }
                        } else {
                            chatMode = ChatMode.MEETING_CHAT
                            mGroupModel = params.groupModel
                            if (mGroupModel?.members is ArrayList<*>?) groupUsersData =
                                mGroupModel?.members as ArrayList<LocalSyncContacts>?
                        }
                    }
                }
        }
    }

    /**
     * Runs from initializeViews. When private chat is allowed and either more than two names are
     * known or the dropdown was shown before, it does three things. It tells the host activity,
     * reveals the participant row when there are over two participants, and stores a list holding
     * only All without opening a dialog. The full list comes later from getChatParticipantList.
     */
    private fun setUpParticipantSpinner() {
        if (isInCallChat && checkPrivateChatEnabled()) {
            if ((usernameList?.size?:0) > 2 || isPrivateChatDropdownShown) {

                setPrivateChatDropdownShownFlagInVidyo()

                if (!checkPrivateChatEnabled()) {
                    binding.chatEditor.constraintInCallChatLayout.gone()
                }else if(binding.chatEditor.constraintInCallChatLayout.visibility != View.VISIBLE && (participantListSize?:0) > 2){
                    binding.chatEditor.constraintInCallChatLayout.visible()
                }

                val allAttendees = Conversation()
                allAttendees.name = getString(R.string.all)
                val result = java.util.ArrayList<Conversation>()
                result.add(0, allAttendees)


                setPrivateChatMembers(result, false)
            }
        }
    }

    /**
     * Replaces totalNumberOfUsersList with the given list. When isSetOnAdapter is true, it also
     * opens a new InCallChatParticipantsDialog on the child fragment manager for each call.
     */
    private fun setPrivateChatMembers(members: java.util.ArrayList<Conversation>, isSetOnAdapter : Boolean) {
        totalNumberOfUsersList.clear()
        totalNumberOfUsersList.addAll(members)

        if(!showOldImplementation && isSetOnAdapter){
            InCallChatParticipantsDialog(members, object : InCallChatParticipantsDialog.InCallChatParticipantsSelectionListener{
                override fun onParticipantSelected(
                    currentSelectedParticipant: Conversation,
                    index: Int
                ) {
                    // Switching to a private chat while files are staged first asks whether to
                    // discard them. On a yes, showAttachmentCancelPopUp cancels the upload and
                    // opens the chat with the same index and participant.
                    if (!uploadedFileMap.isNullOrEmpty()) {
                        showAttachmentCancelPopUp(getString(R.string.remove_uploaded_in_call), index, currentSelectedParticipant)
                    } else {
                        selectedInCallParticipant = currentSelectedParticipant
                        // The id, not the index, decides which participant opens, because
                        // openPrivateChatAfterSearch looks it up again. The All row has id 0,
                        // matches nobody and opens nothing.
                        openPrivateChatAfterSearch(index, currentSelectedParticipant.id)
                    }
                }
            }).show(childFragmentManager, "InCallChatParticipantsDialog")

        }
    }

    /**
     * Notifies the host activity only while the local flag is false. The flag itself comes from
     * the params and is not changed here.
     */
    private fun setPrivateChatDropdownShownFlagInVidyo() {
        if (!isPrivateChatDropdownShown) {
            setListenersInVidyoActivity?.setPrivateChatDropdownShown()
        }
    }

    /**
     * Private chat is offered only inside a call, and then only with more than two participants or
     * for a guest. For example, 3 participants give true, 2 give false unless the user is a guest,
     * and a null count counts as 0. Any exception is logged and yields false.
     */
    private fun checkPrivateChatEnabled(): Boolean {
        try {
            val privateChatAccessForWeb = true

            if (isInCallChat && ((participantListSize?:0 > 2) || isGuest) && privateChatAccessForWeb) return true
        } catch (e: java.lang.Exception) {
            Logger.error("privateChatVisibility", "TenantConfigInitException:$e")
        }
        return false

    }

    /**
     * Enables Call and Meet at full opacity only when no call is active and the other user is not
     * a guest. Otherwise both are disabled and dimmed to 0.35. The meeting-in-progress banner
     * appears for an active call but never when the other user is a guest, so a guest chat shows
     * dimmed buttons and no banner.
     */
    private fun enableJoinNowBtn(isCallActive: Boolean) {
        val binding = binding
        if (!isCallActive && !isOtherUserGuest) {
            binding.toolbar.buttonMeet.isEnabled = true
            binding.toolbar.buttonCall.isEnabled = true
            binding.toolbar.buttonMeet.alpha = 1.0f
            binding.toolbar.buttonCall.alpha = 1.0f
            binding.constraintMeetingInProgress.gone()
        } else {
            binding.toolbar.buttonMeet.isEnabled = false
            binding.toolbar.buttonCall.isEnabled = false
            binding.toolbar.buttonMeet.alpha = 0.35f
            binding.toolbar.buttonCall.alpha = 0.35f
            if (!isOtherUserGuest) {
                binding.constraintMeetingInProgress.visible()
            }
        }
    }

    private fun isDifferentUser(message: ChatMessage): Boolean {
        if (inCallConversationId.isNullOrEmpty()) {
            return false
        }
        val isSameConversation = inCallConversationId == message.conversationId
        val isOtherSender = if (isGuest) {
            message.senderId != mPrefHelper.guestUserId
        } else {
            message.senderId != mPrefHelper.ownerId
        }
        if (isOtherSender) {
            val systemMessage: CharSequence? = message.chatSystemComponent?.systemComponentMessage
            if (systemMessage.isNullOrEmpty() && !isSameConversation
                && message.lorlaniaId == mPrefHelper.currentMeetingId
            ) {
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initializeViews() {
        super.initializeViews()
        chatMessagesAdapter =
            ChatMessagesAdapter(
                requireActivity(),
                mUserModel, this, isGuestAllowedFile(), isInCallChat, usernameList
            )
        binding.recyclerChat.adapter = chatMessagesAdapter
        chatMessagesAdapter.setChatMode(chatMode)

        if (isGuestAllowedFile()) {
            binding.chatEditor.buttonAttachment.gone()
            binding.chatEditor.buttonAttachmentOpen.gone()
        }

        // Only group chats pass member data to the adapter. When groupUsersData is null, the
        // adapter gets none.
        if (chatMode == ChatMode.GROUP_CHAT) {
            groupUsersData?.let {
                chatMessagesAdapter.setGroupUserData(it)
            }
        }

        // on item click listeners
        binding.buttonStartChat.onClickDebounce({
            isStartChat = true
            val text = getString(R.string.hi)
            sendMessageToServer(null, text)
            if (!uploadFileClicked) {
                cancelUpload()
            }
            noChatGroup?.visibility = View.GONE
        })

        // Both attachment buttons act only while uploadFileClicked is true, which getPreviewResult
        // sets again after a send. With an expired token, the chooser request is parked in
        // actionType and a refresh starts instead of the chooser.
        binding.chatEditor.buttonAttachment.onClickDebounce({
            uriShareFile = null
            if (uploadFileClicked) {
                if (isRefreshTokenExpired) {
                    actionType = ActionType.OnFileChooserClicked.INSTANCE
                    checkAndInitiateRefreshToken()
                } else {
                    showFileChooser()
                }

            }
        })
        // Both send buttons check connectivity first and show a network toast instead of calling
        // sendMessage while offline.
        binding.chatEditor.buttonSend.setOnClickListener {
            if (HelperUtility.internetCheck(activity)) {
                sendMessage()
            } else {
                CustomView.showNetworkErrorToast(requireContext())
            }
        }
        binding.chatEditor.buttonAttachmentOpen.onClickDebounce({
            uriShareFile = null
            if (uploadFileClicked) {
                if (isRefreshTokenExpired) {
                    actionType = ActionType.OnFileChooserClicked.INSTANCE
                    checkAndInitiateRefreshToken()
                } else {
                    showFileChooser()
                }
            }
            binding.chatEditor.editTextMessage.hideKeyboard()
        })
        binding.chatEditor.buttonSendMessage.setOnClickListener {
            if (HelperUtility.internetCheck(activity)) {
                sendMessage()
            } else {
                CustomView.showNetworkErrorToast(requireContext())
            }
        }
        // Join back: with staged files it asks for confirmation before leaving; with no file map
        // at all it closes the chat at once.
        binding.textJoinBackCall.onClickDebounce({
            if (uploadedFileMap != null) {
                if (uploadedFileMap!!.isNotEmpty()) {
                    val dialogTitle =
                        requireContext().resources.getString(R.string.remove_uploaded_in_call)
                    showAttachmentResponsePopUp(dialogTitle, true, null)
                }
            } else {
                closeChatFragment(true)
            }
        })

        setConversationTitle(conversationEntity)
        setUpParticipantSpinner()

        // Back navigation, in order. Staged files first raise the discard prompt. A standalone
        // chat hosted in ChatActivity asks that activity to close the fragment. Anything else is
        // dismissed through closeChatFragment(true).
        binding.toolbar.toolbarChat.setNavigationOnClickListener {
            if (uploadedFileMap != null && uploadedFileMap!!.isNotEmpty()) {
                val dialogTitle = requireContext().getString(R.string.remove_uploaded_in_call)
                showAttachmentResponsePopUp(dialogTitle, true, null)
            } else if(!isInCallChat && activity is ChatActivity){
                (requireActivity() as? ChatActivity)?.closeFragment()
            }else{
                closeChatFragment(true)
            }
        }
    }

    /**
     * readBundle runs first so its fields are in place before createViewModel, the base view and
     * the toolbar setup read them. The later steps configure the view returned by
     * super.onCreateView, and view!! throws if that view is null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        readBundle()
        createViewModel(false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showJoinBackCallOptions()
        initialize()
        showAddParticipant()
        binding.toolbar.textTitle.text = setChatTitleTranslation(conversationName)

        // The upload listener and the attachment preferences are wired only when attachments are
        // enabled. The two blocks use different predicates, so either can apply without the other.
        if (!disableFileAttachment() && ChatUtil.isFileAttachmentEnabled(mPrefHelper)) {
            setUploadListener()
        }

        if (!isGuestAllowedFile() && ChatUtil.isFileAttachmentEnabled(mPrefHelper)) {
            setPreferences()
            checkJioCloudLoginStatus()
        }
        // A null context gives false, and so does the empty context string set for in-call chats.
        notAGroupChat = context?.startsWith("u-", true) ?: false
        // In-call chats present the local user as mUserModel and hide Meet; a group call also
        // hides Call.
        if (isInCallChat) {
            setConversationTitle(conversationEntity)
            mUserModel?.name = mPrefHelper.name ?: conversationName
            mUserModel?.lname = ""
            mUserModel?.userId = mPrefHelper.ownerId
            binding.toolbar.buttonMeet.invisible()
            isMeetButtonVisible = false
            if(isGroup){
                binding.toolbar.buttonCall.invisible()
            }
            setInCallConversationName()
        }
        // These observers use the fragment itself as lifecycle owner. A non-empty list of active
        // group ids enables or disables the join buttons by whether it contains this
        // conversation's context. For example, [g-1] with context g-1 disables them. A null or
        // empty list changes nothing.
        DashboardTabsRefreshStatus.getInstance().activeGroupIdList.observe(
            this
        ) { groupIdsList ->
            if (groupIdsList != null && groupIdsList.size > 0) {
                enableJoinNowBtn(groupIdsList.contains(context))
            }
        }

        // The flag is posted back to false before acting, so each true value leads to one status
        // refresh.
        DashboardTabsRefreshStatus.getInstance().callHistoryChangeMutableLiveData.observe(
            this
        ) { toRefresh ->
            if (toRefresh) {
                DashboardTabsRefreshStatus.getInstance().callHistoryChangeMutableLiveData.postValue(false)
                getGroupActiveStatusDetails()
            }
        }

        // The update is consumed by setting the value to null, which this observer ignores.
        // groupUsersData is refilled in place rather than replaced.
        DashboardTabsRefreshStatus.getInstance().groupListUpdateMutableLiveData.observe(this
        ) { groupUsers ->
            if (groupUsers != null) {
                groupUsersData?.clear()
                groupUsersData?.addAll(groupUsers)
                DashboardTabsRefreshStatus.getInstance().groupListUpdateMutableLiveData.value = null
            }
        }
        resetUnreadCount()
        onJoinBtnListener = this

        // A chat with oneself shows the local user's own name and hides Call, Meet and More.
        if(chatParams?.isMe == true){
            binding.toolbar.textTitle.text = HelperUtility.getNameIfEmpty("", mPrefHelper)
            binding.toolbar.buttonMeet.invisible()
            binding.toolbar.buttonCall.invisible()
            binding.toolbar.buttonMore.invisible()
        }
        // The SDK chat view model is built last, from the repository and the guest token (an empty
        // string when there is none). onDelete uses it, so deletion works only after onCreateView.
        chatManager = ChatSDKManager()
        conferenceChatRepository = chatManager?.value
        preferenceHelper = PreferenceHelper()
        val sdkChatViewModelFactory = SDKChatViewModelFactory(
            preferenceHelper?.guestToken.orEmpty(), requireContext(), mPrefHelper, conferenceChatRepository!!
        )
        sdkChatViewModel = ViewModelProvider(
            this, sdkChatViewModelFactory
        )[SDKChatViewModel::class.java]
        return view!!
    }

    /**
     * Fetches the call's participants for mainConversationId and, on success, builds the picker
     * list and opens the participant dialog. Nothing happens when mainConversationId is null.
     * mMeetingId must be set, and readBundle sets it for in-call chats. Loading shows the loader;
     * a failure hides it and logs the error.
     */
    private fun getChatParticipantList() {
        mainConversationId?.let {
            chatMainViewModel.getParticipantList(it, mMeetingId!!).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> {
                        hideLoader()
                        result.data?.let { model ->
                            if (checkPrivateChatEnabled() && (model.size > 1 || isPrivateChatDropdownShown)) {
                                val result = java.util.ArrayList<Conversation>()

                                setPrivateChatDropdownShownFlagInVidyo()
                                if (!showOldImplementation) {
                                    if (showOldImplementation && binding.chatEditor.constraintInCallChatLayout.visibility != View.VISIBLE) {
                                        binding.chatEditor.constraintInCallChatLayout.visible()
                                    }
                                    // All sits at index 0 with id 0, so participant rows start at
                                    // index 1 in the dialog.
                                    val allAttendees = Conversation()
                                    allAttendees.name = getString(R.string.all)
                                    allAttendees.id = "0"
                                    result.add(0, allAttendees)
                                } else if (showOldImplementation && binding.chatEditor.constraintInCallChatLayout.visibility != View.VISIBLE) {
                                    binding.chatEditor.constraintInCallChatLayout.visible()
                                }

                                // model and privateChatParticipantsModelDetails are the same list,
                                // so the sort below also reorders the stored details. For example,
                                // unread counts 0, 4 and 1 become 4, 1 and 0, putting the busiest
                                // thread first.
                                privateChatParticipantsModelDetails = model
                                if (model.size > 1) model.sortByDescending { it.threadInfo?.unReadCount }
                                privateChatParticipantsModelDetails!!.forEach { privateChatParticipantsModel ->
                                    val user = Conversation()
                                    user.id = privateChatParticipantsModel.userInfo?.userId
                                    user.name = HelperUtility.getFullNameOfLocalSyncContact(
                                        privateChatParticipantsModel.userInfo?.name,
                                        privateChatParticipantsModel.userInfo?.lname, mContext!!
                                    )
                                    // With the welcome client UI flag, the display name is looked
                                    // up in usernameList by user id instead, and is null when the
                                    // id is not there.
                                    if (resources?.getBoolean(R.bool.show_welcome_client_ui) == true) {
                                        user.name = usernameList?.get(privateChatParticipantsModel.userInfo?.userId)
                                    }
                                    privateChatParticipantsModel.threadInfo?.let {
                                        user.unreadCount = it.unReadCount!!
                                    }
                                    result.add(user)
                                }
                                setPrivateChatMembers(result,true)
                            }
                        }

                    }
                    is Result.Failure -> {
                        hideLoader()
                        Logger.error(TAG, result.networkError.errorMessage)
                    }

                    is Result.Loading -> {
                        showLoader()
                    }

                }
            }
        }
    }

    /**
     * Sets Call and Meet visibility. The in-call flag hides both; otherwise Call is shown outside
     * a call and invisible inside one. An empty or r- prefixed context then hides both regardless,
     * so an in-call chat, whose context is empty, ends with both gone.
     */
    private fun showAddParticipant() {
        if (mPrefHelper.inCallFlag) {
            binding.toolbar.buttonCall.gone()
            binding.toolbar.buttonMeet.gone()
            isMeetButtonVisible = false
        } else if (!isInCallChat) {
            binding.toolbar.buttonCall.visible()
        } else {
            binding.toolbar.buttonCall.invisible()
        }
        val contextFromConversation = context
        if (contextFromConversation != null) {
            if (contextFromConversation.isEmpty() || contextFromConversation.startsWith("r-")) {
                binding.toolbar.buttonCall.gone()
                binding.toolbar.buttonMeet.gone()
                isMeetButtonVisible= false
            }
        }
    }

    /**
     * Routes toolbar, markdown, participant-row and join-meeting clicks to onClick. A non-empty
     * uploaded-file map in the params is restored and completed as if just uploaded. Classroom
     * mode replaces the editor and start button with the restricted banner.
     */
    fun initialize() {
        binding.run {
            toolbar.textTitle.setOnClickListener(this@ChatFragment)
            toolbar.buttonCall.setOnClickListener(this@ChatFragment)
            toolbar.buttonMeet.setOnClickListener(this@ChatFragment)
            toolbar.buttonMore.setOnClickListener(this@ChatFragment)
            chatEditor.buttonMarkdown.setOnClickListener(this@ChatFragment)
            chatEditor.buttonBold.setOnClickListener(this@ChatFragment)
            chatEditor.buttonStrikeThrough.setOnClickListener(this@ChatFragment)
            chatEditor.buttonItalic.setOnClickListener(this@ChatFragment)
            chatEditor.constraintInCallChatLayout.setOnClickListener(this@ChatFragment)
            buttonJoinOngoingMeeting.setOnClickListener(this@ChatFragment)
        }
        if (chatParams != null) {
            if (chatParams?.uploadedFile != null && chatParams?.uploadedFile!!.isNotEmpty()) {
                uploadedFileMap = chatParams?.uploadedFile
                uploadCompleteMethod(uploadedFileMap)
            }

            if (isClassroomMode) {
                binding.chatEditor.groupEditor.gone()
                binding.buttonStartChat.gone()
                binding.chatEditor.restrictedLayout.constraintParentRestricted.visible()
            }
        }
    }

    private fun getGroupActiveStatusDetails() {}

    private fun getActiveCallRoomDetails(groupId: String) {}

    private fun getRoomDetails(conferenceHistoryModel: ConferenceHistoryModel) {}

    private fun joinCallFromChat() {}

    /** The join buttons' ways in: both go through the chat's own join path above. */
    private fun navToJoinMeeting(isVideoOn: Boolean = true) = joinCallFromChat()

    private fun joinViaQRCode(isGuest: Boolean, joinMeetingLess: JoinMeetingLess?) = joinCallFromChat()

    /** Whether a guest may attach files here, as the tenant's privacy settings allow. */
    private var isFileAttachmentEnabled = false

    /**
     * Only hides the reconnecting label when online; showing it while offline is left to the
     * observer in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        if (HelperUtility.internetCheck(requireContext())) {
            binding.layoutReconnection.labelReconnecting.gone()
        }
    }

    /**
     * Sends only when the preview was confirmed with isSentByA. The staged files go out as
     * attachments with the message, and the upload state is reset so the attachment buttons work
     * again.
     */
    override fun getPreviewResult(metaMessageHashMap: HashMap<String, String>?, isSentByA: Boolean, message: String) {
        if (isSentByA) {
            sendMessageToServer(getAttachmentsJsonArray(metaMessageHashMap), message)
            uploadedFileMap = null
            isFileUploaded = false
            uploadFileClicked = true
        }
    }

    /**
     * Shared click handler for the views registered in initialize; unmatched ids are ignored.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            // Meet and Call share startConference and differ only in isVideoCall; both need
            // connectivity.
            R.id.buttonMeet -> {
                if (requireContext().isInternetAvailable()) {
                    isVideoCall = true
                    startConference()
                } else {
                    CustomView.showNetworkErrorToast(requireContext())
                }
            }

            R.id.buttonCall -> {
                if (requireContext().isInternetAvailable()) {
                    isVideoCall = false
                    startConference()
                } else {
                    CustomView.showNetworkErrorToast(requireContext())
                }
            }

            R.id.buttonMarkdown -> {
                markdownMenu?.visibility =
                    if (markdownMenu?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            R.id.buttonBold -> {
                markdownText(MARKDOWN.BOLD.name)
            }

            R.id.buttonItalic -> {
                markdownText(MARKDOWN.ITALIC.name)
            }

            R.id.buttonStrikeThrough -> {
                markdownText(MARKDOWN.STRIKE_THROUGH.name)
            }

            R.id.buttonUnderline -> {
                markdownText(MARKDOWN.UNDERLINE.name)
            }

            R.id.numeric_bullet -> {
                appendBulletToText(false)
            }

            R.id.iconic_bullet -> {
                appendBulletToText(true)
            }

            R.id.buttonJoinOngoingMeeting -> {
                onJoinBtnClick()
            }

            // The participant spinner and the in-call participant row both refetch participants
            // and reopen the picker dialog.
            R.id.participantSpinner -> {
                binding.chatEditor.editTextMessage.hideKeyboard()
                getChatParticipantList()
            }

            // In a call, More opens the files sheet directly. It removes the download listener
            // first, and a discard from that sheet is routed to discardFileAndClose. Outside a
            // call, More opens the options dialog.
            R.id.buttonMore -> {
                if (isInCallChat) {
                    removeDownloadListener()
                    val filesFragment =
                        ChatFilesFragment.newInstance(
                            getConversationId() ?: "",
                            isGuestAllowedFile(),
                            isInCallChat,
                            isFileUploadInProgress()
                        )
                    filesFragment.setDiscardUploadListener(object : DiscardUploadListener {
                        override fun onDiscard() {
                            discardFileAndClose()
                        }
                    })
                    filesFragment.show(childFragmentManager,"ChatFilesFragment")
                }else{
                    if (chatMode == ChatMode.NORMAL_CHAT) {
                        favouriteType = "CONTACT"
                        favouriteId = mUserModel?.userId ?: ""
                    } else {
                        favouriteType = "GROUP"
                        favouriteId = mGroupModel?.id ?: ""
                    }

                    chatMoreOptionsDialog = ChatMoreOptionsDialog(
                        chatMode,
                        isFavourite,
                        object : ChatMoreOptionsDialog.ChatMoreOptionSelectionListener {

                            override fun onMoreOptionSelected(option: ChatOptions) {
                                when (option) {
                                    // The info dialogs get empty arguments and receive their data
                                    // through setters called after show. A one-to-one chat gets
                                    // the contact dialog; group and meeting chats get the group
                                    // dialog.
                                    ChatOptions.VIEW_INFO -> {
                                        when (chatMode) {
                                            ChatMode.NORMAL_CHAT -> {
                                                val contactInfoDialog = ChatContactInfoDialogFragment()
                                                contactInfoDialog.arguments = bundleOf()
                                                contactInfoDialog.show(
                                                    requireActivity().supportFragmentManager,ChatContactInfoDialogFragment::class.java.simpleName
                                                )
                                                contactInfoDialog.setUserData(mUserModel)
                                                contactInfoDialog.setFilesVisibility(
                                                    manageFilesMenuVisibility(),
                                                    isInCallChat,
                                                    isGuestAllowedFile()
                                                )
                                                contactInfoDialog.setConversationId(getConversationId())
                                                contactInfoDialog.setFromChatActivity(true)
                                            }

                                            ChatMode.GROUP_CHAT, ChatMode.MEETING_CHAT -> {
                                                val groupInfoDialog = GroupContactInfoDialogFragment()
                                                groupInfoDialog.arguments = bundleOf()
                                                groupInfoDialog.show(
                                                    requireActivity().supportFragmentManager,
                                                    GroupContactInfoDialogFragment::class.java.simpleName
                                                )
                                                groupInfoDialog.setGroupModel(mGroupModel)
                                                groupInfoDialog.setGroupMembers(
                                                    groupUsersData ?: arrayListOf()
                                                )
                                                groupInfoDialog.setIsMeetEnabled(isMeetButtonVisible)
                                                groupInfoDialog.setFromChatActivity(true)
                                                groupInfoDialog.setGroupActionListener(ChatFragmentGroupActionListener(this@ChatFragment))
                                            }

                                            else -> {}
                                        }
                                    }

                                    ChatOptions.MEDIA_FILES -> {
                                        removeDownloadListener()
                                        val filesFragment =
                                            ChatFilesFragment.newInstance(
                                                getConversationId() ?: "",
                                                isGuest,
                                                isInCallChat,
                                                isFileUploadInProgress()
                                            )
                                        filesFragment.setDiscardUploadListener(object : DiscardUploadListener {
                                                override fun onDiscard() {
                                                    discardFileAndClose()
                                                }
                                            })
                                        filesFragment.show(childFragmentManager,"ChatFiles")
                                    }

                                    // Toggles favourite state. An existing favourite is removed,
                                    // but only when online; otherwise the chat is added. The API
                                    // type is contact for one-to-one chats and group for the
                                    // others.
                                    ChatOptions.STAR_CONTACT -> {
                                        val id: String?
                                        if (isFavourite) {
                                            id = if (chatMode == ChatMode.NORMAL_CHAT) {
                                                mUserModel?.userId
                                            } else if (chatMode == ChatMode.GROUP_CHAT) {
                                                mGroupModel?.id
                                            } else {
                                                ""
                                            }
                                            if (!requireContext().isInternetAvailable()) {
                                                CustomView.showNetworkErrorToast(requireContext())
                                            } else {
                                                removeFromFavourite(id ?: "", if (chatMode == ChatMode.NORMAL_CHAT) "contact" else "group")
                                            }
                                        } else {
                                            if (chatMode == ChatMode.NORMAL_CHAT) {
                                                addToFavourite(
                                                    mUserModel?.userId ?: "",
                                                    "contact"
                                                )
                                            } else {
                                                addToFavourite(mGroupModel?.id ?: "", "group")
                                            }
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }, mPrefHelper,isOtherUserGuest
                    )

                    chatMoreOptionsDialog!!.show(
                        requireActivity().supportFragmentManager,
                        "ChatMoreOptionsDialog"
                    )
                }

            }

            R.id.constraintInCallChatLayout -> {
                getChatParticipantList()
            }

        }
    }

    /**
     * Runs only outside a call and only with unread messages. It hands the conversation id to the
     * shared unread-count live data and zeroes the counter; without a conversation id the counter
     * is kept.
     */
    private fun resetUnreadCount() {
        if (unreadMessageCount > 0 && !isInCallChat) {
            val detailFragmentID = getConversationId()
            if (detailFragmentID != null) {
                DashboardTabsRefreshStatus.getInstance().unReadChatCountMutableLiveData.value =
                    detailFragmentID
                unreadMessageCount = 0
            }
        }
    }

    /**
     * Handles taps on a message's attachment: action 0 opens or previews it, R.id.download_file
     * downloads it, and R.id.file_information shows its details. An expired token starts a refresh
     * and drops the tap, so the user has to tap again.
     */
    override fun onConversationImageViewClicked(message: ChatMessage, action: Int) {
        if (isRefreshTokenExpired) {
            checkAndInitiateRefreshToken()
            return
        }
        // Only the first attachment is used. A message without attachments gives null, and
        // fileName falls back to an empty string.
        val attachment = if(message.messageComponent != null && message.messageComponent!!.messageAttachments.size>0){
            message.messageComponent!!.messageAttachments[0]
        } else {
            null
        }
        val fileName = attachment?.fileName.orEmpty()
        if (isGuestAllowedFile()) {
            activity?.runOnUiThread {
            }
        }
        if (action == 0) {
            if (!ChatUtil.isDownloadNotAllowedForTenant(requireContext())) {
                // True when the local user sent the message, whether logged in or as a guest.
                val isFileInfoVisible =
                    mPrefHelper.ownerId == message.senderId || mPrefHelper.guestUserId == message.senderId
                val dataBundle = Bundle()
                dataBundle.putString("streamUrl", attachment?.streamingURL)
                dataBundle.putString("downloadURL", attachment?.downloadURL)
                dataBundle.putString("imageUrl", attachment?.imageTrancodedURL)
                dataBundle.putString("fileName", attachment?.fileName)
                dataBundle.putString("conversationId", getConversationId())
                dataBundle.putString("fileID", attachment?.fileID)
                dataBundle.putString("messageID", message.messageId)
                dataBundle.putBoolean("isInCallChat", isInCallChat)
                // Deletion is offered only for the local user's own messages, and never when
                // isGuestAllowedFile() is set.
                dataBundle.putBoolean("canDelete", isFileInfoVisible && !isGuestAllowedFile())
                dataBundle.putParcelable("chatMessage", message)
                closeKeyboard()

                // Unsupported file types get an alert. For supported ones, a streamable audio or
                // video file is left alone here. An application type with a document or download
                // URL opens the PDF viewer, and an image with a transcoded URL opens the preview
                // sheet.
                if (ChatUtil.isFileTypePreviewSupported(attachment?.fileName ?: "")) {
                    val mimeType =
                        getMimeType(attachment?.fileName!!)
                    if (attachment?.streamingURL!!.isNotEmpty() && (mimeType.contains("video") || mimeType.contains("audio"))
                    ) {
                        // audio and video attachments are not opened from here
                    } else if ((attachment!!.documentURL.isNotEmpty()
                            || attachment.downloadURL.isNotEmpty()) &&
                        mimeType.contains("application")
                    ) {
                        // Without storage permission, the message is parked in mDownloadMessage
                        // before permission is requested with code 202.
                        if (checkPermission()) {
                            // A file already saved under the app's Download/CustomDownloads folder
                            // opens from its local path. Otherwise the viewer gets a null path
                            // plus the remote URLs, and only when a conversation id exists.
                            val file = File(
                                requireContext().getExternalFilesDir("Download/CustomDownloads/"),
                                fileName
                            )
                            var filePath: String?
                            if (file.exists()) {
                                filePath = file.path
                                launchPDFViewer(
                                    filePath,
                                    fileName,
                                    attachment.downloadURL,
                                    getConversationId().orEmpty(),
                                    attachment.documentURL,
                                    attachment.fileID,
                                    message.messageId.orEmpty(),
                                    isFileInfoVisible && !isGuestAllowedFile(),
                                    message
                                )
                            } else {
                                filePath = null
                                getConversationId()?.let {
                                    launchPDFViewer(
                                        filePath,
                                        attachment.fileName ?: "",
                                        attachment.downloadURL,
                                        it,
                                        attachment.documentURL,
                                        attachment.fileID,
                                        message.messageId.orEmpty(),
                                        isFileInfoVisible && !isGuestAllowedFile(),
                                        message
                                    )
                                }
                            }
                        } else {
                            mDownloadMessage = message
                            requestPermission(202)
                        }
                    } else if (attachment.imageTrancodedURL.isNotEmpty() &&
                        mimeType.contains("image")
                    ) {
                        // Opening the preview marks a dialog as shown and removes the download
                        // listener; onDismissChild restores both when a child closes.
                        val bottomSheet = ChatImagePreviewFragment()
                        bottomSheet.arguments = bundleOf()
                        bottomSheet.show(
                            childFragmentManager,
                            ChatImagePreviewFragment::class.java.simpleName
                        )
                        bottomSheet.arguments = dataBundle
                        bottomSheet.setStyle(
                            DialogFragment.STYLE_NORMAL,
                            R.style.ChatDialogFragmentStyle
                        )

                        chatImagePreviewFragment = bottomSheet
                        isDialogShown = true
                        removeDownloadListener()
                    }
                } else {
                    CustomView.showAlertMessageWithOK(
                        requireContext(), getString(R.string.file_type_not_supported_to_open), null
                    )
                }
            } else {
                CustomView.ShowShortToast(
                    requireContext(), getString(R.string.file_disabled_message)
                )
            }
        } else if (action == R.id.download_file) {
            // Download checks connectivity, then tenant permission, then storage permission, and
            // each failure shows its own message.
            if (requireContext().isInternetAvailable()) {
                if (!ChatUtil.isDownloadNotAllowedForTenant(requireContext())) {
                    if (checkPermission()) {
                        startDownloadTask(attachment)
                    } else {
                        mDownloadMessage = message
                        requestDownloadPermission()
                    }
                } else {
                    CustomView.ShowShortToast(
                        requireContext(), getString(R.string.file_disabled_message)
                    )
                }
            } else {
                CustomView.showNetworkErrorToast(requireContext())
            }
        } else if (action == R.id.file_information) {
            showAttachmentResponsePopUp("", false, message)
        }
    }

    override fun onJoinClickedListener() {
        joinCallFromChat()
    }

    /**
     * mContext is set here and cleared in onDetach. readBundle, name building and the token
     * refresh all need it set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Offers download, info and delete for an attachment, and tells the dialog whether the local
     * user sent it. Download and info reuse onConversationImageViewClicked with the matching
     * action id, so they get the same token, tenant and permission checks.
     */
    override fun onAttachmentOptionClicked(message: ChatMessage) {
        chatAttachmentMoreOptionsDialog = ChatAttachmentMoreOptionsDialog(
            true,
            mPrefHelper.ownerId == message.senderId || mPrefHelper.guestUserId == message.senderId,
            object : ChatAttachmentMoreOptionsDialog.ChatAttachmentMoreOptionSelectionListener {

                override fun onOptionSelected(option: ChatOptions) {
                    when (option) {
                        ChatOptions.DOWNLOAD_FILE -> {
                            onConversationImageViewClicked(
                                message,
                                R.id.download_file
                            )
                        }
                        ChatOptions.VIEW_INFO -> {
                            onConversationImageViewClicked(
                                message,
                                R.id.file_information
                            )
                        }
                        ChatOptions.DELETE_FILE -> {
                            onDelete(message.conversationId, arrayListOf(message))
                        }
                        else -> {}
                    }

                }
            }
        )
        chatAttachmentMoreOptionsDialog!!.show(
            requireActivity().supportFragmentManager,
            "ChatAttachmentMoreOptionsDialog"
        )
    }

    /**
     * Registers the download broadcast receiver that onDestroyView unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_App_NewUi)
        ChatUtil.registerDownloadBroadCast(requireActivity())
    }

    /**
     * Shows the delete confirmation for the given messages using sdkChatViewModel from
     * onCreateView. The dialog is kept so onDismiss can close it.
     */
    override fun onDelete(threadID: String, messageIDs: MutableList<ChatMessage>) {
        fileDeleteDialog = ChatDialogNavigator.dialogDeleteFile(
            requireContext(),
            threadID,
            messageIDs,
            sdkChatViewModel,
            isAdded,
            activity,
            viewLifecycleOwner
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ChatUtil.unRegisterDownloadBroadCast(requireActivity())
    }

    /**
     * Runs a pending token refresh while mContext is still set, because
     * checkAndInitiateRefreshToken does nothing once it is null.
     */
    override fun onDetach() {
        super.onDetach()
        checkAndInitiateRefreshToken()
        hideProgressBar()
        if (!isInCallChat && TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
        }
        super.onDestroy()
        mContext = null
    }

    /**
     * Closing this dialog also closes the options, attachment and delete dialogs it opened,
     * tolerating state loss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        chatMoreOptionsDialog?.dismissAllowingStateLoss()
        chatAttachmentMoreOptionsDialog?.dismissAllowingStateLoss()
        fileDeleteDialog?.dismiss()
    }

    /**
     * Called when a child dialog closes. It turns incoming-message handling back on and restores
     * the download listener removed when the child opened. In a call with attachments enabled, it
     * registers the upload listener again.
     */
    override fun onDismissChild() {
        isDialogShown = false
        handleChatReceiveNotification = true
        setDownloadListener()
        if(isInCallChat){
            if (ChatUtil.isFileAttachmentEnabled(mPrefHelper)) {
                setUploadListener()
                setListenersInVidyoActivity?.setUploadFileListener()
            }
        }
    }

    /**
     * Row 0 is the placeholder and is ignored; other rows map to position - 1 in the participant
     * list, so row 3 opens participant 2. After 300 ms the spinner returns to row 0 so the same
     * participant can be chosen again.
     */
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, rowId: Long) {
        if (position == 0) {
            return
        }
        openPrivateChatAfterSearch(
            position - 1, ""
        )
        Handler(Looper.getMainLooper()).postDelayed({
            parent?.setSelection(0)
        }, 300L)
    }

    /**
     * Opens a PrivateChatFragment for one participant. A non-empty id replaces position with the
     * index found by that id. The params carry the meeting, the call's conversation and the
     * participant's thread conversation. Context is the thread's context, or the participant's
     * user id when no thread exists yet.
     */
    private fun openPrivateChatAfterSearch(position: Int, id:String) {
        var position = position
        val result = java.util.ArrayList<String?>()
        if (id.isNotEmpty()) {
            val selectedPrivateChat = privateChatParticipantsModelDetails!!.find { it.userInfo!!.userId == id }
            position = privateChatParticipantsModelDetails!!.indexOf(selectedPrivateChat)
        }

        privateChatFragment = PrivateChatFragment()
        if (!mPrefHelper.isLoggedIn) {
            result.add(mPrefHelper.guestUserId)
        } else {
            result.add(mPrefHelper.ownerId)
        }

        // -1 means no participant matched, so no dialog is shown.
        if (position == -1) return
        result.add(privateChatParticipantsModelDetails!![position].userId!!)

        var currentUserName: String? = null
        if (resources?.getBoolean(R.bool.show_welcome_client_ui) == true) {
            currentUserName = usernameList?.get(privateChatParticipantsModelDetails!!.find {
                it.userInfo!!.userId == id
            }?.userId)
        } else {
            currentUserName = HelperUtility.getFullNameOfLocalSyncContact(
                privateChatParticipantsModelDetails!![position].userInfo?.name,
                privateChatParticipantsModelDetails!![position].userInfo?.lname,
                mContext!!
            )
        }

        val chatParam = ChatParams.Params(
            name = conversationName,
            lorlaniaId = mMeetingId ?: "",
            conversationId = inCallConversationId ?: "",
            mainConversationId = privateChatParticipantsModelDetails!![position].threadInfo?.conversationId ?: "",
            context = (if(privateChatParticipantsModelDetails!![position].threadInfo!=null) privateChatParticipantsModelDetails!![position].threadInfo!!.context else privateChatParticipantsModelDetails!![position].userId) ?: "",
            isSCIOfficial = isSCIOfficial,
            isGuest = isGuest,
            isClassroomMode = isClassroomMode,
            vidyoParticipantList = vidyoParticipantList ?: listOf(),
            usernameList = usernameList ?: HashMap()
        )
        privateChatFragment?.arguments = bundleOf("chatParams" to chatParam)

        privateChatFragment?.show(childFragmentManager, "inCallPrivateChatModule")
        // Cleared while the private chat is open; onDismissChild sets it again.
        handleChatReceiveNotification = false
        // Only the id-based path, used by the participant dialog, dismisses the old popup; the
        // spinner path resets itself instead.
        if (id.isNotEmpty()){
            dismissDropdown()
        }
    }

    /**
     * Dismisses the popup if it is still showing and drops the reference either way, so it is
     * never dismissed twice.
     */
    private fun dismissDropdown(){
        filterPopup?.let { popupWindow ->
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            filterPopup = null
        }
    }


    /**
     * When nothing is selected, the spinner falls back to the placeholder row.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        parent?.setSelection(0)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun dialogVisibilityStatus() {
        isVideoPreviewDialogVisible = false
    }

    /**
     * Builds the views, then keeps the reconnecting label in step with connectivity. The direct
     * check below sets the label at once in case the live data has no value yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        connectivityManager.isNetworkAvailable.observe(viewLifecycleOwner) { isNetworkAvailable ->
            if (isNetworkAvailable) {
                binding.layoutReconnection.labelReconnecting.visibility = View.GONE
            } else {
                binding.layoutReconnection.labelReconnecting.visibility = View.VISIBLE
            }
        }
        val networkAvailable: Boolean = requireContext().isInternetAvailable()
        if (networkAvailable) {
            binding.layoutReconnection.labelReconnecting.gone()
        } else {
            binding.layoutReconnection.labelReconnecting.visible()
        }
        // Handles content shared into the app. Plain text is placed in the editor and focused, and
        // an image or video is staged as uriShareFile behind a permission check. Other types and
        // empty content are ignored.
        chatParams?.sharedContent?.let{ data ->
            if (data.isNotEmpty()){
                chatParams?.sharedMimeType?.let { mimeType ->
                    if (mimeType == "text/plain") {
                        binding.chatEditor.editTextMessage.setText(chatParams?.sharedContent)
                        binding.chatEditor.editTextMessage.requestFocus()
                    }else if (mimeType.contains("image") || mimeType.contains("video")) {
                        uriShareFile = chatParams?.sharedContent
                        checkPermissionBeforeShareFile()
                    }
                }
            }
        }

    }

    /**
     * Request 0 is the file chooser: classroom mode ignores its result, otherwise the picked uri
     * is uploaded when online. Request 300 deletes downloadedFileName, only logging errors. A
     * removed extra on the 300 result also closes the chat activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (isClassroomMode) {
                return
            }
            // Get the File path from the Intent
            val uri = data!!.data
            Log.d(TAG, "File Uri: $uri")
            val filePath = uri?.path
            if (uri != null) {
                Log.d(TAG, "File Path: $filePath")
                if (requireContext().isInternetAvailable()) {
                    uploadFileToCloud(uri)
                } else {
                    CustomView.showNetworkErrorToast(requireContext())
                }
            }
        }
        if (requestCode == 300) {
            try {
                File(downloadedFileName).delete()
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "ex = $e")
            }
        }
        if (requestCode == 300
            && data != null && data.hasExtra("removed")
        ) {
            closeChatActivity?.closeChatActivity(false)
        }
    }

    /**
     * Opening the call screen closes this chat as an in-call chat, so staged uploads are cleared
     * too.
     */
    override fun openCallActivity() {
        closeChatFragment(true)
    }

    /**
     * Where attachments are enabled, cancels any upload and unhooks the host activity's upload
     * listener.
     */
    override fun removeListeners() {
        if (!disableFileAttachment() && ChatUtil.isFileAttachmentEnabled(mPrefHelper)) {
            cancelUpload()
            setListenersInVidyoActivity?.removeUploadListener()
        }
    }

    override fun setRefreshTokenExpired(refreshTokenExpired: Boolean) {
        isRefreshTokenExpired = refreshTokenExpired
    }

    /**
     * Does nothing unless the token is marked expired and a context is attached. The flag is
     * cleared before the refresh starts, so later taps do not start another one.
     */
    private fun checkAndInitiateRefreshToken() {
        if (isRefreshTokenExpired) {
            val ctx: Context? = mContext
            if (ctx != null) {
                isRefreshTokenExpired = false
                chatViewModel.refreshToken(ctx.getApplicationContext())
            }
        }
    }

    fun clearDBDataOfChat(isDashboardLogout: Boolean){
        clearDb(isDashboardLogout)
    }

    /**
     * Clears the in-call new-message flag, removes staged uploads and dismisses, tolerating state
     * loss. The parameter shadows the field of the same name: the helper below checks the field,
     * so the host activity is told only in a real in-call chat. uploadedFileMap is cleared
     * whenever the argument is true.
     */
    override fun closeChatFragment(isInCallChat: Boolean) {
        DashboardTabsRefreshStatus.getInstance().inCallChatNewMessage.postValue(false)
        if (isInCallChat) {
            removeUploadedFileFromVidyo()
        }

        dismissAllowingStateLoss()
    }

    private fun removeUploadedFileFromVidyo() {
        if (isInCallChat) {
            setListenersInVidyoActivity?.removeUploadedFile()
        }
        uploadedFileMap = null
    }

    /**
     * For group chats, the title is the conversation name, or the default group header when the
     * name is empty. For one-to-one chats it walks usernameList and writes each name that is not
     * the local user's (owner id, or guest id for guests). The last such entry wins: {me: A,
     * other: B} gives B.
     */
    private fun setInCallConversationName() {
        if (!notAGroupChat) {
            if (conversationName.isEmpty()) {
                binding.toolbar.textTitle.text =
                    mContext!!.getString(R.string.group_chat_header_title)
            } else {
                binding.toolbar.textTitle.text = setChatTitleTranslation(conversationName)
            }
        } else {
            usernameList?.let {
                if(it.isNotEmpty()){
                    for ((userId, name) in usernameList!!) {
                        if (!isGuest && userId != mPrefHelper.ownerId) {
                            binding.toolbar.textTitle.text = name
                        } else if (isGuest && userId != mPrefHelper.guestUserId) {
                            binding.toolbar.textTitle.text = name
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the url's extension through MimeTypeMap, so report.pdf gives application/pdf. An
     * unknown or missing extension gives the string null, since toString is called on a null
     * value.
     */
    fun getMimeType(url: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        var mimeType: String? = null
        extension?.let {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
        return mimeType.toString()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Closes every popup and preview this fragment may have open: attachment options, the
     * adapter's menu, media previews and the PDF viewer.
     */
    fun popupDismiss() {
        chatAttachmentMoreOptionsDialog?.dismiss()
        chatMessagesAdapter.dismissPopupMenu()

        chatVideoAudioFragment?.let {
            it.dissmissAllDialog()
        }

        chatImagePreviewFragment?.let {
            it.dissmissAllDialog()
        }
        pdfViewer?.dismissAllDialog()
    }

    /**
     * Forwards guest details to the chat view model. A null conversation id or an uninitialised
     * view model is logged and the call is dropped.
     */
    fun updateConversation(guestDetailsModel: GuestDetailsModel) {
        if (guestDetailsModel.conversationId == null) {
            Logger.error(TAG, "conversationId is null ")
            return
        }
        if(isViewModelInitialised()){
            chatMainViewModel.updateConversation(guestDetailsModel)
        }else{
            Logger.error(TAG, "chatViewModel is not initialised")
        }
    }

    fun applyClassroomMode(isClassroomMode: Boolean){
    }

    /**
     * Confirmation before switching private chats while files are staged. Only an explicit yes
     * cancels the upload and opens the chat; a null or negative answer keeps both.
     */
    private fun showAttachmentCancelPopUp(message: String, position: Int, conversation: Conversation)  {
        ChatUtil.showAttachmentResponsePopUp(
            requireActivity(), message, true, null,true,
            { isYes: Boolean? ->
                if (isYes == true) {
                    cancelUpload()
                    openPrivateChatAfterSearch(position, conversation.id)
                }
            }
        )
    }

    /**
     * A user id containing gu sends the join through the QR-code path, with a JoinMeetingLess
     * built from that user and the group id. Otherwise the normal join runs with video on.
     */
    private fun onJoinBtnClick() {
        var joinMeetingLess: JoinMeetingLess? = null
        mUserModel?.let { userModel ->
            if (userModel.userId.contains("gu")) {
                joinMeetingLess = JoinMeetingLess(
                    disablePasscode = false,
                    defaultSetting = false,
                    creatorName = userModel.name,
                    creatorId = userModel.userId,
                    groupID = mGroupModel?.id ?: ""
                )
            }
        }
        if (joinMeetingLess == null) {
            navToJoinMeeting()
        } else {
            joinViaQRCode(true,joinMeetingLess)
        }
    }

    override fun onJoinWithoutVideoClicked(){
        navToJoinMeeting(isVideoOn = false)
    }

    override fun onJoinWithVideoClicked(){
        navToJoinMeeting(true)
    }

    /**
     * Only guests change isFileAttachmentEnabled. It becomes true only when both the tenant's
     * guest file access and the general attachment switch are on. A missing setting throws at !!,
     * is logged, and leaves the field unchanged.
     */
    private fun setPreferences() {
        try {
            val guestAttachmentVisibility =
                TenantConfig.tenantConfig.privacySettings.guestAccessFiles!!
            if (isGuest) isFileAttachmentEnabled =
                guestAttachmentVisibility && ChatUtil.isFileAttachmentEnabled(mPrefHelper!!)
        } catch (e: java.lang.Exception) {
            Logger.error("privateChatFileAttachmentVisibility", "TenantConfigInitException")
        }
    }

    /**
     * Registers the host activity's upload listener only inside a call; standalone chats skip it.
     */
    private fun setUploadListener() {
        if(isInCallChat){
            setListenersInVidyoActivity?.setUploadFileListener()
        }
    }

    /**
     * Both favourite helpers pass straight to the main view model, using the contact or group type
     * chosen in onClick.
     */
    private fun addToFavourite(id: String, type: String) {
        chatMainViewModel.addFavouriteToApi(type, id)
    }

    private fun removeFromFavourite(id: String, type: String) {
        chatMainViewModel.removeFavouriteFromApi(type, id)
    }

}
