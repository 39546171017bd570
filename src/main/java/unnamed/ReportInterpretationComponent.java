/*
 * Builds the report interpretation screens' dependencies by hand. A Builder collects an
 * ActivityModule2 and an AppComponentBuilder, build checks both with Dagger's Preconditions and
 * constructs ComponentImpl, and each inject overload forwards to an injectXMembers method that
 * fills fields on the target screen. Those fields come from provide methods that construct
 * presenters directly, most over a CompositeDisposable requested from the module on each call.
 * Some pass their result through one of the module's bind methods.
 */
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
 * presenter and hands it to the module's binding, so every injection builds a new chain down to
 * the data sources.
 */
public final class ReportInterpretationComponent {
    /**
     * Keeps no per-screen state beyond the module, so one instance can fill any number of screens.
     */
    public static final class ComponentImpl implements ReportInterpretationGraph {
        public final ComponentImpl componentImpl;
        /**
         * Passed to every provider call, so every object built here is shaped by this one module.
         */
        public final ActivityModule2 module;

        /**
         * Fills the field and returns the same activity so the call can be chained.
         */
        public final MyOrderActivity injectMyOrderMembers(final MyOrderActivity myOrderActivity) {
            myOrderActivity.presenter = this.provideMyOrderPresenter();
            return myOrderActivity;
        }

        /**
         * Gets only a disposable from the module; unlike provideMyOrderPresenter it takes no
         * repository and skips the module's bind step.
         */
        public final MyOrderListPresenter provideOrderListPresenter() {
            return new OrderListPresenterImpl(this.module.provideCompositeDisposable());
        }

        /**
         * The handler gets a module disposable, and the caller gets whatever bindCallEventListener
         * returns, typed as CallEventListener.
         */
        public final CallEventListener provideOrderTrackerPresenter() {
            return this.module.bindCallEventListener(new CallEventHandler(this.module.provideCompositeDisposable()));
        }

        /**
         * Each call builds a new repository, so a presenter shares nothing with another presenter.
         */
        public final OrderRepository provideOrderRepository() {
            return this.module.bindOrderRepository(new OrderRepositoryImpl());
        }

        /**
         * The dialog is set before the presenter, and the presenter is built new for each activity
         * filled.
         */
        public final PartnerDetailsActivity injectPartnerDetailsMembers(final PartnerDetailsActivity partnerDetailsActivity) {
            partnerDetailsActivity.progressDialog = LoadingDialogProvider.provideLoadingDialog(this.module);
            partnerDetailsActivity.partnerPresenter = this.providePartnerDetailsPresenter();
            return partnerDetailsActivity;
        }

        /**
         * This activity and PartnersListFragment get the same wiring but separate presenters,
         * since each providePartnerListPresenter call constructs one.
         */
        public final PartnerListActivity injectPartnerListMembers(final PartnerListActivity partnerListActivity) {
            partnerListActivity.progressDialog = LoadingDialogProvider.provideLoadingDialog(this.module);
            partnerListActivity.presenter = this.providePartnerListPresenter();
            return partnerListActivity;
        }

        public final PartnersListFragment injectPartnersListMembers(final PartnersListFragment partnersListFragment) {
            partnersListFragment.progressDialog = LoadingDialogProvider.provideLoadingDialog(this.module);
            partnersListFragment.presenter = this.providePartnerListPresenter();
            return partnersListFragment;
        }

        /**
         * Unlike the other screens, fields are set through ReviewUserDetailsInjector's static
         * setters: the loading dialog goes to setReviewSummary and the presenter to
         * setReviewDetails.
         */
        public final ReviewUserDetailsActivity injectReviewUserDetailsMembers(final ReviewUserDetailsActivity reviewUserDetailsActivity) {
            ReviewUserDetailsInjector.setReviewSummary(reviewUserDetailsActivity, LoadingDialogProvider.provideLoadingDialog(this.module));
            ReviewUserDetailsInjector.setReviewDetails(reviewUserDetailsActivity, this.provideReviewUserDetailsPresenter());
            return reviewUserDetailsActivity;
        }

        /**
         * The bridge from provideExpertOpinionPresenter is stored in the field named tracker.
         */
        public final ExpertOpinionActivity injectExpertOpinionMembers(final ExpertOpinionActivity expertOpinionActivity) {
            expertOpinionActivity.progressDialog = LoadingDialogProvider.provideLoadingDialog(this.module);
            expertOpinionActivity.tracker = this.provideExpertOpinionPresenter();
            return expertOpinionActivity;
        }

        public final RIOrderTrackerFragment injectRIOrderTrackerMembers(final RIOrderTrackerFragment riOrderTrackerFragment) {
            riOrderTrackerFragment.presenter = this.provideOrderTrackerPresenter();
            return riOrderTrackerFragment;
        }

