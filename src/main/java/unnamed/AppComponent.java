package unnamed;

import com.hh.healthhub.myreports.ui.MyReportsActivity;

/**
 * Component of the My Reports screen, written like Dagger's generated component: it depends on
 * the app component and is built with the screen's ActivityModule; it gives the screen its
 * presenter and its loading dialog.
 */
public final class AppComponent {

    private final ActivityModule activityModule;

    private AppComponent(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MyReportsActivity activity) {
        activity.presenter = new ReportsPresenter();
        activity.loadingDialog = new LoadingDialog(activityModule.activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponentBuilder applicationComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(AppComponentBuilder applicationComponent) {
            this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponentBuilder.class);
            return new AppComponent(activityModule);
        }
    }
}
