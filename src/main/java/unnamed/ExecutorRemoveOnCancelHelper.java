/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once, by reflection, in the static
 * initializer. Callers can then switch that policy on for an executor; the returned boolean tells
 * whether the call was made.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExecutorRemoveOnCancelHelper {
    @Nullable
    public static final Method removeOnCancelMethod;

    public static final boolean trySetRemoveOnCancelPolicy(@NotNull Executor executor) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
        Method method;
        try {
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            } else {
                scheduledThreadPoolExecutor = null;
            }
            // Returns false both for executors that are not ScheduledThreadPoolExecutor and when
            // the lookup failed.
            if (scheduledThreadPoolExecutor != null && (method = removeOnCancelMethod) != null) {
                // With this policy on, cancelled tasks are removed from the executor's work queue
                // at cancellation.
                method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                return true;
            }
            return false;
        } catch (Throwable ignored) {
            // Any failure during the reflective call is reported as false instead of being thrown.
            return false;
        }
    }

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable ignored) {
            // A failed lookup leaves the field null, which makes every later
            // trySetRemoveOnCancelPolicy call return false.
            method = null;
        }
        removeOnCancelMethod = method;
    }
}
