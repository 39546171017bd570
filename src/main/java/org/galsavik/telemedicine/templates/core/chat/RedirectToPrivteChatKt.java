/*
 * Draws a clickable recipient bar for a chat: a white "To:" label, a 12dp gap, then a rounded
 * white chip that takes the remaining width and shows the private-chat user's name beside a
 * redirect icon. Tapping the bar sets the isVisiblePrivateUserScreen flag of the current chat
 * screen state to true. The chat state comes from the view model as collected Compose state, while
 * the name is read from the view model's private-chat user state during composition. The layout is
 * built by hand with nested composer groups and nodes, so every start call has a matching end,
 * closed in reverse order before the restart group ends.
 */
package org.galsavik.telemedicine.templates.core.chat;

import unnamed.ColorValue;
import com.lorlania.core.main.models.ChatScreenState;
import com.lorlania.core.main.models.PrivateChatUserData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.DrawableRes2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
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
import unnamed.ClickableKt;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

public final class RedirectToPrivteChatKt {
   /**
    * Must run inside composition with a composer. After its restart group closes, it registers
    * itself so Compose can rerun it with the same view model when it is invalidated.
    */
   public static final void RedirectToPrivateChatUser(@NotNull ChatViewModel chatViewModel, @Nullable Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter(chatViewModel, "chatViewModel");
      Composer $composer2 = $composer.startRestartGroup(-1457459986);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1457459986, $changed, -1, "org.galsavik.telemedicine.templates.core.chat.RedirectToPrivateChatUser (RedirectToPrivteChat.kt:26)");
      }

      // Collects the view model's chat state into a State, so reads inside composition or inside
      // the click lambda return the latest ChatScreenState.
      State chatScreenState$delegate = SnapshotStateKt.collectAsState(chatViewModel.getChatState(), null, $composer2, 8, 1);
      Modifier.Companion modifierCompanion = Modifier.Companion;
      float sidePadding = 26;
      // Adds 26dp on the start and end sides only; top and bottom stay at zero.
      Modifier modifier = PaddingKt.paddingDefault(modifierCompanion, DpKt.getDp(sidePadding), 0.0F, DpKt.getDp(sidePadding), 0.0F, 10, null);

      // Remembered click handler that opens the private user screen
      $composer2.startReplaceableGroup(1157296644);
      // The click handler is cached across recompositions. It is rebuilt only when the State
      // object itself changes or nothing was cached yet, so the row does not get a new lambda on
      // every pass.
      boolean stateChanged = $composer2.changed(chatScreenState$delegate);
      Object onClick = $composer2.rememberedValue();
      if (stateChanged || onClick == Composer.Companion.getEmpty()) {
         final class _RedirectToPrivateChatUser$1$1 extends Lambda implements Function0 {
            public final State<ChatScreenState> $chatScreenState;

            public _RedirectToPrivateChatUser$1$1(State<ChatScreenState> chatScreenState) {
               super(0);
               $chatScreenState = chatScreenState;
            }

            @Override
            public Object invoke() {
               invoke_2();
               return Unit.INSTANCE;
            }

            public final void invoke_2() {
               // Reads the state when the tap happens, not when the lambda is created, so it
               // writes to whichever ChatScreenState is current at that moment.
               $chatScreenState.getValue().isVisiblePrivateUserScreen().setValue(Boolean.TRUE);
            }
         }
         onClick = new _RedirectToPrivateChatUser$1$1(chatScreenState$delegate);
         $composer2.updateRememberedValue(onClick);
      }
      $composer2.endReplaceableGroup();

      // Clickable is applied after the padding, so the 26dp side margins lie outside the tappable
      // area.
      Modifier modifier2 = ClickableKt.clickableDefault(modifier, false, null, null, (Function0) onClick, 7, null);
      Alignment.Companion alignment = Alignment.Companion;
      Alignment.Vertical verticalAlignment = alignment.getCenterVertically();

      // Outer row: "To:" label, spacer and the user chip
      $composer2.startReplaceableGroup(693286680);
      Arrangement arrangement = Arrangement.INSTANCE;
      // The outer row places its children from the start and centers them vertically.
      MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, $composer2, 48);
      $composer2.startReplaceableGroup(-1323940314);
      Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
      ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
      Function0<ComposeUiNode> factory$iv = uiNode.getConstructor();
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized$iv = LayoutKt.materializerOf(modifier2);
      if (!($composer2.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
      }

      $composer2.startReusableNode();
      // On first composition a new layout node is created; on later passes the existing node is
      // reused and only its properties are set again below.
      if ($composer2.getInserting()) {
         $composer2.createNode(factory$iv);
      } else {
         $composer2.useNode();
      }

      $composer2.disableReusing();
      Composer rowUpdater = Updater.constructorImpl($composer2);
      // Pushes the measure policy into the node, along with the density, layout direction and view
      // configuration read just above.
      Updater.setImpl(rowUpdater, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
      Updater.setImpl(rowUpdater, density, uiNode.getSetDensity());
      Updater.setImpl(rowUpdater, layoutDirection, uiNode.getSetLayoutDirection());
      Updater.setImpl(rowUpdater, viewConfiguration, uiNode.getSetViewConfiguration());
      $composer2.enableReusing();
      // Applies the row's modifier chain, including the padding and click handling, to the node
      // just configured.
      materialized$iv.invoke(Updater.skippable($composer2), $composer2, 0);
      $composer2.startReplaceableGroup(2058660585);
      $composer2.startReplaceableGroup(-678309503);
      RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
      long toColor = ColorValue.white();
      FontWeight.Companion fontWeight = FontWeight.Companion;
      FontWeight toWeight = fontWeight.getMedium();
      long toSize = TextUnitKt.getSp(15);
      // A fixed literal, not a string resource, drawn in white at 15sp medium weight.
      TextKt.Text("To:", null, toColor, toSize, null, toWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 200070, 0, 65490);
      SpacerKt.Spacer(SizeKt.width(modifierCompanion, DpKt.getDp(12)), $composer2, 6);
      // Modifier order matters here. The white background with 15dp rounded corners comes first.
      // Next is weight 1 with fill off, so the chip gets the width left after the label and
      // spacer. The 10dp and 7dp padding comes last, so the text sits inside the background.
      Modifier modifier3 = PaddingKt.padding(rowScope.weight(BackgroundKt.background(modifierCompanion, ColorValue.white(), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(15))), 1.0F, false), DpKt.getDp(10), DpKt.getDp(7));

      // Inner row: user name and redirect icon
      Arrangement.Horizontal horizontal = arrangement.getSpaceAround();
      $composer2.startReplaceableGroup(693286680);
      // The inner row spreads the name and icon with space around them and aligns them to the top.
      MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(horizontal, alignment.getTop(), $composer2, 6);
      $composer2.startReplaceableGroup(-1323940314);
      Density density2 = $composer2.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection2 = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration2 = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
      Function0<ComposeUiNode> factory2$iv = uiNode.getConstructor();
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized2$iv = LayoutKt.materializerOf(modifier3);
      if (!($composer2.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
      }

      $composer2.startReusableNode();
      if ($composer2.getInserting()) {
         $composer2.createNode(factory2$iv);
      } else {
         $composer2.useNode();
      }

      $composer2.disableReusing();
      Composer innerRowUpdater = Updater.constructorImpl($composer2);
      Updater.setImpl(innerRowUpdater, rowMeasurePolicy2, uiNode.getSetMeasurePolicy());
      Updater.setImpl(innerRowUpdater, density2, uiNode.getSetDensity());
      Updater.setImpl(innerRowUpdater, layoutDirection2, uiNode.getSetLayoutDirection());
      Updater.setImpl(innerRowUpdater, viewConfiguration2, uiNode.getSetViewConfiguration());
      $composer2.enableReusing();
      materialized2$iv.invoke(Updater.skippable($composer2), $composer2, 0);
      $composer2.startReplaceableGroup(2058660585);
      $composer2.startReplaceableGroup(-678309503);
      // The cast assumes the private-chat user state holds a PrivateChatUserData; a value of any
      // other type throws ClassCastException here.
      String username = ((PrivateChatUserData) chatViewModel.getPrivateChatUserState().getValue()).getUsername();
      long chatUserName = ColorKt.getChatUserName();
      FontWeight usernameWeight = fontWeight.getMedium();
      long usernameSize = TextUnitKt.getSp(15);
      TextKt.Text(username, null, chatUserName, usernameSize, null, usernameWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 200064, 0, 65490);
      // The fixed content description "Redirect Icon" is what accessibility services announce for
      // the image.
      ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.redirect_icon, $composer2, 0), "Redirect Icon", null, null, null, 0.0F, null, $composer2, 56, 124);
      // Closes the inner row in reverse order of opening: its two content groups, then its node,
      // then its two layout groups.
      $composer2.endReplaceableGroup();
      $composer2.endReplaceableGroup();
      $composer2.endNode();
      $composer2.endReplaceableGroup();
      $composer2.endReplaceableGroup();
      // Repeats the closing sequence for the outer row; a start/end mismatch here would leave the
      // composition unbalanced.
      $composer2.endReplaceableGroup();
      $composer2.endReplaceableGroup();
      $composer2.endNode();
      $composer2.endReplaceableGroup();
      $composer2.endReplaceableGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // A null scope means Compose will not restart this function on its own, so no restart lambda
      // is registered.
      ScopeUpdateScope endScope = $composer2.endRestartGroup();
      if (endScope != null) {
         final class _RedirectToPrivateChatUser$3 extends Lambda implements Function2 {
            public final ChatViewModel $chatViewModel;
            public final int $$changed;

            public _RedirectToPrivateChatUser$3(ChatViewModel model, int changed) {
               super(2);
               $chatViewModel = model;
               $$changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object force) {
               invoke((Composer) composer, ((Number) force).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer $composer, int $force) {
               // Reruns the whole function with the captured view model and the original flags
               // or'ed with 1.
               RedirectToPrivteChatKt.RedirectToPrivateChatUser($chatViewModel, $composer, $$changed | 1);
            }
         }
         endScope.updateScope(new _RedirectToPrivateChatUser$3(chatViewModel, $changed));
      }

   }
}
