/*
 * Shared base for the device screens: it keeps at most one alert and one loading dialog, stores
 * the last sync time as a string preference, and turns a finished measurement into saved records,
 * an upload job and an activity result. onCreate requests a title-less window, registers the
 * screen and calls the initialize hook, which subclasses override. onDestroy dismisses the dialogs
 * and unregisters the screen. Alert cancellation goes through one lazily built listener that reads
 * finishOnCancel at click time, so the flag from the latest showAlertDialog call decides whether
 * the screen closes.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl;
import com.hh.integration.device.SendDeviceEntriesToServerWorker;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppGlobals;
import unnamed.VelnovelMeasurementMapper;
import unnamed.CommonAlertDialog;
import unnamed.ConnectivityHelper;
import unnamed.HealthRecord;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger;
import unnamed.MeasurementResult;
import androidx.work.OneTimeWorkRequest;
import unnamed.TextUtils2;
import androidx.work.WorkManager;

/**
 * Base for the Velnovel screens. It handles the alert and loading dialogs, keeps the last sync time
 * as a string preference, and processes a finished measurement.
 */
public class BaseActivity extends FinalActivity {

    /**
     * The value is the decimal string of a millisecond timestamp, written by updateLastSyncTime
     * and read by readLastSyncTime.
     */
    public final String LAST_SYNC_TIME_KEY = "VELNOVEL_LAST_SYNC_TIME";

    public LoadingDialog loadingDialog;
    public CommonAlertDialog alertDialog;
    /**
     * Read when the alert's cancel listener fires; true makes the activity finish after its
     * dialogs are dismissed.
     */
    public boolean finishOnCancel;
    /**
     * Built on the first showAlertDialog call and reused for every later alert.
     */
    public View.OnClickListener cancelListener;

    /**
     * Runs from the alert's cancel listener and ignores the view; finishing happens only after
     * both dialogs are dismissed.
     */
    private void dismissAndMaybeFinish(View view) {
        dismissDialogs();
        if (this.finishOnCancel) {
            finish();
        }
    }

    public void dismissDialogs() {
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Always ends by finishing the activity with RESULT_OK. Callers learn the outcome only from
     * the VELNOVEL_MEASURENT_STATUS boolean extra, which is false when conversion returns null or
     * inspection rejects the records.
     */
    public void handleMeasurementResult(ArrayList<MeasurementResult> measurementResults, String deviceName) {
        VelnovelMeasurementMapper velnovelSrv = VelnovelMeasurementMapper.INSTANCE;
        boolean isCorrect = false;

        Logger.INSTANCE.log("VELNOVEL", "onVelnovelMeasurementFinished: start");

        // call velnovelSrv to parse measurements
        List<HealthRecord> data = velnovelSrv.convertMetrics
                (AppGlobals.getAccount().getUserId(),
                        "Device",
                        deviceName,
                        measurementResults);

        // A null list from the mapper and a rejected list both leave isCorrect false, log the same
        // analytics event and show the same retry toast; only the log message differs.
        if(data != null) {

            // check measurement results
            isCorrect = velnovelSrv.inspectMeasurements(data);

            if(isCorrect) {

                // set last sync time to current time if added successfully
                try {
                    // The time is stored before the records are saved, and any exception from
                    // storing it is swallowed, so saving, the toast and the upload still happen.
                    updateLastSyncTime(System.currentTimeMillis());
                } catch (Exception e) {
                }
                // save measurements to disk
                DeviceHealthMeasurementDiskSourceImpl deviceHealthMeasurementDiskSource = new DeviceHealthMeasurementDiskSourceImpl();
                // Records are written to disk before the upload work is enqueued.
                deviceHealthMeasurementDiskSource.saveMetrics(data);

                // show measuring successfully message
                ConnectivityHelper.INSTANCE.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("DATA_MEASURE_SUCCESSFUL"));

                // update to server
                OneTimeWorkRequest sendDeviceEntriesWork = new OneTimeWorkRequest.Builder(SendDeviceEntriesToServerWorker.class)
                        .build();

                // The request has no constraints or input data; WorkManager runs it apart from
                // this activity, which finishes a few lines below.
                WorkManager.getInstance(getApplicationContext()).enqueue(sendDeviceEntriesWork);


                Logger.INSTANCE.log("VELNOVEL", "onVelnovelMeasurementFinished: SYNC SUCCESS");

            } else {
                // Error collecting data
                AppContext.analytics.logEvent("Device Sync Error", "Manage devices", "VELNOVEL", 0L);
                // show fetching measurement fail message
                ConnectivityHelper.INSTANCE.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_DATA_NOT_FETCH_TRY_AGAIN"));

                Logger.INSTANCE.log("VELNOVEL", "onVelnovelMeasurementFinished: SYNC FAILED 1");
            }
        }
        else {
            AppContext.analytics.logEvent("Device Sync Error", "Manage devices", "VELNOVEL", 0L);
            // show fetching measurement fail message
            ConnectivityHelper.INSTANCE.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_DATA_NOT_FETCH_TRY_AGAIN"));

            Logger.INSTANCE.log("VELNOVEL", "onVelnovelMeasurementFinished: SYNC FAILED 2");
        }

        Logger.INSTANCE.log("VELNOVEL", "onVelnovelMeasurementFinished: isCorrect="+isCorrect);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("VELNOVEL_MEASURENT_STATUS", isCorrect);
        // setResult comes before finish so the result is delivered to the launching screen.
        setResult(RESULT_OK, resultIntent);
        finish();

        Logger.INSTANCE.log("VELNOVEL", "onVelnovelMeasurementFinished: Measurement Activity finished");
    }

