/*
 * Holds one shared composable lambda, built once by the static initializer from
 * SubcomposeLayoutLambda.INSTANCE. Callers read that same stored object through the static field
 * or the getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
   @NotNull
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   @NotNull
   public static SuspendFunction2<Composer, Integer, UnitValue> composableLambda;

   @NotNull
   public final SuspendFunction2<Composer, Integer, UnitValue> getComposableLambda() {
      return composableLambda;
   }

   static {
      composableLambda = (SuspendFunction2<Composer, Integer, UnitValue>) (SuspendFunction2) ComposableLambdaFactory.create(-1741544742, false, SubcomposeLayoutLambda.INSTANCE);
   }
}
