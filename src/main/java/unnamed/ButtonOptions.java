/*
 * Immutable set of button settings: whether it is enabled, whether a label shows, whether it
 * animates, a line limit and a SyncPolicy mode, each exposed through a final getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ButtonOptions {
    public final boolean enabled;

    @NotNull
    public final SyncPolicy mode;
    public final int maxLines;
    public final boolean showLabel;
    public final boolean animate;

    public final boolean getEnabled() {
        return this.enabled;
    }

    @NotNull
    public final SyncPolicy getMode() {
        return this.mode;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final boolean getShowLabel() {
        return this.showLabel;
    }

    public final boolean getAnimate() {
        return this.animate;
    }

    public ButtonOptions(boolean enabled, boolean showLabel, boolean animate, int maxLines,
            @NotNull SyncPolicy mode) {
        this.enabled = enabled;
        this.showLabel = showLabel;
        this.animate = animate;
        this.maxLines = maxLines;
        this.mode = mode;
    }

    /**
     * Fills defaults from a bit mask before delegating. Bit 1 sets enabled to true, bit 2 sets
     * showLabel to true and bit 4 sets animate to true. Bit 8 sets maxLines to 4 and bit 16 sets
     * mode to SyncPolicy.RESPECT_PERFORMANCE. The marker is ignored. For example, mask 9 gives
     * enabled true and maxLines 4 and keeps the other passed values.
     */
    public ButtonOptions(boolean enabled, boolean showLabel, boolean animate, int maxLines,
            SyncPolicy mode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : enabled,
                (mask & 2) != 0 ? true : showLabel,
                (mask & 4) != 0 ? true : animate,
                (mask & 8) != 0 ? 4 : maxLines,
                (mask & 16) != 0 ? SyncPolicy.RESPECT_PERFORMANCE : mode);
    }
}
