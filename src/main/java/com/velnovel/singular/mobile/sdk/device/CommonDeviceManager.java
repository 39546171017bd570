/*
 * Runs a single BLE device session, from scanning through connection, binding to
 * BluetoothLeService, message exchange and listener notification. Raw bytes from the service pass
 * through processIncomingData into frameCodec, and the decoded frames go to MessageRouter, which
 * calls the inner ResultListener classes registered by numeric id in the constructor. Those
 * handlers update shared state (deviceType, supportType, pairingCode and the static
 * measurementCapabilities and deviceVersion) and report to listeners, either directly through
 * dispatchEvent or through the post* methods on the main Handler. Outgoing requests are wrapped in
 * ScheduledCall and sent through BleMessageManager, but only once DeviceInfoHandler has set
 * supportType to FLAT_SUPPORTED. Nothing is decoded until setFrameCodec supplies a codec, and the
 * constructor must run on a thread with a Looper because it creates the Handler.
 */
package com.velnovel.singular.mobile.sdk.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AuthenticationChallengePacket;
import unnamed.AuthenticationResponse;
import unnamed.BackgroundExecutor;
import unnamed.BleMessageManager;
import unnamed.ByteArrayCallback;
import unnamed.ByteDataCallback;
import unnamed.ByteUtils;
import unnamed.ChamberTemperatureNotification;
import unnamed.ConnectionListener;
import unnamed.DeviceDefaults;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoResponse;
import unnamed.DeviceStatus;
import unnamed.DeviceStatusNotification;
import unnamed.DividerPairs;
import unnamed.EventListener;
import unnamed.FrameCodec;
import unnamed.GattBroadcastReceiver;
import unnamed.Log2;
import unnamed.MedLibErrorNotification;
import unnamed.MeasurementCapabilitiesResponse;
import unnamed.MeasurementListener;
import unnamed.MeasurementResults;
import unnamed.MessageRouter;
import unnamed.NotificationBase;
import unnamed.PairingRequest;
import unnamed.PairingResponse;
import unnamed.ResultListener;
import unnamed.ScheduledCall;
import unnamed.ScanListener;
import unnamed.SelfTestRequiredNotification;
import unnamed.SelfTestResults;
import unnamed.SetTimeRequest;
import unnamed.StartMeasurementRequest;
import unnamed.StartMeasurementResponse;
import unnamed.StartSelfTestResponse;
import unnamed.StatusListener;
import unnamed.StopMeasurementRequest;
import unnamed.StopMeasurementResponse;
import unnamed.SystemErrorNotification;
import unnamed.TemperatureNotification;
import unnamed.TimeSync;
import unnamed.TissueTemperatureLevelNotification;
import unnamed.VersionChecker;

/**
 * Handles Bluetooth LE communication with Singular devices.
 */
public class CommonDeviceManager {

    /**
     * Set to true in the static block, so the null guards in initBluetooth and
     * loadConnectedDevices never throw AssertionError and always take their else branch.
     */
    private static final boolean assertionsDisabled;

    public static final UUID FIRST_DEVICE_UUID;
    public static final UUID SECOND_DEVICE_UUID;
    public static final UUID THIRD_DEVICE_UUID;
    /**
     * Static, so it is shared by every instance. MeasurementCapabilitiesHandler sets it,
     * verifyDeviceVersion replaces it, and resetState clears it.
     */
    public static byte[] measurementCapabilities;
    /**
     * Static and shared by every instance. DeviceInfoHandler sets it from the device info reply,
     * and resetState clears it.
     */
    public static String deviceVersion;
    public static String deviceLabel;
    /**
     * Holds the application context rather than the caller's, so the manager does not keep a
     * short-lived component alive.
     */
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Stays null until onServiceConnected and returns to null in onServiceDisconnected. connect,
     * sendData and disconnect each check for null before using it.
     */
    public BluetoothLeService bluetoothLeService;
    /**
     * initBluetooth sets this to BluetoothProfile.STATE_DISCONNECTED. No other shown code in this
     * class writes it.
     */
    public Integer connectionState;
    /**
     * connect and loadConnectedDevices write this address. onServiceConnected reads it when it
     * opens the GATT link, and getConnectedAddress returns it.
     */
    public String deviceAddress;
    /**
     * disconnect clears this flag and setConnected changes it. isConnected and getConnectedAddress
     * read it, and the device list pruning in scanForDevices depends on it.
     */
    public boolean connected;
    /**
     * resetState sets this to UNKNOWN and DeviceInfoHandler decides its value. setTimeAndDate,
     * sendFinalPairingRequest, startMeasurement and stopMeasurement send their requests only when
     * it is FLAT_SUPPORTED.
     */
    public DividerPairs.FlatSupport supportType;
    /**
     * PairingResponseHandler stores the code here and resetState clears it.
     * getEffectivePairingCode falls back to a default when it is null or empty.
     */
    public String pairingCode;
    /**
     * Maps an event name to its listeners. addEventListener creates the map lazily, and
     * removeEventListener drops any name whose list becomes empty. All access is synchronized on
     * this.
     */
    public HashMap<String, ArrayList<EventListener>> eventListeners;
    public boolean measuring;
    public DeviceInfo deviceInfo;
    public DeviceStatus deviceStatus;
    public ScanCallback scanCallback;
    /**
     * Holds 0 until resetState or setDeviceType runs, because the constructor does not call
     * resetState. While it is 2457, BatteryStatusHandler does not store the received status.
     */
    public int deviceType;
    /**
     * new Handler() binds to the constructing thread's Looper. Every post* method runs its
     * listener calls on that thread.
     */
    public Handler handler;
    /**
     * Stays null until setFrameCodec is called. processIncomingData discards incoming bytes while
     * it is null.
     */
    public FrameCodec frameCodec;
    /**
     * The pending 10-second auto-stop. scanForDevices cancels it and creates a new one each time a
     * scan starts.
     */
    private Runnable scanStopRunnable;

