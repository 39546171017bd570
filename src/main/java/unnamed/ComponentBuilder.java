/*
 * Wires the book-a-test screens' dependencies by hand. The constructor builds one memoized
 * provider for the checkout presenter, and each inject overload fills a screen's fields from the
 * modules. ActivityModule4 is the main source, and the plain ActivityModule is a fallback that
 * only the checkout screen can use, so the other inject overloads need ActivityModule4 to be set.
 * Callers go through builder(), set one or both modules, then call build() and inject.
 */
package unnamed;

import com.hh.healthhub.bat.ui.LocalitySelectionActivity;
import com.hh.healthhub.bat.ui.RecommendedPackageListActivity;
import com.hh.healthhub.bat.ui.fragment.PersonalDetailFragment;
import com.hh.healthhub.bat.ui.userconfirmationdetail.ConfirmationDetailsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The book-a-test screens' component in the shape Dagger generates (built with
 * ComponentBuilder.builder()): the checkout presenter is one per component, the loading dialog
 * belongs to the screen the module holds; injection writes the screens' @Inject fields.
 */
public final class ComponentBuilder {

    /**
     * Null when only the fallback module was given; every inject except the checkout one
     * dereferences it.
     */
    public final ActivityModule4 module;
    public final ActivityModule activityModule;
    public Provider<ConfirmationDetailsPresenter> confirmationPresenterProvider;

    public ComponentBuilder(ActivityModule4 module, ActivityModule activityModule) {
        this.module = module;
        this.activityModule = activityModule;
        // With both modules set, ActivityModule4 wins and the fallback module is ignored for both
        // the presenter and the dialog.
        if (module != null) {
            // DoubleCheck runs the lambda at most once, so every get() on this component returns
            // the same presenter.
            this.confirmationPresenterProvider = DoubleCheck.provider(
                    () -> module.bindScreenHandler(new ConfirmationDetailsPresenterImpl()));
        } else {
            this.confirmationPresenterProvider = DoubleCheck.provider(
                    () -> activityModule.bindService(new ConfirmationDetailsPresenterImpl()));
        }
    }

    public void inject(ConfirmationDetailsActivity activity) {
        activity.presenter = this.confirmationPresenterProvider.get();
        // The dialog is not memoized: each inject asks the module for one, or makes a new one tied
        // to the fallback module's activity when ActivityModule4 is absent.
        activity.progressDialog = module != null ? module.provideDialogManager() : new LoadingDialog(activityModule.activity);
    }

    public void inject(LocalitySelectionActivity activity) {
        activity.presenter = module.bindScreenPresenter(new LocalitySelectionPresenter());
    }

    public void inject(RecommendedPackageListActivity activity) {
        activity.fullScreenDialog = module.provideRecommendedFullScreenDialog();
        activity.presenter = module.providePresenter(new RecommendedPackagesPresenter(module.provideHostCallbacks()));
    }

    public void inject(PersonalDetailFragment fragment) {
        // Builds inside out: a SessionSettingsSource bound through the module feeds a
        // SettingsRepository, which is then bound as the fragment's store.
        fragment.userDetailsStore = module.bindScreenController(new SettingsRepository(module.bindScreenCoordinator(new SessionSettingsSource())));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ActivityModule4 activityModule4;
        public ActivityModule activityModule;
        public AppComponentBuilder appComponent;

        /** The app component is taken but nothing in this graph reads it. */
        public ComponentBuilder build() {
            // The fallback module is checked only when ActivityModule4 is missing; with neither
            // set, checkBuilderRequirement throws for ActivityModule.
            if (this.activityModule4 == null) {
                Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            }
            return new ComponentBuilder(this.activityModule4, this.activityModule);
        }

        /**
         * Both setters share a name and are told apart by argument type; a null argument throws at
         * once through checkNotNull.
         */
        public Builder activityModule(ActivityModule4 activityModule) {
            this.activityModule4 = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
