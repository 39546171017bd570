/*
 * Gives the expert-opinion user-details form fragment its presenter from UserDetailsModule.
 * build() throws an IllegalStateException unless both the module and the app component were set,
 * checking the module first. The component keeps only the module.
 */
package unnamed;

import com.hh.healthhub.report_interpretation.ui.user_details_input.UserDetailsInputFragment;

/**
 * Component of the expert-opinion user-details form page, written like Dagger's generated component: it depends
 * on the app component and takes its objects from UserDetailsModule.
 */
public final class DaggerUserDetailsComponent {

    private final UserDetailsModule userDetailsModule;

    private DaggerUserDetailsComponent(UserDetailsModule userDetailsModule, AppComponentBuilder appComponent) {
        this.userDetailsModule = userDetailsModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter is written straight into the fragment's field, and providePresenter() is
     * called again for each inject.
     */
    public void inject(UserDetailsInputFragment fragment) {
        fragment.presenter = userDetailsModule.providePresenter();
    }

    public static final class Builder {
        private UserDetailsModule userDetailsModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        /**
         * A null module throws a NullPointerException at once.
         */
        public Builder userDetailsModule(UserDetailsModule userDetailsModule) {
            this.userDetailsModule = dagger.internal.Preconditions.checkNotNull(userDetailsModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * No default module is made here, so a Builder without one cannot build.
         */
        public DaggerUserDetailsComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(userDetailsModule, UserDetailsModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerUserDetailsComponent(userDetailsModule, appComponent);
        }
    }
}
