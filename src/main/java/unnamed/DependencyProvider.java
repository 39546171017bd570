/*
 * provide asks the module's createService for a result built from the request config and fails
 * through Dagger's non-null check if that result is null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DependencyProvider implements Provider<ProviderResult> {
    public static ProviderResult provide(ProviderModule providerModule, RequestConfig requestConfig) {
        return Preconditions.checkNotNullFromProvides(providerModule.createService(requestConfig));
    }

    @Override
    public ProviderResult get() {
        return null;
    }
}
