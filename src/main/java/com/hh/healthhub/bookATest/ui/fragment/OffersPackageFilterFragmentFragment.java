/*
 * Shows the list of filter categories (price, conditions, provider) and hands category choices to
 * the host activity. The host must implement FilterNavigator: onAttach casts it, and the fragment
 * uses it to open each category's screen and to pass back and apply events. onCreate builds the
 * adapter and a FilterPresenterImpl that receives this fragment. onActivityCreated calls
 * presenter.load, and the FilterListView and FilterSelectionHost methods forward state changes to
 * the adapter. A row's list position is treated as a FilterType id.
 */
package com.hh.healthhub.bookATest.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.R;

import java.util.List;
import java.util.Map;

import unnamed.FilterAdapter;
import unnamed.FilterPresenter;
import unnamed.FilterPresenterImpl;
import unnamed.FilterListView;
import unnamed.FilterSelectionHost;
import unnamed.FilterNavigator;
import unnamed.FilterType;

public class OffersPackageFilterFragmentFragment extends Fragment implements
        FilterListView,
        FilterSelectionHost {

    public ListView listView;
    public FilterAdapter adapter;
    public FilterNavigator listener;
    public FilterPresenter presenter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter was created in onCreate, which runs earlier in the fragment lifecycle, so it
        // is not null here.
        presenter.load();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement FilterNavigator.
        listener = (FilterNavigator) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so getContext returns the attached context here.
        adapter = new FilterAdapter(this.getContext());
        presenter = new FilterPresenterImpl(this);

    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_book_test_filter_condition, container, false);
        setupListView(view);

        return view;
    }


    public final void setupListView(View view) {
        listView = view.findViewById(R.id.filter_list);
        listView.setAdapter(adapter);
        // Order on tap: mark the row selected, ask the host to open that category, then redraw so
        // the new selection shows.
        listView.setOnItemClickListener((adapterView, view1, position, l) -> {
            selectType(position);
            handleFilterType(position);
            adapter.notifyDataSetChanged();
        });
    }

    public final void handleFilterType(int position) {
        // Matches the tapped position against each FilterType id, so the adapter's row order must
        // follow those ids. A position equal to none of the three does nothing.
        if(position == FilterType.PRICE.getId()) {
            if(listener != null)
                listener.openPriceFilter();
        } else if (position == FilterType.CONDITIONS.getId()) {
            if(listener != null)
                listener.openConditionsFilter();
        } else if (position == FilterType.PROVIDER.getId()) {
            if(listener != null)
                listener.openProviderFilter();
        }
    }


    @Override
    public void loadFilters() {
        presenter.load();
    }

    @Override
    public void setFilterTypes(List<FilterType> filterTypes) {
        adapter.setFilterTypes(filterTypes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearFilters() {
        adapter.clearFilters();
    }

    @Override
    public void selectType(int position) {
        adapter.selectType(position);
    }

    @Override
    public void refreshTypes() {
        adapter.refreshTypes();
    }

    @Override
    public void clearSelectedTypes() {
        adapter.clearSelectedTypes();
    }

    @Override
    public void clearAll() {
        adapter.clearAll();
    }

    /**
     * Returns true if the price, provider or conditions key maps to a non-empty list. Other keys
     * are ignored. A null or empty map gives false.
     */
    @Override
    public boolean hasAnySelection(Map<String, List<Integer>> selectedFiltersMap) {

        boolean anySelected = false;

        if(selectedFiltersMap != null && !selectedFiltersMap.isEmpty()) {

            List<Integer> priceIds = selectedFiltersMap.get(FilterType.PRICE.getKey());
            List<Integer> providerIds = selectedFiltersMap.get(FilterType.PROVIDER.getKey());
            List<Integer> conditionsIds = selectedFiltersMap.get(FilterType.CONDITIONS.getKey());

            if(priceIds != null && !priceIds.isEmpty())
                anySelected = true;

            if(providerIds != null && !providerIds.isEmpty())
                anySelected = true;

            if(conditionsIds != null && !conditionsIds.isEmpty())
                anySelected = true;
        }
        return anySelected;
    }

    @Override
    public void restoreSelection(Map<String, List<Integer>> selectedFiltersMap) {
        if(selectedFiltersMap == null || selectedFiltersMap.isEmpty())
            return;

        List<Integer> priceIds = selectedFiltersMap.get(FilterType.PRICE.getKey());
        List<Integer> providerIds = selectedFiltersMap.get(FilterType.PROVIDER.getKey());
        List<Integer> conditionsIds = selectedFiltersMap.get(FilterType.CONDITIONS.getKey());

        // The else-if chain restores only the first non-empty category, in the order price,
        // provider, conditions. For example, if price and provider both have ids, only the price
        // row is selected.
        if(priceIds != null && !priceIds.isEmpty())
            applyPriceFilter(priceIds);
        else if(providerIds != null && !providerIds.isEmpty())
            applyProviderFilter(providerIds);
        else if(conditionsIds != null && !conditionsIds.isEmpty())
            applyConditionsFilter(conditionsIds);

    }

    /**
     * The ids only decide whether the row is restored; their values are not passed to the adapter.
     * The other two apply methods follow the same pattern for their category.
     */
    public final void applyPriceFilter(List<Integer> priceIds) {
        if(priceIds == null || priceIds.isEmpty())
            return;

        adapter.selectType(FilterType.PRICE.getId());
        adapter.updateType(FilterType.PRICE.getId());
    }

    public final void applyConditionsFilter(List<Integer> conditionsIds) {
        if(conditionsIds == null || conditionsIds.isEmpty())
            return;

        adapter.selectType(FilterType.CONDITIONS.getId());
        adapter.updateType(FilterType.CONDITIONS.getId());
    }

    public final void applyProviderFilter(List<Integer> providerIds) {
        if(providerIds == null || providerIds.isEmpty())
            return;

        adapter.selectType(FilterType.PROVIDER.getId());
        adapter.updateType(FilterType.PROVIDER.getId());
    }

    @Override
    public void clearFilterValues() {
        adapter.resetSelections();
        // Redraw after the reset so the rows show no leftover values.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterBack() {
        // listener is set only in onAttach, so these host calls are skipped while it is null.
        if(listener != null)
            listener.onBack();
    }

    @Override
    public void onFilterApply() {
        if(listener != null)
            listener.onApply();
    }

    @Override
    public void showProgress() {
        adapter.showProgress();
    }

    @Override
    public void hideProgress() {
        adapter.hideProgress();
    }

}
