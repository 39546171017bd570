/*
 * Thread factory that names threads with a prefix and a running counter, then applies a fixed
 * priority to each new thread. The daemon flag chooses between the NamedThread subclass and a
 * plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Extends AtomicLong so the factory itself is the thread counter.
 */
public final class NamedThreadFactory2 extends AtomicLong implements ThreadFactory {

    public NamedThreadFactory2(String namePrefix) {
        // Priority 5 is Thread.NORM_PRIORITY.
        this(namePrefix, 5);
    }

    public NamedThreadFactory2(String namePrefix, int priority) {
        this(namePrefix, priority, false);
    }

    public NamedThreadFactory2(String namePrefix, int priority, boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at 0 and is incremented before use, so prefix io gives io-1, then
        // io-2.
        String name = new StringBuilder(namePrefix)
                .append('-')
                .append(incrementAndGet())
                .toString();
        Thread t;
        if (daemon) {
            t = new NamedThread(runnable, name);
        } else {
            t = new Thread(runnable, name);
        }
        // setPriority throws IllegalArgumentException for values outside Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY.
        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    public final String namePrefix;

    public final int priority;

    public final boolean daemon;

    /**
     * Needed because AtomicLong is Serializable.
     */
    private static final long serialVersionUID = -7789753024099756196L;

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
