/*
 * Lets the user pick package filters and returns them to the caller. It uses two fragments taken
 * from the layout: a condition list and a value list, coordinated through FilterPresenterImpl.
 * Selected options appear as removable chips, and removing a chip deselects the option in the
 * value fragment. Done returns the value fragment's selection map; after a reset, back returns an
 * empty map instead of cancelling. Views and the city must be ready before presenter.start(),
 * which drives the callbacks such as loadFilters.
 */
package com.hh.healthhub.bookATest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.fragment.OffersPackageFilterFragmentFragment;
import com.hh.healthhub.bookATest.ui.fragment.OffersPackageFilterValueFragment;
import com.hh.healthhub.bookATest.ui.views.HorizontalRemovableTextList;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FilterActivityView;
import unnamed.FilterConditionView;
import unnamed.FilterListener;
import unnamed.FilterOption;
import unnamed.FilterPresenter;
import unnamed.FilterPresenterImpl;
import unnamed.FilterType;
import unnamed.FilterValueView;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.AppUtils;

public class PackageFilterActivity extends NewAbstractBaseActivity implements FilterActivityView, FilterListener {

    public LoadingDialog progressDialog;

    public FilterConditionView conditionFragment;

    public FilterValueView valueFragment;

    public FilterPresenter presenter;

    public HorizontalRemovableTextList selectedFilterContainer;

    public String selectedCity;

    /**
     * Once true, back no longer cancels; it returns RESULT_OK with an empty filter map.
     */
    public boolean resetRequested = false;

    public TextView btnDone, btnReset;


    /**
     * Keeps the chip list and the value fragment in sync when the user removes a chip.
     */
    public HorizontalRemovableTextList.RemoveListener filterRemoveListener = new HorizontalRemovableTextList.RemoveListener() {
        @Override
        public void onRemoved(FilterOption option) {
            valueFragment.deselectOption(option);
        }
    };

