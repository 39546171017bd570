/*
 * Dagger-style provider that builds a BoundService by passing the inner provider's implementation
 * to the module's bindService. get calls the inner provider each time, and provideInstance fails
 * if bindService returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvider implements Provider {

   public final ActivityModule module;
   public final Provider<BoundServiceImpl> provider;

   public ModuleProvider(ActivityModule module, Provider<BoundServiceImpl> provider) {
      this.module = module;
      this.provider = provider;
   }
   
   public static ModuleProvider create(ActivityModule module, Provider<BoundServiceImpl> provider) {
	   return new ModuleProvider(module, provider);
   }
   
   public static BoundService provideInstance(ActivityModule module, BoundServiceImpl service) {
	   return Preconditions.checkNotNullFromProvides(module.bindService(service));
    }

   @Override
   public BoundService get() {
      return provideInstance(this.module, this.provider.get());
   }
   
}
