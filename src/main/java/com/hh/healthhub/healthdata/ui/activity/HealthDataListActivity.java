/*
 * Shows the records of one category, taking the category id and an optional record count from the
 * launch extras. The add-record menu offers three sources: the gallery, the camera and a file.
 * Gallery and camera results come back under request codes 14 and 2 and are handed to
 * ImageCaptureHelper. Its callbacks show and hide the progress dialog and then open the shuffle
 * screen or the scanner screen. The camera path asks for the camera permission and then the
 * storage permission, one per round, before capturing. While the screen is started, two broadcast
 * receivers ask for the record count to be reloaded.
 */
package com.hh.healthhub.healthdata.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.abstractcontainer.ui.AbstractContainerActivity;
import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;
import com.hh.healthhub.newActivity.activities.CaptureRecordActivity;
import com.hh.healthhub.newActivity.activities.HealthDataActivity;
import com.hh.healthhub.pdfuploadwithinapp.ui.PDFListActivity;
import com.hh.healthhub.self_digitization.photo_filter.view.RecordScannerActivity;
import com.hh.healthhub.self_digitization.shuffle.view.RecordShuffleActivity;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountRepository;
import unnamed.ActivityCallback;
import unnamed.AddRecordMenu;
import unnamed.AnalyticsConstants;
import unnamed.AppMapping;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.CategoryManager;
import unnamed.ConfirmDialog;
import unnamed.HealthHubAnalytics;
import unnamed.ImageCaptureHelper;
import unnamed.ImagePickerCallbacks;
import unnamed.RecordModel;
import unnamed.AppLogger;
import unnamed.PermissionUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.AnalyticsEvents;
import unnamed.RecordDataSource;
import unnamed.ScreenNames;
import unnamed.ShuffleImageCallback;
import unnamed.StringUtils;
import unnamed.RecordListPresenter;

/**
 * The records of one category (screen type 1 of the record container): opened from the records
 * home HealthDataActivity and from a record page opened from it.
 */
public class HealthDataListActivity extends AbstractContainerActivity {

    public AddRecordMenu addRecordDialog;
    public LoadingDialog progressDialog;
    public int categoryId = 1;
    /**
     * -1 means the count is not loaded yet; getItemCount then counts the category's stored records on
     * first use.
     */
    public int totalCount = -1;

