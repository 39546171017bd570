/*
 * Shows the files shared in one chat thread as a full-screen dialog and opens each one in a
 * matching preview. Arguments from newInstance are read in onCreate. onViewCreated then loads the
 * preference helper, builds the adapter, the SDK view model and the toolbar, and fetches the
 * thread's messages, keeping only those with attachments. A tap on an item is routed by the first
 * attachment's MIME type to a video/audio, image or PDF child dialog, and a delete goes through a
 * confirmation alert, the server and the local database. A shared refresh signal reloads the list
 * when it names this thread, and the stop-upload view either discards an in-call upload or hands
 * control back to the parent fragment.
 */
package org.galsavik.meet.chat.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import org.galsavik.meet.chat.view.adapter.ChatFileListAdapter
import org.galsavik.meet.chat.view.adapter.FilesUIHelper
import org.galsavik.meet.chat.view.adapter.OnItemClickListener
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.data.OnDismissChild
import org.galsavik.sdk.chat.data.PrivateChatStart
import org.galsavik.sdk.chat.fragments.ChatImagePreviewFragment
import org.galsavik.sdk.chat.fragments.ChatVideoAndAudioPreviewFragment
import org.galsavik.sdk.chat.fragments.ClosePrivateChat
import org.galsavik.sdk.chat.fragments.PDFViewer
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.MessageAttachment
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.chat.viewModel.SDKChatViewModelFactory
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.repository.ChatSDKManager
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.conference.viewmodel.ChatViewModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.SuccessResponse
import org.galsavik.sdk.util.alert
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import unnamed.ChatFilesBinding
import unnamed.ColorResources
import io.reactivex.disposables.CompositeDisposable
import unnamed.DrawableIds
import unnamed.PrefHelperFactory
import unnamed.StringResources
import unnamed.StyleResources

/**
 * Acts as its own click listener, item listener, child-dismiss receiver, UI helper for the adapter
 * and receiver of deletes made inside a preview; initView passes this instance to the adapter
 * twice.
 */
