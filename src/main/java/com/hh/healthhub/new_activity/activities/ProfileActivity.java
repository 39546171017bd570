/*
 * Lets the user take or pick a profile photo, crops it to a square with the Crop library, and
 * passes the result to the profile detail panel. It also handles the camera permission prompt. A
 * camera photo is read from profile_tmp.jpg in the temp directory, turned upright, inserted into
 * the media store and then cropped. A gallery pick is checked and then cropped directly. The crop
 * writes to that same profile_tmp.jpg, and its result comes back through onActivityResult into
 * handleCropResult. imageUri and imageCaptured connect these steps and survive instance-state
 * saves, so a cancel can delete the right URI.
 */
package com.hh.healthhub.new_activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.hh.healthhub.R;

import java.io.File;
import java.io.InputStream;

import unnamed.ActivityCallback;
import unnamed.AlertDialogUtils;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.CategoryConstants;
import unnamed.RequestCodes;
import unnamed.ConfirmDialog;
import unnamed.DeviceUtils;
import unnamed.HealthHubAnalytics;
import com.soundcloud.android.crop.Crop;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.PermissionUtils2;
import unnamed.PinEncoder;
import unnamed.ScreenController;
import unnamed.ScreenNames;
import unnamed.TextUtils2;

public class ProfileActivity extends NewAbstractBaseActivity implements ActivityCallback {

    /**
     * Null until onCreate builds it. Each result handler checks both it and its detail panel
     * before updating the image.
     */
    public ScreenController profileView;
    /**
     * The image being edited: the media-store URI for a camera photo, or the gallery URI for a
     * picked image. It is sent to updateImage after cropping and deleted on cancel.
     */
    public Uri imageUri;

    /**
     * True when imageUri came from the camera path. It is handed to deleteUri so a cancel can
     * treat camera and gallery URIs differently.
     */
    public boolean imageCaptured = false;

    /**
     * Creates the temp directory and an empty profile_tmp.jpg if they are missing, then starts a
     * square crop capped at 500x500 that writes to that file. Failures from file creation or from
     * starting the crop propagate to the caller.
     */
    public final void cropImage(Uri urlPath) throws Exception {
        File photoSaveDir = new File(AppPrefs.getTempDir());
        if (!photoSaveDir.exists()) {
            photoSaveDir.mkdirs();
        }
        File currentPhotoFile = new File(photoSaveDir.getPath(), "/profile_tmp.jpg");
        if (!currentPhotoFile.exists()) {
            currentPhotoFile.createNewFile();
        }
        Uri output = Uri.fromFile(currentPhotoFile);
        Crop.of(urlPath,output)
                .asSquare()
                .withMaxSize(500,500)
                .start(this);
    }

    /**
     * PIN verification starts only when the isUpgrading extra is present and also true; a false or
     * missing extra leaves the screen as it is.
     */
    public final void handleUpgradeIntent() {
        // Upgrading if extra is present
        Intent intent = getIntent();
        if (intent.hasExtra("isUpgrading")) {
            boolean isUpgrade = intent.getBooleanExtra("isUpgrading", false);
            if (isUpgrade) {
                PinEncoder.launchVerifyPin(null, this);
            }
        }
    }

