/*
 * Holds shared defaults: one no-op function over BlockScope and a duration value computed once
 * when the class loads, both exposed through static getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultValues {

  @NotNull
  public static final Function1<BlockScope, Unit> emptyBlock = DefaultValues.EmptyBlock.INSTANCE;
  public static final long defaultDuration = ConstraintsFactory.createDefault(0, 0, 0, 0, 15, (Object)null);

  public static final Function1 getEmptyBlock() {
      return emptyBlock;
   }

  public static final long getDefaultDuration() {
      return defaultDuration;
   }

   public static final class EmptyBlock extends Lambda implements Function1 {

      public static final DefaultValues.EmptyBlock INSTANCE = new DefaultValues.EmptyBlock();

      public EmptyBlock() {
         super(1);
      }

      public final void invoke(@NotNull BlockScope scope) {
         // intentionally does nothing
      }

      /**
       * Generic entry point used through Function1: it casts the argument to BlockScope, so any
       * other type throws ClassCastException, and always returns Unit.
       */
      @Override
      public Object invoke(Object scope) {
         this.invoke((BlockScope)scope);
         return Unit.INSTANCE;
      }
   }
}
