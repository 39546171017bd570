/*
 * Draws the meeting topic as one line of white, centered text in the title slot of the top panel.
 * The panel builds a new instance with the view model on each of its runs, and the slot shows it
 * only while the title flag is on. The topic is read from the view model's current meeting each
 * time this lambda runs, so the text changes only when the lambda recomposes.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.AppTypography;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextAlign;
import unnamed.TextKt;


final class TopControlPanelKt$TopControlPanel$1$1$1$1 extends Lambda implements Function3 {
    /**
     * View model captured from the panel and read at draw time for the current meeting.
     */
    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Generic entry point called by the animated-visibility host: unboxes the change flags and
        // forwards the scope, composer and flags to the typed invoke.
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1715317040, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TopControlPanel.kt:68)");
        }
        // The chain adds 5 dp of horizontal padding and then a fixed 150 dp width, so a long topic
        // cannot push the other panel items aside.
        Modifier modifier = SizeKt.width(PaddingKt.paddingSymmetricDefault(Modifier.Companion, DpKt.getDp(5), 0.0f, 2, null), DpKt.getDp(150));
        String meetingTopic = $coreTemplateViewModel.getCurrentMeeting().getMeetingTopic();
        int textAlign = TextAlign.center();
        long textColor = ColorValue.white();
        // A new AppTypography is built on every run only to take its body2 style.
        TextStyle body2 = new AppTypography().getBody2();
        int overflow = TextAlign.ellipsis();
        // The boxed center alignment, TextAlign.ellipsis() in the overflow position, false and 1
        // after it, and body2 as the style are the only values set. The other positions are passed
        // as null or zero.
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
