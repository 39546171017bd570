/*
 * Shows a chat image attachment full-screen in a dialog fragment, with a toolbar for download,
 * delete and info actions. Arguments are read from the bundle in onViewCreated, then the toolbar
 * is wired, the view models are built and the image is loaded. A download runs as a WorkManager
 * job whose UUID is kept in downloadUUID; the job is observed until it finishes and is cancelled
 * on detach if the UUID is still set. Deletion goes through a confirmation dialog, and a delete
 * event for this message tells the parent fragment and closes the preview.
 */
package org.galsavik.sdk.chat.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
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
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.repository.ChatSDKManager
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.conference.viewmodel.ChatViewModel
import org.galsavik.sdk.libraries.Logger
import unnamed.ChatDialogDeleteFileBinding
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.FragmentChatImagePreviewBinding
import unnamed.PrefHelperFactory
import unnamed.StringResources
import unnamed.StyleIds
import unnamed.inject
import unnamed.isNetworkAvailable
import unnamed.loadImage
import unnamed.setOnDebounceClickListener

/**
 * The public fields are filled from the arguments bundle by readBundle; the defaults here only
 * hold until then.
 */
class ChatImagePreviewFragment : ViewBindingDialogFragment<FragmentChatImagePreviewBinding>() {
    var isInCallChat: Boolean? = false
    lateinit var imageUrl: String
    var fileName = ""
    var conversationId: String? = ""
    var fileExtension = ""
    var downloadURL: String? = ""
    var fileID: String? = ""
    var messageID: String? = ""
    /**
     * Assigned only when the arguments carry a chatMessage parcelable, and read by the VIEW_INFO
     * option.
     */
    internal lateinit var message: ChatMessage

    /**
     * The confirmation dialog built by dialogDeleteFile, kept so that onDismiss can close it
     * together with the preview.
     */
    private var deleteFileDialog: Dialog? = null

    internal lateinit var sdkChatViewModel: SDKChatViewModel
    private var chatAttachmentMoreOptionsDialog: ChatAttachmentMoreOptionsDialog? = null
    /**
     * Read from the canDelete argument, which is false when absent, and passed to
     * ChatAttachmentMoreOptionsDialog as its second argument.
     */
    private var canDelete: Boolean = false

    private lateinit var preferenceHelper: PreferenceHelper

    /**
     * Assigned a ChatSDKManager in onViewCreated; its value becomes conferenceChatRepository,
     * which the view model factory needs non-null.
     */
    private lateinit var chatManager: Lazy<ConferenceChatRepository>
    private var conferenceChatRepository: ConferenceChatRepository? = null

    /**
     * Id of the running download job. It stays null until a download starts and is cleared once
     * the job finishes, so onDetach only cancels work that is still pending.
     */
    private var downloadUUID: UUID? = null

    private val chatMainViewModel: ChatViewModel by viewModels()

