/*
 * Lets the user pick values for each filter category of a service listing and returns the chosen
 * ids to the calling screen. onCreate injects the presenter, binds views and attaches the
 * presenter. It then passes the presenter the service info and earlier selections from the Intent
 * and asks it for filters. onServiceFiltersLoaded lists the categories in the type fragment,
 * rebuilds selectedFilters and opens one category in the value fragment. Selected values also
 * appear as removable chips, and removing a chip or toggling a value updates both the chips and
 * each category's marked state. Done returns selectedFilters under "selected_filters" with
 * RESULT_OK, but only while a network is connected.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.fragment.ServiceListFilterTypeFragment;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.fragment.ServiceListValueFragment;
import com.hh.healthhub.service_listing.blood_bank.ui.views.HorizontalRemovableTextList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import unnamed.AppModule;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.ContextProvider;
import unnamed.FilterListView;
import unnamed.FilterCallback;
import unnamed.FilterView;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.ServiceInfo;
import unnamed.DaggerServiceListingComponent;
import unnamed.ServiceListingPresenter;
import unnamed.StringUtils;

public class ServiceListingFilterActivity extends NewAbstractBaseActivity implements FilterView, ContextProvider, FilterCallback {
    @BindView(R.id.btn_done)
    public TextView doneBtn;
    @BindView(R.id.btn_reset)
    public View resetBtn;
    @BindView(R.id.toolbar_actionbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.filter_layout)
    public View filterLayout;

    @BindView(R.id.filter_img)
    public ImageView filterImage;

    @BindView(R.id.down_arrow)
    public ImageView downArrowImageView;

    @BindView(R.id.fragment_container)
    public LinearLayout mFragmentContainer;

    @BindView(R.id.button_container)
    public LinearLayout mButtonContainer;

    @BindView(R.id.tvInternetNotAvailable)
    public UbuntuRegularTextView mNoInternetTextView;

    @Inject
    public LoadingDialog progressDialog;

    @Inject
    public ServiceListingPresenter presenter;

    @BindView(R.id.selected_filter_container)
    public HorizontalRemovableTextList selectedFilterLayout;

    public Unbinder unbinder;

    public FilterListView filterTypeFragment;

    public ServiceListValueFragment valueFragment;

    public boolean filtersReset = false;

    /**
     * Maps a category key (a ServiceFilter's serviceId, which is also the value fragment's filter
     * id) to the filterIds of its selected values. The presenter's map replaces this instance once
     * filters load.
     */
    public HashMap<Integer, HashSet<Integer>> selectedFilters = new HashMap<Integer, HashSet<Integer>>();

    /**
     * Reads valueFragment only when a chip is removed, so it works even though that field is
     * assigned after this listener is created.
     */
    public final HorizontalRemovableTextList.RemoveListener removableListener = content -> getValueFragment(this).onContentSelected(content);
    public final View.OnClickListener doneClickListener = this::onDoneClicked;

    private void onDoneClicked(View view) {
        // Both analytics events are recorded before the network check, so they fire even when the
        // screen stays open with the connectivity toast.
        trackFilterApplied();
        trackFilterAnalytics();

        if (AppUtils2.isNetworkConnected(this)) {
            finishWithResult();
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onServiceFiltersLoaded(List<ServiceFilter> serviceFilters) {
        filterTypeFragment.showFilters(serviceFilters);
        initSelectedFilters(serviceFilters);
        applyFilters(serviceFilters);
    }

    public final void clearSelections() {
        // Empties each set but keeps its key, so later lookups in onFilterSelected and
        // onFilterRemoved still find a set.
        for (Integer key : selectedFilters.keySet()) {
            selectedFilters.get(key).clear();
        }
    }

    public final void finishWithResult(HashMap<Integer, HashSet<Integer>> selectedItems) {
        Intent data = new Intent();
        // HashMap and HashSet are Serializable, so the map goes in as a Serializable extra under
        // the same "selected_filters" key that restoreSelectedFilters reads from the incoming
        // Intent.
        data.putExtra("selected_filters", selectedItems);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public final void restoreSelectedFilters() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, the cast yields null and the presenter receives null.
            HashMap<Integer, HashSet<Integer>> filters = (HashMap<Integer, HashSet<Integer>>) intent.getSerializableExtra("selected_filters");
            presenter.setSelectedFilters(filters);
        }
    }

    public final void loadServiceInfo() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("SERVICE_INFO")) {
            ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("SERVICE_INFO");
            presenter.setServiceInfo(serviceInfo);
        }
    }

    public final void injectDependencies() {
        // Fills the @Inject fields presenter and progressDialog; onCreate runs this before
        // attachPresenter and before every other use of either field.
        DaggerServiceListingComponent.builder().appModule(new AppModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    public final void initSelectedFilters(List<ServiceFilter> list) {
        selectedFilters.clear();
        // The presenter builds the new map and receives two callbacks: onFilterChanged, which adds
        // or removes one chip, and handleFilterTypeSelected, which passes a total to the type
        // fragment.
        selectedFilters = presenter.createSelections(list, this::onFilterChanged, this::handleFilterTypeSelected);
    }

    private void handleFilterTypeSelected(Integer total) throws Exception {
        filterTypeFragment.setTotalCount(total);
    }

    public final void applyLocalizedStrings() {
        doneBtn.setText(LocalizedStrings.getInstance().get("DONE"));
        ((TextView) resetBtn).setText(LocalizedStrings.getInstance().get("RESET"));
        mNoInternetTextView.setText(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void bindListeners() {
        selectedFilterLayout.setRemoveListener(removableListener);
        doneBtn.setOnClickListener(doneClickListener);
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle.setText(LocalizedStrings.getInstance().get("FILTER"));
        setSupportActionBar(toolbar);
        filterImage.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        downArrowImageView.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    public final void initViews() {
        // Fragments are bound before the listeners and localized text. restoreSelectedFilters runs
        // last, so the presenter holds the earlier selections before onCreate calls loadFilters.
        setupToolbar();
        bindValueFragment();
        bindFilterTypeFragment();
        bindListeners();
        applyLocalizedStrings();
        restoreSelectedFilters();
    }

    @Override
    public void showError(String msg) {
        AppUtils2.showShortToast(getContext(), msg);
        // After an error both buttons stay disabled; nothing here enables them again.
        doneBtn.setEnabled(false);
        resetBtn.setEnabled(false);
    }

    public final void updateFilterState(Set<Integer> selections, int filterId) {
        // A category with any selected value is marked through setFilterType; an empty one goes to
        // clearFilterType, which calls the type fragment's setSelectedCount with the category id.
        if (!selections.isEmpty()) {
            setFilterType(filterId);
        } else {
            clearFilterType(filterId);
        }
    }

    @Override
    public void showNoInternet() {
        selectedFilterLayout.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.GONE);
        mButtonContainer.setVisibility(View.GONE);
        mNoInternetTextView.setVisibility(View.VISIBLE);
    }

    public final void applyFilters(List<ServiceFilter> serviceFilters) {
        filterTypeFragment.setSelections(selectedFilters);
        // getSelectedCount is used as an index into the list, so it must lie between 0 and size-1.
        // With 0 the first category opens, and an empty list throws IndexOutOfBoundsException.
        onFilterSelected(serviceFilters.get(filterTypeFragment.getSelectedCount()));
    }

    @Override
    public void hideProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void saveCurrentValueSelection() {
        // Copies the shown category's selected ids into a fresh set and stores it under that
        // category's id, replacing the earlier set. Later changes inside the fragment do not reach
        // the map until this runs again.
        ServiceListValueFragment fragment = (ServiceListValueFragment) getSupportFragmentManager().findFragmentById(R.id.option_fragment);
        HashSet<Integer> set = new HashSet<>();
        set.addAll(fragment.getSelectedIds());
        Integer filterId = fragment.getFilterId();
        selectedFilters.put(filterId, set);
    }

    @Override
    public void showProgress() {
        if (null != progressDialog && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public final void trackFilterApplied() {
        if (presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getName();
            // The event name is the service name plus " Filter Applied"; a service named X gives
            // "X Filter Applied".
            HealthHubAnalytics.getInstance().recordNamedEvent(serviceName + " Filter Applied");
        }
    }

    @Override
    public void onFilterChanged(FilterContent filterContent) {
        if (filterContent.isSelected()) {
            selectedFilterLayout.addChip(filterContent);
        } else {
            selectedFilterLayout.removeChip(filterContent);
        }
    }

    public final void trackFilterAnalytics() {
        if (presenter.getServiceInfo() != null) {
            String action = presenter.getServiceInfo().getName();
            // Recorded only when the service name has text, with a null label and value 0.
            if (StringUtils.hasText(action))
                Analytics2.recordEvent(action, "Filter Applied", null, 0L);
        }
    }

    @Override
    public void onBackPressed() {
        // After Reset, Back finishes with RESULT_OK and an empty map, so the caller receives the
        // cleared selection. Otherwise the default Back behaviour runs.
        if (filtersReset) {
            finishWithResult(new HashMap<>());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_listing_filter);
        // Injection comes before binding and attachPresenter, and the service info and earlier
        // selections reach the presenter before loadFilters starts fetching.
        injectDependencies();
        unbinder = ButterKnife.bind(this);
        attachPresenter();
        loadServiceInfo();
        initViews();
        loadFilters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed, the presenter detached and the views unbound. An unbind that
        // throws, such as a second call, is only logged.
        hideProgress();
        presenter.detachView();
        try {
            unbinder.unbind();
        } catch (Exception e) {
            Logger3.log("Unable to unbind ");
        }
    }

    @OnClick(R.id.btn_reset)
    public void onReset() {
        // filtersReset stays true afterwards, so Back returns the empty selection instead of the
        // one the screen was opened with.
        filtersReset = true;
        clearSelections();
        valueFragment.clearAll();
        filterTypeFragment.clearFilters();
        if (selectedFilterLayout != null) {
            selectedFilterLayout.removeAllChips();
        }
    }

    @Override
    public void onFilterSelected(ServiceFilter filter) {
        // Saves the category being left before switching, so its choices survive. The new
        // category's set is looked up by serviceId and may be null when that key is missing.
        saveCurrentValueSelection();

        int key = filter.getServiceId();
        HashSet<Integer> selections = selectedFilters.get(key);
        valueFragment.setFilter(filter, selections);
    }

    @Override
    public void onFilterRemoved(FilterContent filterContent) {
        // The category shown in the value fragment takes its live ids, and every other category
        // drops the removed value's filterId. For example, removing value 7 turns a hidden
        // category's {7, 9} into {9}, which stays marked, while {7} becomes empty and is cleared.
        for (Integer key : selectedFilters.keySet()) {
            if (valueFragment.isSelected(key)) {
                updateFilterState(valueFragment.getSelectedIds(), key);
            } else {
                HashSet<Integer> selections = selectedFilters.get(key);
                // The int is boxed to Integer, so HashSet.remove deletes that value rather than
                // treating it as a position.
                selections.remove(filterContent.getFilterId());
                updateFilterState(selections, key);
            }
        }
    }

    public static ServiceListValueFragment getValueFragment(ServiceListingFilterActivity activity) {
        return activity.valueFragment;
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void clearFilterType(int filterType) {
        filterTypeFragment.setSelectedCount(filterType);
    }

    public final void loadFilters() {
        presenter.getFilters();
    }

    public final void attachPresenter() {
        this.presenter.attachView(this);
    }

    public final void bindValueFragment() {
        this.valueFragment = (ServiceListValueFragment) getSupportFragmentManager().findFragmentById(R.id.option_fragment);
    }

    public final void bindFilterTypeFragment() {
        this.filterTypeFragment = (ServiceListFilterTypeFragment) getSupportFragmentManager().findFragmentById(R.id.condition_fragment);
    }

    public final void finishWithResult() {
        finishWithResult(selectedFilters);
    }

    @Override
    public void setFilterType(int filterType) {
        filterTypeFragment.setFilterState(filterType);
    }

    /** The value fragment's reports: a toggled value moves its chip, a tap refreshes the filter states. */
    @Override
    public void onContentUpdated(FilterContent content) {
        onFilterChanged(content);
    }

    @Override
    public void onContentClicked(FilterContent content) {
        onFilterRemoved(content);
    }

    /**
     * The two selection reports repeat updateFilterState's branches for a single category.
     */
    @Override
    public void onSelectionNotEmpty(int filterId) {
        setFilterType(filterId);
    }

    @Override
    public void onSelectionEmpty(int filterId) {
        clearFilterType(filterId);
    }
}
