/*
 * Provides the conference screen's top panel and the recording badge drawn inside it.
 * TopControlPanel checks its arguments, wraps the panel in a full-width surface with its own
 * padding and background, and hands the layout to a content lambda built from those arguments.
 * RecordingView draws a rounded, bordered row with a recording icon and a label. Both functions
 * open a restart group on entry. On exit they register a lambda that calls the same function again
 * with the stored arguments, so the runtime can recompose each one on its own.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.DrawableRes2;
import unnamed.StringResources2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BorderKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

public final class TopControlPanelKt {
    /**
     * Every object argument must be non-null, and each check below throws NullPointerException
     * naming the parameter that failed. The changed value is also handed to the content lambda as
     * its dirty value.
     */
    public static final void TopControlPanel(@NotNull CoreTemplateViewModel coreTemplateViewModel, @NotNull LorlaNiaListener jmListener, @NotNull Function0<Unit> leaveWatchPartyDialogOpen, @NotNull Function0<Unit> onNetworkIndicatorClick, @NotNull Function0<Unit> onMeetingInfoClick, @NotNull Function0<Unit> onAudioIconClick, @NotNull MutableState<Integer> ticks, boolean recording, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(jmListener, "jmListener");
        Intrinsics.checkNotNullParameter(leaveWatchPartyDialogOpen, "leaveWatchPartyDialogOpen");
        Intrinsics.checkNotNullParameter(onNetworkIndicatorClick, "onNetworkIndicatorClick");
        Intrinsics.checkNotNullParameter(onMeetingInfoClick, "onMeetingInfoClick");
        Intrinsics.checkNotNullParameter(onAudioIconClick, "onAudioIconClick");
        Intrinsics.checkNotNullParameter(ticks, "ticks");
        // The restart group opened here is closed by endRestartGroup at the end of the method, and
        // its key equals the trace key below. Unlike RecordingView, this function has no skip
        // check, so every call rebuilds the surface and its content lambda.
        composer.startRestartGroup(1035298906);
        Composer endGroup = composer;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1035298906, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel (TopControlPanel.kt:43)");
        }
        // Height wraps the content and width fills the parent, and the padding is added on top of
        // this.
        Modifier fillMaxWidth$default = SizeKt.fillMaxWidthDefault(SizeKt.wrapContentHeightDefault(Modifier.Companion, null, false, 3, null), 0.0f, 1, null);
        // 5 dp is both the start and the top padding.
        float edgePadding = 5;
        float topPadding = DpKt.getDp(edgePadding);
        // Example of the surface padding: start 5 dp, top 5 dp, end 20 dp and bottom 10 dp.
        float bottomPadding = DpKt.getDp(10);
        // Fully qualified because the imported ColorKt is a different class. RecordingView's
        // border colour comes from the imported one.
        long bgRequestBox = org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt.getMoreViewBackground();
        // A new content instance is built on every run, holding all arguments plus changed as its
        // dirty value.
        TopControlPanelKt$TopControlPanel$1 topControlPanelKt$TopControlPanel$1 = new TopControlPanelKt$TopControlPanel$1(coreTemplateViewModel, ticks, recording, onMeetingInfoClick, changed, onNetworkIndicatorClick, onAudioIconClick, jmListener, leaveWatchPartyDialogOpen);
        // The key given here equals the trace key inside the content lambda.
        Function2 content = (Function2) ComposableLambdaKt.composableLambda(endGroup, 1487037598, true, topControlPanelKt$TopControlPanel$1);
        // Only the padded modifier, the background colour and the content are given. The other
        // positions are passed as null or zero.
        SurfaceKt.Surface(PaddingKt.padding(fillMaxWidth$default, DpKt.getDp(edgePadding), topPadding, DpKt.getDp(20), bottomPadding), null, bgRequestBox, 0L, null, 0.0f, content, endGroup, 1573248, 58);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the start. A null result means there is no scope to update,
        // so no restart lambda is registered.
        ScopeUpdateScope endRestartGroup = endGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable with the same arguments when its scope is invalidated.
            final class TopControlPanelRestart extends Lambda implements Function2 {
                /**
                 * Copies of every argument, so that a restart repeats the original call exactly.
                 */
                public final CoreTemplateViewModel $coreTemplateViewModel;
                public final LorlaNiaListener $jmListener;
                public final Function0<Unit> $leaveWatchPartyDialogOpen;
                public final Function0<Unit> $onNetworkIndicatorClick;
                public final Function0<Unit> $onMeetingInfoClick;
                public final Function0<Unit> $onAudioIconClick;
                public final MutableState<Integer> $ticks;
                public final boolean $recording;
                public final int $$changed;

                TopControlPanelRestart(CoreTemplateViewModel viewModel, LorlaNiaListener listener, Function0<Unit> leaveDialogOpen, Function0<Unit> networkIndicatorClick, Function0<Unit> meetingInfoClick, Function0<Unit> audioIconClick, MutableState<Integer> tickState, boolean isRecording, int changedFlags) {
                    super(2);
                    $coreTemplateViewModel = viewModel;
                    $jmListener = listener;
                    $leaveWatchPartyDialogOpen = leaveDialogOpen;
                    $onNetworkIndicatorClick = networkIndicatorClick;
                    $onMeetingInfoClick = meetingInfoClick;
                    $onAudioIconClick = audioIconClick;
                    $ticks = tickState;
                    $recording = isRecording;
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Calls TopControlPanel again with the stored arguments and the new composer,
                 * forwarding the original flags with the lowest bit set.
                 */
                public final void invoke(@Nullable Composer restartComposer, int restartChanged) {
                    TopControlPanelKt.TopControlPanel($coreTemplateViewModel, $jmListener, $leaveWatchPartyDialogOpen, $onNetworkIndicatorClick, $onMeetingInfoClick, $onAudioIconClick, $ticks, $recording, restartComposer, $$changed | 1);
                }
            }
            // Registration happens on every run, so the stored lambda holds the arguments of the
            // latest call.
            endRestartGroup.updateScope(new TopControlPanelRestart(coreTemplateViewModel, jmListener, leaveWatchPartyDialogOpen, onNetworkIndicatorClick, onMeetingInfoClick, onAudioIconClick, ticks, recording, changed));
        }
    }

    /**
     * Takes only the composer and the change flags. With no other parameters to compare, a call
     * with flags 0 skips whenever the composer allows it.
     */
    public static final void RecordingView(@Nullable Composer composer, int changed) {
        composer.startRestartGroup(-1580403033);
        Composer endGroup = composer;
        // The body runs when the flags are non-zero or the composer cannot skip. Otherwise
        // skipToGroupEnd keeps the previous badge.
        if (changed != 0 || !endGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1580403033, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.RecordingView (TopControlPanel.kt:169)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The chain clips to a 12 dp rounded shape, adds a 1 dp CharcoalGrey border on the
            // same shape, and then pads with 5 dp and 4 dp. Because the padding comes last in the
            // chain, the space lies inside the border.
            Modifier modifierPaddingSymmetric = PaddingKt.padding(BorderKt.border(ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(12))), DpKt.getDp(1), ColorKt.getCharcoalGrey(), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(12))), DpKt.getDp(5), DpKt.getDp(4));
            Arrangement.Horizontal horizontalStart = Arrangement.INSTANCE.getStart();
            Alignment.Companion companion2 = Alignment.Companion;
            Alignment.Vertical verticalCenterVertically = companion2.getCenterVertically();
            endGroup.startReplaceableGroup(693286680);
            // Children line up from the start edge and are centered top to bottom.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalStart, verticalCenterVertically, endGroup, 54);
            endGroup.startReplaceableGroup(-1323940314);
            Density density = endGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = endGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = endGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion3.getConstructor();
            // The badge row's only modifier is the chain above, which takes effect when this
            // materializer runs.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf = LayoutKt.materializerOf(modifierPaddingSymmetric);
            // Layout nodes are only emitted into a Applier applier. Any other applier is
            // reported through ComposablesKt.invalidApplier before a node is created.
            if (!(endGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            endGroup.startReusableNode();
            if (endGroup.getInserting()) {
                endGroup.createNode(constructor);
            } else {
                endGroup.useNode();
            }
            // The same switch-off and switch-on reuse pair as the panel's rows wraps this node's
            // setup.
            endGroup.disableReusing();
            Composer composerInit = Updater.constructorImpl(endGroup);
            Updater.setImpl(composerInit, measurePolicyRowMeasurePolicy, companion3.getSetMeasurePolicy());
            Updater.setImpl(composerInit, density, companion3.getSetDensity());
            Updater.setImpl(composerInit, layoutDirection, companion3.getSetLayoutDirection());
            Updater.setImpl(composerInit, viewConfiguration, companion3.getSetViewConfiguration());
            endGroup.enableReusing();
            modifierMaterializerOf.invoke(Updater.skippable(endGroup), endGroup, 0);
            endGroup.startReplaceableGroup(2058660585);
            endGroup.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A 12 dp icon with a fixed content description.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_icon_recording_stop, endGroup, 0), "recording icon", SizeKt.size(companion, DpKt.getDp(12)), null, null, 0.0f, null, endGroup, 440, 120);
            // Spacers of 7 dp and 2 dp sit between the icon and the label and after the label.
            SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(7)), endGroup, 6);
            // The label comes from a string resource, in white at 11 sp. The remaining positions
            // are passed as null or zero.
            TextKt.Text(StringResources_androidKt.stringResource(StringResources2.rec, endGroup, 0), (Modifier) null, ColorValue.white(), TextUnitKt.getSp(11), null, null, null, 0L, null, (androidx.compose.ui.text.style.TextAlign) null, 0L, 0, false, 0, null, (TextStyle) null, endGroup, 3456, 0, 65522);
            SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(2)), endGroup, 6);
            // Closes the content groups, the node and the row groups in reverse order of opening.
            endGroup.endReplaceableGroup();
            endGroup.endReplaceableGroup();
            endGroup.endNode();
            endGroup.endReplaceableGroup();
            endGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            endGroup.skipToGroupEnd();
        }
        // Closes the restart group opened at the start, after either the drawn branch or the
        // skipped branch.
        ScopeUpdateScope endRestartGroup2 = endGroup.endRestartGroup();
        if (endRestartGroup2 != null) {
            // Re-runs this composable when its scope is invalidated.
            final class RecordingViewRestart extends Lambda implements Function2 {
                public final int $$changed;

                RecordingViewRestart(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer restartComposer, int restartChanged) {
                    // The forwarded flags always have the lowest bit set and are never 0, so on a
                    // restart the check at the top always runs the body.
                    TopControlPanelKt.RecordingView(restartComposer, $$changed | 1);
                }
            }
            endRestartGroup2.updateScope(new RecordingViewRestart(changed));
        }
    }
}