    public boolean scanning = false;
    /**
     * A copy-on-write list, so scanForDevices can remove entries while it iterates over them.
     */
    public CopyOnWriteArrayList<BluetoothDevice> devices = new CopyOnWriteArrayList();
    public CopyOnWriteArrayList<ScanListener> scanListeners = new CopyOnWriteArrayList();
    public Vector<MeasurementListener> measurementListeners = new Vector();
    /**
     * A plain ArrayList. postDeviceStatus iterates it on the handler thread without holding its
     * lock.
     */
    public ArrayList<StatusListener> statusListeners = new ArrayList();
    public ArrayList<ConnectionListener> connectionListeners = new ArrayList();
    public Vector<ByteArrayCallback> dataCallbacks = new Vector();
    // Scanner for BLE scans
    public BluetoothLeScanner leScanner;
    /**
     * Legacy pre-Lollipop scan callback that follows the same filter-then-forward logic as
     * ScanResultCallback.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The scanning flag is checked here and again for each listener, because the 10-second
            // stop runnable can clear it between listener calls.
            if (!CommonDeviceManager.isScanning(CommonDeviceManager.this))
                return;

            // Holding the scanListeners lock keeps addScanListener and removeScanListener from
            // running while results are forwarded.
            synchronized (CommonDeviceManager.getScanListeners(CommonDeviceManager.this)) {
                final String hexData = ByteUtils.toHex(scanRecord);
                // Only devices carrying the Singular signature are added to the device list.
                if (hexData.contains("7b75c49d204a34071a0b535853eb08307")) {
                    CommonDeviceManager.addDevice(CommonDeviceManager.this, device);
                }
                // Every scan result goes to the listeners, including results that failed the
                // signature check and were not added to devices.
                for (ScanListener scanListener : (CopyOnWriteArrayList<ScanListener>) CommonDeviceManager.getScanListeners(CommonDeviceManager.this)) {
                    if (CommonDeviceManager.isScanning(CommonDeviceManager.this)) {
                        scanListener.onLeScan(device, rssi, scanRecord);
                    }
                }
            }
        }

    };
    /**
     * Service binding callbacks. Connecting, registering the GATT receiver and wiring incoming
     * data all wait until the service is bound.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log2.info("BluetoothLeManager", "onServiceConnected");
            // The binder is cast to BluetoothLeService.LocalBinder, which assumes the service runs
            // in the same process.
            CommonDeviceManager.setBluetoothLeService(CommonDeviceManager.this, ((BluetoothLeService.LocalBinder) service).getService());
            // A failed initialize is only logged, and the connect attempt on the next line still
            // runs.
            if (!CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this).initialize()) {
                Log2.error("BluetoothLeManager", "Unable to initialize Bluetooth");
            }
            // Connects to the stored device address.
            CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this).connect(CommonDeviceManager.getDeviceAddress(CommonDeviceManager.this));
            // Registers gattReceiver for the four actions built by createGattIntentFilter, so GATT
            // events reach GattBroadcastReceiver.
            CommonDeviceManager.this.context.registerReceiver(CommonDeviceManager.getBluetoothReceiver(CommonDeviceManager.this) ,CommonDeviceManager.getGattIntentFilter());
            // Raw notification bytes from the service are passed through onIncomingData into
            // processIncomingData.
            CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this).setDataCallback(new ByteDataCallback() {
                @Override
                public void onBytesReceived(byte[] data) {
                    CommonDeviceManager.onIncomingData(CommonDeviceManager.this, data);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The steps run in order: the link is disconnected, the receiver is unregistered, the
            // service is closed, and only then is the field cleared. The earlier steps need the
            // reference that the last step removes.
            CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this).disconnect();
            CommonDeviceManager.this.context.unregisterReceiver(CommonDeviceManager.getBluetoothReceiver(CommonDeviceManager.this));
            CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this).close();
            CommonDeviceManager.setBluetoothLeService(CommonDeviceManager.this, null);
        }
    };
    public final BroadcastReceiver gattReceiver = new GattBroadcastReceiver(this);

    static {
        // The native library is loaded when the class loads, so CalculateAuth is usable from the
        // first instance on. If the library is missing, class loading fails with
        // UnsatisfiedLinkError.
        assertionsDisabled = true;
        FIRST_DEVICE_UUID = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
        SECOND_DEVICE_UUID = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
        THIRD_DEVICE_UUID = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
        measurementCapabilities = null;
        deviceVersion = null;
        deviceLabel = null;
        System.loadLibrary("Velnovel-lib-api");
    }

    /**
     * The Handler must exist before initBluetooth runs and before any handler posts. Each listener
     * is registered with the shared MessageRouter under the numeric message id it handles.
     */
    public CommonDeviceManager(final Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler();
        // Initialize adapters/scanners
        initBluetooth();

        // 0x1001 is 4097. Two ids share DeviceInfoHandler.
        MessageRouter.getInstance().registerListener(0x1001, new DeviceInfoHandler());
        // DeviceInfoHandler compares the reply's getHeaderSize() with this same value, 4126, to
        // mark flat support directly.
        MessageRouter.getInstance().registerListener(4126, new DeviceInfoHandler());
        MessageRouter.getInstance().registerListener(4101, new MeasurementCapabilitiesHandler());
        // DeviceStatusNotification payloads arriving under this id are handled as battery and
        // device status.
        MessageRouter.getInstance().registerListener(8194, new BatteryStatusHandler());
        // The same id, 4099, is used by sendFinalPairingRequest, whose ScheduledCall has no
        // listener of its own, so replies arrive here.
        MessageRouter.getInstance().registerListener(4099, new PairingResponseHandler());
        MessageRouter.getInstance().registerListener(8195, new AuthChallengeHandler());
        MessageRouter.getInstance().registerListener(8212, new StartSelfTestHandler());
        MessageRouter.getInstance().registerListener(8197, new SelfTestResultsHandler());
        MessageRouter.getInstance().registerListener(8196, new SelfTestRequiredHandler());
        MessageRouter.getInstance().registerListener(8201, new ChamberTemperatureHandler());
        MessageRouter.getInstance().registerListener(8211, new TissueTemperatureHandler());
        MessageRouter.getInstance().registerListener(8202, new MedLibErrorHandler());
        MessageRouter.getInstance().registerListener(8203, new SystemErrorHandler());
        MessageRouter.getInstance().registerListener(8200, new TemperatureNotificationHandler());
        // Both ids are forwarded as generic events, named by the notification's own
        // getEventName().
        MessageRouter.getInstance().registerListener(8198, new EventForwarder());
        MessageRouter.getInstance().registerListener(8199, new EventForwarder());
    }


    /**
     * The action strings must match the actions that the service broadcasts, or
     * GattBroadcastReceiver never fires.
     */
    public static IntentFilter createGattIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velnovel.tensortip.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.velnovel.tensortip.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.velnovel.tensortip.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.velnovel.tensortip.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * Looks up default device info of type 30 and falls back to type 1 when no type-30 entry
     * exists.
     */
    public static DeviceInfo getDefaultDeviceInfo() {
        DeviceInfo version = DeviceDefaults.getDeviceInfoOfType(30);
        return version == null ? DeviceDefaults.getDeviceInfoOfType(1) : version;
    }

