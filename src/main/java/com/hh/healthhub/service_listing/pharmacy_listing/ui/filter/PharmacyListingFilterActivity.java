/*
 * Lets the user pick filter options for a pharmacy listing and returns the choice to the caller.
 * onCreate injects the presenter, binds views, attaches the presenter, passes it any service info
 * and asks it for filters. The presenter answers through onFiltersLoaded, which fills the type
 * fragment and builds selectedFilters. selectedFilters maps each filter type id to its chosen
 * option ids: switching types saves it, chip removal and reset edit it, and Done sends it to the
 * presenter. The presenter then calls onFiltersApplied, which returns the map in the result
 * Intent; after a reset, back returns an empty map.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.fragment.PharmacyListFilterTypeFragment;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.fragment.PharmacyListValueFragment;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.views.HorizontalRemovableTextList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import unnamed.ActivityModule;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.FilterNavigator;
import unnamed.FilterTypeView;
import unnamed.FilterValueView;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PharmacyFilterScreen;
import unnamed.PharmacyFilterView;
import unnamed.PharmacyListingComponent;
import unnamed.ServiceInfo;
import unnamed.StringConstants2;
import unnamed.StringUtils;

public class PharmacyListingFilterActivity extends NewAbstractBaseActivity implements PharmacyFilterScreen, FilterNavigator {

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

    @BindView(R.id.selected_filter_container)
    public HorizontalRemovableTextList selectedFilterLayout;

    @Inject
    public LoadingDialog progressDialog;

    @Inject
    public PharmacyFilterView presenter;

    public Unbinder unbinder;

    public FilterTypeView filterTypeFragment;
    public FilterValueView filterValueFragment;
    /**
     * Only onReset sets this and nothing clears it, so once true, every later back press returns
     * an empty map instead of cancelling.
     */
    public boolean filterReset = false;
    /**
     * Keyed by filter type id, holding option ids. setupFilters replaces the whole map,
     * saveCurrentSelection overwrites one entry and clearSelections empties the sets but keeps the
     * keys. The map goes back to the caller under "selected_filters".
     */
    public HashMap<Integer, HashSet<Integer>> selectedFilters = new HashMap<>();

    /**
     * Order matters: injection must fill presenter and progressDialog before attachPresenter.
     * ButterKnife must bind views before initViews touches them. Fragments are resolved in
     * initViews before loadFilters, whose callbacks use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_listing_filter);
        injectDependencies();
        unbinder = ButterKnife.bind(this);
        attachPresenter();
        loadServiceInfo();
        initViews();
        loadFilters();
    }

    /**
     * unbind throws IllegalStateException if bindings were already cleared; the catch logs that
     * instead of crashing during teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        presenter.detach();
        try {
            unbinder.unbind();
        } catch (Exception ex) {
            Logger3.log("Unable to unbind ");
        }
    }

    @OnClick(R.id.btn_reset)
    public void onReset() {
        filterReset = true; //tag flag when user chose to reset filters. This is to handle the case where user hits back and filters get reset.
        // Keys stay with empty sets, so later lookups by type id in onFilterOptionRemoved and
        // onFilterTypeSelected still find an entry.
        clearSelections();
        filterValueFragment.reset();
        filterTypeFragment.reset();
        if (selectedFilterLayout != null) {
            selectedFilterLayout.clear();
        }
    }

    /**
     * The type list is filled first, then setupFilters replaces the selection map, then
     * bindFilters opens a type. Any selection stored before this call is dropped with the old map.
     */
    @Override
    public void onFiltersLoaded(List<ServiceFilter> filters) {
        filterTypeFragment.setFilterTypes(filters);
        setupFilters(filters);
        bindFilters(filters);
    }

    @Override
    public void showError(String message) {
        hideProgress();
        AppUtils2.showShortToast(getViewContext(), message);
    }

    /**
     * Saves the options ticked for the type now on screen before switching, then shows the new
     * type with its stored ids. selected is null when the map has no entry for that type id.
     */
    @Override
    public void onFilterTypeSelected(ServiceFilter filterType) {
        saveCurrentSelection();
        HashSet<Integer> selected = selectedFilters.get(filterType.getTypeId());
        filterValueFragment.showOptions(filterType, selected);
    }

    @Override
    public void unmarkFilterType(int filterId) {
        filterTypeFragment.unmarkFilterType(filterId);
    }

    @Override
    public void markFilterType(int filterId) {
        filterTypeFragment.markFilterType(filterId);
    }

    /**
     * Walks every stored type. For the type now on screen, the value fragment's live selection
     * decides the marker. For every other type, the option id is removed from its stored set, so
     * the same id under several types is dropped from each. Each type is then marked or unmarked
     * by whether anything remains.
     */
    @Override
    public void onFilterOptionRemoved(FilterContent option) {
        for (Integer id : selectedFilters.keySet()) {
            if (filterValueFragment.isShowingFilterType(id)) {
                updateFilterState(filterValueFragment.getSelectedOptions(), id);
            } else {
                HashSet<Integer> selected = selectedFilters.get(id);
                selected.remove(option.getOptionId());
                updateFilterState(selected, id);
            }
        }
    }

    @Override
    public String getNoInternetMessage() {
        return LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
    }

    /**
     * Keeps the chip strip in step with the option: a selected option gains a chip and a
     * deselected one loses it.
     */
    @Override
    public void onFilterOptionToggled(FilterContent option) {
        if (option.isSelected()) {
            selectedFilterLayout.addChip(option);
        } else {
            selectedFilterLayout.removeChip(option);
        }
    }

    @Override
    public void onFiltersApplied() {
        hideProgress();
        applyFilter();
    }

    /**
     * Fragment references are looked up here, before loadFilters runs, because onFiltersLoaded and
     * onFilterTypeSelected call into them.
     */
    private void initViews() {
        setupToolbar();
        bindValueFragment();
        bindTypeFragment();
        setupListeners();
        applyLocalizedText();
        restoreSelectedFilters();
    }

    /**
     * A set with at least one id marks the type in the type list. An empty set, such as after the
     * last chip of that type is removed, unmarks it.
     */
    private void updateFilterState(Set<Integer> selected, int id) {
        if (selected.size() > 0) {
            markFilterType(id);
        } else {
            unmarkFilterType(id);
        }
    }

    /**
     * Both analytics calls read chip text from selectedFilterLayout, so they run before finish
     * closes the screen.
     */
    private void applyFilter() {
        trackFilterApplied();
        logFilterEvent("Filter Applied");
        finishWithResult(selectedFilters);
    }

    /**
     * HashMap and HashSet are Serializable, so the whole map fits in one extra. The caller gets
     * RESULT_OK with it under "selected_filters", the same key restoreSelectedFilters reads.
     */
    private void finishWithResult(HashMap<Integer, HashSet<Integer>> selectedFilters) {
        Intent resultData = new Intent();
        resultData.putExtra("selected_filters", selectedFilters);
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * filterTypes must hold an entry at the type fragment's selected position.
     * onFilterTypeSelected then saves the value fragment's current state and shows that type.
     */
    private void bindFilters(List<ServiceFilter> filterTypes) {
        filterTypeFragment.setSelectedFilters(selectedFilters);
        onFilterTypeSelected(filterTypes.get(filterTypeFragment.getSelectedPosition()));
    }

    private void setupListeners() {
        selectedFilterLayout.setOnRemoveListener(removeListener);
        doneBtn.setOnClickListener(doneClickListener);
    }

    private void applyLocalizedText() {
        doneBtn.setText(LocalizedStrings.getInstance().getString("DONE"));
        ((TextView) resetBtn).setText(LocalizedStrings.getInstance().getString("RESET"));
        mNoInternetTextView.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("FILTER"));
        setSupportActionBar(toolbar);
        filterImage.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        downArrowImageView.setVisibility(View.GONE);
        // The back arrow goes through onBackPressed, so the reset check there also applies to it.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void bindValueFragment() {
        filterValueFragment = (PharmacyListValueFragment) getSupportFragmentManager()
                .findFragmentById(R.id.option_fragment);
    }

    private void bindTypeFragment() {
        filterTypeFragment = (PharmacyListFilterTypeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.condition_fragment);
    }

    private void loadFilters() {
        presenter.getFilters();
    }

    private void attachPresenter() {
        presenter.attach(this);
    }

    /**
     * Only the old map is cleared; the field then points at the presenter's new map. The presenter
     * gets two callbacks: one routed to onFilterOptionToggled and one that highlights a type id in
     * the type list.
     */
    private void setupFilters(List<ServiceFilter> filterTypes) {
        selectedFilters.clear();
        selectedFilters = presenter.buildFilterSelection(filterTypes, this::onFilterOptionToggled,
                typeId -> filterTypeFragment.highlightFilterType(typeId));
    }

    private void clearSelections() {
        Set<Integer> keys = selectedFilters.keySet();
        for (Integer filterId : keys) {
            selectedFilters.get(filterId).clear();
        }
    }

    /**
     * Copies the fragment's selection into a new set, so later changes in the fragment leave the
     * stored one alone. The copy is filed under the type the fragment shows, overwriting any
     * earlier set for that id.
     */
    private void saveCurrentSelection() {
        PharmacyListValueFragment valueFragment = (PharmacyListValueFragment) getSupportFragmentManager()
                .findFragmentById(R.id.option_fragment);
        HashSet<Integer> selection = new HashSet<>();
        selection.addAll(valueFragment.getSelectedOptions());
        Integer filterTypeId = valueFragment.getFilterTypeId();
        selectedFilters.put(filterTypeId, selection);
    }

    /**
     * Without a "selected_filters" extra, getSerializableExtra yields null, and that null is what
     * the presenter receives.
     */
    private void restoreSelectedFilters() {
        Intent intent = getIntent();
        if (intent != null) {
            HashMap<Integer, HashSet<Integer>> selected = (HashMap<Integer, HashSet<Integer>>)
                    intent.getSerializableExtra("selected_filters");
            presenter.showSelectedFilters(selected);
        }
    }

    /**
     * Records only when service info exists and at least one chip is present. The event name is
     * the service title plus " Filter Applied", e.g. title "Pharmacy" gives "Pharmacy Filter
     * Applied".
     */
    private void trackFilterApplied() {
        if (presenter.getServiceInfo() != null && StringUtils.hasText(getSelectedFilterText())) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put(StringConstants2.FILTER_PROPERTY, getSelectedFilterText());
            HealthHubAnalytics.getInstance().recordEvent(presenter.getServiceInfo().getTitle() + " Filter Applied", properties);
        }
    }

    /**
     * Sends the event only when category, action and chip text all have text; the numeric value is
     * always 0.
     */
    private void logFilterEvent(String event) {
        if (presenter.getServiceInfo() != null) {
            String category = presenter.getServiceInfo().getTitle();
            String action = event;
            String filterText = getSelectedFilterText();
            if (StringUtils.hasText(category)
                    && StringUtils.hasText(action)
                    && StringUtils.hasText(filterText)) {
                Analytics2.trackEvent(category, action, filterText, 0L);
            }
        }
    }

    /**
     * Joins chip texts with a comma and a space, e.g. ["Open now", "24 hours"] gives "Open now, 24
     * hours". With no layout or no chips it returns "".
     */
    private String getSelectedFilterText() {
        String result = "";
        if (selectedFilterLayout != null) {
            List<String> selectedFilters = selectedFilterLayout.getSelectedFilter();
            if (selectedFilters != null && !selectedFilters.isEmpty()) {
                result = TextUtils.join(", ", selectedFilters);
            }
        }
        return result;
    }

    /**
     * Removal is passed to the value fragment, which owns option state; the chip strip itself is
     * not touched here.
     */
    public final HorizontalRemovableTextList.OnRemoveListener removeListener = option -> {
        filterValueFragment.removeOption(option);
    };

    /**
     * Done only asks the presenter to apply the current map; the screen closes later, in
     * onFiltersApplied.
     */
    public final View.OnClickListener doneClickListener = view -> {
        presenter.applyFilters(selectedFilters);
    };

    /**
     * Service info is optional; without the "SERVICE_INFO" extra nothing is set on the presenter.
     */
    private void loadServiceInfo() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("SERVICE_INFO")) {
            ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("SERVICE_INFO");
            presenter.setServiceInfo(serviceInfo);
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkAvailable(getViewContext());
    }

    @Override
    public Context getViewContext() {
        // Returns the application context rather than the activity; it serves the toast and the
        // network check.
        return getApplicationContext();
    }

    /**
     * Hides chips, fragments and buttons and leaves only the message, so no selection can be made
     * while offline.
     */
    @Override
    public void showNoInternet() {
        selectedFilterLayout.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.GONE);
        mButtonContainer.setVisibility(View.GONE);
        mNoInternetTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped if the dialog is already showing or the activity is finishing, which avoids a second
     * show or a window on a closing screen.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * After a reset, back returns RESULT_OK with an empty map; otherwise default back handling
     * applies and no result is set here.
     */
    @Override
    public void onBackPressed() {
        if (filterReset) {
            finishWithResult(new HashMap<>());
        } else {
            super.onBackPressed();
        }
    }

    private void injectDependencies() {
        PharmacyListingComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

}
