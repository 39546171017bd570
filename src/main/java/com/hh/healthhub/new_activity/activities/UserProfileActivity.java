/*
 * Hosts the user profile screen and turns a camera shot or a gallery pick into a cropped square
 * photo for UserProfileScreen. onActivityResult routes every step. A captured image is read from a
 * fixed temp file, rotated to match its EXIF tag, inserted into the media store and sent to the
 * crop library. A gallery pick is checked for being an image with content and then sent straight
 * to crop. The crop result is decoded and passed to updateHealthCardPhoto. picUri and
 * imageCaptured carry state between these steps and are saved with the instance state, so they
 * survive the activity being recreated while the camera or cropper is open.
 */
package com.hh.healthhub.new_activity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UserProfileScreen;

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
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils2;
import unnamed.ScreenNames;

public class UserProfileActivity extends NewAbstractBaseActivity {

    public LoadingDialog progressDialog;
    public UserProfileScreen profileScreen;
    public Toolbar toolbar;
    public Uri picUri;
    public boolean imageCaptured = false;

    /**
     * The crop target is profile_tmp.jpg in the temp dir, the same file processCapturedImage
     * reads. The output is a square of at most 500 by 500 pixels, delivered to this activity's
     * onActivityResult. Any I/O failure propagates to the caller.
     */
    public final void cropImage(Uri imageUri) throws Exception {
        File cacheFolder = new File(AppPrefs.getTempDir());
        if(!cacheFolder.exists())cacheFolder.mkdirs();

        File profile = new File(cacheFolder.getPath(),  "/profile_tmp.jpg");
        if(!profile.exists()){
            profile.createNewFile();
        }

        Crop.of(imageUri, Uri.fromFile(profile))
                .asSquare()
                .withMaxSize(500,500)
                .start(this);

    }

    /**
     * picUri must already point at the source image. Any exception, for example when the temp file
     * cannot be created, ends in a toast instead of a crash.
     */
    public void startCrop() {
        try {
            cropImage(picUri);
        } catch (Exception e){
            AppUtils2.showShortToast(getApplicationContext(),"Not support crop action");
        }
    }

    /**
     * When decoding throws, this hides the progress dialog and returns null, and the caller then
     * skips the crop.
     */
    public final Bitmap decodeBitmap(final File file){
        Bitmap bitmap = null;
        try {
            bitmap = AppUtils2.decodeBitmapFromPath(file.getAbsolutePath());
        } catch (Exception e){
            Logger3.logError(e);
            hideProgress();
        }
        return bitmap;
    }

    /**
     * picUri is replaced by the media-store copy, so the cropper works on the rotated bitmap
     * rather than the original file.
     */
    public final void saveBitmapAndCrop(final Bitmap bitmap){
        picUri = AppUtils2.insertBitmapToMediaStore(getApplicationContext(), bitmap);
        startCrop();
    }

