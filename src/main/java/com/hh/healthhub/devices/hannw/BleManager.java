package com.hh.healthhub.devices.hannw;

import android.bluetooth.BluetoothAdapter;

import unnamed.BleDevice;
import unnamed.BleStateStore;

/**
 * Stand-in for the band SDK's connection manager (the band's SDK is not in the files; the
 * meter's SDK stand-in is unnamed.BleManager). Bluetooth's state comes from the platform adapter
 * and the band's connection state is kept in BleStateStore; no band answers here, so a connection
 * stays CONNECTING.
 */
public final class BleManager {
    public static final int REQUEST_ENABLE_BLUETOOTH = 1;
    public static final int DISCOVERABLE_DURATION = 300;
    /** The band last connected to, as loadLastConnectedDevice gives it. */
    public static BleDevice lastDevice;

    private BleManager() {
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void connect(BleDevice device) {
        BleStateStore.currentDevice = device;
        lastDevice = device;
        BleStateStore.setState(BleDevice.State.CONNECTING);
    }

    public static void disconnect() {
        BleStateStore.currentDevice = null;
        BleStateStore.setState(BleDevice.State.DISCONNECTED);
    }

    public static BleDevice loadLastConnectedDevice() {
        return lastDevice;
    }

    public static boolean compareWithLastDevice(BleDevice device) {
        return device != null && device.equals(lastDevice);
    }
}
