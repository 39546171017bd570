/*
 * Callback that reports either readiness or a failure message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Callback2 {
     void onReady();
     void onError(@NotNull String message);
}
