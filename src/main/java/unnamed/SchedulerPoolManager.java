package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Creates single-threaded scheduled executors and, when enabled, purges them periodically.
 */
public final class SchedulerPoolManager {
    /** The executors registered for periodic purging. */
    public static final Map<ScheduledThreadPoolExecutor, Object> registeredExecutors = new ConcurrentHashMap<>();

    /** Whether purging is enabled through system properties. */
    public static final boolean purgeEnabled;
    /** The purge period in seconds. */
    public static final int purgePeriodSeconds;
    /** The purger. */
    public static final AtomicReference<ScheduledExecutorService> purgeExecutorRef = new AtomicReference<>();

    /**
     * Creates a {@link ScheduledExecutorService} with the given factory.
     * @param factory the thread factory
     * @return the ScheduledExecutorService
     */
    public static ScheduledExecutorService createExecutor(ThreadFactory factory) {
        // newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so this executor is
        // registered whenever purging is enabled.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        registerExecutor(purgeEnabled, exec);
        return exec;
    }

    /**
     * Register the given executor for periodic purging.
     * @param removeWhenDisposed if true, the executor is registered for purging
     * @param exec the executor to purge periodically
     */
    public static void registerExecutor(boolean removeWhenDisposed, ScheduledExecutorService exec) {
        if (removeWhenDisposed && exec instanceof ScheduledThreadPoolExecutor) {
            // The map serves as a concurrent set; the value is never read.
            registeredExecutors.put((ScheduledThreadPoolExecutor)exec, exec);
        }
    }

    /** Starts the shared purge executor once, if purging is requested. */
    public static void startPurgeThread(boolean shouldPurge) {
        if (shouldPurge) {
            // Only one purge executor is ever published. A thread that loses the compareAndSet
            // shuts down its own executor, loops, sees the winner and stops.
            for (;;) {
                ScheduledExecutorService curr = purgeExecutorRef.get();
                if (curr != null) {
                    break;
                }
                ScheduledExecutorService next
                        = Executors.newScheduledThreadPool(1, new NamedThreadFactory2("RxSchedulerPurge"));

                if (purgeExecutorRef.compareAndSet(curr, next)) {
                    PurgeTask task = new PurgeTask();
                    // A period of zero or less makes scheduleAtFixedRate throw
                    // IllegalArgumentException; called from the static block, that fails class
                    // initialization.
                    next.scheduleAtFixedRate(task, purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
                    break;
                } else {
                    // Something changed from another thread concurrently.
                    next.shutdownNow();
                }
            }
        }
    }

    public static void startPurgeTask() {
        startPurgeThread(purgeEnabled);
    }

    static {
        // Both finals must be set before startPurgeTask, which reads them. The map and the
        // reference above are field initializers, so they already exist here.
        PurgeSettings settings = new PurgeSettings();
        settings.loadFromProperties(System.getProperties());

        purgeEnabled = settings.enabled;
        purgePeriodSeconds = settings.periodSeconds;

        startPurgeTask();
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // This works on a snapshot of the keys, so executors registered during a pass are
            // handled on the next pass. purge drops cancelled tasks from each queue, and shut-down
            // executors are unregistered instead.
            List<ScheduledThreadPoolExecutor> list = new ArrayList<>(registeredExecutors.keySet());
            for (ScheduledThreadPoolExecutor e : list) {
                if (e.isShutdown()) {
                    registeredExecutors.remove(e);
                } else {
                    e.purge();
                }
            }
        }
    }

    /**
     * Utility class for purge properties.
     */
    public static final class PurgeSettings {
        /** Indicate the purge is enabled. */
        public boolean enabled;
        /** The purge period in seconds. */
        public int periodSeconds;

        public void loadFromProperties(Properties properties) {
            // Purging defaults to on when the property is absent. The period is parsed only when
            // purging is enabled, and it falls back to 1 second when the property is missing or
            // not an integer.
            if (properties.containsKey("rx2.purge-enabled")) {
                enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            } else {
                enabled = true;
            }
            if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    periodSeconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                } catch (NumberFormatException ex) {
                    periodSeconds = 1;
                }
            } else {
                periodSeconds = 1;
            }
        }
    }
}
