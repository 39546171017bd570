/*
 * Builds one object graph for the blood bank screens from an AppModule and injects the list,
 * filter, map detail and detail activities. initialize() wraps the data source, the loading dialog
 * and three presenters in DoubleCheck, so each is made on its first get() and then reused for the
 * component's life. The presenters all share the single data source. The detail screen's presenter
 * and app chooser dialog are instead made fresh on every inject call.
 */
package unnamed;

import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.ServiceListingFilterActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_detail.ServiceDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The blood bank listing's component in the shape Dagger generates: the service's data source,
 * loading dialog and presenters are scoped to the component (one each), the disposables are new
 * for each presenter; injection writes the screens' @Inject fields.
 */
public final class DaggerServiceListingComponent implements ServiceListingComponent {

    public Provider<LoadingDialog> loadingDialogProvider;
    public Provider<CompositeDisposable> disposablesProvider;
    public Provider<DataSource2> dataSourceProvider;
    public Provider<ServiceListPresenter> listPresenterProvider;
    public Provider<ServiceListingPresenter> filterPresenterProvider;
    public Provider<MapDetailPresenter> mapDetailPresenterProvider;

    public DaggerServiceListingComponent(AppModule appModule) {
        initialize(appModule);
    }

    public final void initialize(AppModule appModule) {
        // Only the loading dialog's provider is wrapped in DoubleCheck, so that dialog is shared;
        // each get() on the disposables provider goes back to its factory.
        this.loadingDialogProvider = DoubleCheck.provider(ComponentProvider.create(appModule));
        this.disposablesProvider = ConsultationDisposablesFactory.create(appModule);
        // The presenter lambdas read this.dataSourceProvider and this.disposablesProvider when
        // first called, not when created, so these fields must be set before any inject runs; the
        // constructor ensures this by calling initialize() first.
        this.dataSourceProvider = DoubleCheck.provider(() -> appModule.provideDataSource(new ServiceRepositoryImpl()));
        // Each presenter implementation gets the shared data source and its own disposables, then
        // passes through the module's provide method, whose result is what DoubleCheck caches.
        this.listPresenterProvider = DoubleCheck.provider(() -> appModule.provideListPresenter(
                new ServiceListPresenterImpl(this.dataSourceProvider.get(), this.disposablesProvider.get())));
        this.filterPresenterProvider = DoubleCheck.provider(() -> appModule.provideFilterPresenter(
                new ServiceListingPresenterImpl(this.dataSourceProvider.get(), this.disposablesProvider.get())));
        // The blood bank map shows only the listing it was handed, so its presenter reads no data.
        this.mapDetailPresenterProvider = DoubleCheck.provider(() -> new MapDetailPresenterImpl(new MapDetailInteractor() {
        }));
    }

    @Override
    public void inject(ServiceListActivity activity) {
        activity.presenter = this.listPresenterProvider.get();
        activity.progressDialog = this.loadingDialogProvider.get();
    }

    @Override
    public void inject(ServiceListingFilterActivity activity) {
        activity.progressDialog = this.loadingDialogProvider.get();
        activity.presenter = this.filterPresenterProvider.get();
    }

    @Override
    public void inject(ServiceListMapDetailActivity activity) {
        activity.presenter = this.mapDetailPresenterProvider.get();
    }

    @Override
    public void inject(ServiceDetailActivity activity) {
        // Unlike the other screens, the detail presenter is built directly on each call and not
        // cached, yet it still uses the component's single data source.
        activity.presenter = new ServiceDetailPresenter(this.dataSourceProvider.get(), this.disposablesProvider.get());
        activity.progressDialog = this.loadingDialogProvider.get();
        activity.appChooserDialog = new AppChooserBottomSheetDialogFragment();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;
        public PharmacyModule pharmacyModule;
        public AppComponentBuilder appComponent;

        /** The app component (under either of its names) is taken but nothing in this graph reads it. */
        public ServiceListingComponent build() {
            // Only AppModule is checked: a Builder without it fails here with an
            // IllegalStateException naming AppModule, while pharmacyModule may stay unset.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new DaggerServiceListingComponent(this.appModule);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder pharmacyModule(PharmacyModule pharmacyModule) {
            this.pharmacyModule = (PharmacyModule) Preconditions.checkNotNull(pharmacyModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = (AppComponentBuilder) Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
