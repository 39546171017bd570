/*
 * Adapts a BleManager for the meter screens: it forwards queries and named commands, and as the
 * manager's BleCallback it turns numeric events and connection states into calls on a
 * ConnectionListener, an ErrorCallback and a DisconnectListener. deviceManager is a public field
 * never assigned here and must be set before any call. setListener registers this object with it,
 * and release disconnects and unregisters it. Device messages reach subscribers by id, while
 * requests go out through send.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.device;

import android.bluetooth.BluetoothDevice;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleScanCallback;
import unnamed.DeviceMessageListener;
import unnamed.StringResourceIds;

public class DeviceConnectionManager implements BleCallback {
    /**
     * onEvent calls it without a null check, so it must be set through setListener before the
     * first event arrives.
     */
    public ConnectionListener listener;
    public BleManager deviceManager;

    /**
     * Never assigned in this class; while it is null, error event 1003 is dropped.
     */
    public ErrorCallback errorCallback;
    public DisconnectListener disconnectListener;

    public void disconnectAll() {
        this.deviceManager.setConnected(false);
        deviceManager.disconnect();
    }

    public void setListener(ConnectionListener listener) {
        this.deviceManager.registerCallback(this);
        this.listener = listener;
    }

    public void release() {
        this.deviceManager.disconnect();
        this.deviceManager.unregisterCallback(this);
    }

    /**
     * Registers the same listener under each id in turn; no ids does nothing, and a repeated id is
     * passed on once per occurrence.
     */
    public void subscribe(DeviceMessageListener sub, String... ids) {
        for (String id : ids) {
            deviceManager.subscribe(id, sub);
        }
    }

    public void unsubscribe(DeviceMessageListener sub, String... ids) {
        for (String id : ids) {
            deviceManager.unsubscribe(id, sub);
        }
    }

    public boolean isBleSupported() {
        return deviceManager.isBleSupported();
    }

    public void connect(String address) {
        deviceManager.connect(address);
    }

    public String getAddress() {
        return deviceManager.getAddress();
    }

    public CopyOnWriteArrayList<BluetoothDevice> getScannedDevices() {
        return deviceManager.getScannedDevices();
    }

    public String getDeviceName(String address) {
        return deviceManager.getDeviceName(address);
    }

    public boolean isScanning() {
        return deviceManager.isScanning();
    }

    public boolean isBleEnabled() {
        return deviceManager.isBleEnabled();
    }

    public void addScanCallback(BleScanCallback callback) {
        deviceManager.addScanCallback(callback);
    }

    public void setScanning(boolean scanning) {
        deviceManager.setScanning(scanning);
    }

    public void pauseScan() {
        deviceManager.pauseScan();
    }

    public void resumeScan() {
        deviceManager.resumeScan();
    }

    public void removeScanCallback(BleScanCallback callback) {
        deviceManager.removeScanCallback(callback);
    }

    public String getPairingCode(String address) {
        return deviceManager.getPairingCode(address);
    }

    /**
     * Stores the listener that onConnectionState calls for state 1702; the ConnectionListener is
     * set by setListener.
     */
    public void setConnectionListener(DisconnectListener listener) {
        this.disconnectListener = listener;
    }

    public Object getDeviceInfo() {
        return deviceManager.getDeviceInfo();
    }

    public int getBatteryFlags() {
        return deviceManager.batteryFlags;
    }

    public byte[] getCapabilities() {
        // Returns the manager's own array, not a copy, so writes to it are seen by the manager.
        return deviceManager.capabilities;
    }

    // The meter's requests; each answer arrives as the device message of the same name ending
    // in "Response" (batteryStatusResponse...), to the subscribers of that name.
    public void requestBatteryStatus() {
        deviceManager.send("batteryStatusRequest");
    }

    public void getChamberTemperatureLevel() {
        deviceManager.send("getChamberTemperatureLevelRequest");
    }

    public void getDeviceTemperatureLevel() {
        deviceManager.send("getDeviceTemperatureRequest");
    }

    public void getTissueTemperatureLevel() {
        deviceManager.send("getTissueTemperatureLevelRequest");
    }

    public void reset() {
        deviceManager.send("resetRequest");
    }

    public void restoreFactoryDefaults() {
        deviceManager.send("restoreFactoryDefaultsRequest");
    }

    /**
     * The seconds value goes to the manager as the single argument after the request name.
     */
    public void setTimeAndDate(int seconds) {
        deviceManager.send("setTimeAndDateRequest", seconds);
    }

    public void getTimeAndDate() {
        deviceManager.send("getTimeAndDateRequest");
    }

    public void startSelfTest(int testType) {
        deviceManager.send("startSelfTestRequest", testType);
    }

    /** Told when the meter's link drops. */
    public interface DisconnectListener {
        void onDisconnected(int disconnectionCode);
    }

    public interface ConnectionListener {
        void dismissLoading();

        void showConnectionError();

        void onDeviceConnected();
    }

    @Override
    public void onEvent(int event) {
        String address;

        // Every event, codes not listed below included, first dismisses the loading indicator.
        listener.dismissLoading();
        switch (event) {
            case 1001:
                address = deviceManager.getAddress();
                deviceManager.getDeviceName(address);
                break;
            case 1003:
                if (errorCallback != null) {
                    errorCallback.onError(StringResourceIds.error_bluetooth);
                }
                break;
            case 1004:
                // 1004 reports a failed connection to the listener, which in DeviceActivity shows
                // an error dialog.
                listener.showConnectionError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionState(int state) {
        switch (state) {
            case 1700:
                // 1700 marks the manager connected first, so the flag is already set when
                // onDeviceConnected runs.
                deviceManager.setConnected(true);
                if (listener != null) {
                    listener.onDeviceConnected();
                    return;
                }
                return;
            case 1701:
                // 1701 restarts scanning and leaves the connected flag untouched.
                deviceManager.startScan();
                return;
            case 1702:
                // State 1702 clears the connected flag and tells the disconnect listener, if any.
                deviceManager.setConnected(false);
                if (disconnectListener != null) {
                    // The code passed is always the state itself, 1702.
                    disconnectListener.onDisconnected(state);
                }
                return;
            default:
                return;
        }
    }

    public interface ErrorCallback {
        void onError(int resourceId);
    }
}
