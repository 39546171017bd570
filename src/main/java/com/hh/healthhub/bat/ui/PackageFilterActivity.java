/*
 * Lets the user build a set of package filters and returns them to the caller. Two fragments
 * declared in the layout work together: a list of filter types and a list of values for the chosen
 * type. This activity relays each event from one to the other and mirrors chosen values as
 * removable chips. FilterRequestHelperImpl loads the filters and parses any filters passed in the
 * intent. Done returns the value fragment's selection under selected_filters, and back after a
 * reset returns an empty map.
 */
package com.hh.healthhub.bat.ui;

import unnamed.AppUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.fragment.OffersPackageFilterFragmentFragment;
import com.hh.healthhub.bat.ui.fragment.OffersPackageFilterValueFragment;
import com.hh.healthhub.bat.ui.views.HorizontalRemovableTextList;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ErrorInfo2;
import unnamed.FilterConditionController;
import unnamed.FilterRequestHelper;
import unnamed.FilterRequestHelperImpl;
import unnamed.FilterActionListener;
import unnamed.FilterHostCallback;
import unnamed.FilterSelectionListener;
import unnamed.FilterValueController;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PackageFilterView;
import unnamed.ProviderType;

public class PackageFilterActivity extends NewAbstractBaseActivity implements FilterSelectionListener,PackageFilterView, FilterActionListener, FilterHostCallback {

    /**
     * Set by the Reset button and read by onBackPressed. It stays true for the rest of the
     * screen's life once set, apart from the clear in onCreate.
     */
    public boolean resetRequested = false;
    public FilterConditionController conditionFragment;
    public FilterValueController optionFragment;
    public HorizontalRemovableTextList selectedFilterList;
    public TextView doneButton;
    public TextView resetButton;
    public LoadingDialog progressDialog;
    public FilterRequestHelper filterRequestHelper;
    /**
     * Comes from the selected_city_name extra as a String. It stays null when the extra is absent
     * and is passed to every value load.
     */
    public String cityName;

    public final HorizontalRemovableTextList.OnItemRemovedListener removeFilterListener = new HorizontalRemovableTextList.OnItemRemovedListener() {
        @Override
        public void onItemRemoved(ErrorInfo2 filter) {
            // Tells the value fragment that a chip was removed, so its selection stays in step
            // with the chips.
            optionFragment.onFilterRemoved(filter);
        }
    };

    public final View.OnClickListener resetClickListener = v -> onResetClicked(v);

    public final View.OnClickListener doneClickListener = v -> onDoneClicked(v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetRequested = false;
        setContentView(R.layout.activity_book_a_test_filter);
        // The helper is created before the views and the city is read before loadFilters, so the
        // loads it triggers already have the city.
        initFilterRequestHelper();
        initViews();
        readCityFromIntent();
        filterRequestHelper.loadFilters();
    }


