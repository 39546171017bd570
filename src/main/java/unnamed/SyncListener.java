package unnamed;

/**
 * Told when a sync run of {@link SyncManager} has finished (also when nothing was pending).
 */
public interface SyncListener {
    void onSyncFinished();
}
