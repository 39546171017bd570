/*
 * Gives four ABDM screens a view model factory through inject. Here the factory comes from a
 * direct AbdmViewModelFactory constructor call rather than from a module, so each inject call
 * hands the screen a fresh instance. The Builder still requires both an ActivityModule and the app
 * component before build succeeds.
 */
package unnamed;

import com.hh.healthhub.corporateprofile.ui.view.AbdmEnterOtpActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmFamilyProfileListActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmProfileActivity;

/**
 * Component of the ABDM screens, written like Dagger's generated component: it depends on the app
 * component and is built with the screen's ActivityModule.
 */
public final class DaggerActivityComponent {

    /**
     * Nothing is stored, so the only checks on these two arguments are the builder's.
     */
    private DaggerActivityComponent(ActivityModule activityModule, AppComponentBuilder appComponent) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AbdmProfileActivity activity) {
        // A new factory is created on each call, so two screens never share one.
        activity.setViewModelFactory(new AbdmViewModelFactory());
    }

    public void inject(AbdmFamilyProfileListActivity activity) {
        activity.setViewModelFactory(new AbdmViewModelFactory());
    }

    public void inject(com.hh.healthhub.corporateprofile.ui.view.AbdmIdActivity activity) {
        activity.setViewModelFactory(new AbdmViewModelFactory());
    }

    public void inject(AbdmEnterOtpActivity activity) {
        activity.setViewModelFactory(new AbdmViewModelFactory());
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null is rejected immediately with a NullPointerException.
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerActivityComponent build() {
            // Throws IllegalStateException if the ActivityModule was never set; the next line does
            // the same for the app component.
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerActivityComponent(activityModule, appComponent);
        }
    }
}
