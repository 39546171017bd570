/*
 * Dagger component wiring for the pharmacy listing screens. Builder gathers the modules, and
 * build() creates the implementation, whose constructor runs initialize to set every provider
 * before any inject call can happen. The inject methods then copy presenters and dialogs out of
 * those providers into activity and fragment fields. Objects chain from the activity (dialog,
 * account repository) through the remote and data sources to interactors, services, loaders and
 * presenters. Scoped objects live as long as one component, so every screen injected by the same
 * component shares them.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.PharmacyListingFilterActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.map_detail.PharmacyListMapDetailActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail.PharmacyDetailActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyListActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyMapFragment;

import javax.inject.Provider;

public final class PharmacyListingComponent {

    public static final class PharmacyListingComponentImpl implements PharmacyComponent {
        /**
         * Most bindings come as a pair: an ...Impl provider that constructs the object, and an
         * interface-typed provider that callers use, usually wrapped by DoubleCheck. All of them
         * are null until initialize runs.
         */
        public Provider<LocationInteractorImpl> locationInteractorImplProvider;
        public Provider<LocationInteractor> locationInteractorProvider;
        public Provider<RecentCityPresenter> recentCityPresenterProvider;
        public Provider<LocationPresenter> locationPresenterProvider;
        public Provider<LocationHelper> locationHelperProvider;
        public Provider<MapInteractorImpl> mapInteractorImplProvider;
        public Provider<MapInteractor> mapInteractorProvider;
        public Provider<MapPresenterImpl> mapPresenterImplProvider;
        public Provider<PresenterView<LocationView>> mapPresenterProvider;
        public Provider<LoadingDialog> loadingDialogProvider;
        public Provider<AccountRepository> accountRepositoryProvider;
        public Provider<ServiceRemoteSourceImpl> serviceRemoteSourceImplProvider;
        public Provider<ServiceRemoteSource> serviceRemoteSourceProvider;
        public Provider<ServiceDataSourceImpl> serviceDataSourceImplProvider;
        public Provider<ServiceDataSource> serviceDataSourceProvider;
        /**
         * Unscoped, so each service or interactor built from it gets its own ExecutorWrapper.
         */
        public Provider<TaskExecutor> taskExecutorProvider;
        public Provider<PharmacyListingServiceImpl> pharmacyListingServiceImplProvider;
        public Provider<PharmacyListingService> pharmacyListingServiceProvider;
        /**
         * Unscoped as well: every presenter or interactor that asks gets a fresh
         * CompositeDisposable, so disposing one does not touch another's subscriptions.
         */
        public Provider<CompositeDisposable> consultationDisposablesProvider;
        public Provider<PharmacyFilterPresenter> pharmacyFilterPresenterProvider;
        public Provider<PharmacyFilterView> pharmacyFilterViewProvider;
        public Provider<MapDetailInteractorImpl> mapDetailInteractorImplProvider;
        public Provider<MapDetailInteractor> mapDetailInteractorProvider;
        public Provider<MapDetailPresenterImpl> mapDetailPresenterImplProvider;
        public Provider<MapDetailPresenter> mapDetailPresenterProvider;
        public Provider<DelegatingLoader> delegatingLoaderProvider;
        public Provider<PharmacyListLoader> pharmacyListLoaderProvider;
        public Provider<PharmacyListPresenterImpl> pharmacyListPresenterImplProvider;
        public Provider<PharmacyListPresenter> pharmacyListPresenterProvider;
        public Provider<PharmacyDetailInteractorImpl> pharmacyDetailInteractorImplProvider;
        /**
         * Typed OpeningHoursRepository although it supplies PharmacyDetailInteractorImpl;
         * openingHoursPresenterProvider reads it.
         */
        public Provider<OpeningHoursRepository> pharmacyDetailInteractorProvider;
        public Provider<OpeningHoursPresenter> openingHoursPresenterProvider;
        public Provider<OpeningHoursContract> pharmacyDetailPresenterProvider;
        public Provider<AppChooserBottomSheetDialogFragment> appChooserProvider;

        public final PharmacyListingComponentImpl self;

        /**
         * The graph Dagger generated, with its factories written out as providers: scoped
         * bindings are wrapped in DoubleCheck (one instance per component), the others build a
         * new instance on each get(). The module's bind methods hand an implementation out under
         * its interface.
         */
        public final void initialize(ActivityModule activityModule, PharmacyModule pharmacyModule) {
            // Scoped, so the detail, list and filter activities and the map fragment injected by
            // one component all receive the same LoadingDialog.
            this.loadingDialogProvider = DoubleCheck.provider(() -> new LoadingDialog(activityModule.activity));
            // The lambdas here read sibling fields only when get() runs, so their order inside
            // initialize does not matter; only providers passed as objects must already be set.
            this.accountRepositoryProvider = DoubleCheck.provider(() -> AccountRepository.getInstance(activityModule.activity));
            this.serviceRemoteSourceImplProvider = () -> new ServiceRemoteSourceImpl(this.accountRepositoryProvider.get());
            // The Impl provider is reached only through this scoped wrapper, so one remote source
            // exists per component.
            this.serviceRemoteSourceProvider = DoubleCheck.provider(() -> this.serviceRemoteSourceImplProvider.get());
            this.serviceDataSourceImplProvider = () -> new ServiceDataSourceImpl(this.serviceRemoteSourceProvider.get());
            // This single data source feeds the listing service, the loader and the map-detail,
            // detail, location and map interactors.
            this.serviceDataSourceProvider = DoubleCheck.provider(() -> this.serviceDataSourceImplProvider.get());
            this.taskExecutorProvider = () -> new ExecutorWrapper();
            this.pharmacyListingServiceImplProvider = () -> new PharmacyListingServiceImpl(this.serviceDataSourceProvider.get(), this.taskExecutorProvider.get());
            this.pharmacyListingServiceProvider = DoubleCheck.provider(() -> this.pharmacyListingServiceImplProvider.get());
            this.consultationDisposablesProvider = () -> new CompositeDisposable();
            this.pharmacyFilterPresenterProvider = () -> new PharmacyFilterPresenter(this.pharmacyListingServiceProvider.get(), this.consultationDisposablesProvider.get());
            // The filter presenter is handed out under the PharmacyFilterView type, and the filter
            // activity stores it as its presenter.
            this.pharmacyFilterViewProvider = DoubleCheck.provider(() -> this.pharmacyFilterPresenterProvider.get());
            this.mapDetailInteractorImplProvider = () -> new MapDetailInteractorImpl(this.serviceDataSourceProvider.get(), this.taskExecutorProvider.get());
            this.mapDetailInteractorProvider = DoubleCheck.provider(() -> this.mapDetailInteractorImplProvider.get());
            this.mapDetailPresenterImplProvider = () -> new MapDetailPresenterImpl(this.mapDetailInteractorProvider.get());
            this.mapDetailPresenterProvider = DoubleCheck.provider(() -> this.mapDetailPresenterImplProvider.get());
            this.delegatingLoaderProvider = () -> new DelegatingLoader(this.serviceDataSourceProvider.get());
            // The delegating-loader provider object is passed directly here, so its assignment on
            // the line above must come first or the factory would receive null.
            this.pharmacyListLoaderProvider = DoubleCheck.provider(DataProviderFactory.createProvider(activityModule, this.delegatingLoaderProvider));
            this.pharmacyListPresenterImplProvider = () -> new PharmacyListPresenterImpl(this.pharmacyListLoaderProvider.get(), this.consultationDisposablesProvider.get());
            this.pharmacyListPresenterProvider = DoubleCheck.provider(() -> this.pharmacyListPresenterImplProvider.get());
            this.pharmacyDetailInteractorImplProvider = () -> new PharmacyDetailInteractorImpl(this.serviceDataSourceProvider.get());
            this.pharmacyDetailInteractorProvider = DoubleCheck.provider(() -> this.pharmacyDetailInteractorImplProvider.get());
            this.openingHoursPresenterProvider = () -> new OpeningHoursPresenter(this.pharmacyDetailInteractorProvider.get(), this.consultationDisposablesProvider.get());
            // OpeningHoursPresenter is exposed as OpeningHoursContract and becomes the detail
            // activity's presenter.
            this.pharmacyDetailPresenterProvider = DoubleCheck.provider(() -> this.openingHoursPresenterProvider.get());
            this.appChooserProvider = DoubleCheck.provider(() -> new AppChooserBottomSheetDialogFragment());
            this.locationInteractorImplProvider = () -> new LocationInteractorImpl(this.serviceDataSourceProvider.get());
            this.locationInteractorProvider = DoubleCheck.provider(() -> this.locationInteractorImplProvider.get());
            this.recentCityPresenterProvider = () -> new RecentCityPresenter(this.locationInteractorProvider.get(), this.consultationDisposablesProvider.get());
            this.locationPresenterProvider = DoubleCheck.provider(() -> this.recentCityPresenterProvider.get());
            // Not wrapped in DoubleCheck here, so whether LocationHelper instances are reused
            // depends on the provider the factory returns.
            this.locationHelperProvider = LocationHelperFactory.create(activityModule);
            this.mapInteractorImplProvider = () -> new MapInteractorImpl(this.serviceDataSourceProvider.get(), this.consultationDisposablesProvider.get());
            this.mapInteractorProvider = DoubleCheck.provider(() -> this.mapInteractorImplProvider.get());
            // Combines the location helper with the scoped map interactor; the scoped result
            // becomes the map fragment's presenter.
            this.mapPresenterImplProvider = () -> new MapPresenterImpl(this.locationHelperProvider.get(), this.mapInteractorProvider.get());
            this.mapPresenterProvider = DoubleCheck.provider(() -> this.mapPresenterImplProvider.get());
        }

        public final PharmacyDetailActivity injectPharmacyDetailActivity(PharmacyDetailActivity pharmacyDetailActivity) {
            // Because these providers are scoped, injecting a second detail activity with the same
            // component assigns the same presenter, dialog and app chooser instances.
            pharmacyDetailActivity.presenter = this.pharmacyDetailPresenterProvider.get();
            pharmacyDetailActivity.progressDialog = this.loadingDialogProvider.get();
            pharmacyDetailActivity.appChooserDialog = this.appChooserProvider.get();
            return pharmacyDetailActivity;
        }

        public final PharmacyListActivity injectPharmacyListActivity(PharmacyListActivity pharmacyListActivity) {
            // Each inject method writes straight into the screen's fields and returns the same
            // instance, so callers may chain on the result.
            pharmacyListActivity.progressDialog = this.loadingDialogProvider.get();
            pharmacyListActivity.presenter = this.pharmacyListPresenterProvider.get();
            return pharmacyListActivity;
        }

        public final PharmacyListMapDetailActivity injectPharmacyListMapDetailActivity(PharmacyListMapDetailActivity pharmacyListMapDetailActivity) {
            pharmacyListMapDetailActivity.presenter = this.mapDetailPresenterProvider.get();
            return pharmacyListMapDetailActivity;
        }

        public final PharmacyListingFilterActivity injectPharmacyListingFilterActivity(PharmacyListingFilterActivity pharmacyListingFilterActivity) {
            pharmacyListingFilterActivity.progressDialog = this.loadingDialogProvider.get();
            pharmacyListingFilterActivity.presenter = this.pharmacyFilterViewProvider.get();
            return pharmacyListingFilterActivity;
        }

        public final PharmacyLocationSelectionActivity injectPharmacyLocationSelectionActivity(PharmacyLocationSelectionActivity pharmacyLocationSelectionActivity) {
            pharmacyLocationSelectionActivity.presenter = this.locationPresenterProvider.get();
            return pharmacyLocationSelectionActivity;
        }

        public final PharmacyMapFragment injectPharmacyMapFragment(PharmacyMapFragment pharmacyMapFragment) {
            pharmacyMapFragment.presenter = this.mapPresenterProvider.get();
            pharmacyMapFragment.loadingDialog = this.loadingDialogProvider.get();
            return pharmacyMapFragment;
        }

        @Override
        public void inject(PharmacyDetailActivity pharmacyDetailActivity) {
            injectPharmacyDetailActivity(pharmacyDetailActivity);
        }

        @Override
        public void inject(PharmacyLocationSelectionActivity pharmacyLocationSelectionActivity) {
            injectPharmacyLocationSelectionActivity(pharmacyLocationSelectionActivity);
        }

        @Override
        public void inject(PharmacyListingFilterActivity pharmacyListingFilterActivity) {
            injectPharmacyListingFilterActivity(pharmacyListingFilterActivity);
        }

        @Override
        public void inject(PharmacyListMapDetailActivity pharmacyListMapDetailActivity) {
            injectPharmacyListMapDetailActivity(pharmacyListMapDetailActivity);
        }

        @Override
        public void inject(PharmacyListActivity pharmacyListActivity) {
            injectPharmacyListActivity(pharmacyListActivity);
        }

        @Override
        public void inject(PharmacyMapFragment pharmacyMapFragment) {
            injectPharmacyMapFragment(pharmacyMapFragment);
        }

        public PharmacyListingComponentImpl(ActivityModule activityModule, PharmacyModule pharmacyModule) {
            this.self = this;
            // initialize must finish inside the constructor, because every inject method calls
            // get() on providers that are null before it runs.
            initialize(activityModule, pharmacyModule);
        }
    }

    /**
     * Each setter rejects null through checkNotNull and returns the builder, so the calls can be
     * chained in any order before build().
     */
    public static final class Builder {

        public ActivityModule activityModule;
        public PharmacyModule pharmacyModule;
        public AppComponentBuilder appComponent;

        /** The app component (under either of its names) is taken but nothing in this graph reads it. */
        public PharmacyComponent build() {
            // Only activityModule is required: build throws if it was never set, while an unset
            // pharmacyModule is passed on as null.
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            return new PharmacyListingComponentImpl(this.activityModule, this.pharmacyModule);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = (ActivityModule) Preconditions.checkNotNull(activityModule);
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

        public Builder() {
        }
    }

    /**
     * Each call returns a new Builder, and each build() yields a separate component with its own
     * scoped instances.
     */
    public static Builder builder() {
        return new Builder();
    }
}
