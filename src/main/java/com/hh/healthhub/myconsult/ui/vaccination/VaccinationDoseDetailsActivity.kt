/*
 * Runs a screen where the user records which vaccine and dose they took, and on what date, then
 * submits that dose status through VaccinationViewModel and moves on to a follow-up screen chosen
 * from the server's answer. Intent extras set the mode flags and supply the vaccine filter list
 * and any saved dose status; the screen builds its selectors from them in a fixed order and
 * prefills them from the saved status. Vaccine and dose choices come back from bottom sheets
 * through listener callbacks that keep the isSelected and isAvailable flags on the shared model
 * lists in step with the confirmed choice. A separate path lets the user attach a certificate as a
 * PDF, a camera scan or gallery images, each ending in the reports screens. Results from the
 * camera, gallery, file picker and shuffle screen return through launchers, and image processing
 * reports back through a weakly held callback.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.Manifest
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterContentModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel
import com.hh.healthhub.myconsult.model.VaccineDoseNumberModel
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineDoseBottomSheet
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineDoseInfoBottomSheet
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineFilterBottomSheet
import com.hh.healthhub.myreports.ui.MyReportsActivity
import com.hh.healthhub.myreports.ui.MyReportsRecordShuffleActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity
import unnamed.ActivityModule
import unnamed.AppComponentBuilder
import unnamed.AppUtils
import unnamed.CategoryManager
import unnamed.DateDialogListener
import unnamed.DateDialog
import unnamed.FirstDoseDetailsBinding
import unnamed.DeviceUtils
import unnamed.ImageCaptureHelper
import unnamed.ImagePickerCallbacks
import unnamed.UploadOptionsDialog
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.UploadOptionsListener
import unnamed.StringUtils
import unnamed.DoseUpdateRequest
import unnamed.VaccinationViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import timber.log.Timber
import unnamed.ErrorMessages
import unnamed.AppUtils2
import unnamed.PermissionUtils
import unnamed.AppPrefs
import unnamed.FileUtils
import unnamed.HealthDateFormatter

/**
 * Acts as the listener for its own buttons, the date dialog and the three bottom sheets, so their
 * callbacks land in the override methods below.
 */
