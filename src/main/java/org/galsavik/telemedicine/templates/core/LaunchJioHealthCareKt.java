/*
 * Composes the meeting screen and supplies picture-in-picture parameters. LaunchJioHealthCare
 * builds a CoreData from the join data only when both meeting id and pin are non-empty, then shows
 * it in a full-width themed Surface whose content calls CoreScreen, which lays out a Column
 * holding CoreNav. The Surface's positioning callback writes the shared viewBounds, and pipParams
 * reads it as the source rect hint. Both composables register a restart lambda that re-invokes
 * them with the same arguments when Compose invalidates their scope.
 */
package org.galsavik.telemedicine.templates.core;

import unnamed.ColorValue;
import android.app.PictureInPictureParams;
import android.graphics.Rect;
import android.os.Build;
import android.util.Rational;

import com.lorlania.core.main.models.JMJoinMeetingConfig;
import com.lorlania.core.main.models.JMJoinMeetingData;
import com.lorlania.core.main.models.Speaker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.utilities.Log;
import org.galsavik.telemedicine.coreTemplate.extentions.KotlinExtensionsKt;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;
import org.galsavik.telemedicine.templates.core.model.CoreData;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.Updater;


public final class LaunchJioHealthCareKt {
   // Bounds of the meeting surface, used as the source rect hint for picture-in-picture
   @NotNull
   static Rect viewBounds = new Rect();

