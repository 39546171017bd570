/*
 * Shares two static executors, each created once when the class loads.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor workerExecutor = new MainThreadExecutor2();
    public static final Executor serialExecutor = new SerialExecutor();
}
