/*
 * Dagger provider that yields a LocationHelper from the ActivityModule on each get, with no
 * scoping here.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationHelperFactory implements Provider {
    public final ActivityModule module;

    public LocationHelperFactory(ActivityModule module){
        this.module=module;
    }

    public static LocationHelperFactory create(ActivityModule module) {
        return new LocationHelperFactory(module);
    }

    /**
     * Nothing is cached here, so every get() calls provideInstance again with the module's
     * context.
     */
    public static LocationHelper provideInstance(ActivityModule module) {
        // Whatever module.getContext() returns is used as the helper; a null result makes Dagger's
        // check throw NullPointerException instead of returning null.
        LocationHelper locationHelper =
                Preconditions.checkNotNullFromProvides(module.getContext());
        return locationHelper;
    }

    @Override
    public LocationHelper get() {
        return provideInstance(module);
    }
}
