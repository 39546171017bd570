/*
 * Dependency-injection component for the medicine-tracking screens, written in Dagger's generated
 * style. A MedicineComponentBuilder collects a MedicineModule and a required AppComponentBuilder,
 * and build returns a MedicineComponentImpl as a MedicineActivityInjector. Each inject call hands
 * the activity a HealthViewModelFactory built through the chain TrackMedicineApi,
 * MedicineModule.provideMedicineApi, TrackMyMedicineRepositoryImpl and
 * ModuleProviderFactory.provide. Nothing is cached, so every injection builds the whole chain
 * anew.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.hh.healthhub.trackmymedicine.ui.view.AddNewMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MedicineBoxActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineReminderActivity;

public final class MedicineComponent {

    /**
     * Returns a fresh builder per call, so values set on one builder never reach another
     * component.
     */
    public static MedicineComponentBuilder builder() {
        return new MedicineComponentBuilder();
    }


    public static final class MedicineComponentImpl implements MedicineActivityInjector {
        public final MedicineComponentImpl componentRef = this;

        /**
         * Only the module is kept, and every provider method reads it.
         */
        public final MedicineModule medicineModule;

        public MedicineComponentImpl(MedicineModule medicineModuleParam, AppComponentBuilder medicineAppModuleParam) {
            this.medicineModule = medicineModuleParam;

        }

        /**
         * Each inject overload is chosen by the activity's static type and routes to its own
         * inject method, so the five activity types each reach their own injector class.
         */
        @Override
        public void inject(MyMedicineReminderActivity registerActivity) {
            injectMyMedicineReminder(registerActivity);
        }

        @Override
        public void inject(MissedMedicineActivity registerActivity) {
            injectMissedMedicine(registerActivity);
        }

        @Override
        public void inject(MedicineBoxActivity registerActivity) {
            injectMedicineBox(registerActivity);
        }

        @Override
        public void inject(AddNewMedicineActivity registerActivity) {
            injectAddNewMedicine(registerActivity);
        }

        @Override
        public void inject(MyMedicineActivity registerActivity) {
            injectMyMedicine(registerActivity);
        }



        /**
         * A new TrackMedicineApi is created on every call and passed through the module.
         */
        public final MedicineApi provideRepository() {
            return medicineModule.provideMedicineApi(new TrackMedicineApi());
        }

        /**
         * Pairs the module with a new TrackMyMedicineRepositoryImpl through
         * ModuleProviderFactory.provide.
         */
        public final TrackMyMedicineRepository provideViewModelFactory() {
            return ModuleProviderFactory.provide(medicineModule, providePresenter());
        }

        /**
         * Returns the same instance it was given, after the injector class has set its dependency.
         */
        public final AddNewMedicineActivity injectAddNewMedicine(AddNewMedicineActivity instance) {
            AddNewMedicineInjector.injectDependency(instance, provideMedicineProvider());
            return instance;
        }

        public final MedicineBoxActivity injectMedicineBox(MedicineBoxActivity instance) {
            MedicineBoxInjector.injectDependency(instance, provideMedicineProvider());
            return instance;
        }

        public final MissedMedicineActivity injectMissedMedicine(MissedMedicineActivity instance) {
           MissedMedicineInjector.injectDependency(instance, provideMedicineProvider());
            return instance;
        }

        public final MyMedicineActivity injectMyMedicine(MyMedicineActivity instance) {
            // MyMedicineActivity goes through MyMedicineViewModelInjector.injectViewModel instead
            // of an injectDependency method, but receives the same kind of factory.
            MyMedicineViewModelInjector.injectViewModel(instance, provideMedicineProvider());
            return instance;
        }

        public final MyMedicineReminderActivity injectMyMedicineReminder(MyMedicineReminderActivity instance) {
            MyMedicineReminderInjector.injectDependency(instance, provideMedicineProvider());
            return instance;
        }

        public final TrackMyMedicineRepositoryImpl providePresenter() {
            return new TrackMyMedicineRepositoryImpl(provideRepository());
        }

        /**
         * Top of the chain used by every inject method; each activity gets its own factory, so no
         * two activities share repository objects.
         */
        public final HealthViewModelFactory provideMedicineProvider() {
            return new HealthViewModelFactory(provideViewModelFactory());
        }
    }

    public static final class MedicineComponentBuilder {
        public MedicineModule medicineModule;

        public AppComponentBuilder medicineAppModule;

        public MedicineComponentBuilder() {
        }

        /**
         * medicineModule is optional and defaults to a new instance. AppComponentBuilder has no default
         * and goes through i56.a before construction. The builder keeps its values, so every build
         * creates a new component from them.
         */
        public MedicineActivityInjector build() {
            // The default is stored in the builder field, so repeated builds reuse that same
            // MedicineModule object.
            if (medicineModule == null) {
                this.medicineModule = new MedicineModule();
            }
            // Throws IllegalStateException when setAppComponent was never called.
            Preconditions.checkBuilderRequirement(medicineAppModule, AppComponentBuilder.class);
            return new MedicineComponentImpl(medicineModule,medicineAppModule);
        }

        public MedicineComponentBuilder setAppComponent(AppComponentBuilder medicineAppModuleParam) {
            // Rejects null at once with a NullPointerException, so build never sees a null value
            // from a setter.
            this.medicineAppModule = Preconditions.checkNotNull(medicineAppModuleParam);
            return this;
        }

        /**
         * Same null rule for the module; skipping setModule falls back to the default created in
         * build.
         */
        public MedicineComponentBuilder setModule(MedicineModule registerModuleParam) {
            this.medicineModule = Preconditions.checkNotNull(registerModuleParam);
            return this;
        }
    }
}
