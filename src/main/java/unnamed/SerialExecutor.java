/*
 * Runs tasks one at a time, in submission order, on the delegate. execute wraps each task so that,
 * whether it finishes or throws, scheduleNext hands the next queued wrapper to the delegate.
 * activeTask is null only when nothing is running, which is when execute starts the chain.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Serial Executor
 */
public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();
    public final Executor delegate;
    public Runnable activeTask;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    public synchronized void scheduleNext() {
        if ((activeTask = taskQueue.poll()) != null) {
            delegate.execute(activeTask);
        }
    }

    @Override
    public synchronized void execute(final Runnable task) {
        taskQueue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        if (activeTask == null) {
            scheduleNext();
        }
    }
}
