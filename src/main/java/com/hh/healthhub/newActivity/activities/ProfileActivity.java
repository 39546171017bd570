/*
 * Shows the user's profile in a scrolling ProfileView and handles picking a new profile picture. A
 * camera capture or gallery pick comes back to onActivityResult and is checked. It is then cropped
 * to a square by the Crop library into a temp file in the cache directory, and the cropped bitmap
 * is shown and passed to the profile panel when online. imageUri and imageCaptured link these
 * steps across activity results and are saved and restored with instance state. Camera permission
 * results under code 101 either reach the panel or lead to a rationale or a settings message.
 */
package com.hh.healthhub.newActivity.activities;

import android.Manifest;
import android.app.Activity;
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

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.ImageConstants;
import com.soundcloud.android.crop.Crop;
import unnamed.LocalizedStrings;
import unnamed.PermissionDialogUtils;
import unnamed.PermissionUtils;
import unnamed.ProfileView;
import unnamed.PushTopicManager;
import unnamed.SharedPrefs;
import unnamed.TextFormatter;
import unnamed.Tracker;
import unnamed.DialogUtils;
import unnamed.AppConstants;
import unnamed.UpgradeHelper;

public class ProfileActivity extends NewAbstractBaseActivity implements DialogCallback {
    public ProfileView profilePanel;
    /**
     * Holds the current source image: the gallery Uri, or after a capture the Uri that cropBitmap
     * saved the bitmap to. It is also passed to updateProfileImage with the cropped or thumbnail
     * bitmap.
     */
    public Uri imageUri;
    /*
     * Set when the image was taken with the camera, so that the temp image
     * file can be cleaned up on cancel; reset when the image is picked
     * from the gallery.
     */
    public boolean imageCaptured = false;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first, so the upgrade prompt is raised before the view is built.
        handleUpgradeIntent();

        // The profile view is placed in a fill-viewport ScrollView built in code rather than
        // inflated from a layout.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.setFillViewport(true);

        profilePanel = new ProfileView(this);
        profilePanel.getProfileDetailPanel().initPanel();
        scrollView.addView(profilePanel);

        setContentView(scrollView);