    public final void readCityFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("selected_city_name")) {
            cityName = intent.getStringExtra("selected_city_name");
        }
    }

    @Override
    public void onBackPressed() {
        // After a reset, back returns RESULT_OK with an empty map, so the caller drops its filters
        // instead of seeing a plain cancel.
        if (resetRequested) {
            finishWithFilters(new HashMap<String, ArrayList<Integer>>());
        } else {
            super.onBackPressed();
        }
    }

    private void onBackClicked(final View v) {
        onBackPressed();
    }

    public final void finishWithFilters(HashMap<String, ArrayList<Integer>> selectedFilters) {
        Intent data = new Intent();
        data.putExtra("selected_filters", selectedFilters);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void onResetClicked(final View v) {
        onReset();
    }

    /**
     * Both fragments are reset and the chips cleared before applyDefaultPriceSort redraws the
     * lists, so the redraw starts from an empty selection.
     */
    public final void onReset() {
        resetRequested = true;
        optionFragment.reset();
        conditionFragment.reset();

        if (selectedFilterList != null) {
            selectedFilterList.clearAndHide();
        }

        applyDefaultPriceSort();
    }

    /**
     * This is the fallback whenever no usable filters come in the intent. It refreshes both lists
     * and then selects the PRICE type.
     */
    public final void applyDefaultPriceSort() {
        resetFilterViews();
        applySort(ProviderType.PRICE.getId());
    }

    public void applySort(int selectedProvider) {
        conditionFragment.selectCondition(selectedProvider);
    }

    /**
     * Both fragment fields are looked up from the layout before bindListeners; the chip remove
     * listener relies on optionFragment.
     */
    public final void initViews() {

        progressDialog = new LoadingDialog(this);
        setupToolbar();
        findConditionFragment();
        findOptionFragment();
        selectedFilterList = (HorizontalRemovableTextList) findViewById(R.id.selected_filter_container);
        doneButton = (TextView) findViewById(R.id.btn_done);
        resetButton = (TextView) findViewById(R.id.btn_reset);
        setButtonLabels();
        bindListeners();
    }

    public final void setButtonLabels() {
        doneButton.setText(LocalizedStrings.getInstance().getString("DONE"));
        resetButton.setText(LocalizedStrings.getInstance().getString("RESET"));
    }

    public final void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("FILTER"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        LinearLayout rightLayout = (LinearLayout) toolbar.findViewById(R.id.package_filter_toolbar_right_layout);
        rightLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    public final void bindListeners() {
        selectedFilterList.setRemoveListener(removeFilterListener);
        doneButton.setOnClickListener(doneClickListener);
        resetButton.setOnClickListener(resetClickListener);
    }

    public final void initFilterRequestHelper() {
        filterRequestHelper = new FilterRequestHelperImpl(this);
    }

    public final void findConditionFragment() {
        // The cast assumes the layout's fragment at this id is an
        // OffersPackageFilterFragmentFragment.
        conditionFragment = (OffersPackageFilterFragmentFragment) getSupportFragmentManager().findFragmentById(R.id.condition_fragment);
    }

    public final void findOptionFragment() {
        optionFragment = (OffersPackageFilterValueFragment) getSupportFragmentManager().findFragmentById(R.id.option_fragment);
    }

    public final void resetFilterViews() {
        conditionFragment.refreshConditions();
        optionFragment.refreshValues();
    }

    @Override
    public void onFilterSelected(ErrorInfo2 filter) {
        // Only enabled filters become chips; disabled ones are ignored.
        if (filter.isEnabled()) {
            selectedFilterList.addItem(filter);
        }
    }

    @Override
    public void onRemoveFilter(ErrorInfo2 filter) {
        selectedFilterList.removeItem(filter);
    }

    @Override
    public void onShowFilterOptions() {
        conditionFragment.showFilterOptions();
    }

    @Override
    public void onHideFilterOptions() {
        conditionFragment.hideFilterOptions();
    }

    /**
     * Both this method and onOptionsRequested pass the city read in onCreate, so the values match
     * the caller's city.
     */
    @Override
    public void onRefreshOptions() {
        optionFragment.loadOptions(this, cityName);
    }

    @Override
    public void onOptionsRequested() {
        optionFragment.fetchOptions(this, cityName);
    }

    @Override
    public void onSelectAll(ErrorInfo2 filter) {
        conditionFragment.selectAll();
    }

    @Override
    public void onClearAll(ErrorInfo2 filter) {
        conditionFragment.clearAll();
    }

    @Override
    public void onClearFilters(ErrorInfo2 filter) {
        conditionFragment.clearFilters();
    }

    @Override
    public void onRefreshPresenter() {
        optionFragment.refreshValues();
    }

    @Override
    public void onApplyRequested() {
        // Filters from the intent are applied on the UI thread
        runOnUiThread(() -> applyFilters());
    }

    /**
     * No parsed filters, or filters that the type fragment finds no selection in, fall back to the
     * price sort. Otherwise both fragments receive the map and the value fragment loads values for
     * the city.
     */
    private void applyFilters() {
        final Map<String, List<Integer>> filters = filterRequestHelper.parseFilters(getIntent());
        if (filters != null) {
            conditionFragment.setSelectedFilters(filters);
            if (conditionFragment.hasSelection(filters)) {
                optionFragment.setSelectedFilters(filters);
                optionFragment.loadFilterValues(this, filters, cityName);
            } else {
                applyDefaultPriceSort();
            }
        } else {
            applyDefaultPriceSort();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and cleared before super.onDestroy. A show or dismiss posted
        // afterwards through runOnUiThread then finds null and does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    private void onDoneClicked(final View v) {

        // Offline taps show a toast and keep the screen open with its selection.
        if (AppUtils2.isNetworkAvailable(this)) {
            submitFilters();
        } else {
            showConnectivityError();
        }
    }

    private void showConnectivityError() {
        String SERVER_CONNECTIVITY_ERROR = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
        AppUtils2.showShortToast(this, SERVER_CONNECTIVITY_ERROR);
    }

    public final void submitFilters() {
        // The result is whatever the value fragment reports as selected, reset or not.
        finishWithFilters(optionFragment.getSelectedFilters());
    }

    @Override
    public void showError(final String message) {
        // View callbacks may arrive off the main thread, so UI
        // work is posted to the UI thread.
        runOnUiThread(() -> showToast(message));
    }

    private void showToast(final String message) {
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> dismissProgress());
    }

    private void dismissProgress() {
        // Skipped when the dialog is already hidden or the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgressView() {
        runOnUiThread(() -> showProgress());
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onResetRequested() {
        // This only resets the type fragment's selection; the Reset button's onReset also clears
        // the values and chips.
        conditionFragment.resetSelection();
    }

    @Override
    public void onConnectivityError() {
        runOnUiThread(() -> showConnectivityError());
    }

    // The filter-type list (OffersPackageFilterFragmentFragment) reports to this screen as its
    // FilterActionListener: a chosen type reloads the options, apply and reset as above.
    @Override
    public void onPriceFilterSelected() {
        onRefreshOptions();
    }

    @Override
    public void onConditionFilterSelected() {
        onRefreshOptions();
    }

    @Override
    public void onProviderFilterSelected() {
        onRefreshOptions();
    }

    @Override
    public void onApplyFilters() {
        onApplyRequested();
    }

    @Override
    public void onResetFilters() {
        onResetRequested();
    }

    // The options list (OffersPackageFilterValueFragment) reports to this screen as its
    // FilterHostCallback: a value chosen or cleared shows or hides the type's mark in the type list,
    // a chosen value becomes a chip, and progress, errors and connectivity go as above.
    @Override
    public void onPriceSelected(ErrorInfo2 item) {
        onShowFilterOptions();
    }

    @Override
    public void onProviderSelected(ErrorInfo2 item) {
        onShowFilterOptions();
    }

    @Override
    public void onConditionSelected(ErrorInfo2 item) {
        onShowFilterOptions();
    }

    @Override
    public void onPriceFilterReset() {
        onHideFilterOptions();
    }

    @Override
    public void onProviderFilterReset() {
        onHideFilterOptions();
    }

    @Override
    public void onConditionFilterReset() {
        onHideFilterOptions();
    }

    @Override
    public void addSelectedItem(ErrorInfo2 item) {
        // Goes through onFilterSelected, so disabled items do not become chips.
        onFilterSelected(item);
    }

    @Override
    public void removeSelectedItem(ErrorInfo2 item) {
        onRemoveFilter(item);
    }

    @Override
    public void showLoading() {
        showProgressView();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showNoNetwork() {
        onConnectivityError();
    }
}
