/*
 * Callback that receives one non-null TrackingEvent through onResult.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback4 {
    void onResult(@NotNull TrackingEvent event);
}
