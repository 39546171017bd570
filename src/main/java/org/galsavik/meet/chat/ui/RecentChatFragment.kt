/*
 * Shows the user's recent conversations in a list and opens the chosen one. The chat view model
 * delivers conversations; each gets a display name, conversations with no members or no last
 * message are dropped, and the rest are sorted newest first and passed to the adapter. Any search
 * query is stored and applied again after every reload. Reloads come from swipe-to-refresh,
 * closing the search, and the shared dashboard refresh flags. Tapping a row builds
 * ChatParams.Params, with a group branch and a one-to-one branch, and starts the chat screen.
 */
package org.galsavik.meet.chat.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.adapter.RecentChatAdapter
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.common.utilities.ContactsUtility
import org.galsavik.sdk.chat.common.utilities.DateTimeUtility
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.chat.model.ConversationMember
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.ViewBindingFragment
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.viewmodel.ChatViewModel
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.favourites.viewmodels.FavouritesViewModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.util.setOnSingleClickListener
import unnamed.DrawableIds
import unnamed.RecentChatBinding
import unnamed.StringResources
import unnamed.isInternetAvailable

class RecentChatFragment : ViewBindingFragment<RecentChatBinding>(), DialogInterface.OnCancelListener {

    /**
     * Must be assigned before the list loads or a row is clicked, because its ownerId separates
     * the current user from the other members.
     */
    lateinit var prefHelper: PrefHelper

    /**
     * Full result of the last successful load; filterChat always searches this list, never the
     * adapter's filtered view.
     */
    private var conversationModelList: MutableList<Conversation> = mutableListOf()
    private lateinit var recentChatAdapter: RecentChatAdapter
    /**
     * Kept across reloads so that an active search is applied again to fresh data; null means no
     * search.
     */
    private var query: String? = null
    private val chatViewModel: ChatViewModel by viewModels()
    private val favouritesViewModel by viewModels<FavouritesViewModel>()

    /**
     * Sort key for submitList: the last message's creation time, or the conversation's modifiedOn
     * when there is no last message, converted to a long by DateTimeUtility.
     */
    private fun conversationComparator(conversation: Conversation): Long {
        val longTime = DateTimeUtility.getLongTime(conversation.lastMessageComponent?.createdOn ?: conversation.modifiedOn)
        return longTime
    }

