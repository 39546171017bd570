package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * The pharmacy listing's TaskExecutor: runs each task on the wrapped executor, by default one
 * background thread of its own.
 */
public class ExecutorWrapper implements TaskExecutor, Executor {

    public final Executor executor;

    @Inject
    public ExecutorWrapper() {
        this(Executors.newSingleThreadExecutor());
    }

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
