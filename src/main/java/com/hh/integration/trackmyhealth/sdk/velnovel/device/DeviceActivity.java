/*
 * Lists nearby meters, connects to the one tapped and reacts to the device manager's connection
 * callbacks. onCreate gets the shared manager, publishes it in DeviceManagerHolder and registers
 * this screen as its ConnectionListener. onResume and onPause add and remove the scan callback,
 * and onDestroy releases the manager. Connecting arms one delayed retry through
 * DeviceActivityHandler, which onDeviceConnected cancels, and callbacks that touch the UI post
 * their work to the UI thread.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.trackmyhealth.sdk.velnovel.common.BaseActivity;
import com.hh.integration.trackmyhealth.sdk.velnovel.measurement.MeasurementActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.BleScanCallback;
import unnamed.VelnovelDeviceManager;
import unnamed.ConnectionErrorDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.DeviceListAdapter;
import unnamed.DeviceManagerHolder;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import androidx.core.app.ActivityCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ViewIds;
import com.hh.healthhub.R;

public class DeviceActivity extends BaseActivity implements View.OnClickListener, BleScanCallback, DeviceConnectionManager.ConnectionListener {
    public final DeviceActivityHandler handler;
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher;
    /**
     * Last address passed to connectDevice; the retry reconnects to it.
     */
    public String address;
    public VelnovelDeviceManager manager;
    public Context appContext;

    public ProgressBar progressBar;
    public RecyclerView deviceList;
    public Button scanButton;
    public Button openBleButton;
    public Button bleButton;

    public DeviceActivity() {
        // Launchers must be registered before the activity starts, hence the constructor; whatever
        // the Bluetooth-enable screen returns, onEnableResult finishes this activity.
        this.enableBluetoothLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> DeviceActivity.this.onEnableResult(result));
        // Created on the thread constructing the activity, normally the main thread, so retry
        // messages run there.
        this.handler = new DeviceActivityHandler(this);
    }

    @Override
    public void initialize() {
        super.initialize();
        // 0 is PackageManager.PERMISSION_GRANTED and 1005 is this request's code; this runs from
        // BaseActivity.onCreate, before this class sets its layout.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1005);
        }
    }

    public void startScan() {
        // The scan starts on a new thread; the progress bar shows at once and the handler hides it
        // after 10 seconds without stopping the scan.
        new Thread(() -> DeviceActivity.this.beginScanning()).start();

        this.progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> hideProgress(), 10000L);

    }

    public void connectDevice(String address) {
        if (this.manager == null) {
            return;
        }
        this.address = address;
        // Clearing any pending retry first keeps only one retry pending, aimed at the newest
        // address.
        this.handler.removeMessages(1004);
        this.manager.deviceManager.setConnected(false);
        // If onDeviceConnected does not arrive within 12 seconds, the handler calls connect once
        // more with the stored address; that retry schedules no further one.
        this.manager.connect(address);

        Logger.INSTANCE.log("velnovel_integration_device_activity","address: "+address);

        // retry connecting unless the device reports a connection first
        this.handler.sendEmptyMessageDelayed(1004, 12000L);
    }

    /**
     * Opens MeasurementActivity through the caller's launcher so the caller receives its result;
     * nothing happens when no manager was obtained.
     */
    public void openMeasurement(@NotNull HealthDevice device, ActivityResultLauncher<Intent> launcher) {
        if (this.manager != null) {
            Intent intent = new Intent();
            intent.setClass(this, MeasurementActivity.class);
            launcher.launch(intent);
        }
    }

    public void onConnectedUi() {
    }

    @Override
    public void showConnectionError() {
        dismissLoadingDialog();
        ConnectionErrorDialog dialog = new ConnectionErrorDialog(this);
        // The error dialog is shown through runOnUiThread and skipped once the activity is
        // finishing.
        if (!this.isFinishing()) {
            runOnUiThread(dialog::show);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        this.appContext = this.getApplicationContext();
        this.manager = VelnovelDeviceManager.getInstance(appContext);
        DeviceManagerHolder.manager = this.manager;
        this.manager.setListener(this);
        // Without a manager the license-expired text is shown and the rest of the screen is left
        // unwired.
        if (this.manager == null) {
            ((TextView) findViewById(ViewIds.license_expired_text_view)).setVisibility(View.VISIBLE);
            return;
        }

        ArrayList<HealthDevice> deviceItems = new ArrayList<>();

        this.bleButton = findViewById(ViewIds.device_ble_btn);
        this.bleButton.setOnClickListener(this);

        this.openBleButton = findViewById(ViewIds.device_open_ble);
        this.openBleButton.setOnClickListener(this);

        this.scanButton = findViewById(ViewIds.scan_btn);
        this.scanButton.setOnClickListener(this);

        this.progressBar = findViewById(ViewIds.progress_bar);

        this.deviceList = findViewById(ViewIds.device_available_lv);
        // The list starts empty; tapping an item connects to that item's MAC id.
        DeviceListAdapter adapter = new DeviceListAdapter(deviceItems, device -> connectDevice(device.getMacId()));
        this.deviceList.setAdapter(adapter);
        this.deviceList.setLayoutManager(new LinearLayoutManager(this));
        // Orientation 0 is DividerItemDecoration.HORIZONTAL.
        this.deviceList.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    @Override
    public void onDestroy() {
        // The listener is cleared after release so the manager keeps no reference to this
        // destroyed screen.
        this.manager.release();
        this.manager.listener = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.manager.removeScanCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scan callback is added only while Bluetooth is on; onPause removes it whatever the
        // state.
        if (!this.manager.isBleEnabled()) {
            return;
        }
        this.manager.addScanCallback(this);
    }

    private void onEnableResult(ActivityResult result) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.scan_btn) {
            this.startScan();
        } else if (id == ViewIds.device_ble_btn) {
            if (this.manager.isBleSupported()) {
                Toast.makeText(this, "BLE supported.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "BLE is not supported.", Toast.LENGTH_LONG).show();
            }
        } else if (id == ViewIds.device_open_ble) {
            if (!this.manager.isBleEnabled()) {
                // The action string is BluetoothAdapter.ACTION_REQUEST_ENABLE; the system prompt's
                // result comes back to enableBluetoothLauncher.
                Intent enableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                enableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.enableBluetoothLauncher.launch(enableIntent);
            } else {
                Toast.makeText(this, "BLE is Enabled.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDeviceConnected() {
        // Cancels the pending retry; the UI hook runs only when a manager exists.
        this.handler.removeMessages(1004);
        if (this.manager != null) {
            this.onConnectedUi();
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Logger.INSTANCE.log("velnovel_integration_device_activity", "onLeScan:: device="+device);
    }

    private void beginScanning() {
        this.manager.setScanning(true);
    }

    private void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        // The dismissal is posted to the UI thread, so this callback can arrive on any thread.
        runOnUiThread(() -> DeviceActivity.this.dismissLoadingDialog());
    }

    public String getDeviceAddress() {
        return this.manager.getAddress();
    }

    public String getDeviceNameByAddress(String address) {
        return this.manager.getDeviceName(address);
    }

    public CopyOnWriteArrayList<BluetoothDevice> getScannedDevices() {
        return this.manager.getScannedDevices();
    }

    public boolean isConnected() {
        return this.manager.isScanning();
    }

    /**
     * Holds the activity weakly and ignores messages once it is collected; message 1004 calls
     * connect on the manager with the stored address.
     */
    public class DeviceActivityHandler extends Handler {
        public final WeakReference<DeviceActivity> activityRef;

        public DeviceActivityHandler(DeviceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            DeviceActivity activity = this.activityRef.get();
            if (activity != null) {
                super.handleMessage(msg);
                if (msg.what == 1004) {
                    DeviceActivity.getManager(activity).connect(DeviceActivity.getAddress(activity));
                }
            }
        }
    }

    /**
     * These static accessors let the handler read the activity's fields through its weak
     * reference.
     */
    public static String getAddress(DeviceActivity activity) {
        return activity.address;
    }

    public static VelnovelDeviceManager getManager(DeviceActivity activity) {
        return activity.manager;
    }
}
