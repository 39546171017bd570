/*
 * Runs the device-pick screen: it gets permissions, makes sure Bluetooth is on, shows a sync
 * dialog, and hands a chosen device on to BleLinkedDevicesActivity. When
 * PermissionUtils.checkOrRequest returns true in onCreate, onPermissionsGranted runs at once.
 * Otherwise it runs from onRequestPermissionsResult once every result for request code 3 is
 * granted. That path and a successful Bluetooth-enable result both lead to showSyncDialog. Taps
 * and scans read the shared link state from BleStateStore: DISCONNECTED starts a connect or a
 * scan. CONNECTED or READ_WRITE either checks the device against the last one or opens the
 * linked-devices screen.
 */
package com.hh.healthhub.devices.hannw.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import com.hh.healthhub.devices.hannw.BleManager;
import unnamed.AppLogger;
import unnamed.BleStateStore;
import unnamed.BleDevice;
import unnamed.BaseBleActivity;
import unnamed.ScanDevicesAdapter;
import com.hh.healthhub.devices.hannw.DialogActionListener;
import unnamed.LocalizedStrings;
import unnamed.TextUtils2;
import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment;
import unnamed.DialogUtils;
import unnamed.PermissionUtils;

public class BleScanActivity extends BaseBleActivity implements View.OnClickListener, DialogActionListener {

