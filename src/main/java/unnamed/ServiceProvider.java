package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    /**
     * Builds the MyConsultNetwork from the module's provider method and wraps it with
     * InstanceFactories.create.
     */
    public static MyConsultNetwork createService(ActivityModule3 this_, HealthApiClient api) {
        return Preconditions.checkNotNullFromProvides(this_.provideConsultNetwork(api));
    }
}
