/*
 * Arity-1 function object that fills a vl3 with inspector info for tabIndicatorOffset: b() gets
 * the name and c() gets the current tab position. The Object overload casts its argument,
 * delegates, and returns un8.a.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TabIndicatorOffsetInspector extends hz3 implements pn2 {
   public final o38 $currentTabPosition;

   public TabIndicatorOffsetInspector(o38 currentTabPosition) {
      super(1);
      this.$currentTabPosition = currentTabPosition;
   }

   public final void invoke(@NotNull vl3 $this$null) {
      yo3.j($this$null, "$this$null");
      $this$null.b("tabIndicatorOffset");
      $this$null.c(this.$currentTabPosition);
   }

   @Override
   public Object invoke(Object info) {
      invoke((vl3) info);
      return un8.a;
   }
}
