/*
 * Shows the BLE device picked on the scan screen as a list row and lets the user connect,
 * disconnect or sync it. onCreate sets up the toolbar, then the RecyclerView and adapter, then
 * reads the picked device from the Intent extras. The adapter must exist before loadSelectedDevice
 * adds the device to it. Each device's state lives on its BleDevice object and is pushed to the
 * adapter with updateDevice after every change. The live link state is read as a code from the
 * shared BleStateStore. Row taps reach onClick with the device taken from the view tag, and sync
 * taps reach onSyncDevice.
 */
package com.hh.healthhub.devices.hannw.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hh.healthhub.devices.hannw.BleManager;
import unnamed.BleStateStore;
import unnamed.BleDevice;
import unnamed.BaseBleActivity;
import com.hh.healthhub.devices.hannw.LinkedDevicesAdapter;
import unnamed.TextUtils2;
import unnamed.DeviceAnalytics;

public class BleLinkedDevicesActivity extends BaseBleActivity implements View.OnClickListener, LinkedDevicesAdapter.OnSyncListener {

    public LinkedDevicesAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public List<BleDevice> linkedDevices = new ArrayList<>();
    public HashMap deviceCache = null;
    public HashMap readingCache = null;
    public HashMap syncCache = null;
    public HashMap stateCache = null;

    /**
     * Adds the device only when no equal one is already in linkedDevices, and returns true only if
     * it was added. The caller therefore adds the device to the adapter once. Duplicate detection
     * follows BleDevice.equals, since contains relies on it.
     */
    public boolean addDevice(BleDevice bleDevice) {
        return (!this.linkedDevices.contains(bleDevice) && this.linkedDevices.add(bleDevice));
    }

    public final void afterSync(View view, BleDevice device) {

    }

    /**
     * Shows DISCONNECTING on the row first, then marks the device DISCONNECTED, asks BleManager to
     * drop the link, and refreshes the row again with the final state.
     */
    public final void disconnectDevice(BleDevice bleDevice) {
        bleDevice.state = BleDevice.State.DISCONNECTING;
        this.adapter.updateDevice(bleDevice);
        bleDevice.state = BleDevice.State.DISCONNECTED;
        Toast.makeText(BleLinkedDevicesActivity.this, "Device disconnected", Toast.LENGTH_SHORT).show();
        BleManager.disconnect();
        this.adapter.updateDevice(bleDevice);
    }

    /**
     * Returns the raw code shared through BleStateStore; callers map it to a BleDevice.State with
     * toDeviceState.
     */
    public final int getConnectionState() {
        return BleStateStore.getStateCode();
    }

    public final void setupRecyclerView() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_ble_linked_dev_list);
        this.recyclerView = recyclerView;

        RecyclerView.LayoutManager createLayoutManager = new LinearLayoutManager(this);
        this.layoutManager = createLayoutManager;
        recyclerView.setLayoutManager(createLayoutManager);
        // The adapter is created here, so setupRecyclerView has to run before loadSelectedDevice,
        // which calls adapter.addDevice.
        this.adapter = new LinkedDevicesAdapter(this, this, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Health Devices");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow behaves like the system Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              BleLinkedDevicesActivity.this.onBackPressed();
            }
        });
    }

    public final void loadSelectedDevice() {
        // These extra keys must match the ones BleScanActivity.openLinkedDevices writes.
        String dev_id = getIntent().getStringExtra("ble_selected_device_dev_id");
        String mac_id = getIntent().getStringExtra("ble_selected_device_mac_id");
        String name = getIntent().getStringExtra("ble_selected_device_name");
        // The rssi is -1 when the extra is absent.
        int rssi = getIntent().getIntExtra("ble_selected_device_rssi", -1);
        // With a null or empty mac id nothing is added, and the list stays empty.
        if (TextUtils2.isNotEmpty(mac_id)) {
            BleDevice bleDevice = new BleDevice(dev_id, mac_id, name, rssi);
            // The new device's state comes from the shared link state, not from the Intent.
            bleDevice.state = BleStateStore.toDeviceState(getConnectionState());
            if (addDevice(bleDevice)) {
                this.adapter.addDevice(bleDevice);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view carries its BleDevice as its tag; a null device or an empty mac id
        // falls through to the last toast.
        BleDevice bleDevice = (BleDevice) v.getTag();
        if (bleDevice != null && TextUtils2.isNotEmpty(bleDevice.macId)) {
            try {
                // CONNECTED or READ_WRITE leads to a disconnect, DISCONNECTED moves the row to
                // CONNECTING, and any other state is refused with a toast.
                if (bleDevice.state == BleDevice.State.CONNECTED || bleDevice.state == BleDevice.State.READ_WRITE) {
                    disconnectDevice(bleDevice);
                } else if (bleDevice.state == BleDevice.State.DISCONNECTED) {
                    bleDevice.state = BleDevice.State.CONNECTING;
                    this.adapter.updateDevice(bleDevice);
                } else {
                    Toast.makeText(this, "Please wait device is in intermediate state... cannot perform action", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the state change or the adapter update becomes a toast
                // instead of a crash.
                Toast.makeText(this, "Something went wrong, cannot perform action", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Something went wrong, try to resync device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ble_linked_devices);
        setupToolbar();
        setupRecyclerView();
        loadSelectedDevice();
    }

    @Override
    public void onSyncDevice(View v, BleDevice bleDevice) {
        // Sync is allowed only when the shared link state maps to READ_WRITE; in every other state
        // only the toast at the end shows.
        if (BleStateStore.toDeviceState(getConnectionState()) == BleDevice.State.READ_WRITE) {
            // Both analytics calls run before the sync attempt, so a sync that then fails is still
            // tracked.
            DeviceAnalytics.trackEvent(DeviceAnalytics.EVENT_CATEGORY, DeviceAnalytics.EVENT_ACTION, DeviceAnalytics.EVENT_LABEL, 0L);
            DeviceAnalytics.trackAction(DeviceAnalytics.ACTION_CATEGORY, DeviceAnalytics.ACTION_NAME, DeviceAnalytics.ACTION_LABEL);
            try {
                // Sets the syncing flag and refreshes the row. If that throws, a failure toast
                // shows, but afterSync still runs.
                bleDevice.setSyncing(true);
                this.adapter.updateDevice(bleDevice);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Device sync failed", Toast.LENGTH_SHORT).show();
            }
            afterSync(v, bleDevice);
            return;
        }
        Toast.makeText(getApplicationContext(), "Device should be in read state to sync data", Toast.LENGTH_SHORT).show();
    }
}
