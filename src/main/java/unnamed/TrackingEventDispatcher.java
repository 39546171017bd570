/*
 * Fans each tracking event out to every listener in the public listeners list, in list order,
 * calling onResult synchronously on the caller's thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TrackingEventDispatcher implements TrackingDispatcher {
    @NotNull
    public final List<TrackingEventListener> listeners = new ArrayList<>();

    @Override
    public void onTrackingEvent(@NotNull TrackingEvent trackingEvent) {
        // A null event throws here, before any listener runs.
        Intrinsics.checkNotNullParameter(trackingEvent, "trackingEvent");
        Iterator<TrackingEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onResult(trackingEvent);
        }
    }
}
