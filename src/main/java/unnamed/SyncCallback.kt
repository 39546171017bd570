package unnamed

/**
 * Progress of one device sync cycle (DeviceAutoSyncWorker): started, progress messages (a
 * percentage as text, or other text to log), then completed or failed.
 */
interface SyncCallback {
    fun onMessage(message: String)

    fun onStart()

    fun onComplete()

    fun onError(ex: Throwable)
}