class ChatFilesFragment : ViewBindingDialogFragment<ChatFilesBinding>(), View.OnClickListener,
    OnItemClickListener, OnDismissChild, FilesUIHelper, OnMessageDeleteFromPreview {

    private val compositeDisposable = CompositeDisposable()
    private val chatViewModel by viewModels<ChatViewModel>()
    /**
     * Read from arguments in onCreate; it stays null without arguments, and loadData then fetches
     * nothing.
     */
    private var chatThreadID: String? = null
    /**
     * When true, canDelete is always false, even for messages this user sent.
     */
    private var isGuest: Boolean = false
    private var isInCallChat: Boolean = false
    /**
     * Assigned in onViewCreated before initView runs; being lateinit, any use before that throws.
     */
    private lateinit var mPrefHelper: PrefHelper
    /**
     * Set true when a preview child dialog opens and reset by onDismissChild.
     */
    private var isDialogOpen = false

    private lateinit var chatManager: Lazy<ConferenceChatRepository>
    private lateinit var preferenceHelper: PreferenceHelper

    /**
     * While true, item taps open nothing; the tapped message and position are kept in actionType
     * instead.
     */
    private var isRefreshTokenExpired = false
    private var actionType: ActionType? = null

    /**
     * Shared by showLoader and hideLoader; showLoader does not create a second dialog while this
     * one is showing.
     */
    private var mProgressDialog: ProgressAnimDialog? = null

    private val sdkChatViewModel by viewModels<SDKChatViewModel>()

    private var conferenceChatRepository: ConferenceChatRepository? = null
    /**
     * Read from arguments; decides whether the stop-upload view asks to discard an upload or hands
     * control to the parent.
     */
    private var isFileUploadInProgress = false

    companion object {
        const val TAG = "ChatFilesFragment"

        /**
         * Packs the arguments under the same keys that onCreate reads back; isFileUploadInProgress
         * defaults to false.
         */
        @JvmStatic
        fun newInstance(
            chatThreadID: String,
            isGuest: Boolean,
            isInCall: Boolean,
            isFileUploadInProgress: Boolean = false
        ) =
            ChatFilesFragment().apply {
                val bundle = Bundle()
                bundle.putString("chat_thread_id", chatThreadID)
                bundle.putBoolean("is_guest", isGuest)
                bundle.putBoolean("is_in_call", isInCall)
                bundle.putBoolean("is_file_upload_in_progress", isFileUploadInProgress)
                setArguments(bundle)
            }
    }

    /**
     * Called by the adapter through FilesUIHelper and by loadData when there is nothing to list;
     * loadData hides the empty view again at the start of each load.
     */
    override fun setError(msg: String) {
        binding.layoutEmptyAttachmentView.emptyView.visible()
        binding.layoutEmptyAttachmentView.emptyText.text = msg
    }

    override fun setRefreshTokenExpired(isRefreshTokenExpired: Boolean) {
        this.isRefreshTokenExpired = isRefreshTokenExpired
    }

    override fun onDismissChild() {
        isDialogOpen = false
    }

    /**
     * Opens the first attachment of the tapped message; only position 0 is acted on, and any other
     * position does nothing.
     */
    override fun onConversationImageViewClicked(
        message: ChatMessage,
        position: Int,
    ) {
        if (isRefreshTokenExpired) {
            actionType = ActionType.OnConversationClicked(message, position)
            checkAndInitiateRefreshToken()
            return
        }
        val component = message.messageComponent
        // Items come from loadData, which keeps only messages with at least one attachment, so
        // index 0 exists for them.
        val firstAttachment = component?.messageAttachments?.get(0)
        val streamURL = firstAttachment?.streamingURL
        val downloadURL = firstAttachment?.downloadURL
        val url = firstAttachment?.imageTrancodedURL
        val fileName = firstAttachment?.fileName
        // Deletion is offered only when the sender is the owner or the guest user id, and only
        // when this fragment was not opened for a guest; for example, the owner's own file with
        // isGuest false gives true.
        val canDelete: Boolean =
            if ((mPrefHelper.getOwnerId() == message.senderId || mPrefHelper.getGuestUserId() == message.senderId)) {
                !isGuest
            } else {
                false
            }

        val bundle = Bundle().apply {
            putString("streamUrl", streamURL)
            putString("downloadURL", downloadURL)
            putString("imageUrl", url)
            putString("fileName", fileName)
            putString("conversationId", chatThreadID)
            putString("fileID", firstAttachment?.fileID)
            putString("messageID", message.messageId)
            putBoolean("canDelete", canDelete)
            putParcelable("chatMessage", message)
        }

        when (position) {
            0 -> {
                // The tenant-level download block stops every preview here, before any file type
                // check.
                if (ChatUtil.isDownloadNotAllowedForTenant(requireContext())) {
                    CustomView.ShowShortToast(
                        requireContext(),
                        getString(StringResources.file_disabled_message)
                    )
                    return
                }
                // A missing file name becomes an empty string for the support check.
                val fileNameProvided = firstAttachment?.fileName ?: ""
                if (!ChatUtil.isFileTypePreviewSupported(fileNameProvided)) {
                    CustomView.showAlertMessageWithOK(
                        requireContext(),
                        getString(StringResources.file_type_not_supported_to_open),
                        null
                    )
                    return
                }
                val mimeType = getMimeType(fileName!!)
                if (!streamURL.isNullOrEmpty() && (mimeType.startsWith("video") || mimeType.startsWith(
                        "audio"
                    ))
                ) {
                    isDialogOpen = true
                    val dialogChatVideoAudioPreviewFragment =
                        ChatVideoAndAudioPreviewFragment()
                    dialogChatVideoAudioPreviewFragment.arguments = Bundle()
                    dialogChatVideoAudioPreviewFragment.show(
                        childFragmentManager,
                        ChatVideoAndAudioPreviewFragment::class.java.simpleName
                    )
                    dialogChatVideoAudioPreviewFragment.arguments = bundle
                    dialogChatVideoAudioPreviewFragment.setStyle(
                        STYLE_NORMAL,
                        StyleResources.ChatDialogFragmentStyle
                    )
                } else if (firstAttachment != null && (!firstAttachment.documentURL
                        .isEmpty() || !firstAttachment.downloadURL
                        .isEmpty()) && mimeType.startsWith("application")
                ) {
                    // Application types go through the storage permission check before the viewer
                    // opens.
                    parseMessageAttachmentApplication(
                        firstAttachment,
                        fileName!!,
                        message,
                        canDelete
                    )
                } else if (firstAttachment != null && firstAttachment.imageTrancodedURL
                        .isNotEmpty() && mimeType.startsWith("image")
                ) {
                    // The support check is repeated on the attachment's own file name before the
                    // image dialog is shown.
                    if (ChatUtil.isFileTypePreviewSupported(firstAttachment.fileName)) {
                        val dialogChatImagePreviewFragment =
                            ChatImagePreviewFragment()
                        dialogChatImagePreviewFragment.arguments = Bundle()
                        dialogChatImagePreviewFragment.show(
                            childFragmentManager,
                            ChatImagePreviewFragment::class.java.simpleName
                        )
                        dialogChatImagePreviewFragment.arguments = bundle
                        dialogChatImagePreviewFragment.setStyle(
                            STYLE_NORMAL,
                            StyleResources.Theme_App_NewUi
                        )
                        isDialogOpen = true
                    } else {
                        CustomView.showAlertMessageWithOK(
                            requireContext(),
                            getString(StringResources.file_type_not_supported_to_open),
                            null
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Derives the type from the extension of the given name; for example, "report.pdf" gives
     * "application/pdf". The string template turns a failed lookup into the text "null" rather
     * than returning null, so callers can use startsWith without a null check.
     */
    fun getMimeType(url: String): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return "$type"
    }

    /**
     * With storage permission, a copy already saved under the app's external files subdirectory is
     * opened from disk; otherwise the viewer gets a null path and works from the download and
     * document URLs.
     */
    private fun parseMessageAttachmentApplication(
        attachment: MessageAttachment,
        fileName: String?,
        message: ChatMessage,
        canDelete: Boolean
    ) {
        if (checkPermission()) {
            val dir = requireContext().getExternalFilesDir("JioCloud/.share/")
            val file = File(dir, fileName ?: "")

            if (file.exists()) {
                launchPDFViewer(
                    file.path, fileName ?: "", attachment.downloadURL,
                    attachment.documentURL, chatThreadID ?: "", attachment.fileID,
                    message.messageId, canDelete, message
                )
            } else {
                launchPDFViewer(
                    null, fileName ?: "", attachment.downloadURL,
                    attachment.documentURL, chatThreadID ?: "", attachment.fileID,
                    message.messageId, canDelete, message
                )
            }
        } else {
            // The request goes to the hosting activity with request code 200; this method does not
            // open the file after asking.
            requestPermission()
        }
    }

    /**
     * Shows the loader, hides the empty view and observes the thread's files. A null response
     * shows the view model's last network error as a toast, and a null message list changes
     * nothing. An empty list, or one with no attachments, shows the no-files text. For example,
     * three messages of which one has attachments give a one-item list.
     */
    private fun loadData() {
        showLoader()
        binding.layoutEmptyAttachmentView.emptyView.gone() // hidden until the files are loaded
        chatThreadID?.let {
            sdkChatViewModel.getChatFiles(it).observe(viewLifecycleOwner) { response ->
                hideLoader()
                if (response != null) {
                    val chatMessages = response.chatMessages
                    if (chatMessages != null) {
                        if (chatMessages.isNotEmpty()) {
                            val files = ArrayList<ChatMessage>()
                            chatMessages.forEach { message ->
                                if (!message.messageComponent?.messageAttachments.isNullOrEmpty()) {
                                    files.add(message)
                                }
                            }
                            // The filtered list is still submitted when empty, so items from an
                            // earlier load are cleared; submitting null first empties the adapter
                            // before the new list goes in.
                            if (files.isEmpty()) {
                                setError(requireContext().resources.getString(StringResources.no_shared_files))
                            }
                            (binding.recyclerView.adapter as? ChatFileListAdapter)?.submitList(null)
                            (binding.recyclerView.adapter as? ChatFileListAdapter)?.submitList(files)
                        } else setError(getString(StringResources.no_shared_files))
                    }
                } else {
                    val error = sdkChatViewModel.networkErrorLiveData.value
                    // requireContext throws if the fragment is no longer attached when the
                    // response arrives; the catch logs that instead of crashing.
                    try {
                        CustomView.ShowShortToast(requireContext(), error)
                    } catch (e: Exception) {
                        Logger.error(
                            "ChatMainFragment",
                            e.message, e
                        )
                    }
                }
            }
        }
    }

    /**
     * Null URLs and a null message id become empty strings. PDFViewer.getInstance takes the
     * conversation id before the document URL, which is the reverse of this method's own parameter
     * order.
     */
    private fun launchPDFViewer(
        path: String?,
        fileName: String?,
        downloadURL: String?,
        docURL: String,
        convId: String,
        fileId: String,
        messageId: String?,
        canDelete: Boolean,
        message: ChatMessage
    ) {
        PDFViewer.getInstance(
            path,
            fileName,
            downloadURL.orEmpty(),
            convId,
            docURL,
            fileId,
            messageId.orEmpty(),
            canDelete,
            message
        ).show(childFragmentManager, "PDFViewer")
    }

    /**
     * Both the check and the request cover read and write external storage.
     */
    private fun checkPermission(): Boolean {
        return PermissionUtil.checkReadWriteExternalStoragePermission(requireContext())
    }

    private fun requestPermission() {
        PermissionUtil.requestReadWriteExternalStoragePermission(requireActivity(), 200)
    }

    /**
     * Confirms before deleting; the request body is a JSON object holding a one-element messageIds
     * array with this message's id.
     */
    override fun onDelete(threadID: String, message: ChatMessage) {
        alert(
            message = getString(StringResources.delete_file_confirmation_msg),
            positiveButtonText = getString(StringResources.delete_file),
            positiveButtonListener = { dialog: DialogInterface, _: Int ->
                val ids: MutableList<String?> = java.util.ArrayList()
                ids.add(message.messageId)

                val array = JSONArray()
                for (i in ids) {
                    array.put(i)
                }
                val json = JSONObject()
                json.put("messageIds", array)

                chatViewModel.deleteChatMessages(chatThreadID!!, json)
                    .observe(viewLifecycleOwner) { response ->
                        if (response is Result.Loading) {

                        } else if (response is Result.Success) {
                            // Only a Success whose body is a non-null SuccessResponse counts; the
                            // database delete receives the ids with nulls dropped.
                            val responseObj =
                                response.data as SuccessResponse?

                            if (responseObj != null) {
                                //delete messages from DB
                                chatViewModel.deleteChatMessagesInDB(ArrayList(ids.filterNotNull()))

                                if (message.messageComponent != null && message.messageComponent!!.messageAttachments.isNotEmpty()) {
                                    // Posted to the main looper so the cloud step and the toast
                                    // run on the UI thread.
                                    Handler(Looper.getMainLooper()).post {
                                        deleteFileFromCloud(requireContext(), message)
                                        CustomView.ShowShortToast(
                                            requireContext(),
                                            requireContext().getString(StringResources.file_deleted_msg)
                                        )
                                    }
                                }
                            }


                        } else {
                            if (response is Result.Failure) {
                            }
                        }
                    }

                if (activity?.isFinishing == false && isAdded) {
                    // Runs as soon as the request starts, not after it finishes; the guard avoids
                    // dismissing while the activity is finishing or the fragment is detached.
                    dialog.dismiss()
                }
            },
            negativeButtonText = getString(StringResources.cancel),
            negativeButtonListener = { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
        )
    }

    private fun deleteFileFromCloud(context: Context, message: ChatMessage) {
        val attachment =
            message.messageComponent?.messageAttachments?.get(0)
        if ((TenantConfig.getTenantConfig().onBoarding
                .isJioCloudEnable
                )
        ) {
        } else {
        }

    }

    /**
     * Called when a file is deleted inside a preview; the hard cast relies on the adapter set in
     * initView, so this works only after onViewCreated.
     */
    override fun onDeleteFromPreview(messageId: String) {
        (binding.recyclerView.adapter as ChatFileListAdapter).removeItem(messageId)
    }

    /**
     * Disposes anything held in compositeDisposable when the fragment itself is destroyed, not
     * just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Missing arguments leave the defaults: a null thread id and every flag false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.FullScreenDialogStyle)
        arguments?.let {
            chatThreadID = it.getString("chat_thread_id")
            isGuest = it.getBoolean("is_guest")
            isInCallChat = it.getBoolean("is_in_call")
            isFileUploadInProgress = it.getBoolean("is_file_upload_in_progress")
        }
    }

    /**
     * mPrefHelper must be assigned before initView, which passes it to the view model factory.
     * loadData must follow initView, which creates the adapter and the view model that loadData
     * uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPrefHelper = PrefHelperFactory.getInstance(requireContext())
        initView()
        loadData()
    }

    private fun initView() {
        // The fragment is both the item click listener and the FilesUIHelper; a null thread id
        // becomes an empty string for the adapter.
        binding.recyclerView.adapter =
            ChatFileListAdapter(requireContext(), chatThreadID ?: "", this, this)
        // The stop-upload view is shown only for in-call chat, but its click listener is always
        // set.
        if (isInCallChat) binding.stopUploadView.visibility = View.VISIBLE
        binding.stopUploadView.setOnClickListener(this)

        // ChatSDKManager is used as a Lazy; reading value gives the repository passed to the
        // factory below.
        chatManager = ChatSDKManager()
        conferenceChatRepository = chatManager.value

        preferenceHelper = PreferenceHelper()

        SDKChatViewModelFactory(
            preferenceHelper.guestToken,
            requireContext(),
            mPrefHelper,
            conferenceChatRepository!!
        ).let {
            // ViewModelProvider stores the instance built by this factory in the fragment's
            // ViewModelStore, so the later lazy sdkChatViewModel access returns that same
            // instance. This call therefore has to come before the first sdkChatViewModel use,
            // which loadData makes.
            ViewModelProvider(this, it)[SDKChatViewModel::class.java]
        }


        setupToolbar()

        // A shared LiveData names the thread whose files changed. A matching thread reloads and
        // then resets the value to null, so a later observer is not handed the same change again.
        DashboardTabsRefreshStatus.getInstance().chatFilesChangeMutableLiveData
            .observe(viewLifecycleOwner) {
                if (it != null && isAdded) {
                    if (chatThreadID == it) {
                        loadData()
                        DashboardTabsRefreshStatus.getInstance()
                            .chatFilesChangeMutableLiveData.postValue(null)
                    }
                }
            }
    }

    /**
     * Set by the host; called to discard the upload when the user confirms on the stop-upload
     * view.
     */
    private var discardUploadListener: DiscardUploadListener? = null

    fun setDiscardUploadListener(discardUploadListener: DiscardUploadListener) {
        this.discardUploadListener = discardUploadListener
    }

    private fun checkAndInitiateRefreshToken() {
        if (isRefreshTokenExpired) {
            context?.let { }
        }
    }

    override fun provideBinding(layoutInflater: LayoutInflater): ChatFilesBinding {
        return ChatFilesBinding.inflate(layoutInflater)
    }

    /**
     * android.R.id.home dismisses. On the stop-upload view, an upload in progress asks for
     * confirmation and calls the discard listener only on a true result. With no upload in
     * progress, the parent either opens the call activity, after which this dialog dismisses, or
     * closes the private chat, in which case this dialog does not dismiss itself.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == android.R.id.home) dismiss()
        else if (id == binding.stopUploadView.id) {
            if (isFileUploadInProgress) {
                ChatUtil.showAttachmentResponsePopUp(
                    requireContext(),
                    requireContext().getString(StringResources.remove_uploaded_in_call),
                    true, null, true
                ) {
                    if (it == true) {
                        discardUploadListener?.onDiscard()
                    }
                }
            } else {
                if (parentFragment is PrivateChatStart) {
                    (parentFragment as PrivateChatStart).openCallActivity()
                    dismiss()
                } else if (parentFragment is ClosePrivateChat) {
                    (parentFragment as ClosePrivateChat).closePrivateChat()
                }
            }
        }
    }

    /**
     * Hides any loader still showing and tells a parent that implements OnDismissChild that this
     * dialog has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideLoader()
        parentFragment?.let {
            if (it is OnDismissChild) it.onDismissChild()
        }
    }

    /**
     * The download and more icons are hidden; the navigation icon is tinted, and its click
     * dismisses directly without going through onClick.
     */
    private fun setupToolbar() {
        val toolbarBinding = binding.layoutToolbar
        toolbarBinding.title.text = getString(StringResources.chat_shared_files)

        toolbarBinding.downloadButton.gone()
        toolbarBinding.moreIcon.gone()

        toolbarBinding.toolbar.setNavigationIconTint(
            ContextCompat.getColor(requireContext(), ColorResources.light_blue)
        )
        toolbarBinding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_toolbar_back)

        toolbarBinding.toolbar.setNavigationOnClickListener { dismiss() }
    }

    /**
     * Returns early while a loader is already showing, so repeated loads do not stack dialogs;
     * creation runs through CustomView.runOnUiThread, and any exception goes to the shared
     * handler.
     */
    fun showLoader() {
        try {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) return
            CustomView.runOnUiThread {
                mProgressDialog = ProgressAnimDialog.show(
                    activity,
                    getString(StringResources.loading),
                    false,
                    this
                )
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    /**
     * Does nothing when no loader is showing; exceptions are passed to the same handler that
     * showLoader uses.
     */
    fun hideLoader() {
        try {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }
}
