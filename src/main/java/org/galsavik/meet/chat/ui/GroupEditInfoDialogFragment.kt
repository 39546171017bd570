/*
 * Provides a dialog for naming a group, either creating a new one or renaming an existing one,
 * with a photo picker attached. Arguments packed by newInstance are read in onCreate.
 * onViewCreated then fills the name field, checks each edit and lets the view model's isFormValid
 * state enable Save. Save sends an existing group to updateGroup and a new one to
 * AddParticipantDialogFragment. The photo path runs from openProfilePickerDialog through the
 * permission checks to the camera or gallery, comes back through onActivityResult by request code,
 * and leaves its outcome in the shared fields photoURI, photoPath and isPhotoChanged.
 */
package org.galsavik.meet.chat.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.viewModel.GroupEditInfoViewModel
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.compressInputImage
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.loadPhoto
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.contacts.models.ChannelDetailsData
import org.galsavik.sdk.contacts.models.ChannelStatus
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.group.GroupViewModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.util.MaxLengthTextWatcher
import org.galsavik.sdk.util.isNameLengthValid
import org.galsavik.sdk.util.isValidGroupName
import org.galsavik.sdk.util.openAppSettings
import org.galsavik.sdk.util.openImagePicker
import org.galsavik.sdk.util.setOnSingleClickListener

import unnamed.GroupEditInfoBinding
import unnamed.R
import unnamed.addTextChangeListener
import unnamed.dismissDelayed
import unnamed.isNetworkConnected

/**
 * The pre field is lateinit and not assigned here. It must be set before the picker dialog opens
 * or a crop result arrives, or reading it throws UninitializedPropertyAccessException.
 */
class GroupEditInfoDialogFragment : ViewBindingDialogFragment<GroupEditInfoBinding>() {

    /**
     * Set in onCreate from the arguments. A missing name argument becomes the text "null", since
     * toString is called on a null String. If arguments is null the field stays unset and
     * onViewCreated throws on reading it.
     */
    private lateinit var groupName: String
    private var isNewGroup = false
    /**
     * Null for new groups. updateGroup does nothing past the network check when it is null.
     */
    private var groupModel: GroupListModel? = null

    /**
     * Both launchers are registered in onCreate because registerForActivityResult has to run
     * before the fragment is started. Their callbacks go on only when the permission is granted,
     * so a denial ends the flow quietly.
     */
    private lateinit var requestGalleryPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>

    private val groupViewModel: GroupViewModel by viewModels()

    val viewModel by viewModels<GroupEditInfoViewModel>()

    companion object {
        private const val GROUP_NAME = "group_name"
        private const val ARG_IS_NEW = "is_new"
        private const val GROUP_MODEL = "group_model"

        // The three values are stored under the companion keys and read back in onCreate.
        // groupModel is read with getParcelable, so it travels as a Parcelable.
        @JvmStatic
        fun newInstance(
            groupName: String,
            isNewGroup: Boolean = false,
            groupModel: GroupListModel?
        ) = GroupEditInfoDialogFragment().apply {
            arguments = bundleOf(
                GROUP_NAME to groupName,
                ARG_IS_NEW to isNewGroup,
                GROUP_MODEL to groupModel
            )
        }
    }

    /**
     * Records which picker option was tapped last. Choosing one option clears the other.
     */
    private var galleryClicked = false
    private var cameraClicked = false

    /**
     * Request codes matched in onActivityResult: 1 for the gallery and 2 for the camera. Any other
     * code with RESULT_OK is handled as a crop result.
     */
    private val GALLERY = 1
    private val CAMERA1 = 2

    /**
     * photoURI is written when the camera is launched and decoded when it returns. isPhotoChanged
     * holds a text marker: "false" at first, then "GALLERY", "CAMERA" or "photoRemoved".
     */
    private var photoURI: Uri? = null
    private var photoPath: String = ""
    private var isPhotoChanged: String = "false"
    private var alertDialog: AlertDialog? = null
    /**
     * Points at a file named croppedImage in the cache directory. It is set in onCreate and read
     * only in the crop-result branch.
     */
    private var outputCroppedImageURi: Uri? = null
    lateinit var pre: PrefHelper
    lateinit var diagnosticsRepository: DiagnosticsUtility
    val TAG = "GroupEditInfoDialogFragment"
    private val IMAGE_DIRECTORY = "/lorlania"

