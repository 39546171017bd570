package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.domain.device.JhhDeviceType
import io.reactivex.Observable

/**
 * Scans for the Hannstar band (vendor 1) over Bluetooth LE for ten seconds, as HanstarScanner
 * does with the band's SDK: each newly seen MAC address becomes one HealthDevice (the name the
 * device advertises, the signal strength as its rssi). No device in range, Bluetooth off or a
 * scan already running is reported as an error; other vendors are not supported.
 */
object DeviceScanner {
    private const val SCAN_MILLIS = 10_000L

    @Volatile
    private var scanInProgress = false

    @SuppressLint("MissingPermission")
    fun scanDevices(vendorId: Int): Observable<List<HealthDevice>> = Observable.create { emitter ->
        if (vendorId != 1) {
            emitter.onError(Throwable("Unsupported device"))
            return@create
        }
        synchronized(this) {
            if (scanInProgress) {
                emitter.onError(Throwable("Scan already in progress"))
                return@create
            }
            scanInProgress = true
        }
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner
        if (scanner == null) {
            scanInProgress = false
            emitter.onError(Throwable("Device not in range"))
            return@create
        }
        val devices = LinkedHashMap<String, HealthDevice>()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val mac = result.device.address
                synchronized(devices) {
                    if (!devices.containsKey(mac)) {
                        devices[mac] = HealthDevice(
                            mac, result.device.name ?: "", 1, "Hannstar", mac,
                            JhhDeviceType.FITNESS_BAND, result.rssi, mac
                        )
                    }
                }
            }
        }
        try {
            scanner.startScan(callback)
            Thread.sleep(SCAN_MILLIS)
        } catch (e: Exception) {
            AppLogger.log("DeviceScanner", "scanDevices ex=" + e.message)
        } finally {
            try {
                scanner.stopScan(callback)
            } catch (e: Exception) {
                AppLogger.log("DeviceScanner", "stopScan ex=" + e.message)
            }
            scanInProgress = false
        }
        val found = synchronized(devices) { ArrayList(devices.values) }
        if (emitter.isDisposed) return@create
        if (found.isNotEmpty()) {
            emitter.onNext(found)
            emitter.onComplete()
        } else {
            emitter.onError(Throwable("Device not in range"))
        }
    }
}
