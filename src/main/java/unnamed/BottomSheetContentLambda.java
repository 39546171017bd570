/*
 * A singleton three-argument function: invoke casts its arguments to co7, lx0 and int, passes them
 * to renderContent, and returns un8.a.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BottomSheetContentLambda extends hz3 implements fo2 {
   public static final BottomSheetContentLambda INSTANCE = new BottomSheetContentLambda();

   public BottomSheetContentLambda() {
      super(3);
   }

   public final void renderContent(@NotNull co7 it, @Nullable lx0 $composer, int $changed) {
      yo3.j(it, "it");
      // Only when bits 1 to 3 of $changed are all clear does $composer.P(it) pick 4 or 2 for them;
      // for example, $changed 0 becomes 4 or 2.
      if ((($changed & 14) == 0)) {
         $changed |= $composer.P(it) ? 4 : 2;
      }

      // Takes the else branch only when ($changed & 91) equals 18 and $composer.i() is true; bo7.b
      // receives just those three bits of $changed.
      if (((($changed & 91) != 18) || !$composer.i())) {
         if (nx0.O()) {
            nx0.Z(895288908, $changed, -1, "androidx.compose.material.ComposableSingletons$BottomSheetScaffoldKt.lambda-1.<anonymous> (BottomSheetScaffold.kt:263)");
         }

         bo7.b(it, null, null, $composer, $changed & 14, 6);
         if (nx0.O()) {
            nx0.Y();
         }
      } else {
         $composer.H();
      }
   }

   @Override
   public Object invoke(Object var1, Object var2, Object var3) {
      this.renderContent((co7)var1, (lx0)var2, ((Number)var3).intValue());
      return un8.a;
   }
}
