/*
 * Draws the 14 dp meeting-info icon in the panel's inner row and makes it a click target, shown
 * only while the info flag is on. A click goes through a stored wrapper that calls the caller's
 * onMeetingInfoClick.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DrawableRes2;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;

final class TopControlPanelKt$TopControlPanel$1$1$1$2$2$1 extends Lambda implements Function3 {
    public final Function0<Unit> $onMeetingInfoClick;
    public final int $$dirty;

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2061374104, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TopControlPanel.kt:95)");
        }
        // The icon is loaded from drawable resources through the current composer.
        Painter painter = PainterResources_androidKt.painterResource(DrawableRes2.ic_meeting_info, composer, 0);
        Modifier modifier = SizeKt.size(Modifier.Companion, DpKt.getDp(14));
        Function0<Unit> onClick = $onMeetingInfoClick;
        // Remembers the click handler until the callback changes
        composer.startReplaceableGroup(1157296644);
        // changed() compares the callback with the one stored at this slot on the previous run. A
        // new function instance counts as a change, even if it behaves the same way.
        boolean invalid = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        // An empty slot means this is the first composition here. In that case, or when the
        // callback has changed, a fresh wrapper replaces the stored one. Otherwise the stored
        // wrapper is reused, so the click modifier receives the same instance.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new TopControlPanelKt$TopControlPanel$1$1$1$2$2$1$1$1(onClick);
            composer.updateRememberedValue(remembered);
        }
        // The group has to close here, before Image, so the stored slot keeps a fixed position
        // inside it.
        composer.endReplaceableGroup();
        // The content description is empty, and the stored wrapper is passed as the click action
        // on the 14 dp modifier.
        ImageKt.Image(painter, "", ClickableKt.clickableDefault(modifier, false, null, null, (Function0) remembered, 7, null), null, null, 0.0f, null, composer, 56, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$1$2$2$1(Function0<Unit> onMeetingInfoClick, int dirty) {
        super(3);
        $onMeetingInfoClick = onMeetingInfoClick;
        $$dirty = dirty;
    }
}
