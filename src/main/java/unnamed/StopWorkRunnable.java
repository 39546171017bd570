/*
 * Stops one piece of work inside a single database transaction and logs the processor's result.
 * The constructor fixes whether foreground work or normal work is stopped.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Stops the work with the given id. Unless the work is stopped in the foreground, running work
 * that the processor is not handling is set back to enqueued before it is stopped.
 */
public class StopWorkRunnable implements Runnable {

    public static final String TAG = Logger4.forTag("StopWorkRunnable");

    public final WorkManagerHandle workManager;
    public final String workSpecId;
    public final boolean stopInForeground;

    public StopWorkRunnable(
            WorkManagerHandle workManager,
            String workSpecId,
            boolean stopInForeground) {
        this.workManager = workManager;
        this.workSpecId = workSpecId;
        this.stopInForeground = stopInForeground;
    }

    @Override
    public void run() {
        WorkDatabase database = workManager.getWorkDatabase();
        WorkProcessor processor = workManager.getProcessor();
        WorkSpecAccess workSpecDao = database.workSpecDao();
        database.beginTransaction();
        try {
            // isEnqueued is true when the processor is handling this id. Only when it is false can
            // a RUNNING spec be reset below.
            boolean isEnqueued = processor.isProcessing(workSpecId);
            boolean result;
            if (stopInForeground) {
                result = workManager.getProcessor().stopWorkForeground(workSpecId);
            } else {
                if (!isEnqueued
                        && workSpecDao.getState(workSpecId) == WorkStatus.State.RUNNING) {
                    // Written inside the transaction, so this state change is committed only if
                    // the whole block completes.
                    workSpecDao.setState(WorkStatus.State.ENQUEUED, workSpecId);
                }
                result = workManager.getProcessor().stopWork(workSpecId);
            }
            Logger4.get().log(
                    TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s",
                    workSpecId,
                    result));
            // Marked successful only after the stop and the log. An exception skips this line, so
            // endTransaction rolls back the state change.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
