/*
 * Singleton of tab-row defaults. Indicator works out per-parameter dirty bits from changed and
 * defaults, and may skip its body. Otherwise it resolves defaulted arguments and emits g70.a with
 * a modifier built from height and color. It then registers a lambda that calls Indicator again.
 * tabIndicatorOffset combines the inspector and modifier function objects through kx0.c. The color
 * getters read f66.a values through js0.i inside composer groups.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabRowDefaults {
   @NotNull
   public static final TabRowDefaults INSTANCE = new TabRowDefaults();

   public final void Indicator(@Nullable sr4 modifier, float height, long color, @Nullable lx0 composer, int changed, int defaults) {
      int dirty = changed;
      lx0 restartComposer = composer.h(1454716052);
      // Record which parameters changed or fall back to their defaults
      int modifierDefault = defaults & 1;
      sr4 actualModifier;
      if (modifierDefault != 0) {
         // Bit 1 of defaults means the modifier was omitted; its bits are then set to 6 without
         // asking the composer.
         dirty = changed | 6;
         actualModifier = modifier;
      } else if ((changed & 14) == 0) {
         actualModifier = modifier;
         // With bits 1 to 3 of changed clear, the composer is asked: 4 when P() returns true, else
         // 2.
         dirty = (restartComposer.P(modifier) ? 4 : 2) | changed;
      } else {
         actualModifier = modifier;
      }

      int heightDefault = defaults & 2;
      if (heightDefault != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         // Height works the same way in bits 4 to 6: 32 when b() returns true, else 16, or 48 when
         // it is defaulted.
         dirty |= restartComposer.b(height) ? 32 : 16;
      }

      if ((changed & 896) == 0) {
         int colorBits;
         // A defaulted color always yields 128; e() is only consulted for a color that was passed.
         if ((defaults & 4) == 0 && restartComposer.e(color)) {
            colorBits = 256;
         } else {
            colorBits = 128;
         }

         dirty |= colorBits;
      }

      // Worked case: modifier 2, height 16 and color 128 give dirty 146. If bit 0 of changed is
      // also clear, the mask test holds, and when i() returns true, H() runs instead of the body.
      // A set bit 0 makes the masked value 147, so the body runs.
      if ((dirty & 731) == 146 && restartComposer.i()) {
         restartComposer.H();
      } else {
         restartComposer.B();
         // With bit 0 of changed set and K() false, defaults are left unresolved and H() runs.
         if ((changed & 1) != 0 && !restartComposer.K()) {
            restartComposer.H();
         } else {
            // Defaults resolve only on this path, and the resolved values are what the restart
            // lambda captures below.
            if (modifierDefault != 0) {
               actualModifier = sr4.i;
            }

            if (heightDefault != 0) {
               height = f66.a.b();
            }

            if ((defaults & 4) != 0) {
               color = js0.d(mk4.a.a(restartComposer, 6), f66.a.a());
            }
         }

         restartComposer.s();
         if (nx0.O()) {
            nx0.Z(1454716052, changed, -1, "androidx.compose.material3.TabRowDefaults.Indicator (TabRow.kt:372)");
         }

         g70.a(fu.b(jm7.m(jm7.l(actualModifier, 0.0F, 1, null), height), color, null, 2, null), restartComposer, 0);
         if (nx0.O()) {
            nx0.Y();
         }
      }

      // When k() returns null, no restart lambda is registered.
      v77 scope = restartComposer.k();
      if (scope != null) {
         sr4 restartModifier = actualModifier;
         float restartHeight = height;
         long restartColor = color;
         // Re-invokes this composable when its scope is recomposed
         final class RestartLambda extends hz3 implements do2 {
            public RestartLambda() {
               super(2);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
               invoke((lx0) composerArg, ((Number) changedArg).intValue());
               return un8.a;
            }

            public final void invoke(@Nullable lx0 innerComposer, int ignored) {
               // Reruns with bit 0 of changed set and the same defaults mask, so any defaulted
               // parameters resolve again on the rerun.
               TabRowDefaults.this.Indicator(restartModifier, restartHeight, restartColor, innerComposer, changed | 1, defaults);
            }
         }
         scope.a(new RestartLambda());
      }

   }

   @NotNull
   public final sr4 tabIndicatorOffset(@NotNull sr4 modifier, @NotNull o38 currentTabPosition) {
      yo3.j(modifier, "<this>");
      yo3.j(currentTabPosition, "currentTabPosition");
      // Inspector info is built only when sl3.c() returns true; otherwise sl3.a() is passed in its
      // place.
      return kx0.c(modifier, sl3.c() ? new TabIndicatorOffsetInspector(currentTabPosition) : sl3.a(), new TabIndicatorOffsetModifier(currentTabPosition));
   }

   public final long getContainerColor(@Nullable lx0 composer, int changed) {
      // The group opened here is closed by composer.O() before the color is returned; the
      // content-color getter follows the same pattern.
      composer.x(-2026555673);
      if (nx0.O()) {
         nx0.Z(-2026555673, changed, -1, "androidx.compose.material3.TabRowDefaults.<get-containerColor> (TabRow.kt:356)");
      }

      long result = js0.i(f66.a.d(), composer, 6);
      if (nx0.O()) {
         nx0.Y();
      }

      composer.O();
      return result;
   }

   public final long getContentColor(@Nullable lx0 composer, int changed) {
      composer.x(1163072359);
      if (nx0.O()) {
         nx0.Z(1163072359, changed, -1, "androidx.compose.material3.TabRowDefaults.<get-contentColor> (TabRow.kt:360)");
      }

      long result = js0.i(f66.a.c(), composer, 6);
      if (nx0.O()) {
         nx0.Y();
      }

      composer.O();
      return result;
   }
}
