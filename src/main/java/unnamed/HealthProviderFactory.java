/*
 * A provider that builds a HealthService on each get. It pulls a fresh HealthRequest from the
 * request provider and asks the component for the matching service.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HealthProviderFactory implements Provider {

    private final HealthComponent component;
    private final Provider<HealthRequest> requestProvider;

    public HealthProviderFactory(HealthComponent component, Provider<HealthRequest> requestProvider) {
        this.component = component;
        this.requestProvider = requestProvider;
    }

    @Override
    public HealthService get() {
        return proxyGetService(component, requestProvider.get());
    }

    public static HealthService proxyGetService(HealthComponent component, HealthRequest request) {
        // Dagger's checkNotNull throws if the component returns null, so get never hands out a
        // null service.
        return Preconditions.checkNotNull(component.getService(request));
    }
}
