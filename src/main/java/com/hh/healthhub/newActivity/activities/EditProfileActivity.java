/*
 * Hosts an EditProfileView inside a scroll container and connects the toolbar Save text, back
 * handling, permission results, image results and address-book results to it. A profile photo
 * comes from the camera or the gallery, is rotated if needed and written to a Uri. It is then
 * cropped square with the Crop library, saved to the profile image file and uploaded by
 * ProfileImageUploadTask, whose callbacks show the new bitmap and delete the temporary files.
 * Insurance-policy images take a separate path into InsurancePolicyUploadThread, whose callbacks
 * pass the URL to the view and mark the icon complete. imageUri and imageCaptured are shared
 * across these steps and survive recreation through the saved instance state.
 */
package com.hh.healthhub.newActivity.activities;

import android.Manifest;
import android.content.ContentResolver;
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

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.io.File;
import java.io.InputStream;

import unnamed.PrefKeys;
import unnamed.DeviceUtils;
import unnamed.AppLogger;
import unnamed.PermissionUtils;
import unnamed.ErrorMessages;
import unnamed.TextFormatter;
import unnamed.DialogActionListener;
import unnamed.FileUtils;
import unnamed.InsurancePolicyUploadThread;
import unnamed.ProfileImageUploadTask;
import unnamed.LocalizedStrings;
import unnamed.DialogUtils;
import unnamed.AppConstants;
import unnamed.UserProfileListener;
import unnamed.PushTopicManager;
import unnamed.AnalyticsEvents;
import unnamed.StringUtils2;
import unnamed.EditProfileView;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.BitmapUtils;
import com.soundcloud.android.crop.Crop;
import unnamed.AppPaths;
import unnamed.SharedPrefs;
import unnamed.InsurancePolicyUploadListener;

public class EditProfileActivity extends NewAbstractBaseActivity implements InsurancePolicyUploadListener, DialogActionListener, UserProfileListener, EditProfileView.Callback {

    public Toolbar toolbar;
    public EditProfileView profileView;
    public TextView saveButton;
    /**
     * Uri of the image being cropped or uploaded, set by saveBitmapAndCrop or by a gallery pick.
     * startCrop and deleteCapturedFiles read it, and it is kept across recreation under "picUri".
     */
    public Uri imageUri;
    /**
     * True when the current image came from the camera and false for gallery picks. It decides
     * whether deleteCapturedFiles also removes the original file and media entry, and it is passed
     * to AppUtils.deleteCapturedImage on cancel.
     */
    public boolean imageCaptured = false;

    /**
     * Local path of the insurance-policy image last chosen, either read from SharedPrefs after a
     * capture or resolved from the picked Uri.
     */
    public String insurancePolicyPath;

    public EditProfileActivity() {
    }

    public static int defaultMode = 0;
    public static int editMode = 1;

    /**
     * Index of the field to focus when the screen opens, read from the "focus_field" extra; -1
     * means no field is focused.
     */
    public int focusField = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        // Must run before applyFocusField at the end of onCreate, which consumes the value read
        // here.
        readFocusField();

        Tracker.INSTANCE.trackScreen(4);

