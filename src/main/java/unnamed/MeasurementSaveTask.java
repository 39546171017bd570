/*
 * Runnable that, when run, calls ReportStore.saveMeasurement with the stored store, the stored
 * flag and true.
 */
package unnamed;

public final class MeasurementSaveTask implements Runnable {
    public final Boolean saveAsync;
    public final ReportStore owner;

    public MeasurementSaveTask(ReportStore owner, Boolean saveAsync) {
        this.owner = owner;
        this.saveAsync = saveAsync;
    }

    @Override
    public final void run() {
        ReportStore.saveMeasurement(this.owner, this.saveAsync, true);
    }
}
