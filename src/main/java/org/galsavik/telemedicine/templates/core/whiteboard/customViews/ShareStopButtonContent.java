/*
 * Draws the label inside the stop-sharing button: the stop_share string resource as text, in the
 * bar's text colour and style. The bar builder creates it with those values and its parameter
 * flags, and registers it with the composer under key -574212853. The composer then calls the
 * int-flag invoke with the button's row scope.
 */
package org.galsavik.telemedicine.templates.core.whiteboard.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StringResources2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TextKt;

final class ShareStopButtonContent extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public final long $textColor;
    public final TextStyle $textStyle;
    public final int $$dirty;

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer changed) {
        invoke(rowScope, composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope rowScope, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // When the masked flags equal 16 and the composer may skip, the label from the earlier run
        // is kept as it is.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-574212853, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.customViews.ShareScreenTopBar.<anonymous>.<anonymous> (ShareTopBar.kt:44)");
        }
        String text = StringResources_androidKt.stringResource(StringResources2.stop_share, composer, 0);
        long color = $textColor;
        TextStyle textStyle2 = $textStyle;
        int dirty = $$dirty;
        // The bar's colour flags move into Text's colour slot through (dirty >> 6) & 896. Its
        // style flags, held in bits 112, move left by 12 into the style slot of Text's second flag
        // word (112 << 12 = 458752), which matches the style argument at position 15.
        TextKt.Text(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle2, composer, (dirty >> 6) & 896, (dirty << 12) & 458752, 32762);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ShareStopButtonContent(long textColor, TextStyle textStyle, int dirty) {
        super(3);
        this.$textColor = textColor;
        this.$textStyle = textStyle;
        this.$$dirty = dirty;
    }
}