    /**
     * Each of the three choices first resets ImageCaptureHelper and writes -1 under
     * "digi_category_id". onProcessingCompleted later overwrites that value with this screen's
     * category.
     */
    public ShuffleImageCallback dialogListener = new ShuffleImageCallback() {
        @Override
        public void onGallerySelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1);
            AnalyticsEvents.trackScreenAction(AnalyticsConstants.GALLERY_CLICKED,
                    getHeaderText(), 0);
            openCustomGallery();
            AnalyticsEvents.trackEvent(AnalyticsEvents.EVENT_GALLERY_OPTION);
        }

        @Override
        public void onCameraSelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1);
            AnalyticsEvents.trackScreenAction(AnalyticsConstants.SCAN_RECORD_CLICKED,
                    getHeaderText(), 0);
            startCameraCapture(HealthDataListActivity.this);
            AnalyticsEvents.trackEvent(AnalyticsEvents.EVENT_CAMERA_OPTION);
        }

        @Override
        public void onFileSelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1);
            AnalyticsEvents.trackScreenAction(AnalyticsConstants.PDF_UPLOAD_CLICKED,
                    getHeaderText(), 0);
            openCaptureRecord(HealthDataListActivity.this);
            AnalyticsEvents.trackEvent(AnalyticsEvents.EVENT_CAPTURE_OPTION);
        }
    };

    /**
     * Receives the results of image processing started from onActivityResult. Both failure and
     * completion dismiss the progress dialog that onProcessingStarted showed.
     */
    public ImagePickerCallbacks.ImagePickerCallback imageProcessListener = new ImagePickerCallbacks.ImagePickerCallback() {
        @Override
        public void onProcessingStarted() {
            showProgressDialog();
        }

        @Override
        public void onProcessingFailed() {
            try {
                dismissProgressDialog();
            } catch (Exception ex) {
                AppLogger.logError(ex);
            }

            String message = LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN");
            AppUtils2.showShortToast(getApplicationContext(), message);
        }

        @Override
        public void onProcessingCompleted(int state, Uri imageUri, int imagesDroppedCount) {
            // The toast is posted 500 ms later on a Handler, so it runs after the dismiss and
            // routing steps below it.
            if (imagesDroppedCount > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String message = LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE");
                        AppUtils2.showShortToast(getApplicationContext(), message);
                    }
                }, 500);
            }

            try {
                dismissProgressDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id",
                    getCategoryId());

            // State 1 opens the shuffle screen with scanning mode 2. Any other state opens the
            // scanner on the single returned URI.
            if (state == 1) {
                openShuffleActivity(HealthDataListActivity.this, 2);
            } else {
                openScannerWithUri(HealthDataListActivity.this, imageUri);
            }
        }
    };

    public BroadcastReceiver probableAccountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = intent.getStringExtra("probable_account");
            // Only an extra equal to "probable_account", compared ignoring case, triggers the
            // reload. Any other value, or a missing one, is ignored.
            if ("probable_account".equalsIgnoreCase(text)) {
                reloadRecordCount();
            }
        }
    };

    public BroadcastReceiver pdfStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("PDF_STATUS", -1);

            // Statuses 3, 4, 5 and 6 all lead to the same reload. Any other value, including the
            // default -1 when the extra is absent, does nothing.
            if (status == 3
                    || status == 4
                    || status == 5) {
                reloadRecordCount();
            } else if (status == 6) {
                HealthDataListActivity.this.reloadRecordCount();
            }

        }
    };

    /**
     * These static helpers only forward to the instance methods of the given activity. The
     * anonymous listeners and the rationale dialog use them.
     */
    public static void startCameraCapture(HealthDataListActivity activity) {
        activity.checkPermissionsAndCapture();
    }

    public static void openCaptureRecord(HealthDataListActivity activity) {
        activity.onUploadPdfClick();
    }

    public static void openShuffleActivity(HealthDataListActivity activity, int scanningMode) {
        activity.openRecordShuffle(scanningMode);
    }

    public static void openScannerWithUri(HealthDataListActivity activity, Uri selectedImageUri) {
        activity.openRecordScanner(selectedImageUri);
    }

    /**
     * Nothing is recorded for categoryId -1. For an id that is not in the registry, the event is
     * still recorded, with an empty parameter map.
     */
    private void sendAnalyticsEvent(String action, int categoryId) {
        if (categoryId != -1) {
            HashMap params = new HashMap<>();
            AppMapping rCat = CategoryManager.registry.getCategory(categoryId);
            if (rCat != null) {
                String categoryName = rCat.getCategoryName();
                params.put(AnalyticsEvents.CATEGORY_NAME, categoryName);
            }
            HealthHubAnalytics.getInstance().recordEvent(action, params);
        }
    }

    /**
     * Only the positive button does anything: it restarts the permission check and capture. The
     * other buttons and dismissal leave the screen as it is.
     */
    private void showCameraPermissionRationale(String message) {
        ConfirmDialog.show(HealthDataListActivity.this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                startCameraCapture(HealthDataListActivity.this);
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

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermissionsAndCapture() {
        ArrayList<String> permissionsToRequest = new ArrayList<String>();

        if (!PermissionUtils.hasPermission(HealthDataListActivity.this, Manifest.permission.CAMERA)) {
            permissionsToRequest.add(Manifest.permission.CAMERA);
        } else if (!PermissionUtils.hasPermission(HealthDataListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        boolean permissionGranted = permissionsToRequest.size() == 0;
        if (permissionGranted) {
            launchCameraCapture();
        } else {
            // Request code 2 is also the camera's activity-result code. The two are told apart
            // because one arrives in onRequestPermissionsResult and the other in onActivityResult.
            requestPermissions(
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    2);
        }
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public int getRecordCount() {
        // Always queries the repository and stores the size in totalCount, replacing any count
        // passed in the launch extras.
        totalCount = AccountRepository.getInstance(getApplicationContext()).getCategoryRecords(categoryId).size();
        return totalCount;
    }

    @Override
    public int getItemCount() {
        // The lazy load runs only while totalCount is -1. A count supplied through the
        // "totalCount" extra is returned without querying.
        if (totalCount == -1) {
            getRecordCount();
        }

        return totalCount;
    }

    @Override
    public String getHeaderText() {
        // Falls back to "Consultations" when the registry has no entry for categoryId. The lookup
        // is made twice when an entry exists.
        return CategoryManager.registry.getCategory(categoryId) == null ? "Consultations" :
                CategoryManager.registry.getCategory(categoryId).getName();
    }

    @Override
    public RecordDataSource getDataSource() {
        RecordModel model = new RecordModel();
        // A new presenter, with a fresh RecordModel, is built on each call, bound to the current
        // categoryId.
        return new RecordListPresenter(model, getCategoryId());
    }

    @Override
    public int getScreenType() {
        return 1;
    }

    @Override
    public int getFolderId() {
        return -1;
    }

    @Override
    public void readExtras(Bundle savedInstanceState) {
        super.readExtras(savedInstanceState);

        // Without extras, categoryId keeps 1 and totalCount keeps -1. With extras but no
        // "categoryId" key, Bundle.getInt returns 0.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            categoryId = data.getInt("categoryId");
            totalCount = data.getInt("totalCount", -1);
            String msg = data.getString("errorMessage");
            // The error message is only shown as a toast when it is non-empty.
            if (StringUtils.isNotEmpty(msg)) {
                AppUtils2.showShortToast(HealthDataListActivity.this, msg);
            }
        }

        // The shortcut flow runs last.
        boolean isShortcutLaunch = data != null && data.getBoolean("shortcutLaunch",
                false);
        AppLogger.log("inside capture shortcut isShortcutLaunch " + isShortcutLaunch);
        if (isShortcutLaunch) {
            startCapture();
        }
    }

    @Override
    public void openPdfPicker() {
        Bundle data = new Bundle();
        // The id is sent as a string, not an int.
        data.putString("categoryId", "" + categoryId);
        PDFListActivity.launch(HealthDataListActivity.this, data);
    }

    public void onEmptyUpdate() {

    }

    public void dismissProgressDialog() {
        // Both dialog helpers do nothing once onDestroy has cleared progressDialog or while the
        // activity is finishing. This lets late image-processing callbacks arrive without touching
        // a dead window.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is processed only on RESULT_OK. Any other result code for request 2 is
        // dropped and does not reach the superclass.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                ImageCaptureHelper.processCapturedImage(HealthDataListActivity.this, imageProcessListener);
            }
        } else if (resultCode == Activity.RESULT_OK &&
                requestCode == 14) {
            // The gallery returns file paths under "selected_image_data". Because the resultCode
            // check comes first, this line runs only when the gallery returned OK.
            ArrayList<String> imagesPath = data.getStringArrayListExtra("selected_image_data");
            ImageCaptureHelper.processSelectedImages(HealthDataListActivity.this, imagesPath, imageProcessListener);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getDefaultMode() {
        return 0;
    }

    public int getAlternateMode() {
        return 1;
    }
    
    @Override
    public void onBackPressed() {
        // When handleBackPress is false, the back press is swallowed. Otherwise HealthDataActivity
        // opens with "onBackPressed" set and this screen closes.
        if (handleBackPress()) {
            Intent intent = new Intent(HealthDataListActivity.this, HealthDataActivity.class);
            intent.putExtra("onBackPressed", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog exists only from this point until onDestroy. The show and dismiss helpers
        // check for null so that calls outside that span are ignored.
        progressDialog = new LoadingDialog(this);
        ScreenNames.Companion.logScreen(8);
        // Rebuilds the menu so that onPrepareOptionsMenu sets the localized item titles.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search_add_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Instance state is deliberately not saved.
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        // Dropping the dialogs makes showAddRecordDialog build a new menu if it is called again,
        // and makes the progress helpers skip.
        super.onDestroy();
        addRecordDialog = null;
        progressDialog = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, including ones not matched below.
        int id = item.getItemId();
        if (id == R.id.action_search_filter) {
            // The filter screen receives the category id as a string.
            startActivity(MyReportSearchFilterActivity.createCategoryIntent(this, "" + categoryId));
        } else if (id == R.id.action_add_record) {
            showAddRecordDialog();
            sendAnalyticsEvent(AnalyticsEvents.ADD_RECORD_CLICK, categoryId);
        } else if (id == android.R.id.home) {
            this.onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search_filter);
        searchItem.setTitle(LocalizedStrings.getInstance().getString("SEARCH"));

        MenuItem addItem = menu.findItem(R.id.action_add_record);
        addItem.setTitle(LocalizedStrings.getInstance().getString("ADD_A_REPORT"));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 2) {
            // On a grant, checkPermissionsAndCapture runs again. It either asks for the next
            // missing permission or starts the camera.
            boolean isPermGranted = PermissionUtils.isGranted(grantResults);
            if (isPermGranted) {
                checkPermissionsAndCapture();
            } else {
                // The rationale check is made for CAMERA even when this round requested only
                // WRITE_EXTERNAL_STORAGE.
                if (PermissionUtils.shouldShowRationale(HealthDataListActivity.this,
                        Manifest.permission.CAMERA)) {
                    String message = getResources().getString(R.string.camera_msg);
                    showCameraPermissionRationale(message);
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    String message = LocalizedStrings.getInstance()
                            .getString("PERMISSION_FORCE_DENIED_SPECIFIC");
                    // The localized template receives the camera permission's display name as its
                    // single format argument.
                    message = String.format(message, getString(R.string.permission_camera));
                    PermissionUtils.showPermissionDeniedMessage(HealthDataListActivity.this,
                            message);
                }
                AppLogger.log("CAMERA permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so count reloads happen only while the
        // screen is started.
        registerReceiver(probableAccountReceiver, new IntentFilter("probable_account"));
        registerReceiver(pdfStatusReceiver, new IntentFilter("SEND_PROGRESS_INTENT"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != probableAccountReceiver) {
            unregisterReceiver(probableAccountReceiver);
        }

        if (null != pdfStatusReceiver) {
            unregisterReceiver(pdfStatusReceiver);
        }
    }

    public void launchCameraCapture() {
        // Stops before creating a photo path or starting the camera when AppUtils2 reports too
        // little storage.
        if (!AppUtils2.hasEnoughStorage()) {
            String notEnough = "Not enough space available";
            AppUtils2.showShortToast(this, notEnough);
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // remember the new photo path so the capture result can be read back later
        String photoPath = ImageCaptureHelper.createImagePath();

        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The path is kept in preferences rather than in a field, and onSaveInstanceState saves
        // nothing. A field would be lost if the activity were recreated while the camera is open.
        AppPrefs.putStringInPrefs("captured_image_path", photoPath);

        // The camera writes to the URI built from the same path stored above, so the file it
        // writes is the one recorded under "captured_image_path".
        Uri uri = ImageCaptureHelper.getUriForPath(HealthDataListActivity.this, photoPath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The result comes back to onActivityResult under code 2, which passes it to
        // ImageCaptureHelper.processCapturedImage.
        startActivityForResult(cameraIntent, 2);
    }

    @Override
    public void openCamera() {

        // This flow stores the category and a new photo path under its own preference keys, hands
        // the category to CaptureRecordActivity, and closes this screen.
        AppPrefs.putStringInPrefs("mCategoryId", "" + categoryId);
        AppPrefs.putStringInPrefs("mCurrentPhotoPath", ImageCaptureHelper.createImagePath());
        Intent intent = new Intent(HealthDataListActivity.this, CaptureRecordActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        startActivity(intent);
        finish();
    }

    public void openCustomGallery() {
        Intent intent = new Intent(HealthDataListActivity.this, CustomGalleryActivity.class);
        // Selection is capped at 20 images. The paths come back to onActivityResult under code 14.
        intent.putExtra("image_upload_count_key", 20);
        startActivityForResult(intent, 14);
    }

    public final void showAddRecordDialog() {
        // The menu is created once and reused until onDestroy clears it. The listener is attached
        // only at creation.
        if (addRecordDialog == null) {
            addRecordDialog = new AddRecordMenu(this);
            addRecordDialog.setListener(dialogListener);
        }
        // Shown only when not already visible. The analytics action is still tracked on every
        // call.
        if (!addRecordDialog.isShowing()) {
            addRecordDialog.show();
        }
        AnalyticsEvents.trackScreenAction(AnalyticsConstants.ADD_RECORD_CLICKED, getHeaderText(), 0);
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(HealthDataListActivity.this, CustomGalleryActivity.class);
        // Unlike openCustomGallery, this starts the gallery with the category as a string extra,
        // expects no result back, and closes this screen.
        intent.putExtra("CATEGORY_ID", "" + categoryId);
        startActivity(intent);
        finish();
    }

    public final void openRecordScanner(Uri imageUri) {
        Intent intent = new Intent(HealthDataListActivity.this, RecordScannerActivity.class);
        intent.putExtra("image_uri", imageUri);
        // The scanner is always opened with fragment type 1 and the single URI from image
        // processing.
        intent.putExtra("fragment_type", 1);
        startActivity(intent);
    }

    public final void openRecordShuffle(int scanningMode) {
        Intent intent = new Intent(HealthDataListActivity.this, RecordShuffleActivity.class);
        // The mode comes from onProcessingCompleted, which passes 2.
        intent.putExtra("scanning_started_from", scanningMode);
        startActivity(intent);
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }
}
