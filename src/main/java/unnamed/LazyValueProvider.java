/*
 * Supplier singleton whose get returns whatever FlagValues.currentValue() yields at call time.
 */
package unnamed;

public final class LazyValueProvider implements Supplier {
   public static final LazyValueProvider instance = new LazyValueProvider();

   @Override
   public final Object get() {
      Flag flag = FlagHolder.flag;
      return FlagValues.currentValue();
   }
}
