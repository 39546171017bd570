/*
 * Composes a card inside CoreAndroidTheme: a centred box with a background, a 1 dp border with 8
 * dp rounded corners and padding. The box holds a column whose single full-width row shows a 24 dp
 * icon beside a caption in the color_text_gray color. NotificationToast computes dirty for
 * drawable and errorCaption, skips when both are unchanged, and otherwise passes the theme a
 * composable lambda built from NotificationToastContent. That lambda captures the outer dirty, so
 * the inner image and text calls reuse the outer change flags instead of testing the arguments
 * again. A restart lambda calls the function again with the stored arguments.
 */
package org.galsavik.telemedicine.common.customview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.ui.theme.AppTypography;
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt;

import unnamed.ColorResources6;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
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
import unnamed.BorderKt;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

public final class NotificationToastKt {
   public static final void NotificationToast(int drawable, @NotNull String errorCaption, @Nullable Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter(errorCaption, "errorCaption");
      Composer composer = $composer.startRestartGroup(2050710687);
      // drawable owns bits 1-3 of dirty (mask 14) and errorCaption owns bits 4-6 (mask 112); an
      // unknown slot gets 4 when composer.changed reports a change and 2 otherwise.
      int dirty;
      if (($changed & 14) == 0) {
         dirty = $changed | (composer.changed(drawable) ? 4 : 2);
      } else {
         dirty = $changed;
      }

      if (($changed & 112) == 0) {
         dirty |= composer.changed(errorCaption) ? 32 : 16;
      }

      // 91 keeps bit 0 and both slots' change bits, and 18 is 2+16. The body is skipped only when
      // both arguments are unchanged, nothing forces a run and the composer is skipping.
      if ((dirty & 91) == 18 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2050710687, dirty, -1, "org.galsavik.telemedicine.common.customview.NotificationToast (NotificationToast.kt:32)");
         }

         // Toast body: bordered box holding a column with an icon and caption row
         final class NotificationToastContent extends Lambda implements Function2 {
            public final int drawable;
            /**
             * Holds the outer dirty, so nested calls can pass on the argument change bits without
             * checking them again.
             */
            public final int dirty;
            public final String errorCaption;

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               // Bridges the generic Function2 call by unboxing the flags to an int before running
               // the typed invoke.
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer $composer, int $changed) {
               // Content is skipped when bits 0, 1 and 3 read 2 and the composer allows skipping;
               // otherwise the whole box, column and row tree is emitted.
               if (($changed & 11) == 2 && $composer.getSkipping()) {
                  $composer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-1750024327, $changed, -1, "org.galsavik.telemedicine.common.customview.NotificationToast.<anonymous> (NotificationToast.kt:36)");
                  }

