/*
 * Builds the co-host control screen with Jetpack Compose: CoHostControlScreen wraps ScreenContent
 * in the app theme, and ScreenContent stacks a toolbar and the rows for force mute, mute all,
 * lowering hands, meeting lock, entry/exit chime and recording, giving each row a small callback
 * object that forwards to CoreTemplateViewModel. The switch rows read and write MutableState
 * objects taken from the view model, while the mute-all and lower-hands rows keep their own
 * remembered flag that drives a confirmation toast. Each composable follows the same runtime
 * protocol: open a restart group, decide from its dirty flags whether to skip, cache click lambdas
 * as remembered values, and on exit register a matching Recompose object that re-invokes the same
 * function with the same arguments.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.customview.ImageTextKt;
import org.galsavik.telemedicine.common.customview.ImageToastKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.ui.ToolbarKt;
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt;

import unnamed.DrawableRes2;
import unnamed.StringResources2;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material3.SwitchKt;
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
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextKt;
import unnamed.Updater;

/**
 * Holds the screen's composables as static methods; each takes a Composer and an int of changed
 * flags after its own arguments, and the calls made from ScreenContent pass 0 for those flags.
 */
public final class CoHostControlScreenKt {

  /**
   * Entry point of the screen: it checks both arguments for null and renders ScreenContent inside
   * CoreAndroidTheme. It does no skip check of its own; ScreenContent decides skipping from the
   * flags it is invoked with.
   */
  public static final void CoHostControlScreen(
    @NotNull final CoreTemplateViewModel coreTemplateViewModel,
    @NotNull final Function0<Unit> onBackButtonClick,
    @Nullable Composer composer,
    final int changedFlags
  ) {
    // A null view model or callback throws here, naming the parameter, before any group is opened
    // on the composer.
    Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
    Intrinsics.checkNotNullParameter(onBackButtonClick, "onBackButtonClick");
    // Every startRestartGroup must be matched by the endRestartGroup below, with all groups opened
    // in between closed first.
    Composer startRestartGroup = composer.startRestartGroup(-1340656919);
    // The trace calls run only while a composition trace is being recorded; the string labels this
    // function's section in the trace.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1340656919, changedFlags, -1, "org.galsavik.telemedicine.templates.core.cohost.CoHostControlScreen (CoHostControlScreen.kt:40)");
    }
    // The screen body is wrapped by composableLambda so the runtime can track and restart it as
    // its own group, separate from this function.
    ThemeKt.CoreAndroidTheme((Function2) ComposableLambdaKt.composableLambda(startRestartGroup, -813746609, true, new ScreenContent(onBackButtonClick, changedFlags, coreTemplateViewModel)), startRestartGroup, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    // endRestartGroup returns null when there is no scope to restart; otherwise the scope gets a
    // ScreenRecompose so a later invalidation reruns this function alone with the original
    // arguments.
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new ScreenRecompose(coreTemplateViewModel, onBackButtonClick, changedFlags));
    }
  }

  /**
   * One settings row: the lock icon, its label, and a half-size Switch at the row's end bound to
   * lockMeetingState. A toggle first writes the new value into lockMeetingState and then calls
   * onSwitchChange, so the switch position does not wait on whatever onSwitchChange does.
   */
  public static final void LockMeeting(
    @NotNull final Function1<? super Boolean, Unit> onSwitchChange,
    @NotNull final MutableState<Boolean> lockMeetingState,
    @Nullable Composer composer,
    final int changedFlags
  ) {
    Intrinsics.checkNotNullParameter(onSwitchChange, "onSwitchChange");
    Intrinsics.checkNotNullParameter(lockMeetingState, "lockMeetingState");
    Composer startRestartGroup = composer.startRestartGroup(972265911);
    // Mark which arguments changed so the group can be skipped when nothing did
    int dirty = changedFlags;
    // The bits under mask 14 describe onSwitchChange; when the caller left them zero, the composer
    // compares the argument with the one it stored last time and records 4 for changed or 2 for
    // unchanged.
    if ((changedFlags & 14) == 0) {
      dirty |= startRestartGroup.changed(onSwitchChange) ? 4 : 2;
    }
    // Same check for lockMeetingState in the bits under mask 112, recording 32 for changed or 16
    // for unchanged.
    if ((changedFlags & 112) == 0) {
      dirty |= startRestartGroup.changed(lockMeetingState) ? 32 : 16;
    }
    // Skipping needs both arguments marked unchanged (2 plus 16 gives 18) and bits 1, 8 and 64
    // clear. A call from ScreenContent with flags 0 and both arguments unchanged gives dirty 18
    // and is skipped if the composer allows it; a rerun from LockMeetingRecompose passes flags
    // with bit 1 set, so dirty masked with 91 is at least 19 and the row is rebuilt.
    if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
      startRestartGroup.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(972265911, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.LockMeeting (CoHostControlScreen.kt:144)");
      }
      Modifier.Companion companion = Modifier.Companion;
      // These padding values are the same as in PlayEntryExitChime, so the two switch rows line
      // up.
      Modifier modifier = PaddingKt.paddingDefault(companion, DpKt.getDp(27), DpKt.getDp(24), DpKt.getDp(24), 0.0f, 8, null);
      Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
      // From here to the closing calls at the end of the body the code builds an inline Row: a
      // measure policy with start arrangement and vertical centring, then a layout node that is
      // created on first composition and reused on later passes.
      startRestartGroup.startReplaceableGroup(693286680);
      MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, startRestartGroup, 48);
      startRestartGroup.startReplaceableGroup(-1323940314);
      // Density, layout direction and view configuration are read from composition locals and
      // pushed into the node through the updater below.
      Density density = (Density) startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = (LayoutDirection) startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = (ViewConfiguration) startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
      ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
      Function0<ComposeUiNode> constructor = companion2.getConstructor();
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
      if (!(startRestartGroup.getApplier() instanceof Applier)) {
        ComposablesKt.invalidApplier();
      }
      startRestartGroup.startReusableNode();
      // While inserting (first composition) a new node is built from the constructor; on later
      // passes the existing node is reused.
      if (startRestartGroup.getInserting()) {
        startRestartGroup.createNode(constructor);
      } else {
        startRestartGroup.useNode();
      }
      // Reuse is switched off while the node's properties are set and switched back on afterwards,
      // bracketing the four setImpl calls.
      startRestartGroup.disableReusing();
      Composer updater = Updater.constructorImpl(startRestartGroup);
      Updater.setImpl(updater, measurePolicy, companion2.getSetMeasurePolicy());
      Updater.setImpl(updater, density, companion2.getSetDensity());
      Updater.setImpl(updater, layoutDirection, companion2.getSetLayoutDirection());
      Updater.setImpl(updater, viewConfiguration, companion2.getSetViewConfiguration());
      startRestartGroup.enableReusing();
      // Applies the row's modifier, here only its padding, to the node.
      materializer.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
      startRestartGroup.startReplaceableGroup(2058660585);
      startRestartGroup.startReplaceableGroup(-678309503);
      // The row scope is needed for weight below, which is only offered on a row scope.
      RowScope rowScope = RowScopeInstance.INSTANCE;
      // The image's content description is the same lock_meeting string as the label next to it.
      ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_lock_meeting, startRestartGroup, 0), StringResources_androidKt.stringResource(StringResources2.lock_meeting, startRestartGroup, 0), null, null, null, 0.0f, null, startRestartGroup, 8, 124);
      SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(14)), startRestartGroup, 6);
      // Label drawn in white with the theme's body1 style.
      TextKt.Text(StringResources_androidKt.stringResource(StringResources2.lock_meeting, startRestartGroup, 0), null, ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(startRestartGroup, 8).getBody1(), startRestartGroup, 384, 0, 32762);
      // A weight-1 spacer takes the row's leftover width, which pushes the switch to the end of
      // the row.
      SpacerKt.Spacer(rowScope.weight(companion, 1.0f, false), startRestartGroup, 0);
      // Reading the state here subscribes this row, so any write to lockMeetingState, from the
      // switch or from elsewhere, recomposes it.
      boolean booleanValue = lockMeetingState.getValue().booleanValue();
      startRestartGroup.startReplaceableGroup(511388516);
      // Uses a plain | so both changed calls run on every pass; each one uses a slot, and
      // short-circuiting would make the slot count differ between passes.
      boolean changed = startRestartGroup.changed(lockMeetingState) | startRestartGroup.changed(onSwitchChange);
      Object rememberedValue = startRestartGroup.rememberedValue();
      // The handler is rebuilt when either captured value changed or the slot is empty on the
      // first pass; otherwise the same instance is handed to Switch.
      if (changed || rememberedValue == Composer.Companion.getEmpty()) {
        rememberedValue = new LockMeetingSwitch(lockMeetingState, onSwitchChange);
        startRestartGroup.updateRememberedValue(rememberedValue);
      }
      startRestartGroup.endReplaceableGroup();
      // The switch is laid out at 45 by 20 dp with zero padding and then scaled by 0.5; the scale
      // affects drawing only, so the row still reserves the full 45 by 20 dp.
      SwitchKt.Switch(booleanValue, (Function1<? super Boolean, Unit>) rememberedValue, ScaleKt.scale(PaddingKt.padding(SizeKt.width(SizeKt.height(companion, DpKt.getDp(20)), DpKt.getDp(45)), DpKt.getDp(0)), 0.5f), null, false, null, null, startRestartGroup, 384, 120);
      // Closes in reverse order of opening: the two content groups, the node, then the layout
      // group and the Row group.
      startRestartGroup.endReplaceableGroup();
      startRestartGroup.endReplaceableGroup();
      startRestartGroup.endNode();
      startRestartGroup.endReplaceableGroup();
      startRestartGroup.endReplaceableGroup();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    // Registers LockMeetingRecompose so an invalidation reruns this row alone with the same
    // callback and state.
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new LockMeetingRecompose(onSwitchChange, lockMeetingState, changedFlags));
    }
  }

  /**
   * Clickable lower-all-hands row with a confirmation toast. A remembered flag, false on first
   * composition, is set by a click just before onClick runs; while it is true an ImageToastDialog
   * shows the all_hands_lowered message, and dismissing it clears the flag. Example: click sets
   * the flag to true, the next recomposition shows the toast, dismiss sets it to false and the
   * toast is gone.
   */
  public static final void LowerAllHands(
    @NotNull final Function0<Unit> onClick,
    @Nullable Composer composer,
    final int changedFlags
  ) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    Composer startRestartGroup = composer.startRestartGroup(-1909536839);
    int dirty = changedFlags;
    if ((changedFlags & 14) == 0) {
      dirty |= startRestartGroup.changed(onClick) ? 4 : 2;
    }
    // With one argument only mask 11 matters: dirty 2 means onClick is unchanged and nothing is
    // forced; a rerun from LowerAllHandsRecompose adds bit 1, giving 3, so that rerun does not
    // skip.
    if ((dirty & 11) == 2 && startRestartGroup.getSkipping()) {
      startRestartGroup.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1909536839, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.LowerAllHands (CoHostControlScreen.kt:123)");
      }
      startRestartGroup.startReplaceableGroup(-492369756);
      Object rememberedValue = startRestartGroup.rememberedValue();
      Composer.Companion composerCompanion = Composer.Companion;
      // The flag is created only when the slot is empty, so it keeps its value across
      // recompositions for as long as this row stays in the composition.
      if (rememberedValue == composerCompanion.getEmpty()) {
        rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
        startRestartGroup.updateRememberedValue(rememberedValue);
      }
      startRestartGroup.endReplaceableGroup();
      MutableState mutableState = (MutableState) rememberedValue;
      // The toast and its dismiss handler sit in their own replaceable group, so their slots can
      // appear and disappear with the flag without shifting the slots that follow.
      startRestartGroup.startReplaceableGroup(1043473887);
      if (((Boolean) mutableState.getValue()).booleanValue()) {
        // The message string is resolved only while the toast is showing.
        String message = StringResources_androidKt.stringResource(StringResources2.all_hands_lowered, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(1157296644);
        // The dismiss handler captures only the flag, so it is rebuilt only when the flag object
        // itself changes.
        boolean changed = startRestartGroup.changed(mutableState);
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (changed || rememberedValue2 == composerCompanion.getEmpty()) {
          rememberedValue2 = new DismissToastAction(mutableState);
          startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        startRestartGroup.endReplaceableGroup();
        // The toast gets the message and DismissToastAction, which sets the flag back to false
        // when the toast is dismissed.
        ImageToastKt.ImageToastDialog(0, message, (Function0<Unit>) rememberedValue2, startRestartGroup, 0, 1);
      }
      startRestartGroup.endReplaceableGroup();
      // Full-width row with 27 and 24 dp padding, the same as MuteAll and StartStopRecording.
      Modifier modifier = PaddingKt.paddingDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0f, 1, null), DpKt.getDp(27), 0.0f, DpKt.getDp(24), 0.0f, 10, null);
      startRestartGroup.startReplaceableGroup(511388516);
      // The click handler captures both the flag and onClick, so a change to either one rebuilds
      // it; plain | keeps both changed calls running.
      boolean changed2 = startRestartGroup.changed(mutableState) | startRestartGroup.changed(onClick);
      Object rememberedValue3 = startRestartGroup.rememberedValue();
      if (changed2 || rememberedValue3 == composerCompanion.getEmpty()) {
        rememberedValue3 = new HandsClickAction(mutableState, onClick);
        startRestartGroup.updateRememberedValue(rememberedValue3);
      }
      startRestartGroup.endReplaceableGroup();
      // The whole ImageText is the click target, showing the lower_all_hands icon and label.
      ImageTextKt.ImageText(ClickableKt.clickableDefault(modifier, false, null, null, (Function0) rememberedValue3, 7, null), DrawableRes2.ic_lower_all_hands, StringResources_androidKt.stringResource(StringResources2.lower_all_hands, startRestartGroup, 0), startRestartGroup, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      // Registers LowerAllHandsRecompose to rerun this row alone with the same onClick.
      endRestartGroup.updateScope(new LowerAllHandsRecompose(onClick, changedFlags));
    }
  }

  /**
   * Same shape as LowerAllHands, with the mute icon, the mute_all label and an
   * all_participants_muted toast. ScreenContent places it inside a conditional group, so when
   * force mute turns on this row leaves the composition and its remembered toast flag is dropped;
   * when force mute turns off again the flag starts out false.
   */
  public static final void MuteAll(
    @NotNull final Function0<Unit> onClick,
    @Nullable Composer composer,
    final int changedFlags
  ) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    Composer startRestartGroup = composer.startRestartGroup(1468167709);
    int dirty = changedFlags;
    if ((changedFlags & 14) == 0) {
      dirty |= startRestartGroup.changed(onClick) ? 4 : 2;
    }
    // A rerun from MuteAllRecompose sets bit 1, so dirty masked with 11 is odd and the row is
    // rebuilt instead of skipped.
    if ((dirty & 11) == 2 && startRestartGroup.getSkipping()) {
      startRestartGroup.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1468167709, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.MuteAll (CoHostControlScreen.kt:102)");
      }
      startRestartGroup.startReplaceableGroup(-492369756);
      Object rememberedValue = startRestartGroup.rememberedValue();
      Composer.Companion composerCompanion = Composer.Companion;
      if (rememberedValue == composerCompanion.getEmpty()) {
        // Created only when the slot is empty; the flag lives only while this row is in the
        // composition.
        rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
        startRestartGroup.updateRememberedValue(rememberedValue);
      }
      startRestartGroup.endReplaceableGroup();
      MutableState mutableState = (MutableState) rememberedValue;
      startRestartGroup.startReplaceableGroup(1529521006);
      // Only while the flag is true are the message resolved and the toast composed.
      if (((Boolean) mutableState.getValue()).booleanValue()) {
        String message = StringResources_androidKt.stringResource(StringResources2.all_participants_muted, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(1157296644);
        // The dismiss handler depends only on the flag object, so it is cached across passes until
        // that object changes.
        boolean changed = startRestartGroup.changed(mutableState);
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (changed || rememberedValue2 == composerCompanion.getEmpty()) {
          rememberedValue2 = new DismissToastAction(mutableState);
          startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        startRestartGroup.endReplaceableGroup();
        ImageToastKt.ImageToastDialog(0, message, (Function0<Unit>) rememberedValue2, startRestartGroup, 0, 1);
      }
      startRestartGroup.endReplaceableGroup();
      Modifier modifier = PaddingKt.paddingDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0f, 1, null), DpKt.getDp(27), 0.0f, DpKt.getDp(24), 0.0f, 10, null);
      startRestartGroup.startReplaceableGroup(511388516);
      boolean changed2 = startRestartGroup.changed(mutableState) | startRestartGroup.changed(onClick);
      Object rememberedValue3 = startRestartGroup.rememberedValue();
      if (changed2 || rememberedValue3 == composerCompanion.getEmpty()) {
        // MuteClickAction sets the flag first and then calls onClick, which ScreenContent supplies
        // as MuteAllAction.
        rememberedValue3 = new MuteClickAction(mutableState, onClick);
        startRestartGroup.updateRememberedValue(rememberedValue3);
      }
      startRestartGroup.endReplaceableGroup();
      // The whole ImageText is the click target, with the co-host mute icon and the mute_all
      // label.
      ImageTextKt.ImageText(ClickableKt.clickableDefault(modifier, false, null, null, (Function0) rememberedValue3, 7, null), DrawableRes2.ic_co_host_mic_mute, StringResources_androidKt.stringResource(StringResources2.mute_all, startRestartGroup, 0), startRestartGroup, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new MuteAllRecompose(onClick, changedFlags));
    }
  }

  /**
   * Same row layout and flag handling as LockMeeting, with the chime icon and label; a toggle
   * writes playEntryExitChimeState first and then calls onSwitchChange, which ScreenContent
   * supplies as ChimeChanged.
   */
  public static final void PlayEntryExitChime(
    @NotNull final Function1<? super Boolean, Unit> onSwitchChange,
    @NotNull final MutableState<Boolean> playEntryExitChimeState,
    @Nullable Composer composer,
    final int changedFlags
  ) {
    Intrinsics.checkNotNullParameter(onSwitchChange, "onSwitchChange");
    Intrinsics.checkNotNullParameter(playEntryExitChimeState, "playEntryExitChimeState");
    Composer startRestartGroup = composer.startRestartGroup(-940529301);
    int dirty = changedFlags;
    if ((changedFlags & 14) == 0) {
      dirty |= startRestartGroup.changed(onSwitchChange) ? 4 : 2;
    }
    if ((changedFlags & 112) == 0) {
      dirty |= startRestartGroup.changed(playEntryExitChimeState) ? 32 : 16;
    }
    // Same skip rule as LockMeeting: both arguments unchanged gives 18, and the bit 1 added by
    // ChimeRecompose makes it 19 or more, so a rerun rebuilds the row.
    if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
      startRestartGroup.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-940529301, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.PlayEntryExitChime (CoHostControlScreen.kt:176)");
      }
      Modifier.Companion companion = Modifier.Companion;
      Modifier modifier = PaddingKt.paddingDefault(companion, DpKt.getDp(27), DpKt.getDp(24), DpKt.getDp(24), 0.0f, 8, null);
      Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
      startRestartGroup.startReplaceableGroup(693286680);
      MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, startRestartGroup, 48);
      startRestartGroup.startReplaceableGroup(-1323940314);
      Density density = (Density) startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = (LayoutDirection) startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = (ViewConfiguration) startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
      ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
      Function0<ComposeUiNode> constructor = companion2.getConstructor();
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
      if (!(startRestartGroup.getApplier() instanceof Applier)) {
        ComposablesKt.invalidApplier();
      }
      startRestartGroup.startReusableNode();
      if (startRestartGroup.getInserting()) {
        startRestartGroup.createNode(constructor);
      } else {
        startRestartGroup.useNode();
      }
      startRestartGroup.disableReusing();
      Composer updater = Updater.constructorImpl(startRestartGroup);
      Updater.setImpl(updater, measurePolicy, companion2.getSetMeasurePolicy());
      Updater.setImpl(updater, density, companion2.getSetDensity());
      Updater.setImpl(updater, layoutDirection, companion2.getSetLayoutDirection());
      Updater.setImpl(updater, viewConfiguration, companion2.getSetViewConfiguration());
      startRestartGroup.enableReusing();
      materializer.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
      startRestartGroup.startReplaceableGroup(2058660585);
      startRestartGroup.startReplaceableGroup(-678309503);
      RowScope rowScope = RowScopeInstance.INSTANCE;
      // The chime image's content description is the same play_entry_exit_chime string as its
      // label.
      ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_play_entry_chime, startRestartGroup, 0), StringResources_androidKt.stringResource(StringResources2.play_entry_exit_chime, startRestartGroup, 0), null, null, null, 0.0f, null, startRestartGroup, 8, 124);
      SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(14)), startRestartGroup, 6);
      TextKt.Text(StringResources_androidKt.stringResource(StringResources2.play_entry_exit_chime, startRestartGroup, 0), null, ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(startRestartGroup, 8).getBody1(), startRestartGroup, 384, 0, 32762);
      // The weight spacer pushes the switch to the end of the row, as in LockMeeting.
      SpacerKt.Spacer(rowScope.weight(companion, 1.0f, false), startRestartGroup, 0);
      // Reading the state subscribes this row, so any write to playEntryExitChimeState recomposes
      // it.
      boolean booleanValue = playEntryExitChimeState.getValue().booleanValue();
      startRestartGroup.startReplaceableGroup(511388516);
      // Both changed calls run because of the plain |, keeping the slot count the same on every
      // pass.
      boolean changed = startRestartGroup.changed(playEntryExitChimeState) | startRestartGroup.changed(onSwitchChange);
      Object rememberedValue = startRestartGroup.rememberedValue();
      if (changed || rememberedValue == Composer.Companion.getEmpty()) {
        rememberedValue = new ChimeSwitchAction(playEntryExitChimeState, onSwitchChange);
        startRestartGroup.updateRememberedValue(rememberedValue);
      }
      startRestartGroup.endReplaceableGroup();
      // Laid out at 45 by 20 dp and drawn at half scale, the same as the lock switch.
      SwitchKt.Switch(booleanValue, (Function1<? super Boolean, Unit>) rememberedValue, ScaleKt.scale(PaddingKt.padding(SizeKt.width(SizeKt.height(companion, DpKt.getDp(20)), DpKt.getDp(45)), DpKt.getDp(0)), 0.5f), null, false, null, null, startRestartGroup, 384, 120);
      // Closes the two content groups, the node, the layout group and the Row group, in reverse of
      // opening.
      startRestartGroup.endReplaceableGroup();
      startRestartGroup.endReplaceableGroup();
      startRestartGroup.endNode();
      startRestartGroup.endReplaceableGroup();
      startRestartGroup.endReplaceableGroup();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      // Registers ChimeRecompose so an invalidation reruns only this row.
      endRestartGroup.updateScope(new ChimeRecompose(onSwitchChange, playEntryExitChimeState, changedFlags));
    }
  }

  /**
   * Row whose icon and label follow isRecording: true shows the stop icon with stop_recording,
   * false the start icon with start_recording. isRecording is compared by value, so a flip records
   * 32; for example, onClick unchanged (2) and isRecording changed (32) give dirty 34, masked with
   * 91 that is 2, not 18, so the row is rebuilt.
   */
  public static final void StartStopRecording(
    @NotNull final Function0<Unit> onClick,
    final boolean isRecording,
    @Nullable Composer composer,
    final int changedFlags
  ) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    Composer startRestartGroup = composer.startRestartGroup(-1424154150);
    int dirty = changedFlags;
    if ((changedFlags & 14) == 0) {
      dirty |= startRestartGroup.changed(onClick) ? 4 : 2;
    }
    if ((changedFlags & 112) == 0) {
      // A changed boolean records 32 and an unchanged one 16; only 16 counts toward the skip value
      // 18.
      dirty |= startRestartGroup.changed(isRecording) ? 32 : 16;
    }
    if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
      startRestartGroup.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1424154150, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.StartStopRecording (CoHostControlScreen.kt:208)");
      }
      // Icon and text are chosen together from the same flag, so they cannot disagree.
      final int iconRes = isRecording ? DrawableRes2.ic_icon_recording_stop : DrawableRes2.ic_icon_recording_start;
      final int textRes = isRecording ? StringResources2.stop_recording : StringResources2.start_recording;
      Modifier modifier = PaddingKt.paddingDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0f, 1, null), DpKt.getDp(27), 0.0f, DpKt.getDp(24), 0.0f, 10, null);
      startRestartGroup.startReplaceableGroup(1157296644);
      // The click handler captures only onClick, not isRecording, so the cached instance survives
      // a recording toggle and only the icon and label change.
      boolean changed = startRestartGroup.changed(onClick);
      Object rememberedValue = startRestartGroup.rememberedValue();
      if (changed || rememberedValue == Composer.Companion.getEmpty()) {
        rememberedValue = new RecordingClickAction(onClick);
        startRestartGroup.updateRememberedValue(rememberedValue);
      }
      startRestartGroup.endReplaceableGroup();
      // The whole ImageText is the click target; the label resource is resolved for the current
      // recording flag.
      ImageTextKt.ImageText(ClickableKt.clickableDefault(modifier, false, null, null, (Function0) rememberedValue, 7, null), iconRes, StringResources_androidKt.stringResource(textRes, startRestartGroup, 0), startRestartGroup, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      // StartStopRecompose stores the isRecording value of this call, so a rerun draws the same
      // icon until the parent passes a new value.
      endRestartGroup.updateScope(new StartStopRecompose(onClick, isRecording, changedFlags));
    }
  }
}

