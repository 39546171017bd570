/*
 * Provides a DataSource2 by taking a repository from the injected provider and passing it to
 * AppModule.provideDataSource. Each get() call fetches the repository again and calls the module
 * again; nothing here caches the result. Preconditions.checkNotNullFromProvides throws a
 * NullPointerException if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory3 implements Provider {
    public final Provider<ServiceRepositoryImpl> providerProvider;
    public final AppModule module;

    public ServiceFactory3(AppModule appModule, Provider<ServiceRepositoryImpl> serviceRepositoryProvider) {
        this.module = appModule;
        this.providerProvider = serviceRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public DataSource2 get() {
        return ServiceFactory3.provideInstance(this.module, this.providerProvider.get());
    }

    public static ServiceFactory3 create(AppModule module, Provider<ServiceRepositoryImpl> provider) {
        return new ServiceFactory3(module, provider);
    }

    public static DataSource2 provideInstance(AppModule module, ServiceRepositoryImpl provider) {
        return Preconditions.checkNotNullFromProvides(module.provideDataSource(provider));
    }
}
