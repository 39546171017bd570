/*
 * Hands each care-team screen a view-model factory by writing it straight into that screen's
 * field. A caller gets an instance only through builder(): set both an ActivityModule and an
 * AppComponentBuilder, call build(), then call the inject overload for the activity before the
 * activity reads its factory field. build() checks that both inputs were supplied, but the
 * component it returns keeps neither of them. Each inject call creates its own
 * AddCareTeamViewModelFactory, so no two screens share a factory object.
 */
package unnamed;

import com.hh.healthhub.mycareteam.ui.view.AddCareTeamActivity;
import com.hh.healthhub.mycareteam.ui.view.DisplayPhoneBookActivity;
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamDetailsActivity;
import com.hh.healthhub.mycareteam.ui.view.MyCareVerifiedProfileActivity;
import com.hh.healthhub.mycareteam.ui.view.SearchFilterMyCareTeamActivity;

/** The care-team screens' component: it hands each screen the factory of its view models. */
public final class AddCareTeamComponentBuilder {

    /**
     * Private, so instances come only from Builder.build().
     */
    private AddCareTeamComponentBuilder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AddCareTeamActivity activity) {
        activity.viewModelFactory = new AddCareTeamViewModelFactory();
    }

    public void inject(DisplayPhoneBookActivity activity) {
        activity.mAddVerifiedDoctorViewModelFactory = new AddCareTeamViewModelFactory();
    }

    public void inject(MyCareTeamDetailsActivity activity) {
        activity.myCareTeamViewModelFactory = new AddCareTeamViewModelFactory();
    }

    public void inject(MyCareVerifiedProfileActivity activity) {
        activity.mViewModelFactory = new AddCareTeamViewModelFactory();
    }

    public void inject(SearchFilterMyCareTeamActivity activity) {
        activity.myCareTeamViewModelFactory = new AddCareTeamViewModelFactory();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // checkNotNull throws at once on a null module, so the failure points at this setter
            // rather than at build().
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            // Same null check as activityModule; calling either setter again replaces the earlier
            // value.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AddCareTeamComponentBuilder build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class whose
            // setter was never called; both checks run before any component is created.
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new AddCareTeamComponentBuilder();
        }
    }
}
