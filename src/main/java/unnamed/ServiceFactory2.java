/*
 * Dagger-style factory for the blood bank filter service. Each get call fetches a fresh presenter
 * from the provider and asks the module to build the service from it.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so callers see get as returning Object unless they cast.
 */
public final class ServiceFactory2 implements Provider {
    public final AppModule module;
    public final Provider<BloodBankFilterPresenter> dependencyProvider;

    public ServiceFactory2(AppModule module, Provider<BloodBankFilterPresenter> depProvider) {
        this.module = module;
        this.dependencyProvider = depProvider;
    }

    public static ServiceFactory2 create(AppModule module, Provider<BloodBankFilterPresenter> depProvider) {
        return new ServiceFactory2(module, depProvider);
    }

    /**
     * Throws if the module method returns null. A provides-method result can therefore never reach
     * the graph as null.
     */
    public static BloodBankFilterService provideService(AppModule module, BloodBankFilterPresenter dependency) {
        return Preconditions.checkNotNullFromProvides(module.provideFilterService(dependency));
    }

    @Override
    public BloodBankFilterService get() {
        return provideService(module, dependencyProvider.get());
    }
}
