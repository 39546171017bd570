/*
 * Renders the elapsed meeting time as a caption in the timer slot of the panel, shown only while
 * the timer flag is on. The panel passes the tick state object itself rather than its value. The
 * value is read here, so the text follows each change of the count.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PaddingKt;
import unnamed.TextAlign;
import unnamed.TextKt;


final class TopControlPanelKt$TopControlPanel$1$1$1$2$1 extends Lambda implements Function3 {
    /**
     * Shared tick count. Dividing it by 60 and taking it modulo 60 treats it as a number of
     * seconds.
     */
    public final MutableState<Integer> $ticks;

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(326966324, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TopControlPanel.kt:80)");
        }
        // Example for the value built next: 125 ticks give 125 / 60 = 2 and 125 % 60 = 5, which is
        // under 10, so the text is 2:05. 3600 ticks give 60:00, because minutes are never folded
        // into hours.
        Modifier modifier = PaddingKt.paddingSymmetricDefault(Modifier.Companion, DpKt.getDp(5), 0.0f, 2, null);
        // Elapsed time as minutes:seconds, seconds padded to two digits
        String elapsed = ((Number) $ticks.getValue()).intValue() / 60 + ":"
                + (((Number) $ticks.getValue()).intValue() % 60 < 10 ? "0" : "")
                + ((Number) $ticks.getValue()).intValue() % 60;
        int textAlign = TextAlign.start();
        // The text colour is the theme's White20T value, not the plain white the title uses.
        long white20T = ColorKt.getWhite20T();
        // The caption style comes from the MaterialTheme typography in scope, so it follows the
        // surrounding theme.
        TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 8).getCaption();
        // Start alignment. The overflow and line positions that the title fills are left at zero
        // here.
        TextKt.Text(elapsed, modifier, white20T, 0L, null, null, null, 0L, null, TextAlign.box(textAlign), 0L, 0, false, 0, null, style, composer, 432, 0, 32248);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$1$2$1(MutableState<Integer> ticks) {
        super(3);
        $ticks = ticks;
    }
}
