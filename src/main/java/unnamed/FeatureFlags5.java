/*
 * Process-wide singleton that builds a provider from FeatureFlagsFactory. Its static flag queries
 * and initialization are forwarded to the FeatureFlagsDelegate that get() casts from that
 * provider.
 */
package unnamed;

public final class FeatureFlags5 implements LazyProvider {


    public static final FeatureFlags5 INSTANCE = new FeatureFlags5();

    public final LazyProvider delegate;

    public FeatureFlags5() {
        LazyProvider lazy = Providers.lazy(new FeatureFlagsFactory());
        delegate = Providers.provider(lazy);
    }

    /**
     * Returns true whenever the delegate's initialize call returns normally.
     */
    public static boolean initialize() {
        INSTANCE.get().initialize();
        return true;
    }

    public static boolean isFirstFlagEnabled() {
        return INSTANCE.get().isFirstFlagEnabled();
    }

    public static boolean isSecondFlagEnabled() {
        return INSTANCE.get().isSecondFlagEnabled();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final FeatureFlagsDelegate get() {
        return (FeatureFlagsDelegate) delegate.get();
    }
}
