package org.galsavik.telemedicine.coreTemplate.conference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;

import unnamed.Alignment;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxScope;
import unnamed.BoxScopeInstance;
import unnamed.ButtonColors;
import unnamed.ButtonDefaults;
import unnamed.ButtonKt;
import unnamed.CardKt;
import unnamed.ClipKt;
import unnamed.Color;
import unnamed.ColumnKt;
import unnamed.ColumnScope;
import unnamed.ColumnScopeInstance;
import unnamed.ComposableLambdaKt;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.CompositionLocalsKt;
import unnamed.Density;
import unnamed.Dp;
import unnamed.Function0;
import unnamed.Function2;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.LayoutDirection;
import unnamed.LayoutKt;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.MutableState;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.ScopeUpdateScope;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.SnapshotStateKt;
import unnamed.StringResources2;
import unnamed.StringResources_androidKt;
import unnamed.TextKt;
import unnamed.TextUnitKt;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ViewConfiguration;

/* compiled from: NoInternetConnectionUI.kt */
public final class NoInternetConnectionUIKt {

  /**
   * Shows a rounded card with the no-network message while a remembered flag is true. Dismissing
   * clears the flag and then calls onClosePopup.
   */
  public static final void NoInternetView(@NotNull Function0<Unit> onClosePopup, @Nullable Composer composer, int i) {
      Intrinsics.j(onClosePopup, "onClosePopup");
      Composer restartComposer = composer.h(-219081110);
      int i1;
      // When bits 14 of i are clear, onClosePopup's state is worked out here by OR-ing in 4 or 2.
      // For example, i 0 gives i1 4 or i1 2.
      if ((i & 14) == 0) {
          i1 = (restartComposer.P(onClosePopup) ? 4 : 2) | i;
      } else {
          i1 = i;
      }
      // With i1 2, (2 & 11) is 2 and the body may be skipped. With i1 4 it is 0 and the body
      // always runs.
      if ((i1 & 11) == 2 && restartComposer.i()) {
          restartComposer.H();
      } else {
          if (ComposerKt.O()) {
              ComposerKt.Z(-219081110, i1, -1, "org.galsavik.telemedicine.coreTemplate.conference.NoInternetView (NoInternetConnectionUI.kt:29)");
          }
          // The flag starts true and is stored only when the slot holds the Composer.a_4.a()
          // marker. Later passes reuse it, so a dismissal survives recomposition.
          restartComposer.x(-492369756);
          Object remembered = restartComposer.y();
          if (remembered == Composer.a_4.a()) {
              remembered = SnapshotStateKt.h(true, null, 2, null);
              restartComposer.p(remembered);
          }
          restartComposer.O();
          final MutableState isPopupVisible = (MutableState) remembered;
          // Nothing here sets the flag back to true, so once dismissed the card is not drawn again
          // while this state is kept.
          if (((Boolean) isPopupVisible.getValue()).booleanValue()) {
              // Card body: a column that hosts the popup content
              final class CardContent extends Lambda implements Function3 {
                  public final MutableState<Boolean> $isPopupVisible;
                  public final Function0<Unit> $onClosePopup;

                  @Override
                  public Object invoke(Object o, Object o1, Object o2) {
                      invoke((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
                      return Unit.a;
                  }

                  public final void invoke(@NotNull ColumnScope $this$Card, @Nullable Composer composer, int i) {
                      Intrinsics.j($this$Card, "$this$Card");
                      if ((i & 0x51) == 16 && composer.i()) {
                          composer.H();
                      } else {
                          if (ComposerKt.O()) {
                              ComposerKt.Z(-1567681737, i, -1, "org.galsavik.telemedicine.coreTemplate.conference.NoInternetView.<anonymous> (NoInternetConnectionUI.kt:38)");
                          }
                          // The column gets the core UI background colour, so the card body is
                          // filled behind the message and button.
                          Modifier modifier = BackgroundKt.b(SizeKt.y(SizeKt.l(Modifier.i, (float) 0.0f, 1, null), null, false, 3, null), ColorKt.getCoreUiBackground(), null, 2, null);
                          final MutableState<Boolean> mutableState = $isPopupVisible;
                          final Function0<Unit> closeAction = $onClosePopup;
                          composer.x(-483455358);
                          MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.g(), Alignment.a_4.k(), composer, 0);
                          composer.x(-1323940314);
                          Density density = composer.m(CompositionLocalsKt.e());
                          LayoutDirection layoutDirection = composer.m(CompositionLocalsKt.j());
                          ViewConfiguration viewConfiguration = composer.m(CompositionLocalsKt.n());
                          Function0<ComposeUiNode> constructor = ComposeUiNode.c_3.a();
                          Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.a(modifier);
                          if (!(composer.j() instanceof Applier)) {
                              ComposablesKt.c();
                          }
                          composer.D();
                          if (composer.f()) {
                              composer.A(constructor);
                          } else {
                              composer.o();
                          }
                          composer.E();
                          Composer updater = Updater.a(composer);
                          Updater.b(updater, measurePolicy, ComposeUiNode.c_3.d());
                          Updater.b(updater, density, ComposeUiNode.c_3.b());
                          Updater.b(updater, layoutDirection, ComposeUiNode.c_3.c());
                          Updater.b(updater, viewConfiguration, ComposeUiNode.c_3.f());
                          composer.c();
                          materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
                          composer.x(2058660585);
                          composer.x(-1163856341);
                          ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                          composer.x((int) 511388516);
                          // Uses | rather than || so the second check runs even when the first is
                          // true.
                          boolean changed = composer.P(mutableState) | composer.P(closeAction);
                          Object dismissAction = composer.y();
                          // A new PopupDismissAction is built when either captured value changed
                          // or nothing is stored yet. Otherwise the stored one is reused, so the
                          // button does not call a stale onClosePopup.
                          if (changed || dismissAction == Composer.a_4.a()) {
                              dismissAction = new PopupDismissAction(mutableState, closeAction);
                              composer.p(dismissAction);
                          }
                          composer.O();
                          // Passes 0 as flags, so PopupContent works out onClosePopup's state
                          // itself through its own bits-14 check.
                          NoInternetConnectionUIKt.PopupContent((Function0) dismissAction, composer, 0);
                          composer.O();
                          composer.O();
                          composer.r();
                          composer.O();
                          composer.O();
                          if (ComposerKt.O()) {
                              ComposerKt.Y();
                          }
                      }
                  }

                  public CardContent(MutableState<Boolean> isPopupVisible, Function0<Unit> onClosePopup) {
                      super(3);
                      $isPopupVisible = isPopupVisible;
                      $onClosePopup = onClosePopup;
                  }
              }
              // The 20 dp padding is applied before the 16 dp rounded clip, so the corners are cut
              // on the padded area. Swapping the two changes the visible card edge.
              CardKt.a(ClipKt.a(PaddingKt.i(SizeKt.y(SizeKt.C(Modifier.i, null, false, 3, null), null, false, 3, null), Dp.h(20)), RoundedCornerShapeKt.c(Dp.h((float) 16))), null, null, null, null, (Function3) ComposableLambdaKt.b(restartComposer, -1567681737, true, new CardContent(isPopupVisible, onClosePopup)), restartComposer, 196608, 30);
          }
          if (ComposerKt.O()) {
              ComposerKt.Y();
          }
      }
      ScopeUpdateScope updateScope = restartComposer.k();
      // The scope can be null, and then no restart lambda is registered.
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
              public Object invoke(Object o, Object o1) {
                  invoke((Composer) o, ((Number) o1).intValue());
                  return Unit.a;
              }

              public final void invoke(@Nullable Composer composer, int i) {
                  // Reruns with the flags first given, with the lowest bit set, rather than the i1
                  // derived above.
                  NoInternetConnectionUIKt.NoInternetView($onClosePopup, composer, $$changed | 1);
              }
          }
          // Captures the incoming i, not i1, so a restart repeats the parameter check.
          updateScope.a(new NoInternetViewRestart(onClosePopup, i));
      }
  }

  /**
   * Draws the no-network message and, under it in the enclosing column, the Leave Meeting button
   * bound to onClosePopup.
   */
  public static final void PopupContent(@NotNull Function0<Unit> onClosePopup, @Nullable Composer composer, int i) {
      Intrinsics.j(onClosePopup, "onClosePopup");
      Composer restartComposer = composer.h(866602468);
      int i1;
      // Same parameter check as NoInternetView: when bits 14 are clear, onClosePopup's state is
      // decided here as 4 or 2.
      if ((i & 14) == 0) {
          i1 = (restartComposer.P(onClosePopup) ? 4 : 2) | i;
      } else {
          i1 = i;
      }
      if ((i1 & 11) == 2 && restartComposer.i()) {
          restartComposer.H();
      } else {
          if (ComposerKt.O()) {
              ComposerKt.Z(866602468, i1, -1, "org.galsavik.telemedicine.coreTemplate.conference.PopupContent (NoInternetConnectionUI.kt:57)");
          }
          ButtonDefaults buttonDefaults = ButtonDefaults.a;
          long tabsIndicator = ColorKt.getTabsIndicator();
          Color.a colorCompanion = Color.b;
          // The container uses the tabs indicator colour, and the content uses colorCompanion.h(),
          // the same colour the message text gets.
          ButtonColors buttonColors = buttonDefaults.a(tabsIndicator, colorCompanion.h(), 0L, 0L, restartComposer, 32822, 12);
          // The message comes from the error_no_network_leave_now resource, drawn at 20 sp with 5
          // dp padding.
          TextKt.b(StringResources_androidKt.a(StringResources2.error_no_network_leave_now, restartComposer, 0), PaddingKt.i(Modifier.i, Dp.h((float) 5)), colorCompanion.h(), TextUnitKt.f((int) 20), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 3504, 0, 65520);
          Modifier boxModifier = SizeKt.y(SizeKt.l(Modifier.i, (float) 0.0f, 1, null), null, false, 3, null);
          restartComposer.x(733328855);
          Alignment.a alignment = Alignment.a_4;
          MeasurePolicy measurePolicy = BoxKt.h(alignment.o(), false, restartComposer, 0);
          restartComposer.x(-1323940314);
          Density density = restartComposer.m(CompositionLocalsKt.e());
          LayoutDirection layoutDirection = restartComposer.m(CompositionLocalsKt.j());
          ViewConfiguration viewConfiguration = restartComposer.m(CompositionLocalsKt.n());
          Function0<ComposeUiNode> constructor = ComposeUiNode.c_3.a();
          Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.a(boxModifier);
          if (!(restartComposer.j() instanceof Applier)) {
              ComposablesKt.c();
          }
          restartComposer.D();
          if (restartComposer.f()) {
              restartComposer.A(constructor);
          } else {
              restartComposer.o();
          }
          restartComposer.E();
          Composer updater = Updater.a(restartComposer);
          Updater.b(updater, measurePolicy, ComposeUiNode.c_3.d());
          Updater.b(updater, density, ComposeUiNode.c_3.b());
          Updater.b(updater, layoutDirection, ComposeUiNode.c_3.c());
          Updater.b(updater, viewConfiguration, ComposeUiNode.c_3.f());
          restartComposer.c();
          materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
          restartComposer.x(2058660585);
          restartComposer.x(-2137368960);
          BoxScope boxScope = BoxScopeInstance.a;
          // The button gets 10 dp padding on two of its four sides. Only bits 14 of i1, the ones
          // for onClosePopup, are forwarded, since that is the one argument passed on as received.
          ButtonKt.a(onClosePopup, boxScope.b(PaddingKt.m(Modifier.i, Dp.h((float) 10), (float) 0, (float) 0, Dp.h((float) 10), 6, null), alignment.c()), false, null, buttonColors, null, null, null, null, NoInternetConnectionUILambdas.INSTANCE.getLeaveMeetingButton(), restartComposer, (i1 & 14) | 805306368, 492);
          restartComposer.O();
          restartComposer.O();
          restartComposer.r();
          restartComposer.O();
          restartComposer.O();
          if (ComposerKt.O()) {
              ComposerKt.Y();
          }
      }
      ScopeUpdateScope updateScope = restartComposer.k();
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
              public Object invoke(Object o, Object o1) {
                  invoke((Composer) o, ((Number) o1).intValue());
                  return Unit.a;
              }

              public final void invoke(@Nullable Composer composer, int i) {
                  // As in NoInternetView, reruns with the original flags with the lowest bit set.
                  NoInternetConnectionUIKt.PopupContent($onClosePopup, composer, $$changed | 1);
              }
          }
          updateScope.a(new PopupContentRestart(onClosePopup, i));
      }
  }

}
