/*
 * Hands the ABDM start and health id screens their view model factory. The Builder takes an
 * AbdmModule and the app component, and build fails unless both are set. Each inject call then
 * asks the module for a factory and sets it on the activity.
 */
package unnamed;

import com.hh.healthhub.corporateprofile.ui.view.AbdmActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmEnterHealthIdActivity;

/**
 * Component of the ABDM start and health id screens, written like Dagger's generated component: it depends on
 * the app component and takes its objects from AbdmModule.
 */
public final class DaggerAbdmComponent {

    /**
     * Kept so that every inject call goes through the module's provideViewModelFactory.
     */
    private final AbdmModule abdmModule;

    private DaggerAbdmComponent(AbdmModule abdmModule, AppComponentBuilder appComponent) {
        this.abdmModule = abdmModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AbdmActivity activity) {
        activity.setViewModelFactory(abdmModule.provideViewModelFactory());
    }

    public void inject(AbdmEnterHealthIdActivity activity) {
        activity.setViewModelFactory(abdmModule.provideViewModelFactory());
    }

    public static final class Builder {
        private AbdmModule abdmModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder abdmModule(AbdmModule abdmModule) {
            // A null is rejected immediately with a NullPointerException, not later at build.
            this.abdmModule = dagger.internal.Preconditions.checkNotNull(abdmModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerAbdmComponent build() {
            // Throws IllegalStateException naming the class if abdmModule was never set; the next
            // line does the same for the app component.
            dagger.internal.Preconditions.checkBuilderRequirement(abdmModule, AbdmModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerAbdmComponent(abdmModule, appComponent);
        }
    }
}