    private fun checkAndInitiateRefreshToken() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment reads its style when it creates its dialog, so setStyle has to run here
        // in onCreate, before that happens.
        setStyle(STYLE_NORMAL, StyleIds.ChatDialogFragmentStyle)
        inject()
    }

    var mPrefHelper = PrefHelperFactory.create(context)

    override fun provideBinding(inflater: LayoutInflater) =
        FragmentChatImagePreviewBinding.inflate(inflater)

    override fun onDetach() {
        super.onDetach()
        // Downloads are only enqueued when the tenant onboarding flag is off, so only in that case
        // can there be a pending job to cancel.
        val isJioCloud = TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
        if (!isJioCloud) {
            downloadUUID?.let {
                WorkManager.getInstance(requireContext()).cancelWorkById(it)
            }
        }
    }

    private fun checkPermission(): Boolean {
        return PermissionUtil.checkReadWriteExternalStoragePermission(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readBundle has to run first, because setupToolbar shows fileName and the branch below
        // reads imageUrl, a lateinit that only readBundle assigns.
        readBundle()
        setupToolbar()
        chatManager = ChatSDKManager()
        conferenceChatRepository = chatManager.value
        preferenceHelper = PreferenceHelper()
        // The !! relies on conferenceChatRepository having been set from chatManager two lines
        // above.
        val viewModelProviderFactory = SDKChatViewModelFactory(
            preferenceHelper.guestToken,
            requireContext(),
            mPrefHelper,
            conferenceChatRepository!!
        )
        sdkChatViewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            SDKChatViewModel::class.java
        )

        // An empty imageUrl leaves the view without an image; otherwise the image is loaded once
        // each time the view is created.
        when {
            imageUrl.isNotEmpty() -> downloadTranscodeImage(binding.ivImageView, imageUrl)
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        binding.chatToolbar.tvPageTitle.text = fileName
        // The checks run in this order: network, tenant download restriction, storage permission,
        // then the onboarding flag. A download job is enqueued and observed only when all of them
        // pass, and a null downloadURL is passed on as an empty string.
        binding.chatToolbar.btnDownload.setOnClickListener {
            val isNetworkAvailable = isNetworkAvailable(requireContext())
            if (isNetworkAvailable) {
                val isDownloadNotAllowedForTenant =
                    ChatUtil.isDownloadNotAllowedForTenant(requireContext())
                if (isDownloadNotAllowedForTenant) {
                    CustomView.ShowShortToast(
                        requireContext(),
                        getString(StringResources.file_disabled_message)
                    )
                } else {
                    if (checkPermission()) {
                        val isJioCloud = TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
                        if (!isJioCloud) {
                            downloadUUID = ChatUtil.startDownloadWithUrl(
                                requireContext(),
                                downloadURL ?: "",
                                fileName,
                                true
                            )
                            observeDownload(downloadUUID!!)
                        }
                    } else {
                        // Without permission, this click only sends the request with code 200 and
                        // starts no download.
                        requestPermission()
                    }


                }

            } else {
                CustomView.showNetworkErrorToast(requireContext())
            }
        }
        binding.chatToolbar.toolbar.setNavigationIconTint(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.light_blue
            )
        )
        binding.chatToolbar.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_back_arrow)
        binding.chatToolbar.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.chatToolbar.btnMore.setOnClickListener {
            // A new options dialog is built on every tap, and it replaces the stored reference
            // that onDismiss and dissmissAllDialog close.
            chatAttachmentMoreOptionsDialog = ChatAttachmentMoreOptionsDialog(
                false,
                canDelete,
                object : ChatAttachmentMoreOptionsDialog.ChatAttachmentMoreOptionSelectionListener {
                    override fun onOptionSelected(chatOptions: ChatOptions) {
                        when (chatOptions) {
                            // Null ids fall back to empty strings before they reach the
                            // confirmation dialog.
                            ChatOptions.DELETE_FILE -> dialogDeleteFile(
                                messageID ?: "",
                                conversationId ?: "",
                                fileID ?: ""
                            )
                            ChatOptions.VIEW_INFO
                            -> {
                                // Shows the attachment details for message in the hosting
                                // activity; any other option is ignored.
                                sdkChatViewModel.showAttachmentResponsePopUp(
                                    "",
                                    false,
                                    message,
                                    requireActivity()
                                )
                            }
                            else -> {
                            }
                        }
                    }
                })
            chatAttachmentMoreOptionsDialog?.show(
                requireActivity().supportFragmentManager,
                "ChatAttachmentMoreOptionsDialog"
            )

        }


    }



    /**
     * The picture is loaded from downloadURL, with ic_image_file as the second loadImage argument;
     * imageUrl only decides, in onViewCreated, whether this method runs. With the onboarding flag
     * on, nothing is loaded and the progress bar is left as laid out. When the flag is off but
     * downloadURL is null, the progress bar is still hidden.
     */
    private fun downloadTranscodeImage(imageView: ImageView?, imageUrl: String) {
        val isJioCloud = TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
        if(!isJioCloud) {
            downloadURL?.let { imageView?.loadImage(it, DrawableIds.ic_image_file) }
            binding.pbFileDownload.visibility = View.GONE
        }
    }


    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. It acts
     * only on finished states: SUCCEEDED reads KEY_LOCAL_PATH and KEY_REMOTE_URL from the output
     * data, while FAILED and CANCELLED show the failure toast. In either case downloadUUID is then
     * cleared, so onDetach does not try to cancel finished work.
     */
    private fun observeDownload(uuid: UUID) {
        WorkManager.getInstance(requireContext())
            .getWorkInfoByIdLiveData(uuid)
            .observe(viewLifecycleOwner) { workInfo ->
                if (workInfo != null && workInfo.state.isFinished) {
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val localPath = workInfo.outputData.getString("KEY_LOCAL_PATH")
                        val remoteUrl = workInfo.outputData.getString("KEY_REMOTE_URL")
                        handleDownloadSuccess(DownloadStatus(remoteUrl, localPath))
                    } else if (workInfo.state == WorkInfo.State.FAILED ||
                        workInfo.state == WorkInfo.State.CANCELLED ||
                        workInfo.state == WorkInfo.State.BLOCKED
                    ) {
                        Logger.info("ChatImagePreviewFragment", "Download Failure ")
                        CustomView.showCustomToast(requireContext(), getString(StringResources.downloading_failed), 1)
                    }
                    // Clear reference
                    downloadUUID = null
                }
            }
    }




    /**
     * Logs the local path and shows the completion toast; the remote URL in downloadStatus is not
     * used here.
     */
    private fun handleDownloadSuccess(downloadStatus: DownloadStatus?) {
        Logger.info("ChatImagePreviewFragment", "Download onDownloadComplete files url ${downloadStatus?.localUrl}")
        CustomView.showCustomToast(requireContext(),getString(StringResources.file_download_complete), 1)
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun readBundle() {
        arguments?.let {
            // getString with a default returns "" for a missing key, so imageUrl and fileName are
            // never null; conversationId, downloadURL, fileID and messageID may be null.
            imageUrl = it.getString("imageUrl", "")
            fileName = it.getString("fileName", "")
            isInCallChat = it.getBoolean("isInCallChat")
            conversationId = it.getString("conversationId")
            downloadURL = it.getString("downloadURL")
            fileID = it.getString("fileID")
            messageID = it.getString("messageID")
            canDelete =  it.getBoolean("canDelete")

            if (it.getParcelable<Parcelable>("chatMessage")!=null) {
                message =
                    it.getParcelable<Parcelable>("chatMessage")!! as ChatMessage
            }
            if (fileName.isNotBlank()) {
                // The extension is everything after the first dot, so "photo.final.png" gives
                // "final.png". For a name with no dot, indexOf returns -1, the substring starts at
                // 0 and the whole name, such as "photo", is kept.
                fileExtension = fileName.substring(fileName.indexOf(".") + 1, fileName.length)
            }
        }
    }

    private fun requestPermission() {
        PermissionUtil.requestReadWriteExternalStoragePermission(requireActivity(), 200)
    }

    /**
     * Closes both child dialogs along with the preview and, when the parent fragment implements
     * OnDismissChild, calls its onDismissChild.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        deleteFileDialog?.dismiss()
        chatAttachmentMoreOptionsDialog?.dismiss()
        if (parentFragment is OnDismissChild)
            (parentFragment as OnDismissChild).onDismissChild()
    }

    private fun setDownloadListener() {
        val isJioCloud = TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
    }

    /**
     * Builds a new full-screen confirmation dialog on each call, replacing deleteFileDialog.
     * Cancel only cancels the dialog. OK hands the ids to DeleteChatMessageAndFile.deleteChatFile,
     * together with this fragment's view lifecycle owner and its ChatViewModel.
     */
    internal fun dialogDeleteFile(messageID: String, conversationId: String, fileID: String) {
        deleteFileDialog =
            Dialog(requireContext(), StyleIds.full_screen_dialog)
        val bindingDeleteDialog = ChatDialogDeleteFileBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        deleteFileDialog?.setContentView(bindingDeleteDialog.root)
        bindingDeleteDialog.tvTitle.text = getString(StringResources.delete_file)
        bindingDeleteDialog.tvMessage.text = getString(StringResources.delete_file_confirmation_msg)
        bindingDeleteDialog.buttonOk.text = getString(StringResources.delete)
        bindingDeleteDialog.buttonCancel.text = getString(StringResources.cancel)

        bindingDeleteDialog.buttonCancel.setOnDebounceClickListener {
            deleteFileDialog?.cancel()
        }
        bindingDeleteDialog.buttonOk.setOnDebounceClickListener {
            // Only the dismiss is guarded by the activity and isAdded check; the deleteChatFile
            // call below runs on every OK tap.
            if ((activity != null && !requireActivity().isFinishing) && isAdded)
                deleteFileDialog?.dismiss()
            DeleteChatMessageAndFile.deleteChatFile(
                TAG,
                viewLifecycleOwner,
                chatMainViewModel,
                messageID,
                conversationId,
                fileID,
                requireContext()
            )

        }
        // Being cancelable lets the back button close the dialog without deleting anything.
        deleteFileDialog?.setCancelable(true)
        deleteFileDialog?.show()
    }


    /**
     * The parent is notified only when messageID is non-null and the parent fragment implements
     * OnMessageDeleteFromPreview; dismiss runs in every case.
     */
    private fun deleteAndDismissDialog() {
        // Notify the parent that the message was deleted
        messageID?.let {
            if (parentFragment is OnMessageDeleteFromPreview)
                (parentFragment as OnMessageDeleteFromPreview).onDeleteFromPreview(it)
        }

        // Dismiss the dialog
        dismiss()
    }

    fun onFileDeleteEventFromSocket(deleteMessageEvent: DeleteMessageEvent) {
        // Acts only when the event has recipients and their messageIds include this preview's
        // messageID; any other event is ignored.
        if (deleteMessageEvent.deleteChatModelRecipients != null && deleteMessageEvent.deleteChatModelRecipients!!.messageIds.contains(
                messageID
            )
        ) {
            deleteAndDismissDialog()
        }
    }

    /**
     * Closes the more-options dialog but leaves deleteFileDialog alone, since onDismiss is what
     * closes that one.
     */
    fun dissmissAllDialog() {
        HelperUtility.dismissDeleteDialog()
        chatAttachmentMoreOptionsDialog?.dismiss()
    }

    companion object {

        /**
         * Log tag passed to deleteChatFile.
         */
        const val TAG = "ChatImagePreviewFragment"
    }

}
