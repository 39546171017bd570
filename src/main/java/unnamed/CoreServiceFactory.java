package unnamed;

import javax.inject.Provider;

public final class CoreServiceFactory implements Provider {
    public static CoreService provideCoreService(HealthComponent healthComponent, ServiceModule module) {
        return InstanceFactories
                .checkNotNull(healthComponent.coreService(module));
    }
}
