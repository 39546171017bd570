/*
 * Takes one photo with the system camera into a file path kept in app preferences, then queues
 * that file for upload under the category also read from preferences. Whatever the outcome, it
 * ends by opening HealthDataListActivity with the category and any error text, and closes itself.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.io.File;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.DeviceUtils;
import unnamed.JsonUtils;
import unnamed.LocalizedStrings;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.SyncManager;

public class CaptureRecordActivity extends NewAbstractBaseActivity {

    private String photoPath;
    private int categoryId;
    /**
     * Guards launchCamera so the camera intent is started at most once per instance.
     */
    private boolean isCaptureStarted = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("Alex CaptureRecordActivity called");

        ScreenNames.Companion.logScreen(2);
        // A missing or unparsable category falls back to 0.
        categoryId = JsonUtils.parseInt(AppPrefs.getStringFromPrefs("mCategoryId", ""), 0);
        photoPath = AppPrefs.getStringFromPrefs("mCurrentPhotoPath", "");
        // Skipped on recreation from saved state, so the camera is not launched a second time.
        if (savedInstanceState == null) {
            launchCamera();
        }
    }

    public synchronized void launchCamera() {

        if (isCaptureStarted) {
            return;
        }
        isCaptureStarted = true;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = AppUtils2.getFileUri(this, new File(photoPath));
        if (photoURI != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, 2);
        } else {
            // Without a usable file URI the activity closes without opening the camera or the
            // list.
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        String message = "";
        // Matches the request code used in launchCamera; other codes or a cancelled capture skip
        // the upload.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Path and category are read again from preferences rather than taken from the fields.
            photoPath = AppPrefs.getStringFromPrefs("mCurrentPhotoPath", "");
            categoryId = JsonUtils.parseInt(AppPrefs.getStringFromPrefs("mCategoryId", ""), 0);

            File bitmapFileToDelete = new File(photoPath);
            // Only an existing, non-empty file is queued and a sync requested; otherwise an error
            // message is passed on.
            if (bitmapFileToDelete.exists() && bitmapFileToDelete.length() > 0) {
                DeviceUtils.queueFileUpload(LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"), getApplicationContext(),
                        photoPath, categoryId, System.currentTimeMillis(), bitmapFileToDelete.getName(), "", 1);
                SyncManager.getInstance().requestSync();
            } else
                message = "Error while uploading file. Please try again.";
            System.gc();
        }

        // Reached on success, failure and cancel alike; errorMessage is added only when set.
        Intent syncIntent = new Intent(this, HealthDataListActivity.class);
        syncIntent.putExtra("onBackPressed", true);
        if (StringUtils.isNotEmpty(message))
            syncIntent.putExtra("errorMessage", message);
        syncIntent.putExtra("categoryId", categoryId);
        startActivity(syncIntent);
        finish();
    }
}