    override fun provideBinding(inflater: LayoutInflater) = GroupEditInfoBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is built in onCreateDialog, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_App_NewUi)

        arguments?.apply {
            groupName = requireArguments().getString(GROUP_NAME).toString()
            isNewGroup = requireArguments().getBoolean(ARG_IS_NEW)
            groupModel = requireArguments().getParcelable(GROUP_MODEL)
        }
        // Only a file URI is built here; nothing is written to disk until something stores an
        // image at that path.
        outputCroppedImageURi = Uri.fromFile(File(requireActivity().cacheDir, "croppedImage"));
        requestGalleryPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    choosePhotoFromGallery()
                }
            }
        requestCameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    takePhotoFromCamera()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the placeholder image shown and the camera button and profile text hidden. A
        // successful crop result hides the placeholder again.
        binding.imageButtonCamera.gone()
        binding.textProfileImage.gone()
        binding.imageNewGroup.visible()

        binding.editGroupName.setText(groupName)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.imageButtonCamera.setOnClickListener {
            openProfilePickerDialog()
        }
        if (isNewGroup) {
            binding.toolbar.title = getString(R.string.new_group)
            binding.buttonSave.text = getString(R.string.proceed_to_add_participants)
        }

        // Every edit is pushed to the view model first, so isFormValid tracks the text even when
        // an error is shown. The length check runs before the character check, so a name that is
        // too long and has bad characters shows only the length error.
        binding.editGroupName.addTextChangeListener(
            object : MaxLengthTextWatcher.TextChangeListener {
                override fun afterTextChanged(editable: Editable) {
                    val text = editable.toString()
                    viewModel.setGroupName(text)
                    // Validate name here
                    if (text.isNameLengthValid()) {
                        if (!isValidGroupName(text)) {
                            binding.textInputLayout.error =
                                getString(R.string.error_group_name_characters)
                        } else {
                            binding.textInputLayout.error = null
                        }
                    } else {
                        binding.textInputLayout.error =
                            getString(R.string.group_length_error)
                    }
                }

                override fun onTextLimitExceeded() {
                    // context!! throws if the fragment is detached when the limit is hit.
                    CustomView.ShowShortToast(
                        context!!,
                        getString(R.string.exceeded_50_limit_group_name)
                    )
                }
            })

        // Null emissions are skipped, which leaves the Save button in its last state.
        viewModel.isFormValid.observe(viewLifecycleOwner) { isValid ->
            isValid?.let {
                binding.buttonSave.isEnabled = isValid
            }
        }

        binding.buttonSave.setOnSingleClickListener {
            if (!isNewGroup) {
                updateGroup(groupModel)
            } else {
                // Passes the typed name under the literal key "GROUP_NAME". This is not this
                // class's GROUP_NAME constant, whose value is "group_name".
                val addParticipantDialogFragment = AddParticipantDialogFragment().apply {
                    arguments = bundleOf(
                        "GROUP_NAME" to this@GroupEditInfoDialogFragment.binding.editGroupName.text.toString()
                    )
                }
                // The next dialog is shown on the activity's fragment manager, so it does not
                // depend on this fragment staying open.
                addParticipantDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    "AddParticipantDialogFragment"
                )
                // Closes this dialog 500 ms after the participant dialog has been shown.
                dismissDelayed(this@GroupEditInfoDialogFragment, 500L)
            }
        }
    }

    /**
     * Stops with a network toast when offline. Otherwise it writes the new title into the passed
     * model before the request, so the model keeps that title even if the update fails. It
     * collects the member user ids and sends null desc or avatar as empty strings. On success it
     * signals a group-list refresh, stores the model as a MODIFY_GROUP_NAME payload, shows a toast
     * and dismisses. Failure is only logged, and the dialog stays open.
     */
    private fun updateGroup(groupModel: GroupListModel?) {
        if (!requireContext().isNetworkConnected()) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        groupModel?.apply {
            title = binding.editGroupName.text.toString()
            val tempList = ArrayList<String>()
            members.forEach {
                tempList.add(it.userId)
            }
            groupViewModel.updateGroup(id, title, desc ?: "", tempList, avatar ?: "")
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result.Loading -> {
                        }
                        is Result.Success -> {
                            // postValue hands the value to the main thread, so observers see it on
                            // their next main-thread pass.
                            DashboardTabsRefreshStatus.getInstance()
                                .groupListChangeMutableLiveData.postValue(true)
                            // Replaces any earlier payload in the shared ChannelDetailsData holder
                            // with this updated model.
                            ChannelDetailsData.channelPayload = (
                                ChannelDetailsData.ChannelPayload(
                                    ChannelStatus.MODIFY_GROUP_NAME,
                                    this
                                )
                            )
                            CustomView.showToastAtPosition(
                                LayoutInflater.from(requireContext()),
                                requireContext(),
                                requireContext().getString(R.string.group_updated_success),
                                Gravity.BOTTOM,
                                false,
                                ContextCompat.getColor(requireContext(), R.color.positive_green)
                            )
                            dismiss()
                        }
                        is Result.Failure -> {
                            Logger.error(TAG, result.networkError.errorMessage)

                        }
                    }
                }
        }

    }

    /*
    * After user click on change profile photo
    * showing options dialog
    * */
    private fun openProfilePickerDialog() {
        // Builds the option sheet from a custom layout. The remove option and its divider appear
        // only when pre.isProfilePhotoSet is true. Each option closes the sheet first. On API 23
        // and above it goes through a runtime permission check; below that it acts directly,
        // because runtime permissions start at API 23.
        val builder = AlertDialog.Builder(requireContext())
        val view: View =
            layoutInflater.inflate(R.layout.profile_pic_options, null, false)
        val takePhotoButton =
            view.findViewById<TextView>(R.id.option_take_photo)
        val choosePhotoButton =
            view.findViewById<TextView>(R.id.option_choose_photo)
        val removePhotoButton =
            view.findViewById<TextView>(R.id.option_remove_photo)
        val borderLine2 =
            view.findViewById<View>(R.id.borderLine2)

        if (pre.isProfilePhotoSet) {
            removePhotoButton.visible()
            borderLine2.visible()
        } else {
            removePhotoButton.gone()
            borderLine2.gone()
        }
        takePhotoButton.setOnClickListener {
            cameraClicked = true
            galleryClicked = false
            if (alertDialog != null) alertDialog!!.dismiss()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                checkCameraPermission()
            } else {
                takePhotoFromCamera()
            }
        }

        choosePhotoButton.setOnClickListener {
            galleryClicked = true
            cameraClicked = false
            if (alertDialog != null) alertDialog!!.dismiss()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                checkGalleryPermission()
            } else {
                choosePhotoFromGallery()
            }
        }

        removePhotoButton.setOnClickListener {
            if (alertDialog != null) alertDialog!!.dismiss()
            removeProfilePicConfirmation()
        }
        builder.setView(view)
        alertDialog = builder.create()

        alertDialog?.show()
    }

    /**
     * If PermissionUtil reports the permission present, it opens the picker at once. When Android
     * says a rationale is due, it shows a dialog that leads to app settings instead of asking
     * again. Otherwise it launches the request, and the launcher's callback opens the picker only
     * on a grant.
     */
    private fun checkGalleryPermission() {

        if (PermissionUtil.checkPermissionForProfile(requireContext())) {
            choosePhotoFromGallery()
        } else {
            if (shouldShowRequestPermissionRationale(galleryReadPermission())) {
                showPermissionsRationale()
            } else {
                requestGalleryPermissionLauncher.launch(galleryReadPermission())
            }
        }
    }

    private fun choosePhotoFromGallery() {
        openImagePicker(GALLERY)
    }

    /**
     * Android 13 (API 33) and later use READ_MEDIA_IMAGES for image reads; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    private fun galleryReadPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Same three-way flow as the gallery check, using the same PermissionUtil helper but asking
     * for CAMERA.
     */
    private fun checkCameraPermission() {
        if (PermissionUtil.checkPermissionForProfile(requireContext())) {
            takePhotoFromCamera()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionsRationale()
            } else {
                requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Creates an empty image file and wraps it in a FileProvider content URI. It passes that URI
     * as EXTRA_OUTPUT so the camera app writes the full-size photo there, and the grant flags let
     * that app write to it. The URI is kept in photoURI so the result handler can decode the same
     * file.
     */
    private fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        photoURI = FileProvider.getUriForFile(
            requireContext(),
            "com.galsavik.lorlania.fileprovider",
            HelperUtility.createImageFile(requireContext())
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(takePictureIntent, CAMERA1)
    }

    /*
     * Show dialog option for Permission
     *
     */
    private fun showPermissionsRationale() {
        // Only the OK button opens app settings; Cancel just closes the message.
        showMessageOKCancel(getString(R.string.allow_permissions)) { _, _ ->
            openAppSettings()
        }
    }

    /*
    * Camera capture and Gallery image Picker capture success callback
    * both are using same method
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results that are not RESULT_OK match no branch and are ignored. For example, request
        // code 3 with RESULT_OK falls through to the crop branch below.
        super.onActivityResult(requestCode, resultCode, intent)

        // Results are routed by requestCode and resultCode; a gallery result without an intent is ignored.
        if (requestCode == GALLERY && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // Get the Image from data
                isPhotoChanged = "GALLERY"
                initUCrop(intent.data)
            }

        } else if (requestCode == CAMERA1 && resultCode == Activity.RESULT_OK) {
            parseCameraSuccessResult()
        } else if (resultCode == Activity.RESULT_OK) {
            // The cropped file is compressed, saved again as a JPEG, and shown in the profile
            // image view. Its saved path is kept in photoPath.
            if (outputCroppedImageURi != null) {
                val imagePath = saveImage(
                    compressInputImage(
                        outputCroppedImageURi as Uri,
                        requireContext()
                    )
                )
                // An empty string is how saveImage reports a failed write.
                if (imagePath.isEmpty()) {
                    CustomView.ShowShortToast(requireContext(), getString(R.string.upload_fail))
                    return
                }
                Logger.debug(TAG, "Cropped Image $imagePath")
                binding.imageNewGroup.gone()
                binding.imageGroupProfilePicture.loadPhoto(
                    imagePath,
                    binding.textProfileImage,
                    groupName,
                    pre.profilePicModifiedTime
                )
                photoPath = imagePath
                // Logged only after the image has been saved and displayed.
                profileDiagnosticsAPICall("Profile Photo Added", "Success")
            } else {
                CustomView.ShowShortToast(requireContext(), getString(R.string.upload_fail))
            }

        }
    }

    // Image cropping is currently disabled.
    private fun initUCrop(uri: Uri?) {
    }

    /*
    * Taking photo from camera success parse result
    * */
    private fun parseCameraSuccessResult() {
        // The captured file is decoded only to check that the camera actually wrote an image. The
        // URI, not the bitmap, is passed on. ImageDecoder is used on API 28 and above and
        // MediaStore.getBitmap below that. Any exception, such as an IOException from an empty or
        // unreadable file, logs a failure event and shows the same capture alert. A null bitmap or
        // a missing URI shows the alert without logging.
        try {
            if (photoURI != null) {
                isPhotoChanged = "CAMERA"
                val bitmap =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(
                            requireActivity().contentResolver,
                            photoURI!!
                        )
                    ) else MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver,
                        photoURI
                    )
                if (bitmap == null) {
                    CustomView.customAlertDialog(
                        requireContext(),
                        getString(R.string.oops_could_not_capture)
                    )?.show()
                } else {
                    initUCrop(photoURI)
                }
            } else {
                CustomView.customAlertDialog(
                    requireContext(),
                    getString(R.string.oops_could_not_capture)
                )?.show()
            }
        } catch (e: java.lang.Exception) {
            profileDiagnosticsAPICall("Profile Photo Added", "Failure")
            CustomView.customAlertDialog(
                requireContext(),
                getString(R.string.oops_could_not_capture)
            )?.show()
        }
    }

    /**
     * Save image.
     * getExternalFilesDir to store on Directory Android/data/Package_names/files/lorlania/<timestamp>.jpg
     * @param myBitmap the my bitmap
     * @return the string
     */
    private fun saveImage(myBitmap: Bitmap): String {
        // Compresses to JPEG at quality 70 in memory before touching disk. On failure the method
        // returns an empty string rather than throwing.
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes)
        val wallpaperDirectory = File(
            requireActivity().getExternalFilesDir(null).toString() + IMAGE_DIRECTORY
        )
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }
        try {
            // Named by the current time in milliseconds, e.g. 1234567890123.jpg, under the app's
            // external files directory plus "/lorlania".
            val f = File(
                wallpaperDirectory,
                Calendar.getInstance()
                    .timeInMillis.toString() + ".jpg"
            )
            // createNewFile returns false if the name already exists, but the stream below
            // overwrites the file anyway. Two saves in the same millisecond therefore end up with
            // one file. use closes the stream even when the write throws.
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.use { it.write(bytes.toByteArray()) }
            // Asks the media scanner to index the new file as image/jpeg. With a null callback,
            // nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(f.path),
                arrayOf("image/jpeg"),
                null
            )
            return f.absolutePath
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return ""
    }

    /*
    * Remove Profile picture confirmation
    * */
    private fun removeProfilePicConfirmation() {
        // The single list item has an empty click handler, so tapping it does nothing. Yes runs
        // removeProfilePhoto and No dismisses. Because the dialog is not cancelable, back or an
        // outside touch will not close it.
        val items = arrayOf<CharSequence>(getString(R.string.confirm_remove_profile_picture))
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("")

        builder.setItems(items,
            DialogInterface.OnClickListener { dialog, item ->
            })
        builder.setPositiveButton(
            getString(R.string.dialog_button_yes)
        ) { dialog, id ->
            removeProfilePhoto()
        }
        builder.setNegativeButton(
            getString(R.string.dialog_button_no)
        ) { dialog, id ->
            dialog.dismiss()
        }
        builder.create()
        builder.setCancelable(false)
        builder.show()
    }

    /*
    * Removing Profile Photo
    * */
    private fun removeProfilePhoto() {
        // Only sets the removal marker and logs the event. The displayed image and photoPath are
        // left as they are.
        isPhotoChanged = "photoRemoved"
        profileDiagnosticsAPICall("Profile Photo Removed", "Success")
    }

    /*
    * Collects diagnostics parameters for profile photo events
    * */
    private fun profileDiagnosticsAPICall(
        eventName: String,
        status: String,
        displayName: String = ""
    ) {
        // userId takes the stored mobile number first, and falls back to the login email only when
        // the number is null or empty. If both are empty, the map has no userId key.
        // display_username is added only for a non-empty displayName, which the callers here never
        // pass.
        val diagnosticsParams: MutableMap<String?, String> = HashMap()
        diagnosticsParams["eventName"] = eventName

        diagnosticsParams["success"] = status
        if (!pre.mobileNumber
                .isNullOrEmpty()
        ) {
            diagnosticsParams["userId"] =
                pre.mobileNumber
        } else if (!pre.loginEmail.isNullOrEmpty()
        ) {
            diagnosticsParams["userId"] =
                pre.loginEmail
        }
        if (displayName.isNotEmpty()) diagnosticsParams["display_username"] = displayName
    }

    private fun showMessageOKCancel(
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        // The negative button has a null listener, so it just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.sso_button_ok), okListener)
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
            .show()

    }

}
