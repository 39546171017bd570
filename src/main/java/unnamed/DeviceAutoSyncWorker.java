/*
 * Runs one Bluetooth sync of a band on a single blocking worker thread: it scans for the target
 * device, connects, optionally pushes settings, reads five history record sets and stores them as
 * metrics. Shared static fields tie the asynchronous SDK callbacks back to that thread: the
 * SyncFlags in-progress flag, userId, macId, currentDevice, syncCallback, connectLatch and the
 * SyncStates current value. startWork posts doWork, which goes through startDiscovery, scanDevice
 * and onScanSuccess into readDataFromDeviceAsync, which connects and then waits on connectLatch.
 * BleStateChangeListener then runs a probe read, startReading and the readHistoricalData chain,
 * whose end calls processDeviceData; that sets COMPLETE and releases the latch. doWork's finally
 * block reads the final state to report success or failure.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl;
import com.hh.integration.device.band.hannw.DeviceSettingStatus;
import com.hh.integration.device.band.hannw.SyncDeviceSettings;
import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class DeviceAutoSyncWorker {
    /**
     * Set true when history reading begins. While it is true, doWork skips discovery and
     * scanDevice stops issuing scans. startWork clears it, and so does doWork after a COMPLETE
     * sync.
     */
    public static boolean isReadingHistoricalData;
    /**
     * Read from the account in doWork. syncDataFromDevice and onHistoryResponse1288 both require
     * it to be non-null or non-empty.
     */
    public static String userId;
    /**
     * Holds the listener registered by the cycle that owns the sync, so finishSyncCycle
     * unregisters that same object.
     */
    public static BleStateChangeListener currentListener;
    /**
     * Set by readDataFromDevice and cleared by onConnectionError. syncDataFromDevice reads history
     * only while it is non-empty.
     */
    public static String macId;
    /**
     * Read by SyncStates.changeState to send progress. The owning cycle of doWork sets it and
     * clears it in its finally block.
     */
    public static SyncCallback syncCallback;
    /**
     * The device doWork was asked to sync. onScanResponse accepts only scan results whose MAC
     * equals its MAC, and the settings callbacks call requireNonNull on it.
     */
    public static HealthDevice currentDevice;
    /**
     * Created with a count of one for each connect attempt. readDataFromDeviceAsync waits on it,
     * and processDeviceData counts it down after saving, so the wait ends when the history read
     * completes or after 50 seconds.
     */
    public static CountDownLatch connectLatch;
    /**
     * Set by cancelSync while a sync runs. processDeviceData then skips saving, and doWork's
     * finally block clears the last sync time and the settings statuses again before resetting it.
     */
    public static boolean needsSettingsSave;
    public static final DeviceAutoSyncWorker INSTANCE = new DeviceAutoSyncWorker();
    public static final DeviceHealthMeasurementDiskSourceImpl healthMeasurementStore = new DeviceHealthMeasurementDiskSourceImpl();
    /**
     * Stays at -1 until doWork starts a sync. changeState saves it, formatted, as the last sync
     * time each time the state becomes COMPLETE.
     */
    public static long syncStartTime = -1L;
    /**
     * Reset to empty before each connect and written by BleStateChangeListener as a code and a
     * time. readDataFromDeviceAsync parses it after its wait.
     */
    public static String connectResult = "";
    public static final LinkedList<HealthDevice> DEVICE_LIST = new LinkedList<>();

    /**
     * The five onHistoryResponse methods form a fixed chain, 1289, 1286, 1282, 1284 and then 1288.
     * Each stores its response in the shared map under its own code and then requests the next
     * code, so a null response just leaves that key out and the map ends with zero to five
     * entries.
     */
    public static final void onHistoryResponse1289(HashMap hashMap, String str, int i, float f, HashMap hashMap2) {
        INSTANCE.log("AutoSyncDevice::", "readHistoricalData healthHistoryData response for 1289");
        if (hashMap2 != null) {
            hashMap.put(1289, hashMap2);
        }
        BleSdk.readData(1286, (i2, f2, map) -> onHistoryResponse1286(hashMap, str, i2, f2, map));
    }

    public static final void onHistoryResponse1286(HashMap hashMap, String str, int i, float f, HashMap hashMap2) {
        INSTANCE.log("AutoSyncDevice::", "readHistoricalData healthHistoryData response for 1286");
        if (hashMap2 != null) {
            hashMap.put(1286, hashMap2);
        }
        BleSdk.readData(1282, (i2, f2, map) -> onHistoryResponse1282(hashMap, str, i2, f2, map));
    }

    public static final void onHistoryResponse1282(HashMap hashMap, String str, int i, float f, HashMap hashMap2) {
        INSTANCE.log("AutoSyncDevice::", "readHistoricalData healthHistoryData response for 1282");
        if (hashMap2 != null) {
            hashMap.put(1282, hashMap2);
        }
        BleSdk.readData(1284, (i2, f2, map) -> onHistoryResponse1284(hashMap, str, i2, f2, map));
    }

    public static final void onHistoryResponse1284(HashMap hashMap, String str, int i, float f, HashMap hashMap2) {
        INSTANCE.log("AutoSyncDevice::", "readHistoricalData healthHistoryData response for 1284");
        if (hashMap2 != null) {
            hashMap.put(1284, hashMap2);
        }
        BleSdk.readData(1288, (i2, f2, map) -> onHistoryResponse1288(hashMap, str, i2, f2, map));
    }

    public static final void onHistoryResponse1288(HashMap hashMap, String str, int i, float f, HashMap hashMap2) {
        DeviceAutoSyncWorker deviceAutoSyncWorker = INSTANCE;
        deviceAutoSyncWorker.log("AutoSyncDevice::", "readHistoricalData healthHistoryData response for 1288");
        if (hashMap2 != null) {
            hashMap.put(1288, hashMap2);
        }
        // Disconnects once the last read of the chain has returned, before the data is processed.
        BleSdk.disconnect();
        // If every read returned null, processDeviceData is skipped and the state goes straight to
        // COMPLETE without saving anything. That path does not count down connectLatch, so the
        // connect wait in readDataFromDeviceAsync runs its full 50 seconds.
        if (!hashMap.isEmpty()) {
            deviceAutoSyncWorker.log("AutoSyncDevice::", "readHistoricalData dataDict size=" + hashMap.size());
            String str2 = userId;
            Objects.requireNonNull(str2);
            deviceAutoSyncWorker.processDeviceData(str2, str, hashMap);
        } else {
            deviceAutoSyncWorker.log("AutoSyncDevice::", "readHistoricalData EMPTY dataDict=" + hashMap);
            SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
            syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.COMPLETE);
            deviceAutoSyncWorker.log("AutoSyncDevice::", "readHistoricalData SyncStates.currentSyncState: " + syncStatesCompanion.getCurrentStateValue());
        }
    }

    /**
     * Accepts a result only when all three hold: the code is 0, its MAC is not yet in this scan's
     * set, and its MAC equals currentDevice's MAC. Repeated advertisements of the band therefore
     * add it once. The new HealthDevice takes its name, MAC and RSSI from the scan and the type
     * FITNESS_BAND; its other arguments are fixed.
     */
    public static final void onScanResponse(Set<String> set, List<HealthDevice> list, int i, ScannedDevice scannedDevice) {
        DeviceAutoSyncWorker deviceAutoSyncWorker = INSTANCE;
        deviceAutoSyncWorker.log("AutoSyncDevice::", "scanDevice YCBTClient.startScanBle->onScanResponse " + i + " " + scannedDevice);
        if (i == 0 && scannedDevice != null && !set.contains(scannedDevice.getDeviceMac())) {
            HealthDevice healthDevice = currentDevice;
            if (Objects.equals(healthDevice != null ? healthDevice.getMacId() : null, scannedDevice.getDeviceMac())) {
                String deviceMac = scannedDevice.getDeviceMac();
                set.add(deviceMac);
                String deviceName = scannedDevice.getDeviceName();
                String deviceMac2 = scannedDevice.getDeviceMac();
                JhhDeviceType jhhDeviceType = JhhDeviceType.FITNESS_BAND;
                int rssi = scannedDevice.getRssi();
                list.add(new HealthDevice("1", deviceName, 1, "Hannstar", deviceMac2, jhhDeviceType, rssi, "", false, false, 0L, null, null, 0, 16128, null));
                deviceAutoSyncWorker.log("AutoSyncDevice::", "scanDevice Scan done devices.size: " + list.size());
            }
        }
    }

    /**
     * Runs a whole sync on the caller's thread. startDiscovery blocks through the scan (about 12
     * seconds) and the connect wait (up to 50 seconds), so the finally block sees the outcome.
     * onStart fires before any check. The finally block of the cycle that started the sync resets
     * the state to IDLE and clears currentDevice and syncCallback.
     */
    public static final void doWork(SyncCallback syncCallback2, Context context, DeviceAutoSyncWorker deviceAutoSyncWorker, HealthDevice healthDevice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (syncCallback2 != null) {
            syncCallback2.onStart();
        }
        DeviceAutoSyncWorker worker = INSTANCE;
        boolean syncStarted = false;
        boolean ownsCycle = false;
        try {
            // A cycle started while another is running does nothing in the try block, and its
            // finally block returns before any cleanup.
            boolean isSyncInProgress = worker.isSyncInProgress();
            worker.log("AutoSyncDevice::", "doWork isSyncInProgressStr=" + isSyncInProgress);
            if (!isSyncInProgress) {
                worker.updateSyncInProgress(true);
                ownsCycle = true;
                syncCallback = syncCallback2;
                BleStateChangeListener bleStateChangeListener = new BleStateChangeListener(context);
                currentListener = bleStateChangeListener;
                worker.registerListener(bleStateChangeListener);
                userId = AppWeaver.account.getUserId();
                // All four checks must pass: Bluetooth is supported, the permission from
                // hasBluetoothPermission is granted, Bluetooth is on, and fine location is
                // granted. If one fails, the error is logged and reported but syncStarted stays
                // false, so the finally block sends neither onComplete nor onError.
                if (AppWeaver.navigator.isBluetoothSupported() && worker.hasBluetoothPermission(context) && AppWeaver.navigator.isBluetoothEnabled(context) && AppWeaver.navigator.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                    // An empty userId also leaves syncStarted false, so the cycle ends with the
                    // same silent outcome.
                    if (TextHelper.isNotEmpty(userId)) {
                        currentDevice = healthDevice;
                        worker.log("AutoSyncDevice::", "doWork Started real sync as permission is there");
                        SyncStates.Companion.logState("Sync started");
                        syncStarted = true;
                        syncStartTime = System.currentTimeMillis();
                        // If history reading is already flagged, discovery is skipped. The finally
                        // block then runs at once and judges the state as it stands.
                        if (!isReadingHistoricalData) {
                            worker.startDiscovery();
                        }
                    }
                } else {
                    SyncStates.Companion.logState("Please enable bluetooth and location to sync data from device");
                    worker.log("AutoSyncDevice::", "Started real sync failed as permission is not there");
                    worker.logError(new Throwable("Getting error in doWork() class DeviceAutoSyncWorker deviceId:" + healthDevice.getDeviceId() + " vendorId: " + healthDevice.getVendorId()));
                }
            }
        } catch (Exception e) {
            // This catch also receives an InterruptedException that readDataFromDeviceAsync
            // rethrows unchecked. The finally block still runs afterwards.
            worker.log("AutoSyncDevice::", "doWork exception=" + e.getMessage());
            worker.logError(new Throwable("Getting error in doWork() class DeviceAutoSyncWorker deviceId:" + healthDevice.getDeviceId() + " vendorId: " + healthDevice.getVendorId() + " exception=" + e.getMessage()));
        } finally {
            worker.log("AutoSyncDevice::", "doWork FINALLY called");
            // A cycle that found another one running leaves that cycle's state untouched.
            if (!ownsCycle) {
                return;
            }
            // Clearing the last sync time again here undoes any time saved by a COMPLETE reached
            // after cancelSync, such as the empty-map path in onHistoryResponse1288.
            if (needsSettingsSave) {
                worker.saveLastSyncTime("");
                SyncDeviceSettings.Companion.clearStatuses();
            }
            needsSettingsSave = false;
            // Clears the in-progress flag and unregisters this cycle's listener before any
            // callback fires. A startWork called from onComplete or onError can therefore own a
            // fresh cycle.
            worker.finishSyncCycle();
            if (syncStarted) {
                SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
                worker.log("AutoSyncDevice::", "doWorkAutoSyncForAllDevices SyncStates.currentSyncState: " + syncStatesCompanion.getCurrentStateValue());
                // Success is judged only by the shared state. COMPLETE means processDeviceData or
                // the empty-map path ran. Any other value is reported as an error, for example
                // FAILED from onConnectionError or PAIRING left by a failed probe read.
                if (syncStatesCompanion.getCurrentStateValue() == SyncStates.COMPLETE) {
                    syncStatesCompanion.logState("Sync completed");
                    if (syncCallback2 != null) {
                        syncCallback2.onComplete();
                    }
                    isReadingHistoricalData = false;
                } else {
                    worker.log("AutoSyncDevice::", "doWork Sync failed");
                    if (syncCallback2 != null) {
                        // currentDevice is still set at this point because it is nulled only after
                        // this block.
                        HealthDevice healthDevice2 = currentDevice;
                        syncCallback2.onError(new Throwable("Sync failed for Device: " + (healthDevice2 != null ? healthDevice2.getDeviceName() : null)));
                    }
                    worker.logError(new Throwable("Getting error in doWork() class DeviceAutoSyncWorker deviceId:" + healthDevice.getDeviceId() + " vendorId: " + healthDevice.getVendorId()));
                }
            }
            SyncStates.SyncStatesCompanion syncStatesCompanion2 = SyncStates.Companion;
            // The move to IDLE sends no progress callback, because changeState excludes IDLE,
            // COMPLETE and FAILED.
            syncStatesCompanion2.changeState(syncStatesCompanion2.getCurrentStateValue(), SyncStates.IDLE);
            currentDevice = null;
            syncCallback = null;
            worker.log("AutoSyncDevice::", "doWork PullDataWorker DeviceAutoSyncWorker ends after=" + (System.currentTimeMillis() - currentTimeMillis));
            worker.log("AutoSyncDevice::", "doWork ends");
        }
    }

    public final void onScanSuccess(List<HealthDevice> list) {
        log("AutoSyncDevice::", "onScanSuccess");
        handleScanList(list);
    }

    /**
     * Only the first entry is used. Because of onScanResponse's MAC filter, the list holds just
     * the target band. An empty list does nothing, so the state stays DISCOVERING.
     */
    public final void handleScanList(List<HealthDevice> list) {
        log("AutoSyncDevice::", "onScanSuccessful device.size(): " + list.size());
        if (!list.isEmpty()) {
            readDataFromDevice(list.get(0));
        }
    }

    /**
     * Receives userId and the band's MAC from onHistoryResponse1288. It sets PROCESSING first, so
     * onProgress reports code 5 even when a cancel makes the method return early.
     */
    public final void processDeviceData(String str, String str2, HashMap<?, ?> hashMap) {
        SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
        syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.PROCESSING);
        log("AutoSyncDevice::", "processDeviceData EMPTY? dict=" + hashMap.isEmpty() + " " + needsSettingsSave + " ");
        // After cancelSync, the state stays at PROCESSING, so doWork reports the sync as failed.
        // The latch is also not counted down, so the connect wait runs to its 50 second limit.
        if (needsSettingsSave) {
            return;
        }
        if (!hashMap.isEmpty()) {
            // Converts the code-keyed map into records using userId, the fixed source "Device" and
            // the MAC. The store is called only when that list is non-empty.
            List buildRecordsFromMap = HealthDataConverter.INSTANCE.buildRecordsFromMap(str, "Device", str2, hashMap);
            if (buildRecordsFromMap != null) {
                log("AutoSyncDevice::", "processDeviceData entries=" + buildRecordsFromMap.size());
            } else {
                log("AutoSyncDevice::", "processDeviceData");
            }
            if (!buildRecordsFromMap.isEmpty()) {
                healthMeasurementStore.saveMetrics(buildRecordsFromMap);
            }
        }
        log("AutoSyncDevice::", "processDeviceData first SyncStates.currentSyncState: " + syncStatesCompanion.getCurrentStateValue());
        // Setting COMPLETE also makes changeState save syncStartTime as the last sync time. The
        // countDown that follows wakes readDataFromDeviceAsync, which returns through its
        // connect-result check and lets doWork's finally block see COMPLETE.
        syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.COMPLETE);
        CountDownLatch countDownLatch = connectLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        MetricSyncScheduler.INSTANCE.startMetricSync(str);
        log("AutoSyncDevice::", "processDeviceData second SyncStates.currentSyncState: " + syncStatesCompanion.getCurrentStateValue());
    }

    /**
     * The queue only decides whether readHistoricalData starts at all. The read order is
     * hard-wired in the onHistoryResponse chain, so changing these entries does not change which
     * codes are read.
     */
    public final void readData(String str) {
        log("AutoSyncDevice::", "readData");
        HashMap<Integer, HashMap<?, ?>> hashMap = new HashMap<>();
        Queue<Integer> linkedList = new LinkedList<>();
        linkedList.add(1289);
        linkedList.add(1286);
        linkedList.add(1282);
        linkedList.add(1284);
        linkedList.add(1288);
        readHistoricalData(str, linkedList, hashMap);
    }

    /**
     * Stores the MAC for syncDataFromDevice and starts the connect with retry count 0, which skips
     * the initial delay.
     */
    public final void readDataFromDevice(HealthDevice healthDevice) {
        log("AutoSyncDevice::", "readDataFromDevice syncCurrState=" + SyncStates.Companion.getCurrentStateValue());
        macId = healthDevice.getMacId();
        readDataFromDeviceAsync(healthDevice, 0);
    }

    /**
     * Blocks the doWork thread. The count i works like this: 0 connects at once; 1 to 3 wait 2
     * seconds first; above 3 waits 2 seconds, reports an error when the state is at or below
     * STATE_NOT_DISCOVERED or in the range from STATE_LINKED up to STATE_CONNECTED, and returns
     * without connecting.
     */
    public final void readDataFromDeviceAsync(HealthDevice healthDevice, int i) {
        try {
            log("AutoSyncDevice::", "readDataFromDeviceAsync " + i);
            if (1 <= i && i < 4) {
                Thread.sleep(2000L);
            } else if (i > 3) {
                Thread.sleep(2000L);
                int state = getConnectionState();
                if (state <= DeviceHelper.STATE_NOT_DISCOVERED) {
                    onConnectionError(new Throwable("Unable to discover device, please try exit and RELAUNCHING app after disabling LOCATION and BLUETOOTH permissions.."));
                } else if (DeviceHelper.STATE_LINKED <= state && state < DeviceHelper.STATE_CONNECTED) {
                    onConnectionError(new Throwable("Failed to communicate to device, please try exit and RELAUNCHING app after disabling LOCATION and BLUETOOTH permissions.."));
                }
                return;
            }
            String str = healthDevice.getMacId();
            int state2 = getConnectionState();
            // A state from STATE_LINKED up to but not including STATE_CONNECTED gets no connect
            // attempt. Instead it disconnects, waits 10 seconds and marks FAILED.
            if (DeviceHelper.STATE_LINKED <= state2 && state2 < DeviceHelper.STATE_CONNECTED) {
                log("AutoSyncDevice::", "readDataFromDeviceAsync Device in CONNECTED state");
                BleSdk.disconnect();
                Thread.sleep(10000L);
                SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
                syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.FAILED);
            } else if (state2 == DeviceHelper.STATE_DISCONNECTED || state2 == DeviceHelper.STATE_NOT_DISCOVERED || state2 == DeviceHelper.STATE_CONNECTED) {
                log("AutoSyncDevice::", "readDataFromDeviceAsync Device in state");
                try {
                    SyncStates.SyncStatesCompanion syncStatesCompanion2 = SyncStates.Companion;
                    syncStatesCompanion2.changeState(syncStatesCompanion2.getCurrentStateValue(), SyncStates.PAIRING);
                    try {
                        log("AutoSyncDevice::", "readDataFromDeviceAsync before attemptToConnect");
                        // Clearing connectResult and taking the start time here means the later
                        // check only accepts a result written during this attempt.
                        connectResult = "";
                        long currentTimeMillis = System.currentTimeMillis();
                        // processDeviceData counts this latch down after the history read, not on
                        // connect, so the wait covers the whole sequence of connect, settings and
                        // reading.
                        connectLatch = new CountDownLatch(1);
                        BleSdk.connect(str, new ConnectCallback());
                        CountDownLatch countDownLatch = connectLatch;
                        if (countDownLatch != null) {
                            // await returns on countDown or after 50 seconds. Its boolean result
                            // is discarded, so connectResult decides the outcome in both cases.
                            countDownLatch.await(50L, TimeUnit.SECONDS);
                        }
                        log("AutoSyncDevice::", "readDataFromDeviceAsync  connection latch timed out " + connectResult + " " + currentTimeMillis);
                        if (TextHelper.isNotEmpty(connectResult)) {
                            // connectResult holds "<state>::<timestamp>" as set by BleStateChangeListener
                            List<String> parts = Arrays.asList(connectResult.split("::", -1));
                            String str3 = parts.get(0);
                            String str4 = parts.get(1);
                            // Example: the attempt starts at 1000, connectResult is "C::1500" with
                            // C equal to STATE_CONNECTED, and now is 2000. Since 1000 < 1500 <
                            // 2000, the method returns quietly and leaves doWork to judge the
                            // state. A different code or a time outside that window reports an
                            // error. A value without "::" makes parts.get(1) throw, and the catch
                            // below turns that into a connection error.
                            if (Integer.parseInt(str3) == DeviceHelper.STATE_CONNECTED && currentTimeMillis < Long.parseLong(str4) && Long.parseLong(str4) < System.currentTimeMillis()) {
                                log("AutoSyncDevice::", "readDataFromDeviceAsync  connection latch timed out onSuccess");
                                return;
                            }
                            log("AutoSyncDevice::", "readDataFromDeviceAsync  connection latch timed out failed condition");
                            onConnectionError(new Throwable("Unable to sync data"));
                            return;
                        }
                        log("AutoSyncDevice::", "readDataFromDeviceAsync  connection latch timed out failed empty read");
                        onConnectionError(new Throwable("Unable to sync data"));
                        return;
                    } catch (Exception e) {
                        log("AutoSyncDevice::", "readDataFromDeviceAsync connectDevice ex=" + e.getMessage());
                        onConnectionError(new Throwable("readDataFromDeviceAsync connectDevice ex=" + e.getMessage()));
                        return;
                    }
                } catch (Exception e2) {
                    log("AutoSyncDevice::", "readDataFromDeviceAsync state outer ex=" + e2.getMessage());
                    onConnectionError(new Throwable("Something went wrong, can't sync data"));
                    return;
                }
            } else {
                onConnectionError(new Throwable("Device in TIMEOUT state"));
            }
        } catch (InterruptedException e3) {
            // An InterruptedException from a sleep or await is rethrown unchecked, and doWork's
            // catch of Exception still receives it.
            throw sneakyThrow(e3);
        }
    }

    /**
     * Marks history reading so that no new discovery starts, then requests 1289. Each response
     * callback requests the next code, so this method returns before any data arrives, and the map
     * is filled from the callbacks.
     */
    public final void readHistoricalData(String str, Queue<Integer> queue, HashMap<Integer, HashMap<?, ?>> hashMap) {
        log("AutoSyncDevice::", "readHistoricalData begin size=" + queue.size());
        if (queue.isEmpty()) {
            return;
        }
        isReadingHistoricalData = true;
        BleSdk.readData(1289, (i, f, map) -> onHistoryResponse1289(hashMap, str, i, f, map));
    }

    /**
     * i is only logged. The whole connect and read runs inside onScanSuccess, so this method
     * returns only after the sync attempt has ended.
     */
    public final void scanDevice(int i) {
        log("AutoSyncDevice::", "scanDevice " + i + " ");
        try {
            List<HealthDevice> list = new ArrayList<>();
            Set<String> set = new LinkedHashSet<>();
            // Nothing counts this latch down; it only waits out the scan time
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Issues up to two startScan calls back to back. Because the loop does not wait, the
            // second call is skipped only if a match arrived or history reading was flagged before
            // the loop reached it.
            for (int i2 = 1; i2 < 3; i2++) {
                log("AutoSyncDevice::", "scanDevice for loop i: " + i2 + " devices.size(): " + list.size() + " isReadingHistoricalData: " + isReadingHistoricalData);
                if (!list.isEmpty() || isReadingHistoricalData) {
                    break;
                }
                BleSdk.startScan((i3, scannedDevice) -> onScanResponse(set, list, i3, scannedDevice), 10);
            }
            // The total wait is 10 seconds plus the 2 second sleep. After that, whatever
            // onScanResponse has added decides success or failure.
            countDownLatch.await(10L, TimeUnit.SECONDS);
            log("AutoSyncDevice::", "scanDevice timer popped retryCount=" + i + " device=" + list.size());
            Thread.sleep(2000L);
            if (!list.isEmpty()) {
                log("AutoSyncDevice::", "scanDevice Scan successful");
                onScanSuccess(list);
                return;
            }
            onScanFailure("scanDevice Device discovery failed");
        } catch (Exception e) {
            log("AutoSyncDevice::", "scanDevice state outer ex=" + e.getMessage());
            onScanFailure("Something went wrong, can't sync data");
        } finally {
            // stopScan runs after success, failure or an exception, and on success only after
            // onScanSuccess has returned.
            stopScan();
        }
    }

    /**
     * Reads history only when macId and userId are both non-empty. onConnectionError clears macId,
     * so a startReading that arrives after a connection error reads nothing.
     */
    public final void syncDataFromDevice() {
        log("AutoSyncDevice::", "syncDataFromDevice macId=" + macId + " userId=" + userId);
        if (TextHelper.isNotEmpty(macId) && TextHelper.isNotEmpty(userId)) {
            String str = macId;
            Objects.requireNonNull(str);
            readData(str);
        }
    }

    /**
     * The flag is kept in SyncFlags, so every doWork cycle shares it.
     */
    public final void updateSyncInProgress(boolean z) {
        SyncFlags.setSyncInProgress(z);
        log("AutoSyncDevice::", "updateSyncInProgress IS_DEVICE_SYNC_IN_PROGRESS: " + SyncFlags.isSyncInProgress());
    }

    /**
     * On API level 31 and above, the BLUETOOTH_SCAN runtime permission is checked; on older
     * levels, BLUETOOTH is checked.
     */
    public final boolean hasBluetoothPermission(Context context) {
        return Build.VERSION.SDK_INT >= 31 ? AppWeaver.navigator.hasPermission(context, "android.permission.BLUETOOTH_SCAN") : AppWeaver.navigator.hasPermission(context, "android.permission.BLUETOOTH");
    }

    /**
     * Does not stop a running sync. It only sets needsSettingsSave when a sync is in progress,
     * which makes processDeviceData skip saving and doWork's finally block clear the time again.
     * The stored last sync time and the settings statuses are cleared on every call.
     */
    public final void cancelSync() {
        if (isSyncInProgress()) {
            needsSettingsSave = true;
        }
        saveLastSyncTime("");
        SyncDeviceSettings.Companion.clearStatuses();
    }

    /**
     * Each call starts its own HandlerThread and posts doWork to it. The thread quits after doWork
     * returns, which happens only after the whole blocking sync. isReadingHistoricalData is
     * cleared first so that the new cycle runs discovery.
     */
    public final void startWork(Context context, HealthDevice healthDevice, SyncCallback syncCallback2) {
        isReadingHistoricalData = false;
        log("AutoSyncDevice::", "doWork start");
        HandlerThread handlerThread = new HandlerThread("DeviceAutoSyncWorker");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        DeviceAutoSyncWorker deviceAutoSyncWorker = this;
        new Handler(looper).post(() -> {
            doWork(syncCallback2, context, deviceAutoSyncWorker, healthDevice);
            handlerThread.quit();
        });
    }

    /**
     * DISCOVERING sends progress code 2. The call then blocks in scanDevice for the rest of the
     * attempt.
     */
    public final void startDiscovery() {
        SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
        syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.DISCOVERING);
        scanDevice(0);
    }

    /**
     * Setting FAILED makes doWork report onError. Clearing macId makes a late syncDataFromDevice
     * do nothing, and the device is disconnected.
     */
    public final void onConnectionError(Throwable th) {
        log("AutoSyncDevice::", "onConnectionError " + th.getMessage());
        SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
        syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.FAILED);
        logError(new Throwable("Getting error in onConnectionError() class DeviceAutoSyncWorker message: " + th.getMessage()));
        macId = null;
        BleSdk.disconnect();
    }

    /**
     * Called from the probe-read callback or at the end of the settings chain. READING sends
     * progress code 4 before the history chain starts.
     */
    public final void startReading() {
        SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
        syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.READING);
        syncDataFromDevice();
    }

    public final void finishSyncCycle() {
        updateSyncInProgress(false);
        BleStateChangeListener bleStateChangeListener = currentListener;
        if (bleStateChangeListener != null) {
            unregisterListener(bleStateChangeListener);
        }
    }

    /**
     * Works like onConnectionError but leaves macId set.
     */
    public final void onScanFailure(String str) {
        log("AutoSyncDevice::", "onScanFailure message: " + str);
        SyncStates.SyncStatesCompanion syncStatesCompanion = SyncStates.Companion;
        syncStatesCompanion.changeState(syncStatesCompanion.getCurrentStateValue(), SyncStates.FAILED);
        logError(new Throwable("Getting error in onScanFailure() class DeviceAutoSyncWorker message: " + str));
        BleSdk.disconnect();
    }

    public static final SyncCallback getSyncCallback() {
        return syncCallback;
    }

    public static final HealthDevice getCurrentDevice() {
        return currentDevice;
    }

    public static final long getSyncStartTime() {
        return syncStartTime;
    }

    public static final void startReadingFromCallback(DeviceAutoSyncWorker deviceAutoSyncWorker) {
        deviceAutoSyncWorker.startReading();
    }

    public static final void reportWorkerError(DeviceAutoSyncWorker deviceAutoSyncWorker, Throwable th) {
        deviceAutoSyncWorker.logError(th);
    }

    public static final void setConnectResult(String str) {
        connectResult = str;
    }

    public final void registerListener(BleConnectListener bleConnectListener) {
        BleSdk.registerListener(bleConnectListener);
    }

    /**
     * Only the message goes to Crashlytics, wrapped in a new Exception, so the report has neither
     * the original throwable's type nor its stack.
     */
    public final void logError(Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(th.getMessage()));
    }

    public final void stopScan() {
        BleSdk.stopScan();
    }

    public final void unregisterListener(BleConnectListener bleConnectListener) {
        BleSdk.unregisterListener(bleConnectListener);
    }

    public final void saveLastSyncTime(String str) {
        AppWeaver.prefs.put(SyncFlags.getLastSyncKey(), str);
    }

    public final String getLastSyncTime() {
        return AppWeaver.prefs.getReader().getString(SyncFlags.getLastSyncKey(), "");
    }

    public final int getConnectionState() {
        return BleSdk.getConnectionState();
    }

    public final boolean isSyncInProgress() {
        return SyncFlags.isSyncInProgress();
    }

    public final void log(String str, String str2) {
        Logger.INSTANCE.log(str, str2);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One current state is kept in the static currentState and shared by all callers. The codes 0
     * to 7 follow declaration order, and onProgress receives them as text.
     */
    public enum SyncStates {
        IDLE(0),
        INITIATED(1),
        DISCOVERING(2),
        PAIRING(3),
        READING(4),
        PROCESSING(5),
        COMPLETE(6),
        FAILED(7);

        public static final SyncStatesCompanion Companion = new SyncStatesCompanion();
        public static SyncStates currentState = SyncStates.IDLE;
        public final int code;

        SyncStates(int code) {
            this.code = code;
        }

        public static final SyncStates getCurrentState() {
            return currentState;
        }

        public static final void setCurrentState(SyncStates syncStates) {
            SyncStates.currentState = syncStates;
        }

        public final int getCode() {
            return code;
        }

        public static final class SyncStatesCompanion {
            /**
             * The first argument appears only in the log; the second always becomes the current
             * state. For INITIATED through PROCESSING (codes 1 to 5) the callback gets the code as
             * a string, for example READING sends "4". IDLE, COMPLETE and FAILED send nothing.
             * Each COMPLETE with syncStartTime set saves the time again.
             */
            public final void changeState(SyncStates syncStates, SyncStates syncStates2) {
                DeviceAutoSyncWorker deviceAutoSyncWorker = DeviceAutoSyncWorker.INSTANCE;
                deviceAutoSyncWorker.log("AutoSyncDevice::", "SyncStates enum changeState from=" + syncStates + " to=" + syncStates2);
                setCurrentStateValue(syncStates2);
                if (getCurrentStateValue().getCode() != SyncStates.IDLE.getCode() && getCurrentStateValue().getCode() != SyncStates.COMPLETE.getCode() && getCurrentStateValue().getCode() != SyncStates.FAILED.getCode()) {
                    SyncCallback syncCallback = DeviceAutoSyncWorker.getSyncCallback();
                    if (syncCallback != null) {
                        syncCallback.onProgress(String.valueOf(getCurrentStateValue().getCode()));
                    }
                }
                if (getCurrentStateValue() == SyncStates.COMPLETE && DeviceAutoSyncWorker.getSyncStartTime() != -1L) {
                    deviceAutoSyncWorker.saveLastSyncTime(DateTimeUtils.INSTANCE.formatDateTimeSlashes(DeviceAutoSyncWorker.getSyncStartTime()));
                }
            }

            public SyncStatesCompanion() {
            }

            /**
             * Needs AppWeaver.hhAppInstance to be set, because the line is written through its
             * application context.
             */
            public final void logState(String str) {
                SyncLogger syncLogger = SyncLogger.INSTANCE;
                Application application = AppWeaver.hhAppInstance;
                Context applicationContext = application.getApplicationContext();
                syncLogger.log(applicationContext, "SYNC ->  " + str);
            }

            public final SyncStates getCurrentStateValue() {
                return SyncStates.getCurrentState();
            }

            public final void setCurrentStateValue(SyncStates syncStates) {
                SyncStates.setCurrentState(syncStates);
            }
        }
    }

    /**
     * doWork registers one instance per owning cycle through BleSdk.registerListener, and
     * finishSyncCycle unregisters it.
     */
    public static final class BleStateChangeListener implements BleConnectListener {
        public final Context context;

        /**
         * Handles the reply to the 529 probe read. On code 0 with data, if currentDevice has a
         * status that is not yet updated, a notification is sent whose callback pushes settings
         * before reading; otherwise reading starts at once. On failure it only logs, so the state
         * stays PAIRING, the connect wait runs 50 seconds and doWork reports failure.
         */
        public static final void onAttemptReadTestData(int i, float f, HashMap hashMap) {
            DeviceAutoSyncWorker deviceAutoSyncWorker = DeviceAutoSyncWorker.INSTANCE;
            deviceAutoSyncWorker.log("AutoSyncDevice::", "BleStateChangeListener attemptToReadTestData response " + i + " " + f + " " + hashMap);
            if (i == 0 && hashMap != null) {
                deviceAutoSyncWorker.log("AutoSyncDevice::", "BleStateChangeListener attemptToReadTestData READ SUCCESS");
                SyncDeviceSettings.Companion companion = SyncDeviceSettings.Companion;
                HealthDevice currentDevice = DeviceAutoSyncWorker.getCurrentDevice();
                // Throws if the cycle has already cleared currentDevice by the time the reply
                // arrives.
                Objects.requireNonNull(currentDevice);
                DeviceSettingStatus status = companion.getOrCreateStatus(currentDevice);
                if (status != null && !status.isUpdated()) {
                    BleSdk.sendNotification(3, "WellnessApp", "Syncing with WellnessApp", new TemperatureMonitorCallback());
                } else {
                    DeviceAutoSyncWorker.startReadingFromCallback(deviceAutoSyncWorker);
                }
            } else {
                deviceAutoSyncWorker.log("AutoSyncDevice::", "readDataFromDeviceAsync READ-WRITE  Failed to communicate to device, please try exit and RELAUNCHING app after disabling LOCATION and BLUETOOTH permissions..");
            }
        }

        @Override
        public void onConnectResponse(int i) {
            DeviceAutoSyncWorker deviceAutoSyncWorker = DeviceAutoSyncWorker.INSTANCE;
            deviceAutoSyncWorker.log("AutoSyncDevice::", "BleStateChangeListener bleConnectResponse " + i);
            // Only STATE_CONNECTED is acted on. connectResult is stamped before the probe read, so
            // readDataFromDeviceAsync counts the connection as made even if the read later fails.
            if (i == DeviceHelper.STATE_CONNECTED) {
                deviceAutoSyncWorker.log("AutoSyncDevice::", "BleStateChangeListener before attemptToReadTestData");
                DeviceAutoSyncWorker.setConnectResult(i + "::" + System.currentTimeMillis());
                try {
                    BleSdk.readData(529, (i2, f, map) -> onAttemptReadTestData(i2, f, map));
                } catch (Exception e) {
                    DeviceAutoSyncWorker deviceAutoSyncWorker2 = DeviceAutoSyncWorker.INSTANCE;
                    deviceAutoSyncWorker2.log("AutoSyncDevice::", "BleStateChangeListener ex=" + e.getMessage());
                    // A throw here is only reported. The state stays PAIRING, and the sync ends as
                    // failed once the wait expires.
                    DeviceAutoSyncWorker.reportWorkerError(deviceAutoSyncWorker2, new Throwable("Getting error in onConnectResponse() class BleStateChangeListener message: " + e.getMessage()));
                }
            }
        }

        public BleStateChangeListener(Context context) {
            this.context = context;
        }
    }
}
