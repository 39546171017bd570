/*
 * Dagger provider that on each get() pulls a ServiceDependency from its provider and asks the
 * module to build the service from it.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerProviderFactory implements Provider {
  public final AppModule module;

  public final Provider<ServiceDependency> dependencyProvider;

  public DaggerProviderFactory(AppModule module, Provider<ServiceDependency> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ProvidedService get() {
    return provideInstance(module, dependencyProvider.get());
  }

  public static DaggerProviderFactory create(AppModule module, Provider<ServiceDependency> dependencyProvider) {
    return new DaggerProviderFactory(module, dependencyProvider);
  }

  public static ProvidedService provideInstance(AppModule module, ServiceDependency dependency) {
    // Nothing is cached here, so each call runs provideService again, and a null result fails at
    // once in Dagger's not-null check.
    return Preconditions.checkNotNullFromProvides(module.provideService(dependency));
  }
}
