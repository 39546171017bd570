/*
 * Sets which extra-data keys an accessibility node advertises as available, through one shared
 * instance, after checking that both arguments are non-null.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AccessibilityHelper {
    @NotNull
    public static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

    public final void applyExtraData(@NotNull AccessibilityNodeInfo node, @NotNull List<String> data) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(data, "data");
        node.setAvailableExtraData(data);
    }
}