   /**
    * Emits one Column node with top arrangement and start alignment whose only child is CoreNav,
    * passing coreData and isPipEnabled through; changed carries Compose's change flags.
    */
   private static final void CoreScreen(CoreData coreData, MutableStateFlow<Boolean> isPipEnabled, Composer composer, int changed) {
      // The key -99826283 opens the restart group closed by endRestartGroup below; every group
      // opened in between must be closed before that call.
      Composer restartComposer = composer.startRestartGroup(-99826283);
      if (ComposerKt.isTraceInProgress()) {
         // This key must match the one given to startRestartGroup() above.
         ComposerKt.traceEventStart(-99826283, changed, -1, "org.galsavik.telemedicine.templates.core.CoreScreen (LaunchJioHealthCare.kt:74)");
      }

      // Column layout hosting the core navigation
      restartComposer.startReplaceableGroup(-483455358);
      Modifier.Companion modifier = Modifier.Companion;
      // The Column measure policy stacks children from the top, each aligned to the start edge.
      MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
      restartComposer.startReplaceableGroup(-1323940314);
      // Density, layout direction and view configuration are read from composition locals so they
      // can be set on the new layout node.
      Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
      ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
      Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
      Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(modifier);
      // Nodes can only be emitted through an Applier; invalidApplier reports the mismatch.
      if (!(restartComposer.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
      }

      restartComposer.startReusableNode();
      // On first composition the node is created with the factory; on recomposition the existing
      // node is reused.
      if (restartComposer.getInserting()) {
         restartComposer.createNode(nodeFactory);
      } else {
         restartComposer.useNode();
      }

      // Reusing is switched off while the measure policy and composition locals are applied to the
      // node, then switched back on.
      restartComposer.disableReusing();
      Composer updater = Updater.constructorImpl(restartComposer);
      Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
      Updater.setImpl(updater, density, nodeCompanion.getSetDensity());
      Updater.setImpl(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
      Updater.setImpl(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
      restartComposer.enableReusing();
      // Materializes the modifier (here the empty Modifier.Companion) onto the node before the
      // children.
      content.invoke(Updater.skippable(restartComposer), restartComposer, 0);
      restartComposer.startReplaceableGroup(2058660585);
      restartComposer.startReplaceableGroup(-1163856341);
      ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
      // Logs the CoreData's string form on every pass through this body.
      Log.d("**CoreScreen", String.valueOf(coreData));
      // The first two arguments are null, and the trailing 3 marks both of them as taking their
      // defaults.
      CoreNavHostKt.CoreNav(null, null, coreData, isPipEnabled, restartComposer, 4608, 3);
      // Each startReplaceableGroup(...) call above has one endReplaceableGroup() call here, inner first, with endNode() between the two pairs;
      // keep them matched when editing.
      restartComposer.endReplaceableGroup();
      restartComposer.endReplaceableGroup();
      restartComposer.endNode();
      restartComposer.endReplaceableGroup();
      restartComposer.endReplaceableGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // A null scope means there is nothing to restart, so no lambda is registered.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // Re-runs CoreScreen when its restart scope is invalidated
         final class RestartCoreScreen extends Lambda implements Function2 {
            /**
             * These arguments are captured so a restart replays the exact call.
             */
            public final CoreData coreData;
            public final MutableStateFlow<Boolean> isPipEnabled;
            public final int changed;

            public RestartCoreScreen(CoreData coreData, MutableStateFlow<Boolean> isPipEnabled, int changed) {
               super(2);
               this.coreData = coreData;
               this.isPipEnabled = isPipEnabled;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object flags) {
               invoke((Composer) composer, ((Number) flags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int flags) {
               // ORs 1 into the saved flags before re-running; for example, saved flags 72 become
               // 73.
               LaunchJioHealthCareKt.CoreScreen(this.coreData, this.isPipEnabled, composer, this.changed | 1);
            }
         }
         scope.updateScope(new RestartCoreScreen(coreData, isPipEnabled, changed));
      }

   }

   /**
    * If the id or pin is null or empty it emits nothing, yet it still ends its trace and restart
    * group and registers a restart lambda.
    */
   public static final void LaunchJioHealthCare(@NotNull LorlaNiaListener lorlaNiaListener, @NotNull JMJoinMeetingData jmJoinMeetingData, @NotNull MutableStateFlow<Boolean> isPipEnabled, @Nullable Composer composer, int changed) {
      // -665314616 is also the trace key two lines below; keep them equal.
      Composer restartComposer = composer.startRestartGroup(-665314616);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-665314616, changed, -1, "org.galsavik.telemedicine.templates.core.LaunchJioHealthCare (LaunchJioHealthCare.kt:27)");
      }

      // A new config is built on every composition, before the id and pin check, and is only used
      // if the check passes.
      JMJoinMeetingConfig config = new JMJoinMeetingConfig(Speaker.INSTANCE, true, true, false, false);
      // The meeting UI is only shown once both meeting Alignment and pin are present
      if (!KotlinExtensionsKt.isNullOrEmpty(jmJoinMeetingData.getMeetingId()) && !KotlinExtensionsKt.isNullOrEmpty(jmJoinMeetingData.getMeetingPin())) {
         // The same isPipEnabled flow goes both into CoreData and, via HealthCareContent, straight
         // to CoreScreen.
         CoreData coreData = new CoreData("", lorlaNiaListener, jmJoinMeetingData.getHostToken(), config, jmJoinMeetingData, isPipEnabled);
         // Surface content that renders CoreScreen unless the composition can be skipped
         final class HealthCareContent extends Lambda implements Function2 {
            /**
             * These are captured so each recomposition of the Surface content renders with this
             * composition's data.
             */
            public final CoreData coreData;
            public final MutableStateFlow<Boolean> isPipEnabled;

            public HealthCareContent(CoreData coreData, MutableStateFlow<Boolean> isPipEnabled) {
               super(2);
               this.coreData = coreData;
               this.isPipEnabled = isPipEnabled;
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               invoke((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int changed) {
               // 0xb is 0b1011, so skipping is possible only when bit 1 is set and bits 0 and 3
               // are clear, and composer.getSkipping() is true. For example, 2 may skip, while 3 or 10
               // always render.
               if ((changed & 0xb) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-1692838530, changed, -1, "org.galsavik.telemedicine.templates.core.LaunchJioHealthCare.<anonymous> (LaunchJioHealthCare.kt:59)");
                  }
                  // 72 is passed as CoreScreen's change flags, whatever flags this lambda
                  // received.
                  LaunchJioHealthCareKt.CoreScreen(this.coreData, this.isPipEnabled, composer, 72);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }
         }
         // The Surface fills the width, its positioning callback updates viewBounds, and its
         // background comes from the Material color scheme. Its content lambda is tracked and uses
         // key -1692838530, the same key traced inside HealthCareContent.
         SurfaceKt.SurfaceM3(OnGloballyPositionedModifierKt.onGloballyPositioned(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), LaunchJioHealthCareKt$LaunchJioHealthCare$1.INSTANCE), null, ColorValue.background(MaterialTheme.INSTANCE.getColorScheme(restartComposer, 8)), 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.composableLambda(restartComposer, -1692838530, true, new HealthCareContent(coreData, isPipEnabled)), restartComposer, 12582918, 122);
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // As in CoreScreen, a non-null scope gets a lambda that repeats this call with the captured
      // arguments.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // Re-runs LaunchJioHealthCare when its restart scope is invalidated
         final class RestartLaunchJioHealthCare extends Lambda implements Function2 {
            public final LorlaNiaListener lorlaNiaListener;
            public final JMJoinMeetingData jmJoinMeetingData;
            public final MutableStateFlow<Boolean> isPipEnabled;
            public final int changed;

            public RestartLaunchJioHealthCare(LorlaNiaListener lorlaNiaListener, JMJoinMeetingData jmJoinMeetingData, MutableStateFlow<Boolean> isPipEnabled, int changed) {
               super(2);
               this.lorlaNiaListener = lorlaNiaListener;
               this.jmJoinMeetingData = jmJoinMeetingData;
               this.isPipEnabled = isPipEnabled;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object flags) {
               invoke((Composer) composer, ((Number) flags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int flags) {
               // The saved flags get bit 0 set; for example, 0 becomes 1.
               LaunchJioHealthCareKt.LaunchJioHealthCare(this.lorlaNiaListener, this.jmJoinMeetingData, this.isPipEnabled, composer, this.changed | 1);
            }
         }
         scope.updateScope(new RestartLaunchJioHealthCare(lorlaNiaListener, jmJoinMeetingData, isPipEnabled, changed));
      }

   }

   @Nullable
   public static final PictureInPictureParams pipParams() {
      // PictureInPictureParams exists only from API 26, so older devices get null.
      if (Build.VERSION.SDK_INT < 26) {
         return null;
      } else {
         // The hint is the last recorded surface bounds, or an empty Rect if the surface has never
         // been positioned; 10:16 gives a portrait window 0.625 times as wide as it is tall.
         PictureInPictureParams params = (new PictureInPictureParams.Builder()).setSourceRectHint(viewBounds).setAspectRatio(new Rational(10, 16)).build();
         return params;
      }
   }
}
