/*
 * Supplies AppInfoProvider objects, with each get or create call building a new one. The factory
 * itself is a single shared instance held in ProviderHolder, which getInstance returns.
 */
package unnamed;

import javax.inject.Provider;

public final class AppInfoProviderFactory implements Provider<AppInfoProvider> {
   public static AppInfoProviderFactory getInstance() {
      return AppInfoProviderFactory.ProviderHolder.getInstance();
   }

   public static AppInfoProvider create() {
      return new AppInfoProvider();
   }

   @Override
   public AppInfoProvider get() {
      // Nothing is cached, so two get calls return two separate providers.
      return create();
   }

   public static final class ProviderHolder {
      public static final AppInfoProviderFactory INSTANCE = new AppInfoProviderFactory();

      public static AppInfoProviderFactory getInstance() {
         return INSTANCE;
      }
   }
}
