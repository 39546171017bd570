package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the Velnovel BLE SDK's scan callback (the SDK is not served): one call per
 * advertisement seen while scanning.
 */
public interface BleScanCallback {
    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
}
