/*
 * Shows a card holding a localised message and a button to leave the meeting, and lets the user
 * dismiss it. NoInternetView remembers a visibility flag that starts true, and while the flag is
 * true it draws a padded card with rounded corners whose column hosts PopupContent. PopupContent
 * lays out the message and, below it, a box with the leave button in its bottom-end corner.
 * Pressing the button runs a PopupDismissAction, which clears the flag so the card disappears on
 * the next pass, and then calls the caller's onClosePopup. Each composable registers a restart
 * lambda so the runtime can rerun it with its first arguments.
 */
package org.galsavik.telemedicine.coreTemplate.conference;

import unnamed.ColorValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;

import unnamed.StringResources2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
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
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextKt;
import unnamed.Updater;

/* compiled from: NoInternetConnectionUI.kt */
public final class NoInternetConnectionUIKt {

  /**
   * Draws the card while its own remembered flag is true. onClosePopup must be non-null and is
   * called only after the button has hidden the card. The caller's changed flags are refined into
   * dirty before the skip test.
   */
  public static final void NoInternetView(@NotNull Function0<Unit> onClosePopup, @Nullable Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(onClosePopup, "onClosePopup");
      // The restart group opened here is closed by endRestartGroup after the if/else, so the skip
      // path and the drawing path must both leave every inner group balanced.
      Composer restartComposer = composer.startRestartGroup(-219081110);
      int dirty;
      // When bits 14 of changed are clear, onClosePopup's state is worked out here by OR-ing in 4 or 2.
      // For example, changed 0 gives dirty 4 or dirty 2.
      if ((changed & 14) == 0) {
          dirty = (restartComposer.changed(onClosePopup) ? 4 : 2) | changed;
      } else {
          dirty = changed;
      }
      // With dirty 2, (2 & 11) is 2 and the body may be skipped. With dirty 4 it is 0 and the body
      // always runs.
      if ((dirty & 11) == 2 && restartComposer.getSkipping()) {
          restartComposer.skipToGroupEnd();
      } else {
          // Trace start and end run only while a trace is recording, and the end at the close of
          // this branch pairs with this start.
          if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(-219081110, dirty, -1, "org.galsavik.telemedicine.coreTemplate.conference.NoInternetView (NoInternetConnectionUI.kt:29)");
          }
          // The flag starts true and is stored only when the slot holds the Composer.Companion.getEmpty()
          // marker. Later passes reuse it, so a dismissal survives recomposition.
          restartComposer.startReplaceableGroup(-492369756);
          Object remembered = restartComposer.rememberedValue();
          if (remembered == Composer.Companion.getEmpty()) {
              // structuralEqualityPolicy treats a write of an equal value, such as false after
              // false, as no change, so a second dismissal triggers no further recomposition.
              remembered = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
              restartComposer.updateRememberedValue(remembered);
          }
          restartComposer.endReplaceableGroup();
          // The same MutableState object is read below and is captured by CardContent and
          // PopupDismissAction. The dismiss action's write is therefore what this read sees on the
          // next pass.
          final MutableState isPopupVisible = (MutableState) remembered;
          // Reading the flag here makes this composable recompose when the flag changes, and once
          // it is false no card is emitted. No code here sets it back to true, so a dismissed card
          // stays hidden for as long as this composable's remembered state lives.
          if (((Boolean) isPopupVisible.getValue()).booleanValue()) {
              // Card body: a column that hosts the popup content
              final class CardContent extends Lambda implements Function3 {
                  public final MutableState<Boolean> $isPopupVisible;
                  public final Function0<Unit> $onClosePopup;

                  @Override
                  public Object invoke(Object columnScope, Object composer, Object changed) {
                      invoke((ColumnScope) columnScope, (Composer) composer, ((Number) changed).intValue());
                      return Unit.INSTANCE;
                  }

                  public final void invoke(@NotNull ColumnScope $this$Card, @Nullable Composer composer, int $changed) {
                      Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
                      // Uses the same skip test as the button label: masked flags of 16 together
                      // with a skipping composer keep the previous column and popup content.
                      if (($changed & 0x51) == 16 && composer.getSkipping()) {
                          composer.skipToGroupEnd();
                      } else {
                          if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventStart(-1567681737, $changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.NoInternetView.<anonymous> (NoInternetConnectionUI.kt:38)");
                          }
                          // The column fills the card's width, wraps its height to the content and
                          // paints the core UI background colour behind it.
                          Modifier modifier = BackgroundKt.backgroundDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, (float) 0.0f, 1, null), null, false, 3, null), ColorKt.getCoreUiBackground(), null, 2, null);
                          final MutableState<Boolean> mutableState = $isPopupVisible;
                          final Function0<Unit> closeAction = $onClosePopup;
                          // From here to the closing endNode and endReplaceableGroup calls, the
                          // groups and the node must open and close in this order so the composer
                          // can match this pass with the previous one.
                          composer.startReplaceableGroup(-483455358);
                          MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                          composer.startReplaceableGroup(-1323940314);
                          Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                          LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                          ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                          Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                          Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
                          if (!(composer.getApplier() instanceof Applier)) {
                              ComposablesKt.invalidApplier();
                          }
                          composer.startReusableNode();
                          // A node is created only while the composer is inserting, on first
                          // composition. Later passes reuse the existing node and only update it.
                          if (composer.getInserting()) {
                              composer.createNode(constructor);
                          } else {
                              composer.useNode();
                          }
                          composer.disableReusing();
                          // The measure policy and the density, layout direction and view
                          // configuration read above are written onto the node. The materializer
                          // then applies the column's modifier chain.
                          Composer updater = Updater.constructorImpl(composer);
                          Updater.setImpl(updater, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                          Updater.setImpl(updater, density, ComposeUiNode.Companion.getSetDensity());
                          Updater.setImpl(updater, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                          Updater.setImpl(updater, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                          composer.enableReusing();
                          materializer.invoke(Updater.skippable(composer), composer, 0);
                          composer.startReplaceableGroup(2058660585);
                          composer.startReplaceableGroup(-1163856341);
                          ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                          composer.startReplaceableGroup((int) 511388516);
                          // The non-short-circuit | runs both changed() calls on every pass, so
                          // each argument keeps its own remembered slot even when the first call
                          // already reports a change.
                          boolean changed = composer.changed(mutableState) | composer.changed(closeAction);
                          Object dismissAction = composer.rememberedValue();
                          // A new PopupDismissAction is built on first composition or when the
                          // flag or the callback object changes. Otherwise the remembered one is
                          // passed again, so PopupContent sees the same instance and may skip.
                          if (changed || dismissAction == Composer.Companion.getEmpty()) {
                              dismissAction = new PopupDismissAction(mutableState, closeAction);
                              composer.updateRememberedValue(dismissAction);
                          }
                          composer.endReplaceableGroup();
                          // Flags 0 leave (0 & 14) at 0, so PopupContent compares the callback
                          // itself instead of relying on a caller's result.
                          NoInternetConnectionUIKt.PopupContent((Function0) dismissAction, composer, 0);
                          composer.endReplaceableGroup();
                          composer.endReplaceableGroup();
                          // endNode closes the column node, and the endReplaceableGroup calls that
                          // follow close the groups in reverse order of opening.
                          composer.endNode();
                          composer.endReplaceableGroup();
                          composer.endReplaceableGroup();
                          if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventEnd();
                          }
                      }
                  }

                  public CardContent(MutableState<Boolean> isPopupVisible, Function0<Unit> onClosePopup) {
                      super(3);
                      $isPopupVisible = isPopupVisible;
                      $onClosePopup = onClosePopup;
                  }
              }
              // The card wraps its size to its content. Padding comes before the clip in the
              // chain, so the 16 dp rounded corners are cut inside the 20 dp margin. Its content
              // is CardContent, wrapped by composableLambda under the same key that CardContent's
              // trace start uses.
              SurfaceKt.CardM3(ClipKt.clip(PaddingKt.padding(SizeKt.wrapContentHeightDefault(SizeKt.wrapContentWidthDefault(Modifier.Companion, null, false, 3, null), null, false, 3, null), DpKt.getDp(20)), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp((float) 16))), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(restartComposer, -1567681737, true, new CardContent(isPopupVisible, onClosePopup)), restartComposer, 196608, 30);
          }
          if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
          }
      }
      // A scope comes back only when the runtime may need to rerun this function on its own, and
      // in that case it is given a restart lambda.
      ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
      if (updateScope != null) {
          // Recomposes this view with the original arguments
          final class NoInternetViewRestart extends Lambda implements Function2 {
              public final Function0<Unit> $onClosePopup;
              public final int $$changed;

              public NoInternetViewRestart(Function0<Unit> onClosePopup, int changed) {
                  super(2);
                  $onClosePopup = onClosePopup;
                  $$changed = changed;
              }

              @Override
              public Object invoke(Object composer, Object changed) {
                  // Unboxes the runtime's arguments. The typed invoke ignores the changed value it
                  // is given and uses the stored flags instead.
                  invoke((Composer) composer, ((Number) changed).intValue());
                  return Unit.INSTANCE;
              }

              public final void invoke(@Nullable Composer composer, int changed) {
                  // Reruns with the flags first given, with the lowest bit set, rather than the dirty flags
                  // derived above.
                  NoInternetConnectionUIKt.NoInternetView($onClosePopup, composer, $$changed | 1);
              }
          }
          // Captures the incoming changed, not dirty, so a restart repeats the parameter check.
          updateScope.updateScope(new NoInternetViewRestart(onClosePopup, changed));
      }
  }

  /**
   * Draws the message text, then a full-width box whose bottom-end corner holds the leave button.
   * onClosePopup becomes the button's click action unchanged. The card column calls it with flags
   * 0.
   */
  public static final void PopupContent(@NotNull Function0<Unit> onClosePopup, @Nullable Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(onClosePopup, "onClosePopup");
      Composer restartComposer = composer.startRestartGroup(866602468);
      int dirty;
      // Works out dirty the same way as NoInternetView. With changed 0 from the card column, dirty
      // is 4 when the callback differs from the last pass and 2 when it is equal.
      if ((changed & 14) == 0) {
          dirty = (restartComposer.changed(onClosePopup) ? 4 : 2) | changed;
      } else {
          dirty = changed;
      }
      // Dirty 2 with a skipping composer keeps the previous text and button. Dirty 4 gives 4 & 11
      // = 0, so both are emitted again.
      if ((dirty & 11) == 2 && restartComposer.getSkipping()) {
          restartComposer.skipToGroupEnd();
      } else {
          if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(866602468, dirty, -1, "org.galsavik.telemedicine.coreTemplate.conference.PopupContent (NoInternetConnectionUI.kt:57)");
          }
          ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
          long tabsIndicator = ColorKt.getTabsIndicator();
          // The container uses the tabs indicator colour, and the content uses ColorValue.white(),
          // the same colour the message text gets.
          androidx.compose.material3.ButtonColors buttonColors = SurfaceKt.buttonColorsM3(tabsIndicator, ColorValue.white(), 0L, 0L, restartComposer, 32822, 12);
          // The text is the error_no_network_leave_now string resource, in white at 20 sp with 5
          // dp padding. Because it is emitted before the box, it sits above the button in the
          // card's column.
          TextKt.Text(StringResources_androidKt.stringResource(StringResources2.error_no_network_leave_now, restartComposer, 0), PaddingKt.padding(Modifier.Companion, DpKt.getDp((float) 5)), ColorValue.white(), TextUnitKt.getSp((int) 20), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 3504, 0, 65520);
          // The box spans the full width, so the button's bottom-end alignment puts it at the
          // card's end edge, which is on the right in a left-to-right layout.
          Modifier boxModifier = SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, (float) 0.0f, 1, null), null, false, 3, null);
          restartComposer.startReplaceableGroup(733328855);
          Alignment.Companion alignment = Alignment.Companion;
          // The box's default alignment is top-start, and the button's own align modifier
          // overrides it for that child.
          MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, restartComposer, 0);
          restartComposer.startReplaceableGroup(-1323940314);
          Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
          LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
          ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
          Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
          Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(boxModifier);
          if (!(restartComposer.getApplier() instanceof Applier)) {
              ComposablesKt.invalidApplier();
          }
          restartComposer.startReusableNode();
          if (restartComposer.getInserting()) {
              restartComposer.createNode(constructor);
          } else {
              restartComposer.useNode();
          }
          restartComposer.disableReusing();
          Composer updater = Updater.constructorImpl(restartComposer);
          Updater.setImpl(updater, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
          Updater.setImpl(updater, density, ComposeUiNode.Companion.getSetDensity());
          Updater.setImpl(updater, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
          Updater.setImpl(updater, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
          restartComposer.enableReusing();
          materializer.invoke(Updater.skippable(restartComposer), restartComposer, 0);
          restartComposer.startReplaceableGroup(2058660585);
          restartComposer.startReplaceableGroup(-2137368960);
          BoxScope boxScope = BoxScopeInstance.INSTANCE;
          // The button gets 10 dp padding on two of its four sides. Only bits 14 of dirty, the ones
          // for onClosePopup, are forwarded, since that is the one argument passed on as received.
          SurfaceKt.ButtonM3(onClosePopup, boxScope.align(PaddingKt.paddingDefault(Modifier.Companion, DpKt.getDp((float) 10), (float) 0, (float) 0, DpKt.getDp((float) 10), 6, null), alignment.getBottomEnd()), false, null, buttonColors, null, null, null, null, NoInternetConnectionUILambdas.INSTANCE.getLeaveMeetingButton(), restartComposer, (dirty & 14) | 805306368, 492);
          restartComposer.endReplaceableGroup();
          restartComposer.endReplaceableGroup();
          restartComposer.endNode();
          restartComposer.endReplaceableGroup();
          restartComposer.endReplaceableGroup();
          if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
          }
      }
      ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
      if (updateScope != null) {
          // Recomposes this content with the original arguments
          final class PopupContentRestart extends Lambda implements Function2 {
              public final Function0<Unit> $onClosePopup;
              public final int $$changed;

              public PopupContentRestart(Function0<Unit> onClosePopup, int changed) {
                  super(2);
                  $onClosePopup = onClosePopup;
                  $$changed = changed;
              }

              @Override
              public Object invoke(Object composer, Object changed) {
                  invoke((Composer) composer, ((Number) changed).intValue());
                  return Unit.INSTANCE;
              }

              public final void invoke(@Nullable Composer composer, int changed) {
                  // With changed 0 from the card column, the rerun passes 1. Since 1 & 14 = 0, the
                  // callback is compared again rather than assumed unchanged.
                  NoInternetConnectionUIKt.PopupContent($onClosePopup, composer, $$changed | 1);
              }
          }
          updateScope.updateScope(new PopupContentRestart(onClosePopup, changed));
      }
  }

}
