/*
 * Supplies a LoadingDialog to injection code by asking the stored AppModule for one on each get
 * call. provideFromComponent passes the result through Dagger's checkNotNullFromProvides, so a
 * null from the module is rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComponentProvider implements Provider<LoadingDialog> {
  public final AppModule component;

  public ComponentProvider(AppModule component) {
    this.component = component;
  }

  public static ComponentProvider create(AppModule module) {
    return new ComponentProvider(module);
  }

  public static LoadingDialog provideFromComponent(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDependency());
  }

  @Override
  public LoadingDialog get() {
    return provideFromComponent(component);
  }
}
