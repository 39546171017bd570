/*
 * Shows a PDF chat attachment in a full-screen dialog. If a local path is supplied, the file is
 * opened at once; otherwise it is downloaded through WorkManager, retried on failure, and opened
 * from the local path the worker reports. Opening goes through a ParcelFileDescriptor and a
 * PdfRenderer that feed the page adapter; both are closed when the dialog is dismissed. A toolbar
 * offers back, a manual download that only ends in a toast, and a more-options menu for deleting
 * the file or viewing its info. The instance must be built through getInstance, because onCreate
 * reads every input from the arguments bundle.
 */
package org.galsavik.sdk.chat.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.io.IOException
import org.galsavik.meet.chat.ui.ChatAttachmentMoreOptionsDialog
import org.galsavik.meet.chat.view.fragment.OnMessageDeleteFromPreview
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.data.OnDismissChild
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.ChatOptions
import org.galsavik.sdk.chat.model.DeleteMessageEvent
import org.galsavik.sdk.chat.model.DownloadStatus
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.chat.viewModel.SDKChatViewModelFactory
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.repository.ChatSDKManager
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.conference.viewmodel.ChatViewModel
import org.galsavik.sdk.util.alert
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.PdfViewerBinding
import unnamed.PrefHelperFactory
import unnamed.StringResources
import unnamed.StyleIds
import unnamed.isNetworkAvailable

