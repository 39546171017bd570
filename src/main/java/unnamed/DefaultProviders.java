/*
 * Holds five static ServiceProvider fields: four are built by passing factory objects to Providers
 * methods and one comes from DefaultProviderFactory.e(). Each factory's get returns the instance
 * held by its own nested holder class. Java initializes a holder class only on its first use, so a
 * service object is not created before its holder is first touched. getDefaultProvider and
 * getCachedProvider pass the stored fields through Providers.k and Providers.m.
 */
package unnamed;

public final class DefaultProviders {

        public static final ServiceProvider primaryProvider = Providers.h(new PrimaryFactory());
        public static final ServiceProvider defaultProvider = Providers.e(new DefaultFactory());
        public static final ServiceProvider cachedProvider = Providers.f(new CachedFactory());
        public static final ServiceProvider fallbackProvider = DefaultProviderFactory.e();
        public static final ServiceProvider tertiaryProvider = Providers.g(new TertiaryFactory());

        /**
         * Its instance is shared, so every get call on the matching factory returns the same
         * object.
         */
        public static final class DefaultHolder {
        public static final ServiceProvider instance = new LocalService();
    }

        public static final class PrimaryHolder {
        public static final ServiceProvider instance = new RemoteService();
    }

        public static final class CachedHolder {
        public static final ServiceProvider instance = new CachedService();
    }

        public static final class TertiaryHolder {
        public static final ServiceProvider instance = new DefaultService();
    }

        public static final class DefaultFactory implements oz7<ServiceProvider> {
        @Override
        public ServiceProvider get() {
            return DefaultHolder.instance;
        }
    }

        public static final class PrimaryFactory implements oz7<ServiceProvider> {
        @Override
        public ServiceProvider get() {
            return PrimaryHolder.instance;
        }
    }

        public static final class CachedFactory implements oz7<ServiceProvider> {
        @Override
        public ServiceProvider get() {
            return CachedHolder.instance;
        }
    }

        public static final class TertiaryFactory implements oz7<ServiceProvider> {
        @Override
        public ServiceProvider get() {
            return TertiaryHolder.instance;
        }
    }

        /**
         * Calls Providers.k on each invocation; this class does not store the result.
         */
        public static ServiceProvider getDefaultProvider() {
        return Providers.k(DefaultProviders.defaultProvider);
    }

        public static ServiceProvider getCachedProvider() {
        return Providers.m(DefaultProviders.cachedProvider);
    }
}
