/*
 * Gives MarkedRecordActivity its presenter. The Builder must get both an ActivityModule and an
 * AppComponentBuilder before build, and inject then creates a MarkedRecordPresenter from the
 * module's activity.
 */
package unnamed;

import com.hh.healthhub.new_activity.activities.MarkedRecordActivity;

/**
 * Component of the marked-records screens, written like Dagger's generated component: it depends
 * on the app component and is built with the screen's ActivityModule; it gives the screen its
 * presenter.
 */
public final class ActivityComponent {

    private final ActivityModule activityModule;

    private ActivityComponent(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call sets a fresh presenter, so injecting twice replaces the first one.
     */
    public void inject(MarkedRecordActivity activity) {
        activity.presenter = new MarkedRecordPresenter(activityModule.activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is refused here with a NullPointerException rather than at build time.
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was never called; only the activity module
         * is passed into the component.
         */
        public ActivityComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new ActivityComponent(activityModule);
        }
    }
}
