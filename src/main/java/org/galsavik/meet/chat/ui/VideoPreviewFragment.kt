/*
 * Previews a picked media file in a full-screen dialog with a caption field, then reports the
 * user's choice to the parent fragment. Arguments supply a URL map, two ids and a local file path.
 * When a tenant flag is off, a thumbnail is loaded from that path. Tapping play starts a VideoView
 * on the local path and moves its MediaController into a layout container, and a repeating
 * main-thread task re-shows the controller every second until detach. Send (when online), cancel
 * and back each pass the URL map, a send flag and the caption text to a SendPreviewResult parent,
 * then dismiss.
 */
package org.galsavik.meet.chat.ui

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.MediaController
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.constants.StringConstants
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.util.loadImageView
import org.galsavik.sdk.util.setOnSingleClickListener
import unnamed.R
import unnamed.VideoPreviewBinding
import unnamed.isNetworkAvailable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class VideoPreviewFragment : ViewBindingDialogFragment<VideoPreviewBinding>() {

    private lateinit var controller: MediaController
    private var urlMap: HashMap<String, String>? = null
    private var uploadedFilePath: String? = null
    private lateinit var conversationId: String
    private lateinit var jioUserId: String

    /**
     * Extensions are matched as suffixes, ignoring case.
     */
    var matches = arrayOf(".mp3", ".aa3", ".mpa", ".wav", ".ogg", ".flac", ".m4a")

    /**
     * check whether the given path ends with an audio file extension
     * @param audio path of the media
     */
    private fun checkAudio(audio: String?): Boolean {
        // For example, "clip.MP3" matches ".mp3" and gives true, while "clip.mp4" matches none and
        // gives false. A null path throws here because of the forced non-null access.
        return matches.any { patten -> audio!!.endsWith(patten, true) }
    }

    /**
     * provide view binding of this fragment
     * */
    override fun provideBinding(inflater: LayoutInflater) = VideoPreviewBinding.inflate(
        inflater
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_NewUi)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Pan mode moves the window so the caption field stays visible when the keyboard
            // opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The runnable reposts itself every 1000 ms so the controller, which hides itself after a
     * timeout, keeps reappearing while the loop runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            controller.show()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removing the pending runnable ends the self-reposting loop, so it does not keep calling
        // the controller after the fragment is detached.
        handler.removeCallbacks(runnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read first, because the thumbnail and the click listeners use the
        // fields they fill.
        readBundle()

        setupToolbar()
        initUI()
    }

    /**
     * setting up init ui
     * */
    private fun initUI() {
        // The thumbnail is loaded only when the flag is off and a path was given. The fallback
        // image is chosen from the file name in the map, or from an empty name if the key is
        // missing.
        if (!TenantConfig.tenantConfig.onBoarding.isJioCloudEnable && uploadedFilePath != null) {
            binding.imageVideoThumbnail.loadImageView(
                uploadedFilePath!!,
                FileUtil.getFileThumbnailByMimeType(
                    urlMap?.get(
                        StringConstants.JioConstant.FILE_NAME
                    ).orEmpty()
                )
            )
        }
        setOnClickListeners()
    }

    /**
     * Used to initialize the player with media
     * @param url --> playback url of the media
     */
    private fun initializePlayer(url: String) {

        // Audio keeps the thumbnail visible, since the video view has no picture to show. Any
        // other non-empty path hides it. An empty path sets no source but still installs the
        // listeners.
        if (checkAudio(uploadedFilePath)) {
            binding.imageVideoThumbnail.visible()
            binding.imagePlayPauseIcon.gone()
            binding.videoView.visible()
            binding.videoView.setVideoPath(uploadedFilePath)
        } else if (!uploadedFilePath.isNullOrEmpty()) {
            binding.imageVideoThumbnail.gone()
            binding.imagePlayPauseIcon.gone()
            binding.videoView.visible()
            binding.videoView.setVideoPath(uploadedFilePath)

        }
        // A new controller is built on each prepare. setAnchorView places it under its own parent,
        // so it is detached from there and added to the container, making it render inside this
        // layout.
        binding.videoView.setOnPreparedListener { mp: MediaPlayer? ->
            controller = MediaController(context)
            binding.videoView.setMediaController(controller)
            controller.setAnchorView(binding.videoView)

            // Get the controller parent
            val controllerParent = controller.parent as ViewGroup
            // A view can have only one parent, so adding the controller to the container without
            // removing it first would throw IllegalStateException.
            controllerParent.removeView(controller)

            // Set the custom view
            binding.controllerContainer.removeAllViews()
            binding.controllerContainer.addView(controller)

            // Show controller and play/pause button
            controller.visibility = View.VISIBLE
            controller.show()
            // Clearing any earlier posts before rescheduling keeps only one show loop running,
            // even if playback is prepared again.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 1000)
            binding.controllerContainer.visibility = View.VISIBLE
            binding.videoView.start()
        }
        // Returning true marks the error as handled, so the completion listener is not called
        // after the error dialog appears.
        binding.videoView.setOnErrorListener { _, _, _ -> showError(); true }

        // On completion, playback rewinds to the start and the play icon reappears for replay.
        // INVISIBLE hides the controls but keeps their layout space.
        binding.videoView.setOnCompletionListener {
            binding.videoView.seekTo(0)
            binding.imagePlayPauseIcon.visible()
            binding.controllerContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * read the arguments passed to this fragment
     * */
    private fun readBundle() {
        arguments?.let {
            // The map is set only when present. Missing string arguments default to an empty
            // string.
            if (it.getSerializable("urlMap") != null) {
                urlMap = it.getSerializable("urlMap") as HashMap<String, String>
            }
            conversationId = it.getString("conversationId", "")
            jioUserId = it.getString("jioUserId", "")
            uploadedFilePath = it.getString("uploadedFilePath", "")
        }
    }

    /**
     * set the listeners on views
     * */
    private fun setOnClickListeners() {
        binding.imagePlayPauseIcon.setOnSingleClickListener {
            val url: String =
                urlMap?.get(StringConstants.JioConstant.LORLANIA_MEDIA_PLAYBACK_URL).orEmpty()
            initializePlayer(url)
        }
        binding.imageSendMessage.setOnSingleClickListener {
            // When offline, a toast is shown and the dialog stays open. When online, the result is
            // sent with the flag set to true.
            if (!requireContext().isNetworkAvailable()) {
                CustomView.showNetworkErrorToast(requireContext())
            } else {
                val parent = parentFragment
                // The result is delivered only when the parent fragment implements
                // SendPreviewResult; otherwise the dialog simply closes.
                if (parent is SendPreviewResult) {
                    parent.getPreviewResult(
                        urlMap,
                        true,
                        binding.editMessage.text.toString()
                    )
                }
                dismiss()
            }
        }
        // Cancel reports the flag as false along with the current caption, so the parent still
        // receives the typed text.
        binding.buttonCancel.setOnClickListener {
            val parent = parentFragment
            if (parent is SendPreviewResult) {
                parent.getPreviewResult(
                    urlMap,
                    false,
                    binding.editMessage.text.toString()
                )
            }
            dismiss()
        }
    }

    /**
     * set up custom toolbar for media preview
     * */
    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_back_arrow))
        // Back navigation behaves exactly like cancel.
        binding.toolbar.setNavigationOnClickListener {
            val parent = parentFragment
            if (parent is SendPreviewResult) {
                parent.getPreviewResult(
                    urlMap,
                    false,
                    binding.editMessage.text.toString()
                )
            }
            dismiss()
        }
    }

    /**
     * display error to user
     * */
    private fun showError() {

        // Nothing is shown when the fragment has no context. The positive button only closes the
        // alert.
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(
                    getString(
                        R.string.media
                    )
                )
                setMessage(
                    getString(
                        R.string.downloading_failed
                    )
                )
                setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                }
                create()
            }.show()
        }
    }
}
