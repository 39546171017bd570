/*
 * Builds a NetworkService for Dagger from four providers. get pulls a value from each provider on
 * every call and passes them to proxyProvideNetworkService. That method delegates to
 * ServiceModule.provideNetworkService and throws if the result is null. create is a static
 * shorthand for the constructor.
 */
package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<NetworkService> {
  /**
   * Providers are held rather than their values, so each dependency is resolved when get runs, not
   * when the factory is built.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SessionStore> repositoryProvider;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<ConfigManager> configProvider;

  public ServiceFactory(Provider<Context> contextProvider,
      Provider<SessionStore> repositoryProvider, Provider<ApiClient> apiClientProvider,
      Provider<ConfigManager> configProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NetworkService get() {
    // Nothing is cached here, so every call goes through the providers and the module again.
    return proxyProvideNetworkService(contextProvider.get(), repositoryProvider.get(), apiClientProvider.get(), configProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<SessionStore> repositoryProvider, Provider<ApiClient> apiClientProvider,
      Provider<ConfigManager> configProvider) {
    return new ServiceFactory(contextProvider, repositoryProvider, apiClientProvider, configProvider);
  }

  public static NetworkService proxyProvideNetworkService(Context context,
      SessionStore repository, ApiClient apiClient, ConfigManager configManager) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null.
    return Preconditions.checkNotNull(ServiceModule.provideNetworkService(context, repository, apiClient, configManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
