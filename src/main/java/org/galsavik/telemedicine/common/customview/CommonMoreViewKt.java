/*
 * Draws a horizontal row of a 24 dp icon, a 32 dp gap and body1 text in the given color. When
 * isArrowRequired is true, it also draws an ic_left_arrow image pushed to the far end.
 * MoreImageView_yrwZFoE first folds each argument's change state into dirty. It skips the whole
 * body when every argument is unchanged and the composer allows skipping; otherwise it emits one
 * row layout node with its children. If a restart scope comes back, a MoreImageViewRestart lambda
 * is registered so the runtime can call the function again with the same arguments and default
 * mask.
 */
package org.galsavik.telemedicine.common.customview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DrawableRes2;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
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

public final class CommonMoreViewKt {
   public static final void MoreImageView_yrwZFoE(@NotNull Modifier modifier,
                                                  int imageIcon,
                                                  @NotNull String text,
                                                  boolean isArrowRequired,
                                                  long textColor,
                                                  @Nullable Composer $composer,
                                                  int $changed,
                                                  int $default) {
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(text, "text");
      // The group key must be the same on every run so the runtime can match this call to its
      // saved slot data, and every path below reaches endRestartGroup to close the group.
      Composer composer = $composer.startRestartGroup(1428351947);
      // dirty packs three change bits per argument, starting at bit 1: modifier uses mask 14,
      // imageIcon 112, text 896, isArrowRequired 7168 and textColor 57344. Within a slot, 2 means
      // unchanged, 4 changed and 6 static. A state the caller already put in $changed is kept;
      // otherwise composer.changed decides.
      int dirty;
      // A set $default bit marks its argument's slot as static, which is 6 shifted into place (for
      // example 48 for imageIcon or 24576 for textColor), so that argument cannot block skipping.
      if (($default & 1) != 0) {
         dirty = $changed | 6;
      } else if (($changed & 14) == 0) {
         dirty = $changed | (composer.changed(modifier) ? 4 : 2);
      } else {
         dirty = $changed;
      }

      if (($default & 2) != 0) {
         dirty |= 48;
      } else if (($changed & 112) == 0) {
         dirty |= composer.changed(imageIcon) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         dirty |= 384;
      } else if (($changed & 896) == 0) {
         dirty |= composer.changed(text) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         dirty |= 3072;
      } else if (($changed & 7168) == 0) {
         dirty |= composer.changed(isArrowRequired) ? 2048 : 1024;
      }

      if (($default & 16) != 0) {
         dirty |= 24576;
      } else if (($changed & 57344) == 0) {
         dirty |= composer.changed(textColor) ? 16384 : 8192;
      }

      // 46811 keeps bit 0 and the change bits of all five slots, and 9362 is 2+16+128+1024+8192,
      // meaning every slot is unchanged and bit 0 is clear; static slots also pass. A set bit 0,
      // as the restart lambda sends, therefore forces the body to run.
      if ((46811 & dirty) == 9362 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Default values are substituted only after the skip test, so a skipped run keeps the
         // earlier output; only isArrowRequired (false) and textColor (ColorValue.black()) get
         // replacement values.
         if (($default & 8) != 0) {
            isArrowRequired = false;
         }

         if (($default & 16) != 0) {
            textColor = ColorValue.black();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1428351947, dirty, -1, "org.galsavik.telemedicine.common.customview.MoreImageView (CommonMoreView.kt:20)");
         }

         float horizontalPadding = 26;
         float startPadding = DpKt.getDp(horizontalPadding);
         float endPadding = DpKt.getDp(horizontalPadding);
         float verticalPadding = 15;
         Modifier rowModifier = PaddingKt.padding(modifier, startPadding, DpKt.getDp(verticalPadding), endPadding, DpKt.getDp(verticalPadding));
         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         composer.startReplaceableGroup(693286680);
         // The row places children from the start edge and centres them vertically; 48 marks the
         // alignment argument as static.
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
         composer.startReplaceableGroup(-1323940314);
         Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
         LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
         Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.materializerOf(rowModifier);
         // Emitting a layout node follows a fixed order: check the applier, open a reusable node,
         // create it on first composition or reuse the existing one, and push the measure policy
         // and the density, layout direction and view configuration locals with reusing turned
         // off. The modifier chain is applied last.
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
         // Shifting dirty right by 3 moves imageIcon's slot (bits 4-6) into painterResource's
         // first-argument bits (mask 14). It also moves text's slot (bits 7-9) into the
         // second-argument bits (mask 112), which belong to Image's contentDescription.
         int shiftedDirty = dirty >> 3;
         Painter painter = PainterResources_androidKt.painterResource(imageIcon, composer, shiftedDirty & 14);
         Modifier.Companion modifierCompanion = Modifier.Companion;
         float iconSize = 24;
         Modifier iconModifier = SizeKt.height(SizeKt.width(modifierCompanion, DpKt.getDp(iconSize)), DpKt.getDp(iconSize));
         int descriptionFlags = shiftedDirty & 112;
         // Default mask 120 sets bits 3-6, so alignment, contentScale, alpha and colorFilter take
         // Image's defaults while the 24 dp size modifier is used; 392 adds the static flag 384
         // for that modifier.
         ImageKt.Image(painter, text, iconModifier, null, null, 0.0F, null, composer, descriptionFlags | 392, 120);
         SpacerKt.Spacer(SizeKt.width(modifierCompanion, DpKt.getDp(32)), composer, 6);
         TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 8).getBody1();
         // Shifting by 6 puts text's slot at bits 1-3 (mask 14) and textColor's slot, bits 13-15,
         // at bits 7-9 (mask 896), which are the first and third argument slots of the Text call.
         int textDirty = dirty >> 6;
         TextKt.Text(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, composer, textDirty & 14 | textDirty & 896, 0, 32762);
         // The arrow reuses text as its content description, so descriptionFlags applies again,
         // and its default mask 124 also leaves the modifier at its default.
         if (isArrowRequired) {
            // Pushes the arrow to the end of the row
            SpacerKt.Spacer(rowScope.weight(modifierCompanion, 1.0F, false), composer, 0);
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_left_arrow, composer, 0), text, null, null, null, 0.0F, null, composer, descriptionFlags | 8, 124);
         }

         // The closing calls mirror the opening ones in reverse: two content groups, then the
         // node, then the two layout groups; any mismatch breaks the composer's group structure.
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
         final class MoreImageViewRestart extends Lambda implements Function2 {
            public final Modifier modifier;
            public final int imageIcon;
            public final String text;
            public final boolean isArrowRequired;
            public final long textColor;
            /**
             * changed and defaults keep the caller's original $changed and $default rather than
             * dirty, so a re-run works out its flags again.
             */
            public final int changed;
            public final int defaults;

            public MoreImageViewRestart(Modifier modifier, int imageIcon, String text, boolean isArrowRequired, long textColor, int changed, int defaults) {
               super(2);
               this.modifier = modifier;
               this.imageIcon = imageIcon;
               this.text = text;
               this.isArrowRequired = isArrowRequired;
               this.textColor = textColor;
               this.changed = changed;
               this.defaults = defaults;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer $composer, int $changed) {
               // changed | 1 sets bit 0, which fails the skip test so the row is drawn again from
               // the stored arguments.
               CommonMoreViewKt.MoreImageView_yrwZFoE(modifier, imageIcon, text, isArrowRequired, textColor, $composer, changed | 1, defaults);
            }
         }
         scope.updateScope(new MoreImageViewRestart(modifier, imageIcon, text, isArrowRequired, textColor, $changed, $default));
      }

   }
}
