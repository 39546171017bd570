/*
 * Drives a device control screen: it shows the connected device's address and pairing code, builds
 * one button per DeviceFunctions.Function, and turns each tap into a request on the shared
 * VelnovelDeviceManager or a local dialog. Results come back asynchronously through
 * onDeviceMessageArrived, which is subscribed to every name in notificationNames and handles each
 * event on the UI thread with dialogs, toasts or the battery view. The manager is taken from
 * DeviceManagerHolder in onCreate before initViews runs, because initViews and every later handler
 * call it. The subscription and connection listener set up in initViews are undone in onDestroy. A
 * disconnection either closes the screen quietly after an accepted reset or restore, or warns the
 * user first.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hh.integration.trackmyhealth.sdk.velnovel.common.BaseActivity;
import com.hh.integration.trackmyhealth.sdk.velnovel.common.BatteryView;
import com.hh.integration.trackmyhealth.sdk.velnovel.measurement.MeasurementActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.ArrayResources;
import unnamed.BitUtils;
import unnamed.DeviceManagerHolder;
import unnamed.DeviceMessageListener;
import unnamed.DeviceFunctions;
import unnamed.DeviceStatus;
import unnamed.DeviceNotifications;
import unnamed.DialogHelper;
import unnamed.ErrorCodeMapper;
import unnamed.LayoutResources;
import unnamed.StringResources;
import unnamed.StyleResources;
import unnamed.TimeFormatter;
import unnamed.VelnovelDeviceManager;
import unnamed.ViewIds;

/**
 * Serves as the manager's connection listener, as the click listener for the two fixed buttons
 * wired in initViews, and as the subscriber for device messages.
 */
public class DeviceHomePageActivity extends BaseActivity implements DeviceConnectionManager.DisconnectListener, View.OnClickListener, DeviceMessageListener {

    /**
     * Static, so it is shared by every instance of this activity; onCreate overwrites it with
     * DeviceManagerHolder.manager each time, and all button handlers, dialogs and onDestroy read
     * it from here.
     */
    public static VelnovelDeviceManager controller;
    /**
     * Last battery status accepted from the device; it is replaced only when a battery event
     * arrives with errorCode 1, and updateBatteryView draws from it.
     */
    public DeviceStatus deviceStatus;
    /**
     * Built lazily by showBatteryDialog and reused afterwards; batteryView and
     * batteryPercentageText are its child views and stay null until it is first built, which is
     * why the battery methods check them for null.
     */
    public Dialog batteryDialog;
    public BatteryView batteryView;
    public TextView batteryPercentageText;


    /**
     * Event names passed both to subscribe in initViews and to unsubscribe in onDestroy; each must
     * match a case label in onDeviceMessageArrived exactly, so a new event needs an entry here and
     * a case there, or it is either never received or silently ignored.
     */
    public static final String[] notificationNames = new String[]{
            "batteryStatusResponse",
            "batteryStatusNotification",
            "setTimeAndDateResponse",
            "getTimeAndDateResponse",
            "getChamberTemperatureLevelResponse",
            "getTissueTemperatureLevelResponse",
            "getDeviceTemperatureResponse",
            "tissueTemperatureLevelNotification",
            "chamberTemperatureNotification",
            "startSelfTestResponse",
            "startSelfTestNotification",
            "selfTesResultsNotification",
            "selfTestIsRequiredNotification",
            "restoreFactoryDefaultsResponse",
            "resetResponse",
            "deviceTemperatureNotification",
            "systemErrorNotification",
            "medLibErrorNotification"
    };


