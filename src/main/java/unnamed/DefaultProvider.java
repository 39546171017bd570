package unnamed;

public final class DefaultProvider
        implements Supplier
{
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final Object get() {
        // reads the flag first so the registry is initialised before the value is fetched
        Flag flag = FlagRegistry.suggestedPlacesSource;
        return ValueSource.get();
    }
}
