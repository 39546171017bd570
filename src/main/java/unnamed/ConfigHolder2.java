/*
 * Process-wide holder that builds a FeatureFlags4Impl once, wraps it with Providers.of and
 * Providers.memoize, and exposes flag checks through static methods on INSTANCE.
 */
package unnamed;

public final class ConfigHolder2 implements LazyProvider {
    public static final ConfigHolder2 INSTANCE = new ConfigHolder2();

    public final LazyProvider delegate;

    public ConfigHolder2() {
        LazyProvider concrete = Providers.of(new FeatureFlags4Impl());


        this.delegate = Providers.memoize(concrete);
    }

    @Override
    public FeatureFlags4 getConfig() {
        Object value = delegate.getConfig();
        // The cast assumes the delegate yields a FeatureFlags4.
        return (FeatureFlags4) value;
    }

    public static boolean runAction() {
        ConfigHolder2 holder = INSTANCE;

        FeatureFlags4 config = holder.getConfig();

        // The flag value is discarded; runAction returns true regardless.
        config.isFeatureEnabled();
        return true;
    }
    public static boolean checkFlagB() {
        ConfigHolder2 holder = INSTANCE;
        return holder.getConfig().isRemoteConfigured();
    }

    public static boolean checkFlagC() {
        ConfigHolder2 holder = INSTANCE;
        return holder.getConfig().isLocalOverride();
    }
}
