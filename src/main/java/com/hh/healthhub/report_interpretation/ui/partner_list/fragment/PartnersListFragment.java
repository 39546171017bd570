/*
 * Shows partners in a paged RecyclerView, with a progress dialog, a loading-more row and empty or
 * error states, while an injected presenter fetches the pages and calls back through the
 * PartnerListView methods. onCreateView injects the dependencies and attaches the presenter.
 * onViewCreated then builds the adapter and the EndlessScrollListener, so any method that touches
 * adapter or scrollListener needs both to have run. A request sets the listener's loading flag and
 * a result or error clears it, which lets the next scroll ask for one more page. Paging stops once
 * the adapter holds at least the threshold the presenter passes to setVisibleThreshold.
 */
package com.hh.healthhub.report_interpretation.ui.partner_list.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.viewholder.PartnerListViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import unnamed.AppUtils2;
import unnamed.ActivityModule2;
import unnamed.ReportInterpretationComponent;
import unnamed.EmptyStateHelper;
import unnamed.LoadingDialog;
import unnamed.PagingScrollListener;
import unnamed.PartnerListAdapter;
import unnamed.PartnerListPresenter;
import unnamed.PartnerListView;
import unnamed.LocalizedStrings;

public class PartnersListFragment extends Fragment implements PartnerListView, PartnerListViewHolder.OnPartnerClickListener {

    public String searchTag;

    public SpecialityBean speciality;

    /**
     * Created in onViewCreated and null before that, so paging calls made earlier throw
     * NullPointerException.
     */
    public EndlessScrollListener scrollListener;

    @BindView(R.id.partner_list_recycler_view)
    public RecyclerView recyclerViewPartnerList;

    @BindView(R.id.tvInternetNotAvailable)
    public UbuntuRegularTextView tvInternetNotAvailable;

    @BindView(R.id.partner_list_empty_view)
    public FrameLayout mEmptyLayout;

    @Inject
    public LoadingDialog progressDialog;

    public Unbinder unbinder;

    @Inject
    public PartnerListPresenter presenter;

    public PartnerListAdapter adapter;

    public OnTitleReceivedListener titleListener;

