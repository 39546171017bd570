/*
 * Uploads the selected PDF files into a chosen report folder. onCreate reads the target folder id
 * from the launching intent, which defaults to 0. uploadFiles checks the network, optionally
 * records a title-edit analytics event, and queues each selected path with the category, the
 * current time, a title and the folder id. It then saves the category preference, shows a toast,
 * and finishes with the category as the result.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.hh.healthhub.new_activity.activities.PDFUploadActivity;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.FileUtils;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import timber.log.Timber;

public class MyReportPDFUploadActivity extends PDFUploadActivity {
    public int folderId = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readFolderExtra();
    }

    public final void readFolderExtra(){
        // Without the extra, folderId keeps its initial value of 0.
        if(getIntent() != null && getIntent().hasExtra("intent_selected_folder_name_id")){
            folderId = getIntent().getIntExtra("intent_selected_folder_name_id", 0);
        }
    }


    @Override
    public void uploadFiles() {
        if (AppUtils2.isNetworkAvailable(this)) {
            if (singleFileMode) {
                // The analytics event fires only in single-file mode when the original title is
                // non-empty and differs, ignoring case, from the edited title.
                if (StringUtils.isNotEmpty(originalTitle)
                        && !originalTitle.equalsIgnoreCase(titleEditText.getText().toString())) {
                    AnalyticsEvents.trackEvent(
                            AnalyticsConstants.CATEGORY, AnalyticsConstants.ACTION, 0L);
                    HealthHubAnalytics.getInstance().recordNamedEvent("PDF Upload Title Edited");
                }
            }
            if (selectedFilePaths != null) {
                String toastMsg =
                        LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD");
                // A single file uses the title typed by the user. With several files, each title
                // is derived from its own path by FileUtils.getFileTitle.
                if (selectedFilePaths.size() == 1) {
                    String fileTitle = titleEditText.getText().toString();
                    // Each queued file gets its own System.currentTimeMillis() value, read at the
                    // moment it is queued.
                    DeviceUtils.queueFileUpload(
                            toastMsg,
                            getApplicationContext(),
                            selectedFilePaths.get(0),
                            selectedCategoryId,
                            System.currentTimeMillis(),
                            fileTitle,
                            "",
                            folderId, 1);
                } else {
                    for (int i = 0; i < selectedFilePaths.size(); i++) {
                        String filePath = selectedFilePaths.get(i);
                        Timber.d("filePath = " + filePath);
                        String fileTitle = FileUtils.getFileTitle(filePath);
                        Timber.d("title = " + fileTitle);
                        DeviceUtils.queueFileUpload(
                                toastMsg,
                                getApplicationContext(),
                                filePath,
                                selectedCategoryId,
                                System.currentTimeMillis(),
                                fileTitle,
                                "",
                                folderId, 1);
                    }
                }
            }
            // These final steps run even when selectedFilePaths is null and nothing was queued.
            saveCategoryPreference();

            Toast.makeText(
                    this,
                    LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"),
                    Toast.LENGTH_LONG)
                    .show();
            finishWithCategory();
        } else {
            // Without a network nothing is queued and the screen stays open.
            AppUtils2.showShortToast(
                    this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Returns the selected category id with RESULT_OK before closing.
     */
    public final void finishWithCategory(){
        Intent intent = new Intent();
        intent.putExtra("CATEGORY_ID", selectedCategoryId);
        setResult(RESULT_OK,intent);
        finish();
    }

}
