/*
 * Supplies an ApiClient for dependency injection. Each get() asks the stored provider for a
 * ConfigManager and passes it to ApiModule.provideApiClient; a null client is rejected with the
 * Preconditions message.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements BindingFactory<ApiClient> {
    public final Provider<ConfigManager> provider;

    public ApiClientFactory(Provider<ConfigManager> provider) {
        this.provider = provider;
    }

    public static ApiClient provideApiClient(ConfigManager configManager) {
        return Preconditions.checkNotNull(ApiModule.provideApiClient(configManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiClientFactory create(Provider<ConfigManager> provider) {
        return new ApiClientFactory(provider);
    }

    @Override
    public ApiClient get() {
        // The provider is queried on every call, and nothing is cached here.
        return provideApiClient(this.provider.get());
    }
}