    /**
     * Set to true when a reset or factory-restore response reports status 2, and never set back;
     * onDisconnected reads it to decide whether the coming disconnection is expected.
     */
    public Boolean resetPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.device_info_layout);
        // controller must be assigned before initViews, which reads the address and pairing code
        // and registers both listeners through it.
        controller = DeviceManagerHolder.manager;
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared before disconnectAll so that a disconnection callback, if the
        // manager sends one, does not reach this finishing activity and open the warning dialog in
        // onDisconnected.
        controller.setConnectionListener(null);
        controller.disconnectAll();
        // Uses the same name array as the subscribe call in initViews.
        controller.unsubscribe(this, notificationNames);
    }

    /**
     * Creates one button per Function value, in the enum's declaration order, labelled from its
     * label id and tagged with the function; each click is routed through the switch below, and
     * values with no case fall to default and do nothing.
     */
    private List<FunctionButton> getFunctionButtons() {
        List<FunctionButton> buttonList = new ArrayList<FunctionButton>();
        for (final DeviceFunctions.Function function : DeviceFunctions.Function.values()) {
            FunctionButton functionButton = new FunctionButton(this);
            functionButton.setText(getString(function.getLabelId()));
            functionButton.setTag(function);
            functionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Query functions only send a request here; their answers are shown later by
                    // onDeviceMessageArrived. Reset, restore, time setting and self test first
                    // open a dialog, and the device call happens only after the user confirms.
                    switch (function) {
                        case GET_DEVICE_STATUS:
                            showBatteryDialog();
                            break;
                        case GET_DEVICE_INFO:
                            // Device info is read synchronously from the manager and shown at
                            // once, without waiting for a device event.
                            DialogHelper.showDialog(DeviceHomePageActivity.this, getString(StringResources.device_info),
                                    controller.getDeviceInfo().toString());
                            break;
                        case GET_CHAMBER_TEMPERATURE:
                            controller.getChamberTemperatureLevel();
                            break;
                        case GET_DEVICE_TEMPERATURE:
                            controller.getDeviceTemperatureLevel();
                            break;
                        case GET_TISSUE_TEMPERATURE:
                            controller.getTissueTemperatureLevel();
                            break;
                        case RESET:
                            showConfirmDialog(getString(StringResources.device_reset),
                                    getString(StringResources.device_reset_sure), getString(StringResources.device_reset),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs only on the positive button; the device's
                                            // answer arrives later as resetResponse.
                                            controller.reset();
                                        }
                                    }, getString(StringResources.dialog_cancel));
                            break;
                        case SET_TIME_AND_DATE:
                            showTimeAndDatePicker();
                            break;
                        case GET_TIME_AND_DATE:
                            controller.getTimeAndDate();
                            break;
                        case START_SELF_TEST:
                            showSelfTestDialog();
                            break;
                        case SHOW_CAPABILITIES:
                            // Each byte lines up with the label at the same index of
                            // FUNCTION_LABELS, and a byte equal to 1 adds that label as one line.
                            // For example {1, 0, 1} lists the labels at indexes 0 and 2. If the
                            // manager returns null no dialog is shown; an array with no 1 bytes
                            // shows an empty message.
                            byte[] capabilities = controller.getCapabilities();
                            if (capabilities != null) {
                                String message = "";
                                for (int i = 0; i < capabilities.length; i++) {
                                    if (capabilities[i] == 1) {
                                        message = message + getString(DeviceFunctions.FUNCTION_LABELS[i]) + "\n";
                                    }
                                }
                                DialogHelper.showDialog(DeviceHomePageActivity.this, getString(function.getLabelId()),
                                        message);
                            }
                            break;
                        case RESTORE_DEFAULTS:
                            showConfirmDialog(getString(StringResources.device_restore_factory_defaults),
                                    getString(StringResources.device_restore_sure), getString(StringResources.device_restore_factory_defaults),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs only on the positive button; the answer arrives
                                            // as restoreFactoryDefaultsResponse.
                                            controller.restoreFactoryDefaults();
                                        }
                                    }, getString(StringResources.dialog_cancel));
                            break;
                        default:
                            break;
                    }
                }
            });
            buttonList.add(functionButton);
        }
        return buttonList;
    }

    /**
     * Called from the battery cases of onDeviceMessageArrived. Only errorCode 1 is taken as
     * success: the new status is stored and redrawn. Any other code keeps the previous status and
     * shows an error in the battery view, but only while the battery dialog is on screen.
     * errorCode is unboxed, so it must not be null.
     */
    public final void updateBatteryStatus(final DeviceStatus status, final Integer errorCode) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (errorCode == 1) {
                    deviceStatus = status;
                    updateBatteryView();
                } else if (batteryDialog != null && batteryDialog.isShowing() && batteryView != null) {
                    batteryView.showError();
                }
            }
        });
    }

    /**
     * Fills the address and pairing-code views, wires the disconnect and measure buttons to
     * onClick, and adds the function buttons. Subscribing and setting the connection listener come
     * last, once every view a handler might touch exists.
     */
    public void initViews() {
        String address = controller.getAddress();
        TextView pairingCodeView = (TextView) findViewById(ViewIds.pairing_code);
        pairingCodeView.setText(controller.getPairingCode(address));
        TextView deviceNameView = (TextView) findViewById(ViewIds.device_address);
        deviceNameView.setText(address);
        findViewById(ViewIds.disconnect).setOnClickListener(this);
        findViewById(ViewIds.measure_btn).setOnClickListener(this);
        List<FunctionButton> buttonList = getFunctionButtons();
        LinearLayout functionButtons = findViewById(ViewIds.function_buttons);
        for (FunctionButton functionButton : buttonList) {
            functionButtons.addView(functionButton);
        }

        controller.subscribe(this, notificationNames);
        controller.setConnectionListener(this);
    }

    /**
     * Builds the dialog only on first use, then on every call asks the device for a fresh battery
     * status, shows the dialog and immediately draws the last stored status. The draw must follow
     * show(), since updateBatteryView does nothing while the dialog is hidden; the fresh status
     * replaces it when the battery response reaches updateBatteryStatus.
     */
    public final void showBatteryDialog() {
        if (batteryDialog == null) {
            batteryDialog = new Dialog(DeviceHomePageActivity.this, StyleResources.ActionSheetDialogStyle);
            batteryDialog.setContentView(LayoutResources.dialog_battrey);
            batteryView = (BatteryView) batteryDialog.findViewById(ViewIds.battery_view);
            batteryPercentageText = (TextView) batteryDialog.findViewById(ViewIds.battery_percentage);
            TextView ok = (TextView) batteryDialog.findViewById(ViewIds.battery_status_ok);
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    batteryDialog.dismiss();
                }
            });

        }
        controller.requestBatteryStatus();
        batteryDialog.show();
        updateBatteryView();
    }

    /**
     * Two-button confirmation: only the positive button runs onClickListener; the negative button
     * has no listener, so it just closes the dialog.
     */
    public final void showConfirmDialog(String title, String message, String okMessage,
                                        DialogInterface.OnClickListener onClickListener, String cancelMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setPositiveButton(okMessage, onClickListener)
                .setNegativeButton(cancelMessage, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lets the user pick a date and a 24-hour time, collected into one Calendar that starts at the
     * current moment, and sends it to the device as seconds when Set is tapped; Cancel closes the
     * dialog without a device call.
     */
    public final void showTimeAndDatePicker() {
        final Dialog dialog = new Dialog(DeviceHomePageActivity.this, StyleResources.ActionSheetDialogStyle);
        dialog.setContentView(LayoutResources.time_and_date_picker_layout);
        DatePicker datePicker = (DatePicker) dialog.findViewById(ViewIds.date_picker);
        TimePicker timePicker = (TimePicker) dialog.findViewById(ViewIds.time_picker);

        timePicker.setIs24HourView(true);
        // The pickers overwrite only the fields they change, so the seconds and milliseconds stay
        // as they were when the dialog opened, and an untouched picker leaves the current date or
        // time in place.
        final Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                    }
                });

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
            }
        });
        Button set = (Button) dialog.findViewById(ViewIds.set);
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View imageView) {
                // milliseconds since January 1, 1970, 00:00:00 GMT.
                long timeInMillis = calendar.getTimeInMillis();
                // Gets the default time zone and returns the time zone offset
                // in milliseconds
                long timeZoneOffset = TimeZone.getDefault().getOffset(timeInMillis);
                // add the timezone offset
                timeInMillis = timeInMillis + timeZoneOffset;
                // converting milliseconds to seconds
                long seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis);
                // The offset shifts the UTC instant so that its value reads as local wall-clock
                // time. For example at UTC+2, 12:00 local is 10:00 UTC; adding 7,200,000 ms makes
                // it count as 12:00, and the device receives those seconds. The cast to int keeps
                // only the low 32 bits of the seconds count.
                controller.setTimeAndDate((int) seconds);
                dialog.dismiss();
            }
        });
        Button cancel = (Button) dialog.findViewById(ViewIds.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers the self-test types from start_self_test_array with the first one preselected. A list
     * position n is sent as type n + 1, so position 0 starts type 1; position -1, meaning nothing
     * checked, shows a hint instead of starting a test. The wait dialog opened here is closed by
     * handleSelfTestResult or the results notification.
     */
    public final void showSelfTestDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(StringResources.device_start_self_test))
                .setSingleChoiceItems(getResources().getStringArray(ArrayResources.start_self_test_array), 0, null)
                .setPositiveButton(getString(StringResources.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ListView lw = ((AlertDialog) dialog).getListView();
                        int checkedItem = lw.getCheckedItemPosition();
                        if (checkedItem != -1) {
                            showProgressDialog(getString(StringResources.device_self_test_wait), false);
                            controller.startSelfTest(checkedItem + 1);
                        } else {
                            showAlertDialog(StringResources.device_self_test,
                                    StringResources.device_self_test_select_type, false);
                        }
                    }

                }).create();
        dialog.show();
    }

    /**
     * Maps a self-test status to user feedback on the UI thread. Open dialogs and the loading
     * dialog are closed first, so each status replaces the wait dialog shown when the test
     * started. Codes 0 to 6 come from the device's testStatus; 1010 is produced locally by
     * onDeviceMessageArrived when startSelfTestResponse fails. Status 3 reopens the wait dialog,
     * and unknown codes leave nothing on screen.
     */
    public final void handleSelfTestResult(final int errorCode) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissDialogs();
                dismissLoadingDialog();
                switch (errorCode) {
                    case 0:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_insert, false);
                        break;
                    case 1:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_remove, false);
                        break;
                    case 2:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_connect_charger, false);
                        break;
                    case 3:
                        showProgressDialog(getString(StringResources.device_self_test_wait), false);
                        break;
                    case 4:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_already_running, false);
                        break;
                    case 5:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_skipped, false);
                        break;
                    case 6:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_later, false);
                        break;
                    // start self test request failed
                    case 1010:
                        showAlertDialog(StringResources.device_self_test,
                                StringResources.device_self_test_time_out, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Draws deviceStatus into the battery dialog, and does nothing unless a status has been stored
     * and the dialog exists and is showing. The view and the percentage text are reset first so
     * nothing from the previous draw remains.
     */
    public void updateBatteryView() {
        if (deviceStatus != null && batteryView != null && batteryDialog != null && batteryDialog.isShowing()) {
            int batteryStatus = deviceStatus.getBatteryStatus();
            int chargerStatus = deviceStatus.getChargerStatus();
            batteryView.reset();
            batteryPercentageText.setVisibility(View.GONE);
            // Any non-zero charger status counts as charging.
            if (chargerStatus != 0x00) {
                batteryView.showCharging();
            } else {
                batteryView.hideCharging();
            }
            int percentage = 0;
            // The battery flags are shifted right by 8 so the CHARGER_FULLY bit is tested in the
            // upper byte. While that bit is clear the device's own percentage is shown as text;
            // while it is set the text stays hidden and the stored percentage is overwritten with
            // a fixed value, 0x1E (30) when battery status is 0x01 and 0x50 (80) otherwise, before
            // the bar is drawn.
            if (!BitUtils.isSet(controller.getBatteryFlags() >> 8, BitUtils.CHARGER_FULLY)) {
                percentage = deviceStatus.getPercentage();
                batteryPercentageText.setVisibility(View.VISIBLE);
                batteryPercentageText.setText(percentage + "%");
            } else {
                batteryPercentageText.setVisibility(View.GONE);
                if (batteryStatus == 0x01) {
                    deviceStatus.setPercentage(0x1E);
                } else {
                    deviceStatus.setPercentage(0x50);
                }
                percentage = deviceStatus.getPercentage();
            }
            batteryView.setPercent(percentage);
        }
    }

    @Override
    public void onDeviceMessageArrived(final String eventName, final Integer errorCode, final HashMap<String, Object> info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (eventName) {
                    case "getTimeAndDateResponse":
                        if (errorCode == 1) {
                            int seconds = (Integer) info.get("timeAndDate");
                            DialogHelper.showDialog(DeviceHomePageActivity.this, getString(StringResources.device_get_time_and_date),
                                    TimeFormatter.format(seconds));
                        } else {
                            DialogHelper.showDialog(DeviceHomePageActivity.this, getString(StringResources.device_get_time_and_date),
                                    "error : " + getString(ErrorCodeMapper.getErrorResId(errorCode)));
                        }
                        break;
                    case "setTimeAndDateResponse":
                        // Two levels of result: errorCode 1 says the response arrived, and the
                        // errorCode entry in info is the device's own result, where 0 is success
                        // and any other number is shown as is.
                        if (errorCode == 1) {
                            int errorCodeInt = (Integer) info.get("errorCode");
                            if (errorCodeInt == 0) {
                                DialogHelper.showDialog(DeviceHomePageActivity.this,
                                        getString(StringResources.device_set_time_and_date), "completed successfully ");
                            } else {
                                DialogHelper.showDialog(DeviceHomePageActivity.this,
                                        getString(StringResources.device_set_time_and_date), "error code : " + errorCodeInt);
                            }
                        } else {
                            DialogHelper.showDialog(DeviceHomePageActivity.this,
                                    getString(StringResources.device_set_time_and_date),
                                    "error : " + getString(ErrorCodeMapper.getErrorResId(errorCode)));
                        }
                        break;
                    case "batteryStatusResponse":
                    case "batteryStatusNotification":
                        // Both the reply to requestBatteryStatus and unsolicited notifications go
                        // through updateBatteryStatus, so the dialog stays current while it is
                        // open.
                        DeviceStatus status = (DeviceStatus) info.get("deviceStatus");
                        updateBatteryStatus(status, errorCode);
                        break;
                    case "getChamberTemperatureLevelResponse":
                    case "getTissueTemperatureLevelResponse":
                    case "getDeviceTemperatureResponse":
                        if (errorCode == 1) {
                            // The three temperature replies share one path; the event name picks
                            // the title and the message layout. Failures show the raw event name
                            // as the title.
                            String title = getTemperatureTitle(eventName);
                            String message = buildTemperatureMessage(eventName, info);
                            DialogHelper.showDialog(DeviceHomePageActivity.this, title, message);
                        } else {
                            DialogHelper.showDialog(DeviceHomePageActivity.this, eventName,
                                    "error : " + getString(ErrorCodeMapper.getErrorResId(errorCode)));
                        }
                        break;
                    case "tissueTemperatureLevelNotification":
                        DeviceNotifications.showTissueTemperature(DeviceHomePageActivity.this, info);
                        break;
                    case "chamberTemperatureNotification":
                        DeviceNotifications.showChamberTemperature(DeviceHomePageActivity.this, info);
                        break;
                    case "deviceTemperatureNotification":
                        DeviceNotifications.showDeviceTemperature(DeviceHomePageActivity.this);
                        break;
                    case "selfTesResultsNotification":
                        // Any non-zero testErrorResults counts as a failed test.
                        int testErrorResults = (Integer) info.get("testErrorResults");
                        dismissLoadingDialog();
                        if (testErrorResults == 0) {
                            showAlertDialog(StringResources.device_self_test,
                                    StringResources.device_self_test_succes, false);
                        } else {
                            showAlertDialog(StringResources.device_self_test,
                                    StringResources.device_self_test_failed, false);
                        }
                        break;
                    case "startSelfTestResponse":
                        // A failed start request is reported with the local code 1010; a
                        // successful one falls through and is handled like a notification, using
                        // the testStatus it carries.
                        if (errorCode != 1) {
                            handleSelfTestResult(1010);
                            break;
                        }
                        // fall through
                    case "startSelfTestNotification":
                        int testStatus = (Integer) info.get("testStatus");
                        handleSelfTestResult(testStatus);
                        break;
                    case "selfTestIsRequiredNotification":
                        showToastOnUiThread(DeviceHomePageActivity.this, getString(StringResources.device_self_test_must_perform));
                        break;
                    case "resetResponse":
                        if (errorCode != 1) {
                            showToastOnUiThread(DeviceHomePageActivity.this, getString(StringResources.device_reset_error));
                        } else {
                            int resetState = (Integer) info.get("resetStatus");
                            // Only status 2 is treated as accepted: resetPending is set and the
                            // wait dialog stays open until onDisconnected sees the flag and closes
                            // this screen without a warning. Any other status shows the error
                            // toast.
                            if (resetState == 2) {
                                resetPending = true;
                                showProgressDialog(getString(StringResources.device_reset_wait), false);
                            } else {
                                showToastOnUiThread(DeviceHomePageActivity.this,
                                        getString(StringResources.device_reset_error));
                            }
                        }
                        break;
                    case "systemErrorNotification":
                        DeviceNotifications.showSystemError(DeviceHomePageActivity.this, info);
                        break;
                    case "medLibErrorNotification":
                        DeviceNotifications.showMedLibError(DeviceHomePageActivity.this, info);
                        break;
                    case "restoreFactoryDefaultsResponse":
                        if (errorCode != 1) {
                            showToastOnUiThread(DeviceHomePageActivity.this,
                                    getString(StringResources.device_restore_factory_defaults_error));
                        } else {
                            // Handled like resetResponse, with the same resetPending flag and
                            // status 2 as the only accepted value.
                            int resetState = (Integer) info.get("restoreFactoryDefaultsStatus");
                            if (resetState == 2) {
                                resetPending = true;
                                showProgressDialog(
                                        getString(StringResources.device_restore_factory_defaults_wait), false);
                            } else {
                                showToastOnUiThread(DeviceHomePageActivity.this,
                                        getString(StringResources.device_restore_factory_defaults_error));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Matches case-insensitively; any name other than the chamber and tissue replies gets the
     * device-temperature title.
     */
    public final String getTemperatureTitle(String eventName) {
        if (eventName.equalsIgnoreCase("getChamberTemperatureLevelResponse")) {
            return getString(StringResources.device_get_chamber_temperature);
        } else if (eventName.equalsIgnoreCase("getTissueTemperatureLevelResponse")) {
            return getString(StringResources.device_get_tissue_temperature);
        } else {
            return getString(StringResources.device_get_device_temperature);
        }
    }

    /**
     * Starts from the level label and, for chamber and device replies, appends the temperature in
     * degrees Celsius; for example a chamber reply with temperature 37 ends with the line
     * "temperature : 37°C". Tissue replies carry only the level. info must hold an Integer
     * temperatureLevelType for every event, plus temperature for chamber and device; an unknown
     * event returns the bare prefix.
     */
    public final String buildTemperatureMessage(String eventName, HashMap<String, Object> info) {
        String message = "temperatureLevelType : ";
        int temperatureType = (Integer) info.get("temperatureLevelType");
        switch (eventName) {
            case "getChamberTemperatureLevelResponse":
            case "getDeviceTemperatureResponse":
                String temperatueLevel = "temperatureLevelType : ";
                // Device and chamber levels are translated through separate ErrorCodeMapper
                // lookups.
                if (eventName.equalsIgnoreCase("getDeviceTemperatureResponse")) {
                    temperatueLevel += getString(ErrorCodeMapper.getDeviceTemperatureLevelId(temperatureType));
                } else {
                    temperatueLevel += getString(ErrorCodeMapper.getChamberTemperatureLevelId(temperatureType));
                }
                message = temperatueLevel;
                int temperature = (Integer) info.get("temperature");
                message = message + "\ntemperature : " + temperature + '\u00B0' + "C";
                break;
            case "getTissueTemperatureLevelResponse":
                message = "temperatureLevelType : " + getString(ErrorCodeMapper.getTissueTemperatureLevelId(temperatureType));
                break;
            default:
                break;
        }
        return message;
    }

    @Override
    public void onDisconnected(int disconnectionCode) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (resetPending) {
                    dismissLoadingDialog();
                    finish();
                } else {
                    AlertDialog alert = new AlertDialog.Builder(DeviceHomePageActivity.this).create();
                    alert.setTitle(StringResources.dialog_title_warning);
                    alert.setMessage(getString(StringResources.error_bluetooth));
                    alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    alert.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        controller.disconnectAll();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.disconnect) {
            controller.disconnectAll();
            finish();
        } else if (id == ViewIds.measure_btn) {
            Intent intent = new Intent();
            intent.setClass(this, MeasurementActivity.class);
            startActivity(intent);
        }
    }
}
