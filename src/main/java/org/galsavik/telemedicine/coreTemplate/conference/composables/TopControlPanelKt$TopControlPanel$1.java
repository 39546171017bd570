package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.config.LorlaNiaCoreTemplateUiConfig;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.Alignment;
import unnamed.AnimatedVisibility;
import unnamed.Arrangement;
import unnamed.Callback3;
import unnamed.ClickableKt;
import unnamed.ColumnMeasureHelper;
import unnamed.ColumnScopeInstance;
import unnamed.ComposeLambdas;
import unnamed.ComposeRuntime;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.CompositionLocals;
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
import unnamed.RowScopeInstance;
import unnamed.SkippableUpdater;
import unnamed.SuspendFunction2;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ValueStack;
import unnamed.ViewConfiguration;

/**
 * Content of the top panel surface. An outer row holds a column, then the network indicator, the
 * audio icon and the leave icon. The column has the title above a timer row. The timer row holds
 * the timer and an inner row with the info icon and, while recording, the badge. Each optional
 * item is gated by a flag on LorlaNiaCoreTemplateUiConfig.FeatureManager.TopControlBar.
 */
final class TopControlPanelKt$TopControlPanel$1 extends Lambda implements SuspendFunction2 {
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final MutableState<Integer> $ticks;
    public final boolean $recording;
    public final Callback3<Unit> $onMeetingInfoClick;
    /**
     * Holds the flags TopControlPanel received as `changed`; they are passed on to the inner item
     * lambdas.
     */
    public final int $$dirty;
    public final Callback3<Unit> $onNetworkIndicatorClick;
    public final Callback3<Unit> $onAudioIconClick;
    public final LorlaNiaListener $jmListener;
    public final Callback3<Unit> $leaveWatchPartyDialogOpen;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int changed) {
        // Skips only when the flags masked with 0xb equal 2 and the composer allows skipping. For
        // example, changed 2 or 6 can skip, while 3 (bit 0 set) or 10 (bit 3 set) always runs the
        // body.
        if ((changed & 0xb) == 2 && composer.isSkipping()) {
            composer.skipRest();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1487037598, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous> (TopControlPanel.kt:59)");
            }
            Modifier.Companion companion = Modifier.companion;
            Modifier rowModifier = PaddingKt.paddingAll(companion, Dp.dp(5));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal horizontalStart = arrangement.getStart();
            Alignment.Companion alignment = Alignment.companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            CoreTemplateViewModel model = $coreTemplateViewModel;
            MutableState<Integer> ticks = $ticks;
            boolean recording = $recording;
            Callback3<Unit> onMeetingInfoClick = $onMeetingInfoClick;
            int dirty = $$dirty;
            Callback3<Unit> onNetworkIndicatorClick = $onNetworkIndicatorClick;
            Callback3<Unit> onAudioIconClick = $onAudioIconClick;
            LorlaNiaListener listener = $jmListener;
            Callback3<Unit> leaveWatchPartyDialogOpen = $leaveWatchPartyDialogOpen;

            // Outer row
            composer.startGroup(693286680);
            // Children are packed from the start and centered vertically.
            MeasurePolicy rowMeasurePolicy = MeasureHelper.measurePolicy(horizontalStart, centerVertically, composer, 54);
            composer.startGroup(-1323940314);
            // Density, layout direction and view configuration come from composition locals, so
            // the node follows the values in effect where the panel is placed.
            Density rowDensity = composer.consume(CompositionLocals.density());
            LayoutDirection rowLayoutDirection = composer.consume(CompositionLocals.layoutDirection());
            ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocals.viewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.companion;
            Callback3<ComposeUiNode> rowConstructor = uiNode.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = Materializer.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof ValueStack)) {
                ComposeRuntime.invalidApplier();
            }
            composer.startNode();
            // The node is created on first composition and reused afterwards. Measure policy,
            // density, layout direction and view configuration are pushed into it on both paths.
            if (composer.isInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.reuseNode();
            }
            composer.endNode();
            Composer rowUpdater = Updater.init(composer);
            Updater.set(rowUpdater, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowDensity, uiNode.getSetDensity());
            Updater.set(rowUpdater, rowLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.set(rowUpdater, rowViewConfiguration, uiNode.getSetViewConfiguration());
            composer.endBlock();
            rowMaterializer.invoke(SkippableUpdater.of(SkippableUpdater.requireComposer(composer)), composer, 0);
            composer.startGroup(2058660585);
            composer.startGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            // Column with the meeting title and details
            composer.startGroup(-483455358);
            // The title column stacks from the top and aligns its children to the start.
            MeasurePolicy columnMeasurePolicy = ColumnMeasureHelper.measurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            composer.startGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocals.density());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocals.layoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocals.viewConfiguration());
            Callback3<ComposeUiNode> columnConstructor = uiNode.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = Materializer.materializerOf(companion);
            if (!(composer.getApplier() instanceof ValueStack)) {
                ComposeRuntime.invalidApplier();
            }
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.reuseNode();
            }
            composer.endNode();
            Composer columnUpdater = Updater.init(composer);
            Updater.set(columnUpdater, columnMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnDensity, uiNode.getSetDensity());
            Updater.set(columnUpdater, columnLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.set(columnUpdater, columnViewConfiguration, uiNode.getSetViewConfiguration());
            composer.endBlock();
            columnMaterializer.invoke(SkippableUpdater.of(SkippableUpdater.requireComposer(composer)), composer, 0);
            composer.startGroup(2058660585);
            composer.startGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Every optional item below reads its flag from this object at composition time. A
            // false flag keeps the item out, and AnimatedVisibility animates the change.
            LorlaNiaCoreTemplateUiConfig.FeatureManager.TopControlBar bar = LorlaNiaCoreTemplateUiConfig.FeatureManager.TopControlBar.INSTANCE;
            // The title content reads the current meeting from the view model each time it is
            // composed.
            AnimatedVisibility.visibleInColumn(columnScope, bar.getShowMeetingTitle(), null, null, null, null,
                    (Function4) ComposeLambdas.composableLambda(composer, -1715317040, true, new TopControlPanelKt$TopControlPanel$1$1$1$1(model)),
                    composer, 1572870, 30);

            // Row with the timer, meeting info and recording state
            Alignment.Vertical timerRowAlignment = alignment.getCenterVertically();
            composer.startGroup(693286680);
            // The timer row centers its children horizontally and vertically.
            MeasurePolicy timerRowMeasurePolicy = MeasureHelper.measurePolicy(arrangement.getCenter(), timerRowAlignment, composer, 48);
            composer.startGroup(-1323940314);
            Density timerRowDensity = composer.consume(CompositionLocals.density());
            LayoutDirection timerRowLayoutDirection = composer.consume(CompositionLocals.layoutDirection());
            ViewConfiguration timerRowViewConfiguration = composer.consume(CompositionLocals.viewConfiguration());
            Callback3<ComposeUiNode> timerRowConstructor = uiNode.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> timerRowMaterializer = Materializer.materializerOf(companion);
            if (!(composer.getApplier() instanceof ValueStack)) {
                ComposeRuntime.invalidApplier();
            }
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(timerRowConstructor);
            } else {
                composer.reuseNode();
            }
            composer.endNode();
            Composer timerRowUpdater = Updater.init(composer);
            Updater.set(timerRowUpdater, timerRowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(timerRowUpdater, timerRowDensity, uiNode.getSetDensity());
            Updater.set(timerRowUpdater, timerRowLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.set(timerRowUpdater, timerRowViewConfiguration, uiNode.getSetViewConfiguration());
            composer.endBlock();
            timerRowMaterializer.invoke(SkippableUpdater.of(SkippableUpdater.requireComposer(composer)), composer, 0);
            composer.startGroup(2058660585);
            composer.startGroup(-678309503);
            // The timer lambda captures only `ticks`, so tick updates recompose this content
            // alone.
            AnimatedVisibility.visibleInRow(rowScope, bar.getShowMeetingTimer(), null, null, null, null,
                    (Function4) ComposeLambdas.composableLambda(composer, 326966324, true, new TopControlPanelKt$TopControlPanel$1$1$1$2$1(ticks)),
                    composer, 1572870, 30);

            // Inner row with the meeting info icon and the recording badge
            Alignment.Vertical infoRowAlignment = alignment.getCenterVertically();
            Arrangement.HorizontalOrVertical infoRowArrangement = arrangement.getCenter();
            composer.startGroup(693286680);
            MeasurePolicy infoRowMeasurePolicy = MeasureHelper.measurePolicy(infoRowArrangement, infoRowAlignment, composer, 54);
            composer.startGroup(-1323940314);
            Density infoRowDensity = composer.consume(CompositionLocals.density());
            LayoutDirection infoRowLayoutDirection = composer.consume(CompositionLocals.layoutDirection());
            ViewConfiguration infoRowViewConfiguration = composer.consume(CompositionLocals.viewConfiguration());
            Callback3<ComposeUiNode> infoRowConstructor = uiNode.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> infoRowMaterializer = Materializer.materializerOf(companion);
            if (!(composer.getApplier() instanceof ValueStack)) {
                ComposeRuntime.invalidApplier();
            }
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(infoRowConstructor);
            } else {
                composer.reuseNode();
            }
            composer.endNode();
            Composer infoRowUpdater = Updater.init(composer);
            Updater.set(infoRowUpdater, infoRowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(infoRowUpdater, infoRowDensity, uiNode.getSetDensity());
            Updater.set(infoRowUpdater, infoRowLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.set(infoRowUpdater, infoRowViewConfiguration, uiNode.getSetViewConfiguration());
            composer.endBlock();
            infoRowMaterializer.invoke(SkippableUpdater.of(SkippableUpdater.requireComposer(composer)), composer, 0);
            composer.startGroup(2058660585);
            composer.startGroup(-678309503);
            // The info icon's lambda receives the click callback and the dirty flags.
            AnimatedVisibility.visibleInRow(rowScope, bar.getShowMeetingInfo(), null, null, null, null,
                    (Function4) ComposeLambdas.composableLambda(composer, 2061374104, true, new TopControlPanelKt$TopControlPanel$1$1$1$2$2$1(onMeetingInfoClick, dirty)),
                    composer, 1572870, 30);
            // The badge sits in its own group, so toggling `recording` adds or removes just that
            // group without shifting the slots of its siblings.
            composer.startGroup(1491102858);
            if (recording) {
                // Passes 0 flags. The badge has no inputs, so later compositions can skip it.
                TopControlPanelKt.RecordingView(composer, 0);
            }
            composer.endGroup();
            // This run closes the inner row, the timer row and the title column, innermost first.
            // It must stay paired with the starts above.
            composer.endGroup();
            composer.endGroup();
            composer.endRestartGroup();
            composer.endGroup();
            composer.endGroup();
            composer.endGroup();
            composer.endGroup();
            composer.endRestartGroup();
            composer.endGroup();
            composer.endGroup();
            composer.endGroup();
            composer.endGroup();
            composer.endRestartGroup();
            composer.endGroup();
            composer.endGroup();

            // The network indicator and the audio icon sit in the outer row, after the title
            // column.
            AnimatedVisibility.visibleInRow(rowScope, bar.getShowConnectionStateIndicator(), null, null, null, null,
                    (Function4) ComposeLambdas.composableLambda(composer, 1518657498, true, new TopControlPanelKt$TopControlPanel$1$1$2(model, onNetworkIndicatorClick, dirty)),
                    composer, 1572870, 30);
            AnimatedVisibility.visibleInRow(rowScope, bar.getShowAudioOptions(), null, null, null, null,
                    (Function4) ComposeLambdas.composableLambda(composer, -104634799, true, new TopControlPanelKt$TopControlPanel$1$1$3(model, onAudioIconClick, dirty)),
                    composer, 1572870, 30);
            // A tap reports an analytics event and then opens the leave dialog; see
            // TopControlPanelKt$TopControlPanel$1$1$4.
            IconKt.Icon(PainterHelper.painterResource(DrawableRes2.ic_phone_horizontal, composer, 0), null,
                    ClickableKt.clickable$default(companion, false, null, null, new TopControlPanelKt$TopControlPanel$1$1$4(listener, leaveWatchPartyDialogOpen), 7, null),
                    null, null, 0.0f, null, composer, 56, 120);
            // Closes the outer row opened at the start of the body.
            composer.endGroup();
            composer.endGroup();
            composer.endRestartGroup();
            composer.endGroup();
            composer.endGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * The argument order must match the call in TopControlPanel, which passes its incoming changed
     * value as `dirty`.
     */
    public TopControlPanelKt$TopControlPanel$1(CoreTemplateViewModel model, MutableState<Integer> ticks, boolean recording, Callback3<Unit> onMeetingInfoClick, int dirty, Callback3<Unit> onNetworkIndicatorClick, Callback3<Unit> onAudioIconClick, LorlaNiaListener listener, Callback3<Unit> leaveWatchPartyDialogOpen) {
        super(2);
        $coreTemplateViewModel = model;
        $ticks = ticks;
        $recording = recording;
        $onMeetingInfoClick = onMeetingInfoClick;
        $$dirty = dirty;
        $onNetworkIndicatorClick = onNetworkIndicatorClick;
        $onAudioIconClick = onAudioIconClick;
        $jmListener = listener;
        $leaveWatchPartyDialogOpen = leaveWatchPartyDialogOpen;
    }
}