    /**
     * On RESULT_OK the cropped file is read back through the content resolver. The bitmap is
     * recycled right after updateHealthCardPhoto returns, so the screen must finish with that
     * object during the call. A result code of 404 shows the crop error message, and any other
     * code is ignored.
     */
    public final void handleCropResult(int resultCode, Intent imageReturnedIntent){
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            try {
                Uri resultUri = Crop.getOutput(imageReturnedIntent);
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream imageStream = getContentResolver().openInputStream(resultUri)) {
                    bitmap = BitmapFactory.decodeStream(imageStream);
                }
                profileScreen.updateHealthCardPhoto(bitmap, picUri, imageCaptured);
            } catch (Exception e) {
                Logger3.logError(e);
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        } else if (resultCode == 404) {
            final Throwable cropError = Crop.getError(imageReturnedIntent);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.get().getString("USER_PROFILE"));

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener((View view) -> onNavigationClicked(view));
    }

    /**
     * The isMedicalHistory extra switches the profile screen to state 1. Without it, the screen
     * keeps its own initial state.
     */
    public final void initViews() {
        setupToolbar();
        profileScreen = findViewById(R.id.profile_screen);
        progressDialog = new LoadingDialog(this);
        final boolean isFromMedicalHistory = getIntent().getBooleanExtra("isMedicalHistory", false);
        if(isFromMedicalHistory) {
            profileScreen.setState(1);
        }
    }

    /**
     * Example: for a photo with EXIF rotation 90, a rotated copy is made, that copy is cropped,
     * then both the copy and the original are recycled. With rotation 0 the original is cropped
     * directly. A missing file or a null decode does nothing further here.
     */
    public final void processCapturedImage(){
        try {
            showProgress();
            final String imagePath = AppPrefs.getTempDir() + "/profile_tmp.jpg";
            final File file = new File(imagePath);
            if (file.exists()){
                final Bitmap bitmap = decodeBitmap(file);
                if(bitmap != null) {
                    final int rotation = DeviceUtils.getExifRotation(imagePath);
                    if(rotation != 0){
                        final Bitmap rotatedBitmap = AlertDialogUtils.rotateBitmap(bitmap, rotation);
                        if (rotatedBitmap != null) {
                            saveBitmapAndCrop(rotatedBitmap);
                            AlertDialogUtils.recycleBitmap(rotatedBitmap);
                        }
                    } else {
                        saveBitmapAndCrop(bitmap);
                    }
                    AlertDialogUtils.recycleBitmap(bitmap);
                }
            }
        } catch (Exception e){
            Logger3.logError(e);
            AppUtils2.showShortToast(getApplicationContext(), "Error occurred");
            hideProgress();
        }
    }

    /**
     * Both guards skip the call when the dialog is already in the wanted state or the activity is
     * finishing, so no dialog window is touched during teardown.
     */
    public final void showProgress(){
        if(progressDialog != null  && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public final void hideProgress() {
        if(progressDialog != null  && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        Logger3.logInfo("Inside activityResult UserProfileActivity: resultCode is: " + resultCode + "requestCode is: " + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.CAPTURE_IMAGE) {
                // Set before processing so that updateHealthCardPhoto and a later cancel know the
                // picture came from the camera.
                imageCaptured = true;
                processCapturedImage();
            } else if (requestCode == RequestCodes.PICK_IMAGE_ALTERNATE) { //handle for gallery requests
                imageCaptured = false;
                // A gallery URI that fails either check stops here with a toast and never reaches
                // the cropper.
                picUri = imageReturnedIntent.getData();
                if(!AppUtils2.isImageUri(getApplicationContext(), picUri)) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.get().getString("FILE_NOT_SUPPORTED"));
                    return;
                }

                if(!AppUtils2.hasContentSize(getApplicationContext(), picUri)) {
                    AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.get().getString("FILE_NOT_SUPPORTED"));
                    return;
                }
                startCrop();
            } else if(requestCode == 6709) {
                handleCropResult(resultCode, imageReturnedIntent);
            } else if (requestCode == CategoryConstants.cropRequestCode) {
                // Reads the bitmap from the data extra and recycles it once the screen has been
                // updated.
                Bundle extras = imageReturnedIntent.getExtras();
                Bitmap selectedBitmap = (Bitmap) extras.getParcelable("data");
                profileScreen.updateHealthCardPhoto(selectedBitmap, picUri, imageCaptured);
                if (selectedBitmap != null){
                    selectedBitmap.recycle();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED){
            AppUtils2.deleteUri(getApplicationContext(),picUri, imageCaptured);
            hideProgress();
        } else {
            Logger3.logInfo("Result not ok");
            if (requestCode == 6709) {
                handleCropResult(resultCode, imageReturnedIntent);
            }
            hideProgress();
        }
        hideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger3.logInfo("inside onCreate UserProfileActivity");
        AppUtils2.applyStatusBarStyle(getApplicationContext(),this);
        setContentView(R.layout.activity_user_profile);
        initViews();
        ScreenNames.Companion.logScreen(25);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the references are cleared. Once progressDialog is null,
        // showProgress and hideProgress do nothing.
        hideProgress();
        progressDialog = null;
        toolbar = null;
        profileScreen = null;
        picUri = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults){
        // On grant, the health card is refreshed. On denial, the rationale dialog is offered again
        // if Android still allows asking; otherwise a settings message appears if the user chose
        // never to be asked. Every denial path records the denial.
        if(requestCode == 101){
            // Received permission result
            if(PermissionUtils2.isGranted(grantResults)) {
                HealthHubAnalytics.getInstance().trackCameraAllowed();
                profileScreen.refreshHealthCard();
            } else {
                if (PermissionUtils2.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    requestCameraPermission(getResources().getString(R.string.camera_msg));
                } else if(PermissionUtils2.hasPermanentlyDenied(this, permissions)) {
                    PermissionUtils2.showForceDeniedMessage(this, String.format(LocalizedStrings.get().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_camera)));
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
        super.onRestoreInstanceState(savedInstanceState);
        // picUri is only saved when non-null, so this key check keeps it null instead of parsing a
        // missing string.
        if(savedInstanceState.containsKey("picUri"))
            picUri = Uri.parse(savedInstanceState.getString("picUri"));
        imageCaptured = savedInstanceState.getBoolean("imageCaptured");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(picUri != null)
            outState.putString("picUri", picUri.toString());
        outState.putBoolean("imageCaptured", imageCaptured);
        super.onSaveInstanceState(outState);
    }


    private void onNavigationClicked(View view) {
        this.onBackPressed();
    }

    /**
     * Only the positive button acts: it asks for CAMERA with request code 101, which
     * onRequestPermissionsResult handles. The other buttons simply close the dialog.
     */
    public final void requestCameraPermission(String message) {
        ConfirmDialog.show(this, new ActivityCallback(){
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onPositiveClick() {
                PermissionUtils2.requestPermission(UserProfileActivity.this, Manifest.permission.CAMERA, 101);
            }

            @Override
            public void onNeutralClick() {
            }
        }, 58, message);
    }
}
