package org.galsavik.telemedicine.templates.core;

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

import unnamed.at0;
import unnamed.c08;
import unnamed.c14;
import unnamed.do2;
import unnamed.ey0;
import unnamed.fo2;
import unnamed.fx0;
import unnamed.gx8;
import unnamed.hz3;
import unnamed.id;
import unnamed.ix0;
import unnamed.jm7;
import unnamed.ln;
import unnamed.lx0;
import unnamed.mk4;
import unnamed.nl4;
import unnamed.nn2;
import unnamed.nx0;
import unnamed.o14;
import unnamed.ow0;
import unnamed.pj1;
import unnamed.pp8;
import unnamed.sr4;
import unnamed.sv4;
import unnamed.tm7;
import unnamed.un8;
import unnamed.v77;
import unnamed.xs0;
import unnamed.ym;
import unnamed.zc5;

public final class LaunchJioHealthCareKt {
   // Bounds of the meeting surface, used as the source rect hint for picture-in-picture
   @NotNull
   static Rect viewBounds = new Rect();

   /**
    * Lays out a column and hosts CoreNav inside it; the restart key -99826283 is shared with the
    * trace call below.
    */
   private static final void CoreScreen(CoreData coreData, sv4<Boolean> isPipEnabled, lx0 composer, int changed) {
      lx0 restartComposer = composer.h(-99826283);
      if (nx0.O()) {
         // This key must match the one given to h() above.
         nx0.Z(-99826283, changed, -1, "org.galsavik.telemedicine.templates.core.CoreScreen (LaunchJioHealthCare.kt:74)");
      }

      // Column layout hosting the core navigation
      restartComposer.x(-483455358);
      sr4.a modifier = sr4.i;
      nl4 measurePolicy = xs0.a(ln.a.g(), id.a_4.k(), restartComposer, 0);
      restartComposer.x(-1323940314);
      pj1 density = restartComposer.m(ey0.e());
      c14 layoutDirection = restartComposer.m(ey0.j());
      gx8 viewConfiguration = restartComposer.m(ey0.n());
      ix0.a nodeCompanion = ix0.c_3;
      nn2<ix0> nodeFactory = nodeCompanion.a();
      fo2<tm7<ix0>, lx0, Integer, un8> content = o14.a(modifier);
      if (!(restartComposer.j() instanceof ym)) {
         fx0.c();
      }

      restartComposer.D();
      if (restartComposer.f()) {
         restartComposer.A(nodeFactory);
      } else {
         restartComposer.o();
      }

      restartComposer.E();
      lx0 updater = pp8.a(restartComposer);
      pp8.b(updater, measurePolicy, nodeCompanion.d());
      pp8.b(updater, density, nodeCompanion.b());
      pp8.b(updater, layoutDirection, nodeCompanion.c());
      pp8.b(updater, viewConfiguration, nodeCompanion.f());
      restartComposer.c();
      content.invoke(tm7.a(tm7.b(restartComposer)), restartComposer, 0);
      restartComposer.x(2058660585);
      restartComposer.x(-1163856341);
      at0 columnScope = at0.a;
      // Runs on every composition of CoreScreen, so this log line repeats with each recompose.
      Log.d("**CoreScreen", String.valueOf(coreData));
      CoreNavHostKt.CoreNav(null, null, coreData, isPipEnabled, restartComposer, 4608, 3);
      // Each x(...) call above has one O() call here, inner first, with r() between the two pairs;
      // keep them matched when editing.
      restartComposer.O();
      restartComposer.O();
      restartComposer.r();
      restartComposer.O();
      restartComposer.O();
      if (nx0.O()) {
         nx0.Y();
      }

      // With no scope returned nothing is registered, and this call is not re-run by itself.
      v77 scope = restartComposer.k();
      if (scope != null) {
         // Re-runs CoreScreen when its restart scope is invalidated
         final class RestartCoreScreen extends hz3 implements do2 {
            public final CoreData coreData;
            public final sv4<Boolean> isPipEnabled;
            public final int changed;

            public RestartCoreScreen(CoreData coreData, sv4<Boolean> isPipEnabled, int changed) {
               super(2);
               this.coreData = coreData;
               this.isPipEnabled = isPipEnabled;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object flags) {
               invoke((lx0) composer, ((Number) flags).intValue());
               return un8.a;
            }

            public final void invoke(@Nullable lx0 composer, int flags) {
               // ORs 1 into the saved flags, e.g. 72 becomes 73 and 73 stays 73.
               LaunchJioHealthCareKt.CoreScreen(this.coreData, this.isPipEnabled, composer, this.changed | 1);
            }
         }
         scope.a(new RestartCoreScreen(coreData, isPipEnabled, changed));
      }

   }

