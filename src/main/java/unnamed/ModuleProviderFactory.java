package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProviderFactory implements Provider<TrackMyMedicineRepository> {

    /**
     * Asks the module for a repository built from the given impl.
     */
    public static TrackMyMedicineRepository provide(MedicineModule module, TrackMyMedicineRepositoryImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideRepository(impl));
    }
}
