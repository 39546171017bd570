/*
 * Uploads one picked PDF as a consult record and keeps the user on a progress dialog until the
 * record is confirmed, refused or given up on. uploadFiles shows the dialog and queues the file,
 * and status broadcasts drive the rest. A status 5 broadcast supplies the attempt limit and the
 * record id and starts an Rx interval. Each tick requests a status fetch and advances the
 * progress, and a status 6 broadcast for the same record id closes the screen with a refresh
 * result. Running out of attempts or losing the network switches the dialog to its retry state,
 * and Retry restarts the count.
 */
package com.hh.healthhub.myconsult.ui.recordupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hh.healthhub.new_activity.activities.PDFUploadActivity;

import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.DeviceUtils;
import unnamed.ImageCaptureHelper;
import unnamed.LocalizedStrings;
import unnamed.PollManager;
import unnamed.PollingConfig;
import unnamed.StringUtils;
import unnamed.UploadProgressDialog;
import unnamed.UploadProgressListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import unnamed.AppUtils2;
import unnamed.HealthHubAnalytics;

public class ConsultPDFUploadActivity extends PDFUploadActivity {

    /**
     * The number of the tick about to run, starting at 1. startPolling resets it, so a retry gets
     * the full budget again.
     */
    public int pollAttempt = 1;
    /**
     * Upper bound on ticks. The status 5 broadcast replaces it, and the value is 3 when that
     * broadcast lacks the extra.
     */
    public int maxPollAttempts = PollingConfig.MAX_POLL_ATTEMPTS;
    /**
     * Holds the single live interval subscription. It is null when no poll is running.
     */
    public Disposable pollSubscription;
    public UploadProgressDialog progressDialog;
    /**
     * Id of the record being tracked. It is -1 until a status 5 broadcast supplies it, and while
     * it is -1 every status 6 broadcast is ignored.
     */
    public int recordRefId = -1;
    /**
     * Folder id read from the launching intent, 0 when absent, and passed on to the queued upload.
     */
    public int folderNameId = 0;

