/*
 * Shared ripple theme. Its color is read through the composer from ContentColor.local(), and its
 * alpha values are the shared default ripple alpha set. Each method brackets its work between
 * composer.x, called with its own key, and composer.O. Trace start and end events are emitted in
 * between only while tracing is in progress.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultMaterialRippleTheme implements RippleThemeSpec {
    @NotNull
    public static final DefaultMaterialRippleTheme instance = new DefaultMaterialRippleTheme();

    @Override
    public long defaultColor(@Nullable Composer composer, int changed) {
        composer.x(-2059468846);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-2059468846, changed, -1, "androidx.compose.material3.MaterialRippleTheme.defaultColor (MaterialTheme.kt:117)");
        }

        long color = composer.m(ContentColor.local()).getValue();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }

        composer.O();
        return color;
    }

    @NotNull
    @Override
    public RippleAlphaValues rippleAlpha(@Nullable Composer composer, int changed) {
        composer.x(1285764247);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1285764247, changed, -1, "androidx.compose.material3.MaterialRippleTheme.rippleAlpha (MaterialTheme.kt:120)");
        }

        // The alpha values come from the shared defaults and not from the composition, so here
        // changed is used only for tracing.
        RippleAlphaValues alpha = MaterialRippleDefaults.defaultRippleAlpha();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }

        composer.O();
        return alpha;
    }
}
