/*
 * Draws the network-quality icon inside its own centered row, shown while the connection-indicator
 * flag is on. On each run it reads the view model's realtime network state, maps the quality to
 * one of four icons, and makes the icon a click target. The target calls onNetworkIndicatorClick
 * through a stored wrapper. The row is built by hand with the composer's group and node calls, so
 * each start call is matched by an end call in reverse order before the lambda returns.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import com.lorlania.core.utils.JMNetworkQuality;
import com.lorlania.core.utils.RealTimeNetworkQuality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.DrawableRes2;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.Updater;

final class TopControlPanelKt$TopControlPanel$1$1$2 extends Lambda implements Function3 {
    /**
     * Source of the realtime network state, read on every run.
     */
    public final CoreTemplateViewModel $coreTemplateViewModel;
    /**
     * Caller's click callback. It is also the value that decides when the stored wrapper is
     * rebuilt.
     */
    public final Function0<Unit> $onNetworkIndicatorClick;
    public final int $$dirty;

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1518657498, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.TopControlPanel.<anonymous>.<anonymous>.<anonymous> (TopControlPanel.kt:112)");
        }
        // The row centers its single child both ways: center arrangement across and center
        // alignment top to bottom.
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        CoreTemplateViewModel model = $coreTemplateViewModel;
        Function0<Unit> onClick = $onNetworkIndicatorClick;
        composer.startReplaceableGroup(693286680);
        Modifier.Companion companion = Modifier.Companion;
        // The measure policy, built from the center arrangement and vertical centering, decides
        // where the icon is placed inside the row.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerVertically, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from the composition locals on
        // each run, so the node picks up changes to them when it recomposes.
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
        // Factory used only when a new layout node has to be made.
        Function0<ComposeUiNode> constructor = uiNode.getConstructor();
        // The row has no modifier beyond the empty companion, but its materializer still has to
        // run to complete the node.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(companion);
        // Node creation below requires an Applier. Any other applier is handed to
        // ComposablesKt.invalidApplier before a node is touched.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On the first composition of this slot a new node is created. On later runs the node
        // already there is taken up with useNode.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // Each setImpl hands one value to the node's matching setter, in the same order as the
        // other rows in the panel.
        Composer updater = Updater.constructorImpl(composer);
        Updater.setImpl(updater, measurePolicy, uiNode.getSetMeasurePolicy());
        Updater.setImpl(updater, density, uiNode.getSetDensity());
        Updater.setImpl(updater, layoutDirection, uiNode.getSetLayoutDirection());
        Updater.setImpl(updater, viewConfiguration, uiNode.getSetViewConfiguration());
        // The modifier is materialized after the node exists and before any child is emitted into
        // it.
        materializer.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Read once per run, and the cast assumes the state holds a RealTimeNetworkQuality. The
        // icon changes only when this lambda runs again and re-reads the state.
        JMNetworkQuality networkQuality = ((RealTimeNetworkQuality) model.getRealtimeNetworkState().getValue())
                .getNetworkQuality();
        int iconRes;
        // GOOD maps to the excellent icon, POOR to the poor icon and BAD to the bad icon. Any
        // other quality constant falls to the detecting icon.
        switch (networkQuality) {
            case GOOD:
                iconRes = DrawableRes2.ic_network_excellent;
                break;
            case POOR:
                iconRes = DrawableRes2.ic_network_poor;
                break;
            case BAD:
                iconRes = DrawableRes2.ic_network_bad;
                break;
            default:
                iconRes = DrawableRes2.ic_network_detecting;
                break;
        }
        Painter painter = PainterResources_androidKt.painterResource(iconRes, composer, 0);
        // A 24 dp square, the same size as the audio icon.
        Modifier modifier = SizeKt.size(companion, DpKt.getDp(24));
        // Remembers the click handler until the callback changes
        composer.startReplaceableGroup(1157296644);
        boolean invalid = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new TopControlPanelKt$TopControlPanel$1$1$2$1$1$1(onClick);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // The icon itself is the click target, with an empty content description.
        ImageKt.Image(painter, "", ClickableKt.clickableDefault(modifier, false, null, null, (Function0) remembered, 7, null), null, null, 0.0f, null, composer, 56, 120);
        // Closes, in reverse order, the two content groups, the node and the two row groups opened
        // above. Dropping or reordering any of these calls leaves the composer's groups
        // unbalanced.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * A new instance is built on each panel run, holding the view model, the click callback and
     * the panel's change flags.
     */
    public TopControlPanelKt$TopControlPanel$1$1$2(CoreTemplateViewModel model, Function0<Unit> onNetworkIndicatorClick, int dirty) {
        super(3);
        $coreTemplateViewModel = model;
        $onNetworkIndicatorClick = onNetworkIndicatorClick;
        $$dirty = dirty;
    }
}
