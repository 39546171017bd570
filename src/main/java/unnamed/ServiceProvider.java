package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    /**
     * Builds the ConsultNetwork from the module's provider method and wraps it with
     * InstanceFactories.create.
     */
    public static ConsultNetwork createService(ActivityModule3 this_, HealthApiClient api) {
        return Preconditions.checkNotNullFromProvides(this_.provideConsultNetwork(api));
    }
}
