/*
 * Gives the three doctor listing screens (the list, the consult screen and the filter) their view
 * model factory, each taken from the same DoctorListingModule. A caller gets a Builder from
 * builder(), sets both the module and the app component, calls build(), then calls the inject
 * overload that matches the screen. build() throws unless both were set.
 */
package unnamed;

import com.hh.healthhub.doctorlisting.ui.view.ConsultDoctorActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingFilterActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity;

/**
 * Component of the doctor listing screen, written like Dagger's generated component: it depends
 * on the app component and takes its objects from DoctorListingModule.
 */
public final class DaggerDoctorListingComponent {

    private final DoctorListingModule doctorListingModule;

    private DaggerDoctorListingComponent(DoctorListingModule doctorListingModule, AppComponentBuilder appComponent) {
        this.doctorListingModule = doctorListingModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each inject call asks the module again, so whether the three screens share one factory
     * depends on DoctorListingModule, not on this component.
     */
    public void inject(DoctorListingListActivity activity) {
        activity.setDoctorListingViewModelFactory(doctorListingModule.provideViewModelFactory());
    }

    public void inject(ConsultDoctorActivity activity) {
        activity.setDoctorListingViewModelFactory(doctorListingModule.provideViewModelFactory());
    }

    public void inject(DoctorListingFilterActivity activity) {
        activity.setDoctorListingViewModelFactory(doctorListingModule.provideViewModelFactory());
    }

    public static final class Builder {
        private DoctorListingModule doctorListingModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        /**
         * A null module is refused here with a NullPointerException instead of being left for
         * build() to report.
         */
        public Builder doctorListingModule(DoctorListingModule doctorListingModule) {
            this.doctorListingModule = dagger.internal.Preconditions.checkNotNull(doctorListingModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the app component, so when both are missing the
         * IllegalStateException names DoctorListingModule.
         */
        public DaggerDoctorListingComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(doctorListingModule, DoctorListingModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerDoctorListingComponent(doctorListingModule, appComponent);
        }
    }
}
