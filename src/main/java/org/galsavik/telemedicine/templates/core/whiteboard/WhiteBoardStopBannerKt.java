/*
 * Draws, through low-level Compose Composer calls, a full-width banner that shows the name of the
 * user sharing the whiteboard, with an optional watermark image above it. One method opens a
 * restart group and emits a column node. If the view model enables the watermark, it emits a box
 * node with the watermark image, then a centred box with a text node holding the formatted host
 * name, and closes every group and node in reverse order. The view model supplies the watermark
 * switch and the share-screen state that holds the user name. When the runtime returns a restart
 * scope, a function object is registered that calls the same method again with the captured view
 * model.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.StringResources2;
import unnamed.DrawableRes2;
import unnamed.ColorResources6;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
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
import unnamed.BackgroundKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

/* compiled from: WhiteBoardStopBanner.kt */
public final class WhiteBoardStopBannerKt {
    /**
     * Draws the whiteboard banner as a column: an optional watermark first, then a box holding the
     * sharing user's name. composer is marked nullable but is dereferenced straight away, so a
     * null composer throws NullPointerException. changed is the caller's flag value; it is passed to
     * ComposerKt.traceEventStart and captured for the restart at the end.
     */
    public static final void WhiteBoardShareBanner(@NotNull CoreTemplateViewModel coreTemplateViewModel, @Nullable Composer composer, int changed) {
        Modifier modifier;
        Modifier watermarkModifier;
        Composer composer1;
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        // Opens the restart group that the endRestartGroup call near the end closes. Every start
        // call between them must be matched by an end call in reverse order, or the composer's
        // group structure breaks.
        Composer startedComposer = composer.startRestartGroup(-127221489);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-127221489, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.WhiteBoardShareBanner (WhiteBoardStopBanner.kt:27)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // Full-width modifier for the outer column; the same call shape is reused for both child
        // boxes.
        Modifier columnModifier = SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null);
        startedComposer.startReplaceableGroup(-483455358);
        // Top arrangement with start alignment stacks children top to bottom, so the watermark
        // box, when present, sits above the host-name box.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startedComposer, 0);
        startedComposer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration come from composition locals here and
        // are written onto the new node below; the two box nodes repeat this.
        Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
        Function0<ComposeUiNode> nodeFactory = companion2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(columnModifier);
        // Reports an invalid applier when the composer's applier is not an Applier, before any
        // node is emitted.
        if (!(startedComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        // A node is created only while inserting, on first composition; otherwise the node already
        // at this position is reused, so emit order must stay the same across recompositions.
        if (startedComposer.getInserting()) {
            startedComposer.createNode(nodeFactory);
        } else {
            startedComposer.useNode();
        }
        startedComposer.disableReusing();
        // Writes the measure policy and the three local values onto the node; reuse is disabled
        // around these writes and re-enabled after them.
        Composer updater = Updater.constructorImpl(startedComposer);
        Updater.setImpl(updater, columnMeasurePolicy, companion2.getSetMeasurePolicy());
        Updater.setImpl(updater, density, companion2.getSetDensity());
        Updater.setImpl(updater, layoutDirection, companion2.getSetLayoutDirection());
        Updater.setImpl(updater, viewConfiguration, companion2.getSetViewConfiguration());
        startedComposer.enableReusing();
        // Applies the column modifier to the node; this must come after the node is created or
        // reused.
        materializer.invoke(Updater.skippable(startedComposer), startedComposer, 0);
        startedComposer.startReplaceableGroup(2058660585);
        startedComposer.startReplaceableGroup(-1163856341);
        ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
        // This group wraps the watermark branch and is closed after it in both branches, so the
        // host-name box keeps the same group position whether or not the watermark is drawn.
        startedComposer.startReplaceableGroup(-1492742808);
        if (coreTemplateViewModel.isWatermarkEnabled()) {
            Modifier watermarkBoxModifier = SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null);
            // The watermark is placed at the bottom-end corner of its full-width box.
            Alignment centerAlignment = Alignment.Companion.getBottomEnd();
            startedComposer.startReplaceableGroup(733328855);
            MeasurePolicy watermarkMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(centerAlignment, false, startedComposer, 6);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density2 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> nodeFactory2 = companion2.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(watermarkBoxModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(nodeFactory2);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater2 = Updater.constructorImpl(startedComposer);
            Updater.setImpl(updater2, watermarkMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.setImpl(updater2, density2, companion2.getSetDensity());
            Updater.setImpl(updater2, layoutDirection2, companion2.getSetLayoutDirection());
            Updater.setImpl(updater2, viewConfiguration2, companion2.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer2.invoke(Updater.skippable(startedComposer), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Loads the watermark drawable as a painter during composition.
            Painter watermarkPainter = PainterResources_androidKt.painterResource(DrawableRes2.watermark_whiteboard, startedComposer, 0);
            Modifier.Companion companion3 = Modifier.Companion;
            Modifier watermarkSize = SizeKt.width(companion3, DpKt.getDp(85));
            modifier = null;
            // The image is 85dp wide and 24dp high, and 24dp is passed as the third of the four
            // padding dimensions, with 0 for the other three.
            watermarkModifier = PaddingKt.paddingDefault(SizeKt.height(watermarkSize, DpKt.getDp(24)), 0.0f, 0.0f, DpKt.getDp(24), 0.0f, 11, null);
            composer1 = startedComposer;
            // Draws the watermark with content description "Image 1" and the sized, padded
            // modifier.
            ImageKt.Image(watermarkPainter, "Image 1", watermarkModifier, null, null, 0.0f, null, composer1, 440, 120);
            // Closes, in order, the box's two content groups, the box node, and the two groups
            // opened before the box policy and locals.
            composer1.endReplaceableGroup();
            composer1.endReplaceableGroup();
            composer1.endNode();
            composer1.endReplaceableGroup();
            composer1.endReplaceableGroup();
        } else {
            // Sets modifier and composer1 to the same values as the watermark branch, so the code
            // after the branch sees one set of values either way.
            modifier = null;
            composer1 = startedComposer;
        }
        // Closes the watermark group in both branches.
        composer1.endReplaceableGroup();
        Modifier.Companion companion4 = Modifier.Companion;
        // modifier is always null here, so this call receives the same arguments as the other
        // SizeKt.fillMaxWidthDefault calls in this method.
        Modifier hostFillModifier = SizeKt.fillMaxWidthDefault(companion4, 0.0f, 1, modifier);
        Composer composer2 = composer1;
        // The host box fills the width and takes its height from its content.
        Modifier hostBoxModifier = SizeKt.wrapContentHeightDefault(hostFillModifier, null, false, 3, null);
        // Centres the host-name text inside its box.
        Alignment hostAlignment = Alignment.Companion.getCenter();
        composer2.startReplaceableGroup(733328855);
        MeasurePolicy hostMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(hostAlignment, false, composer2, 6);
        composer2.startReplaceableGroup(-1323940314);
        Density density3 = composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection3 = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration3 = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> nodeFactory3 = companion2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer3 = LayoutKt.materializerOf(hostBoxModifier);
        if (!(composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(nodeFactory3);
        } else {
            composer2.useNode();
        }
        composer2.disableReusing();
        Composer updater3 = Updater.constructorImpl(composer2);
        Updater.setImpl(updater3, hostMeasurePolicy, companion2.getSetMeasurePolicy());
        Updater.setImpl(updater3, density3, companion2.getSetDensity());
        Updater.setImpl(updater3, layoutDirection3, companion2.getSetLayoutDirection());
        Updater.setImpl(updater3, viewConfiguration3, companion2.getSetViewConfiguration());
        composer2.enableReusing();
        materializer3.invoke(Updater.skippable(composer2), composer2, 0);
        composer2.startReplaceableGroup(2058660585);
        composer2.startReplaceableGroup(-2137368960);
        BoxScope boxScope2 = BoxScopeInstance.INSTANCE;
        // Reads the Android context from LocalContext and formats the whiteboard host-name string
        // resource with the share-screen user name. The state's value is cast to ShareScreenState,
        // so a value of any other type throws ClassCastException.
        String string = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getString(StringResources2.format_whiteboard_host_name, ((ShareScreenState) coreTemplateViewModel.getShareScreenState().getValue()).getScreenShareUserName());
        long textColor = ColorValue.white();
        long fontSize = TextUnitKt.getSp(12);
        // The background modifier also fills the width and wraps the height, coloured from the
        // whiteboard_host_bg resource. The 5dp padding is added after the background, so the
        // colour covers the padded area and the text sits 5dp inside it.
        Modifier backgroundModifier = BackgroundKt.backgroundDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion4, 0.0f, 1, null), null, false, 3, null), ColorResources_androidKt.colorResource(ColorResources6.whiteboard_host_bg, composer2, 0), null, 2, null);
        Modifier textModifier = PaddingKt.padding(backgroundModifier, DpKt.getDp(5));
        // Throws NullPointerException if getString returned null, before the string reaches Text.
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n             …serName\n                )");
        // Draws the name in white at 12sp with medium weight and centred alignment.
        TextKt.Text(string, textModifier, textColor, fontSize, null, FontWeight.Companion.getMedium(), null, 0L, null, TextAlign.box(TextAlign.center()), 0L, 0, false, 0, null, null, composer2, 200064, 0, 64976);
        // Closes the host box's two content groups, its node, and its two layout groups.
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        composer2.endNode();
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        // Closes the column's two content groups and its node, then the two groups opened before
        // its measure policy and locals.
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        composer2.endNode();
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        // Ends the trace event started at the top only when tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A restart is registered only when composer2.endRestartGroup() returns a scope. When it returns null,
        // nothing is scheduled to run again.
        ScopeUpdateScope scopeUpdateScope = composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Recomposes the banner with the same view model when its scope is invalidated
            final class WhiteBoardShareBannerRestart extends Lambda implements Function2 {
                /**
                 * The view model captured when the restart is registered; each rerun passes it
                 * unchanged.
                 */
                public final CoreTemplateViewModel coreTemplateViewModel;
                /**
                 * The caller's original flag value, captured for reuse on every restart.
                 */
                public final int changed;

                /**
                 * super(2) gives the Lambda an arity of two, matching Function2.
                 */
                public WhiteBoardShareBannerRestart(CoreTemplateViewModel model, int changed) {
                    super(2);
                    this.coreTemplateViewModel = model;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    // This adapts the generic two-argument call to the typed one. composer must be a
                    // Composer and changed a Number, or the casts throw ClassCastException.
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int changedFlags) {
                    // The changedFlags argument is not used; the captured changed with its lowest
                    // bit set is passed instead. For example, changed 0 becomes 1, 6 becomes 7,
                    // and 1 stays 1.
                    WhiteBoardStopBannerKt.WhiteBoardShareBanner(coreTemplateViewModel, composer, changed | 1);
                }
            }
            // Hands the runtime the function object it calls to recompose the banner.
            scopeUpdateScope.updateScope(new WhiteBoardShareBannerRestart(coreTemplateViewModel, changed));
        }
    }
}
