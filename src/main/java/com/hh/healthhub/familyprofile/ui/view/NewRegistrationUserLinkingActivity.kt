/*
 * Runs a three-screen flow that creates an account for a linked family profile: a choice between a
 * new account and continuing without one, then PIN creation, then a profile form. All three
 * screens are built once and swapped inside one container by showStep. User actions arrive through
 * the listener interfaces this activity implements. After the PIN is confirmed, the view model
 * links the user; the form's done button validates input and asks the view model to save the
 * profile. LiveData observers then hide loading, show errors or move to the dashboard or companion
 * screen. A separate image path picks or captures a photo, crops it, writes it to a temp file,
 * uploads it and cleans up.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.ui.consultationdetail.AddEditCompanionActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.io.File
import java.security.GeneralSecurityException
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import unnamed.Analytics
import unnamed.AnalyticsParams
import unnamed.AnalyticsEvents
import unnamed.UserSession
import unnamed.FileUtils
import unnamed.CategoryConstants
import unnamed.DeviceUtils
import unnamed.AlertDialogUtils
import unnamed.UploadCallback
import unnamed.SuccessView
import unnamed.ViewState
import unnamed.AppUtils
import unnamed.AppUtils2
import unnamed.HashUtils
import unnamed.DaggerFamilyProfileComponent
import unnamed.DateFormatter
import unnamed.HealthDateFormatter
import unnamed.InputUtils
import unnamed.ErrorMessages
import unnamed.FamilyProfileModule
import unnamed.FamilyProfileViewModelFactory
import com.soundcloud.android.crop.Crop
import unnamed.ImageSourceDialog
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.ActivityCallback
import unnamed.ConfirmDialog
import unnamed.PermissionUtils
import unnamed.AppPrefs
import unnamed.ProfileFormView
import unnamed.ProfileImageUploadTask
import unnamed.RequestCodes
import unnamed.StringUtils
import unnamed.UserLinkingViewModel
import timber.log.Timber

/**
 * The activity is the listener for its own SuccessView, PIN screen, profile form, image upload
 * task and confirm dialogs. Most overridden callbacks below are therefore invoked by those
 * components.
 */
