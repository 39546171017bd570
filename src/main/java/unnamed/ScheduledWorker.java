/*
 * Scheduler worker backed by a single ScheduledExecutorService, turning runnables into
 * futures-backed disposables. Each schedule path wraps the runnable through Hooks.onSchedule,
 * submits it immediately when the delay is zero or negative, and schedules it otherwise. Once
 * disposed or shut down, new work through schedule returns an empty disposable.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker {
    /**
     * Volatile so threads calling schedule see a disposal at once.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public ScheduledWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolManager.createExecutor(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable run) {
        // A zero delay takes the submit path, so the null unit is never read.
        return schedule(run, 0, null);
    }

    @Override
    public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
        if (this.disposed) {
            // Nothing is queued after disposal; the returned disposable does nothing.
            return EmptyDisposable2.INSTANCE;
        }
        return scheduleActual(action, delayTime, unit, null);
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones, unlike shutdown below.
            this.executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, TimeUnit unit, TaskTracker parent) {
        Runnable decoratedRun = Hooks.onSchedule(run);
        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, parent);
        // When a tracker is given and refuses the task, the task is returned unscheduled.
        if (parent == null || parent.add(task)) {
            try {
                task.setFuture(delayTime <= 0 ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delayTime, unit));
            } catch (RejectedExecutionException ex) {
                if (parent != null) {
                    // On rejection the task is taken back out of the tracker, the error goes to
                    // Hooks.onError, and the unscheduled task is still returned.
                    parent.remove(task);
                }
                Hooks.onError(ex);
            }
        }
        return task;
    }

    public Disposable scheduleDirect(Runnable decoratedRun, long delayTime, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(Hooks.onSchedule(decoratedRun));
        try {
            task.setFuture(delayTime <= 0 ? this.executor.submit(task) : this.executor.schedule(task, delayTime, unit));
            return task;
        } catch (RejectedExecutionException ex) {
            Hooks.onError(ex);
            // Unlike scheduleActual, a rejected direct task yields the empty disposable.
            return EmptyDisposable2.INSTANCE;
        }
    }

    public void shutdown() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdown lets already queued tasks finish while refusing new ones.
            this.executor.shutdown();
        }
    }
}