    public View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReset();
        }
    };


    /**
     * Returns the current selection only when the network is available; otherwise it shows the
     * connectivity message and stays on the screen.
     */
    public View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.isInternetAvailable(PackageFilterActivity.this)) {
                finishWithSelectedFilters();
            } else {
                AppUtils.showToast(PackageFilterActivity.this,
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    };

    @Override
    public void onDestroy() {
        // Nulling the dialog makes any show or hide posted afterwards through runOnUiThread skip
        // it, because of their null checks.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (resetRequested) {
            finishWithFilters(new HashMap<String, ArrayList<Integer>>());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_a_test_filter);

        // The reset flag is cleared on each creation, then the presenter, views and city are set
        // up in that order, because presenter.start() uses all three.
        resetRequested = false;

        initPresenter();

        initViews();

        readCityFromIntent();

        presenter.start();

    }

    public final void initViews() {
        progressDialog = new LoadingDialog(this);
        initToolbar();
        initConditionFragment();
        initValueFragment();
        selectedFilterContainer = (HorizontalRemovableTextList) findViewById(R.id.selected_filter_container);
        btnDone = ((TextView) findViewById(R.id.btn_done));
        btnReset = ((TextView) findViewById(R.id.btn_reset));

        initButtonText();

        initListeners();
    }

    public final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("FILTER"));

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        // The toolbar's right-hand button layout is hidden on this screen; the Done and Reset
        // buttons in the layout are used instead.
        LinearLayout btnLayout = (LinearLayout) toolbar.findViewById(R.id.package_filter_toolbar_right_layout);
        btnLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });

    }

    public final void initListeners() {
        selectedFilterContainer.setRemoveListener(filterRemoveListener);
        btnDone.setOnClickListener(doneClickListener);
        btnReset.setOnClickListener(resetClickListener);
    }

    public final void initButtonText() {
        btnDone.setText(LocalizedStrings.getInstance().getString("DONE"));
        btnReset.setText(LocalizedStrings.getInstance().getString("RESET"));
    }

    public final void readCityFromIntent() {
        Intent intent = getIntent();
        // Stays null when the extra is absent, and null is then passed to the value fragment's
        // loads.
        if (intent != null && intent.hasExtra("selected_city_name")) {
            selectedCity = intent.getStringExtra("selected_city_name");
        }
    }

    public final void initValueFragment() {
        // This cast and the one for the condition fragment assume the layout declares these
        // concrete fragment classes under those ids.
        valueFragment = (OffersPackageFilterValueFragment) getSupportFragmentManager()
                .findFragmentById(R.id.option_fragment);
    }

    public final void initConditionFragment() {
        conditionFragment = (OffersPackageFilterFragmentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.condition_fragment);
    }

    public final void initPresenter() {
        presenter = new FilterPresenterImpl(this);
    }

    /**
     * Only options already marked selected become chips.
     */
    @Override
    public void addFilterItem(FilterOption filterOption) {
        if (filterOption.isSelected()) {
            selectedFilterContainer.addItem(filterOption);
        }
    }

    @Override
    public void removeSelectedItem(FilterOption filterOption) {
        selectedFilterContainer.removeItem(filterOption);
    }

    @Override
    public void onOptionSelected(FilterOption option) {
        conditionFragment.onOptionChecked();
    }

    @Override
    public void onOptionDeselected(FilterOption option) {
        conditionFragment.onOptionUnchecked();
    }

    @Override
    public void onPriceOptionSelected(FilterOption option) {
        conditionFragment.onPriceChecked();
    }

    @Override
    public void showMessage(final String message) {
        // showMessage, showProgress, hideProgress and showNoInternetError all post their work to
        // the UI thread, so callers may be on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(PackageFilterActivity.this, message);
            }
        });
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the incoming filters on a new worker thread. A non-null map passes them to the
     * condition fragment; if those conditions are valid, the value fragment gets the map and loads
     * values for the selected city. A null map or invalid conditions fall back to the default
     * filter state.
     */
    @Override
    public void loadFilters() {
        Thread filterLoaderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, List<Integer>> filterBundle = presenter.parseSelectedFilters(getIntent());

                if (filterBundle != null) {

                    conditionFragment.setFilterData(filterBundle);

                    boolean showConditionAccordingly = conditionFragment.hasValidConditions(filterBundle);

                    if (showConditionAccordingly) {

                        valueFragment.applyFilterData(filterBundle);

                        valueFragment.loadFilterValues(PackageFilterActivity.this, filterBundle, getSelectedCity(PackageFilterActivity.this));

                    } else {
                        // Re initialise the filter
                        reloadFilters(PackageFilterActivity.this);

                    }
                } else {
                    reloadFilters(PackageFilterActivity.this);
                }
            }


        });

        filterLoaderThread.start();

    }

    /**
     * The argument is ignored; the method returns the city read from the intent.
     */
    private String getSelectedCity(PackageFilterActivity packageFilterActivity) {
        return selectedCity;
    }

    private static void reloadFilters(PackageFilterActivity pkgFilterActivity) {
        pkgFilterActivity.resetFiltersToDefault();
    }

    @Override
    public void showCityChangeDialog() {
        valueFragment.loadOptions(PackageFilterActivity.this, selectedCity);
    }


    @Override
    public void showCityChangeConfirmation() {
        valueFragment.refreshOptions(PackageFilterActivity.this, selectedCity);
    }

    @Override
    public void resetConditions() {
        conditionFragment.refreshConditions();
    }

    @Override
    public void showNoInternetError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(PackageFilterActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        });
    }

    @Override
    public void hideDialogs() {
        valueFragment.clearOptions();
    }

    @Override
    public void resetValueFilter() {
        conditionFragment.clearValueCondition();
    }

    @Override
    public void resetPriceFilter() {
        conditionFragment.clearPriceCondition();
    }

    /**
     * Marks the reset so back returns an empty map, clears both fragments and the chip list, then
     * restores the default price condition.
     */
    public final void onReset() {
        resetRequested = true;
        valueFragment.resetSelection();
        conditionFragment.resetState();
        if (selectedFilterContainer != null)
            selectedFilterContainer.clear();
        resetFiltersToDefault();
    }


    /**
     * Clears every condition and option, then selects the condition whose id is FilterType.PRICE's
     * id.
     */
    public final void resetFiltersToDefault() {
        clearFilterSelections();
        setPriceRange(FilterType.PRICE.getId());
    }


    /**
     * The map goes back under "selected_filters" with RESULT_OK; an empty map signals that filters
     * were reset.
     */
    public final void finishWithFilters(HashMap<String, ArrayList<Integer>> selectedFilterMap) {
        Intent intent = new Intent();
        intent.putExtra("selected_filters", selectedFilterMap);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void clearFilterSelections() {
        conditionFragment.clearAll();
        valueFragment.clearOptions();
    }

    public final void finishWithSelectedFilters() {
        HashMap<String, ArrayList<Integer>> selectedFilterMap = valueFragment.getSelectedFilters();
        finishWithFilters(selectedFilterMap);
    }

    public void setPriceRange(int priceRange) {
        conditionFragment.selectCondition(priceRange);
    }
}