        // Logging events
        PushTopicManager.getInstance().logEvent(AppConstants.EVENT_PROFILE_OPENED);
        Tracker.INSTANCE.trackScreen(12);
    }

    // Shows the upgrade prompt when launched with the upgrading flag
    public final void handleUpgradeIntent() {
        Intent intent = getIntent();
        if(intent.hasExtra("isUpgrading") && intent.getBooleanExtra("isUpgrading",false)) {
            UpgradeHelper.showUpgradePrompt(null, this);
        }
    }

    /**
     * Left empty without calling super, so a back press does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the Uri saved by onSaveInstanceState, so a crop result or cancel after
        // recreation still has its source Uri.
        if( null != savedInstanceState )
        {
            if( savedInstanceState.containsKey("imagePicUri"))
            {
                imageUri = Uri.parse(savedInstanceState.getString("imagePicUri"));
            }
        }
        imageCaptured = savedInstanceState.getBoolean("imageCaptured");

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The Uri is stored as a string only when set; the capture flag is always stored.
        if(imageUri != null )
        {
            outState.putString("imagePicUri", imageUri.toString());
        }
        outState.putBoolean("imageCaptured", imageCaptured);

        super.onSaveInstanceState(outState);
    }

    /**
     * Writes the bitmap to a Uri through AppUtils, keeps it as imageUri, and crops from there. The
     * caller still holds the bitmap passed in and recycles it.
     */
    public final void cropBitmap( Bitmap originalBitmap )
    {
        // Save the Bitmap to app directory
        imageUri = AppUtils.saveBitmapToUri(this.getApplicationContext(), originalBitmap);

        cropImageSafely( this, imageUri );
    }

    /**
     * Any exception from starting the crop becomes a localized not-supported toast.
     */
    public void cropImageSafely( Context context, Uri inputUri )
    {
        try
        {
            cropImage( inputUri );
        }
        catch (Exception e)
        {
            AppUtils.showToast(context, LocalizedStrings.getInstance().getString("NOT_SUPPORT_CROP_ACTION") );
        }
    }


    /**
     * Creates the cache directory and the temp output file if missing, then starts the crop with
     * this activity as receiver. It asks for a square result no larger than IMAGE_MAX_SIZE on
     * either side. The result returns to onActivityResult under request code 6709.
     */
    public final void cropImage( Uri imageUri ) throws Exception
    {
        File resultImageDir = new File(SharedPrefs.getCacheDirPath());

        if (!resultImageDir.exists())
        {
            resultImageDir.mkdirs();
        }

        File resultImageFile = new File(resultImageDir.getPath(),  ImageConstants.TEMP_IMAGE_FILE_NAME);

        if (!resultImageFile.exists())
        {
            resultImageFile.createNewFile();
        }

        Crop.of( imageUri, Uri.fromFile(resultImageFile))
                .asSquare()
                .withMaxSize(ImageConstants.IMAGE_MAX_SIZE,ImageConstants.IMAGE_MAX_SIZE)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancel from any request, the crop included, removes the temp image.
        if (resultCode == Activity.RESULT_CANCELED) {
            AppUtils.cleanUpTempFile(this.getApplicationContext(), imageUri, imageCaptured);
        } else if (resultCode == Activity.RESULT_OK) {
            // A full-size capture was written to the temp file, so it is loaded from there and
            // cropped.
            if (requestCode == ImageConstants.REQUEST_CAMERA) {
                imageCaptured = true;
                loadCapturedImage();
            } else if (requestCode == ImageConstants.REQUEST_GALLERY) {
                imageCaptured = false;
                // Gallery picks must pass both the type check and the size check before cropping;
                // failing either shows the same not-supported toast and stops.
                imageUri = intent.getData();
                if (!AppUtils.isSupportedFile(this.getApplicationContext(), imageUri)) {
                    AppUtils.showToast(this.getApplicationContext(), LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }

                if (!AppUtils.isFileSizeValid(this.getApplicationContext(), imageUri)) {
                    AppUtils.showToast(this.getApplicationContext(), LocalizedStrings.getInstance().getString("FILE_NOT_SUPPORTED"));
                    return;
                }
                cropImageSafely(this,imageUri);
            } else if (requestCode == 6709) {
                handleCropResult(resultCode, intent);
            } else if (requestCode == ImageConstants.REQUEST_CAMERA_THUMBNAIL) {
                // A thumbnail capture returns its bitmap in the data extra and skips cropping. It
                // is shown and sent with the current imageUri only when online and the panel
                // exists.
                Bundle extras = intent.getExtras();
                Bitmap bp = (Bitmap) extras.getParcelable("data");
                if (AppUtils.isOnline(this)) {
                    if (profilePanel != null && profilePanel.getProfileDetailPanel() != null) {
                        profilePanel.getProfileDetailPanel().setBitmapOnImageView(bp);
                        profilePanel.getProfileDetailPanel().updateProfileImage(bp, imageUri);
                    } else {
                        AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            }
        } else if (requestCode == 6709) {
            handleCropResult(resultCode, intent);
        }
    }

    public final void handleCropResult( int resultCode, Intent intent )
    {
        // Decodes the cropped file from the output Uri; try-with-resources closes the stream, and
        // any failure is only logged.
        if (resultCode == Activity.RESULT_OK) {
            try (InputStream cropStream = this.getContentResolver().openInputStream(Crop.getOutput(intent))) {
                Bitmap resultBitmap = BitmapFactory.decodeStream(cropStream);
                if (AppUtils.isOnline(this)) {
                    if (profilePanel != null && profilePanel.getProfileDetailPanel() != null) {
                        profilePanel.getProfileDetailPanel().setBitmapOnImageView(resultBitmap);
                        profilePanel.getProfileDetailPanel().updateProfileImage(resultBitmap, imageUri);
                    } else {
                        AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        } else if (resultCode == 404) {
            Throwable cropError = Crop.getError(intent);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads the camera's temp file, the same name cropImage uses as crop output. A missing file or
     * a failed decode ends quietly. Otherwise the bitmap is rotated by its EXIF angle when that
     * angle is nonzero, then cropped and recycled: an angle of 90 rotates before cropping, while 0
     * crops the original. Other failures log and show a generic error toast.
     */
    public final void loadCapturedImage()
    {
        try {
            String capturedImagePath = SharedPrefs.getCacheDirPath() + ImageConstants.TEMP_IMAGE_FILE_NAME;
            File file = new File(capturedImagePath);
            Bitmap captureBtmp = null;
            if (file.exists()) {
                try {
                    captureBtmp = AppUtils.decodeBitmap(file.getAbsolutePath());
                }catch (Exception e) {
                    AppLogger.logError(e);
                }
                if(captureBtmp == null)
                    return;
                int orientation = DeviceUtils.getExifRotation(capturedImagePath);
                if (orientation != 0) {
                    Bitmap rotatedBitmap = null;
                    rotatedBitmap = DialogUtils.rotateBitmap(captureBtmp,orientation);
                    if(rotatedBitmap != null)
                    {
                        cropBitmap(rotatedBitmap);
                        // cropBitmap has already saved the rotated copy, so it can be recycled.
                        // The original is recycled below in both branches, and a null rotation
                        // leaves nothing cropped.
                        DialogUtils.recycleBitmap(rotatedBitmap);
                    }
                } else {
                    cropBitmap(captureBtmp);
                }
                DialogUtils.recycleBitmap(captureBtmp);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            AppUtils.showToast(this, LocalizedStrings.getInstance().getString("ERROR_OCCURED"));
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Any grant notifies PushTopicManager and the panel. Otherwise a camera rationale
                // offers the request again, and a permanent denial shows a settings message naming
                // the camera. The denial is logged in both cases.
                if (PermissionUtils.anyGranted(grantResults)) {
                    // Register event
                    PushTopicManager.getInstance().onPermissionGranted();
                    if(profilePanel != null && profilePanel.getProfileDetailPanel() != null){
                        profilePanel.getProfileDetailPanel().onCameraPermissionGranted();
                    }
                } else {
                    if (PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                        requestCameraPermission(getResources().getString(R.string.camera_msg));
                    }else
                    if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        String template = TextFormatter.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"));
                        String message=String.format(template,getString(R.string.permission_camera));
                        PermissionUtils.showSettingsRationale(this,message);
                    }
                    PushTopicManager.getInstance().onPermissionDenied();
                    AppLogger.logInfo("CAMERA permission was NOT granted.");
                }
                break;
            default:
                // Other request codes go to the base class handler.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Shows a rationale dialog with the given text. Its negative button requests the camera
     * permission again under code 101, which feeds back into onRequestPermissionsResult; its other
     * buttons do nothing.
     */
    public final void requestCameraPermission(String description) {
        PermissionDialogUtils.showPermissionRationale(this, new DialogCallback() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {
                PermissionUtils.requestPermission(ProfileActivity.this, Manifest.permission.CAMERA, 101);
            }

            @Override
            public void onNeutral() {

            }

            @Override
            public void onDismiss() {

            }
        }, 58, description);
    }

    /**
     * This activity's own DialogCallback methods are all empty, so a dialog given this activity as
     * its callback has no effect when pressed.
     */
    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onDismiss() {

    }
}
