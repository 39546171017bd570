/*
 * Draws a call-health panel as a vertical stack built from state held by the view model. A status
 * row shows an icon and a label picked from the realtime network quality, a heading row labels
 * packet loss and latency, and a value row and a full-width line show received loss, latency and
 * sent loss read from the RTC stats state. Every layout node is built by the same sequence:
 * compute a measure policy, read density, layout direction and view configuration, create or reuse
 * the node, write those values onto it, apply the modifier, emit the children, then close the
 * groups in reverse order. When composition ends, the restart scope is given a
 * TabCallHealthContent so that only this function is run again on recomposition.
 */
package org.galsavik.telemedicine.templates.core.meetingInfo;

import com.lorlania.core.utils.NetworkInfoStats;
import com.lorlania.core.utils.RealTimeNetworkQuality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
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
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;


public final class CallHealthKt {
    /**
     * Rejects a null view model through checkNotNullParameter before any group is opened. The
     * composer is dereferenced right away, so callers must pass a live Composer. The changed flags
     * are handed back unchanged to the restart lambda at the end.
     */
    public static final void TabCallHealth(@NotNull final CoreTemplateViewModel coreTemplateViewModel, @Nullable Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        // Opens the restart group that endRestartGroup closes at the end. Every start*Group and
        // startReusableNode opened between the two must be closed in mirror order, so an early
        // return or an unbalanced branch would break the composer's group structure.
        Composer restarted = composer.startRestartGroup(1607883569);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1607883569, changed, -1, "org.galsavik.telemedicine.templates.core.meetingInfo.TabCallHealth (CallHealth.kt:31)");
        }
        // Both ids are assigned in every branch, including default, so they are definitely set
        // before use. For example, POOR gives ic_network_poor with text_poor_internet, and BAD
        // gives ic_network_bad with text_bad_internet.
        int networkImage;
        int networkDesc;
        // Icon and label depend on the current network quality
        switch (((RealTimeNetworkQuality) coreTemplateViewModel.getRealtimeNetworkState().getValue()).getNetworkQuality()) {
            case GOOD:
                networkImage = R.drawable.ic_network_excellent;
                networkDesc = R.string.text_good_internet;
                break;
            case POOR:
                networkImage = R.drawable.ic_network_poor;
                networkDesc = R.string.text_poor_internet;
                break;
            case BAD:
                networkImage = R.drawable.ic_network_bad;
                networkDesc = R.string.text_bad_internet;
                break;
            // Any quality other than GOOD, POOR and BAD falls here and shows the detecting icon.
            default:
                networkImage = R.drawable.ic_network_detecting;
                networkDesc = R.string.text_good_internet;
                break;
        }
        Modifier.Companion modifier = Modifier.Companion;
        Alignment.Companion alignment = Alignment.Companion;
        restarted.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        // The outer column stacks its children from the top and aligns them to the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restarted, 0);
        restarted.startReplaceableGroup(-1323940314);
        // These three composition locals are read again separately for each of the four nodes and
        // written onto that node by the setImpl calls below.
        Density density = restarted.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = restarted.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = restarted.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
        Function0<ComposeUiNode> nodeConstructor = uiNode.getConstructor();
        // The column's modifier wraps its content height, paints the tab background colour and
        // applies 20dp of padding. The materialized result is invoked only after the node exists.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(PaddingKt.paddingSymmetricDefault(BackgroundKt.backgroundDefault(SizeKt.wrapContentHeightDefault(modifier, alignment.getBottom(), false, 2, null), ColorKt.getTabsBackground(), null, 2, null), DpKt.getDp(20), 0.0f, 2, null));
        // Emitting a UI node needs the current applier to be an Applier; invalidApplier is called
        // otherwise.
        if (!(restarted.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restarted.startReusableNode();
        // The node is built through nodeConstructor only when getInserting() is true. Otherwise useNode() is called
        // and the constructor goes unused.
        if (restarted.getInserting()) {
            restarted.createNode(nodeConstructor);
        } else {
            restarted.useNode();
        }
        // Reuse is switched off while the policy and the three locals are written, then switched
        // back on. The four setImpl writes must happen between createNode or useNode and the
        // content invocation.
        restarted.disableReusing();
        Composer updater = Updater.constructorImpl(restarted);
        Updater.setImpl(updater, columnPolicy, uiNode.getSetMeasurePolicy());
        Updater.setImpl(updater, density, uiNode.getSetDensity());
        Updater.setImpl(updater, layoutDirection, uiNode.getSetLayoutDirection());
        Updater.setImpl(updater, viewConfiguration, uiNode.getSetViewConfiguration());
        restarted.enableReusing();
        // Applies the materialized modifier to the node just configured, before any child is
        // emitted into it.
        columnContent.invoke(Updater.skippable(restarted), restarted, 0);
        restarted.startReplaceableGroup(2058660585);
        restarted.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // A 30dp gap sits above the status row.
        SpacerKt.Spacer(SizeKt.height(modifier, DpKt.getDp(30)), restarted, 6);
        Modifier statusRowModifier = SizeKt.fillMaxWidthDefault(modifier, 0.0f, 1, null);
        Arrangement.Horizontal statusRowArrangement = arrangement.getStart();
        Alignment.Vertical statusRowAlignment = alignment.getCenterVertically();
        restarted.startReplaceableGroup(693286680);
        // The status row fills the width, packs its children from the start and centres them
        // vertically.
        MeasurePolicy statusRowPolicy = RowKt.rowMeasurePolicy(statusRowArrangement, statusRowAlignment, restarted, 54);
        restarted.startReplaceableGroup(-1323940314);
        Density density2 = restarted.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = restarted.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = restarted.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> nodeConstructor2 = uiNode.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> statusRowContent = LayoutKt.materializerOf(statusRowModifier);
        if (!(restarted.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restarted.startReusableNode();
        if (restarted.getInserting()) {
            restarted.createNode(nodeConstructor2);
        } else {
            restarted.useNode();
        }
        restarted.disableReusing();
        Composer updater2 = Updater.constructorImpl(restarted);
        Updater.setImpl(updater2, statusRowPolicy, uiNode.getSetMeasurePolicy());
        Updater.setImpl(updater2, density2, uiNode.getSetDensity());
        Updater.setImpl(updater2, layoutDirection2, uiNode.getSetLayoutDirection());
        Updater.setImpl(updater2, viewConfiguration2, uiNode.getSetViewConfiguration());
        restarted.enableReusing();
        statusRowContent.invoke(Updater.skippable(restarted), restarted, 0);
        restarted.startReplaceableGroup(2058660585);
        restarted.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The icon box is 35dp with 5dp padding on every side, so the drawn image gets 35 - 2*5 =
        // 25dp square. The content description passed is null.
        ImageKt.Image(PainterResources_androidKt.painterResource(networkImage, restarted, 0), null, PaddingKt.padding(SizeKt.size(modifier, DpKt.getDp(35)), DpKt.getDp(5.0f)), null, null, 0.0f, null, restarted, 440, 120);
        // A 20dp horizontal gap separates the icon from the quality label.
        SpacerKt.Spacer(SizeKt.width(modifier, DpKt.getDp(20)), restarted, 6);
        String networkText = StringResources_androidKt.stringResource(networkDesc, restarted, 0);
        long textColor = ColorValue.white();
        TextStyle networkTextStyle = MaterialTheme.INSTANCE.getTypography(restarted, 8).getTitleLarge();
        // The label is white and uses the titleLarge style. It is kept to one line with soft wrap
        // off and the ellipsis overflow passed in, so a long translation is cut rather than
        // wrapped.
        TextKt.Text(networkText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, TextAlign.ellipsis(), false, 1, null, networkTextStyle, restarted, 384, 3120, 22522);
        // These five calls close, in reverse, the two content groups, the row node, and the two
        // groups opened before the node. The header and stats rows below repeat the same closing
        // order.
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        restarted.endNode();
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        // A 25dp gap separates the status row from the packet-loss and latency headings.
        SpacerKt.Spacer(SizeKt.height(modifier, DpKt.getDp(25)), restarted, 6);
        Modifier headerRowModifier = SizeKt.fillMaxWidthDefault(modifier, 0.0f, 1, null);
        Alignment.Vertical headerRowAlignment = alignment.getCenterVertically();
        restarted.startReplaceableGroup(693286680);
        // The heading row fills the width and centres its two text cells vertically.
        MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), headerRowAlignment, restarted, 48);
        restarted.startReplaceableGroup(-1323940314);
        Density density3 = restarted.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection3 = restarted.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration3 = restarted.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> nodeConstructor3 = uiNode.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> headerRowContent = LayoutKt.materializerOf(headerRowModifier);
        if (!(restarted.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restarted.startReusableNode();
        if (restarted.getInserting()) {
            restarted.createNode(nodeConstructor3);
        } else {
            restarted.useNode();
        }
        restarted.disableReusing();
        Composer updater3 = Updater.constructorImpl(restarted);
        Updater.setImpl(updater3, headerRowPolicy, uiNode.getSetMeasurePolicy());
        Updater.setImpl(updater3, density3, uiNode.getSetDensity());
        Updater.setImpl(updater3, layoutDirection3, uiNode.getSetLayoutDirection());
        Updater.setImpl(updater3, viewConfiguration3, uiNode.getSetViewConfiguration());
        restarted.enableReusing();
        headerRowContent.invoke(Updater.skippable(restarted), restarted, 0);
        restarted.startReplaceableGroup(2058660585);
        restarted.startReplaceableGroup(-678309503);
        // Each heading takes a 0.5 weight, so the two share the row's width equally. The value row
        // below uses the same 0.5 split so each value sits in the matching half.
        String packetLossLabel = StringResources_androidKt.stringResource(R.string.text_packet_loss, restarted, 0);
        long offWhite = ColorKt.getTextOffWhite();
        // Headings are off-white titleMedium, while the values below are white.
        TextKt.Text(packetLossLabel, SizeKt.wrapContentHeightDefault(rowScope.weight(modifier, 0.5f, false), null, false, 3, null), offWhite, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(restarted, 8).getTitleMedium(), restarted, 384, 0, 32760);
        TextKt.Text(StringResources_androidKt.stringResource(R.string.text_latency, restarted, 0), SizeKt.wrapContentHeightDefault(rowScope.weight(modifier, 0.5f, false), null, false, 3, null), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(restarted, 8).getTitleMedium(), restarted, 384, 0, 32760);
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        restarted.endNode();
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        // A 5dp gap separates the headings from their values.
        SpacerKt.Spacer(SizeKt.height(modifier, DpKt.getDp((float) 5)), restarted, 6);
        // Unlike the heading row, this row's modifier only wraps content height and sets no fill
        // width.
        Modifier statsRowModifier = SizeKt.wrapContentHeightDefault(modifier, null, false, 3, null);
        Alignment.Vertical statsRowAlignment = alignment.getCenterVertically();
        restarted.startReplaceableGroup(693286680);
        // The row packs its cells from the start and centres them vertically, like the heading
        // row.
        MeasurePolicy statsRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), statsRowAlignment, restarted, 48);
        restarted.startReplaceableGroup(-1323940314);
        Density density4 = restarted.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection4 = restarted.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration4 = restarted.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> nodeConstructor4 = uiNode.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> statsRowContent = LayoutKt.materializerOf(statsRowModifier);
        if (!(restarted.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restarted.startReusableNode();
        if (restarted.getInserting()) {
            restarted.createNode(nodeConstructor4);
        } else {
            restarted.useNode();
        }
        restarted.disableReusing();
        Composer updater4 = Updater.constructorImpl(restarted);
        Updater.setImpl(updater4, statsRowPolicy, uiNode.getSetMeasurePolicy());
        Updater.setImpl(updater4, density4, uiNode.getSetDensity());
        Updater.setImpl(updater4, layoutDirection4, uiNode.getSetLayoutDirection());
        Updater.setImpl(updater4, viewConfiguration4, uiNode.getSetViewConfiguration());
        restarted.enableReusing();
        statsRowContent.invoke(Updater.skippable(restarted), restarted, 0);
        restarted.startReplaceableGroup(2058660585);
        restarted.startReplaceableGroup(-678309503);
        // The RTC state value is read separately in each Text call. Received loss is the number
        // followed directly by the string resource, so a loss of 3 renders as "3" joined to that
        // resource text.
        TextKt.Text(((NetworkInfoStats) coreTemplateViewModel.getRtcState().getValue()).getRxPacketLoss() + StringResources_androidKt.stringResource(R.string.text_packet_loss_received, restarted, 0), SizeKt.wrapContentHeightDefault(rowScope.weight(modifier, 0.5f, false), null, false, 3, null), ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(restarted, 8).getTitleMedium(), restarted, 384, 0, 32760);
        // Latency gets a fixed "ms" suffix that is not a string resource, so a latency of 120
        // renders as "120ms".
        TextKt.Text(((NetworkInfoStats) coreTemplateViewModel.getRtcState().getValue()).getLatency() + "ms", SizeKt.wrapContentHeightDefault(rowScope.weight(modifier, 0.5f, false), null, false, 3, null), ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(restarted, 8).getTitleMedium(), restarted, 384, 0, 32760);
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        restarted.endNode();
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        SpacerKt.Spacer(SizeKt.height(modifier, DpKt.getDp((float) 5)), restarted, 6);
        // Sent loss is outside the two-cell row and takes the full width (SizeKt.fillMaxWidthDefault) instead of a 0.5f
        // share.
        TextKt.Text(((NetworkInfoStats) coreTemplateViewModel.getRtcState().getValue()).getTxPacketLoss() + StringResources_androidKt.stringResource(R.string.text_packet_loss_send, restarted, 0), SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(modifier, 0.0f, 1, null), null, false, 3, null), ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(restarted, 8).getTitleMedium(), restarted, 432, 0, 32760);
        // A 110dp spacer ends the column below the sent-loss line.
        SpacerKt.Spacer(SizeKt.height(modifier, DpKt.getDp(110.0f)), restarted, 6);
        // Closes the outer column's content groups, its node, and the two groups opened before
        // that node, matching the opens near the top.
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        restarted.endNode();
        restarted.endReplaceableGroup();
        restarted.endReplaceableGroup();
        // Ends the trace section only when tracing was active, pairing with traceEventStart above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A non-null scope means this group can be restarted on its own. The lambda registered on
        // it is what reruns TabCallHealth with the same view model.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TabCallHealthContent(coreTemplateViewModel, changed));
        }
    }

    // Re-invokes TabCallHealth when its restart scope is recomposed
    private static final class TabCallHealthContent extends Lambda implements Function2 {
        /**
         * Captures the view model so that a restart redraws from the same state holders.
         */
        public final CoreTemplateViewModel viewModel;
        /**
         * Holds the changed flags from the original call. These are reused on every restart, not
         * taken from the invocation.
         */
        public final int changedFlags;

        public TabCallHealthContent(CoreTemplateViewModel model, int changedArg) {
            // Arity 2 matches the composer and flags pair that invoke receives.
            super(2);
            viewModel = model;
            changedFlags = changedArg;
        }

        @Override
        public Object invoke(Object composer, Object flags) {
            // The flags arrive boxed and are unboxed here; Unit.INSTANCE is returned as the unit result.
            invoke((Composer) composer, ((Number) flags).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Composer composerArg, int flags) {
            // Reruns the whole function with the captured view model and ORs bit 1 into the
            // captured flags. For example, a captured 0 becomes 1 and a captured 6 becomes 7.
            CallHealthKt.TabCallHealth(viewModel, composerArg, changedFlags | 1);
        }
    }
}