// Body of the co-host control screen, rendered inside the app theme
final class ScreenContent
  extends Lambda
  implements Function2 {

  /**
   * Callback used both by the system back handler and by the toolbar's back arrow.
   */
  public final Function0<Unit> $onBackButtonClick;
  public final int $$dirty;
  /**
   * Source of every state object and action the screen shows.
   */
  public final CoreTemplateViewModel $coreTemplateViewModel;

  public ScreenContent(
    Function0<Unit> onBackButtonClick,
    int dirty,
    CoreTemplateViewModel coreTemplateViewModel
  ) {
    // Arity 2 matches the composer-and-flags call this body receives.
    super(2);
    this.$onBackButtonClick = onBackButtonClick;
    this.$$dirty = dirty;
    this.$coreTemplateViewModel = coreTemplateViewModel;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Unboxes the flags and delegates; an argument that is not a Composer or a Number fails with
    // ClassCastException.
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // Skips when the flags masked with 11 equal 2 and the composer allows it; the body has no
    // arguments of its own, so nothing else needs comparing.
    if ((changedFlags & 11) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-813746609, changedFlags, -1, "org.galsavik.telemedicine.templates.core.cohost.CoHostControlScreen.<anonymous> (CoHostControlScreen.kt:44)");
      }
      Function0<Unit> onBackButtonClick = this.$onBackButtonClick;
      // BackButtonAction is cached per onBackButtonClick, so the back handler keeps one instance
      // until the callback changes.
      composer.startReplaceableGroup(1157296644);
      boolean changed = composer.changed(onBackButtonClick);
      Object rememberedValue = composer.rememberedValue();
      if (changed || rememberedValue == Composer.Companion.getEmpty()) {
        rememberedValue = new BackButtonAction(onBackButtonClick);
        composer.updateRememberedValue(rememberedValue);
      }
      composer.endReplaceableGroup();
      // Registers a system back handler that runs onBackButtonClick, so the back key and the
      // toolbar arrow lead to the same callback.
      BackHandlerKt.BackHandler(false, (Function0) rememberedValue, composer, 0, 1);
      Modifier.Companion modifierCompanion = Modifier.Companion;
      // The column fills the screen on the core UI background colour.
      Modifier modifier = SizeKt.fillMaxSizeDefault(BackgroundKt.backgroundDefault(modifierCompanion, ColorKt.getCoreUiBackground(), null, 2, null), 0.0f, 1, null);
      // The captured fields are copied into locals that the child rows below use.
      final Function0<Unit> callback3 = this.$onBackButtonClick;
      final CoreTemplateViewModel coreTemplateViewModel = this.$coreTemplateViewModel;
      // Opens the inline Column: top arrangement, start alignment, and a layout node created on
      // first composition and reused afterwards, closed by the calls at the end of this method.
      composer.startReplaceableGroup(-483455358);
      MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
      composer.startReplaceableGroup(-1323940314);
      Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
      ComposeUiNode.Companion companion = ComposeUiNode.Companion;
      Function0<ComposeUiNode> constructor = companion.getConstructor();
      // Applies the full-size background modifier to the column's node.
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
      if (!(composer.getApplier() instanceof Applier)) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(constructor);
      } else {
        composer.useNode();
      }
      composer.disableReusing();
      Composer updater = Updater.constructorImpl(composer);
      Updater.setImpl(updater, measurePolicy, companion.getSetMeasurePolicy());
      Updater.setImpl(updater, density, companion.getSetDensity());
      Updater.setImpl(updater, layoutDirection, companion.getSetLayoutDirection());
      Updater.setImpl(updater, viewConfiguration, companion.getSetViewConfiguration());
      composer.enableReusing();
      materializer.invoke(Updater.skippable(composer), composer, 0);
      composer.startReplaceableGroup(2058660585);
      composer.startReplaceableGroup(-1163856341);
      ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
      // Toolbar title comes from the co_host_title string.
      String title = StringResources_androidKt.stringResource(StringResources2.co_host_title, composer, 0);
      composer.startReplaceableGroup(1157296644);
      // ToolbarBackAction is cached in its own group, separate from BackButtonAction, though both
      // forward to the same callback.
      boolean changed2 = composer.changed(callback3);
      Object rememberedValue2 = composer.rememberedValue();
      if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
        rememberedValue2 = new ToolbarBackAction(callback3);
        composer.updateRememberedValue(rememberedValue2);
      }
      composer.endReplaceableGroup();
      // Toolbar with the title and the cached back action.
      ToolbarKt.ToolbarView(title, (Function0) rememberedValue2, true, composer, 384, 0);
      // A 1 dp divider in the shared divider colour; the same call separates the later sections
      // too.
      SurfaceKt.DividerM3(null, DpKt.getDp(1), ColorKt.getDividerColor(), composer, 432, 1);
      // The force-mute row gets a new ForceMuteAllChanged on each pass and the view model's force
      // mute state.
      CoHostForceMuteAllKt.CoHostForceMuteAll(new ForceMuteAllChanged(coreTemplateViewModel), coreTemplateViewModel.getForceMuteState(), composer, 0);
      // The conditional sits in its own replaceable group, so MuteAll and its spacer can enter and
      // leave the composition as force mute changes without shifting the slots of the rows after
      // it; reading the force mute state here subscribes this body, so toggling force mute
      // recomposes it.
      composer.startReplaceableGroup(-1330372627);
      // "Mute all" is only offered while force mute is off
      if (!((Boolean) coreTemplateViewModel.getForceMuteState().getValue()).booleanValue()) {
        SpacerKt.Spacer(SizeKt.height(modifierCompanion, DpKt.getDp(40)), composer, 6);
        // MuteAllAction turns on soft mute through the view model; the 40 dp spacer above exists
        // only together with this row.
        CoHostControlScreenKt.MuteAll(new MuteAllAction(coreTemplateViewModel), composer, 0);
      }
      composer.endReplaceableGroup();
      // The lower-hands row is shown in every case, directly after mute all or, when force mute is
      // on, after the force-mute row.
      CoHostControlScreenKt.LowerAllHands(new LowerAllHandsAction(coreTemplateViewModel), composer, 0);
      SpacerKt.Spacer(SizeKt.height(modifierCompanion, DpKt.getDp(15)), composer, 6);
      SurfaceKt.DividerM3(null, DpKt.getDp(1), ColorKt.getDividerColor(), composer, 432, 1);
      // Lock switch bound to the view model's lock state; LockMeetingChanged forwards each toggle
      // to lockUnlockMeeting.
      CoHostControlScreenKt.LockMeeting(new LockMeetingChanged(coreTemplateViewModel), coreTemplateViewModel.getLockMeetingState(), composer, 0);
      SpacerKt.Spacer(SizeKt.height(modifierCompanion, DpKt.getDp(15)), composer, 6);
      // Chime switch bound to the view model's chime state; ChimeChanged forwards each toggle to
      // updatePlayEntryExitChime.
      CoHostControlScreenKt.PlayEntryExitChime(new ChimeChanged(coreTemplateViewModel), coreTemplateViewModel.getPlayEntryExitChime(), composer, 0);
      SpacerKt.Spacer(SizeKt.height(modifierCompanion, DpKt.getDp(30)), composer, 6);
      SurfaceKt.DividerM3(null, DpKt.getDp(1), ColorKt.getDividerColor(), composer, 432, 1);
      SpacerKt.Spacer(SizeKt.height(modifierCompanion, DpKt.getDp(15)), composer, 6);
      // The recording flag is observed with collectAsState, so a new value recomposes this body
      // and reaches StartStopRecording; RecordingToggleAction flips the flag in the view model. A
      // null value would fail when the Boolean is unboxed for the call.
      CoHostControlScreenKt.StartStopRecording(new RecordingToggleAction(coreTemplateViewModel), (Boolean) SnapshotStateKt.collectAsState(coreTemplateViewModel.isRecording(), null, composer, 8, 1).getValue(), composer, 0);
      // Closes the column's two content groups, its node, then its layout and Column groups.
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
}