        public final MyOrderListFragment injectMyOrderListMembers(final MyOrderListFragment myOrderListFragment) {
            // Two presenters, each built on its own repository.
            myOrderListFragment.ordersPresenter = this.provideOrderListPresenter();
            myOrderListFragment.orderStatusPresenter = this.provideMyOrderPresenter();
            return myOrderListFragment;
        }

        /**
         * ReportBridgeImpl gets a module disposable and goes through bindReportBridge before the
         * caller sees it.
         */
        public final ReportBridge provideExpertOpinionPresenter() {
            return this.module.bindReportBridge(new ReportBridgeImpl(this.module.provideCompositeDisposable()));
        }

        public final MyOrdersContract provideMyOrderPresenter() {
            // Java evaluates arguments left to right, so the repository is built before the
            // disposable is requested; the presenter then goes through bindMyOrdersContract.
            return this.module.bindMyOrdersContract(new MyOrdersPresenter(this.provideOrderRepository(), this.module.provideCompositeDisposable()));
        }

        public final PartnerDetailsPresenter providePartnerDetailsPresenter() {
            // A new PartnerRepositoryImpl is wrapped in PartnerRepositoryAdapter and bound by the
            // module as a PartnerBeanSource; the presenter built on it does not go through the
            // module.
            PartnerBeanSource source = this.module.bindPartnerBeanSource(new PartnerRepositoryAdapter(new PartnerRepositoryImpl()));
            return new PartnerDetailsPresenter(source, this.module.provideCompositeDisposable());
        }

        public final PartnerListPresenter providePartnerListPresenter() {
            return new PartnerListPresenterImpl(this.module.provideCompositeDisposable());
        }

        public final ReviewDetailsPresenter provideReviewUserDetailsPresenter() {
            // Like providePartnerListPresenter, this constructs the presenter over a module
            // disposable and returns it without a bind step.
            return new ReviewUserDetailsPresenterImpl(this.module.provideCompositeDisposable());
        }

        public ComponentImpl(final ActivityModule2 module, final AppComponentBuilder appComponent) {
            this.componentImpl = this;
            this.module = module;
        }

        /**
         * Each inject overload forwards to its injectXMembers method and drops the returned
         * instance, because the target is filled in place.
         */
        @Override
        public void inject(final PartnerDetailsActivity partnerDetailsActivity) {
            this.injectPartnerDetailsMembers(partnerDetailsActivity);
        }

        @Override
        public void inject(final PartnerListActivity partnerListActivity) {
            this.injectPartnerListMembers(partnerListActivity);
        }

        @Override
        public void inject(final PartnersListFragment partnersListFragment) {
            this.injectPartnersListMembers(partnersListFragment);
        }

        @Override
        public void inject(final ReviewUserDetailsActivity reviewUserDetailsActivity) {
            this.injectReviewUserDetailsMembers(reviewUserDetailsActivity);
        }

        @Override
        public void inject(final RIOrderTrackerFragment riOrderTrackerFragment) {
            this.injectRIOrderTrackerMembers(riOrderTrackerFragment);
        }

        @Override
        public void inject(final ExpertOpinionActivity expertOpinionActivity) {
            this.injectExpertOpinionMembers(expertOpinionActivity);
        }

        @Override
        public void inject(final MyOrderListFragment myOrderListFragment) {
            this.injectMyOrderListMembers(myOrderListFragment);
        }

        @Override
        public void inject(final MyOrderActivity myOrderActivity) {
            this.injectMyOrderMembers(myOrderActivity);
        }
    }

    /**
     * Setters may run in any order and may run again to replace a value; each rejects null at once
     * through Preconditions.checkNotNull, so build fails only for a setter never called.
     */
    public static final class Builder {
        public AppComponentBuilder appComponent;
        public ActivityModule2 module;

        public Builder() {
        }

        /**
         * Both setters are expected to have been called first; each field goes to Preconditions.checkBuilderRequirement with its
         * expected class before the component is made.
         */
        public ReportInterpretationGraph build() {
            // The module is checked first, so when both are missing the error names
            // ActivityModule2.
            Preconditions.checkBuilderRequirement(this.module, ActivityModule2.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponentBuilder.class);
            return new ComponentImpl(this.module, this.appComponent);
        }

        /**
         * The field named appComponent holds the app component given here.
         */
        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule2 module) {
            // Same null rule as appComponent, stored into the field named module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    public ReportInterpretationComponent() {
    }

    /**
     * Returns a new empty Builder on each call, so separate setups never share fields.
     */
    public static Builder builder() {
        return new Builder();
    }
}
