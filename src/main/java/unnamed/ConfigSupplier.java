/*
 * Returns the current ConfigValues.get() result through the shared INSTANCE.
 */
package unnamed;

public final class ConfigSupplier implements Supplier {
   public static final ConfigSupplier INSTANCE = new ConfigSupplier();

   @Override
   public final Object get() {
      Flag flag = FlagRegistry.flag;
      return ConfigValues.get();
   }
}