/**
 * Restart callback for LockMeeting: it stores the original arguments and flags so the runtime can
 * re-invoke that row on its own.
 */
final class LockMeetingRecompose
  extends Lambda
  implements Function2 {

  public final Function1<Boolean, Unit> $onSwitchChange;
  public final MutableState<Boolean> $lockMeetingState;
  /**
   * Flags of the original call; bit 1 is added when they are replayed.
   */
  public final int $$changed;

  public LockMeetingRecompose(
    Function1<? super Boolean, Unit> onSwitchChange,
    MutableState<Boolean> lockMeetingState,
    int changed
  ) {
    super(2);
    // The cast only drops the wildcard; the same callback object is stored.
    this.$onSwitchChange = (Function1<Boolean, Unit>) onSwitchChange;
    this.$lockMeetingState = lockMeetingState;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // The flags argument given here is ignored; the stored flags with bit 1 set are used, which
    // keeps LockMeeting from skipping on this rerun.
    CoHostControlScreenKt.LockMeeting(this.$onSwitchChange, this.$lockMeetingState, composer, this.$$changed | 1);
  }
}

/**
 * Restart callback for CoHostControlScreen, replaying the view model, back callback and original
 * flags.
 */
final class ScreenRecompose
  extends Lambda
  implements Function2 {

  public final CoreTemplateViewModel $coreTemplateViewModel;
  public final Function0<Unit> $onBackButtonClick;
  public final int $$changed;

  public ScreenRecompose(
    CoreTemplateViewModel coreTemplateViewModel,
    Function0<Unit> onBackButtonClick,
    int changed
  ) {
    super(2);
    this.$coreTemplateViewModel = coreTemplateViewModel;
    this.$onBackButtonClick = onBackButtonClick;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // Adds bit 1 to the stored flags, like the other restart callbacks.
    CoHostControlScreenKt.CoHostControlScreen(this.$coreTemplateViewModel, this.$onBackButtonClick, composer, this.$$changed | 1);
  }
}

