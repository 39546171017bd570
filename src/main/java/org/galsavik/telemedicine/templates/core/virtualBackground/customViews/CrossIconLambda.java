/*
 * Composable body of the shared cross-icon lambda: it paints the ic_cross drawable as an icon
 * tinted with the tabs-indicator color and passes no content description. One stateless instance
 * is reused as the content of the lambda held by the composable singletons class.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.customViews;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;

import unnamed.DrawableRes2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.SurfaceKt;

final class CrossIconLambda extends Lambda implements Function2 {

    /**
     * Holds no state, so this single instance can be shared by every composition that shows the
     * cross.
     */
    public static final CrossIconLambda INSTANCE = new CrossIconLambda();

    public CrossIconLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The trace key matches the one used in the singleton's composableLambdaInstance, which ties
     * trace events to that shared lambda.
     */
    public final void invoke(@Nullable Composer composer, int changed) {
        // Recompose unless nothing changed and the composer may skip
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1617416075, changed, -1, "org.galsavik.telemedicine.templates.core.virtualBackground.customViews.ComposableSingletons$VirtualBackgroundTypeItemKt.lambda-1.<anonymous> (VirtualBackgroundTypeItem.kt:131)");
            }
            // The painter is resolved through the composer on each run, so the drawable is
            // reloaded only when resources change.
            SurfaceKt.Icon(PainterResources_androidKt.painterResource(DrawableRes2.ic_cross, composer, 0), (String) null, (Modifier) null, ColorKt.getTabsIndicator(), composer, 3128, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
