/*
 * Gives the family-profile screens their view model factories, all taken from one
 * FamilyProfileModule; these are two linked-profile fragments and six activities. Seven screens
 * get the module's general factory, and relationship selection alone gets the relationship
 * factory. The Builder needs only the app component, because build() replaces an unset module with
 * a new FamilyProfileModule.
 */
package unnamed;

import com.hh.healthhub.familyprofile.ui.fragments.LinkedByMeFragment;
import com.hh.healthhub.familyprofile.ui.fragments.LinkedToMeFragment;
import com.hh.healthhub.familyprofile.ui.view.AddExistingMobileNumberActivity;
import com.hh.healthhub.familyprofile.ui.view.LoginWithAnotherMobNumberActivity;
import com.hh.healthhub.familyprofile.ui.view.NewRegistrationUserLinkingActivity;
import com.hh.healthhub.familyprofile.ui.view.RelationshipSelectionActivity;
import com.hh.healthhub.familyprofile.ui.view.UpdateFamilyProfileActivity;

/**
 * Component of the family-profile screens, written like Dagger's generated component: it depends
 * on the app component and takes its objects from FamilyProfileModule.
 */
public final class DaggerFamilyProfileComponent {

    /**
     * Set once at construction; every inject overload reads its factory from this module.
     */
    private final FamilyProfileModule familyProfileModule;

    private DaggerFamilyProfileComponent(FamilyProfileModule familyProfileModule, AppComponentBuilder appComponent) {
        this.familyProfileModule = familyProfileModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(LinkedByMeFragment fragment) {
        fragment.setViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    /**
     * Activities take the factory through one of two setter names, setViewModelFactory or
     * setFamilyProfileViewModelFactory; which one follows each screen's own API, and both receive
     * the same general factory.
     */
    public void inject(com.hh.healthhub.familyprofile.ui.view.FamilyProfileSignInActivity activity) {
        activity.setFamilyProfileViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    public void inject(LinkedToMeFragment fragment) {
        fragment.setViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    /**
     * The only screen given the module's relationship factory instead of the general one.
     */
    public void inject(RelationshipSelectionActivity activity) {
        activity.setViewModelFactory(familyProfileModule.provideRelationshipViewModelFactory());
    }

    public void inject(UpdateFamilyProfileActivity activity) {
        activity.setViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    public void inject(AddExistingMobileNumberActivity activity) {
        activity.setFamilyProfileViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    public void inject(LoginWithAnotherMobNumberActivity activity) {
        activity.setFamilyProfileViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    public void inject(NewRegistrationUserLinkingActivity activity) {
        activity.setFamilyProfileViewModelFactory(familyProfileModule.provideViewModelFactory());
    }

    public static final class Builder {
        private FamilyProfileModule familyProfileModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        /**
         * Named module() rather than after its type; a null argument throws a NullPointerException
         * here.
         */
        public Builder module(FamilyProfileModule familyProfileModule) {
            this.familyProfileModule = dagger.internal.Preconditions.checkNotNull(familyProfileModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The default module is made before the check, so a Builder given only the app component
         * still builds; without the app component an IllegalStateException is thrown.
         */
        public DaggerFamilyProfileComponent build() {
            if (familyProfileModule == null) {
                familyProfileModule = new FamilyProfileModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerFamilyProfileComponent(familyProfileModule, appComponent);
        }
    }
}
