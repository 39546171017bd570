/*
 * Runs a measurement screen for a device reached through a shared VelnovelDeviceManager, with a
 * measurement fragment, start and stop buttons, and several dialogs. onCreate looks up the
 * fragment, takes the manager from DeviceManagerHolder, subscribes to seven message names and
 * wires the buttons. onDestroy unsubscribes the same names, dismisses dialogs and disconnects.
 * Device messages arrive through onDeviceMessageArrived, which moves them onto the UI thread for
 * handleDeviceMessage. That method treats an error value of 1 as success, toggles the start and
 * stop buttons, and sends other status codes to getErrorMessage, whose side effects cancel the
 * measurement and show dialogs. The start and stop buttons only pause or resume the manager's
 * scan.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.measurement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.hh.integration.trackmyhealth.sdk.velnovel.common.BaseActivity;
import com.hh.integration.trackmyhealth.sdk.velnovel.singularsdkdemo.MeasurementFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.VelnovelDeviceManager;
import unnamed.DeviceManagerHolder;
import unnamed.DeviceMessageListener;
import unnamed.DeviceNotifications;
import unnamed.DialogHelper;
import unnamed.ErrorCodeMapper;
import unnamed.Logger;
import unnamed.LocalizedStrings;
import unnamed.SelfTestDialog;
import unnamed.StatusDialog;
import unnamed.StringResourceIds;
import unnamed.StyleIds;
import unnamed.TimeFormatter;
import unnamed.ViewIds;
import com.hh.healthhub.R;

public class MeasurementActivity extends BaseActivity implements DeviceMessageListener, View.OnClickListener {
    /**
     * Found by id in onCreate; most uses check it for null first.
     */
    public MeasurementFragment measurementFragment;
    public SelfTestBottomSheetDialog measurementDialog = null;
    public SelfTestDialog selfTestDialog = null;
    public StatusDialog statusDialog;
    /**
     * Set on the first insert-finger status (code 4) in getErrorMessage and not reset anywhere in
     * this class, so later code-4 statuses cancel the measurement instead of prompting again.
     */
    public boolean insertFingerPromptShown = false;
    public Button startButton;
    public Button stopButton;
    /**
     * Comes from DeviceManagerHolder in onCreate and is used without null checks by the buttons,
     * the scan requests and onDestroy.
     */
    public VelnovelDeviceManager deviceManager;

    /**
     * Runs on the UI thread and dispatches on the message name; unknown names do nothing. Cases
     * that test error unbox it, so they need a non-null error, and each reads its own key from
     * params, which must hold an Integer there.
     */
    private void handleDeviceMessage(String message, HashMap<String, Object> params, Integer error) {
        switch (message) {
            case "startSelfTestResponse":
                Logger.INSTANCE.log("VELNOVEL", "START_SELF_TEST_RESPONSE error.intValue(): " + error);
                break;

            case "selfTestIsRequiredNotification":
                Logger.INSTANCE.log("VELNOVEL", "SELF_TEST_IS_REQUIRED_NOTIFICATION");
                showToastOnUiThread(this, getString(StringResourceIds.device_self_test_must_perform));
                break;

            case "selfTesResultsNotification":
                Logger.INSTANCE.log("VELNOVEL", "SELF_TEST_RESULT_NOTIFICATION");
                // A testErrorResults of 0 means the self-test passed: a success alert is shown,
                // and the fragment's insert-finger error is set to empty text.
                int testErrorResults = ((Integer) params.get("testErrorResults")).intValue();
                dismissLoadingDialog();
                if (testErrorResults == 0) {
                    showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_succes, false);
                    if (measurementFragment != null) {
                        measurementFragment.showInsertFingerError("");
                    }
                } else {
                    showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_failed, false);
                }

                break;

            case "startMeasurementResponse":
                Logger.INSTANCE.log("VELNOVEL", "START_MEASUREMENT_RESPONSE");
                // Error 1 means the device answered. Status 0 or 1 switches to the stop button.
                // Any other status, for example 4, goes to getErrorMessage only for its side
                // effects, such as the finger prompt, and the buttons stay as they are.
                if (error.intValue() == 1) {
                    int status = ((Integer) params.get("status")).intValue();
                    if (status != 1 && status != 0) {
                        getErrorMessage(status);
                        // Returning here skips the stop button. Nothing follows the switch, so
                        // this has the same effect as a break.
                        return;
                    }

                    showStopButton();
                } else {
                    // On a failed response the error dialog is shown only when the fragment
                    // exists, but the analytics event is sent whenever a tracker is set.
                    if (measurementFragment != null) {
                        measurementFragment.cancelMeasurement();
                        showErrorDialog(ErrorKind.CONNECTED_DEVICE_FAILED, LocalizedStrings.getInstance().get("OK"), LocalizedStrings.getInstance().get("UH_OH") + " " + LocalizedStrings.getInstance().get("SOMETHING_WENT_WRONG"));
                    }
                    AnalyticsTracker tracker = AppContext.analytics;
                    if (tracker != null)
                        tracker.trackEvent("Device Sync Error",
                                "Manage devices", "VELNOVEL", 0L);
                }


                break;
            case "stopMeasurementResponse":
                Logger.INSTANCE.log("VELNOVEL", "STOP_MEASUREMENT_RESPONSE");
                // Mirrors the start case: status 0 or 1 brings back the start button, and other
                // codes go to getErrorMessage.
                if (error.intValue() == 1) {
                    int status = ((Integer) params.get("status")).intValue();
                    if (status == 1 || status == 0) {
                        showStartButton();
                    } else {
                        getErrorMessage(status);
                    }
                } else if (measurementFragment != null) {
                    measurementFragment.cancelMeasurement();
                    showErrorDialog(ErrorKind.CONNECTED_DEVICE_FAILED, LocalizedStrings.getInstance().get("OK"), LocalizedStrings.getInstance().get("UH_OH") + " " + LocalizedStrings.getInstance().get("SOMETHING_WENT_WRONG"));
                }
                break;

            case "systemErrorNotification":
                Logger.INSTANCE.log("VELNOVEL", "SYSTEM_ERROR_NOTIFICATION");
                DeviceNotifications.showSystemError(this, params);
                break;
            case "getTissueTemperatureLevelResponse":
                Logger.INSTANCE.log("VELNOVEL", "GET_TISSUE_TEMPERATURE_RESPONSE");
                if (error.intValue() == 1) {
                    DialogHelper.showDialog(this, "getTemperatureResponseTitle(message)", "getTemperatureResponseMsg(message, params)");
                } else {
                    // On failure, ErrorCodeMapper turns the error value into a string resource
                    // that is shown after "error : ".
                    DialogHelper.showDialog(this, message, "error : " + getString(ErrorCodeMapper.getErrorResId(error)));
                }
                break;
            case "restoreFactoryDefaultsResponse":
                Logger.INSTANCE.log("VELNOVEL", "RESTORE_FACTORY_DEFAULTS_RESPONSE");
                if (error.intValue() == 1) {
                    // Status 2 shows a non-cancelable wait dialog. Any other status, like a failed
                    // response, only shows an error toast.
                    int restoreFactorySettingsStatus = ((Integer) params.get("restoreFactoryDefaultsStatus")).intValue();
                    if (restoreFactorySettingsStatus == 2) {
                        showProgressDialog(getString(StringResourceIds.device_restore_factory_defaults_wait), false);
                    } else {
                        showToastOnUiThread(this, getString(StringResourceIds.device_restore_factory_defaults_error));
                    }
                } else {
                    showToastOnUiThread(this, getString(StringResourceIds.device_restore_factory_defaults_error));
                }
                break;
            case "tissueTemperatureLevelNotification":
                Logger.INSTANCE.log("VELNOVEL", "TISSUE_TEMPERATURE_LEVEL_NOTIFICATION");
                DeviceNotifications.showTissueTemperature(this, params);
                break;
            case "getDeviceTemperatureResponse":
                Logger.INSTANCE.log("VELNOVEL", "GET_TISSUE_TEMPERATURE_RESPONSE");
                if (error.intValue() == 1) {
                    DialogHelper.showDialog(this, "getTemperatureResponseTitle(message)", "getTemperatureResponseMsg(message, params)");
                } else {
                    DialogHelper.showDialog(this, message, "error : " + getString(ErrorCodeMapper.getErrorResId(error)));
                }
                break;
            case "getChamberTemperatureLevelResponse":
                Logger.INSTANCE.log("VELNOVEL", "GET_TISSUE_TEMPERATURE_RESPONSE");
                if (error.intValue() == 1) {
                    DialogHelper.showDialog(this, "getTemperatureResponseTitle(message)", "getTemperatureResponseMsg(message, params)");
                } else {
                    DialogHelper.showDialog(this, message, "error : " + getString(ErrorCodeMapper.getErrorResId(error)));
                }
                break;
            case "setTimeAndDateResponse":
                Logger.INSTANCE.log("VELNOVEL", "SET_TIME_AND_DATE_RESPONSE");
                if (error.intValue() == 1) {
                    // Inside a successful response, errorCode 0 means the time was set; any other
                    // code is shown as a raw number.
                    int errorCode = ((Integer) params.get("errorCode")).intValue();
                    if (errorCode == 0) {
                        DialogHelper.showDialog(this, getString(StringResourceIds.device_set_time_and_date), "completed successfully ");
                    } else {
                        DialogHelper.showDialog(this, getString(StringResourceIds.device_set_time_and_date), "error code : " + errorCode);
                    }
                } else {
                    DialogHelper.showDialog(this, getString(StringResourceIds.device_set_time_and_date), "error : " + getString(ErrorCodeMapper.getErrorResId(error)));
                }

                break;
            case "getTimeAndDateResponse":
                Logger.INSTANCE.log("VELNOVEL", "GET_TIME_AND_DATE_RESPONSE");
                if (error.intValue() == 1) {
                    // The device's timeAndDate integer is passed to TimeFormatter for display.
                    int timeAndDate = ((Integer) params.get("timeAndDate")).intValue();
                    DialogHelper.showDialog(this, getString(StringResourceIds.device_get_time_and_date), TimeFormatter.format(timeAndDate));
                } else {
                    DialogHelper.showDialog(this, getString(StringResourceIds.device_get_time_and_date), "error : " + getString(ErrorCodeMapper.getErrorResId(error)));
                }
                break;
            case "medLibErrorNotification":
                Logger.INSTANCE.log("VELNOVEL", "MED_LIB_ERROR_NOTIFICATION");
                DeviceNotifications.showMedLibError(this, params);
                break;
            case "resetResponse":
                Logger.INSTANCE.log("VELNOVEL", "RESET_RESPONSE");
                if (error.intValue() == 1) {
                    // Same pattern as the factory reset: status 2 shows the wait dialog and
                    // anything else shows the reset-error toast.
                    int resetStatus = ((Integer) params.get("resetStatus")).intValue();
                    if (resetStatus == 2) {
                        showProgressDialog(getString(StringResourceIds.device_reset_wait), false);
                    } else {
                        showToastOnUiThread(this, getString(StringResourceIds.device_reset_error));
                    }
                } else {
                    showToastOnUiThread(this, getString(StringResourceIds.device_reset_error));
                }
                break;
            case "batteryStatusNotification":
            // Both battery message names fall into the same case and are only logged.
            case "batteryStatusResponse":
                Logger.INSTANCE.log("VELNOVEL", "BATTERY_STATUS_NOTIFICATION");
                break;
            case "deviceTemperatureNotification":
                Logger.INSTANCE.log("VELNOVEL", "DEVICE_TEMPERATURE_NOTIFICATION");
                DeviceNotifications.showDeviceTemperature(this);
                break;
            case "chamberTemperatureNotification":
                Logger.INSTANCE.log("VELNOVEL", "CHAMBER_TEMPERATURE_NOTIFICATION");
                DeviceNotifications.showChamberTemperature(this, params);
                break;
            case "startSelfTestNotification":
                Logger.INSTANCE.log("VELNOVEL", "START_SELF_TEST_NOTIFICATION");
                // The cast unboxes the Integer in params. handleOnSelfTestStatus then posts the
                // status handling to the UI thread again.
                int selfTestStatus = (int) params.get("testStatus");
                handleOnSelfTestStatus(selfTestStatus);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is blocked while the fragment reports a measurement in progress.
        if (measurementFragment != null && measurementFragment.isMeasuring()) {
            Toast.makeText(this, "Can not exit when measuring", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Listener of the measurement dialog set in showMeasurementDialog. It cancels any measurement,
     * hides the dialog, then finishes the activity.
     */
    private void exitMeasurement() {
        if (measurementFragment != null) {
            measurementFragment.cancelMeasurement();
        }
        dismissMeasurementDialog();
        finish();
    }

    /**
     * Clears earlier dialogs before mapping a self-test status to one message. Status 3 shows a
     * wait dialog instead of an alert, and 1010 means the test timed out. Any other value leaves
     * no dialog showing.
     */
    private void showSelfTestStatus(int selfTestStatus) {
        dismissDialogs();
        dismissLoadingDialog();
        switch (selfTestStatus) {
            case 0:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_insert, false);
                break;
            case 1:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_remove, false);
                break;
            case 2:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_connect_charger, false);
                break;
            case 3:
                showProgressDialog(getString(StringResourceIds.device_self_test_wait), false);
                break;
            case 4:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_already_running, false);
                break;
            case 5:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_skipped, false);
                break;
            case 6:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_later, false);
                break;
            case 1010:
                showAlertDialog(StringResourceIds.device_self_test, StringResourceIds.device_self_test_time_out, false);
        }
    }

    /**
     * Reached only through the main-thread post in showErrorDialog, so it runs after the dialog
     * has been shown.
     */
    private void updateStatusDialog(ErrorKind errorKind, String action, String message) {
        // Does nothing once onDestroy has cleared statusDialog before the posted task runs.
        if (this.statusDialog == null) {
            return;
        }
        this.statusDialog.setErrorKind(errorKind);
        this.statusDialog.setActionText(action);
        this.statusDialog.setMessage(message);
    }

    /**
     * Returns display text for a device status code, and some codes also act on the UI. Codes 4, 5
     * and 9 cancel the measurement and show a dialog when the fragment exists. Code 10 cancels and
     * always opens the self-test dialog. Callers in this class ignore the returned text. Code 3
     * and any unlisted code give the generic text; for example, 12 yields the device_error string
     * plus " error: 12".
     */
    public final String getErrorMessage(int errorCode) {
        Logger.INSTANCE.log("VELNOVEL", "getErrorCode: " + errorCode);
        switch (errorCode) {
            case 3:
                return getString(StringResourceIds.device_error) + " error: " + 3;
            case 4:
                Logger.INSTANCE.log("VELNOVEL", "DeviceConstant.START_MEASURE_INSERT_FINGER ERROR: " + errorCode);
                // First occurrence prompts for the finger; a repeat reports the failure.
                if (measurementFragment != null) {
                    if (!insertFingerPromptShown) {
                        insertFingerPromptShown = true;
                        measurementFragment.showInsertFingerError(LocalizedStrings.getInstance().get("ENTER_FINGER_TAP_MEASURE"));
                    } else {
                        measurementFragment.cancelMeasurement();
                        showErrorDialog(ErrorKind.CONNECTED_DEVICE_FAILED, LocalizedStrings.getInstance().get("RETRY"), LocalizedStrings.getInstance().get("PLEASE_ENTER_FINGER_TRY_AGAIN"));
                    }
                }
                return getString(StringResourceIds.device_insert_finger);
            case 5:
                if (measurementFragment != null) {
                    measurementFragment.cancelMeasurement();
                    showErrorDialog(ErrorKind.CONNECTED_DEVICE_FAILED, LocalizedStrings.getInstance().get("RETRY"), LocalizedStrings.getInstance().get("CHARGE_YOUR_DEVICE"));
                }
                return getString(StringResourceIds.device_low_battery);
            case 6:
                return getString(StringResourceIds.device_set_time);
            case 7:
                return getString(StringResourceIds.device_set_data);
            case 8:
                return getString(StringResourceIds.device_set_language);
            case 9:
                if (measurementFragment != null) {
                    measurementFragment.cancelMeasurement();
                    showErrorDialog(ErrorKind.CONNECTED_DEVICE_FAILED, LocalizedStrings.getInstance().get("RETRY"), getString(StringResourceIds.device_chamber_temperature_high));
                }
                return getString(StringResourceIds.device_chamber_temperature_high);
            case 10:
                if (measurementFragment != null) {
                    measurementFragment.cancelMeasurement();
                }
                // Runs even when the fragment is null, so a self-test prompt appears in either
                // case.
                showSelfTestDialog();
                return getString(StringResourceIds.device_self_test_required);
            case 11:
                return getString(StringResourceIds.device_incompatible_state);
        }
        return getString(StringResourceIds.device_error) + " error: " + errorCode;
    }

    public final void handleOnSelfTestStatus(int statusMsg) {
        // Defers to the UI thread, so this can be called from any thread.
        runOnUiThread(() -> showSelfTestStatus(statusMsg));
    }

    public void finishWithError() {
        // The result code is RESULT_OK even here, so the caller has to read the boolean extra to
        // tell that the measurement failed.
        Intent data = new Intent();
        data.putExtra("VELNOVEL_MEASURENT_STATUS_ERROR", true);
        setResult(RESULT_OK, data);
        finish();
    }

    public void showMeasurementDialogAfterReset() {

        // The self-test dialog is dismissed and its field cleared before the measurement dialog
        // opens.
        dismissSelfTestDialog();
        showMeasurementDialog();

    }

    public void dismissSelfTestDialogAndFinish() {

        dismissSelfTestDialog();
        finish();
    }

    public void handleOnCloseDialog() {
        Logger.INSTANCE.log("VELNOVEL", "handleOnCloseDialog called");
        closeMeasurementDialog();
    }

    public void handleOnMeasure() {
        Logger.INSTANCE.log("VELNOVEL", "handleOnMeasure called");
        requestStartMeasurement();
    }

    @Override
    public void onDeviceMessageArrived(String message, Integer error, HashMap<String, Object> params) {
        Logger.INSTANCE.log("VELNOVEL", "onDeviceMessageArrived message: " + message);
        runOnUiThread(() -> handleDeviceMessage(message, params, error));
    }

    public void handleOnStop() {
        Logger.INSTANCE.log("VELNOVEL", "handleOnStop called");
        // Calls the fragment without a null check, so it needs the fragment found in onCreate.
        measurementFragment.stopAndWait();
    }

    public void dismissStatusDialog() {
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
    }

    public final void dismissSelfTestDialog() {
        if (selfTestDialog != null) {
            // The field is cleared, so a later dismiss does nothing, and showSelfTestDialog builds
            // a new instance each time.
            selfTestDialog.dismiss();
            selfTestDialog = null;
        }

    }

    public void closeMeasurementDialog() {
        Logger.INSTANCE.log("VELNOVEL", "onRequestCloseMeasurementDialog");
        // Closes by finishing the activity; onDestroy then dismisses the measurement dialog.
        finish();
    }

    public void requestStartMeasurement() {
        Logger.INSTANCE.log("VELNOVEL", "onRequestStartMeasurement");
        // Pausing the manager's scan is the only step taken to start a measurement here; the stop
        // request below resumes it.
        deviceManager.pauseScan();
    }

    public void requestStopMeasurement() {
        Logger.INSTANCE.log("VELNOVEL", "onRequestStopMeasurement");
        deviceManager.resumeScan();
    }

    public final void showMeasurementDialog() {
        // A new dialog is built on every call. It cannot be cancelled by back or an outside touch,
        // so leaving goes only through the listener, which calls exitMeasurement. A new dialog is
        // not yet showing, so the check mainly skips showing while the activity is finishing.
        measurementDialog = new SelfTestBottomSheetDialog(this, StyleIds.BottomSheetDialogStyle);
        measurementDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        measurementDialog.setCancelable(false);
        measurementDialog.setCanceledOnTouchOutside(false);
        measurementDialog.setListener(this::exitMeasurement);
        if (!measurementDialog.isShowing() && !this.isFinishing()) {
            measurementDialog.show();
        }
    }

    public void restartMeasurement(@NotNull ErrorKind errorKind) {
        // Requests the start (a scan pause) first, then resets the fragment's measurement state
        // and progress helper before reopening its dialog.
        requestStartMeasurement();
        if (measurementFragment != null) {
            measurementFragment.clearMeasurementState();
            measurementFragment.initProgressHelper();
            measurementFragment.showMeasurementDialog();
        }
    }

    //region ViewOnClick

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Does the same as requestStartMeasurement and requestStopMeasurement, but without their
        // logging.
        if (id == ViewIds.measurement_start) {
            deviceManager.pauseScan();
        } else if (id == ViewIds.measurement_stop) {
            deviceManager.resumeScan();
        }
    }
    //endregion

    //region LifecycleMethods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast needs the fragment with this id to be a MeasurementFragment declared in the
        // layout set just above.
        this.measurementFragment = (MeasurementFragment) fragmentManager.findFragmentById(ViewIds.fragment_measure);
        fragmentManager.beginTransaction().show(this.measurementFragment).commit();
        // The holder must already hold a manager when the activity is created; otherwise the
        // subscribe call below fails on null.
        this.deviceManager = DeviceManagerHolder.manager;
        // Only these seven names are subscribed, and onDestroy unsubscribes the same list.
        this.deviceManager.subscribe(this, "systemErrorNotification",
                "medLibErrorNotification",
                "chamberTemperatureNotification",
                "tissueTemperatureLevelNotification",
                "deviceTemperatureNotification", "startMeasurementResponse",
                "stopMeasurementResponse");

        startButton = (Button) findViewById(ViewIds.measurement_start);
        stopButton = (Button) findViewById(ViewIds.measurement_stop);

        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);

        // Created once here. The show and update paths check it for null because onDestroy clears
        // it.
        statusDialog = new StatusDialog(this);
    }

    @Override
    public void onDestroy() {
        // The measurement is cancelled before the subscriptions are removed and the manager is
        // disconnected.
        if (measurementFragment != null) {
            measurementFragment.cancelMeasurement();
        }

        // All seven names from onCreate are listed.
        this.deviceManager.unsubscribe(this, "systemErrorNotification",
                "medLibErrorNotification",
                "chamberTemperatureNotification",
                "tissueTemperatureLevelNotification",
                "deviceTemperatureNotification", "startMeasurementResponse",
                "stopMeasurementResponse");

        // The measurement dialog is dismissed while the activity still exists, and the field is
        // cleared so it is not reused.
        if (this.measurementDialog != null) {
            this.measurementDialog.dismiss();
            this.measurementDialog = null;
        }

        super.onDestroy();
        // All devices are disconnected after the superclass teardown, and then the status dialog
        // is cleared.
        this.deviceManager.disconnectAll();
        if (this.statusDialog != null) {
            this.statusDialog.dismiss();
            this.statusDialog = null;
        }
    }
    //endregion

    public void showStartButton() {
        // showStartButton and showStopButton keep exactly one of the two buttons visible.
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
    }

    public void showStopButton() {
        startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
    }

    public final void showStatusDialog() {
        // Shows the dialog only when it exists, is not already showing and the activity is not
        // finishing.
        if (statusDialog != null && !statusDialog.isShowing() && !this.isFinishing()) {
            statusDialog.show();
        }
    }

    public final void showSelfTestDialog() {
        // Each call replaces the field with a new dialog, so dismissSelfTestDialog acts only on
        // the latest one.
        selfTestDialog = new SelfTestDialog(this);
        if (!this.isFinishing() && !selfTestDialog.isShowing()) {
            selfTestDialog.show();
        }
    }

    public final void dismissMeasurementDialog() {
        // Skipped while the activity is finishing; onDestroy handles the dismissal then.
        if (measurementDialog != null && measurementDialog.isShowing() && !this.isFinishing()) {
            measurementDialog.dismiss();
        }
    }

    /**
     * Shows the status dialog first, then posts the content update to the main looper so it runs
     * on a later loop pass. For example, a failed start response passes CONNECTED_DEVICE_FAILED,
     * the localized "OK" text, and "UH_OH" and "SOMETHING_WENT_WRONG" joined by a space.
     */
    public final void showErrorDialog(ErrorKind errorKind, String action, String message) {
        showStatusDialog();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (statusDialog != null) {
            mainHandler.post(() -> updateStatusDialog(errorKind, action, message));
        }
    }

    //region Getters
    public String getMeasurementStatus() {
        // Returns the device manager's address string.
        return deviceManager.getAddress();
    }

    //endregion

    public void closeActivity() {
        finish();
    }

    /**
     * Passed to StatusDialog through showErrorDialog; only CONNECTED_DEVICE_FAILED is used in this
     * class.
     */
    public enum ErrorKind {
        CONNECTED_DEVICE_FAILED,
        SYNC_FAILED,
        UNKNOWN
    }

}