class NewRegistrationUserLinkingActivity : NewAbstractBaseActivity(), View.OnClickListener, SuccessView.Listener,
        CreatePinScreenFamilyProfile.PinConfirmListener, ProfileFormView.ButtonClickListener, UploadCallback,
        ActivityCallback {

    /**
     * Holds the current screen. showStep reaches it through safe calls, so a missing container
     * makes every step a no-op.
     */
    private var contentLayout: RelativeLayout? = null
    private var layoutInflater: LayoutInflater? = null
    /**
     * Set by a gallery pick, or by the MediaStore insert after a camera capture. It is later used
     * for cropping, for deletion on cancel and for temp-file cleanup.
     */
    private var imageUri: Uri? = null
    private var imagePath: String? = null
    /**
     * Decides whether cancel handling and deleteTempFiles also remove the media entry and original
     * file behind imageUri.
     */
    private var isImageFromCamera: Boolean = false
    private var imageSourceDialog: ImageSourceDialog? = null

    @Inject
    lateinit var familyProfileViewModelFactory: FamilyProfileViewModelFactory
    private lateinit var viewModel: UserLinkingViewModel

    lateinit var fullScreenLoadingDialog: LoadingDialog
    private var userTypeView: SuccessView? = null
    private var profileFormView: ProfileFormView? = null
    private var createPinScreen: CreatePinScreenFamilyProfile? = null

    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    /**
     * Stays -1 until showFirstStep sets it to 0. setupToolbar runs before that inside initViews,
     * so its screen-2 title branch is not taken at creation.
     */
    private var currentScreen = -1
    /**
     * Numerator of the toolbar's step title. Form field callbacks set it from 1 to 5; totalSteps
     * is the fixed denominator.
     */
    private var currentStepIndex = 1
    private var totalSteps = 5
    /**
     * -1 means no gender chosen, and validateInputs rejects it. The male, female and other
     * handlers set 1, 2 and 3.
     */
    private var gender = -1
    /**
     * Empty until onPinConfirmed stores the PIN. It is passed together with the family id to
     * HashUtils.encrypt.
     */
    private var mpin = ""
    /**
     * Filled from the "family_jio_id" extra when present. It otherwise stays null, which drops the
     * mobile number from the title and makes the id conversions in submitProfile produce the text
     * "null".
     */
    private var linkedProfile: LinkedProfileModel? = null
    private var isFromCompanion = false

    companion object {}

    /**
     * Order matters. Intent extras are read before initViews because the title uses linkedProfile.
     * Injection must precede createViewModel, since reading the lateinit factory earlier throws.
     * Observers can only attach once viewModel exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_registration_family_layout)
        readIntentExtras()
        initViews()
        injectDependencies()
        createViewModel()
        observeViewModel()
    }

    /**
     * Extras that are absent leave linkedProfile null and isFromCompanion false.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("family_jio_id")) {
            linkedProfile = intent.getParcelableExtra<LinkedProfileModel>("family_jio_id")
        }
        if (intent.hasExtra("is_from_companion")) {
            isFromCompanion = intent.getBooleanExtra("is_from_companion", false)
        }
    }

    /**
     * Builds the feature component on top of the application's component and injects
     * familyProfileViewModelFactory into this activity.
     */
    private fun injectDependencies() {
        (application as HealthHubApplication).appComponent.let {
            DaggerFamilyProfileComponent.builder()
                    .appComponent(it)
                    .module(FamilyProfileModule())
                    .build()
                    .inject(this)
        }
    }

    private fun createViewModel() {
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this, familyProfileViewModelFactory)[UserLinkingViewModel::class.java]
    }

    private fun observeViewModel() {
        // An empty message counts as a successful link and only clears the view model's loading
        // flag; the dialog is not hidden here directly. A non-empty message hides loading and is
        // shown as a toast.
        viewModel.linkResult.observe(this) {
            if (StringUtils.isEmpty(it.message)) {
                viewModel.setLoading(false)
            } else {
                hideLoading()
                AppUtils2.showShortToast(this, it.message)
            }
        }

        // Loading is hidden on every result. On success, a companion flow opens the companion
        // screen without analytics; otherwise the event is tracked and the dashboard replaces the
        // task.
        viewModel.profileResult.observe(this) {
            hideLoading()
            if (StringUtils.isEmpty(it.message)) {
                if (isFromCompanion) {
                    openCompanionScreen()
                } else {
                    trackFamilyMemberAdded(it)
                    openDashboard()
                }
            } else {
                AppUtils2.showShortToast(this, it.message)
            }
        }

        // The !! throws if a null state is posted. States other than the four listed are ignored.
        viewModel.screenState.observe(this) {
            when (it!!) {
                ViewState.SHOW_LOADING -> showLoading()
                ViewState.POPULATED -> hideLoading()
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                }

                ViewState.EMPTY -> hideLoading()
                else -> {
                }
            }
        }
    }

    /**
     * Tints the back arrow black, but showCloseIcon then replaces it with the cross icon;
     * showBackArrow restores the arrow at step 1. The navigation click goes to onBackPressed,
     * which asks for confirmation instead of finishing.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar)
        toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.black))
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        upArrow?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this, R.color.black), BlendModeCompat.SRC_ATOP))
        toolbar.navigationIcon = upArrow
        setSupportActionBar(toolbar)
        showCloseIcon()
        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (currentScreen == 2) {
            toolbarTitle.text =
                    resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
        } else {
            toolbarTitle.text = ""
        }
    }

    /**
     * setupToolbar must run before showFirstStep because step 2 writes the lateinit toolbarTitle.
     * The three screen views are created once and only re-attached later.
     */
    private fun initViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentLayout = findViewById(R.id.parentLayoutContent)
        setupToolbar()
        setupUserTypeView()
        setupCreatePinScreen()
        setupProfileForm()
        showFirstStep()

        userTypeView?.let {
            it.setIcon(R.drawable.new_user)
            // With a mobile number the title becomes the localized text followed by the number in
            // parentheses; otherwise it is the localized text alone.
            if (StringUtils.isNotEmpty(linkedProfile?.mobile_number)) {
                it.setSuccessTitle(
                        LocalizedStrings.getInstance().getString("CREATING_ACCOUNT_FOR_NEW_USER") + " (" + linkedProfile?.mobile_number + ")"
                )
            } else {
                it.setSuccessTitle(
                        LocalizedStrings.getInstance().getString("CREATING_ACCOUNT_FOR_NEW_USER")
                )
            }

            it.setOtherOptionViewText(
                    LocalizedStrings.getInstance().getString("CONTINUE_WITH") + " " + getString(R.string.app_name)
            )
            it.setSuccessViewText(
                    LocalizedStrings.getInstance().getString("CREATE_NEW_ACCOUNT"))
        }
    }

    private fun setupUserTypeView() {
        // layoutInflater is assigned earlier in initViews. Calling this before that point would
        // throw on the !!.
        userTypeView = SuccessView(this, layoutInflater!!)
        userTypeView?.setActionListener(this)
    }

    private fun setupCreatePinScreen() {
        createPinScreen = CreatePinScreenFamilyProfile(this)
        createPinScreen?.setButtonClickListener(this)
    }

    /**
     * Records the screen before posting it. runOnUiThread runs the action at once when already on
     * the main thread and queues it otherwise.
     */
    private fun setCurrentScreen(currentScreen: Int) {
        this.currentScreen = currentScreen
        postStep(currentScreen)
    }

    private fun postStep(step: Int) {
        runOnUiThread { showStep(step) }
    }

    /**
     * Sets the first screen directly without posting, since it is called from onCreate on the main
     * thread.
     */
    private fun showFirstStep() {
        currentScreen = 0
        showStep(0)
    }

    private fun setupProfileForm() {
        profileFormView = ProfileFormView(this, layoutInflater)
        profileFormView?.setButtonClickListener(this)
    }

    // 0: user type, 1: PIN creation, 2: profile form
    private fun showStep(step: Int) {
        // Any step other than -1 clears the container first. A step such as 3 therefore leaves it
        // empty, because no branch below adds a view.
        contentLayout?.let { layout ->
            if (step != -1) {
                layout.removeAllViews()
            }
            when (step) {
                0 -> {
                    contentLayout?.addView(userTypeView)
                }

                1 -> {
                    // Swaps the cross icon set in setupToolbar back to the tinted arrow for the
                    // PIN screen.
                    showBackArrow()
                    contentLayout?.addView(createPinScreen)
                }

                2 -> {
                    contentLayout?.addView(profileFormView)
                    // The title is formatted with currentStepIndex and totalSteps, for example 1
                    // and 5 on first entry.
                    toolbarTitle.text = resources.getString(
                            R.string.family_profile_step, currentStepIndex, totalSteps)
                }
            }
        }
    }

    private fun showBackArrow() {
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        upArrow?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this, R.color.black), BlendModeCompat.SRC_ATOP))
        toolbar.navigationIcon = upArrow
    }

    /**
     * The dialog is created lazily once and reused. The isShowing check stops a second show call
     * while it is already visible.
     */
    private fun showImageSourceDialog() {
        if (imageSourceDialog == null) {
            imageSourceDialog = ImageSourceDialog(this)
            imageSourceDialog?.setListener(dialogActionListener)
        }
        if (imageSourceDialog?.isShowing == false) {
            imageSourceDialog?.show()
        }
    }

    /**
     * Camera requests pass through the permission check first; gallery requests open directly.
     */
    private var dialogActionListener: ImageSourceDialog.Listener = object : ImageSourceDialog.Listener {

        override fun onCameraClick() {
            checkCameraPermission()
        }

        override fun onGalleryClick() {
            openGallery()
        }
    }

    private fun openGallery() {
        AppUtils2.openGalleryPickerAlternate(this)
    }

    /**
     * Request code 101 is matched in onRequestPermissionsResult, which calls openCamera once the
     * grant arrives.
     */
    private fun checkCameraPermission() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 101)
        }
    }

    /**
     * Prepares an empty file at the fixed temp path and passes its content URI as EXTRA_OUTPUT.
     * The camera app writes there, and cameraLauncher then reads the same path in
     * loadCapturedImage. If no app handles the capture intent, a toast is shown instead.
     */
    private fun openCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            if (intent.resolveActivity(packageManager) != null) {
                val path = AppPrefs.getTempDir() + "/profile_tmp.jpg"
                val dir = File(AppPrefs.getTempDir())
                // mkdirs creates missing parents; mkdir is tried again only if the directory still
                // does not exist.
                if (!dir.isDirectory) {
                    dir.mkdirs()
                    if (!dir.exists()) {
                        dir.mkdir()
                    }
                }

                val f = File(path)

                // If the file already exists, delete it
                if (f.exists()) {
                    // The old file is removed so the new capture does not mix with a previous
                    // picture at the same path.
                    f.delete()
                }

                f.createNewFile()

                Timber.d(
                        "****path: " + path + "*** &&&" + "Uri.fromFile(path): " + Uri.fromFile(f)
                )

                // Content URI the camera app writes the picture to
                val contentUri = AppUtils2.getFileUri(HealthHubApplication.getAppContext(), f)
                // If no content URI can be built, nothing is launched and no message is shown.
                if (contentUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                    cameraLauncher.launch(intent)
                }
            } else {
                AppUtils2.showShortToast(HealthHubApplication.getAppContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"))
            }
        } catch (e: Exception) {
            Timber.e(e)
            AppUtils2.showShortToast(HealthHubApplication.getAppContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"))
        }
    }

    /**
     * The guard makes repeated calls from observers and upload callbacks show the dialog only
     * once.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing()) {
            fullScreenLoadingDialog.show()
        }
    }

    /**
     * Hiding is likewise idempotent, so several completion paths can call it safely.
     */
    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing()) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun getUserMPin(): String {
        return mpin
    }

    fun setMpin(mpin: String) {
        this.mpin = mpin
    }

    fun setGender(gender: Int) {
        this.gender = gender
    }

    /**
     * Converts the slash-formatted birth date into the ISO format. Blank text gives "". Text that
     * does not match the slash format makes parse throw.
     */
    fun getFormattedBirthDate(): String {
        if (profileFormView!!.birthDateEditText!!.text.toString().trim().isEmpty()) {
            return ""
        } else {
            val inputDtStr = profileFormView!!.birthDateEditText!!.text.toString()
            val date: Date = HealthDateFormatter.getInstance().dateSlashFormat.parse(inputDtStr)!!
            return HealthDateFormatter.getInstance().isoDateFormat.format(date) ?: ""
        }
    }

    /**
     * Encrypts the linked profile's family_jio_id with the stored PIN. A GeneralSecurityException
     * is logged and yields ""; other exceptions propagate to the caller.
     */
    fun getEncryptedFamilyJioId(): String {
        try {
            return HashUtils.encrypt(linkedProfile?.family_jio_id, getUserMPin())
        } catch (e: GeneralSecurityException) {
            Timber.e(e)
        }
        return ""
    }

    override fun onClick(view: View?) {
    }

    /**
     * Called by ProfileImageUploadTask when the upload begins.
     */
    override fun onUploadStart() {
        showLoading()
    }

    override fun onProgressReported(vararg values: Int?) {
    }

    /**
     * Reloads the uploaded image from UserSession.profileImageUrl and shows it on the form when
     * non-null. Temp files are cleaned and loading is hidden even if loading the image fails.
     */
    override fun onFinished(integer: Int?) {
        Timber.d("Image upload post execution")
        try {
            val bitmap = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl)
            if (bitmap == null) {
                Timber.d("Inside perform PostExecution bitmap is null")
            } else {
                Timber.d("Inside perform PostExecution bitmap is not null")
            }
            setProfileImage(bitmap)
        } catch (e: Exception) {
            Timber.e(e)
        }

        deleteTempFiles()
        hideLoading()
    }

    /**
     * The toast and cleanup are posted to the UI thread, while hideLoading runs on the calling
     * thread.
     */
    override fun onFailure(error: Any?) {
        Timber.d("Edit profile image upload error occurred")
        runOnUiThread {
            AppUtils2.showShortToast(
                    this@NewRegistrationUserLinkingActivity,
                    "Problem occurred while uploading profile image."
            )
            deleteTempFiles()
        }
        hideLoading()
    }

    override fun onNegativeClick() {

    }

    override fun onDismiss() {

    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // If the grant succeeds, the camera opens. If it is denied and a rationale should be
        // shown, a dialog offers to ask again. If it is permanently denied, a settings dialog
        // appears. Other request codes go to the superclass.
        if (requestCode == 101) {
            if (PermissionUtils.isGranted(grantResults)) {
                openCamera()
            } else {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    val rationale = resources.getString(R.string.camera_msg)
                    showCameraPermissionRationale(rationale)
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    val msg = String.format(
                            LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                            getString(R.string.permission_camera))
                    PermissionUtils.showSettingsDialog(this, msg)
                }
                Timber.d("CAMERA permission was NOT granted.")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Branches on resultCode first and requestCode second. Camera captures can arrive both here
     * and through cameraLauncher, and both paths call loadCapturedImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)

        Timber.d("Inside activityResult captured")

        Timber.d(
                "resultcode is " + requestCode + " " + resultCode
        )

        if (intentData == null) {
            Timber.d("data is null")
        } else {
            Timber.d("data is not null")
        }

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // A gallery pick must be an image and pass the size check before it is cropped;
                // failing either check shows the same unsupported-file toast.
                RequestCodes.PICK_IMAGE_ALTERNATE -> {
                    isImageFromCamera = false
                    // The !! throws if the picker returns no data.
                    imageUri = intentData!!.data
                    val isValidFile = AppUtils2.isImageUri(
                            applicationContext, imageUri
                    )
                    if (!isValidFile) {
                        // invalid file
                        AppUtils2.showShortToast(
                                applicationContext,
                                LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED")
                        )
                    } else {
                        val isValidSize = AppUtils2.hasContentSize(
                                applicationContext, imageUri
                        )
                        if (!isValidSize) {
                            AppUtils2.showShortToast(
                                    applicationContext,
                                    LocalizedStrings.getInstance()
                                            .getString("FILE_NOT_SUPPORTED")
                            )
                        } else {
                            cropImage()
                        }
                    }
                }

                RequestCodes.CAMERA.toInt() -> {
                    isImageFromCamera = true
                    loadCapturedImage()
                }

                // Request code 6709 with RESULT_OK passes the result to handleCropResult. Null
                // data is ignored.
                6709 -> {
                    if (intentData != null) {
                        handleCropResult(resultCode, intentData)
                    }
                }

                // The thumbnail bitmap from the "data" extra is written to the temp file
                // synchronously inside uploadProfileImage, so recycling it afterwards is after the
                // save.
                CategoryConstants.REQUEST_CAMERA_THUMBNAIL.toInt() -> {
                    val extras = intentData!!.extras
                    val imageBitmap = extras?.getParcelable<Bitmap>("data")
                    if (imageBitmap != null) {
                        uploadProfileImage(imageBitmap)
                    }
                    imageBitmap?.recycle()
                }

                // Only records the stored path from preferences; this branch does no further
                // processing.
                CategoryConstants.REQUEST_INSURANCE_CAPTURE.toInt() -> {
                    isImageFromCamera = true
                    imagePath =
                            AppPrefs.getEncryptedString(this, "insurancePolicyPath")
                }

                // Resolves a file path and warns if the file is missing or empty. This branch
                // neither crops nor uploads. Any exception, including the !! on null data, shows
                // the corrupted-file toast.
                RequestCodes.PICK_IMAGE -> {
                    isImageFromCamera = false
                    try {
                        imageUri = intentData!!.data
                        imagePath = getRealPathFromUri(imageUri!!)
                        if (StringUtils.isNotEmpty(imagePath)) {
                            val isUnsupported = FileUtils.isFileMissingOrEmpty(imagePath)
                            if (isUnsupported) {
                                AppUtils2.showShortToast(
                                        this,
                                        LocalizedStrings.getInstance()
                                                .getString("FILE_NOT_SUPPORTED")
                                )
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils2.showShortToast(
                                this,
                                "Unable to upload selected image. File may be corrupted."
                        )
                    }
                }

                else -> {
                }
            }

            // On cancel, loading is hidden and imageUri is deleted, with isImageFromCamera telling
            // deleteUri where it came from.
            Activity.RESULT_CANCELED -> {
                hideLoading()
                AppUtils2.deleteUri(applicationContext, imageUri, isImageFromCamera)
                Timber.d("Result RESULT_CANCELED")
            }

            else -> {
                // Among results that are neither OK nor cancelled, only request 6709 is handled.
                // The raw code is passed on so handleCropResult can report the 404 error case.
                if (requestCode == 6709) {
                    hideLoading()
                    if (intentData != null) {
                        handleCropResult(resultCode, intentData)
                    }
                }
                Timber.d("Result not ok")
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before STARTED, as the Activity Result API requires.
     */
    private val cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Handle the camera image capture result
            isImageFromCamera = true
            loadCapturedImage()
        } else {
            Timber.d("cancelled relation")
        }
    }

    /**
     * Loads the captured file, undoes the camera's stored rotation, inserts the result into
     * MediaStore and starts cropping. A missing file skips all of that.
     */
    private fun loadCapturedImage() {
        try {
            showLoading()
            val path = AppPrefs.getTempDir() + "/profile_tmp.jpg"
            val file = File(path)
            if (file.exists()) {
                var bitmap: Bitmap? = null
                try {
                    bitmap = AppUtils2.loadDecryptedBitmap(file.absolutePath)
                } catch (e: Exception) {
                    Timber.e(e)
                    hideLoading()
                }
                if (bitmap != null) {
                    // Undo the rotation the camera stored in the picture
                    val rotation = DeviceUtils.getRotationDegrees(path)
                    if (rotation != 0) {
                        val rotatedBitmap = AlertDialogUtils.rotateBitmap(bitmap, rotation)
                        if (rotatedBitmap != null) {
                            saveBitmapForCrop(rotatedBitmap)
                            // saveBitmapForCrop inserts the bitmap synchronously, so recycling
                            // right after it does not affect the saved copy.
                            AlertDialogUtils.recycleBitmap(rotatedBitmap)
                        }
                    } else {
                        saveBitmapForCrop(bitmap)
                    }
                    AlertDialogUtils.recycleBitmap(bitmap)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            AppUtils2.showShortToast(this, "Error occurred")
            hideLoading()
        }
    }

    /**
     * Replaces imageUri with the new MediaStore entry, so later cancellation and cleanup target
     * that entry.
     */
    private fun saveBitmapForCrop(bitmap: Bitmap) {
        imageUri = AppUtils2.insertBitmapToMediaStore(applicationContext, bitmap)
        cropImage()
    }

    /**
     * A null imageUri is skipped silently. Exceptions from startCrop, such as a failed
     * createNewFile, show the crop toast.
     */
    private fun cropImage() {
        try {
            if (imageUri != null) {
                startCrop(imageUri!!)
            }
        } catch (anfe: Exception) {
            AppUtils2.showShortToast(applicationContext, "Not support crop action")
        }
    }

    /**
     * On success, decodes the cropped output URI and uploads it; the bitmap is recycled after the
     * synchronous save in uploadProfileImage. Result code 404 is treated as an error whose message
     * comes from Crop.getError.
     */
    private fun handleCropResult(resultCode: Int, result: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            var bitmap: Bitmap? = null
            try {
                val resultUri = Crop.getOutput(result)
                try {
                    bitmap = contentResolver.openInputStream(
                            resultUri
                    )?.use { BitmapFactory.decodeStream(it) }
                    uploadProfileImage(bitmap)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            } catch (ite: Exception) {
                Timber.e(ite)
            }

            bitmap?.recycle()
        } else if (resultCode == 404) {
            val error = Crop.getError(result)
            Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The crop output goes to the same profile_tmp.jpg used by the camera, as a square of at most
     * 500 by 500. Crop.start returns its result to onActivityResult.
     */
    private fun startCrop(sourceUri: Uri) {
        val dir = File(AppPrefs.getTempDir())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val myFile = File(dir.path, "/profile_tmp.jpg")
        if (!myFile.exists()) {
            myFile.createNewFile()
        }
        Crop.of(sourceUri, Uri.fromFile(myFile))
                .asSquare()
                .withMaxSize(500, 500)
                .start(this)
    }

    /**
     * Writes the bitmap to profile_tmp.jpg, overwriting any crop output there, then runs the
     * upload task for the linked family_jio_id. The task reports back through onUploadStart,
     * onFinished and onFailure. A failed save only hides loading.
     */
    private fun uploadProfileImage(bitmap: Bitmap?) {
        try {
            val success =
                    AppUtils2.saveBitmap(bitmap, AppPrefs.getTempDir() + "/profile_tmp.jpg", true)
            if (success) {
                val imageUploadTask = ProfileImageUploadTask(
                        this@NewRegistrationUserLinkingActivity, linkedProfile?.family_jio_id
                )
                imageUploadTask.setListener(this@NewRegistrationUserLinkingActivity)
                imageUploadTask.execute()
            } else {
                hideLoading()
            }
        } catch (e: Exception) {
            hideLoading()
            Timber.e(e)
        }
    }

    /**
     * First reads the DATA column, falling back to uri.path when the query returns no cursor. If
     * the path is still null, the first column's text after ':' is used as an image id, for
     * example "image:42" gives "42", and the external images table is queried by _ID. An empty
     * cursor makes getString throw, which the PICK_IMAGE branch catches.
     */
    private fun getRealPathFromUri(uri: Uri): String? {
        var filePath: String? = null
        var cursor: Cursor? = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        if (cursor != null) {
            cursor.use {
                it.moveToFirst()
                val fileColumnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                filePath = it.getString(fileColumnIndex)
            }
        } else {
            filePath = uri.path
        }
        var imageId: String? = null
        if (filePath == null) {
            cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.moveToFirst()
            imageId = cursor?.getString(0)
            if (imageId != null) {
                imageId = imageId.substring(imageId.indexOf(":") + 1)
            }
            cursor?.close()
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Media._ID + " = ? ",
                    arrayOf(imageId),
                    null
            )
            cursor?.moveToFirst()
            filePath = if (cursor != null) {
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            } else {
                null
            }
            cursor?.close()
        }
        return filePath
    }

    /**
     * A null bitmap leaves the current profile image unchanged.
     */
    private fun setProfileImage(bitmap: Bitmap?) {
        if (bitmap != null) profileFormView?.profileImage?.setImageBitmap(bitmap)
    }

    /**
     * Replaces the navigation icon with the cross; the click listener set in setupToolbar still
     * calls onBackPressed.
     */
    private fun showCloseIcon() {
        (findViewById<View>(R.id.toolbar_actionbar) as Toolbar).setNavigationIcon(R.drawable.cross)
    }

    /**
     * The form callbacks set the step index by field (name 1, gender 2, birth date 3, email 4,
     * image 5). The title therefore shows the last field touched, not how many fields are filled.
     */
    override fun onProfileNameEditClick(view: View) {
        currentStepIndex = 1
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
    }

    override fun onGenderMaleClick(view: View) {
        setGender(1)
        currentStepIndex = 2
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
    }

    override fun onGenderFemaleClick(view: View) {
        setGender(2)
        currentStepIndex = 2
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
    }

    override fun onGenderOtherClick(view: View) {
        setGender(3)
        currentStepIndex = 2
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
    }

    override fun onBirthCalenderClick(view: View) {
        currentStepIndex = 3
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
    }

    override fun onEmailClick(view: View) {
        currentStepIndex = 4
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
    }

    /**
     * When showPicker is false, only the title changes.
     */
    override fun onProfileImageClick(showPicker: Boolean) {
        currentStepIndex = 5
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStepIndex, totalSteps)
        if (showPicker) {
            showImageSourceDialog()
        }
    }

    /**
     * Nothing is submitted unless every check in validateInputs passes.
     */
    override fun onDoneButtonClick(view: View) {

        if (validateInputs()) {
            submitProfile()
        }
    }

    /**
     * Checks run in the order name, gender, date of birth, then email. The first failure shows a
     * long toast and returns false. Email is optional and is checked only when non-empty.
     */
    private fun validateInputs(): Boolean {
        val name: String = profileFormView!!.profileNameEditText!!.text.toString().trim()
        if (StringUtils.isEmpty(name)) {
            AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"),
                    Toast.LENGTH_LONG
            )
            return false
        }
        if (gender == -1) {
            AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString("SELECT_GENDER"),
                    Toast.LENGTH_LONG
            )
            return false
        }
        val dob: String = profileFormView!!.birthDateEditText!!.text.toString().trim()
        if (StringUtils.isEmpty(dob)) {
            AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"),
                    Toast.LENGTH_LONG
            )
            return false
        }
        val email: String = profileFormView!!.emailEditText!!.text.toString().trim()
        if (StringUtils.isNotEmpty(email)
                && InputUtils.doesNotMatch(
                        "^[\\wA-Za-z0-9!#\$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#\$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})\$",
                        profileFormView!!.emailEditText!!.text.toString().trim()
                )) {
            AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"),
                    Toast.LENGTH_LONG
            )
            return false
        }

        return true
    }

    /**
     * With no network, only the no-internet toast is shown. Otherwise loading is shown and the
     * form values, the encrypted id and the linked profile's ids are sent to saveProfile;
     * profileResult handles the outcome.
     */
    private fun submitProfile() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            val name: String = profileFormView!!.profileNameEditText!!.text.toString()
            val gender: Int = gender
            val dob = getFormattedBirthDate()
            val email: String = profileFormView!!.emailEditText!!.text.toString()
            // Depends on mpin, which is set in onPinConfirmed before the form screen appears.
            val familyJioId: String = getEncryptedFamilyJioId()
            val familyUserId: String = linkedProfile?.family_user_id.toString()
            val familyProfileJioId: String = linkedProfile?.family_jio_id.toString()
            val familyProfileImage = ""
            viewModel.saveProfile(
                    name, gender, dob, email, "", true, familyJioId, familyUserId,
                    familyProfileJioId, familyProfileImage
            )
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
        }
    }

    /**
     * The !! on familyRelationshipModel throws if the saved profile has none. The relationship
     * name is added under key 2 only when present.
     */
    private fun trackFamilyMemberAdded(familyMember: LinkedProfileModel) {
        val properties = AnalyticsParams()
        familyMember.familyRelationshipModel!!.family_master_relationship?.name?.let {
            properties.put(2, it)
        }
        AnalyticsEvents.trackEvent("Add Family Member Completed", "Create Account", properties)
        Analytics.trackFamilyEvent(familyMember.familyRelationshipModel?.jio_id,
                familyMember.familyRelationshipModel?.name, familyMember.familyRelationshipModel?.family_master_relationship?.name,
                "Add Family Member")
    }

    /**
     * A positive answer from the back-press confirmation opens the companion screen in a companion
     * flow, or the add-family-profile screen otherwise.
     */
    override fun onPositiveClick() {
        openAddFamilyProfile()
    }

    /**
     * Pops the fragment back stack immediately.
     */
    override fun onNeutralClick() {
        supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Continuing with the app skips account creation and goes straight to the companion screen or
     * the dashboard.
     */
    override fun onOtherOptionClicked(view: View) {
        if (isFromCompanion) {
            openCompanionScreen()
        } else {
            openDashboard()
        }
    }

    /**
     * Choosing to create a new account moves to the PIN screen.
     */
    override fun onSuccessClicked(view: View) {
        showPinScreen()
    }

    /**
     * The link request starts and the form is shown without waiting for linkResult; a failed link
     * is only reported by that observer's toast.
     */
    override fun onPinConfirmed(pin: String) {
        setMpin(pin)
        submitRegistration()
        showProfileForm()
    }

    /**
     * With no network, no request is made and only a toast is shown.
     */
    private fun submitRegistration() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.linkUser()
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
        }
    }

    private fun showPinScreen() {
        setCurrentScreen(1)
    }

    private fun showProfileForm() {
        setCurrentScreen(2)
        profileFormView?.show()
    }

    /**
     * Back never finishes the activity directly. It shows a ConfirmDialog with this activity as
     * the callback, so the answer arrives in onPositiveClick or onNeutralClick.
     */
    override fun onBackPressed() {
        ConfirmDialog.show(this, this, 45)
    }

    private fun openDashboard() {
        // CLEAR_TASK with NEW_TASK makes the dashboard the task's only activity, removing this
        // screen and everything under it.
        val i = Intent(this@NewRegistrationUserLinkingActivity, DashboardActivity::class.java)
        i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
    }

    private fun openAddFamilyProfile() {
        if (isFromCompanion) {
            openCompanionScreen()
        } else {
            // CLEAR_TOP with SINGLE_TOP returns to an existing instance in the back stack,
            // finishing the activities above it and delivering the intent to that instance.
            val intent = Intent(this@NewRegistrationUserLinkingActivity, AddFamilyProfileActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }

    private fun openCompanionScreen() {
        // Uses the same flags, so an existing companion screen is brought back instead of stacking
        // a new one.
        val intent = Intent(this, AddEditCompanionActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Derives a sibling file name with "~2" before a lowercased extension and deletes it. For
     * example, /dir/IMG_1.JPG gives /dir/IMG_1~2.jpg. Camera images also lose their media entry
     * and original file. A name without a dot makes substring(0, -1) throw; that and any other
     * failure are logged.
     */
    private fun deleteTempFiles() {
        try {
            val path = FileUtils.getPathFromUri(this@NewRegistrationUserLinkingActivity, imageUri)
            val fileNew = File(path)

            // Extract the original filename and extension
            val fileName = fileNew.name.substring(0, fileNew.name.lastIndexOf('.'))
            val fileExtension = fileNew.name.substring(fileNew.name.lastIndexOf('.') + 1)

            // Construct the new filename by adding '~2' to the original filename
            val newFileName = "$fileName~2.${fileExtension.lowercase(Locale.ENGLISH)}"

            // Get the parent directory of the original file
            val directoryPath = fileNew.parentFile.absolutePath

            // Combine directory path and new filename
            val finalPath = "$directoryPath/$newFileName"

            if (isImageFromCamera)
                FileUtils.deleteMediaUri(this@NewRegistrationUserLinkingActivity, imageUri)

            FileUtils.deleteMediaFile(this@NewRegistrationUserLinkingActivity, finalPath)
            Timber.d("****************File deleted successfully : $finalPath")

            if (isImageFromCamera) {
                FileUtils.deleteMediaFile(this@NewRegistrationUserLinkingActivity, path)
                Timber.d("****************Captured Original File deleted successfully@@@@@@@@@@@ : $path")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The positive button asks for the camera permission again with code 101, so the answer
     * returns to onRequestPermissionsResult. The other buttons do nothing.
     */
    private fun showCameraPermissionRationale(rationale: String?) {
        ConfirmDialog.show(this, object : ActivityCallback {
            override fun onNeutralClick() {
            }

            override fun onPositiveClick() {
                PermissionUtils.requestPermission(
                        this@NewRegistrationUserLinkingActivity, Manifest.permission.CAMERA, 101
                )
            }

            override fun onNegativeClick() {
            }

            override fun onDismiss() {
            }
        }, 58, rationale)
    }
}
