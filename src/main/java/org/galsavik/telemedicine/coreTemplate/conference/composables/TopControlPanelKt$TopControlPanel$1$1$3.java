/*
 * Draws the audio-route icon in the panel and makes it a click target for onAudioIconClick, shown
 * while the audio-options flag is on. The icon is chosen from the view model's current audio state
 * on each run. The audio source is checked first, then, for the phone route only, whether a
 * headset is connected.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import com.lorlania.core.utils.AudioSource;
import com.lorlania.core.utils.AudioState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.DrawableRes2;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;

final class TopControlPanelKt$TopControlPanel$1$1$3 extends Lambda implements Function3 {
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final Function0<Unit> $onAudioIconClick;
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
        // Read once per run, and the cast assumes the state holds an AudioState.
        AudioSource audioSource = ((AudioState) $coreTemplateViewModel.getAudioState().getValue()).getAudioSource();
        int iconRes;
        switch (audioSource) {
            // Each listed source gets its own icon, and only PHONE looks at a second value.
            case SPEAKER:
                iconRes = DrawableRes2.baseline_volume;
                break;
            // Example: source PHONE with a connected headset gives ic_audio_earphones, and without
            // one it gives ic_audio_phone. The state is read a second time for this check.
            case PHONE:
                iconRes = ((AudioState) $coreTemplateViewModel.getAudioState().getValue()).isHeadSetConnected()
                        ? DrawableRes2.ic_audio_earphones : DrawableRes2.ic_audio_phone;
                break;
            case OFF:
                iconRes = DrawableRes2.ic_audio_off;
                break;
            default:
                // An AudioSource constant not listed above ends the run with
                // NoWhenBranchMatchedException, and no icon is drawn.
                throw new NoWhenBranchMatchedException();
        }
        Painter painter = PainterResources_androidKt.painterResource(iconRes, composer, 0);
        // A 24 dp square, the same size as the network icon.
        Modifier modifier = SizeKt.size(Modifier.Companion, DpKt.getDp(24));
        Function0<Unit> onClick = $onAudioIconClick;
        // Remembers the click handler until the callback changes
        composer.startReplaceableGroup(1157296644);
        boolean invalid = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        // A new wrapper is stored only on the first run at this slot or when the callback instance
        // changes. Otherwise the stored one goes to the click modifier.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new TopControlPanelKt$TopControlPanel$1$1$3$1$1(onClick);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // The icon itself is the click target, with an empty content description.
        ImageKt.Image(painter, "", ClickableKt.clickableDefault(modifier, false, null, null, (Function0) remembered, 7, null), null, null, 0.0f, null, composer, 56, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$3(CoreTemplateViewModel model, Function0<Unit> onAudioIconClick, int dirty) {
        super(3);
        $coreTemplateViewModel = model;
        $onAudioIconClick = onAudioIconClick;
        $$dirty = dirty;
    }
}
