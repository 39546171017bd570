/*
 * Holds two singleton composable lambdas, each wrapping a TabRowSlot instance under a fixed
 * integer key, created once in the static initializer. Both fields are public and static, and only
 * the first has a getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TabRowComposables {
   @NotNull
   public static final TabRowComposables instance = new TabRowComposables();
   @NotNull
   public static SuspendFunction2<Composer, Integer, Unit> tabRowSlotOne;
   @NotNull
   public static SuspendFunction2<Composer, Integer, Unit> tabRowSlotTwo;

   @NotNull
   public final SuspendFunction2<Composer, Integer, Unit> getTabRowSlotOne() {
      return tabRowSlotOne;
   }

   static {
      // Each key matches the one its slot passes to traceEventStart.
      tabRowSlotOne = (SuspendFunction2<Composer, Integer, Unit>) (SuspendFunction2) ComposableLambdaKt.composableLambdaInstance(-711844679, false, TabRowSlotOne.INSTANCE);
      tabRowSlotTwo = (SuspendFunction2<Composer, Integer, Unit>) (SuspendFunction2) ComposableLambdaKt.composableLambdaInstance(-713969278, false, TabRowSlotTwo.INSTANCE);
   }
}
