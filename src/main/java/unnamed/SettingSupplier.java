/*
 * Returns the current SettingValues.get() result through the shared INSTANCE.
 */
package unnamed;

public final class SettingSupplier implements Supplier {
   public static final SettingSupplier INSTANCE = new SettingSupplier();

   @Override
   public final Object get() {
      Flag flag = FlagRegistry.flag;
      return SettingValues.get();
   }
}
