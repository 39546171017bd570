/*
 * Provides the repository by taking an implementation from the injected provider and handing it to
 * the medicine module, which decides what to return. The implementation provider is asked again on
 * every get.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProviderFactory implements Provider<TrackMyMedicineRepository> {
    private final MedicineModule module;
    private final Provider<TrackMyMedicineRepositoryImpl> implProvider;

    public ModuleProviderFactory(MedicineModule module, Provider<TrackMyMedicineRepositoryImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public TrackMyMedicineRepository get() {
        return provide(module, implProvider.get());
    }

    public static TrackMyMedicineRepository provide(MedicineModule module, TrackMyMedicineRepositoryImpl impl) {
        // If the module returns null, an exception is thrown here, so injected code never receives
        // null.
        return Preconditions.checkNotNullFromProvides(module.provideRepository(impl));
    }
}
