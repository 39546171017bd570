package unnamed

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.hh.integration.device.SendDeviceEntriesToServerWorker

/**
 * Starts the upload of the device and manual metric entries not yet sent to the server
 * (SendDeviceEntriesToServerWorker), as background work so the calling screen is not held up.
 */
class SyncScheduler private constructor() {

    fun startSync(context: Context) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(SendDeviceEntriesToServerWorker::class.java).build())
    }

    companion object {
        private val instance = SyncScheduler()

        @JvmStatic
        fun getInstance(): SyncScheduler = instance
    }
}
