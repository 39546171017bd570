/*
 * Draws the action item of the screen-share top bar, which is a clickable text showing the action
 * title in the given colour. The bar builder creates it with the title, the click handler, its own
 * parameter flags and the colour, and registers it with the composer under key 982347826. The
 * composer then calls the int-flag invoke with the bar's row scope. The handler is wrapped in a
 * remembered ActionItemClickCallback, so the same wrapper is reused until the handler changes.
 */
package org.galsavik.telemedicine.templates.core.whiteboard.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;
import unnamed.TextKt;


final class ActionItemClickAction extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public final Function0<Unit> $actionItemClick;
    public final String $actionItemTitle;
    public final int $$dirty;
    public final long $textColor;

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer changed) {
        invoke(rowScope, composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope rowScope, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TopAppBar");
        // Skips the redraw when the flags masked with 81 equal 16 and the composer allows
        // skipping, so the text from the last run is kept.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(982347826, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.customViews.ShareScreenTopBar.<anonymous> (ShareTopBar.kt:58)");
        }
        String title = $actionItemTitle;
        // A null title is shown as empty text, so Text always gets a non-null string.
        if (title == null) {
            title = "";
        }
        Modifier.Companion companion = Modifier.Companion;
        Function0<Unit> onClick = $actionItemClick;
        // Keep the click handler across recompositions while the callback is unchanged
        composer.startReplaceableGroup(1157296644);
        boolean clickChanged = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        // A new wrapper is made on the first run, while the slot still holds the empty marker, or
        // when the handler differs from the last one. Otherwise the stored wrapper is reused,
        // which keeps the click modifier's callback the same object.
        if (clickChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new ActionItemClickCallback(onClick);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // Shifting the bar's flags right by 6 and masking with 896 moves the text colour's flags,
        // held in bits 57344 of the bar, into the slot for Text's third argument: 57344 >> 6 =
        // 896.
        TextKt.Text(title, ClickableKt.clickableDefault(companion, false, null, null, (Function0) remembered, 7, null), $textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, ($$dirty >> 6) & 896, 0, 65528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ActionItemClickAction(String actionItemTitle, Function0<Unit> actionItemClick, int dirty, long textColor) {
        super(3);
        this.$actionItemTitle = actionItemTitle;
        this.$actionItemClick = actionItemClick;
        this.$$dirty = dirty;
        this.$textColor = textColor;
    }
}
