/*
 * Singleton Supplier whose get returns FlagValues.current() on each call.
 */
package unnamed;

public final class ValueSupplier2 implements Supplier {
    public static final ValueSupplier2 INSTANCE = new ValueSupplier2();

    @Override
    public final Object get() {
        Flag flag = FlagRegistryBackedFlag.flag;
        return FlagValues.current();
    }
}
