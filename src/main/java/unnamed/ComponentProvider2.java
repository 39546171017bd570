/*
 * Provider helper: it asks the module for a PartnerBeanSource built from the adapter, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComponentProvider2 implements Provider {
   public static PartnerBeanSource provideWith(ActivityModule2 module, PartnerRepositoryAdapter adapter) {
      return Preconditions.checkNotNullFromProvides(module.providePartnerBeanSource(adapter));
   }
}
