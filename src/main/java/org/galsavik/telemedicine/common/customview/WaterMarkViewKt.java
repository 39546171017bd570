/*
 * Places a watermark image at the bottom-end of the available area using Compose. WaterMarkView
 * opens a restart group and emits a column node whose modifier fills the size with 8 dp padding
 * and whose children align to the end. Inside that column it emits a weighted spacer and then a
 * fixed-size image. After the group closes, a WaterMarkViewRestarter is registered on the returned
 * scope so that a later recomposition calls WaterMarkView again.
 */
package org.galsavik.telemedicine.common.customview;

import org.jetbrains.annotations.Nullable;

import unnamed.DrawableRes2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.Updater;

public final class WaterMarkViewKt {
    /**
     * Only whether changed is zero steers this method; otherwise the value is just passed to
     * traceEventStart and captured by the restarter.
     */
    public static final void WaterMarkView(@Nullable Composer composer, int changed) {
        // The key 520952215 is also passed to ComposerKt.traceEventStart below; keep the two values identical.
        Composer startRestartGroup = composer.startRestartGroup(520952215);
        // The full body runs when changed is non-zero or getSkipping() is false. Otherwise skipToGroupEnd() is called and
        // the body is skipped.
        if (changed != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(520952215, changed, -1, "org.galsavik.telemedicine.common.customview.WaterMarkView (WaterMarkView.kt:17)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // fillMaxSizeDefault gets mask 1, so under Kotlin's default-argument convention its
            // first optional argument takes its default and the 0.0F passed is not used.
            Modifier containerModifier = PaddingKt.padding(SizeKt.fillMaxSizeDefault(modifierCompanion, 0.0F, 1, null), DpKt.getDp(8));
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getEnd();
            // Every startReplaceableGroup(...) call in this method is matched by an endReplaceableGroup() call near the end. There are
            // four of each, with endNode() between the second and third endReplaceableGroup(). Adding or removing one
            // without its partner breaks the pairing.
            startRestartGroup.startReplaceableGroup(-483455358);
            // The policy stacks children from the top and puts each one at the end edge; the first
            // setImpl call below installs it on the node.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, startRestartGroup, 48);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // These three values are read from the composition locals in scope at the call site
            // and copied onto the layout node by the setImpl calls below.
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(containerModifier);
            // ComposablesKt.invalidApplier() is called whenever getApplier() is not a Applier; construction still continues afterwards.
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // getInserting() is true while this part is first composed, so a new node is built
            // from constructor; later passes reuse the existing node.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            // Reusing stays off only while the four node properties are written.
            startRestartGroup.disableReusing();
            Composer nodeUpdater = Updater.constructorImpl(startRestartGroup);
            Updater.setImpl(nodeUpdater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.setImpl(nodeUpdater, density, companion.getSetDensity());
            Updater.setImpl(nodeUpdater, layoutDirection, companion.getSetLayoutDirection());
            Updater.setImpl(nodeUpdater, viewConfiguration, companion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            // The modifier is applied after the node properties and before the spacer and image,
            // which therefore become children of this column.
            materializerOf.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-1163856341);
            // With weight 1.0 and fill false, the spacer takes whatever height the column has
            // left, which pushes the image to the bottom.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, false), startRestartGroup, 0);
            Painter painter = PainterResources_androidKt.painterResource(DrawableRes2.watermark_conference, startRestartGroup, 0);
            Modifier widthModifier = SizeKt.width(modifierCompanion, DpKt.getDp(85));
            // The same size is used twice: once through SizeKt.height and once as the fourth spacing value
            // given to PaddingKt.paddingDefault.
            float size = 24;
            // Mask 11 is 1 + 2 + 8, leaving only the 4 bit clear, so only the third spacing value
            // (the 24 dp) is used and the other three keep their defaults. The image is 85 dp
            // wide, 24 dp high, and has the content description Image 1.
            ImageKt.Image(painter, "Image 1", PaddingKt.paddingDefault(SizeKt.height(widthModifier, DpKt.getDp(size)), 0.0F, 0.0F, DpKt.getDp(size), 0.0F, 11, null), null, null, 0.0F,
                    null, startRestartGroup, 440, 120);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            // ComposerKt.traceEventEnd() runs under the same ComposerKt.isTraceInProgress() check as ComposerKt.traceEventStart() above, so the two calls always
            // come as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes WaterMarkView when this restart group is recomposed
            final class WaterMarkViewRestarter extends Lambda implements Function2 {
                public final int changedFlags;

                public WaterMarkViewRestarter(int changedFlags) {
                    super(2);
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    // The changed argument is ignored here; OR-ing 1 into the captured flags makes
                    // the value non-zero, so every restarted call runs the full body rather than
                    // skipping.
                    WaterMarkViewKt.WaterMarkView(composer, changedFlags | 1);
                }
            }
            endRestartGroup.updateScope(new WaterMarkViewRestarter(changed));
        }
    }
}
