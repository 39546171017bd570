/*
 * Runs a full-screen chat dialog that shows one conversation's messages, lets the user compose
 * text with markdown toggles, and attaches at most one file per message. The setup order matters:
 * createViewModel builds sdkChatViewModel, and only then can initializeViews set up the
 * RecyclerView and subscribe to its LiveData. Those LiveData emissions drive the list, the empty
 * state, the loaders and the upload results. A picked or shared file goes into uploadFileToCloud,
 * which resolves a local path off the main thread, checks type and size, uploads, and hands the
 * result map to uploadCompleteMethod, which fills the shared attachments array. sendMessage then
 * adds markdown markers to the editor text and passes it, with that array, to sendMessageToServer,
 * while downloads run as WorkManager jobs and permission results re-enter these flows by request
 * code.
 */
package org.galsavik.meet.chat.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.galsavik.meet.chat.ui.VideoPreviewFragment
import org.galsavik.meet.chat.view.activity.ChatActivity
import org.galsavik.meet.chat.view.adapter.ChatMessagesAdapter
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.data.DataLoadingStatus
import org.galsavik.sdk.chat.fragments.ChatDialogNavigator
import org.galsavik.sdk.chat.fragments.CloudFileUploadAdapter
import org.galsavik.sdk.chat.fragments.ConferenceNavigator
import org.galsavik.sdk.chat.fragments.PDFViewer
import org.galsavik.sdk.chat.model.ChatMemberEntity
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.ChatMode
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.chat.model.DownloadStatus
import org.galsavik.sdk.chat.model.JioCloudOperation
import org.galsavik.sdk.chat.model.MessageAttachment
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.util.ConnectivityManager
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.chat.util.MARKDOWN
import org.galsavik.sdk.chat.viewModel.ChatViewModel
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.chat.viewModel.SDKChatViewModelFactory
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.constants.StringConstants.JioConstant
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.CutCopyPasteEditText
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.common.customview.ToastCompat
import org.galsavik.sdk.conference.repository.ChatSDKManager
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.conference.viewmodel.ChatViewModel as ConferenceChatViewModel
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.ChannelDetailsData
import org.galsavik.sdk.contacts.models.ChannelStatus
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.participants.JioParticipant
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppUtils
import unnamed.FragmentChatMainBinding
import unnamed.PrefHelperFactory
import unnamed.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.roundToInt

/**
 * The class is abstract because subclasses must supply closeChatFragment. It also takes on
 * ChatMessagesAdapter.OnItemClickListener, so any member of that interface not defined here falls
 * to the subclasses as well.
 */