    public ScanDevicesAdapter adapter;
    public AlertDialogFragment alertDialog;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * These are requested together under request code 3, and a denial of any one of them counts as
     * a failure in onRequestPermissionsResult.
     */
    public String[] requiredPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};

    @Override
    public void onScanRetry() {
        // A retry from the dialog listener goes back through startScan and its state check.
        startScan();
    }

    /**
     * If Bluetooth is already on, this goes straight to the sync dialog. Otherwise it shows a
     * localized hint and asks the system to enable Bluetooth, and the answer arrives in
     * onActivityResult.
     */
    public final void onPermissionsGranted() {
        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
        if (BleManager.isBluetoothEnabled()) {
            showSyncDialog();
            return;
        }
        Toast.makeText(this, LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_ENABLE"), Toast.LENGTH_SHORT).show();
        requestBluetoothEnable();
    }

    /**
     * Loads the last connected device in BleManager, then compares it with
     * BleStateStore.currentDevice. Any exception is only logged, so the screen keeps running.
     */
    public final void checkConnectedDevice() {
        try {
            BleManager.loadLastConnectedDevice();
            BleManager.compareWithLastDevice(BleStateStore.currentDevice);
        } catch (Exception e) {
            AppLogger.log("alex " + BleScanActivity.class.getSimpleName() + " checkIfConnectedDeviceSameAsLast error catch-1 ex=" + e);
        }
    }

    /**
     * Only CONNECTED and READ_WRITE trigger the check; other states that are not DISCONNECTED do
     * nothing here.
     */
    public final void handleConnectedState(BleDevice.State state) {
        if (state == BleDevice.State.CONNECTED || state == BleDevice.State.READ_WRITE) {
            checkConnectedDevice();
        }
    }

    public final void setupRecyclerView() {

        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.layout_activity_startble_available_device_list);
        this.recyclerView = recyclerView2;

        RecyclerView.LayoutManager createLayoutManager = new LinearLayoutManager(this);
        this.layoutManager = createLayoutManager;
        recyclerView2.setLayoutManager(createLayoutManager);
        this.adapter = new ScanDevicesAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Select Devices");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BleScanActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Passes the device as four extras whose keys BleLinkedDevicesActivity.loadSelectedDevice
     * reads back. It then finishes this activity so that Back on the linked screen does not return
     * here.
     */
    public final void openLinkedDevices(BleDevice bleDevice) {
        Intent myIntent = new Intent(this, BleLinkedDevicesActivity.class);
        myIntent.putExtra("ble_selected_device_dev_id", bleDevice.deviceId);
        myIntent.putExtra("ble_selected_device_mac_id", bleDevice.macId);
        myIntent.putExtra("ble_selected_device_name", bleDevice.name);
        myIntent.putExtra("ble_selected_device_rssi", bleDevice.rssi);
        startActivity(myIntent);
        finish();
    }

    public final void onDeviceStateChanged(BleDevice.State state, BleDevice bleDevice) {
        // A null device, or any state other than CONNECTED or READ_WRITE, keeps the user on this
        // screen.
        if ((state == BleDevice.State.CONNECTED || state == BleDevice.State.READ_WRITE) && bleDevice != null) {
            openLinkedDevices(bleDevice);
        }
    }

    /**
     * The dialog is kept in alertDialog so onStop can reach it. It is made non-cancelable, so Back
     * or an outside tap does not dismiss it.
     */
    public final void showSyncDialog() {

        AlertDialogFragment dialog = DialogUtils.showAlertDialog(this, this, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("MESSAGE_SELECT_MEMBER_BEFORE_SYNC"), LocalizedStrings.getInstance().getString("OK"));
        this.alertDialog = dialog;
        dialog.setCancelable(false);
    }

    public final void startScan() {
        // When the shared state is DISCONNECTED, this calls BleManager.disconnect before showing
        // the scanning progress. In any other state no scan starts, and handleConnectedState takes
        // over.
        BleDevice.State state = BleStateStore.toDeviceState(BleStateStore.getStateCode());
        if (state == BleDevice.State.DISCONNECTED) {
            BleManager.disconnect();
            showProgress("Scanning for devices...");
            return;
        }
        handleConnectedState(state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable request is handled; other request codes return right after the
        // super call.
        if (requestCode != BleManager.REQUEST_ENABLE_BLUETOOTH) {
            return;
        }
        // RESULT_OK continues to the sync dialog. RESULT_CANCELED only shows a localized message,
        // and any other result code does nothing.
        if (resultCode == RESULT_OK) {
            Toast.makeText(this, "Bluetooth enabled.. thanks!", Toast.LENGTH_SHORT).show();
            showSyncDialog();
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_REQUIRED"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // If the tag is missing, bleDevice is null and reading macId throws. The catch then
            // shows the same toast as for an empty mac id.
            BleDevice bleDevice = (BleDevice) v.getTag();
            if (TextUtils2.isNotEmpty(bleDevice.macId)) {
                BleDevice.State state = BleStateStore.toDeviceState(BleStateStore.getStateCode());
                // DISCONNECTED starts a connect with the clicked view. Any other state goes to
                // onDeviceStateChanged, which opens the linked screen only for CONNECTED or
                // READ_WRITE.
                if (state == BleDevice.State.DISCONNECTED) {
                    connectToDevice(v, "Attempting to connect to device..");
                    return;
                }
                onDeviceStateChanged(state, bleDevice);
                return;
            }
            Toast.makeText(getApplicationContext(), "Error adding device to paired device list", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error adding device to paired device list", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startble);
        setupToolbar();
        setupRecyclerView();
        // Request code 3 here must match the check in onRequestPermissionsResult.
        if (PermissionUtils.checkOrRequest(this, this.requiredPermissions, 3)) {
            onPermissionsGranted();
        }
    }

    @Override
    public void onDialogCancelled() {
    }

    @Override
    public void onDialogConfirmed() {
    }

    @Override
    public void onDialogDismissed() {
    }

    /**
     * The Done button closes the screen without opening the linked list.
     */
    public void onDoneButtonClick(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 3) {
            return;

        }

        // An empty grantResults array, which Android sends when the request is interrupted, leads
        // to neither onPermissionsGranted nor the toast.
        if (grantResults.length > 0) {

            List<String> notGrantedPermissions = new ArrayList<>();


            //Collect the permissions that were denied
            for (int i = 0; i < grantResults.length; i++) {
                // permissions and grantResults are parallel arrays, so index i pairs each result
                // with its permission name.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    notGrantedPermissions.add(permissions[i]);
            }

            if (notGrantedPermissions.isEmpty()) {
                //All permissions are granted
                onPermissionsGranted();
            }
            else {
                //At least one permission was denied
                Toast.makeText(this, "All requested permissions needed for this feature to work. ", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        AlertDialogFragment dialog = this.alertDialog;
        // Forwards onStop to the saved dialog, but only if one has been shown.
        if (dialog != null) {
            dialog.onStop();
        }
    }

    public final void requestBluetoothEnable() {
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        intent.setAction("android.bluetooth.adapter.action.REQUEST_ENABLE");
        // BleManager.DISCOVERABLE_DURATION travels with the enable request. The answer comes back
        // to onActivityResult under REQUEST_ENABLE_BLUETOOTH.
        intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", BleManager.DISCOVERABLE_DURATION);
        startActivityForResult(intent, BleManager.REQUEST_ENABLE_BLUETOOTH);
    }

    /**
     * This click handler only shows the sync dialog, the same step reached once permissions and
     * Bluetooth are ready.
     */
    public void scanForDevices(View view) {

        showSyncDialog();
    }


}
