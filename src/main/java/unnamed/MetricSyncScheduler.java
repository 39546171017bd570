/*
 * Singleton entry point for metric syncing. It checks that the user id is non-null and passes it
 * straight to the worker's doWork.
 */
package unnamed;

import com.hh.integration.device.SyncMetricEntriesToServerWorker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MetricSyncScheduler {
    @NotNull
    public static final MetricSyncScheduler INSTANCE = new MetricSyncScheduler();

    public final void startMetricSync(@NotNull String jhhUserId) {
        Intrinsics.checkNotNullParameter(jhhUserId, "jhhUserId");
        SyncMetricEntriesToServerWorker.INSTANCE.doWork(jhhUserId);
    }
}