abstract class ChatMainFragment : ViewBindingDialogFragment<FragmentChatMainBinding>(),
    ChatMessagesAdapter.OnItemClickListener {
    var mUserModel: LocalSyncContacts? = null
    var mGroupModel: GroupListModel? = null

    /**
     * These lateinit views must be assigned before they are first read; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addParticipant: ImageView
    lateinit var chatDescription: TextView
    lateinit var privateMessageTextView: TextView
    lateinit var profileTextView: TextView
    lateinit var files: ImageView
    var markdown: ImageView? = null
    var markdownMenu: LinearLayout? = null
    /**
     * isViewModelInitialised checks this property. constraintRootLayoutListener,
     * showUploadFileButton and checkPermissionBeforeShareFile call into it, so it must be assigned
     * before any of them runs.
     */
    lateinit var chatViewModel: ChatViewModel
    /**
     * Must be assigned before chatMessagesLiveData first emits, because the observer in
     * observeChatMessageLiveData submits each list to it.
     */
    lateinit var chatMessagesAdapter: ChatMessagesAdapter
    lateinit var participantDropdown: AppCompatTextView
    lateinit var participantLoadingProgressBar: ProgressBar
    lateinit var diagnosticsRepository: DiagnosticsUtility
    /**
     * The permission-result branches for codes 201 and 202 read this, so it must hold the target
     * message before those results arrive.
     */
    lateinit var mDownloadMessage: ChatMessage
    /**
     * A one-shot flag consumed by sendMessageToServer: when it is true, that call resets it and
     * leaves the upload panel as it is instead of hiding it.
     */
    var isStartChat = false
    lateinit var connectivityManager: ConnectivityManager
    /**
     * Set in onStop and cleared in onResume. uploadCompleteMethod drops any result that arrives
     * while it is true.
     */
    private var isFinished = false
    /**
     * Updated by the global-layout listener in constraintRootLayoutListener. afterTextChanged
     * shows the attachment-send button only while it is false.
     */
    private var isKeyboardOpen = false
    var isGuest = false
    var isInMeetingChat = false
    var isInCallChat = false
    var mContext: Context? = null
    /**
     * True from a completed upload until the message is sent or the upload is cancelled. While it
     * is true, sendMessage accepts an empty text.
     */
    var isFileUploaded = false
    /**
     * Starts true. startDownloadTask sets it true and the toast branch of handleDownloadComplete
     * sets it false, so it decides whether a finished download only shows a toast or is opened in
     * a viewer.
     */
    private var isDownloadedTask: Boolean = true
    /**
     * False until the first non-empty message list arrives; that first list always scrolls to the
     * newest message.
     */
    private var isFirstTimeLoad = false
    /**
     * Set by sendMessageToServer so that the next list emission scrolls to position 0 even if the
     * user had scrolled away. That emission clears it.
     */
    private var isSentLoadPending = false
    /**
     * True when the list cannot scroll any further down. With reverseLayout, that bottom edge
     * holds position 0, the newest message.
     */
    private var isEndOfChatMessagesRecyclerView = true
    var isGroup = false
    /**
     * The last non-empty list shown. onStop posts the unread-count refresh only once this is
     * non-null.
     */
    private var chatList: List<ChatMessage>? = null
    var downloadedFileName: String = ""
    /**
     * The WorkManager id of the download in flight. removeDownloadListener cancels by it, and
     * observeDownload clears it once the job finishes.
     */
    private var downloadUUID: UUID? = null
    var isDialogShown = false
    /**
     * Created on first access through the fragment-scoped viewModels delegate. createConversation
     * and cancelUpload call into it.
     */
    val chatMainViewModel: ConferenceChatViewModel by viewModels()
    var onJoinBtnListener: OnJoinBtnClickListener? = null
    var isFetchMessageApiCalled: Boolean? = null

    /**
     * Built with requireContext on first access, so that first read must happen while the fragment
     * is attached; later reads reuse the same instance.
     */
    val mPrefHelper: PrefHelper by lazy {
        PrefHelperFactory.create(requireContext())
    }
    var isVideoCall = true
    var pdfViewer: PDFViewer? = null
    var mMeetingId: String? = null
    /**
     * The order in which styles are picked does not matter: getMarkDownMessage always applies
     * strike-through, italic, bold and underline in that fixed order.
     */
    private val selectedMarkdownList: ArrayList<MARKDOWN> = ArrayList() // To maintain multiple flags
    var chatMode = ChatMode.NORMAL_CHAT
    var isClassroomMode: Boolean = false
    var isSCIOfficial: Boolean = false

    /**
     * When this is non-empty, uploadFileToCloud takes its path from this string instead of
     * resolving the Uri it is given. The 203 permission result and checkPermissionBeforeShareFile
     * parse it into the Uri they pass.
     */
    var uriShareFile: String? = null

    lateinit var conferenceNavigator: ConferenceNavigator

    var conversationEntity: ConversationEntity? = null
    /**
     * Inside the class, this String property hides the Fragment's context getter. The code
     * therefore reaches the Android Context through getContext() and requireContext(), and
     * createConversation passes this string on.
     */
    internal var context: String? = null
    var members: List<String>? = null
    var owner: String? = null
    var conversationName: String = ""
    var createdBy: String? = null
    lateinit var conversationDescription: String
    /**
     * The key for stored drafts and the conversation id handed to CloudFileUploadAdapter. A
     * text-only send is skipped while it is null.
     */
    var inCallConversationId: String? = null
    var isFirstItemVisible = false

    /**
     * Assigned a ChatSDKManager in createViewModel and read once through value, to get the
     * repository that goes into the view-model factory.
     */
    private lateinit var chatManager: Lazy<ConferenceChatRepository>
    private var conferenceChatRepository: ConferenceChatRepository? = null
    /**
     * Created by createViewModel. initializeViews and every observe helper read it, so
     * createViewModel must run first.
     */
    internal lateinit var sdkChatViewModel: SDKChatViewModel
    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var chatMembersLiveData: LiveData<List<ChatMemberEntity>>
    private lateinit var chatMembersObserver: Observer<List<ChatMemberEntity>>
    private lateinit var conversationTitleLiveData: LiveData<String>
    private lateinit var conversationTitleObserver: Observer<String>

    /**
     * A one-element array that getAttachmentsJsonArray replaces on every call. sendMessage sends
     * whatever it holds when an upload is marked finished.
     */
    private var attachments = JSONArray()
    var mainConversationId: String? = null
    /**
     * Cleared when an upload starts; hideProgressBar and cancelUpload set it again.
     */
    var uploadFileClicked = true
    var isFavourite = false
    private var uploadingFileSize: String? = null
    var guestUserMessages = false
    /**
     * True only after uploadFileToCloud has copied a downloads document into the cache. While it
     * is true, the file-name label shows the generated name; getAttachmentsJsonArray then deletes
     * the temporary copy and clears the flag.
     */
    private var uploadMsfFile = false
    var chatParams: ChatParams.Params? = null
    var groupUsersData: ArrayList<LocalSyncContacts>? = null
    var mProgressDialog: ProgressAnimDialog? = null
    var mainLayout: ConstraintLayout? = null
    var noChatGroup: LinearLayout? = null
    var participantList: ArrayList<JioParticipant>? = null
    var progressBar: ProgressBar? = null
    /**
     * The result map of the finished upload. While it is non-empty, isFileUploadInProgress is true
     * and a back press asks before discarding. Sending or cancelling sets it to null.
     */
    var uploadedFileMap: HashMap<String, String>? = null
    var uploadedFilePath: String? = null
    var usernameList: HashMap<String, String>? = null
    var videoPreviewFragment: VideoPreviewFragment? = null
    var vidyoParticipantList: List<JioParticipant>? = null
    private var uploadFileName = ""
    private var uploadFileExtension = ""
    var groupId: String = ""
    /**
     * Drafts keyed by inCallConversationId. The whole map is written to preferences on every text
     * change.
     */
    private var draftMessagesMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Scales only the alpha channel and keeps red, green and blue as they are. For example, alpha
     * 255 with factor 0.5 gives 127.5, which roundToInt makes 128; factor 1.0 leaves the colour
     * unchanged.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Mirrors the selected markdown on the whole editor. It first resets to a normal typeface and
     * zero paint flags, then picks BOLD_ITALIC, BOLD or ITALIC, and sets the strike-through flag
     * if STRIKE_THROUGH is selected; UNDERLINE changes neither typeface nor flags. It then re-sets
     * the text and selection so the cursor stays where it was. With nothing selected, only the
     * reset and the hint step run.
     */
    private fun applyStyleToEditText() {
        binding.chatEditor.editTextMessage.setTypeface(null, Typeface.NORMAL)
        binding.chatEditor.editTextMessage.paintFlags = 0 // reset paint flags
        // Read before any change, because setText moves the cursor; the saved end position is
        // restored afterwards.
        val cursorPosition: Int = binding.chatEditor.editTextMessage.selectionEnd
        val text = binding.chatEditor.editTextMessage.getText().toString()
        if (selectedMarkdownList.isNotEmpty()) {
            if (selectedMarkdownList.contains(MARKDOWN.BOLD) && selectedMarkdownList.contains(MARKDOWN.ITALIC)) {
                binding.chatEditor.editTextMessage.setTypeface(
                    binding.chatEditor.editTextMessage.getTypeface(),
                    Typeface.BOLD_ITALIC
                )
                applyStyleToEditTextSetTextAndSelection(text, cursorPosition)
            } else if (selectedMarkdownList.contains(MARKDOWN.BOLD)) {
                binding.chatEditor.editTextMessage.setTypeface(binding.chatEditor.editTextMessage.getTypeface(), Typeface.BOLD)
                applyStyleToEditTextSetTextAndSelection(text, cursorPosition)
            } else if (selectedMarkdownList.contains(MARKDOWN.ITALIC)) {
                binding.chatEditor.editTextMessage.setTypeface(binding.chatEditor.editTextMessage.getTypeface(), Typeface.ITALIC)
                applyStyleToEditTextSetTextAndSelection(text, cursorPosition)
            }

            if (selectedMarkdownList.contains(MARKDOWN.STRIKE_THROUGH)) {
                // Replaces all paint flags with the strike-through flag rather than adding it to
                // the existing ones.
                binding.chatEditor.editTextMessage.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            }
            applyStyleToEditTextSetTextAndSelection(text, cursorPosition)
        } else {
            applyStyleToEditTextSetTextAndSelection(text, cursorPosition)
        }
    }

    /**
     * setText also fires the editor's TextWatcher, so afterTextChanged runs again on the same
     * text. An empty editor is left untouched apart from getting its hint.
     */
    private fun applyStyleToEditTextSetTextAndSelection(text: String, cursorPosition: Int) {
        if (binding.chatEditor.editTextMessage.text.toString().length > 0) {
            binding.chatEditor.editTextMessage.setText(text)
            binding.chatEditor.editTextMessage.setSelection(cursorPosition)
        } else {
            binding.chatEditor.editTextMessage.hint = getString(R.string.type_a_message)
        }
    }

    /**
     * Reacts to the login-status map according to its first key. UPLOAD opens the file chooser,
     * DOWNLOAD starts a download of the mapped attachment, and anything else refreshes the
     * attachment buttons. The loader is hidden in every case, including null or empty maps. The
     * fragment itself is the owner, so each call adds another observer.
     */
    private fun attachLoginStatusObserver() {
        chatViewModel.jioCloudLoginStatusLiveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                when (val res = it.keys.first()) {
                    JioCloudOperation.UPLOAD -> {
                        showFileChooser()
                    }

                    JioCloudOperation.DOWNLOAD -> {
                        parseJioCloudOperationDownload(it, res)
                    }

                    else -> {
                        hideLoader()
                        showUploadFileButton()
                    }
                }
                hideLoader()
            } else {
                hideLoader()
            }
        }
    }

    /**
     * Used by cancelUpload when isJioCloudEnable is off.
     */
    private fun cancelLocalUpload() {
        sdkChatViewModel.cancelFileUpload()
    }

    /**
     * Must run after createViewModel and after the adapter is assigned. reverseLayout together
     * with stackFromEnd puts position 0, the newest message, at the bottom, which is why every
     * step that shows the newest message scrolls to 0. Loading status is observed only if the
     * network is available at this moment, while the list, empty-state, delete, clear and upload
     * observers are always attached. A conversation is created only when none was given and this
     * is not a meeting chat.
     */
    open fun initializeViews() {
        val chatLayoutManager = LinearLayoutManager(activity)
        chatLayoutManager.orientation = RecyclerView.VERTICAL
        chatLayoutManager.reverseLayout = true
        chatLayoutManager.stackFromEnd = true
        binding.recyclerChat.setHasFixedSize(true)
        binding.recyclerChat.layoutManager = chatLayoutManager
        // With no item animator, submitted lists redraw without change animations.
        binding.recyclerChat.itemAnimator = null
        binding.recyclerChat.smoothScrollToPosition(0)
        setUpChatRecyclerViewScrollListener(chatLayoutManager)
        // Removes itself after the first non-null title, so it acts only once.
        conversationTitleObserver = Observer<String> { title ->
            if (title != null) {
                conversationTitleLiveData.removeObserver(conversationTitleObserver)
            }
        }
        binding.chatEditor.buttonCancelUpload.setOnClickListener {
            cancelUpload()
        }
        setMessageEditTextAddTextChangedListener()

        // Hides both attachment buttons once here. constraintRootLayoutListener re-checks
        // disableFileAttachment on every layout pass.
        if (disableFileAttachment()) {
            binding.chatEditor.buttonAttachment.gone()
            binding.chatEditor.buttonAttachmentOpen.gone()
        }

        if (AppUtils.isNetworkAvailable(requireContext())) {
            observeChatMessageLoadingStatusLiveData()
        }
        observeChatMessageLiveData(chatLayoutManager)
        observeNoDataStatus()
        observeMessageDeleteStatus()
        observeShouldClearDBDataOfChat()
        observeImageUpload()

        // Retitles the toolbar for each entity the view model publishes.
        sdkChatViewModel.conversationEntityLiveData.observe(viewLifecycleOwner) { entity ->
            setConversationTitle(entity)
        }

        if (conversationEntity == null && !isInMeetingChat) {
            createConversation()
        }

        binding.recyclerChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false when nothing lies further down, that is, when
                // the newest message is in view.
                isEndOfChatMessagesRecyclerView = !binding.recyclerChat.canScrollVertically(1)
            }
        })
        // keep the latest message in view when the list shrinks while scrolled to the end
        binding.recyclerChat.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom && isEndOfChatMessagesRecyclerView) {
                lifecycleScope.launch {
                    binding.recyclerChat.smoothScrollToPosition(0)
                }
            }
        }
        setConversationTitle(conversationEntity)
        observeChannelPayloadLiveData()

        // Keeps the latest name map from the view model; createViewModel had passed the earlier
        // value into setChatData.
        sdkChatViewModel.updatedUserNameHashmapMutableLiveData.observe(viewLifecycleOwner) { freshUsernameList ->
            usernameList = freshUsernameList
        }
        constraintRootLayoutListener()

        if (isInCallChat) {
            binding.toolbar.imageFiles.setImageResource(R.drawable.ic_icon_files)
        }
    }

    abstract fun closeChatFragment(withAnimation: Boolean)

    /**
     * Removes every '<' and '>' so typed text cannot carry markup. It removes '~' only when
     * strike-through is on, so the user's tildes cannot clash with the '~~' wrapper. For example,
     * 'a<b>~c' with strike-through selected becomes 'abc'.
     */
    private fun cleanMessage(message: String): String {
        val updatedMessage =
            if (selectedMarkdownList.contains(MARKDOWN.STRIKE_THROUGH)) message.replace("~", "")
            else message

        return updatedMessage.replace("<", "").replace(">", "")
    }

    /**
     * Runs on every global layout pass and treats the keyboard as open when the hidden part of the
     * window exceeds 15% of its height. In a 2000 px window, a visible frame ending at 1200 leaves
     * 800 px hidden, above the 300 px threshold, so the keyboard counts as open; a frame ending at
     * 1950 leaves 50 px and counts as closed. When open, it shows the formatting row and the send
     * state; when closed, it restores the attachment buttons.
     */
    private fun constraintRootLayoutListener() {
        binding.constraintRootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val chatEditor = binding.chatEditor
            val rect = Rect()
            binding.constraintRootLayout.getWindowVisibleDisplayFrame(rect)
            val windowHeight = binding.constraintRootLayout.rootView.height
            val keypadHeight = windowHeight - rect.bottom

            if (keypadHeight.toDouble() > windowHeight * 0.15) { // Meaning the keyboard is open
                isKeyboardOpen = true
                chatEditor.buttonAttachment.gone()
                chatEditor.buttonChatAttachmentSend.gone()
                chatEditor.groupEditorExtra.visible()
                chatEditor.buttonAttachmentOpen.visible()
                // Send becomes active when text is typed and no finished upload is held; otherwise
                // it is greyed, unless an upload is marked finished.
                if ((chatEditor.editTextMessage.text.toString().length > 0) && !isFileUploadInProgress()) {
                    sendButtonActive()
                } else if (!isFileUploaded) {
                    sendButtonInActive()
                }
            } else {
                isKeyboardOpen = false
                if (!disableFileAttachment()) {
                    if (!isClassroomMode && null != getContext()) {
                        // The plain attachment button appears only outside classroom mode and only
                        // when the cloud login check for UPLOAD passes. updateAttachmentButton
                        // then sets it again from the upload panel's visibility.
                        if (chatViewModel.isUserLoggedIn(
                                requireActivity().applicationContext,
                                JioCloudOperation.UPLOAD, null
                            )
                        ) {
                            chatEditor.buttonAttachment.visible()
                        }
                    }
                    updateAttachmentButton()
                } else {
                    chatEditor.buttonAttachment.gone()
                    chatEditor.buttonChatAttachmentSend.gone()
                }

                chatEditor.groupEditorExtra.gone()
                chatEditor.buttonAttachmentOpen.gone()
                // With the keyboard closed, the send icon next to the attachment button replaces
                // the main send button whenever there is text.
                if (chatEditor.editTextMessage.text.toString().isValidAndNotEmpty()) {
                    chatEditor.buttonChatAttachmentSend.visible()
                    chatEditor.buttonChatAttachmentSend.setImageResource(R.drawable.ic_chat_send_on_press)
                }
            }
        }
    }

    /**
     * Returns without any request when chatViewModel has not been assigned. Otherwise, null
     * members become an empty list and a null owner an empty string before the call.
     */
    private fun createConversation() {
        if (!isViewModelInitialised()) {
            return
        }
        chatMainViewModel.createConversation(members ?: emptyList(), owner ?: "", conversationName, context)
    }

    fun clearDb(shouldClear: Boolean) {
        if (shouldClear) {
            sdkChatViewModel.shouldClearDBData()
        }
    }

    /**
     * Must run before initializeViews. It builds the repository, connectivity helper and
     * preferences, then gets an SDKChatViewModel scoped to this fragment through a factory that
     * carries the guest token and the repository. It then hands that view model the conversation,
     * meeting id, group id and user names. Note that mMeetingId.toString() turns a null id into
     * the text 'null'.
     */
    fun createViewModel(isInMeetingChat: Boolean) {
        chatManager = ChatSDKManager()
        conferenceChatRepository = chatManager.value
        connectivityManager = ConnectivityManager(requireContext())
        preferenceHelper = PreferenceHelper()
        val guestAuthToken = preferenceHelper.guestToken
        val factory = SDKChatViewModelFactory(
            guestAuthToken, requireContext(), mPrefHelper, conferenceChatRepository!!
        )
        sdkChatViewModel = ViewModelProvider(this, factory).get(SDKChatViewModel::class.java)
        sdkChatViewModel.setChatData(
            conversationEntity,
            true,
            mMeetingId.toString(),
            isGuest,
            groupId,
            usernameList,
            false,
        )
    }

    /**
     * Returns true when any of three conditions holds: the user is a domain user who is not an
     * enterprise user; the user is not logged in and the tenant is not SciVC; or the attachment
     * preference is off. For example, a logged-out user on a SciVC tenant, with attachments
     * enabled and no domain restriction, gets false.
     */
    fun disableFileAttachment(): Boolean {
        if ((ChatUtil.isDomainUser()
                    && !ChatUtil.isEnterPriseUser(requireContext()))
            || (!mPrefHelper.isLoggedIn && !TenantConfig.getTenantConfig().isSciVC) || !mPrefHelper.chatAttachmentEnable
        ) {
            return true
        }
        return false
    }

    /**
     * Does nothing unless the fragment is visible. Otherwise it resets the attachment array to
     * empty values, greys the send button only when no text is typed, and shows the failure toast
     * if mContext is set.
     */
    private fun fileUploadFailed() {
        if (isVisible) {
            getAttachmentsJsonArray(null)
            hideProgressBar()

            if (binding.chatEditor.editTextMessage.text.toString().isEmpty()) {
                sendButtonInActive()
            }
            mContext?.let { context ->
                CustomView.showCustomToast(
                    context, context.getString(R.string.uploading_failed), Toast.LENGTH_LONG
                )
            }
        }
    }

    /**
     * Called from the upload-result observer. showVideoPreview runs before isFileUploaded is set,
     * so its not-yet-uploaded check passes for this result. The status line is filled only when
     * the map holds the literal key 'file_size'.
     */
    private fun fileUploadSuccess(urlMap: HashMap<String, String>) {
        if (isVisible) {
            showVideoPreview(urlMap)
            val downloadUrl = urlMap[JioConstant.LORLANIA_SHARE_URL]
            Logger.debug("ShareLink", String.format("Share Local File Success %s", downloadUrl))
            isFileUploaded = true
            uploadedFileMap = urlMap
            getAttachmentsJsonArray(urlMap)
            showProgressBar(100)
            urlMap["file_size"]?.let {
                // toLong throws NumberFormatException if the stored size is not a decimal integer.
                val fileSize: String = HelperUtility.getHumanReadableByteSize(it.toLong())
                binding.chatEditor.textUploadStatus.text = requireContext().getString(
                    R.string.uploading_finished,
                    fileSize,
                    fileSize
                )
            }
            sendButtonActive()
        }
    }

    /**
     * Queries the '_data' column of the given URI and returns the first row's value. It returns
     * null when the URI is null, when the query gives no cursor, or when the cursor is empty.
     * getColumnIndexOrThrow throws if the provider lacks that column, and the cursor is closed in
     * every case.
     */
    private fun getDataColumn(
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?,
        context: Context?
    ): String? {
        val column = "_data"
        val projection = arrayOf(
            column
        )
        if (uri == null) return null
        var cursor: Cursor? = null
        try {
            cursor = context?.contentResolver?.query(
                uri, projection, selection,
                selectionArgs, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Wraps the whole message in one set of markers per selected style, strike-through innermost
     * and underline outermost, whatever order the styles were picked in. For 'hi' with italic and
     * bold selected, italic gives '*hi*' and bold then gives '***hi***'. Empty text is returned
     * unchanged, so a file-only message carries no markers.
     */
    private fun getMarkDownMessage(message: String): String {
        if (message.isEmpty()) {
            return message
        } else {
            var finalMessage: String = message
            if (selectedMarkdownList.contains(MARKDOWN.STRIKE_THROUGH)) {
                finalMessage = getMarkDownMessageApplyMarkDown(MARKDOWN.STRIKE_THROUGH, message)
            }
            if (selectedMarkdownList.contains(MARKDOWN.ITALIC)) {
                finalMessage = getMarkDownMessageApplyMarkDown(MARKDOWN.ITALIC, finalMessage)
            }
            if (selectedMarkdownList.contains(MARKDOWN.BOLD)) {
                finalMessage = getMarkDownMessageApplyMarkDown(MARKDOWN.BOLD, finalMessage)
            }
            if (selectedMarkdownList.contains(MARKDOWN.UNDERLINE)) {
                finalMessage = getMarkDownMessageApplyMarkDown(MARKDOWN.UNDERLINE, finalMessage)
            }

            return finalMessage
        }
    }

    private fun getMarkDownMessageApplyMarkDown(
        markDownType: MARKDOWN,
        message: String
    ): String {
        var updateMessage = message
        when (markDownType) {
            MARKDOWN.BOLD -> {
                updateMessage = "**" + message + "**"
            }

            MARKDOWN.ITALIC -> {
                updateMessage = "*" + message + "*"
            }

            MARKDOWN.STRIKE_THROUGH -> {
                updateMessage = "~~" + message + "~~"
            }

            MARKDOWN.UNDERLINE -> {
                updateMessage = "<u>" + message + "</u>"
            }

            // NOT_SET leaves the message unchanged.
            MARKDOWN.NOT_SET -> {
            }
        }
        return updateMessage
    }

    private fun handleDownloadComplete(downloadStatus: DownloadStatus?) {
        // mContext must be set here, because the !! throws otherwise.
        showAttachmentResponsePopUp(
            mContext!!.getString(R.string.file_download_complete),
            false,
            null
        )
        hideLoader()
        Logger.debug(
            TAG,
            "Download onDownloadComplete files url ${downloadStatus?.localUrl}"
        )
        if (!isDownloadedTask && !isDialogShown) {
            val fileName = if (downloadStatus?.localUrl?.startsWith("file://") == true) {
                downloadStatus.localUrl?.split("file://")?.get(1) ?: ""
            } else {
                downloadStatus?.localUrl ?: ""
            }
            downloadedFileName = fileName
            val uri = Uri.parse(fileName)

            val myFile = File(uri.path ?: "")
            //Getting the file mime type
            val mime = MimeTypeMap.getSingleton()
            val ext: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            var type = mime.getMimeTypeFromExtension(ext)
            if (type == null) {
                type = "*/*"
            }
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // that the provider for this authority is set up to share.
            val shareUri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.microsoft.appcenter.provider",
                    myFile
                )
            // Documents are not opened from here; for them, only the popup shown above appears.
            if (!FileUtil.isDocument(ext)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri)

                intent.setDataAndType(shareUri, type)

                try {
                    // Launch failures, such as no app handling the type, are only logged.
                    startActivityForResult(intent, 300)
                } catch (e: Exception) {
                    Log.e("error", "" + e)
                }
            }
        } else {
            isDownloadedTask = false
            CustomView.ShowShortToast(
                requireContext(),
                getString(R.string.file_download_complete)
            )
        }
    }

    /**
     * Shows the failure popup, hides the loader and logs the cause; mContext must be non-null.
     */
    private fun handleDownloadFailed(downloadStatus: DownloadStatus?) {
        showAttachmentResponsePopUp(
            mContext!!.getString(R.string.downloading_failed),
            false,
            null
        )
        hideLoader()
        Logger.debug(
            TAG,
            "Download Failure files url ${downloadStatus?.failCause}"
        )
    }

    /**
     * Applies group-change events while the view exists. A member change replaces the group model
     * and also groupUsersData, which becomes null unless members is an ArrayList. A name change
     * retitles the toolbar through the translation map. Other statuses are ignored.
     */
    private fun observeChannelPayloadLiveData() {
        ChannelDetailsData.channelPayloadLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.status) {
                    ChannelStatus.MODIFY_MEMBERS -> {
                        mGroupModel = it.groupListModel
                        groupUsersData = it.groupListModel.members as? ArrayList<LocalSyncContacts>
                    }

                    ChannelStatus.MODIFY_GROUP_NAME -> {
                        binding.toolbar.textChatTitle.text = setChatTitleTranslation(it.groupListModel.title)
                        mGroupModel = it.groupListModel
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The fragment, not its view, is the owner here. A non-empty list hides the empty-state group,
     * then shows and fills the list. After the first load, a new list scrolls to the newest
     * message only when a send is pending or the newest row is already the first visible one, so a
     * user reading older messages is not pulled down.
     */
    private fun observeChatMessageLiveData(chatLayoutManager: LinearLayoutManager) {
        // update chat history in adapter when there are changes in livedata
        sdkChatViewModel.chatMessagesLiveData.observe(this) { chatMessagesList ->
            if (chatMessagesList.isNotEmpty()) {
                noChatGroup?.gone()
                binding.recyclerChat.visible()
                chatMessagesAdapter.submitList(chatMessagesList)
                chatList = chatMessagesList
                if (!isFirstTimeLoad) {
                    isFirstTimeLoad = true
                    binding.recyclerChat.smoothScrollToPosition(0)
                } else {
                    if (isSentLoadPending || chatLayoutManager.findFirstVisibleItemPosition() == 0) {
                        isSentLoadPending = false
                        binding.recyclerChat.smoothScrollToPosition(0)
                    }
                }
            } else {
                // On an empty list, it shows the start-chat image and, outside classroom mode, the
                // start-chat button, and hides the list.
                if (!isClassroomMode) binding.buttonStartChat.visible()
                binding.imageStartChat.visible()
                binding.recyclerChat.gone()
            }
        }
    }

    /**
     * Asks the view model to start reporting load status, then shows the spinner for LOADING and
     * hides it for anything else. On COMPLETED with no cached messages, it also switches to the
     * start-chat empty state.
     */
    private fun observeChatMessageLoadingStatusLiveData() {
        sdkChatViewModel.getChatMessagesLoadingStatus()

        sdkChatViewModel.chatMessageLoadingStatusMutableLive.observe(
            this
        ) { statusType: DataLoadingStatus.LoadingStatus? ->
            when (statusType) {
                DataLoadingStatus.LoadingStatus.LOADING -> {
                    showLoader()
                }

                DataLoadingStatus.LoadingStatus.COMPLETED -> {
                    if (sdkChatViewModel.chatMessagesLiveData.value.isNullOrEmpty()) {
                        if (!isClassroomMode) binding.buttonStartChat.visible()

                        binding.imageStartChat.visible()
                        binding.recyclerChat.gone()
                    }
                    hideLoader()
                }

                else -> {
                    hideLoader()
                }
            }
        }
    }

    /**
     * Watches the WorkManager job by id for the view's lifetime and acts once the job reaches a
     * finished state. On success it reads 'KEY_LOCAL_PATH' and 'KEY_REMOTE_URL' from the output.
     * Other finished states report failure with the original URL and an empty local path.
     * downloadUUID is cleared after either outcome.
     */
    private fun observeDownload(uuid: UUID, downloadURL: String) {
        WorkManager.getInstance(requireContext()).getWorkInfoByIdLiveData(uuid)
            .observe(
                viewLifecycleOwner
            ) { workInfo: WorkInfo? ->
                if (workInfo != null && workInfo.state.isFinished) {
                    // Get the data from the result
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val downloadPath: String? =
                            workInfo.outputData.getString("KEY_LOCAL_PATH")
                        val remoteUrl: String? =
                            workInfo.outputData.getString("KEY_REMOTE_URL")
                        val downloadStatus =
                            DownloadStatus(remoteUrl, downloadPath)
                        handleDownloadComplete(downloadStatus)
                    } else if (workInfo.state == WorkInfo.State.FAILED || workInfo.state == WorkInfo.State.CANCELLED || workInfo.state == WorkInfo.State.BLOCKED) {
                        val downloadStatus =
                            DownloadStatus(downloadURL, "")
                        handleDownloadFailed(downloadStatus)
                    }
                    downloadUUID = null
                }
            }
    }

    /**
     * Turns the SDK's upload result into the string map the rest of the upload flow uses. The
     * playback URL gets the streaming URL only for the five listed MIME types and is empty for any
     * other type, and it is that value which decides whether a video preview is prepared. The
     * transcoded, document and share URLs all get the download URL. A 'video/mp4' file keeps its
     * streaming URL, while a PDF gets ''. A null result reports failure and cancels the upload.
     */
    private fun observeImageUpload() {
        sdkChatViewModel.uploadResult.observe(viewLifecycleOwner) { attachment ->
            if (attachment != null) {
                val urlMap = hashMapOf<String, String>()
                val fileMimeType = FileUtil.getFileMimeType(attachment.fileName)
                val lorlaNiaMediaPlaybackUrl =
                    JioConstant.LORLANIA_MEDIA_PLAYBACK_URL
                when (fileMimeType) {
                    "video/mpeg",
                    "video/webm",
                    "video/x-msvideo",
                    "video/mp4",
                    "audio/mpeg",
                    -> {
                        urlMap[lorlaNiaMediaPlaybackUrl] = attachment.streamingURL
                    }

                    else -> {
                        urlMap[lorlaNiaMediaPlaybackUrl] = ""
                    }
                }
                val lorlaNiaImageTranscodedUrl =
                    JioConstant.LORLANIA_IMAGE_TRANSCODED_URL
                urlMap[lorlaNiaImageTranscodedUrl] = attachment.downloadURL

                val lorlaNiaDocumentUrl =
                    JioConstant.LORLANIA_DOCUMENT_URL
                urlMap[lorlaNiaDocumentUrl] = attachment.downloadURL

                val lorlaNiaShareUrl =
                    JioConstant.LORLANIA_SHARE_URL
                urlMap[lorlaNiaShareUrl] = attachment.downloadURL

                val fileSize = JioConstant.FILE_SIZE
                urlMap[fileSize] = attachment.fileSize.toString()

                val objectKey = JioConstant.OBJECT_KEY
                urlMap[objectKey] = attachment.id

                val fileName = JioConstant.FILE_NAME
                urlMap[fileName] = attachment.fileName

                fileUploadSuccess(urlMap)
            } else {
                fileUploadFailed()
                cancelUpload()
            }
        }
    }

    /**
     * Shows the deleted toast for each true value; the fragment is the owner.
     */
    private fun observeMessageDeleteStatus() {
        sdkChatViewModel.messageDeleteStatus.observe(this) { isDeleted ->
            if (isDeleted) {
                mContext?.let {
                    CustomView.showCustomToast(it, it.getString(R.string.deleted_msg), Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * true shows the empty state, with the start button except in classroom mode; false or null
     * hides it and shows the list.
     */
    private fun observeNoDataStatus() {
        sdkChatViewModel.noDataStatus.observe(viewLifecycleOwner) {
            if (it == true) {
                if (!isClassroomMode) binding.buttonStartChat.visible()
                binding.imageStartChat.visible()
                binding.recyclerChat.gone()
            } else {
                binding.buttonStartChat.gone()
                binding.imageStartChat.gone()
                binding.recyclerChat.visible()
            }
        }
    }

    /**
     * Passes a true flag back to shouldClearDBData on the same view model.
     */
    private fun observeShouldClearDBDataOfChat() {
        sdkChatViewModel.shouldClearDB.observe(this) { shouldClearData ->
            if (shouldClearData) {
                sdkChatViewModel.shouldClearDBData()
            }
        }
    }

    /**
     * Builds one attachment object with seven keys from the upload map, each defaulting to '' when
     * absent, or with all seven empty for a null map. It then replaces the attachments field with
     * a new array holding only that object and returns the array. The uploadMsfFile flag does not
     * change the keys written; it only triggers deletion of the temporary cache copy, after which
     * the flag is cleared. Callers pass null to reset the pending attachment.
     */
    fun getAttachmentsJsonArray(urlMap: HashMap<String, String>?): JSONArray {
        val attachment = JSONObject()
        if (urlMap != null) {
            if (uploadMsfFile) {
                attachment.put(
                    "imageTrancodedURL", urlMap[JioConstant.LORLANIA_IMAGE_TRANSCODED_URL]
                        ?: ""
                )

                attachment.put("downloadURL", urlMap[JioConstant.LORLANIA_SHARE_URL] ?: "")
                attachment.put(
                    "streamingURL", urlMap[JioConstant.LORLANIA_MEDIA_PLAYBACK_URL]
                        ?: ""
                )
                attachment.put("documentURL", urlMap[JioConstant.LORLANIA_DOCUMENT_URL] ?: "")
                attachment.put("fileID", urlMap[JioConstant.OBJECT_KEY] ?: "")
                attachment.put("fileSize", urlMap[JioConstant.FILE_SIZE] ?: "")
                attachment.put("fileName", urlMap[JioConstant.FILE_NAME] ?: "")
            } else {
                attachment.put(
                    "imageTrancodedURL", urlMap[JioConstant.LORLANIA_IMAGE_TRANSCODED_URL]
                        ?: ""
                )

                attachment.put("downloadURL", urlMap[JioConstant.LORLANIA_SHARE_URL] ?: "")
                attachment.put(
                    "streamingURL", urlMap[JioConstant.LORLANIA_MEDIA_PLAYBACK_URL]
                        ?: ""
                )
                attachment.put("documentURL", urlMap[JioConstant.LORLANIA_DOCUMENT_URL] ?: "")
                attachment.put("fileID", urlMap[JioConstant.OBJECT_KEY] ?: "")
                attachment.put("fileSize", urlMap[JioConstant.FILE_SIZE] ?: "")
                attachment.put("fileName", urlMap[JioConstant.FILE_NAME] ?: "")
            }
            if (uploadMsfFile) {
                uploadMsfFile = false
                // The temporary copy is deleted only once an upload map has arrived, after its
                // URLs are copied into the attachment.
                FileUtil.deleteTempFile(requireContext())
            }
        } else {
            attachment.put("imageTrancodedURL", "")
            attachment.put("downloadURL", "")
            attachment.put("streamingURL", "")
            attachment.put("documentURL", "")
            attachment.put("fileID", "")
            attachment.put("fileSize", "")
            attachment.put("fileName", "")
        }

        attachments = JSONArray()
        return attachments.put(attachment)
    }

    fun getConversationContext(): String? {
        return context
    }

    fun setContext(context: String?) {
        this.context = context
    }

    /**
     * Returns '' when the view model has no entity yet, so a null result means only that an entity
     * exists without an id.
     */
    fun getConversationId(): String? {
        if (sdkChatViewModel.conversationEntity == null) {
            return ""
        }
        return sdkChatViewModel.conversationEntity?.conversationId
    }

    /**
     * Only re-enables the upload click flag; it hides no view.
     */
    fun hideProgressBar() {
        uploadFileClicked = true
    }

    /**
     * True once a finished upload's map is held, until sending or cancelling clears it; it does
     * not track bytes in flight.
     */
    fun isFileUploadInProgress() = !uploadedFileMap.isNullOrEmpty()

    /**
     * True only for a guest or logged-out user, and then only when isSCIOfficial is set or the
     * tenant is not SciVC. manageFilesMenuVisibility returns false for these users, and onStart
     * skips its download-listener call for them.
     */
    fun isGuestAllowedFile(): Boolean {
        return ((isSCIOfficial || !TenantConfig.getTenantConfig()
            .isSciVC) && (isGuest || !mPrefHelper.isLoggedIn))
    }

    /**
     * Checks only chatViewModel, the lateinit property, and neither the SDK nor the conference
     * view model.
     */
    fun isViewModelInitialised(): Boolean {
        return ::chatViewModel.isInitialized
    }

    /**
     * Cancels any tracked download job first, then shows a new PDFViewer dialog in the child
     * fragment manager under the tag 'PDFViewer', replacing the pdfViewer reference.
     */
    fun launchPDFViewer(
        pdfFilePath: String?,
        name: String,
        downloadURL: String,
        conversationID: String,
        documentUrl: String,
        fileID: String,
        messageId: String,
        isDeleteEnabled: Boolean,
        message: ChatMessage,
    ) {
        removeDownloadListener()
        // launch PDFViewer by passing the data
        pdfViewer = PDFViewer.getInstance(
            pdfFilePath, name, downloadURL, conversationID, documentUrl, fileID, messageId,
            isDeleteEnabled, message
        )
        pdfViewer?.show(childFragmentManager, "PDFViewer")
    }

    /**
     * When a finished upload is still unsent, it asks through a popup whose confirmation leads to
     * discardFileAndClose. Otherwise it closes at once: through closeChatFragment in call chat, or
     * through ChatActivity.closeFragment when hosted there; with any other host it does nothing.
     * mContext must be set.
     */
    fun onChatBackPress() {
        if (!uploadedFileMap.isNullOrEmpty()) {
            val msgDisplay = mContext!!.resources.getString(
                R.string.remove_uploaded_in_call
            )
            showAttachmentResponsePopUp(msgDisplay, true, null)
        } else {
            if (isInCallChat) {
                closeChatFragment(true)
            } else {
                if (activity is ChatActivity) (activity as ChatActivity?)?.closeFragment()
            }
        }
    }

    /**
     * Makes the dialog window resize rather than pan when the keyboard appears, so the list's
     * bottom edge moves and the layout-change listener in initializeViews sees the shrink.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    /**
     * Dispatches on the request codes this class passes to requestPermissions and PermissionUtil.
     * For codes 1, 200 and 203, a denial shows a settings prompt when the system reports no
     * rationale for any of the listed permissions. Codes 201 and 202 do nothing on denial, and
     * unknown codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        when (requestCode) {
            // Code 1 comes from startConference. Missing entries fall back to the first result, so
            // a single GRANTED entry counts camera, audio and phone state all as granted.
            1 -> if (grantResults.isNotEmpty()) {
                val permissionCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val permissionAudio = if (1 <= grantResults.lastIndex) {
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                } else {
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                }
                val permissionPhoneStatus = if (2 <= grantResults.lastIndex) {
                    grantResults[2] == PackageManager.PERMISSION_GRANTED
                } else {
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                }
                // When all are granted, it rejoins through the listener if the meeting-in-progress
                // panel is visible; otherwise it calls startConference again.
                if (permissionCamera && permissionAudio && permissionPhoneStatus) {
                    if (binding.constraintMeetingInProgress.visibility == View.VISIBLE) {
                        onJoinBtnListener?.onJoinClickedListener()
                    } else {
                        startConference()
                    }
                } else {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after the user chose not to be asked again. A single false among the
                    // listed permissions is enough to show the settings dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!shouldShowRequestPermissionRationale(
                            Manifest.permission.CAMERA
                        ) || !shouldShowRequestPermissionRationale(
                            Manifest.permission.RECORD_AUDIO
                        ) || !shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_PHONE_STATE
                        ))
                    ) {
                        ChatDialogNavigator.showMessageOKCancel(
                            requireContext(),
                            getString(R.string.allow_permissions),
                            { dialog: DialogInterface?, which: Int ->
                                AppUtils.openAppSettings(this)
                            }
                        )
                        return
                    }
                }
            }

            // Code 200 comes from showFileChooser; on grant, the chooser is opened again.
            200 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    showFileChooser()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) || !shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    ) {
                        ChatDialogNavigator.showMessageOKCancel(
                            requireContext(),
                            getString(R.string.allow_permissions),
                            { dialog: DialogInterface?, which: Int ->
                                AppUtils.openAppSettings(this)
                            }
                        )
                        return
                    }
                }
            }

            // Code 201 comes from requestDownloadPermission and downloads the first attachment of
            // mDownloadMessage.
            201 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val messageComponent = mDownloadMessage.messageComponent
                if (messageComponent != null && messageComponent.messageAttachments.isNotEmpty()) {
                    startDownloadTask(messageComponent.messageAttachments[0] as MessageAttachment)
                }
            }

            // Code 202 opens the first attachment of mDownloadMessage in the PDF viewer with no
            // local path. Delete is offered only when the message's sender is this user, as owner
            // or as guest, and the user is not in the guest-allowed group.
            202 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val downloadMessage = mDownloadMessage
                val messageComponent = downloadMessage.messageComponent
                if (messageComponent != null && messageComponent.messageAttachments.isNotEmpty()) {
                    val attachment = messageComponent.messageAttachments[0] as MessageAttachment
                    val conversationId = getConversationId()
                    if (conversationId != null) {
                        launchPDFViewer(
                            null,
                            attachment.fileName,
                            attachment.downloadURL,
                            conversationId,
                            attachment.documentURL,
                            attachment.fileID,
                            downloadMessage.messageId,
                            (mPrefHelper.ownerId == downloadMessage.senderId
                                    || mPrefHelper.guestUserId == downloadMessage.senderId)
                                    && !isGuestAllowedFile(),
                            downloadMessage
                        )
                    }
                }
            }

            // Code 203 comes from checkPermissionBeforeShareFile; on grant, it uploads the shared
            // URI.
            203 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    uploadFileToCloud(Uri.parse(uriShareFile))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) || !shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    ) {
                        ChatDialogNavigator.showMessageOKCancel(
                            requireContext(),
                            getString(R.string.allow_permissions),
                            { dialog: DialogInterface?, which: Int ->
                                AppUtils.openAppSettings(this)
                            }
                        )
                        return
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Equivalent to 'not isGuestAllowedFile and attachments enabled', because the first branch
     * returns the same check it has just passed.
     */
    fun manageFilesMenuVisibility(): Boolean {
        return if (!isGuestAllowedFile() && ChatUtil.isFileAttachmentEnabled(mPrefHelper)) {
            ChatUtil.isFileAttachmentEnabled(
                mPrefHelper
            )
        } else {
            false
        }
    }

    /**
     * Toggles the style named by the string, then refreshes the button highlights and the editor
     * styling. MARKDOWN.valueOf throws IllegalArgumentException for a name that is not an enum
     * constant. Calling it with 'BOLD' twice adds BOLD and then removes it.
     */
    fun markdownText(markDownType: String) {
        val type = MARKDOWN.valueOf(markDownType)
        if (selectedMarkdownList.contains(type)) {
            selectedMarkdownList.remove(type)
        } else {
            selectedMarkdownList.add(type)
        }
        setMarkDownUI()
        applyStyleToEditText()
    }

    override fun onResume() {
        super.onResume()
        // Clears isFinished so upload results are accepted again, then routes the dialog's back
        // key to onChatBackPress. The key-up event is consumed so the dialog does not dismiss
        // itself, while key-down and other keys return false.
        isFinished = false
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            //if keycode is 4 its BACK button
            if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action != KeyEvent.ACTION_DOWN) {
                onChatBackPress()
                return@OnKeyListener true
            }
            false
        })
    }

    /**
     * Clears the bundle after the superclass has written to it, so a recreated instance receives
     * an empty bundle from this call.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Makes the dialog window fill the screen on every start.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        if (!isGuestAllowedFile() && ChatUtil.isFileAttachmentEnabled(mPrefHelper)) {
            setDownloadListener()
        }
    }

    /**
     * Marks the fragment finished so late upload results are dropped. Once messages have been
     * shown, it posts the conversation id to the unread-count LiveData ('' when there is no
     * entity). It then cancels the tracked download job. setValue requires the main thread, which
     * is where onStop runs.
     */
    override fun onStop() {
        super.onStop()
        isFinished = true
        chatList?.let {
            getConversationId()?.let { id ->
                DashboardTabsRefreshStatus.getInstance().unReadChatCountMutableLiveData.setValue(id)
            }
        }
        removeDownloadListener()
    }

    /**
     * Registers the download broadcast on the host activity each time a view is created. The
     * members observer removes itself after its first non-null list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ChatUtil.registerDownloadBroadCast(requireActivity())
        chatMembersObserver = Observer<List<ChatMemberEntity>> { list ->
            if (list != null) {
                chatMembersLiveData.removeObserver(chatMembersObserver)
            }
        }
    }

    fun refreshFavourites() {
    }

    /**
     * Cancels the WorkManager job by id only when isJioCloudEnable is off and a download is
     * tracked; downloadUUID is not cleared here.
     */
    fun removeDownloadListener() {
        if (!TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable && downloadUUID != null) {
            val workManager = WorkManager.getInstance(requireContext())
            workManager.cancelWorkById(downloadUUID!!)
        }
    }

    /**
     * The result arrives in onRequestPermissionsResult under code 201.
     */
    fun requestDownloadPermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 201
        )
    }

    /**
     * Requests through the activity with the code the caller chooses, which is 200 or 203 in this
     * class.
     */
    fun requestPermission(requestCode: Int) {
        PermissionUtil
            .requestReadWriteExternalStoragePermission(requireActivity(), requestCode)
    }

    fun setDownloadListener() {
    }

    /**
     * Applies at once: full-opacity tint, pressed icon, and an enabled, clickable button.
     */
    fun sendButtonActive() {
        val iconTintColor =
            ContextCompat.getColor(requireContext(), R.color.icon_tint_default)
        val adjustedColor = adjustAlpha(iconTintColor, 1.0f)
        val ivSend = binding.chatEditor.buttonChatSend
        ivSend.setImageResource(R.drawable.ic_chat_send_on_press)
        ivSend.setColorFilter(adjustedColor, PorterDuff.Mode.SRC_ATOP)
        ivSend.alpha = 1.0f
        ivSend.isEnabled = true
        ivSend.isClickable = true
    }

    /**
     * Applies 100 ms later on the main looper, and only if the fragment is then still visible and
     * added. The gray tint keeps its colour with its alpha halved.
     */
    fun sendButtonInActive() {
        val iconTintColor =
            ContextCompat.getColor(requireContext(), R.color.gray)
        val adjustedColor = adjustAlpha(iconTintColor, 0.5f)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (isVisible && isAdded) {
                val ivSend = binding.chatEditor.buttonChatSend
                ivSend.isEnabled = false
                ivSend.isClickable = false
                ivSend.setImageResource(R.drawable.ic_chat_send_enabled)
                ivSend.setColorFilter(adjustedColor, PorterDuff.Mode.SRC_ATOP)
                ivSend.alpha = 0.5f
            }
        }, 100)
    }

    /**
     * Sends when the trimmed text is non-empty or a finished upload is held. The text is cleaned,
     * wrapped in markdown, and checked against 1200 characters including the markers: 1196
     * characters in bold become exactly 1200 and pass, while 1197 become 1201 and show the limit
     * toast, keeping the text. With a file, the held attachments array is sent and the upload
     * state resets. Without a file, the attachment array is emptied, and the text is sent only
     * when inCallConversationId is set.
     */
    fun sendMessage() {
        if (!TextUtils.isEmpty(binding.chatEditor.editTextMessage.text.toString().trim()) || isFileUploaded) {
            val message = cleanMessage(binding.chatEditor.editTextMessage.text.toString().trim())
            val markDownMessage = getMarkDownMessage(message)
            val messageLength = markDownMessage.length
            if (messageLength <= 1200) {
                if (isFileUploaded) {
                    getConversationId()?.let {
                        sendMessageToServer(attachments, markDownMessage)
                    }

                    // Reset after the send is handed off, so the next message starts without an
                    // attachment.
                    uploadedFileMap = null
                    isFileUploaded = false
                    hideProgressBar()
                    binding.chatEditor.textUploadStatus.text =
                        mContext!!.getString(R.string.uploading_file)
                } else {
                    getAttachmentsJsonArray(null)
                    inCallConversationId?.let {
                        sendMessageToServer(null, markDownMessage)
                    }

                    binding.chatEditor.buttonChatSend.setImageResource(R.drawable.ic_chat_send_on_press)
                }
                binding.chatEditor.editTextMessage.text?.clearSpans()
                binding.chatEditor.editTextMessage.setText("")
            } else {
                CustomView.ShowToast(
                    requireActivity(),
                    resources.getString(R.string.message_limit_message)
                )
            }
        }
    }

    /**
     * Builds a payload of 'lorlaniaId', 'groupId' and 'messageComponent' (holding 'text' and
     * 'attachments'), leaving out either id key when it is empty. org.json's put with a null value
     * removes the key, so a text-only message carries no 'attachments'. The payload goes to
     * CloudFileUploadAdapter together with inCallConversationId, or '' when that is null.
     * Afterwards, the markdown selection, the editor text and its styling are reset, and the
     * chat-history LiveData is told to refresh.
     */
    fun sendMessageToServer(attachments: JSONArray?, message: String) {
        if (isStartChat) {
            isStartChat = false
        } else {
            binding.chatEditor.constraintUploadImage.gone()
        }

        // Makes the next message-list emission scroll to the newest item.
        isSentLoadPending = true
        val messageData = JSONObject()
        try {
            val messageComponent = JSONObject()

            // htmlEncode escapes '<', '>', '&' and quotes, so the '<u>' wrapper added for
            // underline is sent in escaped form.
            val escapedMessage: String = TextUtils.htmlEncode(message)
            messageComponent.put("text", escapedMessage)
            messageComponent.put("attachments", attachments)
            if (mMeetingId.isValidAndNotEmpty()) {
                messageData.put("lorlaniaId", mMeetingId)
            }
            if (groupId.isValidAndNotEmpty()) {
                messageData.put("groupId", groupId)
            }
            messageData.put("messageComponent", messageComponent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val conversationId = inCallConversationId ?: ""
        CloudFileUploadAdapter.getChatConversation(
            sdkChatViewModel,
            mContext,
            mPrefHelper,
            messageData,
            lifecycleScope,
            viewLifecycleOwner,
            conversationId,
            isInMeetingChat
        )
        selectedMarkdownList.clear()
        setMarkDownUI()
        DashboardTabsRefreshStatus.getInstance().chatHistoryChangeMutableLiveData.postValue(true)
        binding.chatEditor.editTextMessage.setText("")
        applyStyleToEditText()
    }

    /**
     * Maps the three fixed English titles to localized resources. Any other title, including a
     * user-set group name, is returned unchanged.
     */
    fun setChatTitleTranslation(title: String): String {
        return when (title) {
            "Private Chat" -> getString(R.string.private_chat)
            "Chat" -> getString(R.string.chat_header_title)
            "Group Chat" -> getString(R.string.group_chat_header_title)
            else -> title
        }
    }

    /**
     * A null entity or name falls back to 'Chat', which then maps to its localized title.
     */
    fun setConversationTitle(updateEntity: ConversationEntity?) {
        Logger.debug(
            TAG,
            "setConversationTitle() ${updateEntity?.context}"
        )
        binding.toolbar.textChatTitle.visible()
        binding.toolbar.textChatTitle.text = setChatTitleTranslation(updateEntity?.name ?: "Chat")
    }

    /**
     * Progress is the uploaded share of the total as a percentage, truncated to an int: 512 of
     * 2048 bytes gives 25. The status text updates only while the uploaded count does not exceed
     * the total. With a total of 0, the float division yields NaN or infinity, which toInt turns
     * into 0 or Int.MAX_VALUE, and showProgressBar ignores both.
     */
    fun setFileUploadUI(uploadedBytes: Long, totalBytes: Long, fileName: String) {
        binding.chatEditor.textFileName.text = fileName
        Log.d("ChatMainFragment", "progress")
        val progress = (uploadedBytes.toFloat() / totalBytes * 100).toInt()
        val uploadedSize = HelperUtility.getHumanReadableByteSize(uploadedBytes)
        val totalSize = HelperUtility.getHumanReadableByteSize(totalBytes)
        // uploadFileToCloud reads this later and passes it to convertAttachmentCloud.
        uploadingFileSize = totalSize
        if (totalSize != null && uploadedBytes <= totalBytes) {
            binding.chatEditor.textUploadStatus.text =
                requireContext().getString(R.string.uploading_progress, uploadedSize, totalSize)
        }
        showProgressBar(progress)
    }

    /**
     * Clears all four highlights, then highlights each selected style; NOT_SET highlights nothing.
     */
    private fun setMarkDownUI() {
        if (selectedMarkdownList.isEmpty()) {
            resetMarkDownUI()
        } else {
            resetMarkDownUI()
            for (markdown in selectedMarkdownList) {
                when (markdown) {
                    MARKDOWN.BOLD -> {
                        binding.chatEditor.buttonBold.setBackgroundResource(R.drawable.bg_selected_image_button)
                    }

                    MARKDOWN.ITALIC -> {
                        binding.chatEditor.buttonItalic.setBackgroundResource(R.drawable.bg_selected_image_button)
                    }

                    MARKDOWN.STRIKE_THROUGH -> {
                        binding.chatEditor.buttonStrikeThrough.setBackgroundResource(R.drawable.bg_selected_image_button)
                    }

                    MARKDOWN.UNDERLINE -> {
                        binding.chatEditor.buttonUnderline.setBackgroundResource(R.drawable.bg_selected_image_button)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun resetMarkDownUI() {
        binding.chatEditor.buttonBold.background = null
        binding.chatEditor.buttonItalic.background = null
        binding.chatEditor.buttonStrikeThrough.background = null
        binding.chatEditor.buttonUnderline.background = null
    }

    /**
     * Sets up the editor's behaviour. The text watcher normalises input and drives the send button
     * and the drafts. A paste brings focus back and opens the keyboard. Media inserted through the
     * keyboard is rejected with a toast.
     */
    private fun setMessageEditTextAddTextChangedListener() {
        binding.chatEditor.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Clears every callback and message queued on the EditText's handler before
                // reacting. The delayed task from sendButtonInActive uses its own Handler and is
                // not affected.
                val handler: Handler? = binding.chatEditor.editTextMessage.handler
                handler?.removeCallbacksAndMessages(null)

                // Changing the text here re-enters afterTextChanged, and the second pass sees the
                // shortened text. Typing 'a<' leaves 'a' with the cursor at the end.
                if ((binding.chatEditor.editTextMessage.text.toString()
                        .endsWith("<") || binding.chatEditor.editTextMessage.text.toString()
                        .endsWith(">")) && binding.chatEditor.editTextMessage.text.toString().length > 0
                ) { //remove html > tag and <  from the end of sentence
                    binding.chatEditor.editTextMessage.setText(
                        binding.chatEditor.editTextMessage.text.toString()
                            .substring(0, binding.chatEditor.editTextMessage.text.toString().length - 1)
                    )
                    binding.chatEditor.editTextMessage.setSelection(binding.chatEditor.editTextMessage.text.toString().length)
                }
                // Text that starts with a space and is otherwise blank is wiped, so leading
                // whitespace alone never enables send; '  x' is kept.
                if (binding.chatEditor.editTextMessage.text.toString()
                        .startsWith(" ") && binding.chatEditor.editTextMessage.text.toString()
                        .trim().isEmpty()
                ) {
                    binding.chatEditor.editTextMessage.text?.clearSpans()
                    binding.chatEditor.editTextMessage.setText("")
                    sendButtonInActive()
                }
                // Same rule as in the layout listener: text with no held upload activates send;
                // otherwise send is greyed unless an upload is finished.
                if ((binding.chatEditor.editTextMessage.text.toString().length > 0) && !isFileUploadInProgress()) {
                    sendButtonActive()
                } else if (!isFileUploaded) {
                    sendButtonInActive()
                }

                if (!isKeyboardOpen) {
                    if (editable.isNotEmpty()) {
                        binding.chatEditor.buttonChatAttachmentSend.visible()
                    }
                }

                // Saves a draft per conversation on every change, including the empty draft left
                // after sending, and persists the whole map each time.
                inCallConversationId?.let {
                    if (it.isNotBlank()) {
                        draftMessagesMap[it] =
                            editable.toString()
                        mPrefHelper.setDraftMessagesMap(draftMessagesMap)
                    }
                }
            }
        })

        binding.chatEditor.editTextMessage.setOnCutCopyPasteListener(object :
            CutCopyPasteEditText.OnCutCopyPasteListener {
            override fun onCut() {
            }

            override fun onCopy() {
            }

            override fun onPaste() {
                binding.chatEditor.editTextMessage.requestFocus()
                HelperUtility.showKeyBoard(requireContext(), binding.chatEditor.editTextMessage)
            }
        })

        binding.chatEditor.editTextMessage.setonMediaSelectListener(object :
            CutCopyPasteEditText.OnMediaSelectListener {
            // Content inserted through the keyboard is never attached; only a toast is shown.
            override fun onMediaSelected(uri: Uri) {
                CustomView.ShowShortToast(
                    requireContext(),
                    getString(R.string.file_type_not_supported)
                )
            }

        })
    }

    /**
     * Records after every scroll-state change whether the list rests at its newest end; the
     * layout-change listener uses that to decide whether to auto-scroll.
     */
    private fun setUpChatRecyclerViewScrollListener(chatLayoutManager: LinearLayoutManager) {
        binding.recyclerChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                isEndOfChatMessagesRecyclerView = !binding.recyclerChat.canScrollVertically(1)
            }


        })
    }

    private fun showFileTypeNotSupportedErrorMessage() {
        CustomView.showCustomToast(
            requireContext(),
            requireContext().getString(
                R.string.file_type_not_supported
            ),
            Toast.LENGTH_LONG
        )
    }

    /**
     * The value only controls visibility: any value other than 0 that is at most 100 shows the
     * upload panel if it is hidden. Nothing is drawn here and the panel is never hidden.
     */
    private fun showProgressBar(progress: Int) {
        if (progress != 0 && progress <= 100 && binding.chatEditor.constraintUploadImage.visibility != View.VISIBLE) {
            binding.chatEditor.constraintUploadImage.visible()
        }
    }

    /**
     * Shows both attachment buttons (the plain one only outside classroom mode) when the cloud
     * login check passes and attachments are allowed; otherwise hides both.
     */
    private fun showUploadFileButton() {
        if (chatViewModel.isUserLoggedIn(
                requireContext().applicationContext,
                JioCloudOperation.NONE, null
            ) && !disableFileAttachment()
        ) {
            if (!isClassroomMode) {
                binding.chatEditor.buttonAttachment.visible()
            }
            binding.chatEditor.buttonAttachmentOpen.visible()
        } else {
            binding.chatEditor.buttonAttachment.gone()
            binding.chatEditor.buttonAttachmentOpen.gone()
        }
    }

    /**
     * Acts only when the map holds a non-empty playback URL, which observeImageUpload sets only
     * for the listed audio and video types, and no upload is marked finished yet. In that case it
     * stores a new VideoPreviewFragment in videoPreviewFragment.
     */
    private fun showVideoPreview(urlMap: HashMap<String, String>?) {
        if (urlMap?.get(JioConstant.LORLANIA_MEDIA_PLAYBACK_URL).isValidAndNotEmpty() && !isFileUploaded) {
            val bundle = Bundle()
            bundle.putSerializable("urlMap", urlMap)
            bundle.putSerializable("conversationId", getConversationId())
            if (!TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
                bundle.putSerializable("jioUserId", "")
            }
            bundle.putString("uploadedFilePath", uploadedFilePath)
            videoPreviewFragment = VideoPreviewFragment()
        }
    }

    /**
     * Decides by the upload panel. While the panel is visible, the plain attachment button is
     * hidden and the attachment-send button shows only once the upload has finished. With the
     * panel gone, the plain button shows and the send button hides.
     */
    private fun updateAttachmentButton() {
        if (binding.chatEditor.constraintUploadImage.visibility == View.VISIBLE) {
            binding.chatEditor.buttonAttachment.gone()
            if (isFileUploaded) {
                binding.chatEditor.buttonChatAttachmentSend.visible()
                binding.chatEditor.buttonAttachmentOpen.alpha = 1f
            } else {
                binding.chatEditor.buttonChatAttachmentSend.gone()
            }
        } else {
            binding.chatEditor.buttonAttachment.visible()
            binding.chatEditor.buttonChatAttachmentSend.gone()
        }
    }

    /**
     * Prefixes each line of the current selection with '+ ' or a running number, and ends every
     * line, the last one included, with a newline. Selecting 'a\nb' with numbering gives '1. a\n2.
     * b\n'. A blank or empty selection is left as it is.
     */
    fun appendBulletToText(isBullet: Boolean) {
        val startPos = binding.chatEditor.editTextMessage.selectionStart
        val endPos = binding.chatEditor.editTextMessage.selectionEnd
        val selectedText = binding.chatEditor.editTextMessage.text.toString().substring(startPos, endPos)
        // Ensure that some non-blank text is selected
        if (selectedText.isNotBlank()) {
            // Split the text into individual lines
            val lines = selectedText.split("\n")
            // Build the new text with numbers or bullets
            val newTextBuilder = StringBuilder()
            var lineNumber = 1
            for (line in lines) {
                if (isBullet) {
                    newTextBuilder.append("+ $line")
                } else {
                    newTextBuilder.append("$lineNumber. $line")
                }
                newTextBuilder.append("\n")
                lineNumber++
            }

            // Replace the selected text with the new text
            binding.chatEditor.editTextMessage.text?.replace(startPos, endPos, newTextBuilder.toString())
        }
    }

    /**
     * Resets the upload UI and state in a set order. It hides the panel first, so
     * updateAttachmentButton restores the plain attachment button, and removes any child fragment
     * tagged 'videoPreviewFragment'. It then either deletes the uploaded object from the cloud by
     * the map's 'objectKey' (only if a map is held) or cancels the local upload. Finally it resets
     * the held map, the attachment array and the click flag, and greys send only when no text is
     * typed. Because the panel is now hidden, uploadCompleteMethod ignores later results.
     */
    fun cancelUpload() {
        binding.chatEditor.constraintUploadImage.gone()
        binding.chatEditor.buttonAttachmentOpen.alpha = 1f
        updateAttachmentButton()
        val videoPreviewFragment = childFragmentManager.findFragmentByTag(
            "videoPreviewFragment"
        )
        if (videoPreviewFragment != null) {
            childFragmentManager.beginTransaction().remove(
                videoPreviewFragment
            ).commit()
        }
        isFileUploaded = false
        if (TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
            if (this.uploadedFileMap != null) {
                chatMainViewModel.deleteFileFromCloud(
                    requireContext(), uploadedFileMap?.get("objectKey")
                        ?: "", getConversationId() ?: ""
                )
            }
        } else {
            cancelLocalUpload()
        }
        uploadedFileMap = null

        hideProgressBar()
        getAttachmentsJsonArray(null)
        uploadFileClicked = true
        if (binding.chatEditor.editTextMessage.text.toString().isEmpty()) {
            sendButtonInActive()
        }
    }

    /**
     * Needs an attached context; every call adds another login-status observer.
     */
    fun checkJioCloudLoginStatus() {
        if (null != getContext()) {
            attachLoginStatusObserver()
            showUploadFileButton()
        }
    }

    fun checkPermission(): Boolean {
        return PermissionUtil.checkReadWriteExternalStoragePermission(
            requireContext()
        )
    }

    /**
     * Applies only to a user whose cloud login check for UPLOAD passes. With storage permission,
     * it waits one second on lifecycleScope and then uploads uriShareFile. Otherwise it requests
     * permission with code 203, and a grant then uploads without the wait.
     */
    fun checkPermissionBeforeShareFile() {
        if (null != getContext()) {
            if (chatViewModel.isUserLoggedIn(
                    requireActivity().applicationContext,
                    JioCloudOperation.UPLOAD, null
                )
            ) {
                if (checkPermission()) {
                    lifecycleScope.launch {
                        delay(1000)
                        uploadFileToCloud(Uri.parse(uriShareFile))
                    }
                } else {
                    requestPermission(203)
                }
            }
        }
    }

    /**
     * Cancels the upload, then closes the chat the same way onChatBackPress does when no file is
     * pending.
     */
    fun discardFileAndClose() {
        cancelUpload()
        if (isInCallChat) {
            closeChatFragment(true)
        } else {
            if (activity is ChatActivity) (activity as ChatActivity?)?.closeFragment()
        }
    }

    fun hideLoader() {
        binding.progressSpinner.gone()
    }

    /**
     * Prefers the attachment's document URL, falling back to the download URL when that is null or
     * empty. Only when isJioCloudEnable is off does it start a download job and observe it. The !!
     * on the map lookups and on the returned id throw if they are null.
     */
    private fun parseJioCloudOperationDownload(
        it: HashMap<JioCloudOperation, MessageAttachment>,
        res: JioCloudOperation
    ) {
        val downloadUrl: String =
            if (it[res]?.documentURL.isNullOrEmpty()) it[res]!!.downloadURL else it[res]!!.documentURL

        if (!TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
            val uuid = ChatUtil.startDownloadWithUrl(
                requireContext(),
                downloadUrl,
                it[res]?.fileName ?: "",
                true
            )
            downloadUUID = uuid
            observeDownload(uuid!!, downloadUrl)
        }
    }

    /**
     * Shows the shared popup; when the popup reports true, the pending file is discarded and the
     * chat closed.
     */
    fun showAttachmentResponsePopUp(
        responseText: String, isDialog: Boolean, message: ChatMessage?,
    ) {
        ChatUtil.showAttachmentResponsePopUp(requireActivity(), responseText, isDialog, message, true) { isAttachment ->
            if (isAttachment == true) {
                discardFileAndClose()
            }
        }
    }

    /**
     * Called once camera, audio and phone-state permissions have all been granted while the
     * meeting-in-progress panel is visible.
     */
    interface OnJoinBtnClickListener {
        fun onJoinClickedListener()
    }

    /**
     * When storage permission is held, opens the system chooser for any openable file type with
     * request code 0. Otherwise it requests permission with code 200, whose grant calls back here.
     * A missing chooser activity is only logged.
     */
    fun showFileChooser() {
        if (getContext() != null) {
            if (checkPermission()) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    startActivityForResult(
                        Intent.createChooser(intent, mContext!!.getString(R.string.select_file_to_upload)),
                        0
                    )
                } catch (ex: ActivityNotFoundException) {
                    Logger.error(TAG, ex.message)
                }
            } else {
                requestPermission(200)
            }
        }
    }

    fun showJoinBackCallOptions() {
        if (mMeetingId?.isNotEmpty() == true) {
            binding.textJoinBackCall.visible()
        }
    }

    fun showLoader() {
        binding.progressSpinner.visible()
    }

    /**
     * Returns early when the fragment is detached; otherwise posts the toast to the UI thread.
     * ToastCompat may return null, in which case nothing is shown.
     */
    fun showToast(message: String, duration: Int) {
        if (!isAdded) return
        CustomView.runOnUiThread(Runnable {
            val toastCompat =
                ToastCompat.makeText(
                    requireContext(), message,
                    duration
                )
            toastCompat?.show()
        })
    }

    /**
     * When the permission helper reports the permissions as held, this only shows a retry toast if
     * there is no internet. Otherwise it requests camera, audio and phone state with code 1, whose
     * grant calls this method again or the join listener.
     */
    fun startConference() {
        if (PermissionUtil.checkPermissionForCorporateUsers(activity)) {
            if (!HelperUtility.internetCheck(activity)) {
                CustomView.ShowShortToast(requireActivity(), getString(R.string.retry))
            }
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE
                ),
                1
            )
        }
    }

    /**
     * Sets isDownloadedTask, so the completion shows a toast instead of opening the file. Only
     * with an attached context and isJioCloudEnable off does it start a WorkManager download; a
     * null attachment gives an empty URL and name. The returned id is asserted non-null.
     */
    fun startDownloadTask(messageAttachment: MessageAttachment?) {
        isDownloadedTask = true
        if (null != getContext() && !TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
            val downloadUrl = messageAttachment?.downloadURL ?: ""
            val uuid = ChatUtil.startDownloadWithUrl(
                requireContext(),
                downloadUrl,
                messageAttachment?.fileName ?: "", true
            )
            downloadUUID = uuid
            observeDownload(uuid!!, messageAttachment?.downloadURL ?: "")
        }
    }

    /**
     * Entry point for a finished upload. It drops the result when the fragment is stopped, when
     * the upload panel is hidden (as after cancelUpload), or when the fragment is detached.
     * Otherwise it records the map, shows its file name and size, fills the attachments array,
     * enables send and updates the attachment buttons. urlMap must be non-null, or the !! throws.
     */
    fun uploadCompleteMethod(urlMap: HashMap<String, String>?) {
        if (isFinished) return
        if (binding.chatEditor.constraintUploadImage.visibility != View.VISIBLE) return
        if (!isAdded) return
        showVideoPreview(urlMap)
        isFileUploaded = true
        uploadedFileMap = urlMap
        binding.chatEditor.textFileName.text = urlMap!![JioConstant.FILE_NAME]
        val fileSize = urlMap[JioConstant.FILE_SIZE]?.let {
            HelperUtility.getHumanReadableByteSize(it.toLong())
        }
        binding.chatEditor.textUploadStatus.text = requireContext().getString(
            R.string.uploading_finished,
            fileSize,
            fileSize
        )
        progressBar?.gone()
        showProgressBar(100)

        getAttachmentsJsonArray(urlMap)
        sendButtonActive()
        updateAttachmentButton()
    }

    @SuppressLint("SetTextI18n")
    fun uploadFileToCloud(uri: Uri?) {
        var filePath = ""
        binding.chatEditor.textUploadStatus.text = getString(
            R.string.uploading_file
        )
        var randomName = ""
        // A copy left by an earlier upload that never completed must not rename this file.
        uploadMsfFile = false
        // uri must be non-null, and the substring match ignores case.
        if (uri!!.toString()
                .contains(BUGREPORT_URI, true)
        ) {
            showAttachmentResponsePopUp(
                mContext!!.getString(
                    R.string.file_type_not_supported
                ),
                false,
                null
            )
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                if (uriShareFile.isNullOrEmpty()) {
                    if (ChatUtil.isMediaDocument(uri)) {
                        // Media document ids look like 'image:42': the type picks the MediaStore
                        // table and the number becomes the _id selection. 'document' maps to the
                        // Downloads table only on Android 10 and later; below that the table stays
                        // null and getDataColumn returns null, which leads to the copy fallback.
                        val wholeID = DocumentsContract.getDocumentId(uri)
                        val split = wholeID.split(":").toTypedArray()

                        val type: String? = split[0]

                        var imageUri: Uri? = null
                        when (type) {
                            "image" -> {
                                Log.e("ChatMainFragment", "+++ Image Media Document URI")
                                imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            }

                            "video" -> {
                                Log.e("ChatMainFragment", "+++ Video Media Document URI")
                                imageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            }

                            "audio" -> {
                                Log.e("ChatMainFragment", "+++ Audio Media Document URI")
                                imageUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }

                            "document" -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    imageUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                                }
                            }

                            else -> {}
                        }
                        val selection = "_id=?"
                        val selectionArgs = arrayOf(split[1])
                        // Query MediaStore database using the obtained id
                        val filePathCheck =
                            getDataColumn(imageUri, selection, selectionArgs, mContext)

                        // Check if a valid file path was obtained
                        if (filePathCheck != null) {
                            filePath = filePathCheck
                        } else {
                            // With no '_data' path, the content is copied into the document cache
                            // directory under a generated name. savedFileName!! throws if no
                            // target file could be made.
                            val fileName =
                                ChatUtil.getFileName(requireActivity(), uri)
                            val targetFile = ChatUtil.generateFileName(
                                fileName,
                                ChatUtil.getDocumentCacheDir(requireActivity())
                            )
                            var savedFileName: String? = null
                            if (targetFile != null) {
                                savedFileName = targetFile.absolutePath
                                ChatUtil.saveFileFromUri(
                                    requireActivity(),
                                    uri,
                                    savedFileName
                                )
                            }
                            filePath = savedFileName!!
                        }
                    } else if (ChatUtil.isDownloadsDocument(uri)) {
                        Log.e("ChatMainFragment", "+++ Downloads External Document URI")
                        val id = DocumentsContract.getDocumentId(uri)
                        val raw = id.startsWith("raw:")
                        val contentUriPrefixesToTry = arrayOf(
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads",
                            "content://downloads/all_downloads"
                        )
                        // 'msf:' and 'raw:' ids are copied to the cache under a generated name.
                        // The extension is taken from the MIME subtype after its last dot, and
                        // office types are then mapped: 'application/msword' gives 'doc', while
                        // subtypes ending in 'document', 'presentation' or 'sheet' give 'docx',
                        // 'pptx' or 'xlsx'. For a raw id such as
                        // 'raw:/storage/Download/report.pdf', the name becomes 'report' and the
                        // extension 'pdf'.
                        if (id.startsWith("msf:") || raw) {
                            randomName = ChatUtil.getRandomName()
                            val type: String? = requireActivity().contentResolver.getType(uri)
                            val extension: String? = type?.split("/")?.get(1)
                            var ext = extension?.substring(
                                extension.lastIndexOf(".") + 1, extension.length
                            )
                            if (raw) {
                                randomName = id.split("/").last().split(".").first()
                                ext = id.split(".").last()
                            }

                            ext =
                                if (ext != null && ext.contains("msword", true)) {
                                    "doc"
                                } else if (ext != null && ext.contains("document", true)) {
                                    "docx"
                                } else if (ext != null && ext.contains("ms-powerpoint", true)) {
                                    "ppt"
                                } else if (ext != null && ext.contains("presentation", true)) {
                                    "pptx"
                                } else if (ext != null && ext.contains("ms-excel", true)) {
                                    "xls"
                                } else if (ext != null && ext.contains("sheet", true)) {
                                    "xlsx"
                                } else {
                                    ext
                                }
                            // Copies in 4 KB chunks. uploadMsfFile is set only after the full copy
                            // has been flushed, and an IOException clears it.
                            val copyFile = File(
                                requireActivity().cacheDir,
                                "$randomName.$ext"
                            )
                            try {
                                requireActivity().contentResolver.openInputStream(uri).use { inputStream ->
                                    FileOutputStream(copyFile).use { outputStream ->
                                        val buffer = ByteArray(4 * 1024)
                                        var read = 0
                                        while (inputStream != null && inputStream.read(buffer).also { read = it } != -1) {
                                            outputStream.write(buffer, 0, read)
                                        }
                                        outputStream.flush()
                                        uploadMsfFile = true
                                    }
                                }
                            } catch (e: IOException) {
                                uploadMsfFile = false
                                e.printStackTrace()
                            }
                            filePath = copyFile.path
                        } else {
                            // Numeric ids are tried against the three download URIs in turn. A
                            // non-numeric id ends the loop at once, and query errors are only
                            // logged.
                            for (contentUriPrefix in contentUriPrefixesToTry) {
                                val contentUri = ContentUris.withAppendedId(
                                    Uri.parse(contentUriPrefix),
                                    id.toLongOrNull() ?: break
                                )
                                try {
                                    val path =
                                        getDataColumn(contentUri, null, null, requireContext())
                                    if (path != null) filePath = path
                                } catch (e: java.lang.Exception) {
                                    Logger.error(TAG, e.message, e)
                                }
                            }
                            // The content is then copied into the document cache directory and
                            // filePath becomes that copy; savedFileName!! throws when no target
                            // file was generated.
                            val fileName =
                                ChatUtil.getFileName(requireActivity(), uri)
                            val targetFile = ChatUtil.generateFileName(
                                fileName,
                                ChatUtil.getDocumentCacheDir(requireActivity())
                            )
                            var savedFileName: String? = null
                            if (targetFile != null) {
                                savedFileName = targetFile.absolutePath
                                ChatUtil.saveFileFromUri(
                                    requireActivity(),
                                    uri,
                                    savedFileName
                                )
                            }
                            filePath = savedFileName!!
                        }
                    } else if (ChatUtil.isExternalStorageDocument(uri)) {
                        Log.e("ChatMainFragment", "+++ External Document URI")
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split =
                            docId.split(":").toTypedArray()
                        val type = split[0]
                        // 'primary:Download/a.pdf' becomes the external storage root followed by
                        // '/Download/a.pdf'.
                        if (type.equals("primary", ignoreCase = true)) {
                            Log.e(
                                "ChatMainFragment",
                                "+++ Primary External Document URI"
                            )
                            filePath =
                                Environment.getExternalStorageDirectory()
                                    .toString() + "/" + split[1]
                        } else {
                            // For other volumes, a 'raw:' or 'home:' prefix gives a provisional
                            // path. The content is then copied into app-private files under its
                            // display name, or the URI's last segment, and filePath becomes that
                            // copy. Any failure is printed and leaves filePath as it was.
                            var fileName: String? = null
                            if (docId.startsWith("raw:")) {
                                filePath = docId.replaceFirst("raw:", "")
                            } else if (docId.startsWith("home:")) {
                                filePath = docId.replaceFirst("home:", "")
                            }
                            try {
                                val projection = arrayOf(
                                    OpenableColumns.DISPLAY_NAME,
                                    OpenableColumns.SIZE
                                )

                                var cursor: Cursor? = null
                                try {
                                    cursor = requireContext().contentResolver
                                        .query(uri, projection, null, null, null)
                                } catch (e: SQLiteException) {
                                    // a failed query is treated as having no cursor
                                }
                                if (cursor != null) {
                                    fileName = cursor.use {
                                        if (it.moveToFirst()) it.getString(0) else null
                                    }
                                }
                                if (fileName == null) {
                                    fileName = uri.lastPathSegment
                                }
                                val newFile =
                                    File(requireContext().filesDir, fileName ?: "")
                                // A null stream becomes a FileNotFoundException, which the outer
                                // handler catches.
                                val inputStream =
                                    CloudFileUploadAdapter.generateFileInfo(
                                        requireContext(),
                                        uri
                                    ) ?: throw java.io.FileNotFoundException(uri.toString())
                                val outputStream =
                                    requireContext().openFileOutput(fileName, Context.MODE_PRIVATE)
                                try {
                                    val buffer = ByteArray(4 * 1024)
                                    var read = inputStream!!.read(buffer)
                                    while (read != -1) {
                                        outputStream.write(buffer, 0, read)
                                        read = inputStream.read(buffer)
                                    }
                                    outputStream.flush()
                                    val extractedPath = newFile.absolutePath
                                    filePath = extractedPath
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } finally {
                                    outputStream.close()
                                    inputStream?.close()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                        Log.e(
                            "ChatMainFragment",
                            "+++ No DOCUMENT URI :: CONTENT "
                        )

                        // Plain content URIs are resolved by one of two FileUtil helpers, chosen
                        // by URI kind; randomName is still '' at this point.
                        if (FileUtil.isGooglePhotosUri(uri)) {
                            filePath = FileUtil.getDriveFilePath(uri, requireContext(), randomName)
                        } else {
                            filePath = FileUtil.getFilePath(uri, requireContext())
                        }

                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        Log.e("ChatMainFragment", "+++ No DOCUMENT URI :: FILE ")
                        filePath = uri.path.toString()
                    }
                } else {
                    // A shared file uses its URI path with '/raw/' removed, skipping the
                    // resolution above.
                    filePath = Uri.parse(uriShareFile).path?.replace("/raw/", "").toString()
                }
                // The extension is everything after the last dot, so '/x/report.pdf' gives 'pdf'.
                // A path with no dot yields the whole path, and that string is what
                // isFileTypeSupported receives.
                val dotPosition = filePath.lastIndexOf('.')
                val fileExtension =
                    filePath.substring(dotPosition + 1, filePath.length)

                if (!ChatUtil.isFileTypeSupported(
                        fileExtension
                    )
                ) {
                    CustomView.runOnUiThread {
                        showAttachmentResponsePopUp(
                            mContext!!.getString(
                                R.string.file_type_not_supported
                            ), false, null
                        )
                    }
                } else {
                    try {
                        if (filePath.isNotEmpty()) {
                            // Files must be strictly smaller than the tenant's maxUploadFileSize;
                            // an empty path skips both branches without any message.
                            if ((File(
                                    filePath
                                ).length()) < TenantConfig.getTenantConfig().setting.maxUploadFileSize
                            ) {
                                CustomView.runOnUiThread {
                                    uploadFileName = File(
                                        filePath
                                    ).name
                                    // The extension shown next to a generated name is mapped from
                                    // the path for three office keywords, and otherwise taken from
                                    // File.extension.
                                    uploadFileExtension =
                                        if (filePath.contains("msword", true)) {
                                            "doc"
                                        } else if (filePath.contains("presentation", true)) {
                                            "ppt"
                                        } else if (filePath.contains("ms-excel", true)) {
                                            "xls"
                                        } else {
                                            File(
                                                filePath
                                            ).extension
                                        }
                                    if (uploadMsfFile) {
                                        binding.chatEditor.textFileName.text =
                                            "$randomName.$uploadFileExtension"
                                    } else {
                                        binding.chatEditor.textFileName.text = uploadFileName
                                    }
                                    binding.chatEditor.imageFileThumbnail.setImageResource(
                                        FileUtil.getFileThumbnailByMimeType(
                                            uploadFileName
                                        )
                                    )
                                    showProgressBar(1)
                                    updateAttachmentButton()
                                    binding.chatEditor.buttonAttachmentOpen.alpha = 0.5f
                                }
                                // Cleared on the IO coroutine; hideProgressBar or cancelUpload set
                                // it again.
                                uploadFileClicked = false

                                // The conversion and upload run on IO, while the result is handled
                                // on the main thread. uploadingFileSize holds whatever
                                // setFileUploadUI last stored, and may be null.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    try {
                                        val attachment = withContext(Dispatchers.IO) {
                                            ChatUtil.convertAttachmentCloud(
                                                filePath,
                                                "",
                                                uploadingFileSize,
                                                requireContext()
                                            )
                                        }
                                        uploadCompleteMethod(attachment)
                                    } catch (e: Exception) {
                                        // Rethrown so that cancelling the scope, for example when
                                        // the lifecycle ends, stops the coroutine instead of being
                                        // reported as an upload failure.
                                        if (e is CancellationException) throw e
                                        // a failed upload shows the failure and resets the upload UI
                                        Logger.error(TAG, e.message, e)
                                        fileUploadFailed()
                                        cancelUpload()
                                    }
                                }
                            } else {
                                // The file is too large: show the size-limit popup if mContext is
                                // set.
                                CustomView.runOnUiThread {
                                    if (mContext != null) {
                                        showAttachmentResponsePopUp(
                                            mContext!!.getString(
                                                R.string.file_more_then_five_mb
                                            ), false, null
                                        )
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Errors from the size check or the launch are only logged, at verbose
                        // level.
                        Log.v("error_", ex.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout binding that every binding access in this class uses.
     */
    override fun provideBinding(inflater: LayoutInflater): FragmentChatMainBinding {
        return FragmentChatMainBinding.inflate(inflater)
    }

    companion object {
        /**
         * Matched, ignoring case, as a substring of the picked URI in uploadFileToCloud.
         */
        const val BUGREPORT_URI = "content://com.android.shell.documents/document/bugreport"
        const val MESSAGES = "/messages"
        /**
         * Log tag for the Logger calls in this class.
         */
        const val TAG = "ChatMainFragment"
    }

}
