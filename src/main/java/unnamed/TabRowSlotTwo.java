/*
 * Second composable lambda body, the same as slot one apart from its key and trace label: it
 * renders a default TabRow unless Compose can skip.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class TabRowSlotTwo extends ArityLambda implements SuspendFunction2 {
   public static final TabRowSlotTwo INSTANCE = new TabRowSlotTwo();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(@Nullable Composer $composer, int changed) {
      // Recomposes unless no input changed ((changed & 11) == 2) and the composer is skipping, in
      // which case the whole group is skipped.
      if ((changed & 11) != 2 || !$composer.isSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-713969278, changed, -1, "androidx.compose.material3.ComposableSingletons$TabRowKt.lambda-2.<anonymous> (TabRow.kt:232)");
         }

         // With default mask 7 the first three arguments are ignored in favor of TabRow's
         // defaults, so the placeholder values here have no effect.
         TabRowKt.TabRow(null, 0.0F, 0L, $composer, 0, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   public TabRowSlotTwo() {
      super(2);
   }
}
