/*
 * Category-selection screen for a new report, extending the base selector and reusing its title,
 * category and description fields, file path and selected folder. A tap on uploadRecordText checks
 * the title, the category and the network in that order, then builds a timestamp and category id.
 * Then either the captured images are uploaded through FileUploadTask, or the single chosen file
 * is queued and the screen closes. Every path that finishes returns RESULT_OK with
 * is_refresh_required set, so the caller can reload its list.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.healthhub.self_digitization.category_selection.HealthDataCategorySelectorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.CategoryManager;
import unnamed.FileUploadTask;
import unnamed.DeviceUtils;
import unnamed.ImageCaptureHelper;
import unnamed.ImageItem;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import timber.log.Timber;

public class MyReportHealthDataCategorySelectorActivity extends HealthDataCategorySelectorActivity {

    /**
     * Created with the activity instance; bindClickListener attaches it in onCreate.
     */
    public final View.OnClickListener clickListener = v -> onSubmitClick(v);

        /**
         * Lets the anonymous ResultReceiver close the activity through the same path as a direct
         * submit.
         */
        public static void finishAfterUpload(MyReportHealthDataCategorySelectorActivity activity)
        {
            activity.finishWithRefresh();
        }


        /**
         * Checks run in order and the first failure stops the submit: a title that is empty after
         * trimming ("   " becomes ""), a category label that still equals the localized
         * SELECT_CATEGORY placeholder ignoring case, and then no network.
         */
        private void onSubmitClick(View view)
        {
                String title = pdf_title.getText().toString().trim();
                if (StringUtils.isEmpty(title))
                {
                    showTitleRequiredDialog();
                } else
                if (LocalizedStrings.getInstance().getString("SELECT_CATEGORY").equalsIgnoreCase(pdf_category.getText().toString()))
                {
                    showCategoryRequiredDialog();
                } else
                if (!AppUtils2.isNetworkAvailable(this))
                {
                    AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                } else
                {

                    DeviceUtils.hideKeyboard(pdf_title);
                    // The category id is looked up from the displayed category label text.
                    int catId = CategoryManager.DownloadRegistry.getCategoryId(pdf_category.getText().toString());
                    long tStamp;

                    // Without a selected date, the current time is used as the report timestamp.
                    if (getSelectedDate() != null)
                    {
                        tStamp = getSelectedDate().getTime();
                    } else
                    {
                        tStamp = System.currentTimeMillis();
                    }
                    String description = pdf_description.getText().toString();
                    Timber.d((new StringBuilder()).append("categoryId = ").append(catId).toString());
                    // An empty filePath means the images come from ImageCaptureHelper and are
                    // uploaded under the id "temp". Otherwise the one file is queued and the
                    // activity closes at once without waiting for the upload.
                    if (StringUtils.isEmpty(filePath))
                    {
                        uploadFiles("temp", catId, tStamp, title, description);
                    } else
                    {
                        DeviceUtils.queueFileUpload(LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"), this, filePath, catId, tStamp, title, description, selectedFolderId, 1);

                        finishWithRefresh();
                    }
                }
        }


    /**
     * A null image list from ImageCaptureHelper means nothing is uploaded and the activity stays
     * open. Otherwise each path becomes an ImageItem and the paths are read back into a list. Both
     * analytics calls receive the same count and are skipped for an unknown category id. The
     * upload task then runs with the paths as an array.
     */
    @Override
    public void uploadFiles(String id, int categoryId, long selectedDate, String title, String description) {
        // The "temp" folder is the record being digitised, whose images ImageCaptureHelper holds.
        List<String> recordFolder = ImageCaptureHelper.getImages();
        if (recordFolder != null) {

            LinkedList<ImageItem> imageItems = new LinkedList<>();
            for (String path : recordFolder) {
                imageItems.add(new ImageItem(path));
            }
            if (imageItems != null) {

                if (CategoryManager.registry.getCategory(categoryId) != null) {

                    trackImageUploaded(CategoryManager.registry.getCategory(categoryId).getName(), imageItems.size());
                }
                ArrayList<String> imagePaths = new ArrayList();
                Iterator<ImageItem> iterator = imageItems.iterator();
                while (iterator.hasNext()) {

                    imagePaths.add(iterator.next().getPath());
                }

                if (CategoryManager.registry.getCategory(categoryId) != null) {

                    logCategoryEvent(CategoryManager.registry.getCategory(categoryId).getName(), imagePaths.size());
                }

                String msg = LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD");
                // Reacts to progress and completion codes sent by the upload task
                FileUploadTask task = new FileUploadTask(msg, getApplicationContext(), categoryId, selectedDate, title, description, selectedFolderId, new ResultReceiver(new Handler()) {

                    @Override
                    public void onReceiveResult(int resultCode, Bundle bundle) {
                        // 100 means done: the captured images are reset and the activity finishes.
                        // 1 shows the progress dialog and 2 dismisses it. Any other code shows an
                        // error toast but still finishes with the refresh flag set.
                        if (100 == resultCode) {

                            ImageCaptureHelper.reset();
                            finishAfterUpload(MyReportHealthDataCategorySelectorActivity.this);
                        } else if (1 == resultCode) {

                            showProgressDialog();
                        } else if (2 == resultCode) {

                            dismissProgressDialog();
                        } else {

                            Toast.makeText(MyReportHealthDataCategorySelectorActivity.this, LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"), Toast.LENGTH_LONG).show();
                            finishAfterUpload(MyReportHealthDataCategorySelectorActivity.this);
                        }
                    }
                });

                // The array is sized to the list, so toArray fills it and returns that same array
                // for execute.
                String[] pathArray = new String[imagePaths.size()];
                task.execute(imagePaths.toArray(pathArray));
            }
        }
    }


    /**
     * RESULT_OK equals -1; the caller receives is_refresh_required=true whether the upload
     * succeeded or failed.
     */
    public final void finishWithRefresh()
    {
        Intent intent = new Intent();

        intent.putExtra("is_refresh_required", true);
        setResult(-1, intent);
        finish();
    }


    /**
     * When uploadRecordText is null, no submit listener is attached and the upload action does
     * nothing.
     */
    public final void bindClickListener()
    {
        TextView view = uploadRecordText;
        if (view != null) {
            view.setOnClickListener(clickListener);

        }
    }


    /**
     * The listener is bound after the base activity's onCreate, because bindClickListener reads
     * the inherited uploadRecordText field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
               bindClickListener();
    }



}
