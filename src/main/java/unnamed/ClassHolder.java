/*
 * Singleton Supplier whose apply returns the current FlagValueSource.get() result on each call.
 */
package unnamed;

public final class ClassHolder implements Supplier {
   public static final ClassHolder INSTANCE = new ClassHolder();

   @Override
   public final Object apply() {
      Flag flag = FlagRegistry.flag;
      return FlagValueSource.get();
   }
}