/**
 * Restart callback for StartStopRecording that replays the click callback, the stored recording
 * flag and the original flags.
 */
final class StartStopRecompose
  extends Lambda
  implements Function2 {

  public final Function0<Unit> $onClick;
  public final boolean $isRecording;
  public final int $$changed;

  public StartStopRecompose(
    Function0<Unit> onClick,
    boolean isRecording,
    int changed
  ) {
    super(2);
    this.$onClick = onClick;
    this.$isRecording = isRecording;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // Passes the stored flags with bit 1 set, so dirty masked with 91 is odd and the row is
    // rebuilt.
    CoHostControlScreenKt.StartStopRecording(this.$onClick, this.$isRecording, composer, this.$$changed | 1);
  }
}

// Keeps the local switch state in sync before notifying the caller
final class LockMeetingSwitch
  extends Lambda
  implements Function1 {

  /**
   * The switch's state object; written before the callback is called.
   */
  public final MutableState<Boolean> $lockMeetingState;
  public final Function1<Boolean, Unit> $onSwitchChange;

  public LockMeetingSwitch(
    MutableState<Boolean> lockMeetingState,
    Function1<? super Boolean, Unit> onSwitchChange
  ) {
    super(1);
    this.$lockMeetingState = lockMeetingState;
    this.$onSwitchChange = (Function1<Boolean, Unit>) onSwitchChange;
  }

  @Override
  public Object invoke(Object checked) {
    invoke(((Boolean) checked).booleanValue());
    return Unit.INSTANCE;
  }

  /**
   * Example: with true, lockMeetingState becomes true first and then onSwitchChange(true) runs, so
   * the state already holds the new position while the callback executes.
   */
  public final void invoke(boolean checked) {
    this.$lockMeetingState.setValue(checked);
    this.$onSwitchChange.invoke(checked);
  }
}