        ((UbuntuRegularTextView) (toolbar.findViewById(R.id.toolbar_title)))
                .setText(LocalizedStrings.getInstance().getString("EDIT_PROFILE"));
        saveButton = (TextView) (toolbar.findViewById(R.id.toolbar_right_text));

        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));

        saveButton.setOnClickListener(new SaveClickListener());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The activity is passed both as context and as the EditProfileView.Callback, so the view
        // drives the Save button, the loader and the address book through this class.
        profileView = new EditProfileView(this, this);

        profileView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ((ScrollView) findViewById(R.id.edit_profile_main_container_scroll)).addView(profileView);

        // The up arrow goes through onBackPressed so the unsaved-changes check also applies to it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        AnalyticsTracker.logEvent(AnalyticsEvents.EDIT_PROFILE, AnalyticsEvents.EDIT_PROFILE_OPENED, 0L);

        PushTopicManager.getInstance().onScreenOpened(AppConstants.SCREEN_EDIT_PROFILE);
        // Called last because applyFocusField does nothing while profileView is still null.
        applyFocusField(focusField);
    }

    /**
     * Leaves focusField at -1 when there is no intent or no "focus_field" extra.
     */
    public final void readFocusField() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("focus_field")) {
                focusField = intent.getIntExtra("focus_field", -1);
            }
        }
    }

    public final void applyFocusField(int focusField) {
        if (focusField != -1 && profileView != null) {
            profileView.requestFieldFocus(focusField);
        }
    }

    @Override
    public void onProfileImageUploaded(Integer result) {
        AppLogger.debug("Image upload post execution");
        try {
            Bitmap curBitmap = AppUtils.getBitmapFromFile(AppPaths.PROFILE_IMAGE_PATH);
            if (curBitmap == null) {
                AppLogger.debug("Inside perform PostExecution bitmap is null");
            } else {
                AppLogger.debug("Inside perform PostExecution bitmap is not null");
            }
            applyProfileImage(curBitmap);
            if (curBitmap != null) {
                curBitmap.recycle();
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
        deleteCapturedFiles();
        profileView.hideLoader();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 101 leads to the profile camera and 103 to the insurance camera. Both handle denial
        // the same way and differ only in which camera the view opens on a grant.
        switch (requestCode) {
            case 101:
                if (PermissionUtils.isGranted(grantResults)) {
                    profileView.openProfileCamera();
                    PushTopicManager.getInstance().onPermissionGranted();

                } else {
                    // When a rationale should be shown, the camera message is displayed, and
                    // accepting it asks again with the same request code. Otherwise, if the denial
                    // is permanent, a dialog points the user to settings. Either way the denial is
                    // reported to PushTopicManager.
                    if (PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                        requestCameraPermission(getResources().getString(R.string.camera_msg), requestCode);
                    } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils.showPermissionSettingsDialog(
                                this,
                                String.format(
                                        TextFormatter.toFormatPattern(
                                                LocalizedStrings.getInstance()
                                                        .getString("PERMISSION_FORCE_DENIED_SPECIFIC")),
                                        getString(R.string.permission_camera)));
                    }
                    PushTopicManager.getInstance().onPermissionDenied();
                    AppLogger.debug("CAMERA permission was NOT granted.");

                }
                return;
            case 103:
                if (PermissionUtils.isGranted(grantResults)) {
                    profileView.openInsurancePolicyCamera();
                    PushTopicManager.getInstance().onPermissionGranted();
                } else {
                    if (PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                        requestCameraPermission(getResources().getString(R.string.camera_msg), requestCode);
                    } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils.showPermissionSettingsDialog(
                                this,
                                String.format(
                                        TextFormatter.toFormatPattern(
                                                LocalizedStrings.getInstance()
                                                        .getString("PERMISSION_FORCE_DENIED_SPECIFIC")),
                                        getString(R.string.permission_camera)));
                    }
                    PushTopicManager.getInstance().onPermissionDenied();
                    AppLogger.debug("INSURANCE CAMERA permission was NOT granted.");
                }
                return;
            default:
                // Other request codes go to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stores the Uri returned by AppUtils.saveBitmapToUri in imageUri and starts cropping it; the
     * caller keeps ownership of the bitmap and recycles it.
     */
    public final void saveBitmapAndCrop(Bitmap bitmap) {

        imageUri = AppUtils.saveBitmapToUri(
                this.getApplicationContext(), bitmap);
        cropCurrentImage();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("Inside activityResult captured");
        AppLogger.debug("resultcode is " + requestCode + " " + resultCode);

        if (data == null) {
            AppLogger.debug("data is null");
        } else {
            AppLogger.debug("data is not null");
        }

        // Only RESULT_OK results are dispatched by request code. A cancel deletes the capture and
        // hides the loader, and any other result code only hides the loader.
        if (resultCode == RESULT_OK) {
            if ((requestCode == PrefKeys.REQUEST_CAPTURE_IMAGE)) {

                // Camera capture: processCapturedImage reads the photo back from the image
                // directory and the profile image file name.
                imageCaptured = true;
                processCapturedImage();

            } else if (requestCode == PrefKeys.REQUEST_PICK_IMAGE) {

                imageCaptured = false;
                // Gallery pick: the Uri must pass both the supported-file check and the
                // supported-image check before cropping. Either failure shows FILE_NOT_SUPPORTED
                // and stops there.
                imageUri = data.getData();

                if (!AppUtils.isSupportedFile(getApplicationContext(), imageUri)) {
                    AppUtils.showToast(getApplicationContext(),
                            LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }

                if (!AppUtils.isSupportedImage(getApplicationContext(), imageUri)) {
                    AppUtils.showToast(getApplicationContext(),
                            LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }
                cropCurrentImage();
            } else if (requestCode == 6709) {
                // Results for request code 6709 are treated as crop output and handed to
                // handleCropResult.
                handleCropResult(resultCode, data);
            } else if (requestCode == PrefKeys.REQUEST_IMAGE_DATA) {
                // A bitmap returned in the "data" extra is uploaded directly and recycled
                // afterwards.
                Bitmap thePic = (Bitmap) data.getExtras().getParcelable("data");
                uploadBitmap(thePic);
                if (thePic != null) {
                    thePic.recycle();
                }
            } else if (requestCode == PrefKeys.REQUEST_CAPTURE_INSURANCE_POLICY) {
                imageCaptured = true;
                // Camera capture for the insurance policy. Its path is read from SharedPrefs under
                // "insurancePolicyPath", so whatever started the camera has to have stored it
                // there.
                insurancePolicyPath = SharedPrefs.getString(this, "insurancePolicyPath");
                uploadInsurancePolicy(insurancePolicyPath);
            } else if (requestCode == PrefKeys.REQUEST_PICK_INSURANCE_POLICY) {
                imageCaptured = false;
                Uri fileUri;
                try {
                    fileUri = data.getData();
                    imageUri = fileUri;
                    // Gallery pick for the insurance policy: an empty resolved path does nothing,
                    // and an unsupported file shows a toast. Any exception while resolving the
                    // path shows the generic upload message.
                    insurancePolicyPath = getRealPathFromUri(fileUri);
                    if (StringUtils2.isNotEmpty(insurancePolicyPath)) {
                        if (FileUtils.isUnsupportedFile(insurancePolicyPath)) {
                            AppUtils.showToast(this, LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                        } else {
                            uploadInsurancePolicy(insurancePolicyPath);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.showToast(this, "Unable to upload selected image. File may be corrupted.");
                }
            } else if (requestCode == PrefKeys.REQUEST_ADDRESS_BOOK) {
                if (profileView != null) {
                    // Coming back from AddressBookActivity reloads the addresses shown in the
                    // view.
                    profileView.refreshAddresses();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            AppUtils.deleteCapturedImage(getApplicationContext(), imageUri, imageCaptured);
            profileView.hideLoader();
            AppLogger.debug("Result RESULT_CANCELED");
        } else {
            AppLogger.debug("Result not ok");
            profileView.hideLoader();
        }
    }

    public final String getRealPathFromUri(Uri contentUri) {
        // First asks the content resolver for the MediaStore DATA column of the Uri; when no
        // cursor comes back at all, the Uri's own path is used.
        Cursor cursor = this.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(index);
            } finally {
                cursor.close();
            }
        }

        // Fall back to looking the image up by the id after the last ':' of the document id
        if (null == path) {
            Cursor c = this.getContentResolver().query(contentUri, null, null, null, null);
            c.moveToFirst();
            String id = c.getString(0);
            // For a document id such as "image:42" the substring after the last ':' is "42". That
            // value is then matched against _ID in the external images table.
            id = id.substring(id.lastIndexOf(":") + 1);
            c.close();
            c = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.ImageColumns._ID + " = ? ", new String[]{id}, null);
            c.moveToFirst();
            int i = c.getColumnIndex(MediaStore.Images.Media.DATA);
            path = c.getString(i);
            c.close();
        }

        return path;
    }

    /**
     * On RESULT_OK it decodes the image from Crop.getOutput and closes the stream before
     * uploadBitmap, then recycles the bitmap once it has been saved. A decode or I/O failure is
     * logged and hides the loader. A result code of 404 shows the crop error's message.
     */
    public final void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Bitmap thePic = null;
            try {
                ContentResolver contentResolver = this.getContentResolver();
                InputStream inputStream = contentResolver.openInputStream(Crop.getOutput(result));
                try {
                    thePic = BitmapFactory.decodeStream(inputStream);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                uploadBitmap(thePic);
            } catch (Exception e) {
                AppLogger.error(e);
                profileView.hideLoader();
            }
            if (thePic != null) {
                thePic.recycle();
            }
        } else if (resultCode == 404) {
            Throwable cropError = Crop.getError(result);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The camera image is expected at image directory + PROFILE_IMAGE_FILE_NAME. If that file does
     * not exist, the loader is hidden and nothing else happens.
     */
    public final void processCapturedImage() {
        try {

            // The loader is shown first, and every early exit below hides it. On the path that
            // starts cropping it stays visible until the crop result or the upload callbacks hide
            // it.
            profileView.showLoader();

            String path = SharedPrefs.getImageDirectory() + PrefKeys.PROFILE_IMAGE_FILE_NAME;
            File camera = new File(path);

            if (camera.exists()) {
                Bitmap thePic = null;
                try {
                    thePic = AppUtils.decodeBitmap(camera.getAbsolutePath());
                } catch (Exception e1) {
                    AppLogger.error(e1);
                    profileView.hideLoader();
                }
                if (thePic == null) {
                    profileView.hideLoader();
                    return;
                }

                // A non-zero value from DeviceUtils.getImageOrientation rotates the bitmap before
                // cropping. If the rotation returns null, nothing is cropped and the loader is
                // hidden.
                int orientation = DeviceUtils.getImageOrientation(path);

                if (orientation != 0) {
                    Bitmap rotatedBitmap = BitmapUtils.rotate(thePic, orientation);
                    if (rotatedBitmap != null) {
                        saveBitmapAndCrop(rotatedBitmap);
                        BitmapUtils.recycle(rotatedBitmap);
                    } else {
                        profileView.hideLoader();
                    }

                } else {
                    saveBitmapAndCrop(thePic);
                }
                // The decoded original is recycled in both branches after saveBitmapAndCrop has
                // written it out.
                if (thePic != null) {
                    BitmapUtils.recycle(thePic);
                }
            } else {
                profileView.hideLoader();
            }
        } catch (Exception e) {
            AppLogger.error(e);
            AppUtils.showToast(this, "Error occurred");
            profileView.hideLoader();
        }
    }

    /**
     * Any failure while preparing the output file or starting the crop becomes a toast instead of
     * propagating.
     */
    public void cropCurrentImage() {

        try {
            startCrop(imageUri);

        } catch (Exception e) {
            AppUtils.showToast(getApplicationContext(),
                    "Not support crop action");
        }
    }

    /**
     * Creates the image directory and the profile image file if they are missing. It then starts a
     * square crop of uri, capped at CROP_SIZE on each side, that writes into that same file; the
     * result comes back through onActivityResult.
     */
    public final void startCrop(Uri uri) throws Exception {

        File tempFile = new File(SharedPrefs.getImageDirectory());
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        tempFile = new File(tempFile.getPath(), PrefKeys.PROFILE_IMAGE_FILE_NAME);
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }
        Uri outputUri = Uri.fromFile(tempFile);
        Crop.of(uri, outputUri).asSquare().withMaxSize(PrefKeys.CROP_SIZE,
                PrefKeys.CROP_SIZE).start(this);
    }

    // Deletes the "~2" copy of the image and, for camera captures, the original as well
    public final void deleteCapturedFiles() {

        // For a file /dir/IMG_1.JPG the derived copy is /dir/IMG_1~2.jpg, with "~2" inserted
        // before the lowercased extension. Any failure, such as a null imageUri or a name with no
        // '.', is caught and logged.
        try {
            String fileName = FileUtils.getFilePath(this, imageUri);
            File fp = new File(fileName);

            String fNameWithoutExtension = fp.getName()
                    .substring(0, fp.getName().lastIndexOf('.'));

            String extension = fp.getName().substring(
                    fp.getName().lastIndexOf('.') + 1);

            String filePathFName = fp.getParentFile().getAbsolutePath()
                    + "/"
                    + fNameWithoutExtension
                    + "~2."
                    + extension.toLowerCase();

            if (imageCaptured) {
                // For camera captures the media entry for imageUri is removed before the files
                // themselves are deleted.
                FileUtils.deleteMediaEntry(this, imageUri);
            }

            FileUtils.deleteFile(this, filePathFName);

            AppLogger.debug("****************File deleted successfully : "
                    + filePathFName);

            if (imageCaptured) {
                FileUtils.deleteFile(this, fileName);
                AppLogger.debug("****************Captured Original File deleted successfully@@@@@@@@@@@ : "
                        + fileName);
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // picUri is written only while an image is in progress, but imageCaptured is always
        // written.
        if (imageUri != null) {
            outState.putString("picUri", imageUri.toString());
        }

        outState.putBoolean("imageCaptured", imageCaptured);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // picUri is optional, so imageUri keeps its current value when the key is absent.
        if (savedInstanceState.containsKey("picUri")) {
            imageUri = Uri.parse(savedInstanceState.getString("picUri"));
        }
        imageCaptured = savedInstanceState.getBoolean("imageCaptured");

    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, a confirmation dialog replaces leaving the screen. If guardian
        // consent is required but not yet given, only a toast is shown. Without changes the view
        // is released and the screen closes, opening UserProfileActivity first unless the intent
        // asks to finish or startedFromIntent is set.
        if (this.profileView != null && this.profileView.hasChanges()) {

            if (this.profileView.isGuardianConsentRequired()) {
                if (this.profileView.isGuardianConsentProvided()) {
                    // The dialog answers through this activity's DialogActionListener methods: the
                    // positive button saves the profile and the negative button finishes without
                    // saving.
                    DialogUtils.showDialog(this, this, 10);
                } else {
                    AppUtils.showToast(this, LocalizedStrings.getInstance().getString("PROVIDE_CONSENT_GUARDIAN"));
                }
            } else {
                DialogUtils.showDialog(this, this, 10);
            }
        } else {
            if (shouldFinishOnBackPress()) {
                closeScreen();
                if (profileView != null) {
                    profileView.release();
                }
                profileView = null;
                toolbar = null;
            } else {
                if (profileView != null) {
                    profileView.release();
                }
                profileView = null;
                toolbar = null;

                if (startedFromIntent) {
                    closeScreen();
                } else {
                    Intent i = new Intent(this, UserProfileActivity.class);
                    i.putExtra("onBackPressed", true);
                    startActivity(i);
                    closeScreen();
                }
            }
        }
    }

    /**
     * True only when the "finish_on_back_press" extra is present and set to true.
     */
    public final boolean shouldFinishOnBackPress() {
        Intent intent = getIntent();
        return intent.hasExtra("finish_on_back_press") && intent.getBooleanExtra("finish_on_back_press", false);
    }

    @Override
    public void onNegativeClick() {
        finish();
    }

    /**
     * Static accessor used by SaveClickListener; it returns null once back handling has released
     * the view.
     */
    public static EditProfileView getProfileView(EditProfileActivity activity) {
        return activity.profileView;
    }

    public static void cleanUpCapturedFiles(EditProfileActivity activity) {
        activity.deleteCapturedFiles();
    }

    /**
     * Does nothing after the view has been released and set to null.
     */
    public void applyProfileImage(final Bitmap bitmap) {
        if (profileView != null) {
            profileView.setProfileImage(bitmap);
        }
    }

    @Override
    public void onProfileImageUploadFailed(Object object) {
        AppLogger.debug("Edit profile image upload error occurred");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AppUtils.showToast(EditProfileActivity.this, "Problem occurred while uploading profile image.");
                cleanUpCapturedFiles(EditProfileActivity.this);
            }
        });
        profileView.hideLoader();
    }

    /**
     * Toolbar Save action; does nothing once the view has been released.
     */
    public class SaveClickListener implements View.OnClickListener {

        public SaveClickListener() {
            // default constructor
        }

        @Override
        public void onClick(View v) {
            if (getProfileView(EditProfileActivity.this) != null) {
                getProfileView(EditProfileActivity.this).saveProfile();
            }
        }
    }

    /**
     * Writes the bitmap to the image directory and the profile image file name. Only if that write
     * succeeds does it start ProfileImageUploadTask with this activity as listener; a failed write
     * or an exception hides the loader. The caller keeps ownership of the bitmap.
     */
    public final void uploadBitmap(Bitmap theBitmap) {
        try {
            if (AppUtils.saveBitmap(theBitmap, SharedPrefs.getImageDirectory() + PrefKeys.PROFILE_IMAGE_FILE_NAME, true)) {
                ProfileImageUploadTask ipsTask = new ProfileImageUploadTask(this);
                ipsTask.setListener(this);
                ipsTask.execute();
            } else {
                profileView.hideLoader();
            }
        } catch (Exception e) {
            profileView.hideLoader();
            AppLogger.error(e);
        }

    }

    /**
     * Shows msg as a rationale. Only the positive button requests CAMERA again, with the same
     * requestCode, so the answer returns to the matching case in onRequestPermissionsResult; the
     * other buttons do nothing.
     */
    public final void requestCameraPermission(final String msg, final int requestCode) {
        DialogUtils.showMessageDialog(this, new DialogActionListener() {

            @Override
            public void onPositiveClick() {

                PermissionUtils.requestPermission(EditProfileActivity.this, Manifest.permission.CAMERA, requestCode);
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

            }
        } , 58, msg);
    }

    @Override
    public void onDestroy() {
        // Guarded because onBackPressed may already have released the view and set it to null.
        if (profileView != null) {
            profileView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPositiveClick() {
        // Positive button of the unsaved-changes dialog shown from onBackPressed.
        profileView.saveProfile();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onShowLoader() {

        profileView.showLoader();
    }

    @Override
    public void openAddressBook() {

        // The result is handled in onActivityResult, which refreshes the view's addresses.
        Intent intent = new Intent(this, AddressBookActivity.class);
        startActivityForResult(intent, PrefKeys.REQUEST_ADDRESS_BOOK);

    }

    @Override
    public void setSaveButtonColor(int color) {
        saveButton.setTextColor(color);
    }

    @Override
    public void setSaveButtonEnabled(boolean flag) {
        saveButton.setEnabled(flag);
    }

    @Override
    public void setSaveButtonText(String text) {
        saveButton.setText(text);
    }

    @Override
    public void onUploadProgress(long l, long m, String text) {

    }

    @Override
    public void onProfileImageUploadProgress(Integer... values) {
    }

    /**
     * Without network only a toast is shown. Otherwise the loader is shown and the policy image
     * hidden on the UI thread. For a non-null path, InsurancePolicyUploadThread is started with
     * this activity and imageCaptured.
     */
    public final void uploadInsurancePolicy(final String theImagePath) {

        if (!AppUtils.isNetworkAvailable(this)) {

            AppUtils.showToast(this,
                    ErrorMessages.NO_INTERNET_CONNECTION);
            return;
        }

        final ImageView ipView = profileView.getInsurancePolicyView();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                profileView.showLoader();
                ipView.setVisibility(View.INVISIBLE);
            }
        });

        if (theImagePath != null) {
            InsurancePolicyUploadThread insPolicyPhotoUpload = new InsurancePolicyUploadThread(
                    theImagePath, EditProfileActivity.this, imageCaptured);
            insPolicyPhotoUpload.start();
        }

    }

    @Override
    public void onInsurancePolicyUrlReceived(final String url) {
        AppLogger.debug("this is your insurance policy url : " + url);

        profileView.setInsurancePolicyUrl(url);

    }

    @Override
    public void onInsurancePolicyUploaded(String fileName) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                profileView.getInsurancePolicyIcon().showUploadComplete();
            }
        });

        profileView.hideLoader();

    }

}
