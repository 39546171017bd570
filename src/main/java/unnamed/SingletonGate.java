/*
 * Builds FeatureFlags lazily from an RpaFactory on the first get() and exposes isReady, which
 * reports whether those flags are enabled.
 */
package unnamed;

public final class SingletonGate implements LazyProvider {
    public static final SingletonGate INSTANCE = new SingletonGate();
    public final LazyProvider delegate = Providers.lazy(Providers.of(new RpaFactory()));

    public static boolean isReady() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) this.delegate.get();
    }
}
