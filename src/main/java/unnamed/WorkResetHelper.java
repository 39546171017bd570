package unnamed;

import androidx.work.WorkManager;

import com.hh.healthhub.HealthHubApplication;

/**
 * Resets the background work of the health module when the user or profile changes
 * (SyncResetHelper, after the queued pulls were cancelled): kind 1, the only kind reset, drops the
 * records of finished and cancelled work, so the next user's work starts with no old results.
 */
public final class WorkResetHelper {

    public static final WorkResetHelper INSTANCE = new WorkResetHelper();

    private WorkResetHelper() {
    }

    public final void resetWork(int kind) {
        if (kind == 1) {
            WorkManager.getInstance(HealthHubApplication.getAppContext()).pruneWork();
        }
    }
}
