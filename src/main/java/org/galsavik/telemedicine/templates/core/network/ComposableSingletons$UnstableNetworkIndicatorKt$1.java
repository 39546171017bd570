/*
 * Renders the label of the audio-only button as a single white, 17 sp, bold line read from the
 * audio-only-mode string resource. One shared instance is wrapped once as a composable lambda by
 * the holder class in this package. UnstableNetworkIndicator passes that wrapper to its Button as
 * content, which calls it with the button's RowScope, the composer and change flags.
 */
package org.galsavik.telemedicine.templates.core.network;

import unnamed.ColorValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StringResources2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TextAlign;
import unnamed.TextKt;

final class ComposableSingletons$UnstableNetworkIndicatorKt$1 extends Lambda implements Function3 {
    public static final ComposableSingletons$UnstableNetworkIndicatorKt$1 INSTANCE = new ComposableSingletons$UnstableNetworkIndicatorKt$1();

    public ComposableSingletons$UnstableNetworkIndicatorKt$1() {
        super(3);
    }

    /**
     * Untyped entry that Function3 requires; it unboxes the flags, forwards them to the typed
     * overload and returns Unit.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope rowScope, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Mask 81 keeps bits 0, 4 and 6. The body is skipped only when just bit 4 is set and the
        // composer allows skipping, and skipToGroupEnd then keeps the text emitted before.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1731470240, changed, -1, "org.galsavik.telemedicine.templates.core.network.ComposableSingletons$UnstableNetworkIndicatorKt.lambda-1.<anonymous> (UnstableNetworkIndicator.kt:127)");
        }
        // No parameter of this lambda feeds the Text call, so the label looks the same on every
        // call. The string is still resolved through the composer from the current resources.
        TextKt.Text(StringResources_androidKt.stringResource(StringResources2.audio_only_mode, composer, 0), null, ColorValue.white(), TextUnitKt.getSp(17), null, FontWeight.Companion.getBold(), FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null)), 0L, null, null, 0L, 0, false, 0, null, null, composer, 200064, 0, 65426);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
