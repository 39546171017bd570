/*
 * Supplies a CoreService for injection by asking the health component for one built from the
 * module; Dagger's check throws if the result is null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreServiceFactory implements Provider {
    public static CoreService provideCoreService(HealthComponent healthComponent, ServiceModule module) {
        return Preconditions.checkNotNullFromProvides(healthComponent.coreService(module));
    }
}
