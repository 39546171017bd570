/*
 * Shows the medical records attached to one appointment, either as reports shared with a doctor or
 * as prescriptions, and lets the user attach more. Intent extras read in onCreate set the mode,
 * the appointment and optional behaviours. A ConsultationDetailViewModel loads the records, and
 * its LiveData streams drive the loading dialog, the grid and toasts. New records come from the
 * camera, the gallery, a PDF picker or a search screen, each started through an activity-result
 * launcher. Image results pass through ImageCaptureHelper and a weakly held callback to a record
 * shuffle screen, and successful paths end by sending record ids to the view model.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myconsult.ui.confirmation.ConsultAddDetailsSearchFilterActivity;
import com.hh.healthhub.myconsult.ui.recordupload.ConsultPDFUploadActivity;
import com.hh.healthhub.myconsult.ui.recordupload.ConsultRecordShuffleActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.LocalizedStrings;
import unnamed.AnalyticsEvents;
import unnamed.LoadingDialog;
import unnamed.ViewState;
import unnamed.UploadOptionsListener;
import unnamed.ProfileScreen;
import unnamed.UploadOptionsDialog;
import unnamed.ImageCaptureHelper;
import unnamed.ImagePickerCallbacks;
import unnamed.FilePathUtils;
import androidx.appcompat.app.AlertDialog;
import unnamed.Analytics;
import unnamed.HealthHubAnalytics;
import unnamed.AppComponentBuilder;
import unnamed.ActivityModule2;
import androidx.lifecycle.ViewModelProvider;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ViewModelFactory;
import unnamed.ConsultationDetailViewModel;
import unnamed.RecordContainerAdapter;
import unnamed.AnalyticsConstants;
import timber.log.Timber;
import unnamed.AppUtils2;
import unnamed.ErrorMessages;
import unnamed.EmptyStateHelper;
import unnamed.PermissionUtils;
import unnamed.ScreenNames;
import unnamed.ConfirmDialog;
import unnamed.ActivityCallback;
import unnamed.AppPrefs;
import unnamed.FileUtils;

public class SharedRecordsWithDoctorActivity extends NewAbstractBaseActivity implements ProfileScreen {

    // ============= UI COMPONENTS =============
    public Toolbar toolbar;
    /**
     * Title and subtitle live inside the toolbar and are found in setupToolbar; updateRecords
     * writes to both, so setupRecordGrid must have run before any records arrive.
     */
    public TextView titleView;
    public TextView subTitleView;
    /**
     * The grid owns the adapter whose selected items collectRecordIds reads back when ids are
     * merged for attachment.
     */
    public SharedRecordsRecordContainer recordGrid;
    /**
     * Created in setupRecordGrid and set to null in onDestroy; showLoading, hideLoading and
     * dismissProgress all treat null as nothing to do.
     */
    public LoadingDialog loadingDialog;
    public RecordContainerAdapter containerAdapter;
    /**
     * Built on first use in showAddRecordOptions and then reused, so its listener is attached only
     * once.
     */
    public UploadOptionsDialog uploadOptionsDialog;
    public FrameLayout emptyScreen;

    // ============= DATA VARIABLES =============
    public List<RecordModel> records = new ArrayList<>();
    /**
     * Read from the gridFirstPosition intent extra by restoreGridPosition; only values from 1 to
     * records.size() - 1 cause a scroll.
     */
    public int gridFirstPosition = 0;
    /**
     * From the upload_followup_report extra; when true, a returned id goes alone to
     * addFollowupRecords instead of being merged with the grid selection, and the add menu item is
     * forced visible.
     */
    public boolean uploadFollowup = false;
    /**
     * Created in setupRecordGrid and handed to ImageCaptureHelper by the camera and gallery result
     * handlers, so those handlers rely on setupRecordGrid having run.
     */
    public WeakActivityCallback uploadCallback;
    /**
     * Starts at -1; onCreate reads it from the intent and then from saved state after recreation.
     * Every load and add call on the view model is keyed by it.
     */
    public int appointmentId = -1;
    /**
     * Only read from the intent in prescription mode, otherwise it stays empty; it is passed to
     * the grid and to the medicine screen.
     */
    public String orderId = "";
    /**
     * Holds the list reference last delivered by the view model; records is the list the grid
     * shows and is cleared and refilled from each delivery.
     */
    public List<RecordModel> loadedRecords = new ArrayList<>();
    public String doctorName;
    public boolean isPrescription = false;
    /**
     * Values 3, 4, 5 and 6 hide the add-record menu item unless uploadFollowup makes it visible
     * again.
     */
    public int appointmentStatus = -1;
    public boolean pendingScroll = false;
    /**
     * Source to open automatically in onResume: 1 camera, 2 gallery, 3 PDF, 4 search screen, -1
     * none.
     */
    public int uploadRecordOption = -1;
    public boolean isVaccination = false;
    /**
     * Only read in prescription mode; together with isPrescription it decides whether the
     * create-medicine-reminder menu item shows.
     */
    public boolean medicineReminderSetup = false;

    // ============= DEPENDENCY INJECTION =============
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Obtained through ViewModelProvider, so the same instance is kept across configuration
     * changes.
     */
    public ConsultationDetailViewModel viewModel;
    // ============= UPLOAD OPTIONS COMMANDS =============
    public final UploadOptionsListener uploadOptionsListener = new UploadOptionsListener() {
        // Each of the first three options clears ImageCaptureHelper state, resets the stored
        // digi_category_id preference to -1, logs the click, starts its source, then records the
        // source through both trackRecordAdded and Analytics.trackEvent.
        @Override
        public void onGallerySelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1);
            AnalyticsEvents.trackClick(AnalyticsConstants.GALLERY_CLICKED, SharedRecordsWithDoctorActivity.this.getResources().getString(R.string.dashboard_health_data), 0);
            openGallery();
            trackUploadSource(SharedRecordsWithDoctorActivity.this, "Gallery");
            Analytics.trackEvent(
                    "Record Added",
                    AnalyticsConstants.RECORD_ADDED_CATEGORY,
                    "Gallery",
                    0
            );
        }

        @Override
        public void onScanRecordSelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1);
            AnalyticsEvents.trackClick(AnalyticsConstants.SCAN_RECORD_CLICKED, SharedRecordsWithDoctorActivity.this.getResources().getString(R.string.dashboard_health_data), 0);
            // The camera opens only once CAMERA is granted, which may take a round trip through
            // onRequestPermissionsResult.
            launchCameraFlow(SharedRecordsWithDoctorActivity.this);
            trackUploadSource(SharedRecordsWithDoctorActivity.this, "Scan a Record");
            Analytics.trackEvent(
                    "Record Added",
                    AnalyticsConstants.RECORD_ADDED_CATEGORY,
                    "Scan a Record",
                    0
            );
        }

        @Override
        public void onPdfUploadSelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1);
            AnalyticsEvents.trackClick(AnalyticsConstants.PDF_UPLOAD_CLICKED, SharedRecordsWithDoctorActivity.this.getResources().getString(R.string.dashboard_health_data), 0);
            // pickPdf may stop early when offline; the two tracking calls below run whether or not
            // the picker opened.
            pickPdf();
            trackUploadSource(SharedRecordsWithDoctorActivity.this, "PDF Upload");
            Analytics.trackEvent(
                    "Record Added",
                    AnalyticsConstants.RECORD_ADDED_CATEGORY,
                    "PDF Upload",
                    0
            );
        }

        @Override
        public void onAddDetailsSelected() {
            // Unlike the other three options, this one resets no state and logs no analytics
            // before opening the search screen.
            openSearchFilterStatic(SharedRecordsWithDoctorActivity.this);
        }
    };

    /**
     * These static forwarders take the activity explicitly, so both the anonymous listeners and
     * the static WeakActivityCallback, which has no outer instance, reach instance methods the
     * same way.
     */
    public static void launchCameraFlow(SharedRecordsWithDoctorActivity activity) {
        activity.requestCameraPermission();
    }
    public static void trackUploadSource(SharedRecordsWithDoctorActivity activity, String source) {
        activity.trackRecordAdded(source);
    }

    public static void openSearchFilterStatic(SharedRecordsWithDoctorActivity activity) {
        activity.openSearchFilter();
    }

    /**
     * Reached only after WeakActivityCallback has checked that the activity is still alive.
     */
    public static void handleUploadResult(SharedRecordsWithDoctorActivity activity,
                                          int uploadType,
                                          Uri imageUri,
                                          int imageErrors) {
        activity.onUploadFinished(uploadType, imageUri, imageErrors);
    }

    public static void showUploadErrorStatic(SharedRecordsWithDoctorActivity activity) {
        // thin wrapper; actual logic lives in the instance method
        activity.showUploadError();
    }

    // ============= ACTIVITY RESULT LAUNCHERS =============
    public final ActivityResultLauncher<Intent> pdfPickerLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    result -> onPdfPicked(result)
            );

    /**
     * Every launcher is registered in a field initializer, which runs during construction;
     * AndroidX throws if registerForActivityResult is called after the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> searchFilterLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    result -> onBookingFormResult(result)
            );

    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    result -> onCameraResult(result)
            );

    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    result -> onGalleryResult(result)
            );

    /**
     * Shared by the PDF upload screen and the record shuffle screen; both results land in
     * onRecordRefResult, which attaches any returned record_ref_id.
     */
    public final ActivityResultLauncher<Intent> uploadLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    result -> onRecordRefResult(result)
            );

    public final ActivityResultLauncher<Intent> refreshLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    result -> onRefreshResult(result)
            );

    // ============= UPLOAD CALLBACK AND RESULT HANDLERS =============
    public static class WeakActivityCallback implements ImagePickerCallbacks.ImagePickerCallback {
        /**
         * A weak reference does not keep the activity from being garbage collected while image
         * processing is still running.
         */
        public final WeakReference<SharedRecordsWithDoctorActivity> activityRef;

        public WeakActivityCallback(SharedRecordsWithDoctorActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Reads the reference on every check; each callback below returns early when the activity
         * was collected, is finishing or is destroyed, so nothing is shown on a dead window.
         */
        public final boolean isActivityAlive() {
            return activityRef != null
                    && activityRef.get() != null
                    && !activityRef.get().isFinishing()
                    && !activityRef.get().isDestroyed();
        }

        @Override
        public void onProcessingCompleted(int uploadType, Uri imageUri, int imageErrors) {
            if (!isActivityAlive()) return;
            handleUploadResult(activityRef.get(), uploadType, imageUri, imageErrors);
        }

        @Override
        public void onProcessingStarted() {
            if (!isActivityAlive()) return;
            activityRef.get().showLoading();
        }

        @Override
        public void onProcessingFailed() {
            if (!isActivityAlive()) return;
            showUploadErrorStatic(activityRef.get());
        }
    }
    /**
     * Trace: when FileUtils cannot resolve a path for the picked Uri, its display name is checked,
     * the content is copied to a local file, and on API 29 or later the upload uses a file Uri of
     * that copy. The path must then pass the unsupported-type and size checks; any failed check
     * returns without uploading.
     */
    private void onPdfPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;

        Uri selectedUri = result.getData().getData();

        String filePath = FileUtils.getPath(this, selectedUri);
        if (StringUtils.isEmpty(filePath)) {
            String fileName = FileUtils.getColumnValue(this, selectedUri, OpenableColumns.DISPLAY_NAME);
            // The display name is checked here because no path is known yet; only accepted names
            // are copied.
            if (FileUtils.isUnsupportedFile(fileName)) return;

            filePath = FilePathUtils.copyToLocalFile(this, selectedUri);

            // on Android 10+ upload from the local copy
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                selectedUri = Uri.fromFile(new File(filePath));
            }
        }

        if (FileUtils.isUnsupportedFile(filePath)) return;

        if (AppUtils2.isFileTooLarge(this, filePath)) return;

        startPdfUpload(selectedUri);
    }

    /**
     * Expects the recordsIdArray extra, the same key openSearchFilter sends out; without it
     * nothing is attached.
     */
    private void onBookingFormResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        if (data == null || !data.hasExtra("recordsIdArray")) return;

        int[] recordIds = data.getIntArrayExtra("recordsIdArray");
        AnalyticsEvents.trackEvent("Record Added", "Booking Form");
        attachRecordIds(recordIds);
    }

    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        // The result carries no path; launchCamera stored it in preferences, and processing
        // reports back through uploadCallback.
        ImageCaptureHelper.processCapturedImage(this, uploadCallback);
    }

    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        if (data == null) return;

        // The gallery returns the chosen images as strings under selected_image_data;
        // ImageCaptureHelper processes them and reports through uploadCallback.
        ArrayList<String> selectedImages = data.getStringArrayListExtra("selected_image_data");
        ImageCaptureHelper.processSelectedImages(this, selectedImages, uploadCallback);
    }

    private void onRecordRefResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        if (data == null) return;

        // -1 is the missing-extra default, so only a real id reaches attachRecord.
        Integer recordRefId = data.getIntExtra("record_ref_id", -1);
        if (recordRefId != -1) {
            attachRecord(recordRefId);
        }
    }

    private void onRefreshResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            viewModel.loadRecords(appointmentId, true, false);
        }
    }

    // ============= LIFECYCLE METHODS =============
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: extras are read first, injection fills viewModelFactory before
        // createViewModel uses it, and observers are attached before the first load.
        // setupRecordGrid also creates the views, dialog and callback that observers and result
        // handlers need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthdata_list_shared_records);
        AnalyticsEvents.trackEvent("Prescription Screen Viewed", "");
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // getInt falls back to 0 here when the extra is missing, not to the field's initial
            // -1.
            appointmentId = data.getInt("appointment_id");
            isPrescription = data.getBoolean("PRESCRIPTION", false);
            if(isPrescription){
                orderId = data.getString("order_id","");
                medicineReminderSetup = data.getBoolean("medicine_reminder_setup",false);
            }
            appointmentStatus = data.getInt("APPOINTMENT_STATUS");
            uploadFollowup = data.getBoolean("upload_followup_report", false);
            isVaccination = data.getBoolean("is_vaccination", false);
        }
        if (savedInstanceState != null) {
            // After recreation the saved id replaces the intent value.
            appointmentId = savedInstanceState.getInt("appointment_id");
        }
        if(getIntent() != null && getIntent().hasExtra("doctor_name")){
            doctorName = getIntent().getStringExtra("doctor_name");
        }
        if(getIntent() != null && getIntent().hasExtra("upload_record_option")){
            uploadRecordOption = getIntent().getIntExtra("upload_record_option", -1);
        }
        injectDependencies(this);
        createViewModel();
        observeViewModel();
        setupRecordGrid();

        // Rebuilds the menu so the visibility rules in onCreateOptionsMenu see the flags just
        // read.
        invalidateOptionsMenu();

        // Only this first load in prescription mode passes the flags as (false, true); every later
        // reload in this class passes (true, false).
        if (isPrescription) {
            viewModel.loadRecords(appointmentId, false, true);
        } else {
            viewModel.loadRecords(appointmentId, true, false);
        }
        ScreenNames.logScreen(51);
    }


    public final void setupRecordGrid() {
        recordGrid = findViewById(R.id.health_data_list_grid);
        recordGrid.setMultiSelectMode(isMultiSelectEnabled());
        containerAdapter = recordGrid.getContainerAdaptor();
        containerAdapter.setViewMode(7);
        loadingDialog = new LoadingDialog(SharedRecordsWithDoctorActivity.this);
        uploadCallback = new WeakActivityCallback(this);
        setupToolbar();
        emptyScreen = findViewById(R.id.empty_screen);
        recordGrid.setRecordCount(loadedRecords.size());
        recordGrid.setAppointmentId(appointmentId);
        recordGrid.setOrderId(orderId);
        recordGrid.setPrescriptionType(isPrescription);
        recordGrid.setMedicineReminderSetup(medicineReminderSetup);

        recordGrid.setOnLoadMoreListener(
                () -> { }
        );

        recordGrid.setListener(this);
    }

    /**
     * Runs after updateRecords has refilled records. It pushes them to the grid, closes the
     * progress dialog, and restores the scroll position at most once, because pendingScroll is
     * cleared before scrolling.
     */
    private void onListReady() {
        refreshListView();
        dismissProgress();
        if (pendingScroll) {
            pendingScroll = false;
            restoreGridPosition();
        }
    }
    private void onToolbarBack(View v) {
        onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again each time a launched screen returns, so the option is cleared after
        // dispatch or the same source would reopen on every return. Values other than 1 to 4 are
        // just cleared.
        if (uploadRecordOption != -1) {
            switch (uploadRecordOption) {
                case 1:
                    requestCameraPermission();
                    break;
                case 2:
                    openGallery();
                    break;
                case 3:
                    pickPdf();
                    break;
                case 4:
                    openSearchFilter();
                    break;
            }
            uploadRecordOption = -1; // reset to avoid duplicate call
        }
    }

    @Override
    public void onDestroy() {
        // Uses dismissProgress because hideLoading skips dismissal once isFinishing is true.
        dismissProgress();
        super.onDestroy();
        // With records null, updateRecords and refreshListView return early if a late callback
        // arrives.
        toolbar = null;
        titleView = null;
        recordGrid = null;
        loadingDialog = null;
        containerAdapter = null;
        records = null;
        emptyScreen = null;
    }

    /**
     * Returns false, so multi-select mode is off on the grid.
     */
    public final boolean isMultiSelectEnabled() {
        return false;
    }

    // ============= MENU METHODS =============

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Rules apply in order: prescription mode or status 3 to 6 hides the add item, and then
        // uploadFollowup shows it regardless. Example: status 4 with uploadFollowup true leaves
        // the item visible.
        getMenuInflater().inflate(R.menu.menu_add_record, menu);
        MenuItem menuAddItem = menu.findItem(R.id.action_add_record);
        if (menuAddItem != null) {
            if (isPrescription || appointmentStatus == 3 ||
                    appointmentStatus == 4 || appointmentStatus == 5 ||
                    appointmentStatus == 6) {
                menuAddItem.setVisible(false);
            }
            if (uploadFollowup) {
                menuAddItem.setVisible(true);
            }
        }
        MenuItem menuMedicineReminderItem = menu.findItem(R.id.action_create_medicine_reminder);
        if(menuMedicineReminderItem != null) {
            if (isPrescription && medicineReminderSetup) {
                menuMedicineReminderItem.setVisible(true);
            }else{
                menuMedicineReminderItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the localized title each time the menu is prepared; the inflated menu must contain
        // the add item.
        menu.findItem(R.id.action_add_record).setTitle(LocalizedStrings.getInstance().getString("ADD_A_REPORT"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_add_record) {
            onAddRecordClicked();
            return true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }  else if (itemId == R.id.action_create_medicine_reminder) {
            // This branch does not return true, so the result is whatever the superclass returns.
            openMedicineReminder();
        }
        return super.onOptionsItemSelected(item);
    }


    // ============= DEPENDENCY INJECTION SETUP =============

    public final void injectDependencies(Activity activity) {
        // The cast requires the application object to be a HealthHubApplication; injection fills
        // the @Inject fields of this activity.
        AppComponentBuilder.builder()
                .appComponent(((HealthHubApplication) activity.getApplication()).getAppComponent())
                .activityModule(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    public final void createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ConsultationDetailViewModel.class);
    }

    /**
     * Observers are bound to this activity's lifecycle; every message or error emission also
     * starts a fresh load of the list.
     */
    public final void observeViewModel() {

        viewModel.getViewState().observe(
                this,
                state -> handleLoadState(state)
        );

        viewModel.getRecords().observe(
                this,
                records -> onRecordsLoaded(records)
        );

        viewModel.getErrorMessage().observe(
                this,
                error -> showErrorMessage(error)
        );

        viewModel.getMessage().observe(
                this,
                message -> showMessage(message)
        );
    }


    // ============= ACTION METHODS =============

    public final void openSearchFilter() {
        // Any ids already selected in the grid go along; the ids chosen on the search screen come
        // back through searchFilterLauncher to onBookingFormResult.
        Intent intentPrescription = new Intent(this, ConsultAddDetailsSearchFilterActivity.class);
        intentPrescription.putExtra("appointment_id", appointmentId);
        int[] recordsList = collectRecordIds(-1);
        if(recordsList != null && recordsList.length > 0){
            intentPrescription.putExtra("recordsIdArray", recordsList);
        }
        searchFilterLauncher.launch(intentPrescription);
    }

    public final void onAddRecordClicked() {
        showReportAlertDialog();
    }

    /**
     * The dialog cannot be cancelled, so the continue button is the only way out, and it always
     * leads on to the upload options.
     */
    public final void showReportAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.view_report_alert_dialog, null);
        builder.setView(layout);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        TextView point1 = layout.findViewById(R.id.point1);
        point1.setText(LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_CATEGORY"));

        TextView point2 = layout.findViewById(R.id.point2);
        point2.setText(LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_PASSWORD"));

        // Configure continue button
        TextView continueBtn = layout.findViewById(R.id.ok_btn);
        continueBtn.setText(LocalizedStrings.getInstance().getString("CONTINUE"));
        continueBtn.setOnClickListener(v -> onAlertContinue(alertDialog, v));
        alertDialog.show();
    }

    private void onAlertContinue(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        showAddRecordOptions();
    }

    // ============= UPLOAD OPERATIONS =============

    public final void showAddRecordOptions() {
        if (uploadOptionsDialog == null) {
            uploadOptionsDialog = new UploadOptionsDialog(this);
            uploadOptionsDialog.setUploadOptionsListener(uploadOptionsListener);
        }

        // Checked on every show: when the SDK manager reports a call in progress, the scan option
        // is disabled first.
        final LorlaNiaSdkManager instance = LorlaNiaSdkManager.getInstance();
        // While a LorlaNia call is in progress, the dialog is adjusted for the call before it is
        // shown.
        if (instance != null && instance.isCallInProgress()) {
            uploadOptionsDialog.disableScanOption();
        }

        if (!uploadOptionsDialog.isShowing()) {
            uploadOptionsDialog.show();
        }
        // Both click trackers fire on every call, even when the dialog was already showing.
        AnalyticsEvents.trackClick(AnalyticsConstants.ADD_RECORD_CLICKED, getResources().getString(R.string.dashboard_health_data), 0);
        trackAddRecordClicked();
    }

    @TargetApi(23)
    public final void requestCameraPermission() {
        // Only CAMERA is checked, so the list holds at most one entry. Request code 2 is matched
        // in onRequestPermissionsResult, which calls this method again; on that pass the
        // permission is present and the camera starts.
        final List<String> permissionsToRequest = new ArrayList();
        if (!PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            permissionsToRequest.add("android.permission.CAMERA");
        }
        if (!permissionsToRequest.isEmpty()) {
            final String[] permissionsArray = new String[permissionsToRequest.size()];
            permissionsToRequest.toArray(permissionsArray);
            requestPermissions(permissionsArray, 2);
            return;
        }
        this.launchCamera();
    }

    public void launchCamera() {
        // With too little storage only a toast is shown and no camera intent is launched.
        if (!AppUtils2.hasEnoughStorage()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE"));

        } else {
            final Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The path is stored under captured_image_path before launch, and the output extra
            // tells the camera app to write the picture to a Uri for that path.
            final String capturedFilePath = ImageCaptureHelper.createImagePath();
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AppPrefs.putStringInContext(this, "captured_image_path", capturedFilePath);
            imageCaptureIntent.putExtra("output", ImageCaptureHelper.getUriForPath(this, capturedFilePath));
            cameraLauncher.launch(imageCaptureIntent);
        }
    }

    public void pickPdf() {
        // Offline, the user gets a toast and no picker opens.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        if (PermissionUtils.canPickFiles(this)) {
            openFilePicker();
        } else {
            // Request code 102 is matched in onRequestPermissionsResult, which opens the picker
            // only if every permission was granted; a denial ends the flow there.
            PermissionUtils.requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 102);
        }
    }
    public final void openFilePicker() {
        // GET_CONTENT with the OPENABLE category asks for PDFs that can be opened as streams; if
        // no app handles the intent, launch throws ActivityNotFoundException and a toast is shown
        // instead.
        Intent getContentIntent = new Intent("android.intent.action.GET_CONTENT");
        getContentIntent.addCategory("android.intent.category.OPENABLE");
        getContentIntent.setType("application/pdf");
        try {
            pdfPickerLauncher.launch(getContentIntent);
        } catch (ActivityNotFoundException e) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER"));
        }
    }
    /**
     * Runs after the picker returns, so connectivity is checked again. The category preference is
     * reset to -1 and the upload screen receives the Uri as its data with folder id 0.
     */
    public final void startPdfUpload(Uri uri) {

        if (AppUtils2.isNetworkAvailable(this)) {
            final Integer categoryId = -1;
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", categoryId);
            Intent intentPrescription = new Intent(this, ConsultPDFUploadActivity.class);
            intentPrescription.setAction(Intent.ACTION_VIEW);
            intentPrescription.setData(uri);
            intentPrescription.putExtra("intent_selected_folder_name_id", 0);
            uploadLauncher.launch(intentPrescription);

        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * openingFrom is 2 when onUploadFinished saw uploadType 1 and 1 otherwise.
     */
    public final void launchRecordShuffle(int openingFrom) {
        Intent intent = new Intent(this, ConsultRecordShuffleActivity.class);
        intent.putExtra("scanning_started_from", openingFrom);
        intent.putExtra("intent_selected_folder_name_id", 0);
        intent.putExtra("intent_selected_folder_name", LocalizedStrings.getInstance().getString("MY_REPORTS"));
        uploadLauncher.launch(intent);
    }

    public void openGallery() {
        Intent intent = new Intent(this, CustomGalleryActivity.class);
        intent.putExtra("image_upload_count_key", 20);
        intent.putExtra("intent_selected_folder_name_id", 0);
        intent.putExtra("intent_selected_folder_name", "");
        galleryLauncher.launch(intent);
    }

    /**
     * Example: uploadType 1 with imageErrors 2 schedules the UNABLE_PROCESS_SOME_IMAGE toast 500
     * ms later, hides the loading dialog and opens the shuffle screen with 2. Any other uploadType
     * goes through openScanRecordFlow, which opens it with 1.
     */
    public final void onUploadFinished(int uploadType, Uri imageUri, int imageErrors) {
        if(imageErrors >0) {
            new Handler().postDelayed(this::showImageProcessError,500);
        }
        // A failure while dismissing is only logged, so the next screen still opens.
        try {
            hideLoading();
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
        if (uploadType == 1) {
            launchRecordShuffle(2);
        } else {
            openScanRecordFlow();
        }
    }

    public final void showUploadError() {
        try {
            hideLoading();
        } catch (Exception e) {
            Timber.e(e);
        }
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"));
    }

    private void showImageProcessError() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE"));
    }

    public final void openScanRecordFlow() {
        hideLoading();
        launchRecordShuffle(1);
    }

    /**
     * In follow-up mode only the returned id is attached; otherwise it is merged with the grid's
     * current selection. Example: with nothing selected and id 42, both paths send [42].
     */
    public final void attachRecord(Integer recordId) {
        if (uploadFollowup) {
            attachRecordIds(toIntArray(recordId));
        } else {
           attachRecordIds(collectRecordIds(recordId));
        }
    }

    /**
     * Returns null for -1 rather than an empty array.
     */
    public int[] toIntArray(Integer recordId) {
        if (recordId != -1) {
            return new int[]{recordId};
        }
        return null;
    }
    /**
     * Trace: a selection of records 10 and 12 with recordId 15 appends 15 to the selection list
     * and gives [10, 12, 15]; with -1 it gives [10, 12]. With no selection the result is [15], or
     * null for -1. Integer entries are used directly, others are cast to RecordModel, and a null
     * model leaves 0 in its slot.
     */
    public int[] collectRecordIds(Integer recordId) {
        ArrayList<Object> selectedItems = recordGrid.getContainerAdaptor().getSelectedItems();
        int[] recordsIdArray = null;
        if (selectedItems == null || selectedItems.isEmpty()) {
            if (recordId != -1) {
                recordsIdArray = new int[]{recordId};
            }
            return recordsIdArray;
        }
        if (recordId != -1) {
            selectedItems.add(recordId);
        }
        recordsIdArray = new int[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            Object item = selectedItems.get(i);
            if (item instanceof Integer) {
                recordsIdArray[i] = (Integer) item;
            } else {
                final RecordModel recordModel = (RecordModel) selectedItems.get(i);
                if (recordModel != null) {
                    recordsIdArray[i] = recordModel.getRecordId();
                }
            }
        }
        return recordsIdArray;
    }

    /**
     * The ids are joined into one string, and the follow-up flag picks addFollowupRecords over
     * addRecords. When is_refresh_required is set, the activity returns RESULT_OK and finishes
     * right after handing the ids over, without waiting for the view model.
     */
    public final void attachRecordIds(int[] recordsIdArray) {
        final String recordReferenceIds = AppUtils2.joinIntsWithTilde(recordsIdArray);
        if (uploadFollowup) {
            viewModel.addFollowupRecords(appointmentId, recordReferenceIds);
        } else {
            viewModel.addRecords(appointmentId, recordReferenceIds);
        }
        if (getIntent().getBooleanExtra("is_refresh_required", false)) {
            setResult(RESULT_OK);
            finish();
        }

    }

    // ============= UI DISPLAY METHODS =============

    public void refreshRecords(List<RecordModel> data) {
        // Skipped while finishing. The list update runs first, then the grid refresh goes through
        // runOnUiThread, which runs it at once when already on the UI thread.
        if (!isFinishing()) {
            updateRecords(data, true);
            runOnUiThread(this::onListReady);
        }
    }

    /**
     * With first true, records is cleared before adding, so each delivery replaces the list; false
     * would append to it.
     */
    public final void updateRecords(List<RecordModel> data, boolean first) {
        if (isFinishing()) {
            return;
        }
        if (records == null) {
            return;
        }
        if (first) {
            records.clear();
        }
        if (data != null && !data.isEmpty() && records != null) {
            records.addAll(data);
        }

        // Three title cases: a vaccination prescription shows a string resource and a blank
        // subtitle; other prescriptions format REPORTS_COUNT with data.size(); shared reports
        // format WITH_DOCTOR with doctorName.
        if (isPrescription) {
            if (isVaccination) {
                titleView.setText(getString(R.string.vaccine_certificate));
                subTitleView.setText("");
            } else {
                titleView.setText(LocalizedStrings.getInstance().getString("PRESCRIPTIONS"));

                String reportsTitle = TextUtils2.sanitize(LocalizedStrings.getInstance()
                        .getString("REPORTS_COUNT"));

                if (data != null) {
                    subTitleView.setText(String.format(reportsTitle, data.size()));
                }
            }
        } else {
            titleView.setText(LocalizedStrings.getInstance().getString("SHARED_REPORTS"));
            String sharedWithDoctor = LocalizedStrings.getInstance().getString("WITH_DOCTOR");
            subTitleView.setText(String.format(sharedWithDoctor, doctorName));
        }
        if (!records.isEmpty()) {
            hideEmptyState();
        } else {
            showEmptyState();
        }
    }

    // ============= VIEW MODEL OBSERVERS =============

    private void handleLoadState(ViewState state) {
        // Only the loading and no-internet states act here; any other state is ignored.
        if (state == ViewState.SHOW_LOADING) {
            showLoading();
        } else if (state == ViewState.NO_INTERNET) {
            hideLoading();
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET);
        }
    }

    private void onRecordsLoaded(List<RecordModel> records) {
        hideLoading();
        this.loadedRecords = records;
        refreshRecords(records);
    }

    public final void refreshListView() {
        Timber.d("refreshListView called isFinish = " + this.isFinishing());
        if (this.isFinishing()) {
            return;
        }
        if (this.records == null) {
            return;
        }
        recordGrid.setData(this.records);
        if (this.records.size() > 0) {
            hideEmptyState();
        } else {
            showEmptyState();
        }
        // View mode 7 is applied again only when there is something to show.
        if (!this.records.isEmpty()) {
            containerAdapter.setViewMode(7);
        }
    }

    public final void restoreGridPosition() {
        // Example: an extra of 5 with 8 records posts a scroll to position 5; a missing extra, 0,
        // or any value of 8 or more does nothing. Posting runs the scroll after work already
        // queued on the grid.
        if (getIntent().getExtras() != null) {
            gridFirstPosition = getIntent().getIntExtra("gridFirstPosition",
                    0);
            if (gridFirstPosition > 0 && gridFirstPosition < records.size()) {
                recordGrid.post(this::scrollToGridPosition);
                recordGrid.postDelayed(() -> {
                }, 1000);
            }
        }
    }

    private void scrollToGridPosition() {
        recordGrid.setSelection(gridFirstPosition);
    }

    // ============= MESSAGE DISPLAY METHODS =============

    private void showErrorMessage(String error) {
        // Every error shows a toast and then triggers a reload, so the grid shows the view model's
        // latest list again.
        hideLoading();
        AppUtils2.showShortToast(this, error);
        viewModel.loadRecords(appointmentId, true, false);
    }

    private void showMessage(String message) {
        hideLoading();
        // An empty message reloads without a toast.
        if (StringUtils.isNotEmpty(message)) {
            AppUtils2.showShortToast(this, message);
        }
        viewModel.loadRecords(appointmentId, true, false);
    }

    public void showEmptyState() {
        if (isPrescription) {
            EmptyStateHelper.showEmptyState(emptyScreen, EmptyStateHelper.EmptyStateType.NO_PRESCRIPTION);
        } else {
            EmptyStateHelper.showEmptyState(emptyScreen, EmptyStateHelper.EmptyStateType.NO_SHARED_REPORTS);
        }
    }

    public final void hideEmptyState() {
        EmptyStateHelper.hideEmptyState(emptyScreen);
    }

    // ============= UTILITY METHODS =============
    public final void openMedicineReminder(){
        // Needs a network connection; orderId is only set in prescription mode, the only mode in
        // which this menu item can show.
        if (AppUtils2.isNetworkAvailable(this)) {
            Intent intentMedicineReminder = new Intent(this, MyMedicineActivity.class);
            intentMedicineReminder.putExtra("order_id",orderId);
            startActivity(intentMedicineReminder);
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance()
                    .getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }
    public final void setupToolbar() {
        // Must run before updateRecords, which writes to these views. Both views are limited to
        // one line, and the navigation icon routes to onBackPressed.
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        titleView =  toolbar.findViewById(R.id.toolbar_title);
        subTitleView =  toolbar.findViewById(R.id.toolbar_sub_title);
        subTitleView.setVisibility(View.VISIBLE);
        titleView.setMaxLines(1);
        subTitleView.setMaxLines(1);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarBack);
    }

    @Override
    public void onBackPressed() {
        // With is_refresh_required set, back returns RESULT_OK to the launching screen instead of
        // the default back handling.
        if (getIntent().getBooleanExtra("is_refresh_required", false)) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only appointmentId is saved; onCreate reads it back in place of the intent value.
        bundle.putInt("appointment_id", appointmentId);
    }

    // ============= PERMISSION HANDLING =============

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // On grant, requestCameraPermission is called again and, now finding the permission,
            // starts the camera.
            if (PermissionUtils.isAllGranted(grantResults)) {
                requestCameraPermission();
            } else {
                // On denial, a rationale dialog appears when the system says to explain, a
                // settings dialog appears when the permission is permanently denied, and otherwise
                // only the log line runs.
                if (PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA")) {
                    final String title = this.getResources().getString(R.string.camera_msg);
                    this.showPermissionRationale(title);
                } else if(PermissionUtils.isPermanentlyDenied(this, permissions)){
                    final String msg = String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_camera));
                    PermissionUtils.showSettingsDialog(this, msg);
                }
                Timber.d("CAMERA permission was NOT granted.");
            }
        } else if (requestCode == 102 && PermissionUtils.isAllGranted(grantResults)) {
            openFilePicker();
        }
    }
    public final void showPermissionRationale(final String message) {
        // The positive button starts the permission request again through launchCameraFlow; the
        // other buttons and dismissal do nothing.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                launchCameraFlow(SharedRecordsWithDoctorActivity.this);
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onDismiss() {
            }
        }, 58, message);
    }
    public void showLoading() {
        // Returns early when the dialog does not exist yet, was released in onDestroy, or is
        // already showing.
        if (this.loadingDialog == null || this.loadingDialog.isShowing()) {
            return;
        }
        if (!(this.isFinishing())) {
            this.loadingDialog.show();
        }
    }

    /**
     * Dismisses the dialog whenever it is showing. onDestroy calls this before super.onDestroy.
     */
    public void dismissProgress() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        // Unlike dismissProgress, this skips dismissal once the activity is finishing.
        if (this.loadingDialog != null && this.loadingDialog.isShowing() && !this.isFinishing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Both tracking helpers send their event through trackEvent with an Uploaded From property:
     * the picked source for Record Added, and My Health Data for Add A Record Clicked.
     */
    public final void trackRecordAdded(final String uploadedFrom) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Uploaded From", uploadedFrom);
        this.trackEvent("Record Added", map);
    }

    public final void trackAddRecordClicked() {
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Uploaded From", "My Health Data");
        this.trackEvent("Add A Record Clicked", hashMap);
    }
    public final void trackEvent(final String eventName, final HashMap<String, Object> hashMap) {
        HealthHubAnalytics.getInstance().recordEvent(eventName, hashMap);
    }
}