    /**
     * Covers the list with the partner-listing empty state and closes any progress dialog. It is
     * used for an empty first page and for a failed load when no rows are shown.
     */
    public void showEmptyView() {
        EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.PARTNER_LISTING);
        hideProgressDialog();
    }

    /**
     * Shows the dialog only if it is not already showing and getActivity() is non-null and not finishing.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing())
            progressDialog.show();
    }

    /**
     * Pushes both filters to the presenter, and either may be null. It then clears the list and
     * requests the first page.
     */
    public void loadInitialPartners() {
        presenter.applySpeciality(speciality);
        presenter.applySearchTag(searchTag);
        resetAndLoad();
    }

    /**
     * Loads again without clearing rows or resetting paging. The loading flag blocks scroll-driven
     * requests until a result arrives.
     */
    public void reloadPartners() {
        showProgressDialog();
        scrollListener.setLoading(true);
        presenter.loadPartners();
    }

    @Override
    public void onLoadError(String message) {
        // With no rows there is nothing to keep, so the empty state replaces the list. With rows
        // already shown they stay, and the message appears only as a toast.
        if (adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            adapter.hideLoadingMore();
            AppUtils2.showShortToast(getAppContext(), message);
        }
        // Cleared in both branches so a later scroll can retry.
        scrollListener.setLoading(false);
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing())
            progressDialog.dismiss();
    }

    @Override
    public void onTitleReceived(String title) {
        if (titleListener != null) {
            titleListener.onTitleReceived(title);
        }
    }

    /**
     * A null or empty first page goes to the empty state; an empty later page only drops the
     * loading-more row. The loading flag is cleared so scrolling may request the next page.
     */
    @Override
    public void onPartnersLoaded(List<PartnerBean> partnerBeans) {
        if (partnerBeans == null || partnerBeans.isEmpty()) {
            if (presenter.isFirstPage())
                showEmptyView();
            else
                adapter.hideLoadingMore();
        } else {
            EmptyStateHelper.hideEmptyState(mEmptyLayout);
            hideLoading();
            showPartners(partnerBeans);
        }
        scrollListener.setLoading(false);
    }

    @Override
    public void onConnectionError() {
        // An individual_fragment argument equal to 1 marks the standalone, paged mode. The default
        // of -1 covers a missing key.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt("individual_fragment", -1) == 1) {
            // In that mode loaded rows stay visible, only the loading-more row is removed and a
            // toast is shown. Otherwise the whole area becomes the internet-error empty state.
            if (adapter.isLoadingMore()) {
                adapter.hideLoadingMore();
            }
            scrollListener.setLoading(false);
            showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR);
            hideProgressDialog();
        }
    }

    @Override
    public void onPartnerClick(PartnerBean partner) {
        // The presenter picks the destination. A null intent starts nothing, yet onPartnerSelected
        // is still called.
        Intent intent = presenter.createPartnerIntent(partner.getPartnerId());
        if (intent != null) {
            startActivity(intent);
        }
        presenter.onPartnerSelected(partner);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an ExpertOpinionActivity host is cast, so any other host leaves titleListener null
        // and onTitleReceived does nothing. A host of that type that lacks the interface fails
        // here with a readable message.
        if (context instanceof ExpertOpinionActivity) {
            try {
                titleListener = (OnTitleReceivedListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement OnTitleReceivedListener");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Injection fills presenter and progressDialog, and attachView must follow it because
        // presenter is null until then.
        ReportInterpretationComponent.builder()
                .activityModule(new ActivityModule2(getBaseActivity()))
                .appComponent(((HealthHubApplication) getAppContext()).getAppComponent())
                .build()
                .inject(this);
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy before binding. After unbind the bound view fields are
        // null.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false);
        recyclerViewPartnerList.setLayoutManager(layoutManager);
        adapter = new PartnerListAdapter(getActivity(), this);
        recyclerViewPartnerList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPartnerList.setAdapter(adapter);
        tvInternetNotAvailable.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        // Gets the same layoutManager as the RecyclerView and holds the fragment only weakly.
        scrollListener = new EndlessScrollListener(this, layoutManager);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt("individual_fragment", -1) == 1) {

            searchTag = bundle.getString("SEARCH_TAG");
            speciality = bundle.getParcelable("SPECIALITY_INFO");
            // Speciality takes precedence over the search tag here. loadInitialPartners then
            // passes both fields to the presenter again.
            if (speciality != null) {
                presenter.applySpeciality(speciality);
            } else if (!TextUtils.isEmpty(searchTag)) {
                presenter.applySearchTag(searchTag);
            }

            // The scroll listener is attached only in this mode, so only here can scrolling fetch
            // further pages.
            recyclerViewPartnerList.addOnScrollListener(scrollListener);
            loadInitialPartners();
        } else {
            // Without the flag no page is requested here and nested scrolling is switched off.
            recyclerViewPartnerList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Throws ClassCastException if the host is not a NewAbstractBaseActivity, and returns null
     * while detached.
     */
    public NewAbstractBaseActivity getBaseActivity() {
        return (NewAbstractBaseActivity) getActivity();
    }

    /**
     * Rereads SPECIALITY_INFO from the arguments without informing the presenter.
     */
    public void restoreSpeciality() {
        Bundle bundle = getArguments();
        if (bundle != null)
            speciality = bundle.getParcelable("SPECIALITY_INFO");
    }

    public void showPartners(List<PartnerBean> partners) {
        if (recyclerViewPartnerList.getVisibility() != View.VISIBLE)
            recyclerViewPartnerList.setVisibility(View.VISIBLE);

        // On later pages the loading-more row shown by fetchNextPage is removed before new rows
        // are appended. The first page starts from a list already emptied by resetPaging.
        if (!presenter.isFirstPage())
            adapter.hideLoadingMore();

        adapter.addPartners(partners);
    }

    @Override
    public Context getAppContext() {
        // Throws NullPointerException when called while detached, since getActivity() is then
        // null.
        return getActivity().getApplicationContext();
    }

    @Override
    public void showToast(String message) {
        AppUtils2.showShortToast(getAppContext(), message);
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(getAppContext());
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * With threshold T the scroll listener keeps requesting pages while the adapter holds fewer
     * than T items.
     */
    @Override
    public void setVisibleThreshold(int visibleThreshold) {
        scrollListener.setVisibleThreshold(visibleThreshold);
    }

    /**
     * Full restart: the dialog is shown, paging is reset, then a page is requested. Unlike
     * fetchNextPage it skips prepareNextPage, so the presenter's freshly reset page is loaded.
     */
    public final void resetAndLoad() {
        showProgressDialog();
        resetPaging();

        scrollListener.setLoading(true);
        presenter.loadNextPage();
    }

    /**
     * Called from the scroll listener. It shows the loading-more row, sets the flag so further
     * scrolls wait, and lets the presenter advance its page before loading.
     */
    public final void fetchNextPage() {
        adapter.showLoadingMore();
        scrollListener.setLoading(true);
        presenter.prepareNextPage();
        presenter.loadNextPage();
    }

    public final void resetPaging() {
        // A threshold of 0 makes isAllItemsLoaded true for every count (n >= 0), so scrolling
        // requests nothing until the presenter supplies a new threshold.
        scrollListener.setVisibleThreshold(0);
        presenter.resetPagination();
        adapter.clearPartners();
    }

    public interface OnTitleReceivedListener {
        void onTitleReceived(String title);
    }

    /**
     * Static, and it reaches the fragment only through the WeakReference, so the listener adds no
     * strong reference to it.
     */
    public static class EndlessScrollListener extends PagingScrollListener {

        /**
         * Item count at or above which no more pages are requested. It is written by
         * setVisibleThreshold and reset to 0 by resetPaging.
         */
        public int visibleThreshold = 0;
        /**
         * True from a request until a result or error reaches the fragment.
         */
        public boolean loading = false;

        public final WeakReference<PartnersListFragment> fragmentRef;

        public EndlessScrollListener(PartnersListFragment fragment, LinearLayoutManager mLayoutManager) {
            super(mLayoutManager);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void loadMore() {
            // A page is requested only when the fragment is still referenced and not detached, the
            // item count is below the threshold and no request is in flight.
            if (fragmentRef.get() != null && !fragmentRef.get().isDetached()) {
                if (!isAllItemsLoaded() && !isLoading())
                    requestNextPage(fragmentRef.get());
            }
        }

        @Override
        public boolean isAllItemsLoaded() {
            // Example: with a threshold of 40, 20 items gives false so paging continues, and 40
            // items gives true. The fragment is dereferenced without a null check; loadMore checks
            // it first.
            return getAdapter(fragmentRef.get()).getItemCount() >= visibleThreshold;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean isLoading) {
            loading = isLoading;
        }

        public void setVisibleThreshold(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }

        private static void requestNextPage(PartnersListFragment fragment) {
            fragment.fetchNextPage();
        }

        private static PartnerListAdapter getAdapter(PartnersListFragment fragment) {
            return fragment.adapter;
        }
    }

}
