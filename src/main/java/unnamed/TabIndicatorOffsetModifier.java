/*
 * Three-argument function that builds the modifier behind tabIndicatorOffset. Inside a composer
 * group it animates the tab position's c() and a() values through vi.c, each with a spec from
 * lj.i(250, ...). It then chains jm7 and ob5 calls on the receiver, using the animated left and
 * width. The Object overload unboxes the Number argument and delegates.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabIndicatorOffsetModifier extends hz3 implements fo2 {
   public final o38 $tabPosition;

   public TabIndicatorOffsetModifier(o38 tabPosition) {
      super(3);
      this.$tabPosition = tabPosition;
   }

   /**
    * Both helpers read the state's current value and unwrap it to a float with q().
    */
   public static final float invoke$lambda$0(pt7<xq1> state) {
      return state.getValue().q();
   }

   public static final float invoke$lambda$1(pt7<xq1> state) {
      return state.getValue().q();
   }

   @NotNull
   public final sr4 invoke(@NotNull sr4 $this$composed, @Nullable lx0 composer, int changed) {
      yo3.j($this$composed, "$this$composed");
      // Opens a group that composer.O() closes before the method returns; the two calls must stay
      // paired.
      composer.x(-1541271084);
      if (nx0.O()) {
         nx0.Z(-1541271084, changed, -1, "androidx.compose.material3.TabRowDefaults.tabIndicatorOffset.<anonymous> (TabRow.kt:400)");
      }

      // Width and left each get their own animated state, so they animate independently when the
      // position changes.
      pt7<xq1> animatedWidth = vi.c(this.$tabPosition.c(), lj.i(250, 0, zu1.b(), 2, null), null, composer, 0, 4);
      pt7<xq1> animatedLeft = vi.c(this.$tabPosition.a(), lj.i(250, 0, zu1.b(), 2, null), null, composer, 0, 4);
      // The left value goes to ob5.c as the offset, and the width goes to the outermost jm7.w.
      sr4 result = jm7.w(ob5.c(jm7.A(jm7.l($this$composed, 0.0F, 1, null), id.a.d(), false, 2, null), invoke$lambda$1(animatedLeft), 0.0F, 2, null), invoke$lambda$0(animatedWidth));
      if (nx0.O()) {
         nx0.Y();
      }

      composer.O();
      return result;
   }

   @Override
   public Object invoke(Object modifier, Object composer, Object changed) {
      return invoke((sr4) modifier, (lx0) composer, ((Number) changed).intValue());
   }
}