/**
 * Restart callback for LowerAllHands that replays onClick and the original flags.
 */
final class LowerAllHandsRecompose
  extends Lambda
  implements Function2 {

  public final Function0<Unit> $onClick;
  public final int $$changed;

  public LowerAllHandsRecompose(
    Function0<Unit> onClick,
    int changed
  ) {
    super(2);
    this.$onClick = onClick;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // Adding bit 1 makes dirty masked with 11 odd, so LowerAllHands does not skip on the rerun.
    CoHostControlScreenKt.LowerAllHands(this.$onClick, composer, this.$$changed | 1);
  }
}

/**
 * Restart callback for MuteAll that replays onClick and the original flags.
 */
final class MuteAllRecompose
  extends Lambda
  implements Function2 {

  public final Function0<Unit> $onClick;
  public final int $$changed;

  public MuteAllRecompose(
    Function0<Unit> onClick,
    int changed
  ) {
    super(2);
    this.$onClick = onClick;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // Adding bit 1 makes dirty masked with 11 odd, so MuteAll does not skip on the rerun.
    CoHostControlScreenKt.MuteAll(this.$onClick, composer, this.$$changed | 1);
  }
}

/**
 * Restart callback for PlayEntryExitChime that replays the callback, the chime state and the
 * original flags.
 */
