/*
 * Hands the corporate-id screens their view model factory. A Builder collects the module and the
 * app component, and build refuses to continue unless both were given. Each inject overload then
 * asks the module for a factory and sets it on the activity or fragment through
 * setViewModelFactory.
 */
package unnamed;

import com.hh.healthhub.corporateprofile.ui.view.AddNewIdActivity;
import com.hh.healthhub.corporateprofile.ui.view.AddNewIdOtpActivity;
import com.hh.healthhub.corporateprofile.ui.view.CorporateProfileSuccessActivity;

/**
 * Component of the corporate-id screens, written like Dagger's generated component: it depends on
 * the app component and takes its objects from CorporateProfileModule.
 */
public final class CorporateProfileComponent {

    /**
     * Only the module is stored, and each inject call asks it again. Because
     * provideViewModelFactory constructs a new factory on every call, each screen receives its own
     * instance.
     */
    private final CorporateProfileModule module;

    private CorporateProfileComponent(CorporateProfileModule module, AppComponentBuilder appComponent) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * All seven inject overloads work the same way: a fresh CorporateProfileViewModelFactory from
     * the module is passed to the screen's setViewModelFactory.
     */
    public void inject(AddNewIdActivity activity) {
        activity.setViewModelFactory(module.provideViewModelFactory());
    }

    public void inject(AddNewIdOtpActivity activity) {
        activity.setViewModelFactory(module.provideViewModelFactory());
    }

    public void inject(com.hh.healthhub.corporateprofile.ui.view.CorporateBenefitsActivity activity) {
        activity.setViewModelFactory(module.provideViewModelFactory());
    }

    public void inject(com.hh.healthhub.corporateprofile.ui.view.ManageIdsActivity activity) {
        activity.setViewModelFactory(module.provideViewModelFactory());
    }

    public void inject(com.hh.healthhub.corporateprofile.ui.view.LinkNewIdsFragment fragment) {
        fragment.setViewModelFactory(module.provideViewModelFactory());
    }

    public void inject(com.hh.healthhub.corporateprofile.ui.view.AssociateIdsFragment fragment) {
        fragment.setViewModelFactory(module.provideViewModelFactory());
    }

    public void inject(CorporateProfileSuccessActivity activity) {
        activity.setViewModelFactory(module.provideViewModelFactory());
    }

    public static final class Builder {
        private CorporateProfileModule module;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder module(CorporateProfileModule module) {
            // A null is rejected here with a NullPointerException, so it surfaces at the setter
            // rather than at build.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CorporateProfileComponent build() {
            // Throws IllegalStateException naming CorporateProfileModule if module was never set;
            // the next line does the same for the app component.
            dagger.internal.Preconditions.checkBuilderRequirement(module, CorporateProfileModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new CorporateProfileComponent(module, appComponent);
        }
    }
}
