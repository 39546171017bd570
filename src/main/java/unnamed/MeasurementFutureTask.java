/*
 * Wraps a runnable and result as a FutureTask. When the job fails, it first passes the throwable
 * to the uncaught-exception handler found through the core's settings, if there is one.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.FutureTask;

/**
 * A subclass of {@link FutureTask} that hands exceptions to a {@link Thread.UncaughtExceptionHandler} when one is set.
 */
public final class MeasurementFutureTask extends FutureTask {
    public final MeasurementCore measurement;

    @Override
    public final void setException(Throwable throwable) {
        Thread.UncaughtExceptionHandler handler = ExceptionHandlers.getHandler(measurement.settings);
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        } else if (Log.isLoggable("GAv4", 6)) {
            String valueOf = String.valueOf(throwable);
            new StringBuilder(String.valueOf(valueOf).length() + 37).append("MeasurementExecutor: job failed with ").append(valueOf);
        }
        // The failure is still recorded, so get() on this task throws ExecutionException whether
        // or not a handler ran.
        super.setException(throwable);
    }

    public MeasurementFutureTask(MeasurementCore measurementCore, Runnable runnable, Object obj) {
        super(runnable, obj);
        this.measurement = measurementCore;
    }
}
