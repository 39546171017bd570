/*
 * Hosts a chat screen by showing a ChatFragment as a dialog, built from the launching or
 * re-delivered intent. Intents marked fromNotification are routed by their context prefix: "g-"
 * loads group details through ChatViewModel and "r-" asks RecentCallHistoryViewModel for thread
 * details. Any other intent is shown directly, with chatParams filled from a JSON extra. The
 * activity also reacts to socket refresh events by raising dashboard refresh flags and closing the
 * chat when the group is deleted or the current user is removed. chatParams is the shared state
 * between reading the intent and building the fragment.
 */
package org.galsavik.meet.chat.view.activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.json.JSONException
import org.json.JSONObject
import org.galsavik.meet.chat.fragments.ChatFragment
import org.galsavik.sdk.base.view.activity.BaseActivity
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.data.OnCloseChatActivity
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.chat.utility.ResponseParsingUtility
import org.galsavik.sdk.chat.viewModel.RecentCallHistoryViewModel
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.viewmodel.ChatViewModel
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.ChatThreadDetails
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.schedule.model.ChatNotificationReceived
import org.galsavik.sdk.screenShare.screenshare.impl.NotificationHelper
import unnamed.BoolResources
import unnamed.LayoutResources
import unnamed.StringResources

/**
 * Also implements OnCloseChatActivity, so a callback holder can ask the activity to finish.
 */
class ChatActivity : BaseActivity(), OnCloseChatActivity {
    // Views
    private var mProgressDialog: ProgressAnimDialog? = null

    /**
     * Scoped to this activity and created lazily on first access, so the same instance survives
     * configuration changes.
     */
    private val chatViewModel : ChatViewModel by viewModels()

    private val callHistoryViewModel: RecentCallHistoryViewModel by viewModels()

    // Data members

    // Parameters handed to the chat fragment
    private var chatParams: ChatParams.Params? = null

    // OnCreate
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate()")
        // The intent is read before the notification is cleared and before the orientation is set.
        if (intent != null) {
            readFromIntent(intent)
        }

        clearChatNotification()

