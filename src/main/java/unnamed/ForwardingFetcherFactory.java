/*
 * Provider that builds a new ForwardingFetcher around an interactor taken from the wrapped
 * provider. The static create and newInstance methods let callers build the factory or a fetcher
 * directly.
 */
package unnamed;

import javax.inject.Provider;

public final class ForwardingFetcherFactory implements Provider {
  public final Provider<HealthChartInteractor> providerProvider;

  public ForwardingFetcherFactory(Provider<HealthChartInteractor> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static ForwardingFetcherFactory create(Provider<HealthChartInteractor> providerProvider) {
    return new ForwardingFetcherFactory(providerProvider);
  }

  public static ForwardingFetcher newInstance(HealthChartInteractor interactor) {
    return new ForwardingFetcher(interactor);
  }

  @Override
  public ForwardingFetcher get() {
    // Each call asks the wrapped provider again, so any reuse of interactors depends on that
    // provider.
    return newInstance(providerProvider.get());
  }
}
