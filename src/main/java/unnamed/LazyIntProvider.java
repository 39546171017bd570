/*
 * Singleton supplier that reads a configuration flag value and returns it cast to int.
 */
package unnamed;

public final class LazyIntProvider implements Supplier {
    public static final LazyIntProvider INSTANCE = new LazyIntProvider();

    @Override
    public final Object getValue() {
        FlagSet flags = FlagRegistry.flags;
        return (int) ConfigFlags.readValue();
    }
}
