/*
 * Singleton FlagSupplier that returns the value of DefaultFlagValue.get() each time it is asked.
 */
package unnamed;

public final class DefaultValueProvider implements FlagSupplier {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    @Override
    public final Object get() {
        FlagRegistry registry = FlagDefaults.registry;
        return DefaultFlagValue.get();
    }
}
