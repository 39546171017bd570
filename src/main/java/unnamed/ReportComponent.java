/*
 * The builder requires both the report module and the app component, and build fails if either is
 * missing. The app component is checked but not stored. inject sets the activity's presenter field
 * from the module and calls providePresenter again on every injection.
 */
package unnamed;

import com.hh.healthhub.myreports.ui.ReportDetailsActivity;

/**
 * Component of the report details screen, written like Dagger's generated component: it depends on
 * the app component and is built with the screen's ReportModule.
 */
public final class ReportComponent {

    private final ReportModule reportModule;

    private ReportComponent(ReportModule reportModule) {
        this.reportModule = reportModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ReportDetailsActivity activity) {
        activity.presenter = reportModule.providePresenter();
    }

    public static final class Builder {
        private ReportModule reportModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder reportModule(ReportModule reportModule) {
            // A null module is rejected as soon as it is set, not at build time.
            this.reportModule = dagger.internal.Preconditions.checkNotNull(reportModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReportComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was never
            // called.
            dagger.internal.Preconditions.checkBuilderRequirement(reportModule, ReportModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new ReportComponent(reportModule);
        }
    }
}
