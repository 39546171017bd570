/*
 * A single-argument layout block that places nothing. SimpleMeasurePolicy passes its shared
 * instance when it lays out without children.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyLayoutBlock extends ArityLambda implements SingleArgFunction {
   public static final EmptyLayoutBlock INSTANCE = new EmptyLayoutBlock();

   @Override
   public Object invoke(Object o) {
      // This untyped entry casts its argument to Placement and returns UnitResult, so a wrong
      // argument type fails at the cast.
      invoke((LayoutPlaceable.Placement) o);
      return UnitResult.INSTANCE;
   }

   public final void invoke(@NotNull LayoutPlaceable.Placement $this$layout) {
      NullChecks.checkNotNullParameter($this$layout, "$this$layout");
   }

   public EmptyLayoutBlock() {
      super(1);
   }
}
