/*
 * Static factory that wraps a given Executor in a new ExecutorWrapper on each call.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorFactory {

    public static Executor wrapExecutor(Executor executor) {
        return new ExecutorWrapper(executor);
    }

}