                  Alignment.Companion alignment = Alignment.Companion;
                  Alignment contentAlignment = alignment.getCenter();
                  Modifier.Companion modifierCompanion = Modifier.Companion;
                  // Modifiers apply in order: wrap content size, fill with getCoreUiBackground(),
                  // draw a 1 dp getToastBorder() border with an 8 dp rounded shape, then add 10
                  // and 20 dp of padding inside the border.
                  Modifier boxModifier = PaddingKt.padding(BorderKt.border(BackgroundKt.backgroundDefault(SizeKt.wrapContentSizeDefault(modifierCompanion, null, false, 3, null), ColorKt.getCoreUiBackground(), null,
                          2, null), BorderKt.BorderStroke(DpKt.getDp(1), ColorKt.getToastBorder()), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(8))), DpKt.getDp(10),
                          DpKt.getDp(20));
                  int iconId = drawable;
                  int contentDirty = dirty;
                  String caption = errorCaption;
                  $composer.startReplaceableGroup(733328855);
                  // The box centres its content, false keeps it from passing minimum constraints
                  // down, and 6 marks the alignment as static.
                  MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, $composer, 6);
                  $composer.startReplaceableGroup(-1323940314);
                  Density boxDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
                  LayoutDirection boxLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                  ViewConfiguration boxViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                  ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                  Function0<ComposeUiNode> boxFactory = nodeCompanion.getConstructor();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxUpdate = LayoutKt.materializerOf(boxModifier);
                  // The box, the column and the row each repeat the same node sequence: check the
                  // applier, create or reuse the node, set the policy and locals with reusing off,
                  // then materialize the modifier before opening the content groups.
                  if (!($composer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                  }

                  $composer.startReusableNode();
                  if ($composer.getInserting()) {
                     $composer.createNode(boxFactory);
                  } else {
                     $composer.useNode();
                  }

                  $composer.disableReusing();
                  Composer boxUpdater = Updater.constructorImpl($composer);
                  Updater.setImpl(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
                  Updater.setImpl(boxUpdater, boxDensity, nodeCompanion.getSetDensity());
                  Updater.setImpl(boxUpdater, boxLayoutDirection, nodeCompanion.getSetLayoutDirection());
                  Updater.setImpl(boxUpdater, boxViewConfiguration, nodeCompanion.getSetViewConfiguration());
                  $composer.enableReusing();
                  boxUpdate.invoke(Updater.skippable($composer), $composer, 0);
                  $composer.startReplaceableGroup(2058660585);
                  $composer.startReplaceableGroup(-2137368960);
                  BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                  float innerPadding = 4;
                  // The column gets 4 dp of padding and stacks its children from the top, aligned
                  // to the start.
                  Modifier columnModifier = PaddingKt.padding(modifierCompanion, DpKt.getDp(innerPadding));
                  $composer.startReplaceableGroup(-483455358);
                  Arrangement arrangement = Arrangement.INSTANCE;
                  MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer, 0);
                  $composer.startReplaceableGroup(-1323940314);
                  Density columnDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
                  LayoutDirection columnLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                  ViewConfiguration columnViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                  Function0<ComposeUiNode> columnFactory = nodeCompanion.getConstructor();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnUpdate = LayoutKt.materializerOf(columnModifier);
                  if (!($composer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                  }

                  $composer.startReusableNode();
                  if ($composer.getInserting()) {
                     $composer.createNode(columnFactory);
                  } else {
                     $composer.useNode();
                  }

                  $composer.disableReusing();
                  Composer columnUpdater = Updater.constructorImpl($composer);
                  Updater.setImpl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
                  Updater.setImpl(columnUpdater, columnDensity, nodeCompanion.getSetDensity());
                  Updater.setImpl(columnUpdater, columnLayoutDirection, nodeCompanion.getSetLayoutDirection());
                  Updater.setImpl(columnUpdater, columnViewConfiguration, nodeCompanion.getSetViewConfiguration());
                  $composer.enableReusing();
                  columnUpdate.invoke(Updater.skippable($composer), $composer, 0);
                  $composer.startReplaceableGroup(2058660585);
                  $composer.startReplaceableGroup(-1163856341);
                  ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                  Alignment.Vertical rowAlignment = alignment.getTop();
                  // The row spans the column's full width, with default mask 1 leaving the
                  // fraction at its default; children line up from the start and align to the top.
                  Modifier rowModifier = SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null);
                  $composer.startReplaceableGroup(693286680);
                  MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), rowAlignment, $composer, 48);
                  $composer.startReplaceableGroup(-1323940314);
                  Density rowDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
                  LayoutDirection rowLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                  ViewConfiguration rowViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                  Function0<ComposeUiNode> rowFactory = nodeCompanion.getConstructor();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowUpdate = LayoutKt.materializerOf(rowModifier);
                  if (!($composer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                  }

                  $composer.startReusableNode();
                  if ($composer.getInserting()) {
                     $composer.createNode(rowFactory);
                  } else {
                     $composer.useNode();
                  }

                  $composer.disableReusing();
                  Composer rowUpdater = Updater.constructorImpl($composer);
                  Updater.setImpl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
                  Updater.setImpl(rowUpdater, rowDensity, nodeCompanion.getSetDensity());
                  Updater.setImpl(rowUpdater, rowLayoutDirection, nodeCompanion.getSetLayoutDirection());
                  Updater.setImpl(rowUpdater, rowViewConfiguration, nodeCompanion.getSetViewConfiguration());
                  $composer.enableReusing();
                  rowUpdate.invoke(Updater.skippable($composer), $composer, 0);
                  $composer.startReplaceableGroup(2058660585);
                  $composer.startReplaceableGroup(-678309503);
                  RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                  // drawable's and errorCaption's slots already sit in the first and second
                  // positions, so & 14 and & 112 pass them to painterResource and
                  // contentDescription unshifted. 24968 adds static flags for the size modifier
                  // (384) and the Fit scale (24576), and mask 104 defaults alignment, alpha and
                  // colorFilter.
                  ImageKt.Image(PainterResources_androidKt.painterResource(iconId, $composer, contentDirty & 14), caption, SizeKt.size(modifierCompanion, DpKt.getDp(24)), null, ContentScale.Companion.getFit(), 0.0F, null, $composer,
                          contentDirty & 112 | 24968, 104);
                  // fontSize 16 sp, lineHeight 20 sp and the color_text_gray resource are passed
                  // together with the customToastHeading style, taken from a new AppTypography
                  // instance on each run.
                  long fontSize = TextUnitKt.getSp(16);
                  long color = ColorResources_androidKt.colorResource(ColorResources6.color_text_gray, $composer, 0);
                  TextStyle customToastHeading = new AppTypography().getCustomToastHeading();
                  int textAlign = TextAlign.center();
                  // Only the first padding value, 4 dp, is given; default mask 14 leaves the other
                  // three at their defaults.
                  Modifier textModifier = PaddingKt.paddingDefault(modifierCompanion, DpKt.getDp(innerPadding), 0.0F, 0.0F, 0.0F, 14, null);
                  long lineHeight = TextUnitKt.getSp(20);
                  // contentDirty >> 3 & 14 moves errorCaption's slot to Text's first argument.
                  // 3120 marks the second and fourth arguments, the modifier and fontSize, as
                  // static. Mask 31216 leaves bits 0-3, 9 and 10 clear, matching the values
                  // passed.
                  TextKt.Text(caption, textModifier, color, fontSize, null, null, null, 0L, null, TextAlign.box(textAlign), lineHeight, 0, false, 0, null,
                          customToastHeading, $composer, contentDirty >> 3 & 14 | 3120, 6, 31216);
                  // Fifteen closing calls, five per layout, unwind the row, then the column, then
                  // the box, each in reverse of how it was opened.
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endNode();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endNode();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endNode();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            /**
             * super(2) declares the two-argument arity, composer and change flags, that the
             * theme's invoke relies on.
             */
            public NotificationToastContent(int drawable, int dirty, String errorCaption) {
               super(2);
               this.drawable = drawable;
               this.dirty = dirty;
               this.errorCaption = errorCaption;
            }
         }
         // composableLambda keys the content with the same key its own trace uses, and true marks
         // it as tracked; flags 6 mark the content argument as static for CoreAndroidTheme.
         ThemeKt.CoreAndroidTheme((Function2) ComposableLambdaKt.composableLambda(composer, -1750024327, true, new NotificationToastContent(drawable, dirty, errorCaption)),
                 composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The restart lambda keeps the original $changed, not dirty, so a re-run computes fresh
      // flags.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Re-runs this composable when its scope is invalidated
         final class NotificationToastRestart extends Lambda implements Function2 {
            public final int drawable;
            public final String errorCaption;
            public final int changed;

            public NotificationToastRestart(int drawable, String errorCaption, int changed) {
               super(2);
               this.drawable = drawable;
               this.errorCaption = errorCaption;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer $composer, int $changed) {
               // changed | 1 forces the skip test to fail, so both stored arguments are composed
               // again.
               NotificationToastKt.NotificationToast(drawable, errorCaption, $composer, changed | 1);
            }
         }
         scope.updateScope(new NotificationToastRestart(drawable, errorCaption, $changed));
      }

   }
}
