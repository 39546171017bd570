/*
 * Draws one row holding a drawable image, a 14 dp gap and the text in body1 style and
 * ColorValue.black(). ImageText folds the three arguments' change state into dirty and skips the
 * body when all are unchanged and skipping is allowed. Otherwise it emits a single row layout node
 * with those children. A restart lambda keeps the arguments so the runtime can run the call again.
 */
package org.galsavik.telemedicine.common.customview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.MaterialTheme;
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
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;


public final class ImageTextKt {
   public static final void ImageText(@NotNull Modifier modifier, int drawable, @NotNull String text, @Nullable Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(text, "text");
      Composer composer = $composer.startRestartGroup(-1582643136);
      // Each argument owns three bits of dirty from bit 1: modifier 14, drawable 112, text 896. A
      // slot already set in $changed is trusted; otherwise composer.changed picks 4 for changed or
      // 2 for unchanged. There is no default mask, so every argument must be passed.
      int dirty;
      if (($changed & 14) == 0) {
         dirty = $changed | (composer.changed(modifier) ? 4 : 2);
      } else {
         dirty = $changed;
      }

      if (($changed & 112) == 0) {
         dirty |= composer.changed(drawable) ? 32 : 16;
      }

      if (($changed & 896) == 0) {
         dirty |= composer.changed(text) ? 256 : 128;
      }

      // 731 selects bit 0 and the change bits of the three slots, and 146 is 2+16+128: all three
      // unchanged with bit 0 clear. A forced call from the restart lambda therefore never skips.
      if ((dirty & 731) == 146 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1582643136, dirty, -1, "org.galsavik.telemedicine.common.customview.ImageText (ImageText.kt:17)");
         }

         // Default mask 1 leaves the first padding value at its default and sets the second to 15
         // dp; the row then places children from the start edge and centres them vertically.
         Modifier rowModifier = PaddingKt.paddingSymmetricDefault(modifier, 0.0F, DpKt.getDp(15), 1, null);
         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         composer.startReplaceableGroup(693286680);
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
         composer.startReplaceableGroup(-1323940314);
         Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
         LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
         Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.materializerOf(rowModifier);
         // The node sequence is the same as for any layout: check the applier, create or reuse the
         // node, set the measure policy and locals with reusing off, then materialize the
         // modifier.
         if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         composer.disableReusing();
         Composer updater = Updater.constructorImpl(composer);
         Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         Updater.setImpl(updater, density, nodeCompanion.getSetDensity());
         Updater.setImpl(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
         Updater.setImpl(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
         composer.enableReusing();
         skippableUpdate.invoke(Updater.skippable(composer), composer, 0);
         composer.startReplaceableGroup(2058660585);
         composer.startReplaceableGroup(-678309503);
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         // dirty >> 3 moves drawable's slot into painterResource's first-argument bits (mask 14)
         // and text's slot into Image's second-argument bits (mask 112), since text also serves as
         // the content description. Default mask 124 leaves the modifier and every later argument
         // at their defaults.
         int shiftedDirty = dirty >> 3;
         ImageKt.Image(PainterResources_androidKt.painterResource(drawable, composer, shiftedDirty & 14), text, null, null, null, 0.0F, null, composer, shiftedDirty & 112 | 8, 124);
         SpacerKt.Spacer(SizeKt.width(Modifier.Companion, DpKt.getDp(14)), composer, 6);
         // dirty >> 6 & 14 carries text's slot into Text's first argument, and 384 marks the third
         // argument, the fixed black color, as static. Default mask 32762 leaves bits 0 and 2
         // clear, matching the two values passed ahead of the style.
         TextKt.Text(text, null, ColorValue.black(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 8).getBody1(), composer, dirty >> 6 & 14 | 384, 0, 32762);
         // Two content groups, then the node, then two layout groups close in reverse of their
         // opening order.
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         composer.endNode();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Re-runs this composable when its scope is invalidated
         final class ImageTextRestart extends Lambda implements Function2 {
            public final Modifier modifier;
            public final int drawable;
            public final String text;
            public final int changed;

            public ImageTextRestart(Modifier modifier, int drawable, String text, int changed) {
               super(2);
               this.modifier = modifier;
               this.drawable = drawable;
               this.text = text;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer $composer, int $changed) {
               // Bit 0, set by changed | 1, makes the skip test fail, so the stored modifier,
               // drawable and text are composed again.
               ImageTextKt.ImageText(modifier, drawable, text, $composer, changed | 1);
            }
         }
         scope.updateScope(new ImageTextRestart(modifier, drawable, text, $changed));
      }

   }
}
