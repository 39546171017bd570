/*
 * Dagger provision that asks the module to bind a service for a key and rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory4 implements Provider {
    public static ServiceRef provideService(ActivityModule2 module, ServiceKey key) {
        return Preconditions.checkNotNullFromProvides(module.bindService(key));
    }
}
