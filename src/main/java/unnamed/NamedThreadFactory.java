/*
 * Makes threads through the platform default factory and names each one from a shared counter. It
 * wraps every task so the new thread sets its own priority, and a StrictMode policy when one is
 * given, before running the task.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

/**
 * Custom {@link ThreadFactory} implementation that can assign threads an arbitrary name and a priority level.
 */
public class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    // Thread name parameters
    public final String namePrefix;
    /**
     * Shared by every thread this factory makes; getAndIncrement gives each a distinct number,
     * starting at 0, even under concurrent calls.
     */
    public final AtomicLong threadCounter = new AtomicLong();

    public final int priority;
    @Nullable
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int priority, @Nullable StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    private void runWithPolicy(final Runnable runnable) {
        // Runs on the new thread, since this call changes the priority of the thread that makes
        // it.
        Process.setThreadPriority(priority);
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        runnable.run();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = DEFAULT_FACTORY.newThread(() -> {
            runWithPolicy(r);
        });
        // Locale.ROOT keeps the number's format the same on any device; the prefix "io" gives "io
        // Thread #0", then "io Thread #1".
        t.setName(String.format(java.util.Locale.ROOT, "%s Thread #%d", namePrefix, threadCounter.getAndIncrement()));

        return t;
    }
}
