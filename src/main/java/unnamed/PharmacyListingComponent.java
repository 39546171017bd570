package unnamed;

import io.reactivex.disposables.CompositeDisposable;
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
        public Provider<TaskExecutor> taskExecutorProvider;
        public Provider<PharmacyListingServiceImpl> pharmacyListingServiceImplProvider;
        public Provider<PharmacyListingService> pharmacyListingServiceProvider;
        public Provider<CompositeDisposable> consultationDisposablesProvider;
        public Provider<PharmacyFilterPresenter> pharmacyFilterPresenterProvider;
        public Provider<PharmacyFilterView> pharmacyFilterViewProvider;
        public Provider<MapDetailInteractorImpl> mapDetailInteractorImplProvider;
        public Provider<MapDetailInteractor> mapDetailInteractorProvider;
        public Provider<MapDetailPresenterImpl> mapDetailPresenterImplProvider;
        public Provider<MapDetailPresenter> mapDetailPresenterProvider;
        public Provider<DelegatingLoader> delegatingLoaderProvider;
        public Provider<DataHolder2> pharmacyListLoaderProvider;
        public Provider<PharmacyListPresenterImpl> pharmacyListPresenterImplProvider;
        public Provider<PharmacyListPresenter> pharmacyListPresenterProvider;
        public Provider<PharmacyDetailInteractorImpl> pharmacyDetailInteractorImplProvider;
        public Provider<OpeningHoursRepository> pharmacyDetailInteractorProvider;
        public Provider<OpeningHoursPresenter> openingHoursPresenterProvider;
        public Provider<OpeningHoursContract> pharmacyDetailPresenterProvider;
        public Provider<AppChooserBottomSheetDialogFragment> appChooserProvider;

        public final PharmacyListingComponentImpl self;

        public final void initialize(ActivityModule activityModule, PharmacyModule pharmacyModule) {
            this.loadingDialogProvider = ScopedProvider.wrap(ProvideLoadingDialogFactory.create(activityModule));
            this.accountRepositoryProvider = ScopedProvider.wrap(ProvideAccountRepositoryFactory.create(activityModule));
            this.serviceRemoteSourceImplProvider = ServiceRemoteSourceImplFactory.create(this.accountRepositoryProvider);
            this.serviceRemoteSourceProvider = ScopedProvider.wrap(ProvideServiceRemoteSourceFactory.create(activityModule, this.serviceRemoteSourceImplProvider));
            this.serviceDataSourceImplProvider = ServiceDataSourceImplFactory.create(this.serviceRemoteSourceProvider);
            this.serviceDataSourceProvider = ScopedProvider.wrap(ProvideServiceDataSourceFactory.create(activityModule, this.serviceDataSourceImplProvider));
            ProvideTaskExecutorFactory taskExecutorFactory = ProvideTaskExecutorFactory.create(activityModule, ExecutorFactory.create());
            this.taskExecutorProvider = taskExecutorFactory;
            this.pharmacyListingServiceImplProvider = PharmacyListingServiceImplFactory.create(this.serviceDataSourceProvider, taskExecutorFactory);
            this.pharmacyListingServiceProvider = ScopedProvider.wrap(ProvidePharmacyListingServiceFactory.create(activityModule, this.pharmacyListingServiceImplProvider));
            ProvideConsultationDisposablesFactory disposablesFactory = ProvideConsultationDisposablesFactory.create(activityModule);
            this.consultationDisposablesProvider = disposablesFactory;
            this.pharmacyFilterPresenterProvider = PharmacyFilterPresenterFactory.create(this.pharmacyListingServiceProvider, disposablesFactory);
            this.pharmacyFilterViewProvider = ScopedProvider.wrap(ProvidePharmacyFilterViewFactory.create(activityModule, this.pharmacyFilterPresenterProvider));
            this.mapDetailInteractorImplProvider = MapDetailInteractorImplFactory.create(this.serviceDataSourceProvider, this.taskExecutorProvider);
            this.mapDetailInteractorProvider = ScopedProvider.wrap(ProvideMapDetailInteractorFactory.create(activityModule, this.mapDetailInteractorImplProvider));
            this.mapDetailPresenterImplProvider = MapDetailPresenterImplFactory.create(this.mapDetailInteractorProvider);
            this.mapDetailPresenterProvider = ScopedProvider.wrap(ProvideMapDetailPresenterFactory.create(activityModule, this.mapDetailPresenterImplProvider));
            this.delegatingLoaderProvider = DelegatingLoaderFactory.create(this.serviceDataSourceProvider);
            this.pharmacyListLoaderProvider = ScopedProvider.wrap(ProvidePharmacyListLoaderFactory.create(activityModule, this.delegatingLoaderProvider));
            this.pharmacyListPresenterImplProvider = PharmacyListPresenterImplFactory.create(this.pharmacyListLoaderProvider, this.consultationDisposablesProvider);
            this.pharmacyListPresenterProvider = ScopedProvider.wrap(ProvidePharmacyListPresenterFactory.create(activityModule, this.pharmacyListPresenterImplProvider));
            this.pharmacyDetailInteractorImplProvider = PharmacyDetailInteractorImplFactory.create(this.serviceDataSourceProvider);
            this.pharmacyDetailInteractorProvider = ScopedProvider.wrap(ProvidePharmacyDetailInteractorFactory.create(activityModule, this.pharmacyDetailInteractorImplProvider));
            this.openingHoursPresenterProvider = OpeningHoursPresenterFactory.create(this.pharmacyDetailInteractorProvider, this.consultationDisposablesProvider);
            this.pharmacyDetailPresenterProvider = ScopedProvider.wrap(ProvidePharmacyDetailPresenterFactory.create(activityModule, this.openingHoursPresenterProvider));
            this.appChooserProvider = ScopedProvider.wrap(ProvideAppChooserFactory.create(activityModule));
            this.locationInteractorImplProvider = LocationInteractorImplFactory.create(this.serviceDataSourceProvider);
            this.locationInteractorProvider = ScopedProvider.wrap(ProvideLocationInteractorFactory.create(activityModule, this.locationInteractorImplProvider));
            this.recentCityPresenterProvider = RecentCityPresenterFactory.create(this.locationInteractorProvider, this.consultationDisposablesProvider);
            this.locationPresenterProvider = ScopedProvider.wrap(ProvideLocationPresenterFactory.create(activityModule, this.recentCityPresenterProvider));
            this.locationHelperProvider = ProvideLocationHelperFactory.create(activityModule);
            this.mapInteractorImplProvider = MapInteractorImplFactory.create(this.serviceDataSourceProvider, this.consultationDisposablesProvider);
            this.mapInteractorProvider = ScopedProvider.wrap(ProvideMapInteractorFactory.create(activityModule, this.mapInteractorImplProvider));
            this.mapPresenterImplProvider = MapPresenterImplFactory.create(this.locationHelperProvider, this.mapInteractorProvider);
            this.mapPresenterProvider = ScopedProvider.wrap(ProvideMapPresenterFactory.create(activityModule, this.mapPresenterImplProvider));
        }

        public final PharmacyDetailActivity injectPharmacyDetailActivity(PharmacyDetailActivity pharmacyDetailActivity) {
            PharmacyDetailActivityInjector.injectPresenter(pharmacyDetailActivity, this.pharmacyDetailPresenterProvider.get());
            PharmacyDetailActivityInjector.injectLoadingDialog(pharmacyDetailActivity, this.loadingDialogProvider.get());
            PharmacyDetailActivityInjector.injectAppChooser(pharmacyDetailActivity, this.appChooserProvider.get());
            return pharmacyDetailActivity;
        }

        public final PharmacyListActivity injectPharmacyListActivity(PharmacyListActivity pharmacyListActivity) {
            PharmacyListActivityInjector.injectLoadingDialog(pharmacyListActivity, this.loadingDialogProvider.get());
            PharmacyListActivityInjector.injectPresenter(pharmacyListActivity, this.pharmacyListPresenterProvider.get());
            return pharmacyListActivity;
        }

        public final PharmacyListMapDetailActivity injectPharmacyListMapDetailActivity(PharmacyListMapDetailActivity pharmacyListMapDetailActivity) {
            PharmacyListMapDetailActivityInjector.injectPresenter(pharmacyListMapDetailActivity, this.mapDetailPresenterProvider.get());
            return pharmacyListMapDetailActivity;
        }

        public final PharmacyListingFilterActivity injectPharmacyListingFilterActivity(PharmacyListingFilterActivity pharmacyListingFilterActivity) {
            PharmacyListingFilterActivityInjector.injectLoadingDialog(pharmacyListingFilterActivity, this.loadingDialogProvider.get());
            PharmacyListingFilterActivityInjector.injectPresenter(pharmacyListingFilterActivity, this.pharmacyFilterViewProvider.get());
            return pharmacyListingFilterActivity;
        }

        public final PharmacyLocationSelectionActivity injectPharmacyLocationSelectionActivity(PharmacyLocationSelectionActivity pharmacyLocationSelectionActivity) {
            PharmacyLocationSelectionActivityInjector.injectPresenter(pharmacyLocationSelectionActivity, this.locationPresenterProvider.get());
            return pharmacyLocationSelectionActivity;
        }

        public final PharmacyMapFragment injectPharmacyMapFragment(PharmacyMapFragment pharmacyMapFragment) {
            PharmacyMapFragmentInjector.injectPresenter(pharmacyMapFragment, this.mapPresenterProvider.get());
            PharmacyMapFragmentInjector.injectLoadingDialog(pharmacyMapFragment, this.loadingDialogProvider.get());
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
            initialize(activityModule, pharmacyModule);
        }
    }

    public static final class Builder {

        public ActivityModule activityModule;
        public PharmacyModule pharmacyModule;

        public PharmacyComponent build() {
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.pharmacyModule, PharmacyModule.class);
            return new PharmacyListingComponentImpl(this.activityModule, this.pharmacyModule);
        }

        public Builder setAppModule(ActivityModule activityModule) {
            this.activityModule = (ActivityModule) Preconditions.checkNotNullFromProvides(activityModule);
            return this;
        }

        public Builder setPharmacyModule(PharmacyModule pharmacyModule) {
            this.pharmacyModule = (PharmacyModule) Preconditions.checkNotNullFromProvides(pharmacyModule);
            return this;
        }

        public Builder() {
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
