package org.galsavik.telemedicine.coreTemplate.conference.composables;

import com.lorlania.core.utils.AudioSource;
import com.lorlania.core.utils.AudioState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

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
import unnamed.NoWhenBranchMatchedException;
import unnamed.Painter;
import unnamed.PainterHelper;
import unnamed.SizeKt;
import unnamed.Unit;

/**
 * Audio icon, 24 dp, picked from the view model's audio state, that calls onAudioIconClick on tap.
 */
final class TopControlPanelKt$TopControlPanel$1$1$3 extends Lambda implements Function4 {
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final Callback3<Unit> $onAudioIconClick;
    public final int $$dirty;

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-104634799, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous>.<anonymous>.<anonymous> (TopControlPanel.kt:132)");
        }
        // Reading the state value subscribes this item to audio-state changes. A null audio source
        // throws NullPointerException at the switch below.
        AudioSource audioSource = ((AudioState) $coreTemplateViewModel.getAudioState().getValue()).getAudioSource();
        int iconRes;
        switch (audioSource) {
            case SPEAKER:
                iconRes = DrawableRes2.baseline_volume;
                break;
            case PHONE:
                // The state is read again here. A connected headset shows the earphones icon;
                // otherwise the phone icon is shown.
                iconRes = ((AudioState) $coreTemplateViewModel.getAudioState().getValue()).isHeadSetConnected()
                        ? DrawableRes2.ic_audio_earphones : DrawableRes2.ic_audio_phone;
                break;
            case OFF:
                iconRes = DrawableRes2.ic_audio_off;
                break;
            // Only SPEAKER, PHONE and OFF are handled and any other source throws, so a new
            // AudioSource constant needs its own branch here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Painter painter = PainterHelper.painterResource(iconRes, composer, 0);
        Modifier modifier = SizeKt.size(Modifier.companion, Dp.dp(24));
        Callback3<Unit> onClick = $onAudioIconClick;
        // Remembers the click handler until the callback changes
        composer.startGroup(1157296644);
        // Same rule as the other icons: a new wrapper is made only on first composition or when
        // onAudioIconClick changes.
        boolean invalid = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.companion.getEmpty()) {
            remembered = new TopControlPanelKt$TopControlPanel$1$1$3$1$1(onClick);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup();
        IconKt.Icon(painter, "", ClickableKt.clickable$default(modifier, false, null, null, (Callback3) remembered, 7, null), null, null, 0.0f, null, composer, 56, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$3(CoreTemplateViewModel model, Callback3<Unit> onAudioIconClick, int dirty) {
        super(3);
        $coreTemplateViewModel = model;
        $onAudioIconClick = onAudioIconClick;
        $$dirty = dirty;
    }
}
