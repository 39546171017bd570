/*
 * Shows the pharmacy results as a scrolling list with a search box above it, and turns list
 * callbacks into loader rows, toasts and empty-state screens. onCreateView binds the views with
 * ButterKnife. initViews then sets up the RecyclerView with the layout manager and scroll listener
 * passed in through the setters, wires the search box, shows any stored list, and finally calls
 * executePendingJobs. Callbacks that arrive while the fragment is not added are stored with
 * addPendingJob instead of touching views. Search submission, filter clearing and pharmacy taps
 * are handed to PharmacyListActivity.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.EmptyStateHelper;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.RecyclerScrollListener;
import unnamed.PharmacyListAdapter;
import unnamed.SearchSuggestionAdapter;
import unnamed.ServiceListItem;
import unnamed.StringUtils;

public class PharmacyListFragment extends PharmacyBaseFragment {
    @BindView(R.id.service_empty_view)
    public FrameLayout mEmptyLayout;

    @BindView(R.id.search_box)
    public UbuntuRegularAutoCompleteTextView searchAutoCompleteView;

    @BindView(R.id.service_listview)
    public RecyclerView mServiceRecyclerView;

    @BindView(R.id.search_suggestion_progress_bar)
    public ProgressBar suggestionProgressBar;

    @BindView(R.id.suggestion_cancel)
    public ImageView cancelIconView;

    @BindView(R.id.service_list_search_layout)
    public RelativeLayout searchLayout;

    /**
     * Kept across view recreation: setupRecyclerView only builds a new adapter when this is null,
     * so loaded rows and the click callback survive onDestroyView.
     */
    public PharmacyListAdapter adapter;
    /**
     * Also added to the RecyclerView as its scroll listener; its loading flag is set true while
     * the loader row is shown and false once data or an error arrives.
     */
    public RecyclerScrollListener presenter;
    /**
     * Elapsed-realtime milliseconds of the last accepted pharmacy tap, read by the one-second
     * guard in onPharmacyClicked.
     */
    public long lastClickTime;
    /**
     * Read in setupRecyclerView during onCreateView, so setLayoutManager has to be called before
     * the view is created; onDestroyView detaches it again.
     */
    public LinearLayoutManager layoutManager;
    public Unbinder unbinder;
    public SearchSuggestionAdapter suggestionAdapter;

    @Override
    public void setLoadingMore(boolean loading) {
        presenter.setLoading(loading);
    }

    @Override
    public void showLoadMore() {
        adapter.showLoader();
        presenter.setLoading(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view rebuilds the search text and the rows from the stored filter and
        // list, since either may have changed while hidden.
        if (!hidden) {
            refreshView();
        }
    }

    /**
     * Appends rather than replaces, so paged results accumulate; the list is made visible again
     * because the error paths set it to GONE.
     */
    public final void showPharmacies(List<ServiceListItem> list) {
        if (mServiceRecyclerView.getVisibility() != View.VISIBLE) {
            mServiceRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.addItems(list);
    }

    public final void refreshView() {
        if (searchFilter != null) {
            // Restores the filter's text and puts the cursor at its end, e.g. "asp" gives
            // selection 3; empty or null text gives an empty box with the cursor at 0.
            searchAutoCompleteView.setText(!TextUtils.isEmpty(searchFilter.getSearchText()) ? searchFilter.getSearchText() : "");
            searchAutoCompleteView.setSelection(TextUtils.isEmpty(searchFilter.getSearchText()) ? 0 : searchFilter.getSearchText().length());
        } else {
            searchAutoCompleteView.setText("");
        }
        // Rows are rebuilt from scratch from the stored list, so addItems does not double them.
        adapter.clear();
        super.setServiceList(serviceList);
        adapter.addItems(serviceList);

        if (serviceList != null && !serviceList.isEmpty()) {
            EmptyStateHelper.hideEmptyState(mEmptyLayout);
            if (mServiceRecyclerView.getVisibility() != View.VISIBLE) {
                mServiceRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // While deferred jobs are still queued the empty state is left untouched, since a
            // queued list or error may still change what should show.
            if (hasPendingJobs()) {
                return;
            }

            // Defaults to the internet-error screen; only a connected device gets the plain
            // no-pharmacies screen.
            EmptyStateHelper.EmptyStateType emptyStateType = EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR;
            if (AppUtils2.isNetworkConnected(getContext())) {
                emptyStateType = EmptyStateHelper.EmptyStateType.PHARMACY_LISTING;
            }
            EmptyStateHelper.showEmptyState(mEmptyLayout, emptyStateType);
        }
    }

    @Override
    public void showData(List<ServiceListItem> serviceListItems) {
        // The empty state appears only when nothing is on screen and nothing arrived; an empty
        // page after earlier pages keeps the existing rows.
        if (adapter.getItemCount() == 0
                && (serviceListItems == null || serviceListItems.size() == 0)) {
            EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.PHARMACY_LISTING);
        } else {
            EmptyStateHelper.hideEmptyState(mEmptyLayout);
            if (serviceListItems != null) {
                showPharmacies(serviceListItems);
            }

            // Clears the loading flag that showLoadMore set.
            presenter.setLoading(false);
        }
    }

    public final void updateCancelIcon(String query) {
        // A query of only spaces, such as "   ", trims to empty and hides the cancel icon.
        if (query != null && !StringUtils.isEmptyOrNull(query.trim())
                && query.trim().length() > 0) {
            setCancelIconVisibility(View.VISIBLE);
        } else {
            setCancelIconVisibility(View.GONE);
        }
    }

    @OnClick(R.id.suggestion_cancel)
    public void onSearchCrossClick() {
        clearSearch();
    }

    public final void submitSearch(String key) {
        // Keys for which isEmptyOrNull is true are not submitted; the two-character minimum is
        // checked earlier, in onSearchKey.
        if (!StringUtils.isEmptyOrNull(key)) {
            ((PharmacyListActivity) getBaseActivity()).applySearch(key);
        }
    }

    /**
     * Both ENTER and SEARCH are consumed for down and up events, but the search runs only on
     * ACTION_UP, so one key press submits once. The text is trimmed first: "  a " becomes "a",
     * length 1, so a toast asks for two characters instead.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
            if (searchAutoCompleteView != null && event.getAction() == KeyEvent.ACTION_UP) {
                String searchKey = searchAutoCompleteView.getText().toString().trim();
                if (searchKey.length() >= 2) {
                    AppUtils2.hideKeyboard(getBaseActivity(), searchAutoCompleteView);
                    submitSearch(searchKey);
                } else {
                    AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("MINIMUM_TWO_CHARACTERS_REQUIRED"));
                }
            }
            return true;
        }
        return false;
    }

    public final void setupSearchView() {
        suggestionAdapter = new SearchSuggestionAdapter(getBaseActivity());
        searchAutoCompleteView.setAdapter(suggestionAdapter);
        // Only onTextChanged acts: each edit re-evaluates the cancel icon through
        // onSearchTextChanged.
        searchAutoCompleteView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                onSearchTextChanged(PharmacyListFragment.this, s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        searchAutoCompleteView.setOnKeyListener(this::onSearchKey);
    }

    public static void onSearchTextChanged(PharmacyListFragment fragment, String searchText) {
        fragment.updateCancelIcon(searchText);
    }

    /**
     * Clearing the text also fires the watcher, which hides the cancel icon, and then the activity
     * is told to drop its filter selection; after unbind the field is null and nothing happens.
     */
    public final void clearSearch() {
        if (searchAutoCompleteView != null) {
            searchAutoCompleteView.setText("");
            ((PharmacyListActivity) getBaseActivity()).clearFilterSelection();
        }
    }

    /**
     * The bound view is null after unbind, so this does nothing once the view is destroyed.
     */
    public final void setCancelIconVisibility(int visible) {
        if (cancelIconView != null) {
            cancelIconView.setVisibility(visible);
        }
    }

    public final void setupViews() {
        // One-shot pre-draw listener: it removes itself on its first call and returns false, which
        // cancels that single drawing pass.
        searchLayout.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        searchLayout.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        return false;
                    }
                });
        // The watcher is only added in setupSearchView below, so the icon is set once here for any
        // text already in the box.
        String searchTerm = searchAutoCompleteView.getEditableText().toString();
        updateCancelIcon(searchTerm);

        searchAutoCompleteView.setHint(LocalizedStrings.getInstance().getString("SEARCH_BY_NAME"));
        setupSearchView();
    }

    /**
     * Example: taps at 5000 ms and 5600 ms give a difference of 600, so the second is ignored;
     * lastClickTime stays 5000, so a tap at 6100 ms goes through.
     */
    private void onPharmacyClicked(ServiceListItem pharmacy) {
        // Ignore clicks that follow the previous one within a second
        long timeDiff = SystemClock.elapsedRealtime() - lastClickTime;
        if (timeDiff < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        ((PharmacyListActivity) getBaseActivity()).openPharmacy(pharmacy);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setPresenter(RecyclerScrollListener presenter) {
        this.presenter = presenter;
    }

    public final void setupRecyclerView() {
        Logger3.debug("Adapter is Null::++" + (adapter == null));
        if (this.adapter == null) {
            this.adapter = new PharmacyListAdapter(getBaseActivity(), this::onPharmacyClicked);
        }
        // Uses the layout manager and scroll listener passed in through the setters.
        mServiceRecyclerView.setLayoutManager(layoutManager);
        mServiceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mServiceRecyclerView.setAdapter(adapter);
        mServiceRecyclerView.addOnScrollListener(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before initViews, which reads the bound fields.
        View rootView = inflater.inflate(R.layout.pharmacy_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /** The next page is on its way: the list shows its loader row. */
    @Override
    public void refreshPagination() {
        showLoadMore();
    }

    /** Pages are loaded for this query from now on. */
    @Override
    public void search(String query) {
        presenter.setQuery(query);
    }

    /** Redraws the rows from the adapter's current items. */
    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void initViews() {
        // Order matters: the adapter must exist before showPharmacies adds rows, and
        // executePendingJobs runs last, so deferred callbacks find bound views and an adapter.
        setupRecyclerView();
        setupViews();
        if (serviceList != null) {
            showPharmacies(serviceList);
        }
        super.executePendingJobs();
    }

    @Override
    public void reset() {
        // Drops the scroll listener's filter and all rows; the stored serviceList is left as it
        // is.
        presenter.setFilter(null);
        adapter.clear();
    }

    @Override
    public void hideLoadMore() {
        // Before the fragment is added the views may not exist, so the call is stored under code
        // 102 with addPendingJob.
        if (!isAdded()) {
            addPendingJob(102, null);
        } else {
            adapter.hideLoader();
        }
    }

    @Override
    public void setServiceList(List<ServiceListItem> response) {
        if (!isAdded()) {
            addPendingJob(104, response);
        } else {
            super.setServiceList(response);
        }
    }

    @Override
    public void showError(String msg) {
        if (!isAdded()) {
            addPendingJob(103, msg);
        } else {

            adapter.hideLoader();
            // With rows already shown, an error only toasts and keeps them; with none, the empty
            // state replaces the list, which is set to GONE.
            if (adapter.getItemCount() >= 1) {
                presenter.setLoading(false);
                AppUtils2.showShortToast(getBaseActivity(), msg);
            } else {
                EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.PHARMACY_LISTING);
                mServiceRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void resetSearchView() {
        // Also hides any empty state, so a cleared search starts from a blank screen.
        searchAutoCompleteView.setText("");
        EmptyStateHelper.hideEmptyState(mEmptyLayout);
    }

    @Override
    public void showConnectivityError() {
        if (!isAdded()) {
            addPendingJob(101, null);
        } else {
            // Mirrors showError: no rows gives the internet-error screen; existing rows stay and
            // only a toast is shown.
            if (adapter.getItemCount() <= 0) {
                EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR);
                mServiceRecyclerView.setVisibility(View.GONE);
            } else {

                adapter.hideLoader();
                presenter.setLoading(false);
                AppUtils2.showShortToast(getBaseActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The LayoutManager kept in the field is detached first, because RecyclerView rejects a
        // LayoutManager still attached to another RecyclerView and the next onCreateView
        // reattaches this one; unbind then nulls the bound views.
        if (unbinder != null) {
            if (mServiceRecyclerView != null) {
                mServiceRecyclerView.setLayoutManager(null);
            }
            unbinder.unbind();
        }
    }
}
