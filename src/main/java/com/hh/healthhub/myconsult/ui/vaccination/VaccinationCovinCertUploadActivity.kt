/*
 * Lets the user bring a vaccination certificate into the reports area. One button opens a web page
 * in the in-app browser. Another opens MyReportsActivity on category 6. The upload button leads
 * through a notice dialog to an options dialog that offers a PDF file, a camera scan or gallery
 * pictures. Each option stores category 6 under digi_category_id, then checks network or
 * permission before it starts a picker through an activity-result launcher. A PDF is queued for
 * upload and reports open. Camera and gallery images go to ImageCaptureHelper, which reports back
 * through ActivityRefHolder to drive the loading dialog and then MyReportsRecordShuffleActivity.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.myreports.ui.MyReportsActivity
import com.hh.healthhub.myreports.ui.MyReportsRecordShuffleActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import javax.inject.Inject
import androidx.appcompat.app.AlertDialog
import unnamed.AppComponentBuilder
import unnamed.ActivityModule2
import unnamed.CategoryManager
import androidx.databinding.DataBindingUtil
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.DeviceUtils
import unnamed.ImageCaptureHelper
import unnamed.ImagePickerCallbacks
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.UploadOptionsListener
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.StringUtils
import unnamed.UploadOptionsDialog
import unnamed.VaccinationCovinCertBinding
import unnamed.VaccinationViewModel
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber
import unnamed.AppUtils2
import unnamed.PermissionUtils
import unnamed.ConfirmDialog
import unnamed.AppPrefs
import unnamed.FileUtils
/**
 * Acts as its own click listener for the three buttons; the upload flow's state lives in the
 * fields below and is set up in onCreate.
 */
class VaccinationCovinCertUploadActivity : NewAbstractBaseActivity(), ProfileScreen, View.OnClickListener {
    /**
     * Assigned first in onCreate, because setupViews reads the button views from it.
     */
    private lateinit var binding: VaccinationCovinCertBinding

