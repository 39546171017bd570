package unnamed;

import com.hh.healthhub.myreports.ui.search.MyReportApplyFilterActivity;

/**
 * Component of the My Reports filter screen, written like Dagger's generated component: it depends
 * on the app component and is built with the screen's ActivityModule; it gives the screen its
 * presenter.
 */
public final class DependencyGraph {

    private DependencyGraph() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MyReportApplyFilterActivity activity) {
        activity.presenter = new MyReportFilterPresenter();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DependencyGraph build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DependencyGraph();
        }
    }
}
