package unnamed;

/**
 * Module of the medicine reminder screens (used by MedicineComponent): the medicine API and the
 * repository behind the screens' view models.
 */
public class MedicineModule {

    public MedicineApi provideMedicineApi(TrackMedicineApi api) {
        return api;
    }

    public TrackMyMedicineRepository provideRepository(TrackMyMedicineRepositoryImpl repository) {
        return repository;
    }
}
