/*
 * A named flag whose resolveValue picks, in order, a caller-supplied value, the default when no
 * global state exists, the last refreshed value on the main thread, or a fresh read from its value
 * source. Off the main thread, each call first walks every flag in FlagRegistry. It stores a read
 * from each flag's source into that flag's refreshedValue under the shared REFRESH_LOCK, so later
 * main-thread calls can answer without touching any source.
 */
package unnamed;

import java.util.List;

public final class Flag {
    private final String flagName;
    private final FlagValueSource valueSource;
    private final Object defaultValue;
    private final Object fallbackValue;
    private final Object lock = new Object();
    private static final Object REFRESH_LOCK = new Object();

    private volatile Object cachedValue = null;
    private volatile Object refreshedValue = null;


    public final Object resolveValue(Object clientValue) {
        synchronized (this.lock) {
        }
        // Return client-provided value if present
        if (clientValue != null) {
            return clientValue;
        }

        // Return default if global state not initialized
        if (GlobalStateHolder.state == null) {
            return this.defaultValue;
        }

        // Check main thread
        synchronized (REFRESH_LOCK) {
            if (ThreadChecker.isMainThread()) {
                // Main-thread callers never read a source; until some worker-thread call has
                // refreshed this flag, they get the default.
                return refreshedValue == null ? this.defaultValue : refreshedValue;
            }
        }

        try {
            for (Flag replacementFlag : (List<Flag>) FlagRegistry.getFlags()) {
                if (ThreadChecker.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object v = null;
                try {
                    FlagValueSource valueSupplier = replacementFlag.valueSource;
                    if (valueSupplier != null) {
                        v = valueSupplier.getValue();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (REFRESH_LOCK) {
                    // A source that is null or throws IllegalStateException leaves null here, so
                    // main-thread calls fall back to the default for that flag.
                    replacementFlag.refreshedValue = v;
                }
            }
        } catch (SecurityException ignored) {
        }

        // Read the value from this flag's own source
        FlagValueSource flagSupplier = this.valueSource;
        if (flagSupplier == null) {
            return this.defaultValue;
        } else {
            try {
                return flagSupplier.getValue();
            } catch (SecurityException | IllegalStateException ignored) {
                // A SecurityException or IllegalStateException from this flag's source yields the
                // default instead of propagating.
                return this.defaultValue;
            }
        }
    }

    public Flag(String name, Object defaultVal, Object fallbackVal, FlagValueSource supplier, FlagMetadata ignoredFlag) {
        this.flagName = name;
        defaultValue = defaultVal;
        fallbackValue = fallbackVal;
        valueSource = supplier;
    }

    public final String getName() {
        return flagName;
    }
}
