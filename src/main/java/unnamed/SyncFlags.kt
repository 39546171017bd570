package unnamed

/**
 * State of the device auto sync shared by the sync worker and the repository: whether a sync
 * cycle is running (kept for the life of the process), and the preference key of the last sync time.
 */
object SyncFlags {
    @Volatile
    private var syncInProgress = false

    @JvmStatic
    fun isSyncInProgress(): Boolean = syncInProgress

    @JvmStatic
    fun setSyncInProgress(inProgress: Boolean) {
        syncInProgress = inProgress
    }

    @JvmStatic
    fun getLastSyncKey(): String = "AUTO_SYNC_DEVICE_LAST_SYNC_TIME_KEY"
}