    /**
     * Resets connectionState and looks up the adapter. When the adapter is null, leScanner and
     * scanCallback stay null. getBluetoothLeScanner also returns null while Bluetooth is off,
     * which is why scanForDevices retries it.
     */
    public final void initBluetooth() {
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (!assertionsDisabled && btManager == null) {
            throw new AssertionError();
        } else {
            bluetoothAdapter = btManager.getAdapter();
            if (bluetoothAdapter != null) {
                leScanner = bluetoothAdapter.getBluetoothLeScanner();
                scanCallback = new ScanResultCallback();
            }
        }
    }

    /**
     * Calls initBluetooth again when no adapter was found earlier, so a later call can pick up an
     * adapter that the first attempt missed.
     */
    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter == null)
            initBluetooth();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * A null listener is ignored. Removal is locked against addScanListener and the forwarding
     * loops.
     */
    public void removeScanListener(ScanListener listener) {
        synchronized (scanListeners) {
            if (listener != null)
                scanListeners.remove(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        synchronized (connectionListeners) {
            if (listener != null)
                connectionListeners.remove(listener);
        }
    }

    /**
     * A null address is ignored and leaves the stored address unchanged. If the service is already
     * bound it connects right away. The service is bound in every case, and onServiceConnected
     * then connects to the stored address.
     */
    public void connect(String deviceAddress) {
        Log2.info("BluetoothLeManager", "connect to:" + deviceAddress);
        if (deviceAddress == null)
            return;
        this.deviceAddress = deviceAddress;

        if (bluetoothLeService != null)
            bluetoothLeService.connect(deviceAddress);

        Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
        context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Removes one listener. When a name's list becomes empty, the key itself is removed, so
     * dispatchEvent finds no list for that name.
     */
    public void removeEventListener(String eventName, EventListener listener) {
        if (listener == null) return;

        synchronized (this) {
            if ((this.eventListeners != null) && (this.eventListeners.containsKey(eventName))) {
                ArrayList listenersArray = (ArrayList) this.eventListeners.get(eventName);

                if (listenersArray.contains(listener)) {
                    listenersArray.remove(listener);

                    if (listenersArray.size() > 0) {
                        this.eventListeners.put(eventName, listenersArray);
                    } else {
                        this.eventListeners.remove(eventName);
                    }
                }
            }
        }
    }

    /**
     * This is a native method, it is used to generate the auth response to the device.
     */
    public native int CalculateAuth(final Context context, final byte[] challenge);

    /**
     * Synchronized so that chunks arriving on different threads do not interleave inside the
     * codec. The first call feeds the new bytes, and each later call passes an empty array to
     * drain frames already buffered. The loop ends when decodeFrame returns null.
     */
    public final synchronized void processIncomingData(byte[] data) {
        if (frameCodec == null)
            return;

        byte[] frame = frameCodec.decodeFrame(data);

        while (frame != null) {
            // Each frame is routed with the codec's frame callback, and MessageRouter picks the
            // handler registered for the frame's id.
            MessageRouter.getInstance().route(frame, frameCodec.getFrameCallback());
            frame = frameCodec.decodeFrame(new byte[0]);
        }
    }

    /**
     * Without flat support no request is sent. A time sync is requested and error 1700 is posted
     * at once, which is the same result TimeSyncHandler posts when the device replies.
     */
    public void setTimeAndDate(int timestamp) {
        if (supportType == DividerPairs.FlatSupport.FLAT_SUPPORTED) {
            Log2.debug("BluetoothLeManager", "setTimeAndDate");
            SetTimeRequest timeRequest = new SetTimeRequest();
            timeRequest.setTimestamp(timestamp);
            // The reply to id 4109 is handled by TimeSyncHandler.
            ScheduledCall bleMessage = new ScheduledCall(timeRequest, new TimeSyncHandler(), 4109);
            BleMessageManager.getInstance().sendMessage(bleMessage);
        } else {
            TimeSync.requestTimeSync(context);
            postConnectionError(1700);
        }
    }

    /**
     * Logs the device type. For type 2457 it also fetches the default device info, but the
     * returned value is not kept.
     */
    public void handleDeviceType() {
        Log2.info("BluetoothLeManager", "device type is:" + getDeviceType());
        if (getDeviceType() == 2457) {
            getDefaultDeviceInfo();
        }
    }

    /**
     * Bytes sent before the service is bound are dropped without error.
     */
    public void sendData(byte[] data) {
        if (bluetoothLeService != null)
            bluetoothLeService.writeData(data);
    }

    /**
     * All four conditions must hold. A null leScanner counts as off, because scans cannot start
     * without it.
     */
    public final boolean isBluetoothOn() {
        return leScanner != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled() &&
                bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * Looks only at the first GATT-connected device. Its address is adopted only when that device
     * is not already in devices.
     */
    public final void loadConnectedDevices() {
        BluetoothManager manager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (!assertionsDisabled && manager == null) {
            throw new AssertionError();
        } else {
            List<BluetoothDevice> newDevices = manager.getConnectedDevices(BluetoothProfile.GATT);
            if ((newDevices != null) && (newDevices.size() > 0)) {
                if (!devices.contains(newDevices.get(0))) {
                    devices.add(newDevices.get(0));
                    deviceAddress = newDevices.get(0).getAddress();
                }
            }
        }


    }

    /**
     * Clears per-session fields, including the static deviceVersion and measurementCapabilities
     * shared by every instance. connected, deviceAddress, deviceInfo and deviceStatus are left
     * unchanged.
     */
    public void resetState() {
        deviceType = 2457;
        supportType = DividerPairs.FlatSupport.UNKNOWN;
        pairingCode = null;
        deviceVersion = null;
        measurementCapabilities = null;
        measuring = false;
    }
    /**
     * Sends a final request for pairing code
     */
    public void sendFinalPairingRequest() {
        // Sends the two ids of DividerPairs.thirdPair under id 4099. Without flat support it
        // requests a time sync and posts error 1700, the same as setTimeAndDate.
        if(supportType == DividerPairs.FlatSupport.FLAT_SUPPORTED){
            Log2.debug("BluetoothLeManager", "send final pairing request");
            PairingRequest pairingRequest = new PairingRequest();
            Pair<Integer, Integer> pair = DividerPairs.thirdPair;
            pairingRequest.setPairingIdA(pair.first);
            pairingRequest.setPairingIdB(pair.second);
            ScheduledCall pairingBleMessage = new ScheduledCall(pairingRequest, null, 4099);
            BleMessageManager.getInstance().sendMessage(pairingBleMessage);
        } else{
            TimeSync.requestTimeSync(context);
            postConnectionError(1700);
        }
    }

    /**
     * Does nothing without flat support. The reply is handled by StartMeasurementHandler, and the
     * measuring flag is not changed here.
     */
    public void startMeasurement() {
        if (supportType == DividerPairs.FlatSupport.FLAT_SUPPORTED) {
            Log2.debug("BluetoothLeManager", "StartMeasurementRequest");
            StartMeasurementRequest measurementRequest = new StartMeasurementRequest();
            ScheduledCall startMeasBleMessage = new ScheduledCall(measurementRequest, new StartMeasurementHandler(), 4114);
            BleMessageManager.getInstance().sendMessage(startMeasBleMessage);
        }
    }

    /**
     * Returns false when the system lacks the BLE feature. It also replaces bluetoothAdapter as a
     * side effect but does not refresh leScanner.
     */
    public boolean isBleSupported() {
        if (!context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        return bluetoothAdapter != null;
    }


    /**
     * Does nothing without flat support. The reply goes to StopMeasurementHandler under id 4115.
     */
    public void stopMeasurement() {
        if (supportType == DividerPairs.FlatSupport.FLAT_SUPPORTED) {
            Log2.debug("BluetoothLeManager", "stopMeasurementRequest");
            StopMeasurementRequest measurementRequest = new StopMeasurementRequest();
            ScheduledCall stopMeasBleMessage = new ScheduledCall(measurementRequest, new StopMeasurementHandler(), 4115);
            BleMessageManager.getInstance().sendMessage(stopMeasBleMessage);
        }
    }

    /**
     * Clears connected and resets session state before asking the service to disconnect. If a
     * service exists, a one-shot listener waits for connection state 1002, releases the service,
     * and then removes itself.
     */
    public void disconnect() {
        Log2.info("BluetoothLeManager", "disconnect");
        connected = false;
        resetState();
        if (bluetoothLeService != null) {
            bluetoothLeService.disconnect();

            addConnectionListener(new ConnectionListener() {
                @Override
                public void onConnectionState(int connectionState) {
                    if (connectionState == 1002) {
                        if (CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this) != null) {
                            CommonDeviceManager.getBluetoothLeService(CommonDeviceManager.this).release();
                            // The listener can remove itself during its own callback because
                            // postConnectionState iterates over a copy of the list.
                            removeConnectionListener(this);
                        }
                    }
                }

                @Override
                public void onConnectionError(int errorType) {

                }
            });
        }
    }


    public boolean isConnected() {
        return this.connected;
    }

    /**
     * If connected, return the address else empty string
     */
    public synchronized String getConnectedAddress() {
        if (!this.connected) {
            return "";
        }

        return this.deviceAddress;
    }

    /**
     * Returns the shared capabilities when they are non-empty. Otherwise it returns
     * DeviceDefaults.getDefaultBytes().
     */
    public byte[] loadMeasurementCapabilities() {
        return (measurementCapabilities != null && measurementCapabilities.length != 0) ? measurementCapabilities : DeviceDefaults.getDefaultBytes();
    }


    /**
     * Forward the measurement results to all measurement listeners.
     *
     * @param measurementResults The measurement results.
     */
    public synchronized void notifyMeasurementResults(MeasurementResults measurementResults) {
        for (MeasurementListener mListener : measurementListeners) {
            try {
                mListener.onMeasurement(measurementResults);
            } catch (Exception e) {
                Log2.error("BluetoothLeManager", "notifyMeasurementResultsAvailable exception:" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Add a scan callback, this callback will receive scan notifications as long as the scan is active.
     *
     * @param listener The scan listener.
     */
    public void addScanListener(ScanListener listener) {
        synchronized (scanListeners) {
            if ((listener != null) && (!scanListeners.contains(listener))) {
                scanListeners.add(listener);
            }
        }
    }

    /**
     * Add connection listener, in order to receive connection changes.
     *
     * @param listener The listener to add.
     */
    public void addConnectionListener(ConnectionListener listener) {
        synchronized (connectionListeners) {
            if ((listener != null) && (!connectionListeners.contains(listener))) {
                connectionListeners.add(listener);
            }
        }
    }

    /**
     * Add device status listener, this will notify when new status is available.
     *
     * @param listener the listener to add.
     */
    public void addStatusListener(StatusListener listener) {
        synchronized (statusListeners) {
            if ((listener != null) && (!statusListeners.contains(listener))) {
                statusListeners.add(listener);
            }
        }
    }

    /**
     * Creates the map on first use. A listener already registered under the same name is not added
     * again.
     */
    public synchronized void addEventListener(String eventName, EventListener listener) {
        if (listener == null) {
            return;
        }

        if (this.eventListeners == null) {
            this.eventListeners = new HashMap();
        }

        if (this.eventListeners.containsKey(eventName)) {
            ArrayList listenersArray = (ArrayList) this.eventListeners.get(eventName);

            if (!(listenersArray.contains(listener))) {
                listenersArray.add(listener);
            }
        } else {
            ArrayList listenersArray = new ArrayList(1);
            listenersArray.add(listener);
            this.eventListeners.put(eventName, listenersArray);
        }
    }

    /**
     * Calls listeners on the caller's thread while holding this lock, with errorType passed
     * through unchanged. Each listener's exception is logged, and the remaining listeners are
     * still called.
     */
    public synchronized void dispatchEvent(String eventName, Integer errorType, HashMap<String, Object> payload) {
        if (this.eventListeners == null) {
            return;
        }

        ArrayList listenersArray = (ArrayList) this.eventListeners.get(eventName);

        if ((listenersArray != null) && (listenersArray.size() > 0)) {
            Log2.debug("BluetoothLeManager", eventName + " , params : " + (payload != null ? payload.toString() : "null"));

            for (Object listener : listenersArray) {
                try {
                    ((EventListener) listener).onEvent(eventName, errorType, payload);
                } catch (Exception e) {
                    Log2.error("BluetoothLeManager", " error : " + e);
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Add a measurement listener, in order to receive measurement callbacks.
     *
     * @param listener The listener to add.
     */
    public void addMeasurementListener(MeasurementListener listener) {
        Log2.debug("BluetoothLeManager", "data available regOnDataAvailableListener");
        synchronized (measurementListeners) {
            if ((listener != null) && (!measurementListeners.contains(listener))) {
                measurementListeners.add(listener);
            }
        }
    }

    /**
     * Returns a new list holding every entry of devices, which includes both scanned devices and
     * the one found by loadConnectedDevices. Changing the returned list does not change devices.
     */
    public synchronized CopyOnWriteArrayList<BluetoothDevice> getConnectedDevices() {
        CopyOnWriteArrayList<BluetoothDevice> deviceList = new CopyOnWriteArrayList();
        deviceList.addAll(devices);
        return deviceList;
    }

    /**
     * Activate or deactivate the Bluetooth LE scan for devices.
     *
     * @param enable True to activate and false to deactivate.
     */
    public synchronized void scanForDevices(boolean enable) {
        if ((scanning) && (enable))
            return;

        // The scanner is fetched again here because it is null when Bluetooth was off at init.
        if (leScanner == null)
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (enable) {
            if (scanStopRunnable != null)
                handler.removeCallbacks(scanStopRunnable);
            scanStopRunnable = new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared even when Bluetooth is off by the time the runnable
                    // runs, so scanning cannot stay true.
                    scanning = false;
                    if (isBluetoothOn()) {
                        leScanner.stopScan(scanCallback);
                    }
                }
            };
            handler.postDelayed(scanStopRunnable, 10000L);

            // Removes all devices except the connected one.
            for (BluetoothDevice bluetoothDevice : devices) {
                // When not connected, getConnectedAddress() returns "", so every device is
                // removed. The copy-on-write iterator keeps working on its snapshot while entries
                // are removed.
                if (!bluetoothDevice.getAddress().equals(getConnectedAddress()))
                    devices.remove(bluetoothDevice);
            }
            if (devices.size() == 0) {
                Log2.debug("BluetoothLeManager", "scan + device num = 0");
            }
            // The flag is set before the on-check. If Bluetooth is off, scanning reads true until
            // the stop runnable fires, even though no scan started.
            scanning = true;
            if (isBluetoothOn())
                leScanner.startScan(scanCallback);
        } else {
            scanning = false;
            if (isBluetoothOn())
                leScanner.stopScan(scanCallback);
        }
    }

    /**
     * Returns the effective pairing code, or the default code for the current support type.
     *
     * @return The effective pairing code.
     */
    public String getEffectivePairingCode() {
        if ((pairingCode != null) && (!pairingCode.isEmpty())) {
            return pairingCode;
        }

        if (supportType == DividerPairs.FlatSupport.FLAT_SUPPORTED) {
            return DeviceDefaults.getDefaultString(DividerPairs.secondPair);
        }

        return DeviceDefaults.getDefaultString(DividerPairs.firstPair);
    }

    /**
     * Decides whether a new status should be reported.
     *
     * @param status status to check.
     * @return true if the status should be reported.
     */
    public final boolean isStatusChanged(DeviceStatus status) {

        // isSameDeviceType dereferences deviceStatus, so this null check must come first. With no
        // earlier status the result is true. deviceStatus still holds the previous status here,
        // because BatteryStatusHandler calls this before storing the new one.
        if (deviceStatus != null) {
            if (status.getType() == 5) {
                return true;
            } else {
                return isSameDeviceType(status);
            }

        }
        return true;
    }

    /**
     * Synchronized so the contains-then-add pair is atomic. Returns true only when the device was
     * added. contains uses BluetoothDevice.equals, which compares addresses.
     */
    public final synchronized boolean addDeviceInternal(BluetoothDevice device) {
        if (!devices.contains(device)) {
            devices.add(device);
            Log2.debug("BluetoothLeManager", "add device:" + device.getAddress() + "/" + devices.size());
            return true;
        }
        return false;
    }

    /**
     * Checks whether the status has the same type as the current status.
     *
     * @param status status to check.
     * @return true if both types are equal.
     */
    public final boolean isSameDeviceType(DeviceStatus status) {
        // Requires deviceStatus to be non-null, which isStatusChanged checks before calling this.
        return deviceStatus.getType() == status.getType();
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    /**
     * Posts the device status to the status listeners.
     */
    public synchronized void postDeviceStatus(final DeviceStatus msg) {
        // The status object is captured and delivered later on the handler thread. Each listener's
        // exception is logged, so the remaining listeners still run.
        handler.post(new Runnable() {

            @Override
            public void run() {
                for (StatusListener statusListener : statusListeners) {
                    try {
                        statusListener.onStatusChanged(msg);
                    } catch (Exception e) {
                        Log2.error("BluetoothLeManager", "updateDeviceStatus exception:" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Update data callbacks.
     *
     * @param data data to deliver.
     */
    public final synchronized void postData(final byte[] data) {
        // Delivers on the handler thread. There is no per-callback catch, so one callback that
        // throws stops the rest.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ByteArrayCallback dataCallback : (Vector<ByteArrayCallback>) CommonDeviceManager.getDataListeners(CommonDeviceManager.this)) {
                    dataCallback.onBytes(data);
                }
            }
        });
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    /**
     * Posts the connection state to the connection listeners.
     *
     * @param connectionState connection state.
     */
    public final synchronized void postConnectionState(final int connectionState) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The listener list is copied when the runnable runs, so listeners that remove
                // themselves, such as the one added by disconnect, do not disturb the loop.
                ArrayList<ConnectionListener> listeners = new ArrayList<ConnectionListener>(connectionListeners);
                for (ConnectionListener listener : listeners) {
                    listener.onConnectionState(connectionState);
                }
            }
        });
    }

    /**
     * Posts a connection error to the connection listeners.
     *
     * @param errorType error type.
     */
    public synchronized void postConnectionError(final int errorType) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Copies the list when the runnable runs, as postConnectionState does. Error codes
                // such as 1700 and 1701 arrive here.
                ArrayList<ConnectionListener> listeners = new ArrayList<ConnectionListener>(connectionListeners);
                for (ConnectionListener listener : listeners) {
                    listener.onConnectionError(errorType);
                }
            }
        });
    }

    /**
     * Verifies the device version and reports the result to the connection listeners.
     */
    public final synchronized void verifyDeviceVersion() {
        // Runs on BackgroundExecutor, not the caller's thread. An empty version disconnects and
        // posts 1003, an incompatible version disconnects and posts 1004, and a compatible version
        // loads the capabilities and posts 1001.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The version comes from getDefaultDeviceInfo(), not from the deviceInfo field
                // that DeviceInfoHandler fills.
                DeviceInfo versionMsg = getDefaultDeviceInfo();
                String version = versionMsg == null ? null : versionMsg
                        .getVersion();

                if (TextUtils.isEmpty(version)) {
                    disconnect();
                    postConnectionState(1003);
                    return;
                }
                // Splits on a literal dot, so "2.4.1" becomes ["2","4","1"]. VersionChecker then
                // checks these parts against the current device type.
                String[] versionStrings = version.split("\\.");
                int deviceType = getDeviceType();
                Log2.debug("BluetoothLeManager", "Device Version: " + version
                        + " Device Type: " + deviceType);

                if (VersionChecker.isCompatible(versionStrings, deviceType)) {
                    measurementCapabilities = loadMeasurementCapabilities();
                    if (measurementCapabilities == null && isConnected()) {
                        CommonDeviceManager.this.disconnect();
                        CommonDeviceManager.this.postConnectionState(1003);
                        return;
                    }
                    postConnectionState(1001);
                } else {
                    disconnect();
                    postConnectionState(1004);
                }
            }
        });
    }

    /**
     * Assumes every payload for its ids is a NotificationBase. It passes 1, the same value the
     * measurement handlers treat as success, as errorType.
     */
    public class EventForwarder implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            NotificationBase msg = (NotificationBase) payload;
            dispatchEvent(msg.getEventName(), 1, msg.getParameters());
        }
    }

    /**
     * Answers the device's challenge with a native-computed value and sends the reply under id
     * 43690 with no listener. The challenge must hold at least four bytes, because the log reads
     * indexes 0 through 3.
     */
    public class AuthChallengeHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {

            AuthenticationChallengePacket challenge_msg = (AuthenticationChallengePacket) payload;
            byte challenge[] = challenge_msg.getChallenge();
            Log2.info("BluetoothLeManager", "AuthenticationChallenge: " + String.format("0x%02X%02X%02X%02X ",challenge[0],challenge[1],challenge[2],challenge[3] ));
            int response=CalculateAuth(context, challenge);
            byte response_bytes[]=new byte[4];
            // Shift binds tighter than &, so each byte is (response >> n) & 0xFF in big-endian
            // order. For example, 0x12345678 becomes 0x12, 0x34, 0x56, 0x78.
            response_bytes[0]= (byte)(response>>24 & 0xFF);
            response_bytes[1]= (byte)(response>>16 & 0xFF);
            response_bytes[2]= (byte)(response>> 8 & 0xFF);
            response_bytes[3]= (byte)(response>> 0 & 0xFF);
            Log2.info("BluetoothLeManager", "Authentication Response: " + String.format("0x%08X ",response));

            AuthenticationResponse rsp = new AuthenticationResponse(challenge, response_bytes);
            ScheduledCall auth_rsp = new ScheduledCall(rsp, null, 43690);
            BleMessageManager.getInstance().sendMessage(auth_rsp);
        }
    }


    /**
     * Passes the reading and its level type under fixed keys to deviceTemperatureNotification
     * listeners.
     */
    public class TemperatureNotificationHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {

            TemperatureNotification msg = (TemperatureNotification) payload;


            HashMap params = new HashMap();
            params.put("temperature", msg.getTemperature());
            params.put("temperatureLevelType", msg.getTemperatureLevelType());

            dispatchEvent("deviceTemperatureNotification", 1, params);
        }
    }

    /**
     * Passes the error type under the systemErrorType key.
     */
    public class SystemErrorHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            SystemErrorNotification msg = (SystemErrorNotification) payload;


            HashMap params = new HashMap();
            params.put("systemErrorType", msg.getErrorType());

            dispatchEvent("systemErrorNotification", 1, params);
        }
    }
    /**
     * Passes the error type under the medLibErrorType key.
     */
    public class MedLibErrorHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            MedLibErrorNotification msg = (MedLibErrorNotification) payload;

            HashMap params = new HashMap();
            params.put("medLibErrorType", msg.getErrorType());

            dispatchEvent("medLibErrorNotification", 1, params);
        }
    }
    /**
     * Passes only the level type under the temperatureLevelType key.
     */
    public class TissueTemperatureHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            TissueTemperatureLevelNotification msg = (TissueTemperatureLevelNotification) payload;

            HashMap params = new HashMap();
            params.put("temperatureLevelType", msg.getTemperatureLevelType());

            dispatchEvent("tissueTemperatureLevelNotification", 1, params);
        }
    }
    /**
     * Puts two readings from the notification into the map for chamberTemperatureNotification
     * listeners.
     */
    public class ChamberTemperatureHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            ChamberTemperatureNotification msg = (ChamberTemperatureNotification) payload;

            HashMap params = new HashMap();
            params.put("temperature", msg.getFirstTemperature());
            params.put("temperatureLevelType", msg.getSecondTemperature());

            dispatchEvent("chamberTemperatureNotification", 1, params);
        }
    }
    /**
     * The cast checks the payload type, but the event carries no parameters, so listeners receive
     * a null map.
     */
    public class SelfTestRequiredHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            SelfTestRequiredNotification msg = (SelfTestRequiredNotification) payload;
            dispatchEvent("selfTestIsRequiredNotification", 1, null);
        }
    }
    /**
     * Listeners must register the event name exactly as written, selfTesResultsNotification, to
     * receive these results.
     */
    public class SelfTestResultsHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            SelfTestResults msg = (SelfTestResults) payload;
            HashMap params = new HashMap();
            params.put("testErrorResults", msg.getTestErrorResults());
            params.put("ledResults", msg.getLedResults());
            dispatchEvent("selfTesResultsNotification", 1, params);
        }
    }
    /**
     * Passes the device's test status to startSelfTestNotification listeners.
     */
    public class StartSelfTestHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            StartSelfTestResponse msg = (StartSelfTestResponse) payload;
            HashMap params = new HashMap();
            params.put("testStatus", msg.getTestStatus());
            dispatchEvent("startSelfTestNotification", 1, params);
        }
    }

    /**
     * Status code 65533 marks the final pairing response, which triggers a clock sync. Any other
     * code stores the pairing code and posts error 1701.
     */
    public class PairingResponseHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            PairingResponse msg = (PairingResponse) payload;
            if (msg.getStatusCode() == 65533) {
                Log2.debug("BluetoothLeManager", "final pairing response ");
                long currentTimeMillis = System.currentTimeMillis();
                TimeZone timeZoneDefault = TimeZone.getDefault();
                long timeZoneOffset = timeZoneDefault.getOffset(currentTimeMillis);
                // Adds the default zone offset to the current time, giving local wall-clock
                // seconds. For example, 1,000,000,000,000 ms with a +3,600,000 ms offset becomes
                // 1,000,003,600 s, and the result is narrowed to int.
                int utcTimeStamp = (int) TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis + timeZoneOffset);
                Log2.debug("BluetoothLeManager", "setTimeAndDateInternal" + utcTimeStamp);
                setTimeAndDate((int) utcTimeStamp);
            } else {
                pairingCode = msg.getPairingCode();
                Log2.debug("BluetoothLeManager", "pairing code received");
                postConnectionError(1701);
            }
        }
    }

    /**
     * Ignores the status and payload. Any reply to the time request leads to a time sync request
     * and error 1700.
     */
    public class TimeSyncHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            TimeSync.requestTimeSync(context);
            postConnectionError(1700);
        }
    }

    /**
     * When the status is 1, the payload is cast and its status is passed on. For any other status
     * the payload is not touched, and the status is passed as errorType with null parameters.
     */
    public class StopMeasurementHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            if(status == 1) {
                StopMeasurementResponse msg = (StopMeasurementResponse) payload;
                HashMap params = new HashMap();
                params.put("status", msg.getStatus());
                dispatchEvent("stopMeasurementResponse", 1, params);
            } else{
                Log2.debug("BluetoothLeManager", "StopMeasurementResponse error type : " + status);
                dispatchEvent("stopMeasurementResponse", status, null);
            }
        }
    }

    /**
     * Follows StopMeasurementHandler: only status 1 reads the payload, and other statuses are
     * passed to listeners as errorType.
     */
    public class StartMeasurementHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            if(status == 1) {
                StartMeasurementResponse msg = (StartMeasurementResponse) payload;
                HashMap params = new HashMap();
                params.put("status", msg.getStatus());
                dispatchEvent("startMeasurementResponse", 1, params);
            } else{
                Log2.debug("BluetoothLeManager", "StartMeasurementResponse error type : " + status);
                dispatchEvent("startMeasurementResponse", status, null);
            }
        }
    }

    /**
     * Builds a DeviceStatus from the five notification settings. It decides whether to raise the
     * event by comparing with the previous stored status, before that status is replaced.
     */
    public class BatteryStatusHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {

            DeviceStatusNotification msg = (DeviceStatusNotification) payload;

            DeviceStatus result = new DeviceStatus(msg.getFirstSetting(),
                    msg.getSecondSetting(),
                    msg.getThirdSetting(),
                    msg.getFourthSetting(),
                    msg.getFifthSetting());

            if (shouldNotifyStatus(CommonDeviceManager.this, result)) {
                HashMap params = new HashMap();
                params.put("deviceStatus", result);
                dispatchEvent("batteryStatusNotification", 1, params);
            }
            // While the device type is 2457 the status is not stored or posted, so later
            // comparisons still see the older or null status.
            if(getDeviceType() != 2457) {
                deviceStatus = result;
                Log2.info("BluetoothLeManager", getDeviceStatus(CommonDeviceManager.this).toString());
                postDeviceStatus(getDeviceStatus(CommonDeviceManager.this));
            } else{
                handleDeviceType();
            }
        }
    }

    public class MeasurementCapabilitiesHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            // Writes the shared static field, so every instance sees the new capabilities.
            measurementCapabilities = ((MeasurementCapabilitiesResponse) payload).getCapabilities();
            // The StringBuilder capacity is only an initial size. Each byte adds three characters,
            // for example 0x0A gives "0A ".
            StringBuilder encoded = new StringBuilder(measurementCapabilities.length);
            for (byte b : measurementCapabilities)
                encoded.append(String.format("%02X ", b));
            Log2.debug("BluetoothLeManager", "Measurement Capabilities : " + encoded);
            // Goes through postData, so dataCallbacks receive the capabilities on the handler
            // thread.
            dispatchData(CommonDeviceManager.this, getMeasurementCapabilities());
        }
    }

    public class DeviceInfoHandler implements ResultListener {
        @Override
        public void onResult(int status, Object payload) {
            DeviceInfoResponse msg = (DeviceInfoResponse) payload;
            // setDeviceType runs before the support check, so getDeviceType() and
            // deviceInfo.getDeviceType() pass the same value to isFlatSupported.
            deviceInfo = new DeviceInfo(msg);
            deviceVersion = deviceInfo.getVersion();
            setDeviceType(deviceInfo.getDeviceType());
            Log2.info("BluetoothLeManager", deviceInfo.toString());
            // A reply whose header size is 4126 is marked as flat-supported without consulting
            // VersionChecker.
            if (msg.getHeaderSize() == 4126) {
                supportType = DividerPairs.FlatSupport.FLAT_SUPPORTED;
                Log2.info("BluetoothLeManager", "deviceSupportType.FLAT_SUPPORTED");
            } else if (VersionChecker.isFlatSupported(deviceVersion, getDeviceType(), deviceInfo.getDeviceType())) {
                supportType = DividerPairs.FlatSupport.FLAT_SUPPORTED;
                Log2.info("BluetoothLeManager", "deviceSupportType.FLAT_SUPPORTED");
            } else {
                supportType = DividerPairs.FlatSupport.FLAT_NOT_SUPPORTED;
                Log2.info("BluetoothLeManager", "deviceSupportType.FLAT_NOT_SUPPORTED");
            }
        }
    }

    /**
     * Scan callback for the BluetoothLeScanner.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class ScanResultCallback extends ScanCallback {

        /**
         * Follows the legacy onLeScan path: matching records are added to devices, and every
         * result is forwarded while scanning is on.
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!isScanning(CommonDeviceManager.this))
                return;

            final String hexData = ByteUtils.toHex(result.getScanRecord().getBytes());
            if (hexData.contains("7b75c49d204a34071a0b535853eb08307")) {
                addDevice(CommonDeviceManager.this, result.getDevice());
            }
            for (ScanListener scanListener : (CopyOnWriteArrayList<ScanListener>) getScanListeners(CommonDeviceManager.this)) {
                if (isScanning(CommonDeviceManager.this)) {
                    scanListener.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            System.out.println("BLE// onBatchScanResults");
            for (ScanResult result : results) {
                String out = result.toString();
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            System.out.println("BLE// onScanFailed");
            String errorMessage = "Error Code: " + errorCode;
        }
    }


    /*
    ======= STATIC METHODS =========
    this are static methods used by internal classes in order to minimize synthetic calls in this class
     */

    public static byte[] getMeasurementCapabilities() {
        // Static accessors that take the instance as a parameter. Setters return the value they
        // stored, so a call can be used inside an expression.
        return measurementCapabilities;
    }

    /**
     * Reads the flag without locking, from both scan callbacks.
     */
    public static boolean isScanning(CommonDeviceManager lme) {
        return lme.scanning;
    }

    /**
     * Delegates to isStatusChanged, which must run before BatteryStatusHandler overwrites
     * deviceStatus.
     */
    public static boolean shouldNotifyStatus(CommonDeviceManager lme, DeviceStatus status) {
        return lme.isStatusChanged(status);
    }

    public static ArrayList getConnectionListeners(CommonDeviceManager lme) {
        return lme.connectionListeners;
    }

    public static Vector getDataListeners(CommonDeviceManager lme) {
        return lme.dataCallbacks;
    }

    /**
     * Delivery goes through postData, so callbacks run on the handler thread, not the caller's.
     */
    public static void dispatchData(CommonDeviceManager lme, byte[] data) {
        lme.postData(data);
    }

    public static CopyOnWriteArrayList getScanListeners(CommonDeviceManager lme) {
        return lme.scanListeners;
    }

    /**
     * Returns true only when the device was not already listed.
     */
    public static boolean addDevice(CommonDeviceManager lme, BluetoothDevice device) {
        return lme.addDeviceInternal(device);
    }

    public static BluetoothLeScanner getLeScanner(CommonDeviceManager lme) {
        return lme.leScanner;
    }

    /**
     * Builds a new filter on each call.
     */
    public static IntentFilter getGattIntentFilter() {
        return CommonDeviceManager.createGattIntentFilter();
    }

    /**
     * The entry point used by the service's data callback. It does nothing until a frame codec is
     * set.
     */
    public static void onIncomingData(CommonDeviceManager lme, byte[] bytes) {
        lme.processIncomingData(bytes);
    }

    /**
     * Adopts the first GATT-connected device, if any, into devices and deviceAddress.
     */
    public static void refreshConnectedDevices(CommonDeviceManager lme) {
        lme.loadConnectedDevices();
    }

    public static BluetoothLeService getBluetoothLeService(CommonDeviceManager lme) {
        return lme.bluetoothLeService;
    }

    public static BluetoothLeService setBluetoothLeService(CommonDeviceManager lme, BluetoothLeService bluetoothLeService) {
        lme.bluetoothLeService = bluetoothLeService;
        return bluetoothLeService;
    }

    public static BroadcastReceiver getBluetoothReceiver(CommonDeviceManager lme) {
        return lme.gattReceiver;
    }

    public static String getDeviceAddress(CommonDeviceManager lme) {
        return lme.deviceAddress;
    }

    public static boolean isConnectedFlag(CommonDeviceManager lme) {
        return lme.connected;
    }

    public static void notifyConnectionState(CommonDeviceManager lme, int state) {
        lme.postConnectionState(state);
    }

    /**
     * Must be called before incoming data is processed. Until then processIncomingData returns at
     * once.
     */
    public static FrameCodec setFrameCodec(CommonDeviceManager lme, FrameCodec frameCodec) {
        lme.frameCodec = frameCodec;
        return frameCodec;
    }

    public static BluetoothAdapter getBluetoothAdapter(CommonDeviceManager lme) {
        return lme.bluetoothAdapter;
    }

    /**
     * Starts the background version check. Its outcome reaches listeners through
     * postConnectionState.
     */
    public static void runVerifyDeviceVersion(CommonDeviceManager lme) {
        lme.verifyDeviceVersion();
    }

    public static boolean checkBluetoothOn(CommonDeviceManager lme) {
        return lme.isBluetoothOn();
    }

    /**
     * Overrides the support type that DeviceInfoHandler chose. This decides whether requests are
     * sent.
     */
    public static DividerPairs.FlatSupport setSupportType(CommonDeviceManager lme, DividerPairs.FlatSupport supportType) {
        lme.supportType = supportType;
        return supportType;
    }

    public static ScanCallback getScanCallback(CommonDeviceManager lme) {
        return lme.scanCallback;
    }

    /**
     * Writes the static field shared by every instance.
     */
    public static String setDeviceVersion(String version) {
        deviceVersion = version;
        return version;
    }

    public static DeviceInfo getDeviceInfo(CommonDeviceManager lme) {
        return lme.deviceInfo;
    }

    public static DeviceInfo setDeviceInfo(CommonDeviceManager lme, DeviceInfo info) {
        lme.deviceInfo = info;
        return info;
    }

    public static DeviceStatus getDeviceStatus(CommonDeviceManager lme) {
        return lme.deviceStatus;
    }

    public static DeviceStatus setDeviceStatus(CommonDeviceManager lme, DeviceStatus status) {
        lme.deviceStatus = status;
        return status;
    }

    /**
     * isConnected and getConnectedAddress read this flag, and so does the device pruning in
     * scanForDevices.
     */
    public static boolean setConnected(CommonDeviceManager lme, boolean isConnected) {
        lme.connected = isConnected;
        return isConnected;
    }


    /**
     * A non-empty code set here takes precedence in getEffectivePairingCode.
     */
    public static String setPairingCode(CommonDeviceManager lme, String code) {
        lme.pairingCode = code;
        return code;
    }

    public static String getPairingCode(CommonDeviceManager lme) {
        return lme.pairingCode;
    }

    /**
     * Writes the static field shared by every instance. A null or empty array makes
     * loadMeasurementCapabilities fall back to defaults.
     */
    public static byte[] setMeasurementCapabilities(byte[] bytes) {
        measurementCapabilities = bytes;
        return bytes;
    }

    /**
     * Setting this false makes both scan callbacks stop forwarding, but it does not stop the
     * scanner.
     */
    public static boolean setScanning(CommonDeviceManager lme, boolean isScanning) {
        lme.scanning = isScanning;
        return isScanning;
    }


    public static String getDeviceVersion( ) {
        return deviceVersion;
    }

    /**
     * Changes only the flag. No measurement request is sent.
     */
    public static boolean setMeasuring(CommonDeviceManager lme, boolean isMeasuring) {
        lme.measuring = isMeasuring;
        return isMeasuring;
    }
}
