package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceProvider implements Provider<LoadingDialog> {
    public final ActivityModule2 module;

    public ApiServiceProvider(ActivityModule2 module) {
        this.module = module;
    }

    /**
     * Returns what InstanceFactories.of builds from the module's navigator. No state is kept.
     */
    public static LoadingDialog provideService(ActivityModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigator());
    }

    @Override
    public LoadingDialog get() {
        return provideService(this.module);
    }
}
