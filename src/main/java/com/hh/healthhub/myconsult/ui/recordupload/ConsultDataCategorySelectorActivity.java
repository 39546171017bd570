/*
 * Screen for submitting a titled, categorized record, either by queueing a chosen file or by
 * uploading captured images through FileUploadTask. After an image upload starts, the screen shows
 * a progress dialog and listens for local progress broadcasts keyed by PDF_STATUS. A retry status
 * starts an interval poll that asks PollManager for status and advances the dialog's percentage
 * until the attempt limit, then offers retry. A record-update status for the tracked record id
 * finishes with that id; error statuses, poll errors and closing the dialog finish with a refresh
 * request. The receiver is registered in onCreate, and onDestroy unregisters it and disposes the
 * poll.
 */
package com.hh.healthhub.myconsult.ui.recordupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Toast;

import com.hh.healthhub.self_digitization.category_selection.HealthDataCategorySelectorActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import unnamed.AppMapping;
import unnamed.CategoryManager;
import unnamed.DeviceUtils;
import unnamed.ImageCaptureHelper;
import unnamed.ImageItem;
import unnamed.LocalizedStrings;
import unnamed.PollManager;
import unnamed.PollingConfig;
import unnamed.StringUtils;
import unnamed.UploadProgressDialog;
import unnamed.UploadProgressListener;
import unnamed.FileUploadTask;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import unnamed.AppUtils2;

public class ConsultDataCategorySelectorActivity extends HealthDataCategorySelectorActivity {
    public UploadProgressDialog uploadProgressDialog;
    /**
     * -1 means no record is tracked; it is set from a retry broadcast and compared against
     * record-update broadcasts.
     */
    public int recordRefId = -1;
    /**
     * Replaced by the retry broadcast's attempt count, so the progress percentage scales to that
     * count.
     */
    public int maxPollAttempts = PollingConfig.MAX_POLL_ATTEMPTS;
    public int pollAttempt = 1;
    public Disposable pollSubscription;

    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Status 6 finishes only for the tracked record, 5 starts polling and 4 ends the
            // screen with an error toast; other values, including the -1 default, are ignored.
            int status = intent.getIntExtra("PDF_STATUS", -1);