        window.decorView.setBackgroundColor(Color.WHITE)
        // Phones are locked to portrait; devices whose isTablet resource is true may rotate.
        if (!resources.getBoolean(BoolResources.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i(TAG, "onNewIntent()")
        // Only intents flagged fromNotification are handled here; other re-delivered intents are
        // ignored and chatParams is not updated.
        val fromNotification = intent?.extras?.getBoolean("fromNotification", false) ?: false
        if (fromNotification && intent != null) {
            processNotificationMessage(intent.extras?.getString("context"), intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super has written to it means a recreated activity gets an
        // empty saved state and restores no saved fragments, so the chat is rebuilt from the
        // intent in onCreate.
        outState.clear()
    }


    // Read input data from the intent
    private fun readFromIntent(intent: Intent) {
        var fromNotification = false
        if (intent.extras != null) {
            fromNotification = intent.extras!!.getBoolean("fromNotification", false)
        }
        // If there are no extras, context stays "" and chatParams stays null; fromNotification is
        // then false, so the plain fragment path runs.
        var context: String? = ""
        if (intent.extras != null) {
            // Parsed parameters win; only when they are absent is a minimal Params built from the
            // raw "context" extra.
            chatParams = ChatParams.readChatParameters(intent)
            if (chatParams == null) {
                context = intent.extras?.getString("context") ?: ""
                chatParams = ChatParams.Params(context = context)
            }
            context = chatParams?.context
        }
        if (fromNotification) {
            // handles a message received from a notification
            processNotificationMessage(context, intent)
        } else {
            doFragmentTransaction(intent)
        }
    }

    private fun processNotificationMessage(context: String?, intent: Intent) {
        // A null context does nothing. For example, "g-42" loads group details, "r-7" requests
        // thread details, and "abc" opens the plain fragment.
        if (context != null) {
            if (context.startsWith("g-")) {
                getGroupDetails(context)
            } else if (context.startsWith("r-")) {
                getDetailsForChat(context)
            } else {
                doFragmentTransaction(intent)
            }
        }
    }

    private fun getDetailsForChat(context: String) {
        // An empty id returns before any request is made.
        if (context.isEmpty())
            return
        // The observed thread details are not used here
        callHistoryViewModel.getChatThreadDetails(context).observe(this) { }
    }


    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun showChatFragment(
        threadDetails: Result.Success<ChatThreadDetails>,
    ) {
        // Each member becomes a LocalSyncContacts entry, and the member whose userId equals the
        // first admin also fills the owner fields of groupListModel.
        val listMembers = ArrayList<LocalSyncContacts>()
        val groupListModel = GroupListModel()
        val fragmentClass: Class<*>
        fragmentClass = ChatFragment::class.java
        val stagedFragment = fragmentClass.newInstance() as Fragment

        val bundle = Bundle()
        val members: MutableList<String?> = ArrayList()
        // With null members, the group model gets an empty member list and no owner fields.
        if (threadDetails.data?.members != null) {
            for (social in threadDetails.data.members) {
                if (social.userId == threadDetails.data.admins.get(0)) {
                    groupListModel.userId = social.userId
                    groupListModel.id = social.userId
                    groupListModel.ownerPhoneNo = social.phoneNo
                    groupListModel.ownerName =
                        social.name
                    groupListModel.ownerLName =
                        social.lname
                    // Missing email, name and phone values on contacts are stored as "" rather
                    // than null.
                    groupListModel.ownerEmailId = social.email ?: ""
                }
                val localSyncContacts = LocalSyncContacts()
                localSyncContacts.id = social.userId
                localSyncContacts.userId = social.userId
                localSyncContacts.name = social.name ?: ""
                localSyncContacts.lname = social.lname ?: ""
                localSyncContacts.emailid = social.email ?: ""
                localSyncContacts.phoneNo = social.phoneNo ?: ""
                listMembers.add(localSyncContacts)
                members.add(social.userId)
            }
        }
        groupListModel.members = listMembers
        groupListModel.title = threadDetails.data?.name ?: ""
        val ownerId = groupListModel.userId
        // The first admin becomes the owner, or "" when there are no details.
        val admins = threadDetails.data?.admins?.get(0) ?: ""
        val threadId = threadDetails.data?.context ?: ""
        val groupTitle = threadDetails.data?.name ?: ""

        // Null user ids collected into members are dropped before the list is passed on.
        val chatParams = ChatParams.Params(ownerId = admins, context = threadId, historyid = "", name = groupTitle, groupModel = groupListModel, members = members.filterNotNull())
        bundle.putParcelable("chatParams", chatParams)
        stagedFragment.arguments = bundle
        (stagedFragment as ChatFragment).show(supportFragmentManager, ChatFragment::class.java.simpleName)
    }

    /**
     * get group details to set it in chatroom
     */
    private fun getGroupDetails(roomId: String) {
        // Every branch of the observer below hides the loader, so it never stays up after a result
        // arrives.
        showLoader()
        chatViewModel.getGroupDetails(roomId).observe(this
        ) { result ->
            if (result is Result.Success<*>) {
                hideLoader()
                val groupModel = result.data as GroupListModel?
                if (groupModel != null) {
                    // The owner's id comes first, followed by each member's id in list order. An
                    // owner who is also listed as a member therefore appears twice.
                    val participants = java.util.ArrayList<String>()
                    participants.add(groupModel.userId)
                    for (contact in groupModel.members) {
                        participants.add(contact.userId)
                    }
                    val params = ChatParams.Params()
                    params.ownerId = groupModel.userId
                    params.context = groupModel.id
                    params.name = groupModel.title
                    params.chatDescription = ""
                    params.historyid = ""
                    params.groupModel = groupModel
                    params.members = participants
                    val adminFragment = ChatFragment()
                    adminFragment.arguments = bundleOf("chatParams" to params)
                    // Shown under the tag "ChatFragment", so onNewChatMessageNotified, which looks
                    // for "chat_fragments", does not find this fragment.
                    adminFragment.show(supportFragmentManager, "ChatFragment")
                }
            } else if (result is Result.Failure) {
                hideLoader()
                Log.e(TAG, "Failed to fetch group chat details! = ${result.networkError.errorMessage}")
                onBackPressed()
            } else {
                hideLoader()
            }
        }
    }

    private fun doFragmentTransaction(intent: Intent) {
        val stagedFragment: ChatFragment
        stagedFragment = ChatFragment()

        var chatThreadName = ""
        // Notification data is only parsed when a "message" extra exists; otherwise the fragment
        // gets chatParams unchanged.
        if (intent.extras?.getString("message") != null) {
            var creatorFirstName = ""
            var creatorLastName = ""
            var creatorEmail = ""
            var creatorMobile = ""
            var context = ""
            var name = ""
            var createdBy = ""

            try {
                // A missing userBasicDetails extra becomes "", which JSONObject rejects with
                // JSONException. The catch then leaves every field at its default "".
                val userDetails =
                    JSONObject(intent.extras?.getString("userBasicDetails") ?: "")
                creatorFirstName = userDetails.optString("creatorsName")
                // The last name keeps a leading space, so "Ann" and "Lee" give the name "Ann Lee".
                creatorLastName += " " + userDetails.optString("creatorsLName")
                creatorEmail = userDetails.optString("creatorsEmail")
                creatorMobile = userDetails.optString("creatorsphoneNo")
                // The JSON "threadId" becomes the conversation id, while the JSON "context"
                // becomes the thread name used as context and as the contact's userId.
                context = userDetails.optString("threadId", "")
                chatThreadName = userDetails.optString("context", "")
                createdBy = userDetails.optString("createdBy", "")
                name = userDetails.optString("name", "")
            } catch (e: JSONException) {
                Logger.error(TAG, e.localizedMessage, e)
            }

            val conversation = ConversationEntity()
            val loggersync = LocalSyncContacts()

            // Add Details for Conversation
            conversation.conversationId = context
            conversation.context = chatThreadName
            conversation.name = creatorFirstName.toString() + "" + creatorLastName
            // Participant member id we set Conversation id

            // Additional information about members
            loggersync.name = creatorFirstName
            loggersync.lname = creatorLastName
            loggersync.userId = chatThreadName
            loggersync.emailid = creatorEmail
            loggersync.phoneNo = creatorMobile
            // With a null chatParams none of this is stored, and the fragment receives a null
            // "chatParams" argument.
            if (chatParams != null) {
                chatParams!!.conversation = conversation
                chatParams!!.userModel = loggersync
                chatParams!!.context = chatThreadName
                chatParams!!.createBy = createdBy
            }
            // Group or room threads (context containing "g-" or "r-") use the JSON name. Direct
            // chats use the creator's full name, for example "Ann Lee".
            chatParams?.name = if (chatThreadName.contains("g-") || chatThreadName.contains(
                    "r-")) name else "$creatorFirstName$creatorLastName"
            chatParams?.fromNotification = true
        }
        stagedFragment.arguments = bundleOf("chatParams" to chatParams)
        // The tag "chat_fragments" is what onNewChatMessageNotified searches for.
        stagedFragment.show(supportFragmentManager, "chat_fragments")
    }

    private fun clearChatNotification() {
        NotificationHelper.cancelChatNotification(this, pre)
    }

    fun closeFragment() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // no-op
    }
    override fun getLayout(): Int {
        return LayoutResources.activity_chat
    }

    public fun showLoader() {
        try {
            // Each call creates a new dialog and replaces the stored reference, and any exception
            // is passed to the exception handler.
            mProgressDialog = ProgressAnimDialog.show(this, getString(StringResources.loading), true, null)

        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

    }

    public fun hideLoader() {
        try {
            // Only a dialog that exists and is showing is dismissed, so repeated calls are
            // harmless.
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

    }

    /**
     * All notifications are cancelled only when the visible "chat_fragments" fragment shows the
     * same conversation and pre.isForegroundApp is true; in every other case nothing happens.
     */
    fun onNewChatMessageNotified(chatNotificationReceived: ChatNotificationReceived) {
        val conversationId = chatNotificationReceived.conversationId
        val fragment = supportFragmentManager.findFragmentByTag("chat_fragments")
        if (fragment is ChatFragment) {
            val dataFragment: ChatFragment = fragment
            val conversationIdFragment = dataFragment.getConversationId()
            if (conversationIdFragment != null && conversationIdFragment == conversationId && pre.isForegroundApp) {
                val mNotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.cancelAll()
            }
        }
    }

    ////////////////////////////Refresh Socket Event Handling////////////////////////////////////
    fun refreshGroupFromSocket(socketNotify: String?) {

        // A null or empty payload is skipped because its length counts as 0.
        if (socketNotify?.length ?: 0 > 0) {
            try {
                val responseDataJObject = JSONObject(socketNotify!!)
                if (!responseDataJObject.has("event")) {
                    return
                }
                val event = responseDataJObject.getString("event")
                Log.i(TAG, "refreshGroupFromSocket : " + event)
                when {
                    // Group events match without regard to case, while "callFinish" must match
                    // exactly. Other events are only logged.
                    event.equals("GroupAddOrEdit", ignoreCase = true) || event.equals("GroupDelete", ignoreCase = true) -> {
                        parseGroupAddEditDeleteEvent(event, responseDataJObject)
                    }
                    event.equals("callFinish") -> {
                        DashboardTabsRefreshStatus.getInstance().callHistoryChangeMutableLiveData.setValue(true)
                    }
                }

            } catch (e: Exception) {
                // Malformed JSON or a missing field ends here and is only logged.
                Log.e(TAG, "exception = " + e.localizedMessage)
            }


        }
    }

    // Group Add Edit Delete Parsing
    private fun parseGroupAddEditDeleteEvent(event: String, responseDataJObject: JSONObject) {
        // Both refresh flags are raised before the delete or edit branch, so the dashboard
        // refreshes in either case.
        DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.setValue(true)
        DashboardTabsRefreshStatus.getInstance().chatHistoryChangeMutableLiveData.setValue(true)
        if (event.equals("GroupDelete", ignoreCase = true)) {
            // The toast and the close are skipped when the activity is already finishing.
            if (!isFinishing) {
                CustomView.ShowShortToast(this, resources.getString(StringResources.group_deleted_by_host))
                closeFragment()
            }
        } else {
            val groupListModels = ResponseParsingUtility.parseGetGroupsDetails(responseDataJObject.getString("data"))

            // When pre.ownerId owns the group, no membership check is done.
            if (groupListModels.userId != pre.ownerId) {
                var isowner = false
                val members = groupListModels.members
                // For example, members ["u2","u3"] with pre.ownerId "u5" leave isowner false, so
                // the user is told they were removed.
                for (localSyncContacts in members) {
                    if (localSyncContacts.userId == pre.ownerId) {
                        isowner = true
                        break
                    }
                }

                if (!isowner && !isFinishing) {
                    CustomView.ShowShortToast(this, getString(StringResources.host_removed_you_from_group))
                    closeFragment()
                }

            }

        }
    }

    override fun closeChatActivity(keepOpen: Boolean) {
        // The activity finishes only when keepOpen is false; otherwise the call does nothing.
        if (!keepOpen) finish() else {
            return
        }
    }

    /**
     * Declared as an instance property, so its value is set when the activity object is
     * constructed, before onCreate uses it.
     */
    private val TAG = "ChatActivity"
}
