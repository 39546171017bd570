/*
 * Base for ripple indication nodes: subclasses supply the press and release handling, while
 * drawing and interaction handling go straight to a single RippleStateLayer built from the bounded
 * flag and alpha values given at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractRippleNode implements IndicationDrawer {
    @NotNull
    public final RippleStateLayer stateLayer;

    public abstract void onPressed(@NotNull PressEvent press, @NotNull LaunchScope scope);

    public abstract void onReleased(@NotNull PressEvent press);

    public AbstractRippleNode(boolean bounded, @NotNull AsyncResult<RippleAlphaValues> rippleAlpha) {
        Intrinsics.j(rippleAlpha, "rippleAlpha");
        // The state layer is created once here and shared by drawStateLayer and handleInteraction,
        // so both act on the same state.
        this.stateLayer = new RippleStateLayer(bounded, rippleAlpha);
    }

    public final void drawStateLayer(@NotNull DrawingScope $this$drawStateLayer, float radius, long color) {
        Intrinsics.j($this$drawStateLayer, "$this$drawStateLayer");
        this.stateLayer.drawStateLayer($this$drawStateLayer, radius, color);
    }

    public final void handleInteraction(@NotNull AnimationSource interaction, @NotNull LaunchScope scope) {
        Intrinsics.j(interaction, "interaction");
        Intrinsics.j(scope, "scope");
        this.stateLayer.handleInteraction(interaction, scope);
    }
}
