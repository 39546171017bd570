package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.AppTypography;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.AnimatedVisibilityScope;
import unnamed.ColorKt2;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.Dp;
import unnamed.Function4;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.TextOverflow;
import unnamed.TextStyle;
import unnamed.Unit;

/**
 * Title item: the current meeting topic on a single line.
 */
final class TopControlPanelKt$TopControlPanel$1$1$1$1 extends Lambda implements Function4 {
    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1715317040, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TopControlPanel.kt:68)");
        }
        // The text box is 150 dp wide with 5 dp of padding on each side, so long and short topics
        // take the same space.
        Modifier modifier = SizeKt.width(PaddingKt.paddingSymmetric$default(Modifier.companion, Dp.dp(5), 0.0f, 2, null), Dp.dp(150));
        String meetingTopic = $coreTemplateViewModel.getCurrentMeeting().getMeetingTopic();
        int textAlign = TextAlign.companion.getCenter();
        long textColor = ColorKt2.colors.getTextColor();
        // A new AppTypography is built on every composition only to take its body2 style.
        TextStyle body2 = new AppTypography(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 4194303, null).getBody2();
        int overflow = TextOverflow.companion.getEllipsis();
        // The 1 argument allows at most one line, ending in an ellipsis and centered in the 150 dp
        // box, so a long topic is cut rather than wrapped.
        TextKt.Text(meetingTopic, modifier, textColor, 0L, null, null, null, 0L, null, TextAlign.box(textAlign), 0L, overflow, false, 1, null, body2, composer, 432,
                3120, 22008);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$1$1(CoreTemplateViewModel model) {
        super(3);
        $coreTemplateViewModel = model;
    }
}
