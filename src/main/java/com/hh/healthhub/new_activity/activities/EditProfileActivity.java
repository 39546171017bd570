/*
 * Hosts the profile-editing screen: an EditProfileView inside a scroll view, a toolbar Save action
 * that asks the view to validate and save, and back navigation that asks for confirmation when
 * there are unsaved changes. It also runs two image flows. Profile pictures come from the camera,
 * a picker or a camera thumbnail. Camera and picker images are cropped square to at most 500x500,
 * then every profile image is written to profile_tmp.jpg in the temp dir before
 * ProfileImageUploadTask runs, and onFinished shows the new image and removes temporary files.
 * Insurance-policy images go to FileUploadThread, which reports back through onInsurancePolicyUrl
 * or onUploadFailed. picUri and imageCaptured are shared by these steps and kept across activity
 * recreation through the instance-state bundle.
 */
package com.hh.healthhub.new_activity.activities;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpResponse;

import unnamed.ActivityCallback;
import unnamed.AlertDialogUtils;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.CategoryConstants;
import unnamed.RequestCodes;
import unnamed.ConfirmDialog;
import unnamed.DeviceUtils;
import unnamed.DownloadMessages;
import unnamed.EditProfileView;
import unnamed.ErrorMessages;
import unnamed.FileUploadThread;
import unnamed.FileUtils;
import unnamed.HealthHubAnalytics;
import com.soundcloud.android.crop.Crop;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import unnamed.ProfileImageUploadTask;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.UploadCallback;
import unnamed.UploadListener;
import unnamed.UserSession;
import androidx.activity.result.contract.ActivityResultContracts;

public class EditProfileActivity extends NewAbstractBaseActivity implements UploadListener, ActivityCallback, UploadCallback, EditProfileView.EditProfileCallbacks {

