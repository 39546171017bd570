/*
 * Callback that is passed a non-null DurationModel through its single onStateChanged method.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StateChangeListener {
    void onStateChanged(@NotNull DurationModel durationModel);
}