    public final long readLastSyncTime() {
        long lastSyncTime;
        // A missing key yields the default "-1", and both that default and any non-numeric stored
        // text end as -1, which callers read as no usable time.
        String strTimeStamp = AppGlobals.getPrefs().getString(LAST_SYNC_TIME_KEY, "-1");
        if (TextUtils2.isNumeric(strTimeStamp)) {
            lastSyncTime = Long.parseLong(strTimeStamp);
        } else {
            lastSyncTime = -1;
        }

        Logger.INSTANCE.log("VELNOVEL", "BaseActivity: populateLastSyncTimeVelnovel lastSyncTime="+lastSyncTime);

        return lastSyncTime;
    }

    /**
     * Replaces any showing alert: both dialogs are dismissed first, so at most one alert is
     * visible.
     */
    public void showAlertDialog(int title, int content, boolean finishAfterDismiss) {
        dismissDialogs();
        this.alertDialog = null;
        // The flag stays false while the new dialog is built and shown and only then takes
        // finishAfterDismiss; showAlertDialog(t, c, true) makes a later cancel click dismiss the
        // dialogs and finish the screen.
        this.finishOnCancel = false;
        if (this.cancelListener == null) {
            this.cancelListener = view -> dismissAndMaybeFinish(view);
        }
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this, title, content, this.cancelListener);
        this.alertDialog = commonAlertDialog;
        commonAlertDialog.show();
        this.finishOnCancel = finishAfterDismiss;
    }

    /**
     * Reuses one LoadingDialog: it is hidden, given the new message and cancelable flag, and shown
     * again, so repeated calls update one dialog instead of stacking.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        dismissLoadingDialog();
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        this.loadingDialog.setMessage(message);
        this.loadingDialog.setCancelable(cancelable);
        this.loadingDialog.show();
    }

    public final void updateLastSyncTime(long lastSyncTime) {
        Logger.INSTANCE.log("VELNOVEL", "BaseActivity: updateLastSyncTimeVelnovel syncTime="+lastSyncTime);

        AppGlobals.getPrefs().putString(LAST_SYNC_TIME_KEY, String.valueOf(lastSyncTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so subclasses call
        // setContentView only after this onCreate returns, as DeviceActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SysApplication.getInstance().addActivity(this);
        // The hook runs after registration and before any subclass content is set.
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from outliving the destroyed activity's window.
        dismissDialogs();
        dismissLoadingDialog();
        SysApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        // Each resume forces portrait (value 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); the
        // setter is skipped when it already applies.
        if (getRequestedOrientation() != 1) {
            setRequestedOrientation(1);
        }
        super.onResume();
    }

    public static void showToast(Context context, String textToDisplay) {
        ConnectivityHelper.INSTANCE.showToast(context, textToDisplay);
    }

    public long getLastSyncTime() {
        return readLastSyncTime();
    }

    public void initialize() {
        // The returned time is dropped; the call only logs the stored value.
        readLastSyncTime();
    }

    public void showToastOnUiThread(Context context, String textToDisplay) {
        // Posts the toast to the UI thread so callers on worker threads can use it; it returns
        // before the toast appears.
        runOnUiThread(() -> showToast(context, textToDisplay));
    }
}