    /**
     * Launcher for the address book screen opened by onAddressBookRequested. On RESULT_OK the
     * profile view reloads its address, and other results are ignored. It is registered in a field
     * initializer because registerForActivityResult must be called before the activity reaches
     * STARTED.
     */
    public final ActivityResultLauncher<Intent> addressBookLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePickerResult);

    private void onImagePickerResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            if (profileView != null) {
                profileView.refreshAddress();
            }
        }
    }


    public Toolbar toolbar;
    public TextView saveButton;
    public EditProfileView profileView;
    /**
     * File path of the insurance image being uploaded. Camera captures read it from the encrypted
     * preference "insurancePolicyPath", and picker results resolve it from the picked URI.
     */
    public String insurancePolicyPath;
    /**
     * True when picUri came from the camera (CAMERA or REQUEST_INSURANCE_CAPTURE) and false for
     * picker results. It decides whether deleteUri and deleteTempFiles also remove the original
     * image, and it is passed to FileUploadThread.
     */
    public boolean imageCaptured = false;

    /**
     * Image being processed, set from picker data or from the MediaStore insert in
     * saveBitmapAndCrop. It is the crop source and the target of later cleanup.
     */
    public Uri picUri;
    /**
     * -1 means no field to focus. Otherwise it holds the "focus_field" extra, applied once
     * profileView exists.
     */
    public int focusField = -1;

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String EDIT_PROFILE_IMAGE_URI = "picUri";
    private static final String IMAGE_CAPTURED = "imageCaptured";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyStatusBarStyle(getApplicationContext(), this);
        setContentView(R.layout.activity_edit_profile);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // Extras are read before profileView is built, so a requested focus field is only stored
        // here and applied at the end of onCreate.
        readIntentExtras();

        ScreenNames.companion.logScreen(4);

        UbuntuRegularTextView title = (UbuntuRegularTextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().getString("EDIT_PROFILE"));

        saveButton = toolbar.findViewById(R.id.toolbar_right_text);
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
        saveButton.setOnClickListener(new SaveClickListener());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The view is built in code and added to the scroll view. Until this line profileView is
        // null.
        profileView = new EditProfileView(this, this);

        profileView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ScrollView scrollView = (ScrollView) findViewById(R.id.edit_profile_main_container_scroll);
        scrollView.addView(profileView);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Analytics2.logEvent(DownloadMessages.profileCategory, DownloadMessages.editProfileViewed, 0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Profile Edit Viewed");

        // Runs last because focusField does nothing while profileView is null.
        focusField(focusField);
    }

    public void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null && intent.hasExtra("focus_field")) {
            focusField = intent.getIntExtra("focus_field", -1);
        }
        // The height/weight toast appears only when the extra is present and true.
        if (intent != null && intent.hasExtra("SHOULD_SHOW_ENTER_HEIGHT_WEIGHT_TOAST") && intent.getBooleanExtra("SHOULD_SHOW_ENTER_HEIGHT_WEIGHT_TOAST", false)) {

            AppUtils2.showShortToast(this, getString(R.string.please_save_your_height_and_weight_to_continue_BP_measurement));
        }
    }

    /**
     * Returns true only when the "finish_on_back_press" extra is present and true. If the extra is
     * absent, it returns false.
     */
    public boolean shouldFinishOnBackPress() {
        Intent intent = getIntent();
        if (intent.hasExtra("finish_on_back_press")) {
            return intent.getBooleanExtra("finish_on_back_press", false);
        } else {
            return false;
        }
    }

    /**
     * With unsaved changes a confirm dialog is shown: positive saves, negative finishes. For a
     * minor the dialog appears only once guardian consent is checked; otherwise a toast is shown
     * and the screen stays open. With no changes the screen is left, either by finishing all
     * activities or by relaunching UserProfileActivity with "onBackPressed" set to true.
     */
    @Override
    public void onBackPressed() {
        if (profileView != null && profileView.hasProfileChanged()) {
            if (profileView.isMinor()) {
                if (profileView.isConsentChecked()) {
                    ConfirmDialog.show(this, this, 10);
                } else
                    AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("PROVIDE_CONSENT_GUARDIAN"));
            } else
                ConfirmDialog.show(this, this, 10);
        } else {
            if (shouldFinishOnBackPress()) {
                finishAllActivities();
                // Clearing profileView makes the null-checked paths (showProfileImage, focusField,
                // onImagePickerResult, onDestroy) skip their work afterwards.
                profileView = null;
                toolbar = null;
            } else {
                profileView = null;
                toolbar = null;
                // finishOnBackPress is inherited from the base activity. When false,
                // UserProfileActivity is started before the current stack is finished.
                if (finishOnBackPress) {
                    finishAllActivities();
                } else {
                    Intent intent = new Intent(EditProfileActivity.this, UserProfileActivity.class);
                    intent.putExtra("onBackPressed", true);
                    startActivity(intent);
                    finishAllActivities();
                }
            }

        }
    }

    @Override
    public void onDismiss() { }

    /**
     * Negative button of the unsaved-changes dialog: leaves the screen without saving.
     */
    @Override
    public void onNegativeClick() {
        finish();
    }

    /**
     * Positive button of the unsaved-changes dialog: saves through the same validateAndSave path
     * as the toolbar Save button.
     */
    @Override
    public void onPositiveClick() {
        profileView.validateAndSave();
    }

    @Override
    public void onNeutralClick() { }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Dismisses the view's progress dialog before the activity is torn down. This is skipped when
     * onBackPressed has already cleared profileView.
     */
    @Override
    public void onDestroy() {
        if (profileView != null) {
            profileView.dismissProgressDialog();
        }
        super.onDestroy();
    }

    /**
     * On RESULT_OK the request code picks the flow. CAMERA goes to processCapturedImage.
     * PICK_IMAGE_ALTERNATE passes type and size checks, then crops. 6709 goes to
     * onCropActivityResult. The thumbnail code uploads the returned bitmap directly. Insurance
     * capture and PICK_IMAGE upload an insurance policy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel (0, RESULT_CANCELED), the pending picUri is deleted according to imageCaptured
        // and progress is hidden. Any other non-OK result hides progress; a crop error is shown.
        super.onActivityResult(requestCode, resultCode, data);
        Logger3.log("Inside activityResult captured");
        Logger3.log("resultcode is " + requestCode + " " + resultCode);
        if (data == null) {
            Logger3.log("data is null");
        } else {
            Logger3.log("data is not null");
        }
        if (resultCode == RESULT_OK) {

            if (requestCode == RequestCodes.CAMERA.intValue()) {
                imageCaptured = true;

                processCapturedImage();

            } else if (requestCode == RequestCodes.PICK_IMAGE_ALTERNATE) {
                imageCaptured = false;
                // When data is null, picUri keeps its earlier value, such as one restored from the
                // saved bundle.
                if (data != null) {
                    picUri = data.getData();
                }

                // Both the type check and the non-empty-size check must pass. A failure shows
                // FILE_NOT_SUPPORTED and returns without cropping.
                if (!AppUtils2.isImageUri(getApplicationContext(), picUri)) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }
                if (!AppUtils2.hasContentSize(getApplicationContext(), picUri)) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }

                startCrop();

            } else if (requestCode == 6709) {
                onCropActivityResult(resultCode, data);

            } else if (requestCode == CategoryConstants.REQUEST_CAMERA_THUMBNAIL.intValue()) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    Bitmap imageBitmap = (Bitmap) extras.getParcelable("data");
                    // The thumbnail skips cropping. It can be recycled right after uploadBitmap
                    // because uploadBitmap writes it to disk before starting the upload task.
                    uploadBitmap(imageBitmap);
                    if (imageBitmap != null) {
                        imageBitmap.recycle();
                    }
                }
            } else if (requestCode == CategoryConstants.REQUEST_INSURANCE_CAPTURE.intValue()) {
                imageCaptured = true;
                insurancePolicyPath = AppPrefs.getEncryptedString(this, "insurancePolicyPath");
                uploadInsurancePolicy(insurancePolicyPath);
            } else if (requestCode == RequestCodes.PICK_IMAGE) {
                imageCaptured = false;
                if (data != null) {
                    try {
                        picUri = data.getData();
                        // An empty resolved path is ignored silently. A missing or empty file
                        // shows FILE_NOT_SUPPORTED. Any exception while resolving or uploading
                        // shows the corrupted-file toast.
                        insurancePolicyPath = getRealPathFromUri(picUri);
                        if (StringUtils.hasText(insurancePolicyPath)) {
                            if (FileUtils.isFileMissingOrEmpty(insurancePolicyPath))
                                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                            else {
                                uploadInsurancePolicy(insurancePolicyPath);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils2.showShortToast(this, "Unable to upload selected image. File may be corrupted.");

                    }
                }
            }
        } else if (resultCode == 0) {
            AppUtils2.deleteUri(getApplicationContext(), picUri, imageCaptured);
            profileView.hideProgress();
            Logger3.log("Result RESULT_CANCELED");
        } else {
            Logger3.log("Result not ok");
            profileView.hideProgress();
            // Non-OK crop results still reach onCropActivityResult, so an error result (404) can
            // show its message.
            if (requestCode == 6709) {
                onCropActivityResult(resultCode, data);
            }
        }
    }

    @Override
    public void onInsurancePolicyUrl(String insurancePolicyURL) {
        Logger3.log("this is your insurance policy url : " + insurancePolicyURL);
        // The URL reported by the insurance upload becomes the policy image in the view.
        profileView.updatePolicyImage(insurancePolicyURL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 101 opens the profile camera and 103 the insurance layout's camera; other codes go
        // to super. On denial, when a rationale should be shown, an explanatory dialog offers to
        // ask again. When the permission is permanently denied, a settings dialog appears instead.
        // Denial analytics are recorded in both cases.
        if (requestCode == 101) {
            if (PermissionUtils2.allGranted(grantResults)) {
                profileView.openCamera();
                HealthHubAnalytics.getInstance().trackCameraAllowed();
            } else {
                if (PermissionUtils2.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    String message = getResources().getString(R.string.camera_msg);
                    requestCameraPermission(message, 101);

                } else if (PermissionUtils2.isPermanentlyDenied(this, permissions)) {
                    String perm = getString(R.string.permission_camera);
                    // The localized template has one placeholder, filled with the camera
                    // permission's display name.
                    PermissionUtils2.showSettingsDialog(this, String.format(TextUtils2.sanitize(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC")), perm));
                }
                HealthHubAnalytics.getInstance().trackCameraDenied();
                Logger3.log("CAMERA permission was NOT granted.");
            }
        } else if (requestCode == 103) {
            if (PermissionUtils2.allGranted(grantResults)) {
                profileView.insurancePolicyLayout.openCamera();
                HealthHubAnalytics.getInstance().trackCameraAllowed();
            } else {
                if (PermissionUtils2.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    String message = getResources().getString(R.string.camera_msg);
                    requestCameraPermission(message, 103);

                } else if (PermissionUtils2.isPermanentlyDenied(this, permissions)) {
                    String perm = getString(R.string.permission_camera);
                    PermissionUtils2.showSettingsDialog(this, String.format(TextUtils2.sanitize(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC")), perm));
                }
                HealthHubAnalytics.getInstance().trackCameraDenied();
                Logger3.log("INSURANCE CAMERA permission was NOT granted.");
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows confirm dialog type 58 with the message. Only the positive button re-requests CAMERA,
     * using the same request code so the result returns to the matching branch. The other buttons
     * do nothing.
     */
    public void requestCameraPermission(final String message, final int requestCode) {
        ConfirmDialog.showWithMessage(this, new ActivityCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onPositiveClick() {
                PermissionUtils2.requestPermission(EditProfileActivity.this, Manifest.permission.CAMERA, requestCode);
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }
        }, 58, message);
    }

    /**
     * picUri and imageCaptured are saved so that a camera or picker round trip that recreates the
     * activity still knows which image to crop or delete.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (picUri != null)
            outState.putString(EDIT_PROFILE_IMAGE_URI, picUri.toString());
        outState.putBoolean(IMAGE_CAPTURED, imageCaptured);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A missing key leaves picUri unchanged, which is null on a fresh instance.
        if (savedInstanceState.containsKey(EDIT_PROFILE_IMAGE_URI)) {
            picUri = Uri.parse(savedInstanceState.getString(EDIT_PROFILE_IMAGE_URI));
        }
        imageCaptured = savedInstanceState.getBoolean(IMAGE_CAPTURED);
    }

    @Override
    public void onProgress(long totalBytesTransferred,
                           long totalBytesToTransfer, String url) {

    }

    @Override
    public void onUploadStarted() {
        // Upload progress is shown when an upload starts. Byte-level progress callbacks are
        // ignored.
        profileView.showProgress();
    }

    @Override
    public void onUploadFailed(final String url) {
        // runOnUiThread posts the icon update to the main thread when this callback arrives on
        // another thread.
        runOnUiThread(() -> stopInsurancePolicyIconLoading());
        profileView.hideProgress();
    }

    private void stopInsurancePolicyIconLoading() {
        profileView.getInsurancePolicyIcon().stopLoading();
    }

    @Override
    public void onProgressReported(Integer... values) {

    }

    /**
     * Shows the page progress and hides the given image while the upload runs.
     */
    private void hideUploadingView(ImageView view) {
        profileView.showProgress();
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Without a network only the network error toast is shown. Otherwise the policy image is
     * hidden, progress is shown, and a FileUploadThread is started with the path and
     * imageCaptured. It reports to this activity through the UploadListener callbacks.
     */
    public void uploadInsurancePolicy(String filePath) {
        if (AppUtils2.isNetworkAvailable(this)) {
            ImageView insurancePolicyView = profileView.getInsurancePolicyView();
            runOnUiThread(() -> hideUploadingView(insurancePolicyView));
            if (filePath != null) {
                FileUploadThread fileUploadThread = new FileUploadThread(filePath, this, imageCaptured);
                fileUploadThread.start();
            }
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.networkError);
        }

    }

    /**
     * Creates the temp dir and profile_tmp.jpg if they are missing, then starts the crop from uri
     * into that file as a square of at most 500x500. The result arrives in onActivityResult. A
     * file-creation failure throws, and startCrop catches it.
     */
    public void cropImage(Uri uri) throws Exception {
        File tmp = new File(AppPrefs.getTempDir());
        if (!tmp.exists())
            tmp.mkdirs();
        File fCrop = new File(tmp.getPath(), "/profile_tmp.jpg");
        if (!fCrop.exists()) {
            fCrop.createNewFile();
        }

        Uri profileImageUri = Uri.fromFile(fCrop);
        Crop.of(uri, profileImageUri)
                .asSquare()
                .withMaxSize(500, 500)
                .start(this);
    }

    //== crop code for image ==
    public void startCrop() {
        try {
            this.cropImage(picUri);
        } catch (Exception e) {
            AppUtils2.showShortToast(getApplicationContext(), "Not support crop action");
        }
    }

    // Removes the cropped copy and, for camera captures, the original image too
    public void deleteTempFiles() {
        try {
            // The cropped copy is expected next to the original with "~2" added and a lower-case
            // extension. For example, /x/IMG_1.JPG gives name "IMG_1", extension "JPG" and cropped
            // path /x/IMG_1~2.jpg. A name with no '.' makes substring throw, and the exception is
            // logged.
            String path = FileUtils.getPathFromUri(this, picUri);
            File f = new File(path);
            String originalFileName = f.getName().substring(0, f.getName().lastIndexOf('.'));
            String originalFileEXt = f.getName().substring(f.getName().lastIndexOf('.') + 1);
            String croppedPath = f.getParentFile().getAbsolutePath() + "/" + originalFileName + "~2." + originalFileEXt.toLowerCase();
            if (imageCaptured)
                FileUtils.deleteMediaUri(this, picUri);
            FileUtils.deleteMediaFile(this, croppedPath);
            Logger3.log("****************File deleted successfully : " + croppedPath);
            if (imageCaptured) {
                FileUtils.deleteMediaFile(this, path);
                Logger3.log("****************Captured Original File deleted successfully@@@@@@@@@@@ : " + path);
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * On RESULT_OK the cropped output is decoded through the content resolver. The stream is
     * closed by try-with-resources before the upload starts, and the bitmap is recycled after
     * uploadBitmap has written it to disk. Decode or upload exceptions hide the progress.
     */
    public void onCropActivityResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap b = null;
            try {
                try (InputStream imageStream = getContentResolver().openInputStream(Crop.getOutput(data))) {
                    b = BitmapFactory.decodeStream(imageStream);
                }
                uploadBitmap(b);
            } catch (Exception e) {
                Logger3.logException(e);
                profileView.hideProgress();
            }
            if (b != null) {
                b.recycle();
            }
        } else if (resultCode == 404) {
            Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after the profile upload task. It loads the decrypted image from
     * UserSession.profileImageUrl, shows it and recycles it, then deletes temp files and hides
     * progress. The result value is not inspected.
     */
    @Override
    public void onFinished(Integer result) {
        Logger3.log("Image upload post execution");
        try {
            Bitmap bitmap = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl);
            if (bitmap == null) {
                Logger3.log("Inside perform PostExecution bitmap is null");
            } else {
                Logger3.log("Inside perform PostExecution bitmap is not null");
            }
            showProfileImage(bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
        deleteTempFiles();
        profileView.hideProgress();
    }

    /**
     * The bitmap is written to profile_tmp.jpg in the temp dir, and only a successful write starts
     * ProfileImageUploadTask with this activity as its listener. A failed write or an exception
     * hides the progress.
     */
    public void uploadBitmap(Bitmap uploadBitmap) {
        try {
            if (AppUtils2.saveBitmap(uploadBitmap,
                    AppPrefs.getTempDir() + "/profile_tmp.jpg", true)) {
                ProfileImageUploadTask mTask = new ProfileImageUploadTask(this);
                mTask.setListener(this);
                mTask.execute(new HttpResponse[0]);
            } else {
                profileView.hideProgress();
            }
        } catch (Exception e) {
            profileView.hideProgress();
            Logger3.logException(e);
        }
    }

    /**
     * Reads the camera photo from profile_tmp.jpg and corrects its orientation before cropping.
     * For example, with rotation 90 a rotated copy is stored and cropped, then both bitmaps are
     * recycled; with rotation 0 the original is stored as is. A missing file, failed decode or
     * failed rotation hides progress without cropping.
     */
    public void processCapturedImage() {
        try {
            profileView.showProgress();
            String photoPath = AppPrefs.getTempDir() + "/profile_tmp.jpg";
            Bitmap bitmap;
            File file = new File(photoPath);
            if (file.exists()) {
                bitmap = loadBitmap(file);

                if (bitmap != null) {
                    int rotationInDegrees = DeviceUtils.getRotationDegrees(photoPath);
                    if (rotationInDegrees != 0) {
                        Bitmap rotatedBitmap = AlertDialogUtils.rotateBitmap(bitmap, rotationInDegrees);
                        if (rotatedBitmap != null) {
                            saveBitmapAndCrop(rotatedBitmap);
                            AlertDialogUtils.recycleBitmap(rotatedBitmap);
                        } else {
                            profileView.hideProgress();
                        }
                    } else {
                        saveBitmapAndCrop(bitmap);
                    }
                    AlertDialogUtils.recycleBitmap(bitmap);
                } else {
                    profileView.hideProgress();
                }
            } else {
                profileView.hideProgress();
            }
        } catch (Exception e) {
            Logger3.logException(e);
            AppUtils2.showShortToast(this, "Error occurred");
            profileView.hideProgress();
        }
    }

    public void showProfileImage(Bitmap uploadBitmap) {
        if (profileView != null) {
            profileView.setProfileImage(uploadBitmap);
        }
    }

    /**
     * Inserting into MediaStore yields the content URI that becomes picUri. The crop reads from
     * it, and deleteUri or deleteTempFiles later remove it.
     */
    public void saveBitmapAndCrop(Bitmap bitmap) {
        picUri = AppUtils2.insertBitmapToMediaStore(getApplicationContext(), bitmap);
        startCrop();
    }

    /**
     * Returns null when decoding throws, after hiding progress.
     */
    public Bitmap loadBitmap(File file) {
        Bitmap bitmap = null;
        try {
            bitmap = AppUtils2.decodeBitmapFromPath(file.getAbsolutePath());
        } catch (Exception e) {
            Logger3.logException(e);
            profileView.hideProgress();
        }
        return bitmap;
    }

    /**
     * First reads the DATA column for the URI, falling back to the URI's own path when the query
     * returns no cursor. If the path is still null, the first column of the URI's row is taken and
     * the text after its last ':' is used as an image _ID. For example, "abc:42" gives "42", which
     * is then looked up in external images to read DATA.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index;
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            } finally {
                cursor.close();
            }

        }

        if (path == null) {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
            cursor.moveToFirst();
            String document_id = cursor.getString(0);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();

            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }

        return path;
    }

    /**
     * Profile upload failure: the toast and temp-file cleanup run on the UI thread.
     */
    @Override
    public void onFailure(Object result) {
        Logger3.log("Edit profile image upload error occurred");
        runOnUiThread(() -> showUploadError());
        profileView.hideProgress();
    }


    private void showUploadError() {
        AppUtils2.showShortToast(this, "Problem occurred while uploading profile image.");
        deleteTempFiles();
    }

    /**
     * -1 means nothing to focus, and the call is also skipped before profileView exists.
     */
    public void focusField(int field) {
        if (field != -1 && profileView != null) {
            profileView.focusField(field);
        }
    }

    /**
     * EditProfileView drives the toolbar's Save button through these callbacks: its text, its text
     * color and whether it is enabled.
     */
    @Override
    public void showMessage(String text) {
        saveButton.setText(text);
    }

    @Override
    public void setStatusBarColor(int color) {
        saveButton.setTextColor(color);
    }

    @Override
    public void setSaveEnabled(boolean clickable) {
        saveButton.setEnabled(clickable);
    }

    /**
     * The toolbar Save button triggers the same validateAndSave as the dialog's positive button.
     */
    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (profileView != null) {
                profileView.validateAndSave();
            }

        }
    }

    /**
     * The result is handled by addressBookLauncher, which refreshes the address on success.
     */
    @Override
    public void onAddressBookRequested() {
        Intent i = new Intent(EditProfileActivity.this, AddressBookActivity.class);
        addressBookLauncher.launch(i);
    }
}