final class ChimeRecompose
  extends Lambda
  implements Function2 {

  public final Function1<Boolean, Unit> $onSwitchChange;
  public final MutableState<Boolean> $playEntryExitChimeState;
  public final int $$changed;

  public ChimeRecompose(
    Function1<? super Boolean, Unit> onSwitchChange,
    MutableState<Boolean> playEntryExitChimeState,
    int changed
  ) {
    super(2);
    this.$onSwitchChange = (Function1<Boolean, Unit>) onSwitchChange;
    this.$playEntryExitChimeState = playEntryExitChimeState;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(@Nullable Composer composer, int changedFlags) {
    // Passes the stored flags with bit 1 set, so the chime row is rebuilt on this rerun.
    CoHostControlScreenKt.PlayEntryExitChime(this.$onSwitchChange, this.$playEntryExitChimeState, composer, this.$$changed | 1);
  }
}

// Shows the success toast, then runs the click action
final class HandsClickAction
  extends Lambda
  implements Function0 {

  /**
   * The toast flag of the LowerAllHands row that created this instance.
   */
  public final MutableState<Boolean> $showSuccessMessage;
  public final Function0<Unit> $onClick;

  public HandsClickAction(
    MutableState<Boolean> showSuccessMessage,
    Function0<Unit> onClick
  ) {
    super(0);
    this.$showSuccessMessage = showSuccessMessage;
    this.$onClick = onClick;
  }

  @Override
  public Object invoke() {
    invoke_2();
    return Unit.INSTANCE;
  }

  /**
   * Setting the flag does not draw anything at once; the toast appears on the next recomposition
   * of LowerAllHands, which reads the flag.
   */
  public final void invoke_2() {
    this.$showSuccessMessage.setValue(true);
    this.$onClick.invoke();
  }
}

/**
 * Change handler for the chime switch, mirroring LockMeetingSwitch.
 */
final class ChimeSwitchAction
  extends Lambda
  implements Function1 {

  public final MutableState<Boolean> $playEntryExitChimeState;
  public final Function1<Boolean, Unit> $onSwitchChange;

  public ChimeSwitchAction(
    MutableState<Boolean> playEntryExitChimeState,
    Function1<? super Boolean, Unit> onSwitchChange
  ) {
    super(1);
    this.$playEntryExitChimeState = playEntryExitChimeState;
    this.$onSwitchChange = (Function1<Boolean, Unit>) onSwitchChange;
  }

  @Override
  public Object invoke(Object checked) {
    invoke(((Boolean) checked).booleanValue());
    return Unit.INSTANCE;
  }

  /**
   * The state is written before onSwitchChange runs, so the callback sees the state already
   * holding the new value.
   */
  public final void invoke(boolean checked) {
    this.$playEntryExitChimeState.setValue(checked);
    this.$onSwitchChange.invoke(checked);
  }
}

/**
 * Click handler for the recording row; StartStopRecording keeps one instance per onClick.
 */
final class RecordingClickAction
  extends Lambda
  implements Function0 {

  public final Function0<Unit> $onClick;

  public RecordingClickAction(Function0<Unit> onClick) {
    super(0);
    this.$onClick = onClick;
  }

  @Override
  public Object invoke() {
    invoke_2();
    return Unit.INSTANCE;
  }

  /**
   * Forwards the click to onClick and does nothing else.
   */
  public final void invoke_2() {
    this.$onClick.invoke();
  }
}

// Hides the success toast once it is dismissed
final class DismissToastAction
  extends Lambda
  implements Function0 {

  /**
   * Each instance holds the flag of the row that created it, so the mute and lower-hands toasts
   * are cleared separately.
   */
  public final MutableState<Boolean> $showSuccessMessage;

  public DismissToastAction(MutableState<Boolean> showSuccessMessage) {
    super(0);
    this.$showSuccessMessage = showSuccessMessage;
  }

  @Override
  public Object invoke() {
    invoke_2();
    return Unit.INSTANCE;
  }

  /**
   * Setting false removes the toast on the next recomposition, when the row's check on the flag
   * fails.
   */
  public final void invoke_2() {
    this.$showSuccessMessage.setValue(false);
  }
}

/**
 * Click handler for the mute-all row, holding that row's toast flag and the caller's action.
 */
final class MuteClickAction
  extends Lambda
  implements Function0 {

  public final MutableState<Boolean> $showSuccessMessage;
  public final Function0<Unit> $onClick;

  public MuteClickAction(
    MutableState<Boolean> showSuccessMessage,
    Function0<Unit> onClick
  ) {
    super(0);
    this.$showSuccessMessage = showSuccessMessage;
    this.$onClick = onClick;
  }

  @Override
  public Object invoke() {
    invoke_2();
    return Unit.INSTANCE;
  }

  /**
   * Flag first, then onClick, the same order as in HandsClickAction.
   */
  public final void invoke_2() {
    this.$showSuccessMessage.setValue(true);
    this.$onClick.invoke();
  }
}
