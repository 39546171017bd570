package unnamed;

import dagger.internal.Preconditions;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity;
import com.hh.healthhub.report_interpretation.ui.orders.fragment.MyOrderListFragment;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.fragment.PartnersListFragment;
import com.hh.healthhub.report_interpretation.ui.review_user_details.ReviewUserDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.track_order.RIOrderTrackerFragment;

/**
 * Wiring for the report interpretation screens. Nothing is cached: each provide call builds a new
 * Impl and hands it to the module's provider, so every injection builds a new chain down to the
 * data sources.
 */
public final class ReportInterpretationComponent {
    public static final class ComponentImpl implements ReportInterpretationGraph {
        /**
         * Always refers to this same object; it is set in the constructor.
         */
        public final ComponentImpl componentImpl;
        /**
         * Passed to every provider and dispatcher call, so every object built here is shaped by
         * this one module.
         */
        public final ActivityModule2 module;

        /**
         * Returns the instance it was given so the call can be chained.
         */
        public final MyOrderActivity injectMyOrderMembers(final MyOrderActivity myOrderActivity) {
            MyOrderActivityInjector.injectPresenter(myOrderActivity, this.provideMyOrderPresenter());
            return myOrderActivity;
        }

        public final OrderListPresenterImpl provideOrderListPresenterImpl() {
            // The dispatcher is fetched from the module again for each presenter built.
            return new OrderListPresenterImpl(this.provideOrdersUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final MyOrderListPresenter provideOrderListPresenter() {
            return OrderListPresenterProvider.provide(this.module, this.provideOrderListPresenterImpl());
        }

        public final OrderTrackingUseCase provideOrderTrackingUseCase() {
            return OrderTrackingUseCaseProvider.provide(this.module, this.provideOrderTrackingUseCaseImpl());
        }

        public final OrderTrackingUseCaseImpl provideOrderTrackingUseCaseImpl() {
            return new OrderTrackingUseCaseImpl(this.provideRepository());
        }

        public final CallEventListener provideOrderTrackerPresenter() {
            return OrderTrackerPresenterProvider.provide(this.module, this.provideOrderTrackerPresenterImpl());
        }

        public final OrderTrackerPresenterImpl provideOrderTrackerPresenterImpl() {
            return new OrderTrackerPresenterImpl(this.provideOrderTrackingUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final OrdersUseCaseImpl provideOrdersUseCaseImpl() {
            return new OrdersUseCaseImpl(this.provideRepository());
        }

        public final MyOrderPresenterImpl provideMyOrderPresenterImpl() {
            return new MyOrderPresenterImpl(this.provideOrdersUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final PartnerDetailsUseCaseImpl providePartnerDetailsUseCaseImpl() {
            return new PartnerDetailsUseCaseImpl(this.provideRepository());
        }

        public final PartnerDetailsPresenterImpl providePartnerDetailsPresenterImpl() {
            return new PartnerDetailsPresenterImpl(this.providePartnerDetailsUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final PartnerListPresenterImpl providePartnerListPresenterImpl() {
            return new PartnerListPresenterImpl(this.providePartnerListUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final PartnerListUseCaseImpl providePartnerListUseCaseImpl() {
            return new PartnerListUseCaseImpl(this.provideRepository());
        }

        public final PartnersListPresenterImpl providePartnersListPresenterImpl() {
            return new PartnersListPresenterImpl(this.providePartnerListUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final RemoteDataSourceImpl provideRemoteDataSourceImpl() {
            // The remote API also comes from the module, once per data source built.
            return new RemoteDataSourceImpl(RemoteApiProvider.provideRemoteApi(this.module));
        }

        /**
         * Each call builds a new RepositoryImpl with new local and remote data sources; a
         * presenter and its use case share nothing with another presenter.
         */
        public final ReportInterpretationRepository provideRepository() {
            return ReportInterpretationRepositoryProvider.provide(this.module, this.provideRepositoryImpl());
        }

        public final ReportInterpretationRepositoryImpl provideRepositoryImpl() {
            return new ReportInterpretationRepositoryImpl(this.provideLocalDataSource(), this.provideRemoteDataSource());
        }

        public final ReviewUserDetailsUseCaseImpl provideReviewUserDetailsUseCaseImpl() {
            return new ReviewUserDetailsUseCaseImpl(this.provideRepository());
        }

        public final ReviewUserDetailsPresenterImpl provideReviewUserDetailsPresenterImpl() {
            return new ReviewUserDetailsPresenterImpl(this.provideReviewUserDetailsUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        /**
         * The API service is injected before the presenter; both are built fresh for this
         * activity.
         */
        public final PartnerDetailsActivity injectPartnerDetailsMembers(final PartnerDetailsActivity partnerDetailsActivity) {
            PartnerDetailsActivityInjector.injectService(partnerDetailsActivity, ApiServiceProvider.provideService(this.module));
            PartnerDetailsActivityInjector.injectPresenter(partnerDetailsActivity, this.providePartnerDetailsPresenter());
            return partnerDetailsActivity;
        }

        public final PartnerListActivity injectPartnerListMembers(final PartnerListActivity partnerListActivity) {
            PartnerListActivityInjector.injectService(partnerListActivity, ApiServiceProvider.provideService(this.module));
            PartnerListActivityInjector.injectPresenter(partnerListActivity, this.providePartnerListPresenter());
            return partnerListActivity;
        }

        public final PartnersListFragment injectPartnersListMembers(final PartnersListFragment partnersListFragment) {
            PartnersListFragmentInjector.injectService(partnersListFragment, ApiServiceProvider.provideService(this.module));
            PartnersListFragmentInjector.injectPresenter(partnersListFragment, this.providePartnersListPresenter());
            return partnersListFragment;
        }

        public final ReviewUserDetailsActivity injectReviewUserDetailsMembers(final ReviewUserDetailsActivity reviewUserDetailsActivity) {
            // Going by what is passed: setReviewSummary receives the API service and
            // setReviewDetails receives the presenter.
            ReviewUserDetailsInjector.setReviewSummary(reviewUserDetailsActivity, ApiServiceProvider.provideService(this.module));
            ReviewUserDetailsInjector.setReviewDetails(reviewUserDetailsActivity, this.provideReviewUserDetailsPresenter());
            return reviewUserDetailsActivity;
        }

        public final ExpertOpinionActivity injectExpertOpinionMembers(final ExpertOpinionActivity expertOpinionActivity) {
            ExpertOpinionActivityInjector.injectService(expertOpinionActivity, ApiServiceProvider.provideService(this.module));
            ExpertOpinionActivityInjector.injectPresenter(expertOpinionActivity, this.provideExpertOpinionPresenter());
            return expertOpinionActivity;
        }

        public final RIOrderTrackerFragment injectRIOrderTrackerMembers(final RIOrderTrackerFragment riOrderTrackerFragment) {
            // This fragment gets only a presenter, no API service.
            OrderTrackerFragmentInjector.injectPresenter(riOrderTrackerFragment, this.provideOrderTrackerPresenter());
            return riOrderTrackerFragment;
        }

        public final MyOrderListFragment injectMyOrderListMembers(final MyOrderListFragment myOrderListFragment) {
            // Two presenters, each built on its own OrdersUseCase, so this fragment ends up with
            // two separate repositories and two remote data sources.
            MyOrderListFragmentInjector.injectOrderListPresenter(myOrderListFragment, this.provideOrderListPresenter());
            MyOrderListFragmentInjector.injectMyOrderPresenter(myOrderListFragment, this.provideMyOrderPresenter());
            return myOrderListFragment;
        }

        public final ExpertOpinionUseCase provideExpertOpinionUseCase() {
            return ExpertOpinionUseCaseProvider.provide(this.module, this.provideExpertOpinionUseCaseImpl());
        }

        public final ReportBridge provideExpertOpinionPresenter() {
            return ExpertOpinionPresenterProvider.provide(this.module, this.provideExpertOpinionPresenterImpl());
        }

        public final ExpertOpinionUseCaseImpl provideExpertOpinionUseCaseImpl() {
            return new ExpertOpinionUseCaseImpl(this.provideRepository());
        }

        public final ExpertOpinionPresenterImpl provideExpertOpinionPresenterImpl() {
            return new ExpertOpinionPresenterImpl(this.provideExpertOpinionUseCase(), DispatcherProvider.provideDispatcher(this.module));
        }

        public final OrdersUseCase provideOrdersUseCase() {
            return OrdersUseCaseProvider.provide(this.module, this.provideOrdersUseCaseImpl());
        }

        public final MyOrdersContract provideMyOrderPresenter() {
            return MyOrderPresenterProvider.provide(this.module, this.provideMyOrderPresenterImpl());
        }

        public final PartnerDetailsUseCase providePartnerDetailsUseCase() {
            return PartnerDetailsUseCaseProvider.provide(this.module, this.providePartnerDetailsUseCaseImpl());
        }

        public final PartnerDetailsPresenter providePartnerDetailsPresenter() {
            return PartnerDetailsPresenterProvider.provide(this.module, this.providePartnerDetailsPresenterImpl());
        }

        public final PartnerListPresenter providePartnerListPresenter() {
            return PartnerListPresenterProvider.provide(this.module, this.providePartnerListPresenterImpl());
        }

        public final PartnerListUseCase providePartnerListUseCase() {
            return PartnerListUseCaseProvider.provide(this.module, this.providePartnerListUseCaseImpl());
        }

        public final PartnerListPresenter providePartnersListPresenter() {
            return PartnersListPresenterProvider.provide(this.module, this.providePartnersListPresenterImpl());
        }

        public final RemoteDataSource provideRemoteDataSource() {
            return RemoteDataSourceProvider.provide(this.module, this.provideRemoteDataSourceImpl());
        }

        public final LocalDataSource provideLocalDataSource() {
            // A new LocalDataSourceImpl is made per call; it takes nothing from the module.
            return LocalDataSourceProvider.provide(this.module, new LocalDataSourceImpl());
        }

        public final ReviewUserDetailsUseCase provideReviewUserDetailsUseCase() {
            return ReviewUserDetailsUseCaseProvider.provide(this.module, this.provideReviewUserDetailsUseCaseImpl());
        }

        public final ReviewDetailsPresenter provideReviewUserDetailsPresenter() {
            return ReviewUserDetailsPresenterProvider.provide(this.module, this.provideReviewUserDetailsPresenterImpl());
        }

        /**
         * Only module is stored; every provide method reads it.
         */
        public ComponentImpl(final ActivityModule2 module, final PharmacyModule pharmacyModule) {
            this.componentImpl = this;
            this.module = module;
        }

        @Override
        public void injectPartnerDetailsActivity(final PartnerDetailsActivity partnerDetailsActivity) {
            this.injectPartnerDetailsMembers(partnerDetailsActivity);
        }

        @Override
        public void injectPartnerListActivity(final PartnerListActivity partnerListActivity) {
            this.injectPartnerListMembers(partnerListActivity);
        }

        @Override
        public void injectPartnersListFragment(final PartnersListFragment partnersListFragment) {
            this.injectPartnersListMembers(partnersListFragment);
        }

        @Override
        public void injectReviewUserDetailsActivity(final ReviewUserDetailsActivity reviewUserDetailsActivity) {
            this.injectReviewUserDetailsMembers(reviewUserDetailsActivity);
        }

        @Override
        public void injectRIOrderTrackerFragment(final RIOrderTrackerFragment riOrderTrackerFragment) {
            this.injectRIOrderTrackerMembers(riOrderTrackerFragment);
        }

        @Override
        public void injectExpertOpinionActivity(final ExpertOpinionActivity expertOpinionActivity) {
            this.injectExpertOpinionMembers(expertOpinionActivity);
        }

        @Override
        public void injectMyOrderListFragment(final MyOrderListFragment myOrderListFragment) {
            this.injectMyOrderListMembers(myOrderListFragment);
        }

        @Override
        public void injectMyOrderActivity(final MyOrderActivity myOrderActivity) {
            this.injectMyOrderMembers(myOrderActivity);
        }
    }

    public static final class Builder {
        public PharmacyModule appComponent;
        public ActivityModule2 module;

        public Builder() {
        }

        /**
         * Both setters are expected to have been called first; each field goes to i56.a with its
         * expected class before the component is made.
         */
        public ReportInterpretationGraph build() {
            Preconditions.checkBuilderRequirement(this.module, ActivityModule2.class);
            Preconditions.checkBuilderRequirement(this.appComponent, PharmacyModule.class);
            return new ComponentImpl(this.module, this.appComponent);
        }

        /**
         * The field named appComponent holds the PharmacyModule given here.
         */
        public Builder setAppComponent(PharmacyModule pharmacyModule) {
            this.appComponent = Preconditions.checkNotNull(pharmacyModule);
            return this;
        }

        public Builder setModule(ActivityModule2 module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    public ReportInterpretationComponent() {
    }

    /**
     * Each call returns a new Builder, so no state is shared between builds.
     */
    public static Builder builder() {
        return new Builder();
    }
}
