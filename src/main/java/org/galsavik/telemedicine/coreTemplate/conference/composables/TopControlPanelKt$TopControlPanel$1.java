/*
 * Builds the panel's content each time the surface runs it. It copies its captured arguments, then
 * emits the nested rows and column by hand with the composer's group and node calls. Each optional
 * item is handed to an animated-visibility slot together with its own content lambda. The title,
 * timer, info, network and audio lambdas each receive only the arguments they use. The recording
 * badge is a plain call guarded by the recording flag, and the leave icon is always drawn. Every
 * group and node opened here is closed again in reverse order before the method returns.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.config.LorlaNiaCoreTemplateUiConfig;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.DrawableRes2;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;
import unnamed.PaddingKt;
import unnamed.SurfaceKt;
import unnamed.Updater;

/**
 * Content of the top panel surface. An outer row holds a column, then the network indicator, the
 * audio icon and the leave icon. The column has the title above a timer row. The timer row holds
 * the timer and an inner row with the info icon and, while recording, the badge. Each optional
 * item is gated by a flag on LorlaNiaCoreTemplateUiConfig.FeatureManager.TopControlBar.
 */
final class TopControlPanelKt$TopControlPanel$1 extends Lambda implements Function2 {
    /**
     * Passed to the title, network and audio lambdas, which read the meeting, network and audio
     * state from it.
     */
    public final CoreTemplateViewModel $coreTemplateViewModel;
    /**
     * The state object, not its current value, is handed to the timer lambda, so the count is read
     * there and never in this body.
     */
    public final MutableState<Integer> $ticks;
    /**
     * Fixed at construction. Showing or hiding the badge needs the enclosing function to run again
     * and build a new instance.
     */
    public final boolean $recording;
    /**
     * The click callbacks for the info, network and audio icons are passed unchanged to their
     * lambdas.
     */
    public final Function0<Unit> $onMeetingInfoClick;
    /**
     * The change flags the enclosing TopControlPanel call received, passed on to the info, network
     * and audio lambdas.
     */
    public final int $$dirty;
    public final Function0<Unit> $onNetworkIndicatorClick;
    public final Function0<Unit> $onAudioIconClick;
    /**
     * Listener that receives the analytics event when the leave icon is clicked.
     */
    public final LorlaNiaListener $jmListener;
    /**
     * Opens the leave dialog. The leave click calls it after the analytics event.
     */
    public final Function0<Unit> $leaveWatchPartyDialogOpen;

