/*
 * Singleton whose getContentWindowInsets computes insets with q28.a from m29.a_4 between paired
 * composer.x and composer.O calls, wrapping that in nx0.Z and nx0.Y only when nx0.O() is true.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScaffoldDefaults {
   @NotNull
   public static final ScaffoldDefaults INSTANCE = new ScaffoldDefaults();

   @NotNull
   public final m29 getContentWindowInsets(@Nullable lx0 composer, int changed) {
      composer.x(757124140);
      if (nx0.O()) {
         nx0.Z(757124140, changed, -1, "androidx.compose.material3.ScaffoldDefaults.<get-contentWindowInsets> (Scaffold.kt:282)");
      }

      m29 insets = q28.a(m29.a_4, composer, 8);
      if (nx0.O()) {
         nx0.Y();
      }

      composer.O();
      return insets;
   }
}
