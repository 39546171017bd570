/*
 * Exposes Bluetooth pairing, scanning, connected-device listing and last sync time of a
 * TrackMyHealthBaseActivity as Observables and lists of HealthDevice. Each method reads the
 * activity field when it runs, so setActivity has to come first. With no activity, pairDevice
 * reports an error, scanDevices skips the scan, getDevices throws and getActivityId returns -1.
 * pairDevice and scanDevices block the subscribing thread for a fixed wait, then read state back
 * from the activity.
 */
package unnamed;

import io.reactivex.Observable;
import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.AndroidViewModel;

import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;
import com.hh.integration.trackmyhealth.TrackMyHealthBaseActivity;
import com.hh.integration.trackmyhealth.sdk.velnovel.common.BaseActivity;
import com.hh.integration.trackmyhealth.sdk.velnovel.device.DeviceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VelnovelDeviceViewModel extends AndroidViewModel {

    @NotNull
    public HealthRepository repository;
    @Nullable
    public TrackMyHealthBaseActivity activity;

    public VelnovelDeviceViewModel(@NotNull Application applicationObj, @NotNull HealthRepository repository) {
        super(applicationObj);
        Intrinsics.checkNotNullParameter(applicationObj, "applicationObj");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Asks the activity to connect, waits, then emits a one-element list holding the device with
     * its pairing code set. This happens only if the activity reports a connection whose address
     * equals the device's MAC id; otherwise it emits an empty list. A null activity at the check
     * or a null pairing code throws inside the try and goes to onError.
     */
    @NotNull
    public final Observable<List<HealthDevice>> pairDevice(@NotNull final HealthDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        Observable single = Observable.create(emitter -> {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            try {
                CountDownLatch connectLatch = new CountDownLatch(1);
                TrackMyHealthBaseActivity activity = this.activity;
                if(activity != null){
                    activity.connectToDevice(device);
                }
                // Nothing counts the latch down, so this is a fixed wait for the connection
                long timeoutSec = 12;
                // The wait happens on whichever thread subscribes, since create adds no scheduling
                // of its own.
                connectLatch.await(timeoutSec, TimeUnit.SECONDS);
                TrackMyHealthBaseActivity current = this.activity;
                Boolean connected = current != null ? current.isDeviceConnected() : null;
                Intrinsics.checkNotNull(connected);
                if (connected) {
                    TrackMyHealthBaseActivity connectedActivity = this.activity;
                    // areEqual is null-safe, so a null read address matches only a null MAC id.
                    if (Intrinsics.areEqual(
                            connectedActivity != null ? connectedActivity.readConnectedAddress() : null,
                            device.getMacId())) {
                        TrackMyHealthBaseActivity pairingActivity = this.activity;
                        String code = pairingActivity != null ? pairingActivity.fetchPairingCode(device.getMacId()) : null;
                        Intrinsics.checkNotNull(code);
                        device.setBleParingCode(code);
                        List<HealthDevice> devices = new ArrayList<>();
                        devices.add(device);
                        emitter.onNext(devices);
                        emitter.onComplete();
                        // Returning skips the empty-list emission below, so exactly one onNext
                        // precedes onComplete.
                        return;
                    }
                }
                emitter.onNext(new ArrayList<>());
                emitter.onComplete();
            } catch (Throwable e) {
                // Once the subscriber has disposed, the error is dropped instead of delivered.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "create { emitter ->\n    \u2026g\n            }\n        }");
        return single;
    }

    /**
     * Starts a scan when an activity is set, waits four seconds on the subscribing thread, then
     * emits an empty list and completes.
     */
    @NotNull
    public final Observable<List<HealthDevice>> scanDevices() {
        Observable single = Observable.create(emitter -> {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            try {
                DeviceActivity activity = this.activity;
                if (activity != null) {
                    activity.startScan();
                }
                // Fixed wait while the scan runs; the latch is never counted down
                long scanTimeoutSec = 4;
                new CountDownLatch(1).await(scanTimeoutSec, TimeUnit.SECONDS);
                emitter.onNext((new ArrayList<>()));
                emitter.onComplete();
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "create { emitter ->\n    \u2026g\n            }\n        }");
        return single;
    }

    /**
     * Builds one HealthDevice per connected Bluetooth device, typed MEDICAL and tagged VELNOVEL,
     * using its address as both address and MAC id. The other constructor arguments are fixed
     * values. Fails when no activity is set or a device lacks a name or address.
     */
    @NotNull
    public final List<HealthDevice> getDevices() {
        List<HealthDevice> devices = new ArrayList<>();
        TrackMyHealthBaseActivity activity = this.activity;
        CopyOnWriteArrayList<BluetoothDevice> deviceList = activity != null ? activity.getConnectedDevices() : null;
        Intrinsics.checkNotNull(deviceList);

        // The list is copy-on-write, so the loop walks a snapshot unaffected by devices connecting
        // or disconnecting meanwhile.
        for (BluetoothDevice bluetoothDevice : deviceList) {
            String name = bluetoothDevice.getName();
            Intrinsics.checkNotNullExpressionValue(name, "device.name");
            String address = bluetoothDevice.getAddress();
            Intrinsics.checkNotNullExpressionValue(address, "device.address");
            JhhDeviceType type = JhhDeviceType.MEDICAL;
            String macId = bluetoothDevice.getAddress();
            Intrinsics.checkNotNullExpressionValue(macId, "device.address");
            HealthDevice healthDevice = new HealthDevice("2", name, 2, "VELNOVEL", address, type, -1, macId, false, false, -1L, "", "", 0);
            Logger logger = Logger.INSTANCE;
            logger.log("VELNOVEL", "Name: " + name);
            logger.log("VELNOVEL", "Address: " + address);
            devices.add(healthDevice);
        }

        return devices;
    }

    /**
     * Stores the activity that every other method reads afresh each time it runs.
     */
    public final void setActivity(@NotNull TrackMyHealthBaseActivity trackMyHealthBaseActivity) {
        Intrinsics.checkNotNullParameter(trackMyHealthBaseActivity, "trackMyHealthBaseActivity");
        this.activity = trackMyHealthBaseActivity;
    }

    /**
     * The boxed call result is never null, so this branch is taken exactly when an activity is
     * set. It then yields getLastSyncTime, else -1.
     */
    public final long getActivityId() {
        BaseActivity activity = this.activity;
        Long lastSyncTime = null;
        long result;
        if ((activity != null ? Long.valueOf(activity.getLastSyncTime()) : null) != null) {
            BaseActivity current = this.activity;
            if (current != null) {
                lastSyncTime = current.getLastSyncTime();
            }
            Intrinsics.checkNotNull(lastSyncTime);
            result = lastSyncTime;
        } else {
            result = -1L;
        }
        return result;
    }

}
