/*
 * Scans for fitness-band devices through BleScanner and exposes the result as an RxJava
 * Observable. createScanObservable claims the shared volatile scanInProgress flag under the class
 * lock. scanDevices then starts the scanner with onScanResult as its callback, blocks the calling
 * thread for ten seconds while results collect, and stops the scanner. onScanResult drops repeated
 * MAC addresses and appends one HealthDevice for each new address. The finished list is emitted
 * once, or an error is raised if it is empty.
 */
package unnamed;

import io.reactivex.Observable;
import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class HanstarScanner {
    public static volatile boolean scanInProgress;
    @NotNull public static final HanstarScanner instance = new HanstarScanner();

    public final void scanDevices(@NotNull final List<HealthDevice> devices) {
        try {
            final Set<String> setDevMacIds = new LinkedHashSet<String>();

            // The lambda captures the same set and list for every callback, so duplicates are
            // filtered across the whole scan, not per callback.
            BleScanner.scan((status, device) -> onScanResult(setDevMacIds, devices, status, device), 5);
            // collect scan results for ten seconds
            Thread.sleep(10000L);

        } catch (Exception e) {
            // Catching InterruptedException from the sleep clears the thread's interrupt flag, so
            // it is set again for callers further up the stack to see.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            String newLogMsg = "scanDevice ex=" + e.getMessage();
            AppLogger2.INSTANCE.log("HanstarAPIUtils", newLogMsg);
        } finally {
            // The finally block stops the scanner whether the wait ended normally, threw or was
            // interrupted.
            stopScan();
        }

    }

    /**
     * Callback for each scan report: a status of 0 with a device adds a result, and anything else
     * clears scanInProgress.
     */
    public static final void onScanResult(Set setDevMacIds, List devices, int status, PrioritizedItem device) {
        String newString = "scan " + status + " " + device;
        AppLogger2.INSTANCE.log("HanstarAPIUtils", newString);

        // A nonzero status or a null device releases the shared flag right away, even though
        // scanDevices may still be inside its ten-second wait.
        if (status == 0 && device != null) {
            // An address already seen in this scan is skipped, so a device reported many times
            // appears once, and the LinkedHashSet keeps first-seen order.
            if (!setDevMacIds.contains(device.getDeviceMac())) {
                String deviceMacId = device.getDeviceMac();
                setDevMacIds.add(deviceMacId);

                String deviceName = device.getSubtitle();

                // A device without a subtitle gets an empty name instead of null.
                if (deviceName == null) {
                    deviceName = "";
                }

                String deviceId = device.getDeviceMac();
                String deviceMac = device.getDeviceMac();
                // The MAC address fills the id, the MAC field and one later field, while the other
                // arguments are literals that are the same for every device found.
                HealthDevice directDevice = new HealthDevice(deviceId, deviceName, 1, "Hannstar", deviceMac, JhhDeviceType.FITNESS_BAND, device.getPriority(), device.getDeviceMac(), false, false, 0L, null, null, 0, 16128, null);
                devices.add(directDevice);
            }
        } else {
            scanInProgress = false;
        }

    }

    @NotNull
    public final Observable<List<HealthDevice>> scanDevicesObservable(int type) {
        return this.createScanObservable(type);
    }

    public final Observable<List<HealthDevice>> createScanObservable(int type) {
        Observable<List<HealthDevice>> observable = Observable.create((emitter) -> {
            boolean started = false;
            try {
                // Only type 1 starts a scan; any other type fails at once with "Unsupported
                // device".
                if (1 == type) {
                    // Test-and-set under the class lock, so only one of two concurrent subscribers
                    // can start a scan and the other gets "Scan already in progress". started
                    // records ownership so that only the owner clears the flag.
                    synchronized (HanstarScanner.class) {
                        started = !scanInProgress;
                        scanInProgress = true;
                    }
                    if (started) {
                        ArrayList<HealthDevice> devices = new ArrayList<>();
                        // Blocks the subscribing thread for about ten seconds.
                        instance.scanDevices(devices);
                        // A subscriber that disposed during the scan receives nothing, but the
                        // finally block still releases the flag.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // An empty list, meaning no report with status 0, becomes an error instead
                        // of an empty emission.
                        if (!devices.isEmpty()) {
                            emitter.onNext(devices);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("Device not in range"));
                        }
                    } else {
                        emitter.onError(new Throwable("Scan already in progress"));
                    }
                } else {
                    emitter.onError(new Throwable("Unsupported device"));
                }
            } catch (Throwable error) {
                // Errors that arrive after disposal are dropped instead of being sent to the
                // disposed emitter.
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            } finally {
                // Cleared after every attempt that started a scan, including failed ones.
                if (started) {
                    scanInProgress = false;
                }
            }

        });
        return observable;
    }

    /**
     * Called from the finally block of scanDevices.
     */
    public final void stopScan() {
        BleScanner.stop();
    }
}