   /**
    * Composes the meeting surface for the join data; the restart callback at the end is registered
    * whether or not the meeting branch ran.
    */
   public static final void LaunchJioHealthCare(@NotNull LorlaNiaListener lorlaNiaListener, @NotNull JMJoinMeetingData jmJoinMeetingData, @NotNull sv4<Boolean> isPipEnabled, @Nullable lx0 composer, int changed) {
      lx0 restartComposer = composer.h(-665314616);
      if (nx0.O()) {
         nx0.Z(-665314616, changed, -1, "org.galsavik.telemedicine.templates.core.LaunchJioHealthCare (LaunchJioHealthCare.kt:27)");
      }

      // A new config is built on every composition.
      JMJoinMeetingConfig config = new JMJoinMeetingConfig(Speaker.INSTANCE, true, true, false, false);
      // The meeting UI is only shown once both meeting id and pin are present
      if (!KotlinExtensionsKt.isNullOrEmpty(jmJoinMeetingData.getMeetingId()) && !KotlinExtensionsKt.isNullOrEmpty(jmJoinMeetingData.getMeetingPin())) {
         // CoreData is rebuilt on every composition of this branch, so nothing stored in it
         // outlives a recompose.
         CoreData coreData = new CoreData("", lorlaNiaListener, jmJoinMeetingData.getHostToken(), config, jmJoinMeetingData, isPipEnabled);
         // Surface content that renders CoreScreen unless the composition can be skipped
         final class HealthCareContent extends hz3 implements do2 {
            public final CoreData coreData;
            public final sv4<Boolean> isPipEnabled;

            public HealthCareContent(CoreData coreData, sv4<Boolean> isPipEnabled) {
               super(2);
               this.coreData = coreData;
               this.isPipEnabled = isPipEnabled;
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               invoke((lx0) composer, ((Number) changed).intValue());
               return un8.a;
            }

            public final void invoke(@Nullable lx0 composer, int changed) {
               // 0xb is 0b1011, so skipping is possible only when bit 1 is set and bits 0 and 3
               // are clear, and composer.i() is true. For example, 2 may skip, while 3 or 10
               // always render.
               if ((changed & 0xb) == 2 && composer.i()) {
                  composer.H();
               } else {
                  if (nx0.O()) {
                     nx0.Z(-1692838530, changed, -1, "org.galsavik.telemedicine.templates.core.LaunchJioHealthCare.<anonymous> (LaunchJioHealthCare.kt:59)");
                  }
                  LaunchJioHealthCareKt.CoreScreen(this.coreData, this.isPipEnabled, composer, 72);
                  if (nx0.O()) {
                     nx0.Y();
                  }
               }
            }
         }
         // The modifier chain attaches LaunchJioHealthCare$1 so viewBounds follows this surface.
         // Key -1692838530 must match the trace key inside HealthCareContent.
         c08.a(zc5.a(jm7.l(sr4.i, 0.0F, 1, null), LaunchJioHealthCareKt$LaunchJioHealthCare$1.INSTANCE), null, mk4.a.a(restartComposer, 8).c(), 0L, 0.0F, 0.0F, null, (do2) ow0.b(restartComposer, -1692838530, true, new HealthCareContent(coreData, isPipEnabled)), restartComposer, 12582918, 122);
      }

      if (nx0.O()) {
         nx0.Y();
      }

      v77 scope = restartComposer.k();
      if (scope != null) {
         // Re-runs LaunchJioHealthCare when its restart scope is invalidated
         final class RestartLaunchJioHealthCare extends hz3 implements do2 {
            public final LorlaNiaListener lorlaNiaListener;
            public final JMJoinMeetingData jmJoinMeetingData;
            public final sv4<Boolean> isPipEnabled;
            public final int changed;

            public RestartLaunchJioHealthCare(LorlaNiaListener lorlaNiaListener, JMJoinMeetingData jmJoinMeetingData, sv4<Boolean> isPipEnabled, int changed) {
               super(2);
               this.lorlaNiaListener = lorlaNiaListener;
               this.jmJoinMeetingData = jmJoinMeetingData;
               this.isPipEnabled = isPipEnabled;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object flags) {
               invoke((lx0) composer, ((Number) flags).intValue());
               return un8.a;
            }

            public final void invoke(@Nullable lx0 composer, int flags) {
               // Same | 1 step as in CoreScreen, e.g. saved flags 0 become 1.
               LaunchJioHealthCareKt.LaunchJioHealthCare(this.lorlaNiaListener, this.jmJoinMeetingData, this.isPipEnabled, composer, this.changed | 1);
            }
         }
         scope.a(new RestartLaunchJioHealthCare(lorlaNiaListener, jmJoinMeetingData, isPipEnabled, changed));
      }

   }

   @Nullable
   public static final PictureInPictureParams pipParams() {
      // PictureInPictureParams exists only from API 26; callers get null below it and must handle
      // that.
      if (Build.VERSION.SDK_INT < 26) {
         return null;
      } else {
         // 10:16 is portrait, about 0.625, inside the 1:2.39 to 2.39:1 range Android accepts for
         // PiP. The hint is whatever layout last wrote to viewBounds, an empty Rect before the
         // first layout.
         PictureInPictureParams params = (new PictureInPictureParams.Builder()).setSourceRectHint(viewBounds).setAspectRatio(new Rational(10, 16)).build();
         return params;
      }
   }
}
