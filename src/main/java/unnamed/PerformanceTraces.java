/*
 * Keeps Firebase Performance traces in static fields so the steps of the app's splash and login
 * flows can start and stop them. The FirebasePerformance instance is created lazily through
 * PerformanceTrackerFactory on the first getPerformanceTracker call. Only
 * startExistingUserSplashTrace assigns a trace here; loginTrace and dashboardTrace are public
 * fields. Each stop method does nothing when its field is null.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerformance;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.google.firebase.perf.metrics.Trace;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerformanceTraces {

    @Nullable
    public static Trace splashTrace = null;
    @Nullable
    public static Trace dashboardTrace = null;
    @Nullable
    public static Trace loginTrace = null;
    @NotNull
    public static final PerformanceTraces INSTANCE = new PerformanceTraces();
    /**
     * The lazy delegate runs PerformanceTrackerFactory.invoke once, on first access.
     */
    @NotNull
    public static final Lazy performanceTracker$delegate = LazyKt.lazy(PerformanceTrackerFactory.INSTANCE);
    public static final int traceCount = 8;


    @NotNull
    public final FirebasePerformance getPerformanceTracker() {
        Lazy delegate = performanceTracker$delegate;
        return (FirebasePerformance) delegate.getValue();
    }

    public static final void startExistingUserSplashTrace() {
        PerformanceTraces performanceTraces = PerformanceTraces.INSTANCE;
        FirebasePerformance performanceTracker = performanceTraces.getPerformanceTracker();
        Trace trace = performanceTracker.newTrace("existing_user_splash_screen_to_dashboard");
        // The new trace replaces any earlier splash trace in the field without stopping it.
        splashTrace = trace;
        if (trace != null) {
            trace.start();
        }
    }

    /**
     * Stops the login, dashboard and splash traces in that order; the order matters only through
     * those traces' own stop calls.
     */
    public static final void stopAllTraces() {
        stopLoginTrace();
        stopDashboardTrace();
        stopSplashTrace();
    }

    public static final void stopSplashTrace() {
        Trace trace = splashTrace;
        if (trace != null) {
            // The field is not cleared after stopping, so a later call stops the same trace again.
            trace.stop();
        }
    }

    public static final void stopLoginTrace() {
        Trace trace = loginTrace;
        if (trace != null) {
            trace.stop();
        }
    }

    public static final void stopDashboardTrace() {
        Trace trace = dashboardTrace;
        if (trace != null) {
            trace.stop();
        }
    }
}
