/*
 * A shared, stateless supplier whose get returns the current result of FlagValues.read().
 */
package unnamed;

public final class SupplierSingleton implements Supplier {
    public static final SupplierSingleton INSTANCE = new SupplierSingleton();

    @Override
    public final Object get() {
        Flag flag = FlagRegistry.defaultFlag;
        return FlagValues.read();
    }
}