    /**
     * Generic entry point used by the surface: unboxes the change flags and forwards them with the
     * composer to the typed invoke.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int changed) {
        // When the masked change flags equal 2 and the composer allows skipping, nothing is
        // emitted and the content from the previous run is kept.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1487037598, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous> (TopControlPanel.kt:59)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Only the outer row gets a modifier: 5 dp of padding on every side. The column and
            // the inner rows use the plain companion.
            Modifier rowModifier = PaddingKt.padding(companion, DpKt.getDp(5));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal horizontalStart = arrangement.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // The fields are copied into locals once, so every child lambda built below captures
            // the same values.
            CoreTemplateViewModel model = $coreTemplateViewModel;
            MutableState<Integer> ticks = $ticks;
            boolean recording = $recording;
            Function0<Unit> onMeetingInfoClick = $onMeetingInfoClick;
            int dirty = $$dirty;
            Function0<Unit> onNetworkIndicatorClick = $onNetworkIndicatorClick;
            Function0<Unit> onAudioIconClick = $onAudioIconClick;
            LorlaNiaListener listener = $jmListener;
            Function0<Unit> leaveWatchPartyDialogOpen = $leaveWatchPartyDialogOpen;

            // Outer row
            composer.startReplaceableGroup(693286680);
            // Start arrangement and vertical centering: children line up from the start edge and
            // are centered top to bottom.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            Density rowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowConstructor = uiNode.getConstructor();
            // The outer row's 5 dp padding takes effect when this materializer runs, after the
            // node is set up.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node on the first composition, and the existing node in the slot on later
            // runs.
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            // Reuse is switched off while the measure policy and locals are set, and back on
            // before the modifier is applied. The same pair wraps the setup of every node in this
            // body and must stay balanced.
            composer.disableReusing();
            Composer rowUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(rowUpdater, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(rowUpdater, rowDensity, uiNode.getSetDensity());
            Updater.setImpl(rowUpdater, rowLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl(rowUpdater, rowViewConfiguration, uiNode.getSetViewConfiguration());
            composer.enableReusing();
            rowMaterializer.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            // RowScopeInstance.INSTANCE is one shared object, so this single reference also serves
            // as the scope for the slots in the timer row and the inner row.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            // Column with the meeting title and details
            composer.startReplaceableGroup(-483455358);
            // Children are stacked from the top and aligned to the start edge, so the title sits
            // above the timer row.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> columnConstructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = LayoutKt.materializerOf(companion);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer columnUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(columnUpdater, columnMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(columnUpdater, columnDensity, uiNode.getSetDensity());
            Updater.setImpl(columnUpdater, columnLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl(columnUpdater, columnViewConfiguration, uiNode.getSetViewConfiguration());
            composer.enableReusing();
            columnMaterializer.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            // Scope under which the title slot is placed inside the column.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Every optional item below reads its flag from this object at composition time. A
            // false flag keeps the item out, and AnimatedVisibilityKt animates the change.
            LorlaNiaCoreTemplateUiConfig.FeatureManager.TopControlBar bar = LorlaNiaCoreTemplateUiConfig.FeatureManager.TopControlBar.INSTANCE;
            // The key passed to composableLambda equals the trace key inside the title lambda.
            // Keep each key paired with its lambda when editing. The lambda is rebuilt with the
            // view model on every run.
            AnimatedVisibilityKt.AnimatedVisibility(columnScope, bar.getShowMeetingTitle(), null, null, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -1715317040, true, new TopControlPanelKt$TopControlPanel$1$1$1$1(model)),
                    composer, 1572870, 30);

            // Row with the timer, meeting info and recording state
            Alignment.Vertical timerRowAlignment = alignment.getCenterVertically();
            composer.startReplaceableGroup(693286680);
            // Timer row: children are centered both across and top to bottom.
            MeasurePolicy timerRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getCenter(), timerRowAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            Density timerRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection timerRowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration timerRowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> timerRowConstructor = uiNode.getConstructor();
            // Like the column, the timer row has no modifier of its own.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> timerRowMaterializer = LayoutKt.materializerOf(companion);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(timerRowConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer timerRowUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(timerRowUpdater, timerRowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(timerRowUpdater, timerRowDensity, uiNode.getSetDensity());
            Updater.setImpl(timerRowUpdater, timerRowLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl(timerRowUpdater, timerRowViewConfiguration, uiNode.getSetViewConfiguration());
            composer.enableReusing();
            timerRowMaterializer.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            // The timer slot receives the shared row scope, and its key equals the trace key
            // inside the timer lambda.
            AnimatedVisibilityKt.AnimatedVisibility(rowScope, bar.getShowMeetingTimer(), null, null, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 326966324, true, new TopControlPanelKt$TopControlPanel$1$1$1$2$1(ticks)),
                    composer, 1572870, 30);

            // Inner row with the meeting info icon and the recording badge
            Alignment.Vertical infoRowAlignment = alignment.getCenterVertically();
            // Same centering as the timer row, so the info icon and the badge stay together in the
            // middle of their row.
            Arrangement.HorizontalOrVertical infoRowArrangement = arrangement.getCenter();
            composer.startReplaceableGroup(693286680);
            MeasurePolicy infoRowMeasurePolicy = RowKt.rowMeasurePolicy(infoRowArrangement, infoRowAlignment, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            Density infoRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection infoRowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration infoRowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> infoRowConstructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> infoRowMaterializer = LayoutKt.materializerOf(companion);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(infoRowConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer infoRowUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(infoRowUpdater, infoRowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(infoRowUpdater, infoRowDensity, uiNode.getSetDensity());
            Updater.setImpl(infoRowUpdater, infoRowLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl(infoRowUpdater, infoRowViewConfiguration, uiNode.getSetViewConfiguration());
            composer.enableReusing();
            infoRowMaterializer.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            // The info lambda receives the click callback and the panel's change flags.
            AnimatedVisibilityKt.AnimatedVisibility(rowScope, bar.getShowMeetingInfo(), null, null, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 2061374104, true, new TopControlPanelKt$TopControlPanel$1$1$1$2$2$1(onMeetingInfoClick, dirty)),
                    composer, 1572870, 30);
            // A separate replaceable group around the conditional call keeps the badge's slots
            // apart. Turning recording on or off then does not shift the slots of what follows.
            composer.startReplaceableGroup(1491102858);
            if (recording) {
                // Called with change flags 0, so RecordingView runs its body only when the
                // composer cannot skip.
                TopControlPanelKt.RecordingView(composer, 0);
            }
            // Closes the badge group first, then the inner row, the timer row and the column,
            // innermost first. Each of them closes its two content groups, its node and its two
            // setup groups, in that order.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The timer row closes here.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The column closes here, and the next items go back into the outer row after it.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // The network indicator and the audio options follow the column in the outer row, each
            // behind its own flag and each given the panel's change flags.
            AnimatedVisibilityKt.AnimatedVisibility(rowScope, bar.getShowConnectionStateIndicator(), null, null, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 1518657498, true, new TopControlPanelKt$TopControlPanel$1$1$2(model, onNetworkIndicatorClick, dirty)),
                    composer, 1572870, 30);
            AnimatedVisibilityKt.AnimatedVisibility(rowScope, bar.getShowAudioOptions(), null, null, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -104634799, true, new TopControlPanelKt$TopControlPanel$1$1$3(model, onAudioIconClick, dirty)),
                    composer, 1572870, 30);
            // The leave icon has no flag and no content description. Its click lambda is built
            // anew on each run rather than stored, so the click modifier receives a new function
            // every time.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_phone_horizontal, composer, 0), null,
                    ClickableKt.clickableDefault(companion, false, null, null, new TopControlPanelKt$TopControlPanel$1$1$4(listener, leaveWatchPartyDialogOpen), 7, null),
                    null, null, 0.0f, null, composer, 56, 120);
            // Closes the outer row, the first structure opened in this body.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * TopControlPanel builds one instance per run and passes its own change flags in as dirty.
     */
    public TopControlPanelKt$TopControlPanel$1(CoreTemplateViewModel model, MutableState<Integer> ticks, boolean recording, Function0<Unit> onMeetingInfoClick, int dirty, Function0<Unit> onNetworkIndicatorClick, Function0<Unit> onAudioIconClick, LorlaNiaListener listener, Function0<Unit> leaveWatchPartyDialogOpen) {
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
