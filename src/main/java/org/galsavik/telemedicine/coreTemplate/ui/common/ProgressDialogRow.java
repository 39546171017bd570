/*
 * Builds the progress dialog's content: a column padded 30 dp sideways and 20 dp vertically, with
 * its children centred both ways, holding the spinner view from SpinnerImageFactory above the
 * message text. ProgressDialogSurface creates it with the message and its $dirty flags. The row
 * skips itself under the same rule as ProgressDialog and otherwise forwards only the message bits
 * to Text. The column is written out as explicit composer calls: open groups, create or reuse the
 * node, write its layout settings, apply the modifier, emit the children, then close everything in
 * reverse order.
 */
package org.galsavik.telemedicine.coreTemplate.ui.common;

import org.jetbrains.annotations.Nullable;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;


/* compiled from: Dialog.kt */
final class ProgressDialogRow extends Lambda implements Function2 {
    /**
     * $$dirty comes from ProgressDialog after any default clearing, so a defaulted message arrives
     * with its change bits at 0.
     */
    public final String $message;
    public final int $$dirty;

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int changed) {
        // Same skip rule as ProgressDialog. The row is skipped only when (changed & 11) equals 2 and
        // composer.getSkipping() is true.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(139231910, changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.common.ProgressDialog.<anonymous>.<anonymous> (Dialog.kt:30)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float verticalPadding = DpKt.getDp(20);
            // Padding of 30 dp horizontally and 20 dp vertically around the spinner and the text.
            Modifier paddingModifier = PaddingKt.padding(modifierCompanion, DpKt.getDp(30), verticalPadding);
            // A centre arrangement plus centred horizontal alignment puts the spinner and the text
            // in the middle of the column on both axes.
            Arrangement.HorizontalOrVertical center = Arrangement.INSTANCE.getCenter();
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            String message = this.$message;
            int dirty = this.$$dirty;
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(center, horizontalAlignment, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from the locals in effect
            // where the dialog is composed, and are written onto the node below.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(paddingModifier);
            // invalidApplier() throws when the composer cannot build UI nodes, which stops the
            // method before any node is created.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Whichever branch runs, disableReusing() and the Updater.setImpl updates must follow. They write the measure
            // policy, density, layout direction and view configuration in this fixed order.
            if (composer.getInserting()) {
                // On first composition a new column node is created, and on recomposition the
                // existing node at this position is reused.
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer updaterComposer = Updater.constructorImpl(composer);
            Updater.setImpl(updaterComposer, columnMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.setImpl(updaterComposer, density, companion2.getSetDensity());
            Updater.setImpl(updaterComposer, layoutDirection, companion2.getSetLayoutDirection());
            Updater.setImpl(updaterComposer, viewConfiguration, companion2.getSetViewConfiguration());
            composer.enableReusing();
            // Applies paddingModifier to the node. This runs after the node's settings and before
            // the children, so both children lay out inside the padding.
            materializerOf.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // SpinnerImageFactory runs when the view is first created, not on each recomposition,
            // and the wrap-content modifier lets the spinner keep its own size.
            AndroidView_androidKt.AndroidView(SpinnerImageFactory.INSTANCE, SizeKt.wrapContentSizeDefault(modifierCompanion, null, false, 3, null), null, composer, 54, 4);
            int textAlign = TextAlign.center();
            // dirty & 14 forwards the message bits worked out in ProgressDialog at the same bit
            // positions. The message is drawn at size 12 in colour ColorValue.white().
            TextKt.Text(message, null, ColorValue.white(), TextUnitKt.getSp(12), null, null, null, 0L, null, TextAlign.box(textAlign), 0L, 0, false, 0, null, null, composer, dirty & 14 | 3456, 0, 65010);
            // The closing calls must mirror the opening ones: two endReplaceableGroup() for the inner groups, then
            // endNode() matching startReusableNode(), then two endReplaceableGroup() for the outer groups.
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

    public ProgressDialogRow(String message, int dirty) {
        super(2);
        $message = message;
        $$dirty = dirty;
    }
}