    /**
     * Any exception from cropImage becomes a short toast, so the gallery and camera paths never
     * crash on a device that cannot crop.
     */
    public void cropImageSafely(final Context context, final Uri urlPath) {
        try {
            cropImage(urlPath);
        } catch (Exception e) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("NOT_SUPPORT_CROP_ACTION"));
        }
    }

    /**
     * Returns null when decoding throws, after logging the exception, so every caller must check
     * for null.
     */
    public final Bitmap decodeBitmapFile(File file){
        Bitmap bitmap = null;
        try {
            bitmap = AppUtils2.decodeBitmapFromPath(file.getAbsolutePath());

        } catch (Exception e) {
            Logger3.logException(e);
        }
        return bitmap;
    }

    /**
     * Stores the new media-store URI in imageUri before cropping, so later cancel and update steps
     * refer to it. The caller recycles the bitmap only after this returns.
     */
    public final void cacheBitmap(Bitmap bitmap){
        Context ctx = this;
        imageUri = AppUtils2.insertBitmapToMediaStore(getApplicationContext(), bitmap);
        cropImageSafely(ctx, imageUri);
    }

    /**
     * RESULT_OK decodes the cropped output and shows it. Result code 404 shows the message from
     * Crop.getError. Any other code is ignored.
     */
    public final void handleCropResult(int resultCode,Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                Uri resultUri = Crop.getOutput(data);
                Bitmap bitmap;
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = this.getContentResolver().openInputStream(resultUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }

                // When offline or before the panel exists, a connectivity toast is shown and the
                // cropped image is dropped without reaching the panel.
                if (!AppUtils2.isNetworkAvailable(this) || profileView == null ||
                        profileView.getProfileDetailPanel() == null) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    return;
                }
                profileView.getProfileDetailPanel().setBitmapOnImageView(bitmap);
                // updateImage receives imageUri, the source URI, not the cropped output URI.
                profileView.getProfileDetailPanel().updateImage(bitmap, imageUri);
            } catch (Exception ioe) {
                Logger3.logException(ioe);
            }
        }else if (resultCode == 404){
            Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing if the temp file is missing or cannot be decoded. Any other exception is logged
     * and shown as a generic error toast.
     */
    public final void loadRotatedTempImage(){
        try {
            String rotationImgPath = AppPrefs.getTempDir() + "/profile_tmp.jpg";
            File file = new File(rotationImgPath);
            if (file.exists()) {
                Bitmap bitmap  = decodeBitmapFile(file);
                if (bitmap != null) {
                    int rotationAngle = DeviceUtils.getImageRotation(rotationImgPath);

                    // With an angle of 90, a rotated copy is cached and recycled, and then the
                    // original is recycled too. With an angle of 0, the original itself is cached.
                    // If rotation returns null, nothing is cached.
                    if(rotationAngle != 0){
                        Bitmap rotatedBitmap = AlertDialogUtils.rotateBitmap(bitmap, rotationAngle);
                        if(rotatedBitmap != null){
                            cacheBitmap(rotatedBitmap);
                            AlertDialogUtils.recycleBitmap(rotatedBitmap);
                        }
                    }else{
                        cacheBitmap(bitmap);
                    }
                    AlertDialogUtils.recycleBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            Logger3.logException(e);
            AppUtils2.showShortToast(ProfileActivity.this, LocalizedStrings.getInstance().getString("ERROR_OCCURED"));
        }
    }

    /**
     * Handles the four request codes only when the result is RESULT_OK. A cancel on any request
     * deletes imageUri. A 404 result is accepted only for request 6709.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodes.CAPTURE_IMAGE) {
                imageCaptured = true;
                loadRotatedTempImage();
            } else if (requestCode == RequestCodes.PICK_IMAGE) {
                imageCaptured = false;
                // The picked image URI is kept in imageUri so later crop and cancel steps can use
                // it.
                imageUri = data.getData();
                // Two checks, image type and non-empty content, must both pass. Either one failing
                // shows FILE_NOT_SUPPORTED and skips cropping.
                if (!AppUtils2.isImageUri(getApplicationContext(), imageUri)) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }
                if (!AppUtils2.hasContentSize(getApplicationContext(), imageUri)) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }
                cropImageSafely(ProfileActivity.this, imageUri);
            } else if (requestCode == 6709){
                handleCropResult(resultCode,data);
            }else if (requestCode == CategoryConstants.REQUEST_CAMERA_THUMBNAIL) {
                // The camera thumbnail comes back in the "data" extra and goes straight to the
                // panel without cropping or rotation.
                Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
                if (!AppUtils2.isNetworkAvailable(this) || profileView == null || profileView
                        .getProfileDetailPanel() == null) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    return;
                }
                profileView.getProfileDetailPanel().setBitmapOnImageView(bitmap);
                profileView.getProfileDetailPanel().updateImage(bitmap, imageUri);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cleans up whatever URI the last pick or capture left behind. imageCaptured tells
            // deleteUri which source the URI came from.
            AppUtils2.deleteUri(getApplicationContext(), imageUri, imageCaptured);
        } else if (requestCode == 6709 && resultCode == 404) {
            handleCropResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before the view is built, so a PIN check can start as soon as the activity is
        // created.
        handleUpgradeIntent();
        ScrollView baseView = new ScrollView(this);
        LinearLayout.LayoutParams scrollViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        baseView.setLayoutParams(scrollViewParam);
        // Fill-viewport makes the ScreenController stretch to the full screen height even when its
        // content is shorter.
        baseView.setFillViewport(true);
        profileView = new ScreenController(this);
        profileView.getProfileDetailPanel().initialize();
        baseView.addView(profileView);
        setContentView(baseView);
        HealthHubAnalytics.getInstance().recordNamedEvent("Registration Form Viewed");
        ScreenNames.companion.logScreen(12);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 is the one requestCameraPermission uses. Other codes go to the superclass.
        if (requestCode == 101) {
            // Received permission result for camera permission.
            // Check if the only required permission has been granted
            if (PermissionUtils2.allGranted(grantResults)) {
                HealthHubAnalytics.getInstance().trackCameraAllowed();
                if(profileView != null && profileView.getProfileDetailPanel() != null)
                    profileView.getProfileDetailPanel().refresh();
            } else {
                // If a rationale should be shown, the confirm dialog asks again. Otherwise, a
                // permanent denial shows a settings-style message. In both cases the denial is
                // tracked and logged.
                if (PermissionUtils2.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    requestCameraPermission(getResources().getString(R.string.camera_msg));
                } else if(PermissionUtils2.isPermanentlyDenied(this, permissions)){
                    PermissionUtils.showPermissionDeniedMessage(this, String.format(TextUtils2.normalizeFormat(LocalizedStrings.getInstance().getString(
                                    "PERMISSION_FORCE_DENIED_SPECIFIC")), getString(R.string.permission_camera)));
                }
                HealthHubAnalytics.getInstance().trackCameraDenied();
                Logger3.logInfo("CAMERA permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the fields before calling super, so imageUri and imageCaptured are set again
        // before any pending result is delivered.
        if (savedInstanceState != null && savedInstanceState.containsKey("imagePicUri"))
            imageUri = Uri.parse(savedInstanceState.getString("imagePicUri"));
        if (savedInstanceState != null)
            imageCaptured = savedInstanceState.getBoolean("imageCaptured");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // imageUri is saved only when it is set, while imageCaptured is always saved. A restore
        // without the URI key leaves imageUri unchanged.
        if (imageUri != null)
            outState.putString("imagePicUri", imageUri.toString());
        outState.putBoolean("imageCaptured", imageCaptured);
        super.onSaveInstanceState(outState);
    }

    /**
     * With no super call, the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onNeutralClick() {

    }

    /**
     * Only the positive button sends the CAMERA request, using code 101. The answer comes back to
     * onRequestPermissionsResult.
     */
    public final void requestCameraPermission(String msg) {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onPositiveClick() {
                PermissionUtils2.requestPermission(ProfileActivity.this, Manifest.permission.CAMERA, 101);
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onNeutralClick() {
            }
        }, 58, msg);
    }
}
