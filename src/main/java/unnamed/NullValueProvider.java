package unnamed;

/**
 * Singleton supplier that returns NullFlagValue.get() on every call.
 */
public final class NullValueProvider implements FlagSupplier {
    public static final NullValueProvider INSTANCE = new NullValueProvider();

    @Override
    public final Object get() {
        FlagRegistry registry = FlagDefaults.registry;
        return NullFlagValue.get();
    }
}
