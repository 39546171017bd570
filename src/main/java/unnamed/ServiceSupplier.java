/*
 * Exposes one shared ServiceInstance built by ServiceFactory through a memoized provider. The
 * static isEnabled method reads its flag.
 */
package unnamed;

public final class ServiceSupplier implements LazyProvider {
    public static final ServiceSupplier INSTANCE;
    public final LazyProvider supplier;

    @Override
    public final ServiceInstance get() {
        return (ServiceInstance) supplier.get();
    }

    public ServiceSupplier() {
        LazyProvider provider = Providers.provider(new ServiceFactory());
        // Every get() goes through the memoized wrapper rather than calling the raw provider
        // directly.
        supplier = Providers.memoize(provider);
    }

    static {
        INSTANCE = new ServiceSupplier();
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }
}
