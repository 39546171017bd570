/*
 * Shows a full-screen dialog that previews a chat audio or video attachment. `onViewCreated` fills
 * the fields from the fragment arguments, then wires the toolbar. The download button starts a
 * WorkManager job; its id is kept in `downloadUUID` and watched by `observeDownload` until the job
 * finishes. Deletion goes from the options dialog to a confirmation alert and then to the view
 * model; its success event, or a matching socket event, tells the parent fragment and closes the
 * dialog. Starting a download or a stream happens only while the tenant onboarding cloud flag is
 * off.
 */
package org.galsavik.sdk.chat.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.net.CookieManager
import java.util.UUID
import org.galsavik.meet.chat.ui.ChatAttachmentMoreOptionsDialog
import org.galsavik.meet.chat.view.fragment.OnMessageDeleteFromPreview
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.data.OnDismissChild
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.ChatOptions
import org.galsavik.sdk.chat.model.DeleteMessageEvent
import org.galsavik.sdk.chat.model.DownloadStatus
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.viewmodel.ChatViewModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.util.alert
import unnamed.AppUtils
import unnamed.ChatVideoAndAudioPreviewBinding
import unnamed.ColorResources
import unnamed.DrawableIds
import unnamed.StringResources
import unnamed.StyleResources

class ChatVideoAndAudioPreviewFragment :
    ViewBindingDialogFragment<ChatVideoAndAudioPreviewBinding>() {
    lateinit var diagnosticsRepository: DiagnosticsUtility

    var imageUrl: String? = ""
    var fileName: String? = ""
    internal val chatMainViewModel: ChatViewModel by viewModels()
    var isInCallChat = false
    var conversationId: String? = ""
    var streamUrl: String? = ""
    var messageID: String? = ""
    /**
     * These are compared case-insensitively against the end of `fileName` in `onViewCreated`, so
     * "Song.MP3" matches ".mp3". No entry is a suffix of another, so a name matches at most one
     * entry.
     */
    var matches = arrayOf(".mp3", ".aa3", ".mpa", ".wav", ".ogg", ".flac", ".m4a")
    var downloadURL: String? = ""
    var fileID: String? = ""
    private var DEFAULT_COOKIE_MANAGER: CookieManager? = null
    /**
     * Set only when the arguments carry "chatMessage". The `VIEW_INFO` option reads it, and it
     * throws `UninitializedPropertyAccessException` if it was never set.
     */
    internal lateinit var message: ChatMessage
    /**
     * `runnable` reads this, so it must be assigned before `runnable` is posted to `handler`.
     */
    internal lateinit var controller: MediaController
    private var alertDialogDeleteFile: AlertDialog? = null
    private var canDelete: Boolean = false
    /**
     * Bound to the main looper, so `runnable` runs on the UI thread, where it may touch
     * `controller`.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private var chatAttachmentMoreOptionsDialog: ChatAttachmentMoreOptionsDialog? = null
    /**
     * Id of the download job in progress. It is set by the download button and cleared when
     * `observeDownload` sees the job finish, so `onDetach` cancels only unfinished work.
     */
    private var downloadUUID: UUID? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.ChatDialogFragmentStyle)
        AppUtils.register(this)
    }

    override fun provideBinding(inflater: LayoutInflater): ChatVideoAndAudioPreviewBinding {
        return ChatVideoAndAudioPreviewBinding.inflate(inflater)
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the repeating `runnable` so it stops rescheduling itself once the fragment is
        // detached.
        handler.removeCallbacks(runnable)
        // Cancels only under the same flag value that allowed the download to start.
        if (!TenantConfig.tenantConfig.onBoarding.isJioCloudEnable) {
            downloadUUID?.let {
                WorkManager.getInstance(requireContext()).cancelWorkById(it)
            }
        }
    }

    private val runnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                controller.show()
                // Reposts itself every 1000 ms, so the controller is shown again each second until
                // `removeCallbacks` runs.
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closes any child alert or options dialog so they do not outlive the preview, and drops
        // the references.
        alertDialogDeleteFile?.dismiss()
        alertDialogDeleteFile = null
        chatAttachmentMoreOptionsDialog?.dismiss()
        chatAttachmentMoreOptionsDialog = null
        // The parent is notified only if it implements `OnDismissChild`.
        if (parentFragment is OnDismissChild) {
            (parentFragment as OnDismissChild).onDismissChild()
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        removeDownloadListener()
    }

    override fun onStart() {
        super.onStart()
        // `readBundle` runs in `onViewCreated`, before `onStart`, so `streamUrl` already holds the
        // argument value here.
        if (!streamUrl.isNullOrEmpty()) {
            initializePlayer()
        }
        setDownloadListener()
    }

    /**
     * Unlike `onDismiss`, this keeps the options dialog reference after closing it.
     */
    fun dissmissAllDialog() {
        HelperUtility.dismissDeleteDialog()
        chatAttachmentMoreOptionsDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readBundle()
        setupToolbar()

        // Files with a matching extension show a thumbnail layered above the media container
        matches.forEach {
            // Requires the "fileName" argument; if it is null, the `!!` throws here.
            if (fileName!!.endsWith(it, true)) {
                binding.imageFileThumbnail.visible()
                // Elevations 2, 3 and 4 stack the thumbnail above the media container and the
                // buffering text above both.
                binding.mediaContainer.elevation = 2f
                binding.imageFileThumbnail.elevation = 3f
                binding.textBuffering.elevation = 4f
                downloadTranscodeImage(binding.imageFileThumbnail, imageUrl)
            }
        }

        // Scoped to the view lifecycle, and only a true value closes the preview.
        chatMainViewModel.getDeleteSuccessEvent().observe(viewLifecycleOwner) {
            if (it) {
                deleteAndDismissDialog()
            }
        }

    }

    private fun checkAndInitiateRefreshToken() {
    }

    private fun checkPermission(): Boolean {
        return PermissionUtil.checkReadWriteExternalStoragePermission(requireContext())

    }

    /**
     * Missing keys give null strings and false booleans, which override the initial field values.
     */
    private fun readBundle() {
        arguments?.let {
            imageUrl = it.getString("imageUrl")
            streamUrl = it.getString("streamUrl")
            fileName = it.getString("fileName")
            isInCallChat = it.getBoolean("isInCallChat")
            conversationId = it.getString("conversationId")
            downloadURL = it.getString("downloadURL")
            fileID = it.getString("fileID")
            messageID = it.getString("messageID")
            canDelete = it.getBoolean("canDelete")
            // The inner `it` is the parcel, not the bundle. `message` stays unset if the parcel is
            // absent.
            it.getParcelable<ChatMessage>("chatMessage")?.let { message = it }
        }


    }

    private fun showError() {
        // With no attached context the builder is null, so every following call is skipped.
        val builder = context?.let { AlertDialog.Builder(it) }
        builder?.setTitle(getString(StringResources.media))
        builder?.setMessage(getString(StringResources.downloading_failed))
        // Confirming closes both the alert and the whole preview.
        builder?.setPositiveButton(StringResources.yes) { dialog, _ ->
            dialog.dismiss()
            dismiss()
        }
        builder?.create()
        builder?.show()
    }

    private fun requestPermission() {
        PermissionUtil.requestReadWriteExternalStoragePermission(requireActivity(), 200)
    }

    private fun setupToolbar() {

        val toolBar = binding
        toolBar.layoutToolbar.textTitle.text = fileName
        // Checks run in order: network, tenant download policy, storage permission, then the cloud
        // flag. Without permission only the request is made, and the user must tap again to
        // download.
        toolBar.layoutToolbar.buttonDownload.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(requireContext())) {
                CustomView.showNetworkErrorToast(requireContext())
            } else {
                if (ChatUtil.isDownloadNotAllowedForTenant(requireContext())) {
                    CustomView.ShowShortToast(
                        requireContext(),
                        getString(StringResources.file_disabled_message)
                    )
                } else {
                    if (checkPermission()) {
                        val isConditionSatisfied =
                            TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
                        if (!isConditionSatisfied) {
                            downloadUUID = ChatUtil.startDownloadWithUrl(
                                requireContext(),
                                downloadURL ?: "",
                                fileName ?: "",
                                true
                            )
                            // Watching starts only if the download call returned an id.
                            downloadUUID?.let { observeDownload(it, downloadURL ?: "") }
                        }
                    } else requestPermission()
                }
            }
        }

        toolBar.layoutToolbar.toolbar.setNavigationIconTint(
            ContextCompat.getColor(
                requireContext(), ColorResources.light_blue
            )
        )
        toolBar.layoutToolbar.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(), DrawableIds.ic_back_arrow
        )
        toolBar.layoutToolbar.toolbar.setNavigationOnClickListener {
            this.dismiss()
        }
        toolBar.layoutToolbar.buttonMoreOptions.setOnClickListener {
            // `canDelete` comes from the arguments and is handed to the options dialog.
            chatAttachmentMoreOptionsDialog = ChatAttachmentMoreOptionsDialog(
                false,
                canDelete,
                object :
                    ChatAttachmentMoreOptionsDialog.ChatAttachmentMoreOptionSelectionListener {
                    override fun onOptionSelected(chatOptions: ChatOptions) {
                        when (chatOptions) {
                            // Options other than `DELETE_FILE` and `VIEW_INFO` are ignored.
                            ChatOptions.DELETE_FILE -> showFileDeleteDialog()
                            ChatOptions.VIEW_INFO -> chatMainViewModel.showAttachmentResponsePopUp(
                                "", false, this@ChatVideoAndAudioPreviewFragment.message,
                                requireActivity()
                            )
                            else -> {
                            }
                        }
                    }

                })
            chatAttachmentMoreOptionsDialog?.show(
                requireActivity().supportFragmentManager, "ChatAttachmentMoreOptionsDialog"
            )
        }

    }

    private fun deleteAndDismissDialog() {
        // The parent hears of the deletion only when `messageID` is non-null and it implements
        // `OnMessageDeleteFromPreview`; the dialog closes either way.
        if (messageID != null && (parentFragment is OnMessageDeleteFromPreview)) {
            (parentFragment as OnMessageDeleteFromPreview).onDeleteFromPreview(messageID!!)
        }
        dismiss()
    }

    internal fun showFileDeleteDialog() {
        // Kept so that `onDismiss` can close the alert together with the preview.
        alertDialogDeleteFile = alert(
            message = getString(StringResources.delete_file_confirmation_msg),
            positiveButtonText = getString(StringResources.delete_file),
            positiveButtonListener = { dialog, _ ->
                DeleteChatMessageAndFile.deleteChatFile(
                    TAG,
                    viewLifecycleOwner,
                    chatMainViewModel,
                    messageID,
                    conversationId,
                    fileID,
                    requireContext()
                )

                activity?.let {
                    // Dismisses only while the activity is alive and the fragment added. The
                    // preview itself closes later, when the view model's delete-success event
                    // fires.
                    if (!it.isFinishing && isAdded) {
                        dialog.dismiss()
                    }
                }
            },
            negativeButtonText = getString(StringResources.cancel),
            negativeButtonListener = { dialog, _ ->
                dialog.dismiss()
            })
    }


    fun onFileDeleteEventFromSocket(deleteMessageEvent: DeleteMessageEvent) {
        // The `== true` check treats a null recipients or id list as no match. For example, an
        // event with ids [a, b] and `messageID` b closes the preview.
        if (deleteMessageEvent.deleteChatModelRecipients?.messageIds?.contains(this.messageID) == true) {
            deleteAndDismissDialog()
        }
    }

    private fun initializePlayer() {
        val isConditionSatisfied = TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
        // The buffering text shows whatever the flag, but a stream is set up only while the flag
        // is off.
        binding.textBuffering.visible()
        if (!isConditionSatisfied) {
            streamUrl?.let {
                configureVideo(it)
            }
        }

    }

    private fun releasePlayer() {
    }


    private fun setUpVideoLink(url: String) {
    }


    fun downloadTranscodeImage(imgage: ImageView?, newTranscodeUrl: String?) {
        val isConditionSatisfied = TenantConfig.tenantConfig.onBoarding.isJioCloudEnable
        if (!isConditionSatisfied) {
            // takeIf guarantees imgage is non-null before the !! below. The thumbnail comes from
            // newTranscodeUrl, with a placeholder chosen by file type.
            newTranscodeUrl?.takeIf {
                imgage != null
            }?.let {
                AppUtils.loadImage(
                    imgage!!, it, FileUtil.getFileThumbnailByMimeType(fileName)
                )
            }
            // The buffering text is hidden right after the load is requested, and only on the
            // flag-off path.
            binding.textBuffering.visibility = View.GONE
        }
    }

    private fun configureVideo(streamUrl: String) {
    }

    fun setDownloadListener() {
    }

    fun removeDownloadListener() {
    }

    private fun handleDownloadComplete(data: DownloadStatus?) {
        Logger.debug(
            "Download Complete", "Download onDownloadComplete files url " + data?.localUrl
        )
        CustomView.ShowShortToast(requireContext(), getString(StringResources.file_download_complete))
    }

    private fun handleDownloadFailed(data: DownloadStatus?) {
        Logger.debug("Download Failure", "files url " + data?.failCause)
    }


    companion object {
        const val TAG = "ChatVideoAndAudioPreviewFragment"

    }

    private fun observeDownload(uuid: UUID, downloadURL: String) {
        // The observer is tied to the view lifecycle, so a job that finishes after the view is
        // destroyed is not reported here.
        WorkManager.getInstance(requireContext()).getWorkInfoByIdLiveData(uuid)
            .observe(viewLifecycleOwner) { info ->

                if (info != null && info.state.isFinished) {
                    if (info.state == WorkInfo.State.SUCCEEDED) {
                        // Either output key is null if the worker did not write it.
                        val filePath =
                            info.outputData.getString("KEY_LOCAL_PATH")
                        val remoteUrl =
                            info.outputData.getString("KEY_REMOTE_URL")
                        handleDownloadComplete(
                            DownloadStatus(remoteUrl, filePath)
                        )
                    } else {
                        handleDownloadFailed(
                            DownloadStatus(downloadURL, "")
                        )
                    }

                    // Clearing the id means a later `onDetach` will not try to cancel work that
                    // already ended.
                    downloadUUID = null
                }
            }
    }
}
