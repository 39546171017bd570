/*
 * Body of a two-argument composable lambda that renders a TabRow with default arguments and skips
 * the work when Compose reports nothing changed.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class TabRowSlotOne extends ArityLambda implements SuspendFunction2 {
   public static final TabRowSlotOne INSTANCE = new TabRowSlotOne();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(@Nullable Composer $composer, int changed) {
      // When the bits under mask 11 equal 2 (no input changed) and the composer is skipping, it
      // jumps to the group end; in every other case it recomposes.
      if ((changed & 11) != 2 || !$composer.isSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-711844679, changed, -1, "androidx.compose.material3.ComposableSingletons$TabRowKt.lambda-1.<anonymous> (TabRow.kt:135)");
         }

         // Default mask 7 marks the first three parameters as defaulted, so the null, 0F and 0L
         // passed here are replaced by TabRow's own defaults.
         TabRowKt.TabRow(null, 0.0F, 0L, $composer, 0, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   public TabRowSlotOne() {
      super(2);
   }
}
