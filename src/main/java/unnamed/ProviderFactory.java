/*
 * Provides a ServiceInstance Dagger-style by fetching a ServiceInput from the injected provider
 * and passing it to ServiceModule.provideInstance, rejecting a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final ServiceModule component;
    public final Provider<ServiceInput> provider;

    public ProviderFactory(ServiceModule component, Provider<ServiceInput> provider) {
        this.component = component;
        this.provider = provider;
    }

    public static ProviderFactory create(ServiceModule component, Provider<ServiceInput> provider) {
        return new ProviderFactory(component, provider);
    }

    public static ServiceInstance resolve(ServiceModule instance, ServiceInput input) {
        ServiceInstance result = instance.provideInstance(input);
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns
        // null, so resolve never returns null.
        return Preconditions.checkNotNullFromProvides(result);
    }

    @Override
    public ServiceInstance get() {
        // provider.get runs on every call, so any caching depends on that provider and the module.
        return resolve(component, provider.get());
    }
}
