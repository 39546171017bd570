package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BorderKt;
import unnamed.Callback3;
import unnamed.ClipKt;
import unnamed.ColorKt2;
import unnamed.ComposeLambdas;
import unnamed.ComposeRuntime;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.CompositionLocals;
import unnamed.CornerSizes;
import unnamed.Density;
import unnamed.Dp;
import unnamed.DrawableRes2;
import unnamed.Function4;
import unnamed.IconKt;
import unnamed.Lambda;
import unnamed.LayoutDirection;
import unnamed.Materializer;
import unnamed.MeasureHelper;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.MutableState;
import unnamed.PaddingKt;
import unnamed.PainterHelper;
import unnamed.RecomposeScope;
import unnamed.RowScopeInstance;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.SpacerKt;
import unnamed.StringResolver;
import unnamed.StringResources2;
import unnamed.SuspendFunction2;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.TextStyle;
import unnamed.TextUnits;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ValueStack;
import unnamed.ViewConfiguration;

/**
 * Top bar of the conference screen. A surface holds the meeting title, the timer, the info icon
 * and the recording badge, the network and audio icons, and an icon that opens the leave dialog.
 * RecordingView is the small badge shown while recording.
 */
public final class TopControlPanelKt {
    /**
     * Draws the panel. Each callback is only forwarded to an icon and is never called here.
     * `ticks` is read inside the timer content, so a tick change recomposes that content rather
     * than this function. `recording` decides whether RecordingView appears. `changed` is handed
     * to the content lambda as its dirty flags.
     */
    public static final void TopControlPanel(@NotNull CoreTemplateViewModel coreTemplateViewModel, @NotNull LorlaNiaListener jmListener, @NotNull Callback3<Unit> leaveWatchPartyDialogOpen, @NotNull Callback3<Unit> onNetworkIndicatorClick, @NotNull Callback3<Unit> onMeetingInfoClick, @NotNull Callback3<Unit> onAudioIconClick, @NotNull MutableState<Integer> ticks, boolean recording, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(jmListener, "jmListener");
        Intrinsics.checkNotNullParameter(leaveWatchPartyDialogOpen, "leaveWatchPartyDialogOpen");
        Intrinsics.checkNotNullParameter(onNetworkIndicatorClick, "onNetworkIndicatorClick");
        Intrinsics.checkNotNullParameter(onMeetingInfoClick, "onMeetingInfoClick");
        Intrinsics.checkNotNullParameter(onAudioIconClick, "onAudioIconClick");
        Intrinsics.checkNotNullParameter(ticks, "ticks");
        // There is no skip check here, so every call, restarts included, rebuilds the Surface call
        // even when no argument changed.
        Composer endGroup = composer.beginGroup(1035298906);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1035298906, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel (TopControlPanel.kt:43)");
        }
        // Full-width modifier; the padding below is applied on top of it.
        Modifier fillMaxWidth$default = SizeKt.fillMaxWidth$default(SizeKt.scroll$default(Modifier.companion, null, false, 3, null), 0.0f, 1, null);
        // f, which is 5 dp, supplies the first two padding values.
        float f = 5;
        float h = Dp.dp(f);
        float h1 = Dp.dp(10);
        long bgRequestBox = ColorKt2.colors.getBgRequestBox();
        TopControlPanelKt$TopControlPanel$1 topControlPanelKt$TopControlPanel$1 = new TopControlPanelKt$TopControlPanel$1(coreTemplateViewModel, ticks, recording, onMeetingInfoClick, changed, onNetworkIndicatorClick, onAudioIconClick, jmListener, leaveWatchPartyDialogOpen);
        // Wrapping the content as a composable lambda lets the Surface recompose it on its own
        // when state read inside it changes.
        SuspendFunction2 content = (SuspendFunction2) ComposeLambdas.composableLambda(endGroup, 1487037598, true, topControlPanelKt$TopControlPanel$1);
        // The padding arguments are 5, 5, 20 and 10 dp, in argument order. The background color
        // comes from the theme's getBgRequestBox.
        SurfaceKt.Surface(PaddingKt.paddingEdges(fillMaxWidth$default, Dp.dp(f), h, Dp.dp(20), h1), null, bgRequestBox, 0L, null, 0.0f, content, endGroup, 1573248, 58);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means nothing can restart this call, so the restart lambda is only
        // registered when a scope exists.
        RecomposeScope endRestartGroup = endGroup.getScope();
        if (endRestartGroup != null) {
            // Re-runs this composable with the same arguments when its scope is invalidated.
            final class TopControlPanelRestart extends Lambda implements SuspendFunction2 {
                public final CoreTemplateViewModel $coreTemplateViewModel;
                public final LorlaNiaListener $jmListener;
                public final Callback3<Unit> $leaveWatchPartyDialogOpen;
                public final Callback3<Unit> $onNetworkIndicatorClick;
                public final Callback3<Unit> $onMeetingInfoClick;
                public final Callback3<Unit> $onAudioIconClick;
                public final MutableState<Integer> $ticks;
                public final boolean $recording;
                public final int $$changed;

                TopControlPanelRestart(CoreTemplateViewModel viewModel, LorlaNiaListener listener, Callback3<Unit> leaveDialogOpen, Callback3<Unit> networkIndicatorClick, Callback3<Unit> meetingInfoClick, Callback3<Unit> audioIconClick, MutableState<Integer> tickState, boolean isRecording, int changedFlags) {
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
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer restartComposer, int restartChanged) {
                    // OR-ing 1 into the saved flags forces the re-run. The arguments are the ones
                    // captured at the last call, so a restart never sees newer values from the
                    // caller.
                    TopControlPanelKt.TopControlPanel($coreTemplateViewModel, $jmListener, $leaveWatchPartyDialogOpen, $onNetworkIndicatorClick, $onMeetingInfoClick, $onAudioIconClick, $ticks, $recording, restartComposer, $$changed | 1);
                }
            }
            endRestartGroup.updateScope(new TopControlPanelRestart(coreTemplateViewModel, jmListener, leaveWatchPartyDialogOpen, onNetworkIndicatorClick, onMeetingInfoClick, onAudioIconClick, ticks, recording, changed));
        }
    }

    /**
     * Static badge: a stop-recording icon and the "rec" string inside a rounded 12 dp border. It
     * takes no inputs, so when called with changed 0 it is skipped whenever the composer allows
     * skipping.
     */
    public static final void RecordingView(@Nullable Composer composer, int changed) {
        Composer endGroup = composer.beginGroup(-1580403033);
        // The body runs when any flag is set, as with the restart's 1, or when the composer cannot
        // skip. Changed 0 with skipping allowed goes to skipRest.
        if (changed != 0 || !endGroup.isSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1580403033, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.RecordingView (TopControlPanel.kt:169)");
            }
            Modifier.Companion companion = Modifier.companion;
            // Clip and border use the same 12 dp corner shape, so content is cut to the outline
            // the border draws. The 5 dp horizontal and 4 dp vertical padding comes after the
            // border, so it sits inside it.
            Modifier modifierPaddingSymmetric = PaddingKt.paddingSymmetric(BorderKt.border(ClipKt.clip(companion, CornerSizes.ofAbsolute(Dp.dp(12))), Dp.dp(1), ColorKt.getCharcoalGrey(), CornerSizes.ofAbsolute(Dp.dp(12))), Dp.dp(5), Dp.dp(4));
            Arrangement.Horizontal horizontalStart = Arrangement.INSTANCE.getStart();
            Alignment.Companion companion2 = Alignment.companion;
            Alignment.Vertical verticalCenterVertically = companion2.getCenterVertically();
            endGroup.startGroup(693286680);
            MeasurePolicy measurePolicyRowMeasurePolicy = MeasureHelper.measurePolicy(horizontalStart, verticalCenterVertically, endGroup, 54);
            endGroup.startGroup(-1323940314);
            Density density = endGroup.consume(CompositionLocals.density());
            LayoutDirection layoutDirection = endGroup.consume(CompositionLocals.layoutDirection());
            ViewConfiguration viewConfiguration = endGroup.consume(CompositionLocals.viewConfiguration());
            ComposeUiNode.Companion companion3 = ComposeUiNode.companion;
            Callback3<ComposeUiNode> constructor = companion3.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf = Materializer.materializerOf(modifierPaddingSymmetric);
            // Layout nodes are only emitted into a ValueStack applier. Any other applier is
            // reported through ComposeRuntime.invalidApplier before a node is created.
            if (!(endGroup.getApplier() instanceof ValueStack)) {
                ComposeRuntime.invalidApplier();
            }
            endGroup.startNode();
            // The first composition creates the row node and later ones reuse the node already in
            // the tree. Because the node persists, the Updater.set calls below must run on both
            // paths.
            if (endGroup.isInserting()) {
                endGroup.createNode(constructor);
            } else {
                endGroup.reuseNode();
            }
            endGroup.endNode();
            Composer composerInit = Updater.init(endGroup);
            Updater.set(composerInit, measurePolicyRowMeasurePolicy, companion3.getSetMeasurePolicy());
            Updater.set(composerInit, density, companion3.getSetDensity());
            Updater.set(composerInit, layoutDirection, companion3.getSetLayoutDirection());
            Updater.set(composerInit, viewConfiguration, companion3.getSetViewConfiguration());
            endGroup.endBlock();
            modifierMaterializerOf.invoke(SkippableUpdater.of(SkippableUpdater.requireComposer(endGroup)), endGroup, 0);
            endGroup.startGroup(2058660585);
            endGroup.startGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Icon 12 dp, gap 7 dp, text 11 sp, then a trailing 2 dp spacer to balance the
            // padding.
            IconKt.Icon(PainterHelper.painterResource(DrawableRes2.ic_icon_recording_stop, endGroup, 0), "recording icon", SizeKt.size(companion, Dp.dp(12)), null, null, 0.0f, null, endGroup, 440, 120);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(7)), endGroup, 6);
            TextKt.Text(StringResolver.stringResource(StringResources2.rec, endGroup, 0), (Modifier) null, ColorKt2.colors.getTextColor(), TextUnits.sp(11), null, null, null, 0L, null, (TextAlign) null, 0L, 0, false, 0, null, (TextStyle) null, endGroup, 3456, 0, 65522);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(2)), endGroup, 6);
            // These end calls close what this body opened, innermost first. Adding or removing a
            // start above needs a matching change here.
            endGroup.endGroup();
            endGroup.endGroup();
            endGroup.endRestartGroup();
            endGroup.endGroup();
            endGroup.endGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            endGroup.skipRest();
        }
        RecomposeScope endRestartGroup2 = endGroup.getScope();
        if (endRestartGroup2 != null) {
            // Re-runs this composable when its scope is invalidated.
            final class RecordingViewRestart extends Lambda implements SuspendFunction2 {
                public final int $$changed;

                RecordingViewRestart(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer restartComposer, int restartChanged) {
                    // `$$changed | 1` always makes the check at the top true, so a restart draws
                    // the badge instead of skipping it.
                    TopControlPanelKt.RecordingView(restartComposer, $$changed | 1);
                }
            }
            endRestartGroup2.updateScope(new RecordingViewRestart(changed));
        }
    }
}
