/*
 * Hands out a PharmacyListLoader each time get is called by fetching a DelegatingLoader from the
 * held provider and passing it to the module's provide method. Dagger's checkNotNullFromProvides
 * in provideData throws a NullPointerException if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataProviderFactory implements Provider {
    public final ActivityModule module;
    public final Provider<DelegatingLoader> provider;
    public DataProviderFactory(ActivityModule module, Provider<DelegatingLoader> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DataProviderFactory createProvider(ActivityModule module, Provider<DelegatingLoader> provider) {
        return new DataProviderFactory(module, provider);
    }

    public static PharmacyListLoader provideData(ActivityModule module, DelegatingLoader loader) {
        return Preconditions.checkNotNullFromProvides(module.provide(loader));
    }


    @Override
    public PharmacyListLoader get() {
        return provideData(this.module, this.provider.get());
    }
}
