/*
 * Built only through Builder. A component must be given before build, while providerModule is
 * optional and gets a new ProviderModule when left out. The finished component keeps both, and
 * inject then fills the activity's view model factory field.
 */
package unnamed;

import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;

/**
 * Component of the family-profile screens, under the application's component: hands
 * SwitchUserProfileActivity its view model factory. Written by hand in the shape of a Dagger
 * component (builder, modules, inject).
 */
public final class HealthComponent {

    private final AppComponentBuilder component;
    private final ProviderModule providerModule;

    private HealthComponent(Builder builder) {
        this.component = builder.component;
        this.providerModule = builder.providerModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call creates a new FamilyProfileViewModelFactory, so two injections give the activity
     * two separate factories. The field must be public, because the activity lives in another
     * package.
     */
    public void inject(SwitchUserProfileActivity activity) {
        activity.familyProfileViewModelFactory = new FamilyProfileViewModelFactory();
    }

    public static final class Builder {
        private AppComponentBuilder component;
        private ProviderModule providerModule;

        /**
         * A null argument fails here at once with a NullPointerException naming the setter, not
         * later in build.
         */
        public Builder component(AppComponentBuilder component) {
            if (component == null) {
                throw new NullPointerException("component");
            }
            this.component = component;
            return this;
        }

        public Builder providerModule(ProviderModule providerModule) {
            if (providerModule == null) {
                throw new NullPointerException("providerModule");
            }
            this.providerModule = providerModule;
            return this;
        }

        /**
         * A component never set fails with IllegalStateException naming AppComponentBuilder. A
         * missing providerModule is not an error, so builder().component(c).build() is the
         * shortest valid chain.
         */
        public HealthComponent build() {
            if (component == null) {
                throw new IllegalStateException(AppComponentBuilder.class.getCanonicalName() + " must be set");
            }
            if (providerModule == null) {
                providerModule = new ProviderModule();
            }
            return new HealthComponent(this);
        }
    }
}
