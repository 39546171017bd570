package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Velnovel BLE SDK's device manager (the SDK and its native library are not
 * served). It scans through the platform Bluetooth adapter and keeps the callbacks, subscribers,
 * scanned devices and connection state; no meter can be reached, so connect() only records the
 * address, a request to the meter is only recorded, and a device message arrives only when
 * deliver is given one (what the meter would send).
 */
public class BleManager {
    public final Context context;
    public final BluetoothAdapter adapter;
    public final List<BleCallback> callbacks = new CopyOnWriteArrayList<>();
    public final List<BleScanCallback> scanCallbacks = new CopyOnWriteArrayList<>();
    public final Map<String, List<DeviceMessageListener>> subscribers = new HashMap<>();
    public final CopyOnWriteArrayList<BluetoothDevice> scannedDevices = new CopyOnWriteArrayList<>();
    public String address;
    /** The last request sent to the meter, with its arguments. */
    public String lastRequest;
    public Object[] lastRequestArgs;
    /** The meter's battery flags (charger flags in the high byte) and capabilities, once reported. */
    public int batteryFlags;
    public byte[] capabilities;
    public boolean connected;
    public boolean scanning;
    public boolean paused;

    public final BluetoothAdapter.LeScanCallback leScanCallback = (device, rssi, scanRecord) -> {
        if (!scanning || paused) {
            return;
        }
        if (!scannedDevices.contains(device)) {
            scannedDevices.add(device);
        }
        for (BleScanCallback callback : scanCallbacks) {
            callback.onLeScan(device, rssi, scanRecord);
        }
    };

    public BleManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

    public void registerCallback(BleCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(BleCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized void subscribe(String id, DeviceMessageListener subscriber) {
        List<DeviceMessageListener> list = subscribers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(id, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unsubscribe(String id, DeviceMessageListener subscriber) {
        List<DeviceMessageListener> list = subscribers.get(id);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void connect(String address) {
        this.address = address;
    }

    public void disconnect() {
        connected = false;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName(String address) {
        for (BluetoothDevice device : scannedDevices) {
            if (device.getAddress().equals(address)) {
                return device.getName();
            }
        }
        return null;
    }

    public CopyOnWriteArrayList<BluetoothDevice> getScannedDevices() {
        return scannedDevices;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void addScanCallback(BleScanCallback callback) {
        if (!scanCallbacks.contains(callback)) {
            scanCallbacks.add(callback);
        }
    }

    public void removeScanCallback(BleScanCallback callback) {
        scanCallbacks.remove(callback);
    }

    public void startScan() {
        setScanning(true);
    }

    @SuppressWarnings("deprecation")
    public void setScanning(boolean scanning) {
        if (scanning == this.scanning) {
            return;
        }
        this.scanning = scanning;
        if (adapter == null) {
            return;
        }
        try {
            if (scanning) {
                scannedDevices.clear();
                adapter.startLeScan(leScanCallback);
            } else {
                adapter.stopLeScan(leScanCallback);
            }
        } catch (SecurityException e) {
            this.scanning = false;
        }
    }

    public void pauseScan() {
        paused = true;
    }

    public void resumeScan() {
        paused = false;
    }

    public void send(String request, Object... args) {
        lastRequest = request;
        lastRequestArgs = args;
    }

    /** A message from the meter (a response or a notification) to the subscribers of its name. */
    public void deliver(String message, Integer error, HashMap<String, Object> params) {
        List<DeviceMessageListener> list;
        synchronized (this) {
            list = subscribers.containsKey(message) ? new ArrayList<>(subscribers.get(message)) : new ArrayList<>();
        }
        for (DeviceMessageListener subscriber : list) {
            subscriber.onDeviceMessageArrived(message, error, params);
        }
    }

    /** The pairing code of a paired meter; none is paired here. */
    public String getPairingCode(String address) {
        return null;
    }

    /** What is known of the connected meter. */
    public HashMap<String, Object> getDeviceInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("address", address);
        info.put("name", getDeviceName(address));
        return info;
    }
}