class VaccinationDoseDetailsActivity : NewAbstractBaseActivity(), ProfileScreen,
    View.OnClickListener, VaccineDoseInfoBottomSheet.DoseInfoListener,
    DateDialogListener,
    VaccineFilterBottomSheet.VaccineFilterListener, VaccineDoseBottomSheet.DoseSelectionListener {


    /**
     * Bound in onCreate; every view lookup below goes through it, so nothing may touch it before
     * setContentView runs.
     */
    private lateinit var binding: FirstDoseDetailsBinding
    /**
     * Assigned in setupViews; showLoading and hideLoading read it without a guard, so they must
     * not run before setupViews.
     */
    private lateinit var fullScreenLoadingDialog: LoadingDialog
    private var datePickerDialog: DateDialog? = null

    private lateinit var certificateUploadLayout: RelativeLayout
    /**
     * Stays at its initial value in the code here, and is sent with folderName to the gallery and
     * shuffle screens.
     */
    private var selectedFolderNameId: Int = 0
    private var folderName: String = ""
    private var uploadOptionsDialog: UploadOptionsDialog? = null
    private lateinit var selectVaccineLayout: RelativeLayout
    private lateinit var selectDoseLayout: RelativeLayout
    private lateinit var vaccineDoseBottomSheet: VaccineDoseBottomSheet
    private lateinit var vaccineName: TextView
    private lateinit var vaccineFilterIcon: ImageView
    private lateinit var doseName: TextView
    private lateinit var doseFilterIcon: ImageView
    private lateinit var vaccineFilterBottomSheet: VaccineFilterBottomSheet
    private lateinit var dateOfVaccination: TextView
    private lateinit var vaccinationDateLayout: RelativeLayout
    /**
     * Taken from the intent; populateFromFilterData uses only its first element.
     */
    private var filterDataModelList: ArrayList<VaccineDoseFilterDataModel>? = null
    /**
     * The vaccines offered to the user, taken from the first filter data model; their isSelected
     * flags record which vaccine the picker sheet shows as chosen.
     */
    private var filterContentModelList: ArrayList<VaccineDoseFilterContentModel>? = null
    /**
     * The confirmed vaccine; its doseNumbers list feeds the dose sheet, and its isAvailable flags
     * mark the confirmed dose.
     */
    private var selectedDoseFilterContentModel: VaccineDoseFilterContentModel? = null
    /**
     * The confirmed dose; setupDoseSelector replaces it with a fresh model, so a vaccine change
     * always drops the earlier dose choice.
     */
    private var selectedDoseNumberModel: VaccineDoseNumberModel? = null
    /**
     * Starts as the saved status from the intent and is replaced by the server response in
     * onDoseStatusLoaded; vaccineId and doseNumber use -1 for "none".
     */
    private var vaccinationDoseStatusModel: VaccinationDoseStatusModel? = null
    /**
     * Created once in setupViews and handed to ImageCaptureHelper for both camera and gallery
     * processing.
     */
    private var weakCallback: WeakActivityCallback? = null
    /**
     * Mode flags read from the intent; fromEditInfo is checked before forVaccineStatus wherever
     * both matter, so edit-info wins if both are set.
     */
    private var fromEditInfo = false
    private var fromDashboardBackStack = false
    private var forVaccineStatus = false
    private var isFromFamilyMembersList: Boolean = false
    private var familyMember: FamilyRelationshipModel? = null


    private lateinit var viewModel: VaccinationViewModel

    private var infoBottomSheet: VaccineDoseInfoBottomSheet? = null

    @Inject
    lateinit var consultViewModelFactory: ViewModelFactory

    /**
     * Fixed fragment tag for the dose info sheet, used for both of its show calls.
     */
    private var infoBottomSheetTag: String = "VaccinationDoseInfoBottomSheet" + 1
    private var categoryId: String = "6"

    /**
     * The call order matters: the factory must be injected before the ViewModel is built, and the
     * intent must be read before the toolbar and views, whose setup branches on the mode flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first_dose_details)

        injectDependencies()
        initViewModel()
        observeViewModel()

        readIntentExtras()
        setupToolbar()
        setupViews()
    }
    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Uses ViewModelProvider, so the same VaccinationViewModel instance survives configuration
     * changes for this activity.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, consultViewModelFactory)
            .get(VaccinationViewModel::class.java)
    }

    /**
     * Observers are bound to this activity's lifecycle: viewState drives the loading dialog,
     * doseFilters only hides it, and doseStatusResponse routes to the next screen after a submit.
     */
    private fun observeViewModel() {
        viewModel.viewState.observe(this) { viewState -> handleLoadingState(viewState) }
        viewModel.doseFilters.observe(this) { list -> onListLoaded(list) }
        viewModel.doseStatusResponse.observe(this) { model -> onDoseStatusLoaded(model) }
    }

    /**
     * Each field is overwritten only when its key is present, so a missing extra keeps the field's
     * default (false or null).
     */
    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("dashboardBackStack")) {
            fromDashboardBackStack = intent.getBooleanExtra(
                "dashboardBackStack", false
            )
        }
        if (intent != null && intent.hasExtra("from_edit_info")) {
            fromEditInfo = intent.getBooleanExtra(
                "from_edit_info", false
            )
        }
        if (intent != null && intent.hasExtra("for_vaccine_status")) {
            forVaccineStatus = intent.getBooleanExtra(
                "for_vaccine_status", false
            )
        }

        if (intent != null && intent.hasExtra("vaccine_dose_filter_data_model_list")) {
            filterDataModelList = intent.getParcelableArrayListExtra(
                "vaccine_dose_filter_data_model_list"
            )
        }
        if (intent != null && intent.hasExtra("vaccination_dose_status_model")) {
            // The !! throws if the key exists but holds no parcelable.
            vaccinationDoseStatusModel = intent.getParcelableExtra<VaccinationDoseStatusModel>(
                "vaccination_dose_status_model"
            )!!
        }
        if (intent != null && intent.hasExtra("is_from_family_members_list")) {
            isFromFamilyMembersList = intent.getBooleanExtra(
                "is_from_family_members_list", false
            )
        }
        if (intent != null && intent.hasExtra("FAMILY_MEMBER")) {
            familyMember = intent.getParcelableExtra(
                "FAMILY_MEMBER"
            )
        }
    }

    /**
     * Both modes use the VACCINE_STATUS title; with neither flag set the title comes from the
     * layout.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        if (fromEditInfo) {
            title.text = LocalizedStrings.getInstance().getString("VACCINE_STATUS")
        } else if (forVaccineStatus) {
            title.setText(LocalizedStrings.getInstance().getString("VACCINE_STATUS"))
        }
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // setSupportActionBar was called on the line above, so the action bar exists here; the
        // navigation listener routes the up arrow through onBackPressed.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * dateOfVaccination must be looked up before populateFromFilterData, because setDateFromStatus
     * writes to it there.
     */
    private fun setupViews() {
        folderName = LocalizedStrings.getInstance().getString("MY_REPORTS")

        // The one date dialog for the screen; this activity gets onDateSelected and onCancel from
        // it.
        val dateDialog = DateDialog(this)
        this.datePickerDialog = dateDialog
        dateDialog.setListener(this)
        datePickerDialog?.setTitle(LocalizedStrings.getInstance().getString("SELECT_DATE"));
        datePickerDialog?.setOnDismissListener { this.onDialogDismissed(it) }
        setFullScreenLoadingDialog(LoadingDialog(this))
        weakCallback = WeakActivityCallback(this)
        certificateUploadLayout =
            binding.uploadAndDoseLayout.findViewById(R.id.certificateUploadLayout)
        val certificateUploadTextView =
            certificateUploadLayout.findViewById<TextView>(R.id.uploadTextView)
        certificateUploadLayout.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButtonForVaccineStatus.setOnClickListener(this)
        binding.nextButtonForVaccineStatus.setOnClickListener(this)
        certificateUploadTextView.text =
            LocalizedStrings.getInstance().getString("UPLOAD_CERTIFICATE_OPTIONAL")

        binding.cancelButton.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")
        binding.cancelButtonForVaccineStatus.text =
            LocalizedStrings.getInstance().getString("CANCEL")
        binding.nextButtonForVaccineStatus.text = LocalizedStrings.getInstance().getString("NEXT")
        binding.vaccineLabel.text = LocalizedStrings.getInstance().getString("WHICH_VACCINE_TAKEN")
        binding.doseLabel.text = LocalizedStrings.getInstance().getString("WHICH_DOSE_TAKEN")
        binding.dateLabel.text = LocalizedStrings.getInstance().getString("DATE_OF_VACCINATION")
        vaccinationDateLayout = binding.scrollviewContainer.findViewById(R.id.doseDateLayout)
        dateOfVaccination = vaccinationDateLayout.findViewById(R.id.dateTitleTextView)
        vaccinationDateLayout.findViewById<ImageView>(R.id.dateImg).setOnClickListener {
            onDateClick(
                it
            )
        }
        // Visibility is settled before the prefill, because prefillFromDoseStatus may call
        // setContentVisibility and override it in vaccine status mode.
        updateViewVisibilityForMode()
        populateFromFilterData()
    }

    /**
     * Edit-info mode shows the dose and date rows with Save and Cancel and hides the upload parts;
     * vaccine status mode hides the whole form, including its own buttons, until a vaccine is
     * known; with neither flag the layout defaults stay.
     */
    private fun updateViewVisibilityForMode() {
        if (fromEditInfo) {
            binding.doseLabel.visibility = View.VISIBLE
            certificateUploadLayout.visibility = View.GONE
            binding.certificateHint.visibility = View.GONE
            binding.dateLabel.visibility = View.VISIBLE
            vaccinationDateLayout.visibility = View.VISIBLE
            binding.uploadLabel.visibility = View.VISIBLE
            binding.cancelButton.visibility = View.VISIBLE
            binding.saveButton.visibility = View.VISIBLE
            binding.uploadSection.visibility = View.GONE
            binding.cancelButtonForVaccineStatus.visibility = View.GONE
            binding.nextButtonForVaccineStatus.visibility = View.GONE
        } else if (forVaccineStatus) {
            binding.doseLabel.visibility = View.GONE
            certificateUploadLayout.visibility = View.GONE
            binding.certificateHint.visibility = View.GONE
            binding.dateLabel.visibility = View.GONE
            vaccinationDateLayout.visibility = View.GONE
            binding.uploadLabel.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
            binding.saveButton.visibility = View.GONE
            binding.uploadSection.visibility = View.GONE
            binding.cancelButtonForVaccineStatus.visibility = View.GONE
            binding.nextButtonForVaccineStatus.visibility = View.GONE
        }
    }

    /**
     * Copies a saved status into the selectors and marks the matching list items. For example,
     * vaccineId 3 and doseNumber 2 pick the first content model whose filterId is 3, then its
     * first dose whose doseNumber is 2, flag that dose isAvailable and make both the current
     * selection.
     */
    private fun prefillFromDoseStatus() {
        var ifSelectedHasVaccinationDetails = false
        // A status counts only if it has a vaccine name and neither id is the -1 sentinel.
        if (vaccinationDoseStatusModel != null && StringUtils.isNotEmpty(
                vaccinationDoseStatusModel!!.vaccineName
            ) && vaccinationDoseStatusModel!!.vaccineId != -1 && vaccinationDoseStatusModel!!.doseNumber != -1
        ) {
            ifSelectedHasVaccinationDetails = true

        }
        if (ifSelectedHasVaccinationDetails) {
            vaccineName.text = vaccinationDoseStatusModel!!.vaccineName
            vaccineName.setTextColor(ContextCompat.getColor(this, R.color.black))
            vaccineFilterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_black_arrow_vaccine));

            selectVaccineLayout.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.vacc_all_rounded_button_bkg_black_border
                )
            )

            doseName.text = vaccinationDoseStatusModel!!.doseName
            doseName.setTextColor(ContextCompat.getColor(this, R.color.black))
            doseFilterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_black_arrow_vaccine))

            selectDoseLayout.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.vacc_all_rounded_button_bkg_black_border
                )
            )
            val list: ArrayList<VaccineDoseFilterContentModel?> = ArrayList()
            // filterContentModelList must already be set; setupVaccineSelector does that earlier
            // in populateFromFilterData.
            for (mainItem in (filterContentModelList)!!) {
                if (vaccinationDoseStatusModel!!.vaccineId == mainItem.filterId) {
                    list.add(mainItem)
                }
            }
            if (!list.isEmpty()) {
                selectedDoseFilterContentModel = list[0]
                val doseNumbers = selectedDoseFilterContentModel!!.doseNumbers
                val driverSubList: ArrayList<VaccineDoseNumberModel> = ArrayList()
                for (mainItem in doseNumbers) {
                    if (vaccinationDoseStatusModel!!.doseNumber == mainItem.doseNumber) {
                        driverSubList.add(mainItem)
                    }
                }
                if (!driverSubList.isEmpty()) {
                    // isAvailable marks the confirmed dose, so the dose sheet opens with it
                    // highlighted.
                    driverSubList[0].isAvailable = true
                    selectedDoseNumberModel = driverSubList[0]
                }
            }
            // In vaccine status mode the form appears when a saved vaccine was found, and stays
            // hidden otherwise.
            if (forVaccineStatus) {
                setContentVisibility(View.VISIBLE);
            }
        } else if (forVaccineStatus) {
            setContentVisibility(View.GONE);
        }
    }

    /**
     * Asks only for the camera permission that is still missing; with nothing to ask it goes
     * straight to capture. Request code 2 is matched in onRequestPermissionsResult.
     */
    @TargetApi(23)
    private fun requestCameraPermissionAndCapture() {
        val permissionsToRequest = java.util.ArrayList<String>()
        if (!PermissionUtils.hasPermission(this, android.Manifest.permission.CAMERA)) {
            permissionsToRequest.add(android.Manifest.permission.CAMERA)
        }
        if (permissionsToRequest.size == 0) {
            captureImage()
        } else {
            val permissionsArray = permissionsToRequest.toTypedArray()
            requestPermissions(permissionsArray, 2)
        }
    }

    /**
     * Holds the activity weakly so a long image job does not keep a closed screen in memory; each
     * callback does nothing once the activity is gone, finishing or destroyed.
     */
    private class WeakActivityCallback(activity: VaccinationDoseDetailsActivity?) :
        ImagePickerCallbacks.ImagePickerCallback {
        private val activityRef: WeakReference<VaccinationDoseDetailsActivity>? = WeakReference(activity)
        private fun isActivityAlive(): Boolean {
            val activity = activityRef?.get()
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        override fun onProcessingStarted() {
            if (!isActivityAlive()) return
            activityRef!!.get()!!.showLoading()
        }

        override fun onProcessingFailed() {
            if (!isActivityAlive()) return
            activityRef!!.get()!!.showSomethingWentWrong()
        }

        /**
         * Only category and flags reach the activity; the uri argument is not forwarded.
         */
        override fun onProcessingCompleted(category: Int, uri: Uri?, flags: Int) {
            if (!isActivityAlive()) return
            activityRef!!.get()!!.handleUploadResult(category, flags)
        }
    }

    /**
     * Stops with a toast when storage is short. Otherwise the new image path is saved in
     * preferences under "captured_image_path" before launch, and the camera is told to write to
     * the URI built from that same path.
     */
    private fun captureImage() {
        if (!AppUtils2.hasEnoughStorage()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE"))
            return
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imagePath = ImageCaptureHelper.createImagePath()
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppPrefs.putStringInContext(this, "captured_image_path", imagePath)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCaptureHelper.getUriForPath(this, imagePath))
        cameraLauncher.launch(cameraIntent)

    }

    /**
     * Opens the in-app gallery with a cap of 20 images plus the folder id and name; the picked
     * paths come back in onGalleryResult.
     */
    fun openGallery() {
        val intent = Intent(this, CustomGalleryActivity::class.java)
        intent.putExtra("image_upload_count_key", 20)
        intent.putExtra("intent_selected_folder_name_id", selectedFolderNameId)
        intent.putExtra("intent_selected_folder_name", folderName)
        galleryLauncher.launch(intent)
    }

    private fun showImageProcessingError() {
        AppUtils2.showShortToast(
            this,
            LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE")
        )
    }

    private fun openVaccinationDashboard() {
        startActivity(Intent(this, VaccinationDashboardActivity::class.java))
    }

    /**
     * Every upload option first resets ImageCaptureHelper and stores category 6 under
     * "digi_category_id", and only then starts its own flow: file picker, camera or gallery.
     */
    private val uploadCallback: UploadOptionsListener = object : UploadOptionsListener {
        override fun onPdfUploadSelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(
                HealthHubApplication.getInstance(), "digi_category_id",
                6
            )
            onFileSelectOptionSelected()
        }

        override fun onScanRecordSelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(
                HealthHubApplication.getInstance(), "digi_category_id",
                6
            )
            requestCameraPermissionAndCapture()
        }

        override fun onGallerySelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(
                HealthHubApplication.getInstance(), "digi_category_id",
                6
            )
            openGallery()
        }

        // The certificate is a file, a scan or a picture; there are no record details to add.
        override fun onAddDetailsSelected() {}
    }

    /**
     * The launchers are registered as property initialisers, so registration happens while the
     * activity is built, before it is started, as the Activity Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        onFilePickerResult(it)
    }
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        onCameraResult(it)
    }
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        onGalleryResult(it)
    }
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        onScanResult(it)
    }

    /**
     * The network check comes first, so offline users get a connectivity toast and no permission
     * prompt. Request code 102 is matched in onRequestPermissionsResult, which opens the picker
     * once the permission is granted.
     */
    private fun checkStoragePermissionAndPickFile() {
        if (!AppUtils2.isNetworkAvailable(applicationContext)) {
            AppUtils2.showShortToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        } else if (PermissionUtils.canPickFiles(this)) {
            openFilePicker()
        } else {
            PermissionUtils.requestPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE, 102
            )
        }
    }

    /**
     * The notice cannot be cancelled, so the only way out is Continue, which dismisses it and
     * opens the upload options.
     */
    private fun showAddReportDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.view_report_alert_dialog, null)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(false)

        val alertDialog: AlertDialog = alertDialogBuilder.create()

        val tvPoint1: TextView = view.findViewById(R.id.point1)
        val tvPoint2: TextView = view.findViewById(R.id.point2)
        val tvOkButton: TextView = view.findViewById(R.id.ok_btn)

        tvPoint1.setText(
            LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_CATEGORY")
        )
        tvPoint2.setText(
            LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_PASSWORD")
        )
        tvOkButton.setText(LocalizedStrings.getInstance().getString("CONTINUE"))

        tvOkButton.setOnClickListener {
            alertDialog.dismiss()
            showUploadOptionsDialog()
        }

        alertDialog.show()
    }

    /**
     * The options dialog is built once and reused; the isShowing check stops a second tap from
     * showing it twice.
     */
    private fun showUploadOptionsDialog() {
        if (uploadOptionsDialog == null) {
            uploadOptionsDialog = UploadOptionsDialog(this).apply {
                setUploadOptionsListener(uploadCallback)
            }
        }
        val dialog = uploadOptionsDialog!!
        if (!dialog.isShowing) {
            dialog.show()
        }
    }


    /**
     * A cancelled or failed capture returns quietly; on success the saved image is processed and
     * the result reaches handleUploadResult through weakCallback.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        ImageCaptureHelper.processCapturedImage(this, weakCallback)
    }

    /**
     * Reads the path list the gallery returns under "selected_image_data" and hands it to
     * ImageCaptureHelper with the same weak callback.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val imagePaths = result.data!!.getStringArrayListExtra("selected_image_data")
            ImageCaptureHelper.processSelectedImages(this, imagePaths, weakCallback)
        }
    }

    /**
     * A positive flags value brings up the "some images could not be processed" toast 500 ms
     * later. Category 1 opens the shuffle screen with start value 2; any other category goes
     * through showScanOptions with start value 1.
     */
    private fun handleUploadResult(category: Int, flags: Int) {
        if (flags > 0) {
            Handler().postDelayed({ showImageProcessingError() }, 500)
        }
        // Failures while dismissing the loading dialog are printed and do not stop the navigation
        // below.
        try {
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (category == 1) {
            openShuffleActivity(2)
        } else {
            showScanOptions()
        }
    }

    /**
     * When the shuffle screen returns a CATEGORY_ID, that category opens in My Reports; otherwise
     * the registry entry for category 6 is used, and nothing opens if the registry has none.
     */
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            if (result.data!!.hasExtra("CATEGORY_ID")) {
                openMyReports(result.data!!.getIntExtra("CATEGORY_ID", 6))
            } else {
                val entry = CategoryManager.registry.getCategory(6)
                entry?.let { openMyReports(entry.getCategoryId()) }
            }
        }
    }

    private fun onFileSelectOptionSelected() {
        checkStoragePermissionAndPickFile()
    }


    /**
     * Asks for any openable PDF. If no app handles ACTION_GET_CONTENT, launch throws
     * ActivityNotFoundException, which becomes a toast.
     */
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("application/pdf")
        try {
            filePickerLauncher.launch(intent)
        } catch (exception: ActivityNotFoundException) {
            AppUtils2.showShortToast(
                this,
                LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER")
            )
        }
    }

    /**
     * Resolves the picked URI to a local path. When no direct path exists, a file with the same
     * display name is skipped, and otherwise the content is copied to a local file. The path then
     * has to pass the duplicate check and the size check before uploadFile runs; failing either
     * returns with no upload.
     */
    private fun onFilePickerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val intent = result.data
            val uri = intent!!.data
            var path = FileUtils.getPath(this, uri)
            if (StringUtils.isEmpty(path)) {
                val displayName = FileUtils.getColumnValue(this, uri, "_display_name")
                if (AppUtils2.isDuplicateFile(this, displayName)) {
                    return
                }
                path = FileUtils.copyToLocalFile(this, uri)
                if (Build.VERSION.SDK_INT >= 29) {
                    Uri.fromFile(File(path))
                }
            }
            var isRestrictedFile = AppUtils2.isDuplicateFile(this, path)
            if (isRestrictedFile) {
                return
            }
            isRestrictedFile = AppUtils2.isFileTooLarge(this, path)
            if (isRestrictedFile) {
                return
            }
            uploadFile(path)
        }
    }

    /**
     * Queues the file in category 6, stamped with the current time and using the file title as its
     * name, and then opens My Reports on that category; offline, only a toast is shown.
     */
    private fun uploadFile(uri: String?) {
        if (AppUtils2.isNetworkAvailable(this)) {
            AppPrefs.putIntInContext(
                HealthHubApplication.getInstance(), "digi_category_id",
                6
            )
            val displayName = FileUtils.getFileTitle(uri)
            DeviceUtils.queueFileUpload(
                LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"),
                this, uri,
                6, System.currentTimeMillis(),
                displayName, "", 0, 1
            )
            val entry = CategoryManager.registry.getCategory(6)
            entry?.let { openMyReports(entry.getCategoryId()) }
        } else {
            AppUtils2.showShortToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * The start value tells the shuffle screen where scanning began; its result comes back through
     * scanLauncher to onScanResult.
     */
    private fun openShuffleActivity(startedFrom: Int) {
        val intent = Intent(this, MyReportsRecordShuffleActivity::class.java)
        intent.putExtra("scanning_started_from", startedFrom)
        intent.putExtra("intent_selected_folder_name_id", selectedFolderNameId)
        intent.putExtra("intent_selected_folder_name", folderName)
        scanLauncher.launch(intent)

    }

    private fun showScanOptions() {
        hideLoading()
        openShuffleActivity(1)
    }

    private fun openMyReports(categoryId: Int) {
        val intent = Intent(this, MyReportsActivity::class.java)
        intent.putExtra("CATEGORY_ID", categoryId)
        startActivity(intent)
    }

    /**
     * The !! throws on a null state. Every state except SHOW_LOADING hides the dialog, and
     * NO_INTERNET and IS_ERROR also show the default error toast.
     */
    private fun handleLoadingState(viewState: ViewState?) {
        when (viewState!!) {
            ViewState.SHOW_LOADING -> {
                showLoading()
                return
            }
            ViewState.POPULATED -> {
                hideLoading()
                return
            }
            ViewState.NO_INTERNET, ViewState.IS_ERROR -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR)
                return
            }
            ViewState.HIDE_LOADING -> {
                hideLoading()
                return
            }
            ViewState.IS_CORPORATE_LIST_EMPTY -> {
                hideLoading()
                return
            }
            ViewState.SHOW_EMPTY_SCREEN -> {
                hideLoading()
                return
            }
            else -> {
                hideLoading()

            }
        }
    }

    /**
     * The loaded list is not read here; its arrival only closes the loading dialog.
     */
    private fun onListLoaded(list: List<*>?) {
        hideLoading()
    }

    /**
     * A status of "success", matched ignoring case, finishes this screen after routing. An
     * unfinished dose with a nonzero number goes to the centres list with the status and filter
     * list; a completed one goes to the profile list when started from family members, otherwise
     * to the dashboard. Any other reply shows the model's message in a toast and keeps the screen
     * open.
     */
    private fun onDoseStatusLoaded(model: VaccinationDoseStatusModel?) {
        if (model != null && model.status.equals("success", ignoreCase = true)) {
            vaccinationDoseStatusModel = model
            if (!vaccinationDoseStatusModel!!.isCompleted && vaccinationDoseStatusModel!!.doseNumber != 0) {
                val intent = Intent(this, VaccinationCentersListActivity::class.java)
                if(familyMember != null){
                    intent.putExtra("FAMILY_MEMBER", familyMember!!);
                }
                // is_primary_user is sent only when the stored flag
                // "is_user_switched_for_vaccination" is true.
                if (AppPrefs.getBooleanFromContext(
                        HealthHubApplication.getInstance(),
                        "is_user_switched_for_vaccination", false
                    )
                ) {
                    intent.putExtra("is_primary_user", true)
                }
                intent.putExtra("has_dose_status_model", true)
                intent.putExtra(
                    "vaccination_dose_status_model",
                    vaccinationDoseStatusModel
                )
                intent.putExtra(
                    "vaccine_dose_filter_data_model_list",
                    filterDataModelList
                )
                startActivity(intent)
            } else if (vaccinationDoseStatusModel!!.isCompleted) {
                val intent = Intent(this, VaccinationDashboardActivity::class.java)
                startActivity(if(isFromFamilyMembersList) Intent(
                    this, SelectProfileListForVaccinationBooking::class.java
                ) else intent)
            }
            // Also runs when the status is neither completed nor has a nonzero dose, so a success
            // always closes this screen.
            finish()
        } else {
          Toast.makeText(this, model?.message, Toast.LENGTH_LONG).show()
        }
    }

    fun onDone() {
        openVaccinationDashboard()
        finish()
    }

    /**
     * The dose sheet returns a list; only its first item becomes the selection, and an empty list
     * changes nothing.
     */
    override fun onConfirmed(doseModel: ArrayList<VaccineDoseNumberModel>) {
        if (!doseModel.isEmpty()) {
            selectedDoseNumberModel = doseModel.get(0)
            doseName.setText(doseModel.get(0).displayName)
            doseName.setTextColor(ContextCompat.getColor(this, R.color.black))
            doseFilterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_black_arrow_vaccine));

            selectDoseLayout.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.vacc_all_rounded_button_bkg_black_border
                )
            )
        }
    }

    /**
     * Called from the dose info sheet in vaccine status mode; the dose number is sent as a string
     * with the administered date copied from the label text in onClick.
     */
    override fun onConfirm(vaccinationDoseStatusModel: VaccinationDoseStatusModel) {
        submitVaccination(
            DoseUpdateRequest(
                vaccinationDoseStatusModel.doseNumber.toString(),
                vaccinationDoseStatusModel.administeredDate
            )
        )
    }

    override fun onEditInfo(vaccinationDoseStatusModel: VaccinationDoseStatusModel) {

    }

    /**
     * Failures while dismissing the dialog are logged so that the error toast still shows.
     */
    private fun showSomethingWentWrong() {
        try {
            hideLoading()
        } catch (e: Exception) {
            Timber.e(e)
        }
        AppUtils2.showShortToast(
            this,
            LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN")
        )
    }

    /**
     * Picking a vaccine rebuilds the dose selector, which clears the previous dose choice and its
     * isAvailable flags, and in vaccine status mode reveals the rest of the form.
     */
    override fun onVaccineFilterConfirmed(contentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        if (!(contentModelList).isEmpty()) {
            this.selectedDoseFilterContentModel = contentModelList.get(0)
            vaccineName.setText((selectedDoseFilterContentModel)!!.displayName)
            vaccineName.setTextColor(ContextCompat.getColor(this, R.color.black))
            vaccineFilterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_black_arrow_vaccine));

            selectVaccineLayout.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.vacc_all_rounded_button_bkg_black_border
                )
            )
            setupDoseSelector()
            if (forVaccineStatus) {
                setContentVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The !! needs the filter list extra to be present. The order is required: the date label
     * first, then the vaccine selector, which sets filterContentModelList, then the dose selector,
     * which resets the dose, and last the prefill, which reads the list and may set the dose
     * again.
     */
    private fun populateFromFilterData() {
        val dataList = filterDataModelList
        if (!dataList!!.isEmpty()) {
            val filterDataModel = dataList.get(0)
            setDateFromStatus()
            setupVaccineSelector(filterDataModel)
            setupDoseSelector()
            prefillFromDoseStatus()
        }
    }

    /**
     * Resets the vaccine field to its SELECT_VACCINE placeholder and wires the tap that opens the
     * picker sheet.
     */
    private fun setupVaccineSelector(filterDataModel: VaccineDoseFilterDataModel) {
        filterContentModelList = filterDataModel.filterContent
        selectVaccineLayout =
            binding.topView.findViewById(R.id.selectVaccineView)
        vaccineName = selectVaccineLayout.findViewById(R.id.filterName)
        vaccineFilterIcon = selectVaccineLayout.findViewById(R.id.filterIcon)
        vaccineName.setText(LocalizedStrings.getInstance().getString("SELECT_VACCINE"))
        vaccineName.setTextColor(ContextCompat.getColor(this, R.color.black))
        vaccineFilterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_black_arrow_vaccine));

        selectVaccineLayout.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.vacc_all_rounded_button_bkg_black_border
            )
        )
        selectVaccineLayout.setOnClickListener { onVaccineSelectorClick(it) }
    }

    private fun onVaccineSelectorClick(view: View) {
        showFilterBottomSheet((filterContentModelList)!!)
    }

    /**
     * The sheet opens with whatever content models have isSelected set.
     */
    private fun showFilterBottomSheet(filterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        val list: ArrayList<VaccineDoseFilterContentModel> = ArrayList()
        for (mainItem in filterContentModelList) {
            if (mainItem.isSelected) {
                list.add(mainItem)
            }
        }
        // Preselect the vaccine from the saved status when nothing is selected yet
        if (list.isEmpty() && vaccinationDoseStatusModel != null) {
            // Marks only the first content model whose filterId matches the saved vaccineId.
            if (vaccinationDoseStatusModel!!.vaccineId != -1) {
                val driverSubList: ArrayList<VaccineDoseFilterContentModel> = java.util.ArrayList()
                for (mainItem in filterContentModelList) {
                    if (vaccinationDoseStatusModel!!.vaccineId == mainItem.filterId) {
                        driverSubList.add(mainItem)
                    }
                }
                if (!driverSubList.isEmpty()) {
                    driverSubList[0].isSelected = true
                }
            }
        }
        vaccineFilterBottomSheet =
            VaccineFilterBottomSheet(
                this,
                this,
                filterContentModelList
            )
        // Not cancellable, so the sheet closes only through its confirm or cancel callbacks.
        vaccineFilterBottomSheet.setCancelable(false)
        vaccineFilterBottomSheet.show(supportFragmentManager, "")
    }

    /**
     * Rolls back choices made in the sheet without confirming: all isSelected flags are cleared,
     * and only the first item matching the confirmed vaccine's filterId is set again. For example,
     * with vaccine 3 confirmed and vaccine 5 tapped, only 3 stays selected after cancel.
     */
    override fun onVaccineFilterCancelled(contentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        val lists = filterContentModelList
        if (!lists.isNullOrEmpty()) {
            for (list in lists) {
                if (list.isSelected) {
                    list.isSelected = false
                }
            }
            val contentModel = selectedDoseFilterContentModel
            contentModel?.let { model ->
                val dataList = ArrayList<VaccineDoseFilterContentModel>()
                for (mainItem in lists) {
                    if (model.filterId == mainItem.filterId) {
                        dataList.add(mainItem)
                    }
                }
                if (!dataList.isEmpty()) {
                    dataList[0].isSelected = true
                }
            }
        }
    }

    /**
     * Resets the dose field to its SELECT_DOSE placeholder, clears every isAvailable flag on the
     * current vaccine's doses and replaces the selected dose with a fresh model, so no dose from
     * an earlier vaccine carries over.
     */
    private fun setupDoseSelector() {
        selectDoseLayout = binding.topView.findViewById(R.id.selectDoseView)
        doseName = selectDoseLayout.findViewById(R.id.filterName)
        doseFilterIcon = selectDoseLayout.findViewById(R.id.filterIcon)
        doseName.setText(LocalizedStrings.getInstance().getString("SELECT_DOSE"))
        doseName.setTextColor(ContextCompat.getColor(this, R.color.black))
        doseFilterIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_black_arrow_vaccine));
        selectDoseLayout.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.vacc_all_rounded_button_bkg_black_border
            )
        )
        if (selectedDoseFilterContentModel != null) {
            val doseNumbers = selectedDoseFilterContentModel!!.doseNumbers
            for (i in doseNumbers) {
                if (i.isAvailable) {
                    i.isAvailable = false
                }
            }
        }
        selectDoseLayout.setOnClickListener { onDoseSelectorClick(it) }
        selectedDoseNumberModel = VaccineDoseNumberModel()
    }

    /**
     * Does nothing until a vaccine has been chosen, since the dose list comes from that vaccine.
     */
    private fun onDoseSelectorClick(view: View) {
        if (selectedDoseFilterContentModel != null) {
            showDoseBottomSheet(selectedDoseFilterContentModel!!.doseNumbers)
        }
    }

    private fun showDoseBottomSheet(doseNumbers: ArrayList<VaccineDoseNumberModel>) {
        vaccineDoseBottomSheet =
            VaccineDoseBottomSheet(this, this, doseNumbers)
        vaccineDoseBottomSheet.setCancelable(false)
        vaccineDoseBottomSheet.show(supportFragmentManager, "")
    }

    /**
     * Rolls back the dose sheet the same way: all isAvailable flags are cleared, the open adapter
     * is refreshed, and only the first dose whose number matches the confirmed dose is flagged
     * again.
     */
    override fun onCancelled(doseModel: ArrayList<VaccineDoseNumberModel>) {
        if (selectedDoseFilterContentModel != null) {
            val doseNumbers = selectedDoseFilterContentModel!!.doseNumbers
            for (i in doseNumbers) {
                if (i.isAvailable) {
                    i.isAvailable = false
                }
            }
            // The sheet field is lateinit and set only once the sheet is first shown, so it is
            // checked before use.
            if (::vaccineDoseBottomSheet.isInitialized) {
                if (vaccineDoseBottomSheet.adapter != null) {
                    vaccineDoseBottomSheet.adapter
                        ?.setItems(selectedDoseFilterContentModel!!.doseNumbers)
                    vaccineDoseBottomSheet.adapter?.notifyDataSetChanged()
                }
            }
            if (selectedDoseNumberModel != null) {
                val doseNumber = ArrayList<VaccineDoseNumberModel>()
                for (i in doseNumbers) {
                    if (selectedDoseNumberModel!!.doseNumber == i.doseNumber) {
                        doseNumber.add(i)
                    }
                }
                if (!doseNumber.isEmpty()) {
                    doseNumber[0].isAvailable = true
                }
            }
        }
    }

    /**
     * The date is parsed with the slash format. A date after now is rejected with a toast and the
     * label keeps its old text. The dialog closes on any non-empty choice, but stays open when the
     * string is empty.
     */
    override fun onDateSelected(selectedDate: String?) {
        if (StringUtils.isNotEmpty(selectedDate)) {
            val input = selectedDate
            val originalDate = HealthDateFormatter.parseStrict(
                HealthDateFormatter.getInstance().dateSlashFormat,
                input
            )
            if (originalDate.after(Date())) {
                Toast.makeText(
                    this,
                    LocalizedStrings.getInstance().getString("DATE_CANT_FUTURE"),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                dateOfVaccination.setText(selectedDate)
            }
            datePickerDialog!!.dismiss()
        }
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        // Nothing to do when the date picker is dismissed.
    }

    private fun onAddReportClick() {
        showAddReportDialog()
    }

    /**
     * Date dialog cancel callback; it only closes the dialog.
     */
    override fun onCancel() {
        this.datePickerDialog!!.dismiss();
    }

    /**
     * The cancel buttons go to the profile list and close this screen when started from family
     * members; otherwise they open the dashboard and this screen stays on the back stack.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cancelButton, R.id.cancelButtonForVaccineStatus -> {
                if(isFromFamilyMembersList){
                    startActivity(
                        Intent(
                            this, SelectProfileListForVaccinationBooking::class.java
                        )
                    )
                    finish();
                }else {
                    openVaccinationDashboard()
                }
            }

            // Sends the dose number and the current label text once validateInput passes.
            R.id.saveButton -> {
                if (selectedDoseNumberModel != null && validateInput()) {
                    val doseNumber = selectedDoseNumberModel!!.doseNumber.toString()
                    val doseDate = dateOfVaccination.text.toString()
                    submitVaccination(DoseUpdateRequest(doseNumber, doseDate))
                }
            }

            R.id.nextButtonForVaccineStatus -> {
                // validateInput runs before the null checks, so it reads selectedDoseNumberModel
                // while that may still be null.
                if (validateInput() && selectedDoseFilterContentModel != null && selectedDoseNumberModel != null) {
                    val doseStatusModel = VaccinationDoseStatusModel()
                    doseStatusModel.administeredDate = dateOfVaccination.text.toString()
                    doseStatusModel.doseNumber = selectedDoseNumberModel!!.doseNumber
                    doseStatusModel.vaccineName = selectedDoseFilterContentModel!!.displayName
                    doseStatusModel.doseName = selectedDoseNumberModel!!.displayName
                    showDoseInfoBottomSheet(doseStatusModel)
                }
            }
        }
        // Checked by identity after the when, since this layout's id is not one of the cases.
        if (view === certificateUploadLayout) {
            onAddReportClick()
        }
    }

    /**
     * Shows or hides the whole form below the selectors at once; the vaccine status mode uses it
     * once a vaccine is known.
     */
    private fun setContentVisibility(visibility:Int) {
        with(binding) {
            doseLabel.visibility = visibility
            root.findViewById<View>(R.id.doseDateLayout).visibility = visibility
            certificateHint.visibility = visibility
            dateLabel.visibility = visibility
            vaccinationDateLayout.visibility = visibility
            uploadSection.visibility = visibility
            cancelButtonForVaccineStatus.visibility = visibility
            nextButtonForVaccineStatus.visibility = visibility
            certificateUploadLayout.visibility = visibility
        }
    }

    /**
     * A saved administered date is parsed as an IST date and shown with formatSlash; otherwise the
     * SELECT_DATE placeholder is shown, which validateInput treats as no date.
     */
    private fun setDateFromStatus() {
        val statusModel = vaccinationDoseStatusModel
        if (statusModel != null && StringUtils.isNotEmpty(statusModel.administeredDate)) {
            val administeredDate = statusModel.administeredDate
            dateOfVaccination.text = HealthDateFormatter.getInstance().formatSlash(HealthDateFormatter.parseIstDate(administeredDate))
        } else {
            dateOfVaccination.text = LocalizedStrings.getInstance().getString("SELECT_DATE")
        }
    }

    /**
     * Fails when the dose has no display name, or when the date label is empty or still equals the
     * SELECT_DATE placeholder, ignoring case. When both are missing, only the dose message is
     * shown.
     */
    private fun validateInput(): Boolean {
        if ((((StringUtils.isEmpty(selectedDoseNumberModel!!.displayName)))) || dateOfVaccination.getText()
                .toString()
                .equals(LocalizedStrings.getInstance().getString("SELECT_DATE"), true) ||
            (StringUtils.isEmpty((dateOfVaccination.getText().toString())))
        ) {
            if ((StringUtils.isEmpty(selectedDoseNumberModel!!.displayName))) {
                Toast.makeText(
                    (this),
                    LocalizedStrings.getInstance().getString("PLEASE_SELECT_DOSE"),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    (this),
                    LocalizedStrings.getInstance().getString("PLEASE_SELECT_DATE"),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            return false
        }
        return true
    }

    /**
     * Reuses one sheet instance. If it is already added, it is removed first and shown again under
     * the same tag, with failures logged. Marking it taken sends its confirm to onConfirm.
     */
    private fun showDoseInfoBottomSheet(doseStatusModel: VaccinationDoseStatusModel) {
        if (infoBottomSheet == null) {
            infoBottomSheet = VaccineDoseInfoBottomSheet(this)
        }
        infoBottomSheet?.taken = true
        infoBottomSheet?.setVaccinationDoseStatus(doseStatusModel)
        infoBottomSheet?.setCancelable((true))
        val sheet = infoBottomSheet
        if (sheet!!.isAdded) {
            try {
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.remove(sheet).commit()
                infoBottomSheet?.show(supportFragmentManager, infoBottomSheetTag)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            infoBottomSheet?.show(supportFragmentManager, infoBottomSheetTag)
        }
    }

    /**
     * Shows the loading dialog and starts the update; the viewState and doseStatusResponse
     * observers hide it and handle the reply. Offline, only a long toast is shown.
     */
    private fun submitVaccination(vaccinationRequest: DoseUpdateRequest) {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.updateDoseStatus(vaccinationRequest)
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Seeds the dialog with the label's current text when it is non-empty, otherwise with the
     * current date's toString.
     */
    private fun openDateDialog() {
        val selectedDate: String = dateOfVaccination.text.toString()
        if (StringUtils.isNotEmpty(selectedDate)) {
            datePickerDialog!!.setDate(selectedDate)
        } else {
            datePickerDialog!!.setDate(Date().toString())
        }
        datePickerDialog!!.show()
    }

    private fun onDateClick(view: View) {
        openDateDialog()
    }

    private fun setFullScreenLoadingDialog(loadingDialog: LoadingDialog) {
        fullScreenLoadingDialog = loadingDialog
    }

    /**
     * Both guards make repeated show or hide calls harmless, which matters because the ViewModel
     * states, the image callbacks and the error paths can each call them.
     */
    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted storage request opens the file picker. For the camera request, a permanent
        // denial shows the settings dialog, and any denial is logged.
        if (requestCode == 2) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                // Calls the request method again, which now finds the camera permission granted
                // and goes straight to captureImage.
                requestCameraPermissionAndCapture()
            } else {
                if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(
                        this,
                        java.lang.String.format(
                            LocalizedStrings.getInstance()
                                .getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                            getString(R.string.permission_camera)
                        )
                    )
                }
                Timber.d("CAMERA permission was NOT granted.")
            }
        } else if (requestCode == 102 && PermissionUtils.isAllGranted(grantResults)) {
            openFilePicker()
        }
    }

}