    // -------------------- Lifecycle --------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initProgressDialog();
        // Registered after the dialog is built, so a status broadcast always finds progressDialog
        // set.
        registerStatusReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and disposing the interval here keep broadcasts and ticks from reaching a
        // destroyed activity.
        unregisterStatusReceiver();
        stopPolling();
    }

    // =========================================================
    // Upload Handling
    // =========================================================

    @Override
    public void uploadFiles() {
        // When offline the method returns here, so nothing is queued and the category preference
        // is not saved.
        if (!AppUtils2.isNetworkAvailable(this)) {
            AppUtils2.showShortToast(
                    this,
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            );
            return;
        }

        // A title edit is counted only in single-file mode with a non-empty original title. The
        // comparison ignores case, so changing "Report" to "report" is not tracked.
        if (singleFileMode && StringUtils.isNotEmpty(originalTitle)
                && !originalTitle.equalsIgnoreCase(titleEditText.getText().toString())) {

            AnalyticsEvents.trackEvent(
                    AnalyticsConstants.CATEGORY_PDF_UPLOAD,
                    AnalyticsConstants.ACTION_TITLE_EDITED,
                    0L
            );

            HealthHubAnalytics.getInstance().recordNamedEvent("PDF Upload Title Edited");
        }

        // With exactly one path the file is queued and the dialog waits for broadcasts. With two
        // or more paths the screen closes without uploading. With an empty list nothing happens
        // except the preference save below.
        if (selectedFilePaths != null) {
            if (selectedFilePaths.size() == 1) {
                // The dialog is shown before queuing, so it is already up when the first status
                // broadcast arrives.
                showProgressDialog();

                String imageTitle = titleEditText.getText().toString();

                DeviceUtils.queueFileUpload(
                        "",
                        getApplicationContext(),
                        selectedFilePaths.get(0),
                        selectedCategoryId,
                        System.currentTimeMillis(),
                        imageTitle,
                        "",
                        folderNameId,
                        1
                );
            } else {
                finishWithoutRefresh();
            }
        }

        // Runs on every online call, including the multi-file case that has already called finish.
        saveCategoryPreference();
    }

    // =========================================================
    // Progress + Polling
    // =========================================================

    public final void initProgressDialog() {
        progressDialog = new UploadProgressDialog(this);
        // Retry restarts polling from attempt 1 with the bar at 0. Close abandons the wait and
        // returns RESULT_OK without the refresh flag.
        progressDialog.setListener(new UploadProgressListener() {

            @Override
            public void onRetry() {
                startProgressPolling();
            }

            @Override
            public void onClose() {
                dismissProgressDialog();
                finishWithoutRefresh();
            }
        });
    }

    public final void startProgressPolling() {
        resetProgress();
        startPolling();
    }

    public final void startPolling() {
        // Disposing any earlier subscription first means a second status 5 broadcast or a retry
        // cannot leave two intervals ticking together.
        stopPolling();
        pollAttempt = 1;

        // The first tick comes after INITIAL_DELAY_MILLIS and later ones every INTERVAL_MILLIS.
        // observeOn moves the ticks to the main thread, where the dialog and toasts are touched.
        pollSubscription = Observable
                .interval(
                        PollingConfig.INITIAL_DELAY_MILLIS.intValue(),
                        PollingConfig.INTERVAL_MILLIS.intValue(),
                        TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::pollRecordStatus,
                        this::onPollError
                );
    }

    public final void pollRecordStatus(Long tick) {

        // Losing the network mid-poll stops the interval and offers Retry instead of closing the
        // screen.
        if (!AppUtils2.isNetworkAvailable(this)) {
            Toast.makeText(
                    this,
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                    Toast.LENGTH_LONG
            ).show();
            stopPolling();
            showFailureState();
            return;
        }

        // Progress is drawn before the increment. With a limit of 3 the ticks show 33, 66 and 100,
        // and the fourth tick lands in the else branch. With a limit of 0 the first tick goes
        // straight to failure.
        if (pollAttempt <= maxPollAttempts) {

            // The fetch result is not read here. This activity learns of completion only through
            // the status 6 broadcast.
            PollManager
                    .getInstance()
                    .fetchStatus();

            updateProgress();
            pollAttempt++;

        } else {
            stopPolling();
            showFailureState();
        }
    }

    public final void onPollConfigReceived(Intent intent) {
        maxPollAttempts =
                intent.getIntExtra(
                        "record_retry_poll_attempt",
                        3
                );
        recordRefId = intent.getIntExtra(
                "record_ref_id",
                -1
        );
        // Apart from Retry, polling starts only here. A repeated status 5 broadcast restarts the
        // count with the new limit.
        startPolling();
    }

    public final void onRecordUploaded(Intent intent) {
        int uploadedId =
                intent.getIntExtra(
                        "record_ref_id",
                        -1
                );

        // Both ids must be real and equal. An id of -1 on either side, as before configuration
        // arrives, leaves the screen waiting.
        if (uploadedId != -1
                && recordRefId != -1
                && uploadedId == recordRefId) {

            dismissProgressDialog();
            finishWithRefresh(uploadedId);
        }
    }

    /**
     * An error in the interval stream ends the screen with no refresh flag, rather than showing
     * Retry.
     */
    public final void onPollError(Throwable throwable) {
        Timber.e(throwable);
        dismissProgressDialog();
        finishWithoutRefresh();
    }

    public final void stopPolling() {
        if (pollSubscription != null) {
            // Nulling the field after dispose makes a repeated call, such as onDestroy after an
            // earlier stop, do nothing.
            pollSubscription.dispose();
            pollSubscription = null;
        }
    }

    // =========================================================
    // Progress UI
    // =========================================================

    public final void updateProgress() {
        if (progressDialog != null) {
            // Integer division truncates: attempt 2 of 3 gives 200 / 3 = 66.
            int progress =
                    (pollAttempt * 100) / maxPollAttempts;

            progressDialog.setProgress(
                    String.valueOf(progress)
            );
        }
    }

    public final void resetProgress() {
        // Unlike the other dialog helpers this does not check progressDialog for null, so
        // initProgressDialog must have run first.
        progressDialog.setProgress("0");
        progressDialog.setRetryVisibility(View.GONE);
        progressDialog.setProgressVisibility(View.VISIBLE);
    }

    public final void showFailureState() {
        if (progressDialog != null) {
            progressDialog.setProgressVisibility(View.GONE);
            progressDialog.setRetryVisibility(View.VISIBLE);
        }
    }

    public void showProgressDialog() {
        // Skipped while the activity is finishing, and also when the dialog is already shown, so
        // the reset and show happen once per display.
        if (progressDialog != null
                && !progressDialog.isShowing()
                && !isFinishing()) {

            resetProgress();
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The isDestroyed check keeps dismiss from running against the window of a destroyed
        // activity.
        if (progressDialog != null
                && progressDialog.isShowing()
                && !isDestroyed()) {

            progressDialog.dismiss();
        }
    }

    // =========================================================
    // Navigation Helpers
    // =========================================================

    public final void finishWithoutRefresh() {
        ImageCaptureHelper.reset();
        // The result is RESULT_OK with an empty intent. Callers can tell this apart from
        // finishWithRefresh only by the missing is_refresh_required extra.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public final void finishWithRefresh(int uploadedId) {
        // Callers receive is_refresh_required set to true together with the uploaded record id.
        Intent intent = new Intent();
        intent.putExtra(
                "is_refresh_required",
                true
        );
        intent.putExtra(
                "record_ref_id",
                uploadedId
        );
        setResult(RESULT_OK, intent);
        finish();
    }

    // =========================================================
    // Intent Handling
    // =========================================================

    public final void readIntentExtras() {
        // folderNameId stays 0 when the launching intent lacks the extra.
        if (getIntent() != null
                && getIntent().hasExtra(
                "intent_selected_folder_name_id"
        )) {

            folderNameId =
                    getIntent().getIntExtra(
                            "intent_selected_folder_name_id",
                            0
                    );
        }
    }

    // =========================================================
    // Broadcast Receiver
    // =========================================================

    public final BroadcastReceiver statusReceiver =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context,
                                      Intent intent) {

                    int status =
                            intent.getIntExtra(
                                    "PDF_STATUS",
                                    -1
                            );

                    // Any other status value is ignored, including the -1 default for a missing
                    // extra.
                    switch (status) {

                        // record uploaded
                        case 6:
                            onRecordUploaded(intent);
                            break;

                        // polling parameters received
                        case 5:
                            onPollConfigReceived(intent);
                            break;

                        // upload failed
                        case 4:
                            // A failed upload closes the screen after a long toast, with the same
                            // result as Close.
                            dismissProgressDialog();
                            Toast.makeText(
                                    ConsultPDFUploadActivity.this,
                                    LocalizedStrings.getInstance()
                                            .getString("SOMETHING_WENT_WRONG_TRY_AGAIN"),
                                    Toast.LENGTH_LONG
                            ).show();
                            finishWithoutRefresh();
                            break;
                    }
                }
            };

    public final void registerStatusReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(
                this,
                statusReceiver,
                new IntentFilter("SEND_PROGRESS_INTENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }

    public final void unregisterStatusReceiver() {
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }
}