    /**
     * This method is used for getting the recent chat list
     *
     * @param isShowLoader - check for showing progress dialog or not
     * @return void
     */
    private fun getConversationsList(isShowLoader: Boolean = false) {
        // binding and viewLifecycleOwner both need the view, so calls made before it exists or
        // after it is gone do nothing.
        if (view == null) {
            return
        }
        if (HelperUtility.internetCheck(requireContext())) {
            // Each call adds another observer, tied to the view lifecycle, on the LiveData that
            // the view model returns.
            chatViewModel.getConversationsList().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Loading -> {
                        // Only the first load from onViewCreated passes true, so refreshes rely on
                        // the swipe spinner rather than the progress spinner.
                        if (isShowLoader && isVisible && isAdded) {
                            showLoader()
                        }
                    }
                    is Result.Success -> {
                        if (isVisible && isAdded) {
                            hideLoader()
                            binding.swipeRefresh.isRefreshing = false
                        }
                        result.data?.let { responseModel ->

                            val filter = responseModel.conversations.map {
                                // For "u-" contexts the name comes from the device contacts.
                                // Example: two members, the other has phone 555; if 555 is saved
                                // as a contact, that contact's name is used; otherwise
                                // getOttContactName returns "555", which equals contactFullName,
                                // so the name is rebuilt from the member's first and last name.
                                if (it.context.isValidAndNotEmpty() && it.context.startsWith("u-")) {
                                    Logger.debug("Contacts", it.context)
                                    val contactFullName = getNumberFromContactList(it.members)
                                    // toString turns a null result into the text "null", which is
                                    // why the next line also rejects that value.
                                    val ottContactName = if (contactFullName.isNotEmpty()) getOttContactName(contactFullName).toString() else ""
                                    if (!TextUtils.isEmpty(ottContactName) && ottContactName != "null" && ottContactName != contactFullName) {
                                        it.name = ottContactName
                                    } else {
                                        it.name = getNameFromMemberList(it.members)
                                    }
                                } else {
                                    if (it.name.isNullOrBlank()) {
                                        it.name = getNameFromMemberList(it.members)
                                    }
                                }
                                it
                            }.filter { it.members.isNullOrEmpty().not() && it.lastMessageId.isNullOrEmpty().not() }
                                .filter { it.context.isValidAndNotEmpty() && it.context.startsWith("gu-").not() }
                            // Replaces the stored list; submitList later sorts this same instance
                            // in place.
                            conversationModelList = filter as MutableList<Conversation>
                            activity?.runOnUiThread {
                                if (isVisible && isAdded) {
                                    if (activity?.isFinishing == true) {
                                        return@runOnUiThread
                                    }
                                    // Posting to the RecyclerView defers the submit until its
                                    // pending work is done, and the stored query is applied right
                                    // after so the search result survives the refresh.
                                    binding.recentChatList.post {
                                        submitList()
                                        query?.let { filterChat(it) }
                                    }
                                    // Set at once from the unfiltered list; the adapter's no-chats
                                    // callback can change it later when a query is active.
                                    binding.textNoChat.visibility = if (conversationModelList.isNotEmpty()) View.GONE else View.VISIBLE
                                }
                            }
                        }
                    }
                    is Result.Failure -> {
                        // Failure clears both spinners without checking whether the fragment is
                        // visible.
                        hideLoader()
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        } else {
            // Reached when HelperUtility.internetCheck fails. The refresh spinner stops, and the
            // empty-state text is shown only if isInternetAvailable reports a connection.
            if (isVisible && isAdded) {
                binding.swipeRefresh.isRefreshing = false
                if (requireContext().isInternetAvailable()) {
                    binding.textNoChat.visible()
                }
            }
        }
    }

    /**
     * Uses the first member who is not the owner. With more than two members it adds "+  " and the
     * member count minus one, so four members give "first last +  3". It returns "" when every
     * member is the owner.
     */
    private fun getNameFromMemberList(members: MutableList<ConversationMember>): String {
        var name = ""
        members.find { it.userId != prefHelper.ownerId }?.let {
            name = if (members.size > 2) {
                "${it.name} ${it.lname} +  ${members.size - 1}"
            } else {
                "${it.name} ${it.lname}"
            }
        }
        return name
    }

    /**
     * Same choice of member as getNameFromMemberList, but it uses the phone number. In a group a
     * null phoneNo is printed as "null" by the string template; in a pair it becomes "".
     */
    private fun getNumberFromContactList(members: List<ConversationMember>): String {
        var name = ""
        members.find { it.userId != prefHelper.ownerId }?.let {
            name = if (members.size > 2) {
                "${it.phoneNo} +  ${members.size - 1}"
            } else {
                it.phoneNo ?: ""
            }
        }
        return name
    }

    /**
     * Returns the device contact name when the number is saved, otherwise the number itself, which
     * the caller treats as "no contact name found".
     */
    private fun getOttContactName(contactFullName: String): String? {
        var name: String? = null
        if (ContactsUtility.contactExists(requireContext(), contactFullName)) {
            name = ContactsUtility.getContactName(requireContext(), contactFullName)
        } else {
            name = contactFullName
        }
        return name
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun setUpViews() {
        val itemDecorator = androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.divider_chat)
        // The divider drawable is required; the !! throws if it cannot be loaded.
        itemDecorator.setDrawable(drawable!!)
        binding.recentChatList.apply {
            // Item change animations are switched off for this list.
            itemAnimator = null
            recentChatAdapter = RecentChatAdapter()
            adapter = recentChatAdapter
            addItemDecoration(itemDecorator)
        }
        recentChatAdapter.setOnItemClick { startChatActivity(it) }
        // The adapter reports whether any row matched; the empty message names the query when
        // there is one.
        recentChatAdapter.setNoChatsFound { it ->
            if (it) {
                binding.textNoChat.gone()
            } else {
                binding.textNoChat.visible()
                binding.textNoChat.text =
                    if (query.isNullOrEmpty()) getString(StringResources.no_chat_history) else getString(StringResources.no_chat_contact, query)
            }
        }
        // A pull refresh reloads only when connected; otherwise it stops the spinner and shows the
        // network error toast.
        binding.swipeRefresh.setOnRefreshListener {
            if (requireContext().isInternetAvailable()) {
                getConversationsList()
            } else {
                if (isVisible && isAdded) {
                    binding.swipeRefresh.isRefreshing = false
                    CustomView.showNetworkErrorToast(requireContext())
                }
            }
        }
        binding.fabNewChat.setOnSingleClickListener {
            val fragment = NewMessageFragment()
            fragment.arguments = Bundle()
            // Opens NewMessageFragment as a dialog with an empty arguments bundle.
            fragment.show(requireActivity().supportFragmentManager, NewMessageFragment::class.java.simpleName)
        }

        // refreshFavourites observes with viewLifecycleOwner, so setUpViews must run once the view
        // exists, as onViewCreated does.
        refreshFavourites()
    }

    /**
     * Start ChatActivity
     *
     * @param conversationModel - ConversationModel
     */
    private fun startChatActivity(conversationModel: Conversation) {
        // Fills one ChatParams.Params object from the clicked conversation and hands it to
        // ChatParams.start at the end.
        val chatActivityData = ChatParams.Params()
        val userNamesMap: HashMap<String, String> = HashMap()
        val conversationEntity = ConversationEntity()
        conversationEntity.apply {
            conversationId = conversationModel.id
            context = conversationModel.context
            name = conversationModel.name
            createdBy = conversationModel.createdBy
            modifiedOn = conversationModel.modifiedOn
            createdOn = conversationModel.createdOn
            owners = conversationModel.owners
        }

        // Maps each userId to a full name; if a userId appears twice, the first member's name is
        // kept.
        conversationModel.members.forEach { conversationMember ->
            if (userNamesMap.containsKey(conversationMember.userId).not()) userNamesMap[conversationMember.userId] =
                HelperUtility.getFullNameOfLocalSyncContact(conversationMember.name, conversationMember.lname, context)
        }

        // A conversation with an empty name is treated as a chat with oneself.
        chatActivityData.isMe = conversationModel.name.isEmpty()
        chatActivityData.conversation = conversationEntity
        chatActivityData.usernameList = userNamesMap
        chatActivityData.unreadCount = conversationModel.unreadCount
        chatActivityData.lastMessageId = conversationModel.lastMessageId
        // A null restrictedChat is written back as false on the conversation object itself.
        conversationModel.restrictedChat ?: run { conversationModel.restrictedChat = false }
        // The first entry of owners counts as the owner; classroom mode applies to every other
        // user in a restricted chat.
        chatActivityData.isClassroomMode = conversationModel.restrictedChat == true && prefHelper.ownerId != conversationModel.owners[0]
        // Empty contexts and contexts containing "g-" or "r-" take the group path; all others take
        // the one-to-one path.
        if (conversationModel.context.isNullOrEmpty() || conversationModel.context.contains("g-") || conversationModel.context.contains("r-")) {
            val usersList: ArrayList<String> = arrayListOf()
            val model = GroupListModel()
            // This block sets fields on chatActivityData, not on model.
            model.apply {
                chatActivityData.ownerId = conversationModel.createdBy
                chatActivityData.context = conversationModel.context
                chatActivityData.name = conversationModel.name
                chatActivityData.chatDescription = ""
            }
            // Records every member's userId in order and copies the details of the member who
            // matches the first owner onto model.
            conversationModel.members.forEach { member ->
                val userModel = LocalSyncContacts()
                if (conversationModel.owners.isNullOrEmpty() == false) {
                    if (conversationModel.owners.size > 0 && member.userId == conversationModel.owners[0]) {
                        model.apply {
                            userId = conversationModel.owners[0]
                            ownerName = member.name
                            ownerLName = member.lname
                            ownerEmailId = member.email ?: ""
                            ownerPhoneNo = member.phoneNo ?: ""
                            imageMeta = member.imgData
                        }
                    }
                }

                userModel.emailid = member.email
                userModel.name = member.name ?: ""
                userModel.lname = member.lname ?: ""
                userModel.phoneNo = member.phoneNo
                userModel.userId = member.userId
                userModel.imageMeta = member.imgData
                usersList.add(member.userId)
            }
            val userModelList: ArrayList<LocalSyncContacts> = arrayListOf()
            for (it in conversationModel.members) {
                // A member whose phone number is a saved device contact and who has no email gets
                // the contact's name and an empty last name; any other member keeps their own name
                // and last name.
                if (ContactsUtility.contactExists(requireContext(), it.phoneNo) && TextUtils.isEmpty(it.email)) {
                    val userModel = LocalSyncContacts(
                        it.userId,
                        ContactsUtility.getContactName(requireContext(), it.phoneNo),
                        "",
                        it.imgData,
                        it.email ?: "",
                        it.phoneNo ?: ""
                    )
                    userModelList.add(userModel)
                } else {
                    val userModel = LocalSyncContacts(
                        it.userId,
                        it.name ?: "",
                        it.lname ?: "",
                        it.imgData,
                        it.email ?: "",
                        it.phoneNo ?: ""
                    )
                    userModelList.add(userModel)
                }
            }
            model.title = conversationModel.name
            model.id = conversationModel.context
            model.meetingDate = conversationModel.createdOn
            // asReversed is a live view, so the in-place reverse after it leaves model.members
            // reading in the original member order, while groupUsersData holds the reversed list.
            if (usersList.reversed() is ArrayList<*>) {
                chatActivityData.members = usersList.reversed() as ArrayList<String>
                model.members = userModelList.asReversed()
                userModelList.reverse()
            } else {
                chatActivityData.members = usersList
                model.members = userModelList
            }
            chatActivityData.groupModel = model
            chatActivityData.groupUsersData = userModelList
        } else {
            val usersList: ArrayList<String> = arrayListOf()
            val bundle = Bundle()
            val userModel = LocalSyncContacts()
            // userModel is overwritten for each member who is not the owner, so in a group it ends
            // up with the last such member; usersList still contains every member, the owner
            // included.
            conversationModel.members.forEach { members ->
                usersList.add(members.userId)
                if (members.userId != prefHelper.ownerId) {
                    userModel.emailid = members.email
                    userModel.name = members.name ?: ""
                    userModel.lname = members.lname ?: ""
                    userModel.phoneNo = members.phoneNo
                    userModel.userId = members.userId
                    userModel.imageMeta = members.imgData
                }
            }
            chatActivityData.apply {
                chatDescription = "Chat"
                context = conversationModel.context
                members = usersList
                ownerId = prefHelper.ownerId
                name = conversationModel.name
            }
            // userModel is attached only for a non-empty context.
            if (conversationModel.context.isNotEmpty()) {
                chatActivityData.userModel = userModel
                bundle.putString("userModel", "mUserModel")
                // Either condition is enough for the name to be rebuilt from the other member's
                // first and last name.
                if (conversationModel.name.isNullOrEmpty() || conversationModel.name.equals("null", false)) {
                    // userModel.name and lname are never null, so a member with no last name gives
                    // "first " with a trailing space.
                    chatActivityData.name = userModel.name + " " + userModel.lname
                }
            }
            chatActivityData.recipientName = ""
        }
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let { ChatParams.start(it, chatActivityData) }
    }

    private fun submitList() {
        // Sorts in place, newest first; keys 100 and 300 give the 300 conversation first. A list
        // of zero or one items is passed on as it is.
        if (conversationModelList.size > 1) {
            conversationModelList.sortByDescending { conversationComparator(it) }
        }
        recentChatAdapter.submitList(conversationModelList)
    }

    /**
     * This method is used to filter and search the chat
     *
     * @param query - query to filter the chat
     */
    fun filterChat(query: String) {
        // Stored before filtering so that later reloads apply it again.
        this.query = query
        if (this::recentChatAdapter.isInitialized) {
            if (query.isEmpty()) {
                // Clearing the search scrolls back to the top, but only once the adapter has been
                // created.
                binding.recentChatList.layoutManager?.scrollToPosition(0)
            }
        }
        // The full stored list is passed each time, so a new query starts from all conversations
        // rather than from the last result.
        recentChatAdapter.filter(conversationModelList, query)
    }

    /**
     * This method reloads the chat list when the search is closed.
     */
    fun onSearchClose() {
        // Keeps the query, so the reloaded list is filtered again by it.
        getConversationsList()
    }

    /**
     * This method clears the search query and reloads the chat list when the search view is closed.
     */
    fun onCloseSearchView() {
        // Clearing the query first means the reload shows every conversation.
        query = null
        getConversationsList()
    }

    /**
     * This method is used to show progressbar
     *
     * @return void
     */
    fun showLoader() {
        binding.progressSpinner.visible()
    }

    /**
     * This method is used to hide progressbar
     *
     * @return void
     */
    fun hideLoader() {
        binding.progressSpinner.gone()
    }

    override fun provideBinding(inflater: LayoutInflater): RecentChatBinding = RecentChatBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpViews must come before the first load because submitList needs the adapter it
        // creates.
        setUpViews()
        getConversationsList(true)
        DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.observe(viewLifecycleOwner) {
            // Group changes reload only between onResume and onStop; posting false resets the
            // shared flag so the reload does not repeat.
            if (it && isRecentChatFragmentActive) {
                getConversationsList()
                DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.postValue(false)
            }
        }
        // Unlike the group flag, this one is neither checked against isRecentChatFragmentActive
        // nor reset here.
        DashboardTabsRefreshStatus.getInstance().chatHistoryChangeMutableLiveData.observe(viewLifecycleOwner) {
            if (it) {
                getConversationsList()
            }
        }

    }

    /**
     * True from onResume until onStop; read only by the group-change observer.
     */
    private var isRecentChatFragmentActive = false

    override fun onResume() {
        super.onResume()
        isRecentChatFragmentActive = true
    }

    override fun onStop() {
        super.onStop()
        isRecentChatFragmentActive = false
    }

    /**
     * Dialog cancellation is ignored.
     */
    override fun onCancel(dialog: DialogInterface?) {

    }

    fun refreshFavourites() {
        // On success it tells other dashboard tabs, through the shared status object, to reload
        // favourites from local data; loading and failure results are ignored.
        favouritesViewModel.refreshFavourites().observe(viewLifecycleOwner) { response ->
            when (response) {
                is Result.Success -> {
                    DashboardTabsRefreshStatus.getInstance().refreshFavouritesFromLocal.postValue(true)
                }
                else -> {}
            }
        }
    }
}