    /**
     * Filled by injectDependencies; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: VaccinationViewModel
    private lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Created on the first upload tap and reused afterwards, so its listener is attached only
     * once.
     */
    private var uploadOptionsDialog: UploadOptionsDialog? = null
    /**
     * Set in setupViews and passed to ImageCaptureHelper for both camera and gallery results. It
     * stays null until setupViews runs.
     */
    private var activityCallback: ActivityRefHolder?=null
    /**
     * Sent to the gallery and record-shuffle screens; nothing in this class changes it from 0.
     */
    private var selectedFolderId: Int = 0
    /**
     * Replaced with the localized MY_REPORTS text in setupViews; it is sent with the folder id.
     */
    private var selectedFolderName: String = ""
    /**
     * True only when the launching intent carried from_eoi = true; onBackPressed reads it.
     */
    private var fromEoi:Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_vaccination_covin_cert_upload_layout
        )
        // Reads the intent extra before anything else, so fromEoi is set before any back press can
        // happen.
        readFromEoiExtra()
        setupViews()
        // Injection must come before initViewModel, because the ViewModelProvider needs
        // viewModelFactory.
        injectDependencies()
        initViewModel()
        onPostSetup()
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch, and the click is ignored.
        when(v?.id) {
            R.id.downloadReports -> {
                // Caching is turned off for this page, and the browser title is left empty.
                val inAppWebIntent = Intent(applicationContext, InAppWebActivity::class.java)
                inAppWebIntent.putExtra("IN_APP_WEB_LINK", "https://selfregistration.cowin.gov.in/")
                inAppWebIntent.putExtra("IN_APP_BROWSER_TITLE", "")
                inAppWebIntent.putExtra("isCacheEnabled", false)
                startActivity(inAppWebIntent)
            }
            R.id.viewReports -> {
                // If the registry has no category 6, the tap does nothing.
                val item = CategoryManager.registry.getCategory(6)
                item?.let {
                    openMyReports(it.getCategoryId())
                }
            }
            R.id.uploadCertificate -> onUploadClicked()
        }
    }
            override fun onRequestPermissionsResult(
                    requestCode: Int,
                    permissions: Array<String>,
                    grantResults: IntArray
            ) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                // Request code 2 is the camera request from ensureCameraPermission; a granted
                // storage request (102) opens the file picker.
                if (requestCode == 2) {
                    // On a grant, the same method runs again; this time it finds the permission
                    // and opens the camera.
                    if (PermissionUtils.isAllGranted(grantResults)) {
                        ensureCameraPermission()
                    } else {
                        // Should we show an explanation?
                        if (PermissionUtils.shouldShowRationale(
                                        this,
                                        Manifest.permission.CAMERA
                                )
                        ) {
                            // Show an explanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.
                            val camera = resources.getString(R.string.camera_msg)
                            // The rationale dialog's positive button calls ensureCameraPermission,
                            // which asks again.
                            showPermissionRationale(camera)
                        } else if (PermissionUtils.isPermanentlyDenied(
                                        this,
                                        permissions
                                )
                        ) {
                            // Reached when the system will no longer show the prompt, so the user
                            // is sent to settings with a message naming the camera.
                            val msg = String.format(
                                    LocalizedStrings.getInstance().getString(
                                            "PERMISSION_FORCE_DENIED_SPECIFIC"
                                    ),
                                    getString(R.string.permission_camera)
                            )
                            PermissionUtils.showSettingsDialog(this, msg)
                        }
                        Timber.d("CAMERA permission was NOT granted.")
                    }
                } else if (requestCode == 102 && PermissionUtils.isAllGranted(grantResults)) {
                    openFilePicker()
                }
            }

            override fun onBackPressed() {
                // super runs first, so this screen finishes before the dashboard starts when it
                // was opened from EOI.
                super.onBackPressed()
                if(fromEoi){
                    startActivity(Intent(this, VaccinationDashboardActivity::class.java))
                }

            }
            /**
             * All three upload choices reset ImageCaptureHelper and store category 6 before they
             * branch, so each capture starts clean and lands in the same category.
             */
            private val uploadOptionsListener: UploadOptionsListener = object : UploadOptionsListener {
        override fun onPdfUploadSelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(
                    HealthHubApplication.getAppContext(),
                    "digi_category_id",
                    6
            )
            checkStoragePermissionAndPick()
        }

        override fun onScanRecordSelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(
                    HealthHubApplication.getAppContext(),
                    "digi_category_id",
                    6
            )
            ensureCameraPermission()
        }

        override fun onGallerySelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(
                    HealthHubApplication.getAppContext(),
                    "digi_category_id",
                    6
            )
            openGallery()
        }

        // The certificate is a file, a scan or a picture; there are no record details to add.
        override fun onAddDetailsSelected() {}
    }

    /**
     * On RESULT_OK, the selected image paths come back under selected_image_data. Cancelling does
     * nothing.
     */
    private val galleryLauncher = registerForActivityResult(
            StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedImages =
                    result.data!!.getStringArrayListExtra("selected_image_data")
            ImageCaptureHelper.processSelectedImages(
                    this,
                    selectedImages,
                    activityCallback
            )
        }
    }

    /**
     * Turns the picked content URI into a file path. If getPath gives an empty value, the display
     * name is checked for a duplicate first, and the path is then resolved another way. An empty
     * final path, a duplicate or a file that is too large stops here without an upload.
     */
    private val filePickerLauncher = registerForActivityResult(
            StartActivityForResult()
    ) { result ->
        if(result.resultCode == Activity.RESULT_OK && result.data!=null) {
                val resultIntent = result.data
                val uri = resultIntent?.data
                var fileName: String? = FileUtils.getPath(this, uri)
                if (StringUtils.isEmpty(fileName)) {
                    // The display name is used only for the duplicate check; it is not used as the
                    // upload path.
                    val etType = FileUtils.getColumnValue(this, uri, "_display_name")
                    if (AppUtils2.isDuplicateFile(this, etType)) {
                        return@registerForActivityResult
                    }
                    fileName = FileUtils.getPathFromUri(this, uri)
                }
                if (fileName.isNullOrEmpty()) {
                    return@registerForActivityResult
                }
                // The duplicate check runs again on the resolved path, because the first check ran
                // only when getPath returned an empty value.
                if (AppUtils2.isDuplicateFile(this, fileName)) {
                    return@registerForActivityResult
                }
                if (!AppUtils2.isFileTooLarge(this, fileName)) {
                    uploadFile(fileName)
                }
            }
    }

    /**
     * Without a network, only a toast is shown. With one, the file is queued under category 6 with
     * the current time and its extension, and reports then open.
     */
    private fun uploadFile(fileName: String) {
        if (AppUtils2.isNetworkAvailable(this)){
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", 6)
            val extension= FileUtils.getExtension(fileName)
            // queue the file for upload
            DeviceUtils.queueFileUpload(LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"),
                    this,fileName, 6,
                    System.currentTimeMillis(),extension,"",0,1)
            // open my reports on the vaccination category
            val item = CategoryManager.registry.getCategory(6)
            item?.let {
                openMyReports(it.getCategoryId())
            }
        }else{
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }private val reportLauncher = registerForActivityResult(
            StartActivityForResult()
    ) { result ->
        if(result.resultCode == Activity.RESULT_OK && result.data != null) {
            // If the shuffle screen sends back CATEGORY_ID, reports open on that category. The
            // fallback value is 6.
            if(result.data?.hasExtra("CATEGORY_ID") == true) {
                openMyReports(
                        result.data
                                ?.getIntExtra("CATEGORY_ID", 6)
                                ?: 6
                )
            }else{
                // With no CATEGORY_ID in the result, reports open on the registry's category 6 if
                // it exists.
                val item = CategoryManager.registry.getCategory(6)
                item?.let {
                    openMyReports(it.getCategoryId())
                }
            }
        }
    }

    private val cameraLauncher = registerForActivityResult(
            StartActivityForResult()
    ) { result ->
        if(result.resultCode == Activity.RESULT_OK)
            // The captured file is found by ImageCaptureHelper, not through result.data.
            ImageCaptureHelper.processCapturedImage(this, activityCallback)
    }



    private fun setViewModel(viewModel: VaccinationViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Starts MyReportsActivity as a normal activity; this screen stays on the back stack.
     */
    private fun openMyReports(categoryId: Int) {
        val myReportsIntent = Intent(this@VaccinationCovinCertUploadActivity, MyReportsActivity::class.java)
        myReportsIntent.putExtra("CATEGORY_ID", categoryId)
        startActivity(myReportsIntent)
    }

    private fun setFullScreenLoadingDialog(fullScreenLoadingDialog: LoadingDialog) {
        this.fullScreenLoadingDialog = fullScreenLoadingDialog
    }

    /**
     * Creates the loading dialog and the callback holder that later upload steps use. For that
     * reason it runs in onCreate before any click can occur.
     */
    private fun setupViews() {
        setFullScreenLoadingDialog(LoadingDialog(this))
        setupToolbar()
        binding.uploadCertificate.text = LocalizedStrings.getInstance().getString("TAP_HERE_TO_UPLOAD")
        binding.viewReports.text = LocalizedStrings.getInstance().getString("VIEW_REPORTS")
        binding.downloadReports.text = LocalizedStrings.getInstance().getString("DOWNLOAD_COWIN_CERTIFICATE")
        binding.uploadCertificate.setOnClickListener(this@VaccinationCovinCertUploadActivity)
        binding.viewReports.setOnClickListener(this@VaccinationCovinCertUploadActivity)
        binding.downloadReports.setOnClickListener(this@VaccinationCovinCertUploadActivity)
        activityCallback = ActivityRefHolder(this@VaccinationCovinCertUploadActivity)
        // The localized name is stored once here and sent to both the gallery and the shuffle
        // screens.
        selectedFolderName = LocalizedStrings.getInstance().getString("MY_REPORTS")
    }

    private fun readFromEoiExtra() {
        // The hasExtra check keeps fromEoi false when the extra is missing.
        if (intent.hasExtra("from_eoi")) {
            fromEoi = intent.getBooleanExtra("from_eoi", false)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        tvTitle.text = LocalizedStrings.getInstance().getString("VACCINE")
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        // setSupportActionBar was called on the line above, so supportActionBar is not null here.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The navigation arrow runs the same back logic, including the possible return to the
        // dashboard.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initViewModel() {
        // The ViewModel is scoped to this activity through the injected factory.
        val vaccinationPassViewModel =
            ViewModelProvider(this@VaccinationCovinCertUploadActivity, viewModelFactory).get(
                VaccinationViewModel::class.java
            )
        setViewModel(vaccinationPassViewModel)
    }

    private fun injectDependencies() {
        // Builds the activity component from the application's component and injects this
        // activity's @Inject fields.
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).getAppComponent())
            .activityModule(ActivityModule2(this))
            .build().inject(this)
    }

    fun onPostSetup() {
    }

    private fun onUploadClicked() {
        showAddReportAlert()
    }

    /**
     * Shows a notice before the upload choices; Continue is the only way forward.
     */
    private fun showAddReportAlert() {
        val builder = AlertDialog.Builder(this)
        val mainView = LayoutInflater.from(this).inflate(R.layout.view_report_alert_dialog, null)
        builder.setView(mainView)
        // The dialog cannot be cancelled, so back or an outside tap will not close it.
        builder.setCancelable(false)
        val addReportAlertDialog = builder.create()
        (mainView.findViewById<View>(R.id.point1) as TextView).setText(LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_CATEGORY"))
        (mainView.findViewById<View>(R.id.point2) as TextView).setText(LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_PASSWORD"))
        val okBtn = mainView.findViewById<TextView>(R.id.ok_btn)
        okBtn.setText(LocalizedStrings.getInstance().getString("CONTINUE"))
        okBtn.setOnClickListener {
            addReportAlertDialog.dismiss()
            showUploadOptions()
        }
        addReportAlertDialog.show()
    }


    private fun showUploadOptions() {
        // Builds the dialog lazily and avoids showing it twice if it is already on screen.
        if (uploadOptionsDialog == null) {
            uploadOptionsDialog = UploadOptionsDialog(this)
            uploadOptionsDialog?.setUploadOptionsListener(uploadOptionsListener)
        }
        if(uploadOptionsDialog?.isShowing == false) {
            uploadOptionsDialog?.show()
        }
    }

    /**
     * The network is checked before any permission, so an offline user gets a toast instead of a
     * permission prompt.
     */
    private fun checkStoragePermissionAndPick() {
        if(!AppUtils2.isNetworkAvailable(applicationContext)){
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        } else if (PermissionUtils.canPickFiles(this)
        ) {
            openFilePicker()
        } else {
            // Request code 102 is matched in onRequestPermissionsResult, and the picker opens only
            // if the permission is granted.
            PermissionUtils.requestPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                102
            )
        }
    }

    private fun showPermissionRationale(message: String) {
        ConfirmDialog.show(
            this,
            object : ActivityCallback {
                override fun onPositiveClick() {
                    ensureCameraPermission()
                }

                override fun onNegativeClick() {}
                override fun onNeutralClick() {}
                override fun onDismiss() {}
            },
            58,
            message
        )
    }

    @TargetApi(23)
    private fun ensureCameraPermission() {
        // The list holds only what is still missing. When it is empty, the camera opens right
        // away; otherwise the system prompt uses request code 2.
        val requestPermissions = ArrayList<String>(0)
        if (!PermissionUtils.hasPermission(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            requestPermissions.add(Manifest.permission.CAMERA)
        }
        if (requestPermissions.size == 0) {
            openCamera()
            return
        }
        requestPermissions(
            requestPermissions.toTypedArray(),
            2
        )
    }

    private fun openCamera() {
        // A storage check comes first, so no capture starts when space is low.
        if (!AppUtils2.hasEnoughStorage()) {
            AppUtils2.showShortToast(
                this,
                LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE")
            )
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The output path is stored under captured_image_path before the launch, so it persists
        // beyond this method.
        val imageFileUri = ImageCaptureHelper.createImagePath()
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppPrefs.putStringInContext(
            this,
            "captured_image_path",
            imageFileUri
        )
        // The camera app writes the full image to this URI instead of sending back a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCaptureHelper.getUriForPath(this, imageFileUri))
        cameraLauncher.launch(intent)
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Only PDF documents are offered. If no app can handle the intent, a toast is shown
        // instead.
        intent.type = "application/pdf"
        try {
            filePickerLauncher.launch(intent)
        } catch (anfe: ActivityNotFoundException) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER"))
        }
    }

    private fun openGallery() {
        val intent = Intent(this, CustomGalleryActivity::class.java)
        // The gallery screen is told to allow up to 20 images.
        intent.putExtra(
                "image_upload_count_key",
                20
        )
        intent.putExtra(
                "intent_selected_folder_name_id",
                selectedFolderId
        )

        intent.putExtra(
                "intent_selected_folder_name",
                selectedFolderName
        )
        galleryLauncher.launch(intent)
    }

    /**
     * For example, with 3 images of which 1 was not queued, the error toast appears 500 ms later,
     * loading hides, and the shuffle opens with 1. With exactly 1 image to scan, it opens with 2.
     */
    private fun notifyUploadFinished(numImagesToScan: Int, numImagesNotQueued: Int) {
        if (numImagesNotQueued > 0) {
            Handler().postDelayed({ showSomeImageError() }, 500)
        }
        try {
            // Errors from dismissing the dialog are caught, so the screen still opens after them.
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (numImagesToScan == 1) {
            openRecordShuffle(2)
        } else {
            onUploadFinishedDefault()
        }
    }

    /**
     * Hides loading, ignoring dismiss errors, and shows a generic retry toast. No screen is
     * opened.
     */
    private fun handleUploadFailure() {
        try {
            hideLoading()
        } catch (e: Exception) {
            Timber.e(e)
        }
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"))
    }

    private fun onUploadFinishedDefault() {
        // The dialog may already be hidden by notifyUploadFinished; the isShowing guard makes this
        // a no-op then.
        hideLoading()
        openRecordShuffle(1)
    }

    /**
     * fromWhere is passed as scanning_started_from with the folder extras; the result returns
     * through reportLauncher.
     */
    private fun openRecordShuffle(fromWhere: Int) {
        val intent = Intent(this, MyReportsRecordShuffleActivity::class.java)
        intent.putExtra("scanning_started_from", fromWhere)
        intent.putExtra(
                "intent_selected_folder_name_id",
                selectedFolderId
        )
        intent.putExtra(
                "intent_selected_folder_name",
                selectedFolderName
        )
        reportLauncher.launch(intent)
    }

    /**
     * Both loading helpers check isShowing, so repeated calls do not show or dismiss the dialog
     * twice.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    private fun showSomeImageError() {

        AppUtils2.showShortToast(this,  LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE"))
    }

    /**
     * Holds the activity only weakly, so pending image processing does not keep a closed screen in
     * memory. Each callback returns early once the activity is gone, finishing or destroyed.
     */
    class ActivityRefHolder(activity: VaccinationCovinCertUploadActivity?) :
            ImagePickerCallbacks.ImagePickerCallback {
        private val activityRef: WeakReference<VaccinationCovinCertUploadActivity> =
                WeakReference<VaccinationCovinCertUploadActivity>(activity)

        override fun onProcessingStarted() {
            if (!isActivityAlive()) return
            val activity: VaccinationCovinCertUploadActivity = activityRef.get()!!
            activity.showLoading()
        }

        override fun onProcessingFailed() {
            if (!isActivityAlive()) return
            val activity: VaccinationCovinCertUploadActivity = activityRef.get()!!
            activity.handleUploadFailure()
        }

        override fun onProcessingCompleted(
                numImagesToScan: Int,
                resultFileUri: Uri?,
                numImagesNotQueued: Int
        ) {
            // Do not do UI stuff if activity is dead
            if (!isActivityAlive()) return
            val activity: VaccinationCovinCertUploadActivity = activityRef.get()!!
            activity.notifyUploadFinished(numImagesToScan, numImagesNotQueued)
        }

        /**
         * The activity counts as alive only when the reference still resolves and the activity is
         * neither finishing nor destroyed. The !! calls in the callbacks rely on this check.
         */
        private fun isActivityAlive(): Boolean =
                (activityRef.get() != null
                    && !activityRef.get()!!.isFinishing
                    && !activityRef.get()!!.isDestroyed)
    }}
