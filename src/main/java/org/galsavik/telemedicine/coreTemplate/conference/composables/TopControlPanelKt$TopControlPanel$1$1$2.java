package org.galsavik.telemedicine.coreTemplate.conference.composables;

import com.lorlania.core.utils.JMNetworkQuality;
import com.lorlania.core.utils.RealTimeNetworkQuality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.Alignment;
import unnamed.AnimatedVisibilityScope;
import unnamed.Arrangement;
import unnamed.Callback3;
import unnamed.ClickableKt;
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
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.LayoutDirection;
import unnamed.Materializer;
import unnamed.MeasureHelper;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.Painter;
import unnamed.PainterHelper;
import unnamed.RowScopeInstance;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ValueStack;
import unnamed.ViewConfiguration;

/**
 * Network indicator: a 24 dp icon picked from the view model's realtime network quality, centered
 * in its own row, that calls onNetworkIndicatorClick on tap.
 */
final class TopControlPanelKt$TopControlPanel$1$1$2 extends Lambda implements Function4 {
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final Callback3<Unit> $onNetworkIndicatorClick;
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
        Alignment.Vertical centerVertically = Alignment.companion.getCenterVertically();
        CoreTemplateViewModel model = $coreTemplateViewModel;
        Callback3<Unit> onClick = $onNetworkIndicatorClick;
        composer.startGroup(693286680);
        Modifier.Companion companion = Modifier.companion;
        MeasurePolicy measurePolicy = MeasureHelper.measurePolicy(Arrangement.INSTANCE.getCenter(), centerVertically, composer, 48);
        composer.startGroup(-1323940314);
        Density density = composer.consume(CompositionLocals.density());
        LayoutDirection layoutDirection = composer.consume(CompositionLocals.layoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocals.viewConfiguration());
        ComposeUiNode.Companion uiNode = ComposeUiNode.companion;
        Callback3<ComposeUiNode> constructor = uiNode.getConstructor();
        Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = Materializer.materializerOf(companion);
        if (!(composer.getApplier() instanceof ValueStack)) {
            ComposeRuntime.invalidApplier();
        }
        composer.startNode();
        if (composer.isInserting()) {
            composer.createNode(constructor);
        } else {
            composer.reuseNode();
        }
        composer.endNode();
        Composer updater = Updater.init(composer);
        Updater.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
        Updater.set(updater, density, uiNode.getSetDensity());
        Updater.set(updater, layoutDirection, uiNode.getSetLayoutDirection());
        Updater.set(updater, viewConfiguration, uiNode.getSetViewConfiguration());
        composer.endBlock();
        materializer.invoke(SkippableUpdater.of(SkippableUpdater.requireComposer(composer)), composer, 0);
        composer.startGroup(2058660585);
        composer.startGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Reading the state value here ties this item to network-state updates, so a new quality
        // swaps the icon. The value must be a RealTimeNetworkQuality, or the cast throws
        // ClassCastException.
        JMNetworkQuality networkQuality = ((RealTimeNetworkQuality) model.getRealtimeNetworkState().getValue())
                .getNetworkQuality();
        int iconRes;
        // A null quality throws NullPointerException at this switch.
        switch (networkQuality) {
            // GOOD maps to the excellent icon.
            case GOOD:
                iconRes = DrawableRes2.ic_network_excellent;
                break;
            case POOR:
                iconRes = DrawableRes2.ic_network_poor;
                break;
            case BAD:
                iconRes = DrawableRes2.ic_network_bad;
                break;
            // Any other quality, including constants added later, shows the detecting icon.
            default:
                iconRes = DrawableRes2.ic_network_detecting;
                break;
        }
        Painter painter = PainterHelper.painterResource(iconRes, composer, 0);
        Modifier modifier = SizeKt.size(companion, Dp.dp(24));
        // Remembers the click handler until the callback changes
        composer.startGroup(1157296644);
        // The first composition finds Empty and always makes a wrapper. Afterwards only a new
        // onClick instance replaces it.
        boolean invalid = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.companion.getEmpty()) {
            remembered = new TopControlPanelKt$TopControlPanel$1$1$2$1$1$1(onClick);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup();
        IconKt.Icon(painter, "", ClickableKt.clickable$default(modifier, false, null, null, (Callback3) remembered, 7, null), null, null, 0.0f, null, composer, 56, 120);
        // Closes the row; this must stay paired with the starts at the top of the body.
        composer.endGroup();
        composer.endGroup();
        composer.endRestartGroup();
        composer.endGroup();
        composer.endGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public TopControlPanelKt$TopControlPanel$1$1$2(CoreTemplateViewModel model, Callback3<Unit> onNetworkIndicatorClick, int dirty) {
        super(3);
        $coreTemplateViewModel = model;
        $onNetworkIndicatorClick = onNetworkIndicatorClick;
        $$dirty = dirty;
    }
}
