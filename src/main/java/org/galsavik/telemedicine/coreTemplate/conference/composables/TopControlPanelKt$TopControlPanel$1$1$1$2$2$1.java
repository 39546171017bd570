package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimatedVisibilityScope;
import unnamed.Callback3;
import unnamed.ClickableKt;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.Dp;
import unnamed.DrawableRes2;
import unnamed.Function4;
import unnamed.IconKt;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.Painter;
import unnamed.PainterHelper;
import unnamed.SizeKt;
import unnamed.Unit;

/**
 * Info icon, 14 dp, that calls onMeetingInfoClick when tapped.
 */
final class TopControlPanelKt$TopControlPanel$1$1$1$2$2$1 extends Lambda implements Function4 {
    public final Callback3<Unit> $onMeetingInfoClick;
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
        Painter painter = PainterHelper.painterResource(DrawableRes2.ic_meeting_info, composer, 0);
        Modifier modifier = SizeKt.size(Modifier.companion, Dp.dp(14));
        Callback3<Unit> onClick = $onMeetingInfoClick;
        // Remembers the click handler until the callback changes
        composer.startGroup(1157296644);
        // On first composition the remembered value is Empty, so a wrapper is always made then.
        // After that, only a different onClick instance replaces it, which keeps the clickable
        // modifier's handler stable across recompositions.
        boolean invalid = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.companion.getEmpty()) {
            remembered = new TopControlPanelKt$TopControlPanel$1$1$1$2$2$1$1$1(onClick);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup();
        IconKt.Icon(painter, "", ClickableKt.clickable$default(modifier, false, null, null, (Callback3) remembered, 7, null), null, null, 0.0f, null, composer, 56, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$1$2$2$1(Callback3<Unit> onMeetingInfoClick, int dirty) {
        super(3);
        $onMeetingInfoClick = onMeetingInfoClick;
        $$dirty = dirty;
    }
}
