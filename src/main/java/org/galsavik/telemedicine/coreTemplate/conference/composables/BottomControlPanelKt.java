/*
 * Draws the conference's bottom control bar and routes its taps. BottomControlPanel lays out a
 * full-width surface holding a horizontal lazy row; the row's builder filters the controls, and
 * each cell calls ShowRowItems to draw an icon. ShowRowItems picks the enabled or disabled image
 * from the item's selected flag. A tap ends in bottomBarActionListener, which maps the item's
 * image name to a listener call, a camera switch on the client, or a leave-dialog event on the
 * view model.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import com.lorlania.core.main.models.JMMeetingUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.conference.ShowLeaveDialog;
import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImages;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import androidx.lifecycle.compose.FlowExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;


public final class BottomControlPanelKt {
    /**
     * changed carries the caller's per-argument change flags, and defaultMask marks omitted
     * arguments. Only bit 0 of defaultMask (modifier) is read.
     */
    public static final void BottomControlPanel(@Nullable final Modifier modifier, @NotNull final CoreTemplateViewModel coreTemplateViewModel, @NotNull final ConferenceOptionsListener conferenceOptionsListener, @Nullable Composer composer, final int changed, final int defaultMask) {
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(conferenceOptionsListener, "conferenceOptionsListener");
        // Opens a restart group under this function's key. endRestartGroup below closes it before
        // the function returns, so the composer's groups stay balanced.
        Composer restartComposer = composer.startRestartGroup(-1321791503);
        // Bit 0 of defaultMask set means the caller left modifier at its default, so Modifier.Companion is
        // used in its place.
        final Modifier resolvedModifier = (defaultMask & 1) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1321791503, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.BottomControlPanel (BottomControlPanel.kt:32)");
        }
        // Subscribes to the audio-only state; the value itself is not used here.
        ((Boolean) FlowExtKt.collectAsStateWithLifecycle(coreTemplateViewModel.isAudioOnlyMode(), (androidx.lifecycle.LifecycleOwner) null, null, null, restartComposer, 8, 7).getValue()).booleanValue();
        // Modifiers apply in order: fill the width, fix the height at 90 dp, then pad 5 dp inside
        // that height. The padding uses up part of the 90 dp rather than adding to it, which
        // leaves 80 dp for the row.
        SurfaceKt.Surface(PaddingKt.padding(SizeKt.height(SizeKt.fillMaxWidthDefault(resolvedModifier, 0.0f, 1, null), DpKt.getDp(90)), DpKt.getDp(5)), null, ColorValue.white(), 0L, null, 0.0f, (Function2) ComposableLambdaKt.composableLambda(restartComposer, 249486901, true, new Function2() {
            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int changed) {
                // Mask 11 keeps bits 0, 1 and 3. A value of 2, with skipping allowed, lets the
                // composer jump to the group's end instead of rebuilding the row.
                if ((changed & 11) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(249486901, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.BottomControlPanel.<anonymous> (BottomControlPanel.kt:44)");
                    }
                    // The row has 8 dp content padding and places items from the start edge with
                    // top alignment. Its builder captures the view model and listener so that taps
                    // can reach them.
                    LazyDslKt.LazyRow(null, null, PaddingKt.PaddingValues(DpKt.getDp(8)), false, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), null, false, new BottomControlPanelKt$BottomControlPanel$1$1(coreTemplateViewModel, conferenceOptionsListener), composer2, 221568, 203);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return;
                    }
                    return;
                }
                composer2.skipToGroupEnd();
            }
        }), restartComposer, 1573248, 58);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Registers a restart so this function can rerun alone with the same arguments; ORing 1
        // into changed marks that rerun as forced.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int restartChanged) {
                    BottomControlPanelKt.BottomControlPanel(resolvedModifier, coreTemplateViewModel, conferenceOptionsListener, composer2, changed | 1, defaultMask);
                }
            });
        }
    }

    /**
     * The restart scope registered below reruns this composable with the same item and modifier.
     */
    public static final void ShowRowItems(@NotNull final CoreConferenceBottomControlImages coreConferenceBottomControlImages, @NotNull final Modifier modifier, @Nullable Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(coreConferenceBottomControlImages, "item");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Composer restartComposer = composer.startRestartGroup(517838);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(517838, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.ShowRowItems (BottomControlPanel.kt:75)");
        }
        // The selected flag chooses between the item's two drawable resources. The image is 44 dp
        // square with 10 dp padding inside, which leaves a 24 dp icon area, and every control
        // shares the content description "Images".
        ImageKt.Image(PainterResources_androidKt.painterResource(coreConferenceBottomControlImages.isSelected() ? coreConferenceBottomControlImages.getImageEnable() : coreConferenceBottomControlImages.getImageDisable(), restartComposer, 0), "Images", PaddingKt.padding(SizeKt.size(modifier, DpKt.getDp(44)), DpKt.getDp(10)), null, null, 0.0f, null, restartComposer, 56, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int restartChanged) {
                    BottomControlPanelKt.ShowRowItems(coreConferenceBottomControlImages, modifier, composer2, changed | 1);
                }
            });
        }
    }

    /**
     * Dispatches a click by the item's image name; names not listed here cause no action.
     */
    static final void bottomBarActionListener(CoreTemplateViewModel coreTemplateViewModel, CoreConferenceBottomControlImages coreConferenceBottomControlImages, ConferenceOptionsListener conferenceOptionsListener) {
        switch (coreConferenceBottomControlImages.getImageName()) {
            case "Audio":
                JMMeetingUser localUserInfo = coreTemplateViewModel.getLocalUserInfo();
                // The argument is true when the local user is unknown or not muted. For example,
                // an unmuted user yields toggleMic(true); what that value means is decided by the
                // listener.
                conferenceOptionsListener.toggleMic(localUserInfo == null || !localUserInfo.isAudioMuted());
                break;
            case "Video":
                JMMeetingUser localUserInfo2 = coreTemplateViewModel.getLocalUserInfo();
                // Video follows the same rule: an unknown user or unmuted video passes true.
                conferenceOptionsListener.toggleCamera(localUserInfo2 == null || !localUserInfo2.isVideoMuted());
                break;
            case "FlipCamera":
                JMMeetingUser localUserInfo3 = coreTemplateViewModel.getLocalUserInfo();
                // The camera is switched unless the local user is known to have video muted. A
                // null user still allows the switch.
                boolean canSwitchCamera = true;
                if (localUserInfo3 != null && localUserInfo3.isVideoMuted()) {
                    canSwitchCamera = false;
                }
                if (canSwitchCamera) {
                    coreTemplateViewModel.getJmClient().switchCameraMode();
                }
                break;
            case "Participants":
                conferenceOptionsListener.onParticipantIconClicked();
                break;
            case "Chat":
                conferenceOptionsListener.onChatIconClicked();
                break;
            case "Leave":
                // Leaving does not call the listener. Instead it posts a ShowLeaveDialog(true)
                // event to the view model.
                coreTemplateViewModel.onEvent(new ShowLeaveDialog(true));
                break;
        }
    }
}
