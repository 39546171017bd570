/*
 * Exposes one shared helper that asks the system AccessibilityManager for a recommended timeout.
 * The caller's original timeout in milliseconds and its UI content flags are passed through
 * unchanged.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import org.jetbrains.annotations.NotNull;

public final class AccessibilityTimeoutHelper {

    @NotNull
    public static final AccessibilityTimeoutHelper instance;

    public final int getRecommendedTimeout(@NotNull AccessibilityManager accessibilityManager, int originalTimeoutMillis, int uiContentFlags) {
        Intrinsics.j(accessibilityManager, "accessibilityManager");
        // The returned value comes from the system and reflects the user's accessibility timeout
        // settings, so it can differ from the original value.
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeoutMillis, uiContentFlags);
    }

    static {
        AccessibilityTimeoutHelper helper = new AccessibilityTimeoutHelper();
        instance = helper;
    }
}
