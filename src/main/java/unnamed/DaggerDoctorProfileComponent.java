/*
 * Gives the doctor profile screen its view model factory from DoctorProfileModule. The Builder
 * must have both the module and the app component set before build(), which otherwise throws an
 * IllegalStateException naming the first one missing. Only the module is kept by the built
 * component.
 */
package unnamed;

import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;

/**
 * Component of the doctor profile screen, written like Dagger's generated component: it depends
 * on the app component and takes its objects from DoctorProfileModule.
 */
public final class DaggerDoctorProfileComponent {

    private final DoctorProfileModule doctorProfileModule;

    private DaggerDoctorProfileComponent(DoctorProfileModule doctorProfileModule, AppComponentBuilder appComponent) {
        this.doctorProfileModule = doctorProfileModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The factory is requested from the module on every call; this component holds no copy of its
     * own.
     */
    public void inject(DoctorListingProfileActivity activity) {
        activity.setViewModelFactory(doctorProfileModule.provideViewModelFactory());
    }

    public static final class Builder {
        private DoctorProfileModule doctorProfileModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        /**
         * A null module is refused here with a NullPointerException.
         */
        public Builder doctorProfileModule(DoctorProfileModule doctorProfileModule) {
            this.doctorProfileModule = dagger.internal.Preconditions.checkNotNull(doctorProfileModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerDoctorProfileComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(doctorProfileModule, DoctorProfileModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerDoctorProfileComponent(doctorProfileModule, appComponent);
        }
    }
}