class PDFViewer : ViewBindingDialogFragment<PdfViewerBinding>(),
    DialogInterface.OnCancelListener {

    /**
     * Read from the arguments in onCreate and passed to the more-options dialog to decide whether
     * the delete option is offered.
     */
    var canDelete = false
    private val chatMainViewModel : ChatViewModel by viewModels()
    private var alertDialogDeleteFile: AlertDialog? = null

    internal lateinit var sdkChatViewModel: SDKChatViewModel

    /**
     * Incremented by every startDownload call and reset to zero on success or final failure;
     * observeDownload compares it with 3 to decide whether to retry.
     */
    private var retryCount = 0
    private var documentUrl = ""
    var messageID: String? = ""
    var url: String? = ""
    var name: String? = ""

    private lateinit var chatManager: Lazy<ConferenceChatRepository>
    private var conferenceChatRepository: ConferenceChatRepository? = null
    var downloadURL: String? = ""
    /**
     * True only while a download started from the toolbar button is running, so that its success
     * shows a toast instead of replacing url and reloading the viewer.
     */
    private var isDownloadManual: Boolean = false
    var conversationId: String? = ""
    /**
     * Id of the current WorkManager request; onDetach uses it to cancel work that is still
     * pending, and it is cleared after a successful download.
     */
    var downloadUUID: java.util.UUID? = null
    /**
     * Assigned only when the arguments contain a ChatMessage; the VIEW_INFO option reads it, so
     * opening that option without one would throw.
     */
    internal lateinit var message: ChatMessage
    private lateinit var preferenceHelper: PreferenceHelper
    var fileID: String? = ""
    var mPrefHelper = PrefHelperFactory.create(context)

    /**
     * Both handles are lateinit and are set together in openRenderer; closeRenderer checks each
     * one before closing it.
     */
    private lateinit var mFileDescriptor: ParcelFileDescriptor
    private lateinit var mPdfRenderer: PdfRenderer
    private var chatAttachmentMoreOptionsDialog: ChatAttachmentMoreOptionsDialog? = null

    override fun provideBinding(inflater: LayoutInflater): PdfViewerBinding {
        return PdfViewerBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setDownloadListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, StyleIds.ChatDialogFragmentStyle)
        arguments?.let {
            url = it.getString(PDF_URL)
            name = it.getString(NAME)
            conversationId = it.getString(CONVERSATION_ID)
            downloadURL = it.getString(DOWNLOAD_URL)
            documentUrl = it.getString(DOCUMENT_URL, "")
            messageID = it.getString(MESSAGE_ID, "")
            fileID = it.getString(FILE_ID, "")
            canDelete = it.getBoolean(CAN_DELETE, false)
            // The message is left uninitialised when the parcelable is missing, rather than given
            // a default.
            it.getParcelable<ChatMessage>(CHAT_MESSAGE)?.let { chatMessage -> message = chatMessage }
        }
        chatManager = ChatSDKManager()
        conferenceChatRepository = chatManager.value
        preferenceHelper = PreferenceHelper()
        // The factory needs the repository, so it must be assigned on the line above; the non-null
        // assertion throws if the manager yields null.
        val factory = SDKChatViewModelFactory(preferenceHelper.guestToken,requireContext(),mPrefHelper, conferenceChatRepository!!)
        sdkChatViewModel = ViewModelProvider(this, factory)[SDKChatViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Work is enqueued in startDownload only when this same onboarding flag is false, so this
        // check mirrors that condition.
        if (!TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
            downloadUUID?.let { uuid ->
                WorkManager.getInstance(requireContext())
                    .cancelWorkById(uuid)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Child dialogs are dismissed and their references dropped, so they do not outlive this
        // dialog or keep it in memory.
        alertDialogDeleteFile?.dismiss()
        alertDialogDeleteFile = null
        chatAttachmentMoreOptionsDialog?.dismiss()
        chatAttachmentMoreOptionsDialog = null
        // Close the PdfRenderer
        closeRenderer()
        (parentFragment as? OnDismissChild)?.onDismissChild()
    }

    /**
     * Both fields are lateinit. Each is checked on its own, since the descriptor may exist
     * without the renderer. The renderer is closed before the descriptor it reads from.
     */
    private fun closeRenderer() {
        try {
            if (this::mPdfRenderer.isInitialized) {
                mPdfRenderer.close()
            }
            if (this::mFileDescriptor.isInitialized) {
                mFileDescriptor.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches this viewer's message id against the event's list; a null list or null recipients
     * gives null, which is not equal to true, so the viewer stays open.
     */
    fun onFileDeleteEventFromSocket(deleteMessageEvent: DeleteMessageEvent) {
            if(deleteMessageEvent.deleteChatModelRecipients?.messageIds?.contains(messageID) == true){
                deleteAndDismissDialog()
            }
    }

    private fun deleteAndDismissDialog(){
        messageID?.let {
            // The parent is told which message went away only if it implements the callback; the
            // viewer itself always dismisses.
            if(parentFragment is OnMessageDeleteFromPreview){
                (parentFragment as OnMessageDeleteFromPreview).onDeleteFromPreview(it)
            }
        }
        dismiss()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the dialog are ignored, so it closes only through the back button, the
        // navigation icon, or deletion.
        dialog?.setCanceledOnTouchOutside(false)

        setupToolbar()
        // A non-blank url is treated as a local file path. When it is missing, an automatic
        // download is started and isDownloadManual is cleared so that its success loads the file.
        if (!url.isNullOrBlank())
            loadData()
        else {
            isDownloadManual = false
            startDownload(true)
        }
    }

    private fun checkAndInitiateRefreshToken() {
    }

    private fun checkPermission() = PermissionUtil.checkReadWriteExternalStoragePermission(requireContext())

    private fun handleDownloadFailed(status: DownloadStatus?) {
        // Both flags are reset so the next tap on the download button starts again with a full set
        // of retries.
        isDownloadManual = false
        retryCount = 0

        // UI changes are posted to the main thread, because this is reached from download
        // callbacks.
        CustomView.runOnUiThread {
            binding.progressCircularBar.gone()
            setError(getString(StringResources.downloading_failed), "")
        }
        // The cause is compared as a literal string; this branch can only run with a status built
        // elsewhere, because the exhaustion path in observeDownload passes no cause.
        if (status?.failCause == "unauthorized") {
            checkAndInitiateRefreshToken()
        }
    }

    private fun handleDownloadSuccess(status: DownloadStatus?) {
        if (!isDownloadManual) {
            url = (status?.localUrl ?: "")
            if (url!!.startsWith("file://"))
                url = Uri.parse(
                    status?.localUrl?.split(
                        "file://"
                    )?.get(1)
                ).path
            CustomView.runOnUiThread {
                binding.progressCircularBar.gone()
                loadData()
            }
        } else {
            // A manual download leaves the file already on screen untouched and only confirms
            // completion.
            isDownloadManual = false
            CustomView.ShowShortToast(
                requireContext(),
                getString(StringResources.file_download_complete)
            )
        }
    }

    private fun hideInFoView() {
        binding.infoView.visibility = View.GONE
    }

    private fun loadData() {
        // A null url does nothing, while a path to a missing file shows the error view with an
        // empty message line.
        url?.let {
            val file = File(it)
            if (file.exists()) {
                setData(file)
            } else {
                setError("File not found", "")
            }
        }
    }

    private fun observeDownload(uuid: java.util.UUID) {
        // The LiveData is tied to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed. Only finished states are acted on; enqueued and running updates are ignored.
        WorkManager.getInstance(requireContext())
            .getWorkInfoByIdLiveData(uuid)
            .observe(viewLifecycleOwner) { info: WorkInfo? ->
                if (info != null && info.state.isFinished) {
                    if (info.state == WorkInfo.State.SUCCEEDED) {
                        // These output keys must match the ones the download worker writes, or the
                        // success path loads an empty path.
                        val localPath = info.outputData.getString("KEY_LOCAL_PATH")
                        val remoteUrl = info.outputData.getString("KEY_REMOTE_URL")
                        val status = DownloadStatus(remoteUrl, localPath)
                        handleDownloadSuccess(status)
                        retryCount = 0
                        downloadUUID = null

                    } else {
                        // Handle FAILED, CANCELLED, BLOCKED
                        if (info.state == WorkInfo.State.FAILED || info.state == WorkInfo.State.CANCELLED || info.state == WorkInfo.State.BLOCKED) {
                            // Counts trace: the first start sets the count to 1, and failures at
                            // 1, 2 and 3 start again and raise it to 4. The next failure sees 4,
                            // which is above 3, so at most four attempts are made before the error
                            // is shown.
                            if (retryCount <= 3) {
                                startDownload(true)
                            } else {
                                val status = DownloadStatus(downloadURL ?: "", "")
                                handleDownloadFailed(status)
                            }
                        }
                    }
                }
            }
    }

    private fun openRenderer(path: String?) {
        path?.let {
            try {
                // The file is opened read-only, and the renderer takes the descriptor, which must
                // stay open while pages are drawn.
                mFileDescriptor = ParcelFileDescriptor.open(File(it), ParcelFileDescriptor.MODE_READ_ONLY)
                mPdfRenderer = PdfRenderer(mFileDescriptor)
            } catch (e: IOException) {
                // If opening fails, the renderer stays uninitialised; showPages then throws when
                // it reads it, and setData's generic catch shows the same invalid-file error.
                setError(getString(StringResources.invalid_file), getString(StringResources.file_open_error))
            }
        }
    }

    private fun requestPermission() {
        PermissionUtil.requestReadWriteExternalStoragePermission(requireActivity(), 200)
    }

    private fun setData(file: File) {
        // PdfRenderer raises SecurityException for password-protected documents, so that case gets
        // its own message; any other failure is shown as an invalid file.
        try {
            openRenderer(file.absolutePath)
            showPages()
        } catch (e: SecurityException) {
            setError(getString(StringResources.file_password_protected), getString(StringResources.file_download_and_open_msg))
        } catch (e: Exception) {
            setError(getString(StringResources.invalid_file), getString(StringResources.file_open_error))
        }
    }

    private fun setDownloadListener() {
        TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable
    }

    /**
     * The error replaces whatever is showing by making the info view visible; showPages hides it
     * again on a successful load.
     */
    private fun setError(title: String, message: String) {
        showInFoView()
        binding.errorTitle.text = title
        binding.errorMessage.text = message
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbarTitle.text = name


        binding.toolbarLayout.downloadButton.setOnClickListener {
            // The tenant check comes before the permission check, so a blocked tenant never sees a
            // permission request.
            if(ChatUtil.isDownloadNotAllowedForTenant(requireContext())){
                CustomView.ShowShortToast(
                    requireContext(),
                    getString(StringResources.file_disabled_message)
                )
            }else {
                if (checkPermission()) {
                    isDownloadManual = true
                    // Passing false makes startDownload hand true to
                    // ChatUtil.startDownloadWithUrl, the reverse of the automatic case.
                    startDownload(false)
                } else
                    requestPermission()
            }
        }

        // The tint is set before the icon is assigned on the next statement.
        binding.toolbarLayout.toolbar.setNavigationIconTint(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.light_blue
            )
        )
        binding.toolbarLayout.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_back_arrow)

        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.toolbarLayout.moreOptionsButton.setOnClickListener {
            // The first argument is fixed at false; canDelete comes from the arguments bundle.
            chatAttachmentMoreOptionsDialog = ChatAttachmentMoreOptionsDialog(false, canDelete,
                object : ChatAttachmentMoreOptionsDialog.ChatAttachmentMoreOptionSelectionListener {
                    override fun onOptionSelected(chatOptions: ChatOptions) {
                        when (chatOptions) {
                            ChatOptions.DELETE_FILE -> {
                                showFileDeleteDialog()
                            }
                            ChatOptions.VIEW_INFO -> {
                                // The info popup is shown for the stored message and needs a host
                                // activity.
                                sdkChatViewModel.showAttachmentResponsePopUp("", false,
                                    message,requireActivity())
                            }
                            else -> {}
                        }
                    }
                })
            // The options dialog uses the activity's fragment manager, not this fragment's child
            // manager, so dismiss handling clears it by hand.
            chatAttachmentMoreOptionsDialog?.show(requireActivity().supportFragmentManager,
                "ChatAttachmentMoreOptionsDialog"
            )
        }
    }

    internal fun showFileDeleteDialog() {
        // The reference is kept so onDismiss can close the confirmation if the viewer goes away
        // while it is showing.
        alertDialogDeleteFile =
            alert(
                message = getString(StringResources.delete_file_confirmation_msg),
                positiveButtonText =  getString(StringResources.delete_file),
                positiveButtonListener = { dialogInterface, _ ->
                        DeleteChatMessageAndFile.deleteChatFile(
                            TAG,
                            viewLifecycleOwner,
                            chatMainViewModel,
                            messageID,
                            conversationId,
                            fileID,
                            requireContext()
                        )
                    if (activity?.isFinishing == false && isAdded) {
                        // The deletion request is sent first; the alert is dismissed only while
                        // the activity is still running and this fragment is attached, so no
                        // dismiss happens on a dying window.
                        dialogInterface.dismiss()
                    }
                },
                negativeButtonText =   getString(StringResources.cancel),
                negativeButtonListener = { dialogInterface, _ -> dialogInterface.dismiss() }
            )
    }

    private fun showInFoView() {
        binding.infoView.visibility = View.VISIBLE
    }

    private fun showPages() {
        hideInFoView()
        // The current display's metrics are given to the page adapter along with the renderer; if
        // there is no activity, the metrics stay at their defaults.
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        binding.pdfContent.adapter = PDFPageAdapter(mPdfRenderer, displayMetrics, requireContext())
        binding.pdfContent.visible()
        binding.progressCircularBar.gone()
    }

    private fun startDownload(isAutoDownload: Boolean) {
        // Without a network, nothing is enqueued and retryCount is not incremented, so an offline
        // retry from observeDownload stops there without showing the failure view.
        if (!requireContext().isNetworkAvailable()) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        
        if (!TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable) {
            // Use WorkManager for download
            downloadUUID = ChatUtil.startDownloadWithUrl(
                requireContext(),
                downloadURL ?: "",
                name ?: "",
                !isAutoDownload
            )
            // The count goes up on every enqueue, including retries, and this is what limits
            // retries in observeDownload. A new observer is attached for each new request id.
            retryCount++
            downloadUUID?.let { observeDownload(it) }
        }
    }

    companion object {
         /**
          * These keys are shared by getInstance and onCreate; changing one side alone makes
          * onCreate read null or its default.
          */
         private const val TAG = "PDFViewer"
        private const val DOWNLOAD_URL = "downloadURL"
        private const val DOCUMENT_URL = "document_url"
        private const val MESSAGE_ID = "messageID"
        private const val PDF_URL = "pdfUrl"
        private const val NAME = "name"
        private const val CONVERSATION_ID = "conversationID"
        private const val FILE_ID = "fileID"
        private const val CHAT_MESSAGE = "chatMessage"
        private const val CAN_DELETE = "canDelete"

        fun getInstance(
            pdfUrl: String?,
            name: String?,
            downloadURL: String,
            conversationID: String,
            documentUrl : String,
            fileID: String,
            messageID: String,
            canDelete: Boolean,
            message: ChatMessage
        ): PDFViewer {
            // All inputs go into the arguments bundle rather than fields, so onCreate can read
            // them again when the fragment is recreated.
            return PDFViewer().apply {
                arguments = Bundle().apply {
                    putString(PDF_URL, pdfUrl)
                    putString(NAME, name)
                    putString(DOWNLOAD_URL, downloadURL)
                    putString(CONVERSATION_ID, conversationID)
                    putString(DOCUMENT_URL, documentUrl)
                    putString(FILE_ID, fileID)
                    putString(MESSAGE_ID, messageID)
                    putBoolean(CAN_DELETE, canDelete)
                    putParcelable(CHAT_MESSAGE, message)
                }
            }
        }
    }

    fun dismissAllDialog() {
        // The shared delete dialog is closed through the helper, and the options dialog is closed
        // directly if one was opened.
        HelperUtility.dismissDeleteDialog()
        chatAttachmentMoreOptionsDialog?.dismiss()
    }

}
