package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceProvider implements Provider {
    /**
     * Returns what InstanceFactories.of builds from the module's navigator. No state is kept.
     */
    public static LoadingDialog provideService(ActivityModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigator());
    }
}
