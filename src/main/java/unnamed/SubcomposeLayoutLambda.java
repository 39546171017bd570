/*
 * A two-argument composable lambda body that emits nothing. It either skips to the end of its
 * group or only brackets an optional trace event. Its trace key is the same key that
 * ComposableSingletons passes to ComposableLambdaFactory.create.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class SubcomposeLayoutLambda extends Lambda implements SuspendFunction2 {
   public static final SubcomposeLayoutLambda INSTANCE = new SubcomposeLayoutLambda();

   public SubcomposeLayoutLambda() {
      // Arity 2: a composer and an int of change flags.
      super(2);
   }

   /**
    * A generic bridge that unboxes the flags, runs the typed body, and returns UnitValue.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return UnitValue.INSTANCE;
   }

   public final void invoke(@Nullable Composer $composer, int $changed) {
      // Skip when the inputs are unchanged and the composer allows skipping
      if ((($changed & 11) != 2 || !$composer.isSkipping())) {
         // The trace start and end calls happen only while tracing is active.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1741544742, $changed, -1, "androidx.compose.ui.layout.ComposableSingletons$SubcomposeLayoutKt.lambda-1.<anonymous> (SubcomposeLayout.kt:426)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