            switch (status) {
                case 6:
                    handleRecordUpdate(intent);
                    break;
                case 5:
                    handleRetry(intent);
                    break;
                case 4:
                    dismissProgressDialog();
                    Toast.makeText(ConsultDataCategorySelectorActivity.this, LocalizedStrings.getInstance().getLocalizedString("SOMETHING_WENT_WRONG_TRY_AGAIN"), Toast.LENGTH_LONG).show();
                    finishRefreshed();
                    break;
            }
        }
    };

    /**
     * Checks run in order: title, then a category still equal to the localized select-category
     * text (ignoring case), then network; the first failure stops submission. With no file path
     * the captured images are uploaded and the screen waits for results; with a path the file is
     * queued and the screen closes at once. The date is the selected one, or the current time if
     * none is selected.
     */
    public final View.OnClickListener submitClickListener = v -> {
        String title = pdf_title.getText().toString().trim();

        if (StringUtils.isEmpty(title)) {
            showTitleRequiredDialog();
        } else if (LocalizedStrings.getInstance().getLocalizedString("SELECT_CATEGORY").equalsIgnoreCase(pdf_category.getText().toString())) {
            showCategoryRequiredDialog();
        } else if (!AppUtils2.isNetworkAvailable(this)) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getLocalizedString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            DeviceUtils.hideKeyboard(pdf_title);
            final int categoryId = CategoryManager.DownloadRegistry.getCategoryId(pdf_category.getText().toString());
            final long timeInMillis = getSelectedDate() != null ? getSelectedDate().getTime() : System.currentTimeMillis();
            final String description = pdf_description.getText().toString();

            Timber.d("categoryId = " + categoryId);

            if (StringUtils.isEmpty(filePath)) {
                uploadFiles("temp", categoryId, timeInMillis, title, description);
            } else {
                DeviceUtils.queueFileUpload(LocalizedStrings.getInstance().getLocalizedString("FILES_QUEUED_FOR_UPLOAD"), this, filePath, categoryId, timeInMillis, title, description, selectedFolderId, 1);
                finishRefreshed();
            }
        }
    };

    /**
     * Each tick fetches status and updates progress before incrementing, so with 3 attempts the
     * dialog shows 33, 66 and 100; the fourth tick finds 4 > 3, stops polling and shows retry. The
     * tick value is unused, and losing network stops polling at once.
     */
    public final void onPollTick(Long tick) {
        if (AppUtils2.isNetworkAvailable(this)) {

            if (pollAttempt <= maxPollAttempts) {

                PollManager.getInstance().fetchStatus();
                updateProgress();
                pollAttempt++;

            } else {
                cancelPolling();
                showRetryState();
            }

        } else {
            Toast.makeText(ConsultDataCategorySelectorActivity.this, LocalizedStrings.getInstance().getLocalizedString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG).show();
            cancelPolling();
            showRetryState();
        }
    }

    public final void handleRecordUpdate(Intent intent) {
        int recordRefId = intent.getIntExtra("record_ref_id", -1);

        // A broadcast whose id is -1, or one arriving before any id is tracked, is ignored.
        if (recordRefId != -1 && this.recordRefId != -1 && recordRefId == this.recordRefId) {
            dismissProgressDialog();
            finishWithRecord(recordRefId);
        }
    }

    public final void cancelPolling() {
        if (pollSubscription != null) {
            pollSubscription.dispose();
            // Nulling after dispose turns later calls into no-ops.
            pollSubscription = null;
        }
    }

    /**
     * Clears captured images and returns a refresh request with no record id to the caller.
     */
    public final void finishRefreshed() {

        ImageCaptureHelper.reset();
        Intent intent = new Intent();
        intent.putExtra("is_refresh_required", true);
        intent.putExtra("record_ref_id", -1);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void finishWithRecord(int recordRefId) {
        Intent intent = new Intent();
        intent.putExtra("is_refresh_required", true);
        intent.putExtra("record_ref_id", recordRefId);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void initViews() {

        if (uploadRecordText != null) {
            uploadRecordText.setOnClickListener(submitClickListener);
        }

        uploadProgressDialog = new UploadProgressDialog(this);
        // Retry restarts polling from zero progress; close ends the screen with a refresh.
        uploadProgressDialog.setListener(new UploadProgressListener() {
            @Override
            public void onRetry() {
                restartPolling();
            }

            @Override
            public void onClose() {
                dismissProgressDialog();
                finishRefreshed();
            }
        });

        setDefaultCategory();
    }

    /**
     * Any error from the interval stream closes the dialog and ends the screen.
     */
    public final void onPollError(Throwable t) {
        Timber.e(t);
        dismissProgressDialog();
        finishRefreshed();
    }

    public final void handleRetry(Intent intent) {
        final int retryPollAttempts = intent.getIntExtra("record_retry_poll_attempt", 3);
        // A missing or non-positive count falls back to 3.
        maxPollAttempts = retryPollAttempts > 0 ? retryPollAttempts : 3;
        recordRefId = intent.getIntExtra("record_ref_id", -1);
        startPolling();
    }

    public final void restartPolling() {
        resetProgress();
        startPolling();
    }

    public final void setDefaultCategory() {
        if (!CategoryManager.registry.getCategories().isEmpty()) {
            final AppMapping categoryItem = CategoryManager.registry.getCategories().get(0);
            pdf_category.setText(categoryItem.getTitleKey());
        }
    }

    public final void updateProgress() {
        if (uploadProgressDialog != null) {
            // Integer percentage of attempts done, e.g. attempt 2 of 4 gives 200 / 4 = 50.
            uploadProgressDialog.setProgress(String.valueOf(pollAttempt * 100 / maxPollAttempts));
        }
    }

    public final void resetProgress() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.setProgress("0");
            uploadProgressDialog.setRetryVisibility(View.GONE);
            uploadProgressDialog.setProgressVisibility(View.VISIBLE);
        }
    }

    public final void showRetryState() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.setProgressVisibility(View.GONE);
            uploadProgressDialog.setRetryVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Dismissal happens only while the dialog is showing and the activity is not destroyed.
        if (uploadProgressDialog != null && uploadProgressDialog.isShowing() && !isDestroyed()) {
            uploadProgressDialog.dismiss();
        }
    }

    /**
     * The counter is reset and any earlier subscription is disposed, so only one poll stream runs.
     * Observable.interval emits off the main thread, so observeOn moves ticks and errors to the
     * main thread where the dialog is updated. The first delay and the period come from
     * PollingConfig.
     */
    public final void startPolling() {
        pollAttempt = 1;
        cancelPolling();
        pollSubscription = Observable.interval(PollingConfig.INITIAL_DELAY_MILLIS, PollingConfig.INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPollTick, this::onPollError);
    }

    @Override
    public void showProgressDialog() {
        // The dialog does not open while the activity is finishing; each opening resets progress
        // to 0 and hides retry.
        if (uploadProgressDialog != null && !uploadProgressDialog.isShowing() && !isFinishing()) {
            resetProgress();
            uploadProgressDialog.show();
        }
    }

    public final void unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Categories are loaded when the cache is empty, before initViews picks a default category
        // from the registry.
        if (CategoryManager.registry.getCachedCategories().isEmpty()) {
            CategoryManager.registry.loadCategories();
        }

        initViews();
        registerUploadReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and disposing here stops broadcasts and ticks from reaching the destroyed
        // screen.
        unregisterUploadReceiver();
        cancelPolling();
    }

    public final void registerUploadReceiver() {
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver to
        // it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uploadReceiver, new IntentFilter("SEND_PROGRESS_INTENT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadReceiver, new IntentFilter("SEND_PROGRESS_INTENT"));
        }
    }

    @Override
    public void uploadFiles(String filePath, int categoryId, long timestamp, String pdf_title, String pdf_description) {
        // With no stored record or no image list, nothing is uploaded and the screen stays open.
        // The record being digitised ("temp") is the one whose images ImageCaptureHelper holds.
        if (ImageCaptureHelper.getImageCount() > 0) {
            // Captured paths are wrapped as items and then unwrapped into a plain path array for
            // the task. Tracking and logging both receive the category name and the image count.
            final LinkedList<ImageItem> imgList = new LinkedList<>();
            for (String path : ImageCaptureHelper.getImages()) {
                imgList.add(new ImageItem(path));
            }
            if (imgList != null) {
                trackImageUploaded(CategoryManager.registry.getCategory(categoryId).getName(), imgList.size());

                final ArrayList<String> list = new ArrayList<>();

                if (!imgList.isEmpty()) {
                    for (ImageItem item : imgList) {
                        list.add(item.getPath());
                    }
                }

                logCategoryEvent(CategoryManager.registry.getCategory(categoryId).getName(), list.size());
                // The ResultReceiver's Handler is created on the calling thread, so results are
                // delivered there. Code 100 clears the captured images, 1 opens the progress
                // dialog and 2 is ignored. Any other code shows an error, closes the dialog and
                // ends the screen.
                new FileUploadTask("", getApplicationContext(), categoryId, timestamp, pdf_title, pdf_description, selectedFolderId, new ResultReceiver(new Handler()) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        if (100 == resultCode) {
                            ImageCaptureHelper.reset();
                        } else if (1 == resultCode) {
                            showProgressDialog();
                        } else if (2 != resultCode) {
                            Toast.makeText(ConsultDataCategorySelectorActivity.this, LocalizedStrings.getInstance().getLocalizedString("SOMETHING_WENT_WRONG_TRY_AGAIN"), Toast.LENGTH_LONG).show();
                            dismissProgressDialog();
                            finishRefreshed();
                        }
                    }
                }).execute(list.toArray(new String[list.size()]));
            }
        }
    }
}
