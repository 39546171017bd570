/*
 * Builds, through Builder, an injector for MyReportSearchFilterActivity. build() demands that both
 * a SearchFilterModule and an app component were passed in, and inject() then fills the activity's
 * presenter and progressDialog from that module.
 */
package unnamed;

import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;

/**
 * Component of the My Reports search screen, written like Dagger's generated component: it
 * depends on the app component and is built with SearchFilterModule.
 */
public final class SearchFilterComponent {

    private final SearchFilterModule searchFilterModule;

    private SearchFilterComponent(SearchFilterModule searchFilterModule) {
        this.searchFilterModule = searchFilterModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call asks the module afresh, so injecting twice gives the activity a new presenter and
     * a new loading dialog, both tied to the module's activity.
     */
    public void inject(MyReportSearchFilterActivity activity) {
        activity.presenter = searchFilterModule.providePresenter();
        activity.progressDialog = searchFilterModule.provideLoadingDialog();
    }

    public static final class Builder {
        private SearchFilterModule searchFilterModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        /**
         * A null module is rejected here at once with a NullPointerException from checkNotNull,
         * not later in build().
         */
        public Builder searchFilterModule(SearchFilterModule searchFilterModule) {
            this.searchFilterModule = dagger.internal.Preconditions.checkNotNull(searchFilterModule);
            return this;
        }

        /**
         * Null is refused here too, so a missing app component surfaces only in build(), as a
         * never-set field.
         */
        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException, naming the missing class, when either setter was never
         * called; the module is checked first.
         */
        public SearchFilterComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(searchFilterModule, SearchFilterModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new SearchFilterComponent(searchFilterModule);
        }
    }
}
