/*
 * Supplies the FirebasePerformance instance to the lazy delegate in PerformanceTraces. The shared
 * INSTANCE is passed to LazyKt.lazy, so invoke runs once, on the first getPerformanceTracker call.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerformance;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Zero-argument lambda used as the lazy initializer; each invoke returns
 * FirebasePerformance.getInstance().
 */
public final class PerformanceTrackerFactory extends Lambda<FirebasePerformance> implements Function0<FirebasePerformance> {
    public static final PerformanceTrackerFactory INSTANCE = new PerformanceTrackerFactory();

    public PerformanceTrackerFactory() {
        // The Lambda superclass takes the function's arity; zero matches Function0.
        super(0);
    }

    @Override
    @NotNull
    public final FirebasePerformance invoke() {
        return FirebasePerformance.getInstance();
    }
}
