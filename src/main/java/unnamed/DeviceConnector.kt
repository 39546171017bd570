package unnamed

import android.content.Context
import com.hh.integration.domain.device.HealthDevice

/**
 * Starts a sync cycle with a health device for HealthRepository.connectDevice. The cycle itself is
 * run by the device sync worker (DeviceAutoSyncWorker.startWork, same arguments), which is handed
 * in here as [worker] when the device module starts; without one the request fails through the
 * callback.
 */
object DeviceConnector {
    @JvmStatic
    var worker: ((Context, HealthDevice, SyncCallback) -> Unit)? = null

    @JvmStatic
    fun connect(context: Context, device: HealthDevice, callback: SyncCallback) {
        val run = worker
        if (run == null) {
            callback.onError(IllegalStateException("No device sync worker"))
        } else {
            run(context, device, callback)
        }
    }
}
