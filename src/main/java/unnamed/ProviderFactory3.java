package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory3 implements Provider {
    public final ActivityModule module;

    public ProviderFactory3(ActivityModule module){
        this.module=module;
    }

    public static ProviderFactory3 create(ActivityModule module) {
        return new ProviderFactory3(module);
    }

    /**
     * Nothing is cached here, so every get() calls provideInstance again with the module's
     * context.
     */
    public static LocationHelper provideInstance(ActivityModule module) {
        LocationHelper locationHelper =
                Preconditions.checkNotNullFromProvides(module.getContext());
        return locationHelper;
    }

    @Override
    public LocationHelper get() {
        return provideInstance(module);
    }
}
