package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Zero-argument lambda used as the lazy initializer; each invoke returns
 * PerformanceTracker.getInstance().
 */
public final class PerformanceTrackerFactory extends Lambda<PerformanceTracker> implements Function0<PerformanceTracker> {
    public static final PerformanceTrackerFactory INSTANCE = new PerformanceTrackerFactory();

    public PerformanceTrackerFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final PerformanceTracker invoke() {
        return PerformanceTracker.getInstance();
    }
}
