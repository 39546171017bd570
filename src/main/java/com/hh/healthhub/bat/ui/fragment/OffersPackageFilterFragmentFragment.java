/*
 * Shows a list of filter categories for offer packages and tells the hosting activity which
 * category the user taps. The presenter loads the categories once the view exists and pushes them
 * back through updateFilterItems. The adapter holds the highlight and applied-selection state,
 * which the clear, reset, select and restore methods change. A tapped list index is matched
 * against the ProviderType positions to decide which category was picked. Apply and reset clicks
 * are passed on to the activity through filterListener.
 */
package com.hh.healthhub.bat.ui.fragment;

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

import org.jetbrains.annotations.NotNull;

import unnamed.FilterView;
import unnamed.FilterActionListener;
import unnamed.ProviderType;
import unnamed.FilterListAdapter;
import unnamed.FilterOptionsView;
import unnamed.FilterPresenterImpl;
import unnamed.FilterPresenter;

/**
 * Fragment that displays filter options for offer packages.
 */
public class OffersPackageFilterFragmentFragment extends Fragment implements FilterView, FilterOptionsView {

    /**
     * Holds the category items plus the highlighted and applied state. Every view callback here
     * reads or changes it.
     */
    public FilterListAdapter filterAdapter;
    public FilterPresenter presenter;
    /**
     * Hosting activity cast in onCreate; the click paths check it for null before use.
     */
    public FilterActionListener filterListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails with ClassCastException if getActivity() does not implement FilterActionListener.
        filterListener = (FilterActionListener) getActivity();
        filterAdapter = new FilterListAdapter(getActivity());
        // The presenter receives this fragment as its FilterView and calls back into it with items
        // and selections.
        presenter = new FilterPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_test_filter_condition, container, false);

        setupFilterList(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filters load only after the view exists, so updateFilterItems fills an adapter that is
        // already attached to the list.
        presenter.loadFilters();

    }

    public final void setupFilterList(View rootView) {
        ListView filterList = rootView.findViewById(R.id.filter_list);
        filterList.setAdapter(filterAdapter);
        // Each tap is routed to onFilterItemClick with the tapped position.
        filterList.setOnItemClickListener((parent, view, position, id) -> onFilterItemClick(parent, view, position, id));
    }

    private void onFilterItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the category first, then informs the activity, then redraws the list so the
        // new highlight shows.
        selectFilter(position);

        notifyFilterSelected(position);
        filterAdapter.notifyDataSetChanged();
    }

    public final void notifyFilterSelected(int position) {
        // Compares the position with each category's position. A position matching none of them,
        // or a null filterListener, leads to no call.
        if (position == ProviderType.PRICE.getPosition() && filterListener != null) {
            filterListener.onPriceFilterSelected();
        } else if (position == ProviderType.CONDITIONS.getPosition() && filterListener != null) {
            filterListener.onConditionFilterSelected();
        } else if (position == ProviderType.PROVIDER.getPosition() && filterListener != null) {
            filterListener.onProviderFilterSelected();
        }
    }

    @Override
    public void selectFilter(int position) {
        filterAdapter.setHighlighted(position);
    }


    @Override
    public Context getContext() {
        // Returns the hosting activity as the context handed to FilterView users.
        return getActivity();
    }

    @Override
    public void updateFilterItems(List<ProviderType> items) {
        filterAdapter.setItems(items);
        // The list is redrawn right after the items are replaced.
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearAll() {
        filterAdapter.clearAll();
    }

    @Override
    public void clearFilters() {
        filterAdapter.clearAppliedFilters();
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetFilters() {
        filterAdapter.reset();
    }

    public final void applyPriceFilter(List<Integer> selections) {
        // Highlights PRICE and marks it applied only when at least one value is selected; a null
        // or empty list changes nothing. The provider and condition variants below follow the same
        // rule.
        if (!(selections == null || selections.isEmpty())) {
            filterAdapter.setHighlighted(ProviderType.PRICE.getPosition());
            filterAdapter.addSelection(ProviderType.PRICE.getPosition());
        }
    }

    public final void applyProviderFilter(List<Integer> selections) {
        if (!(selections == null || selections.isEmpty())) {
            filterAdapter.setHighlighted(ProviderType.PROVIDER.getPosition());
            filterAdapter.addSelection(ProviderType.PROVIDER.getPosition());
        }
    }

    public final void applyConditionFilter(List<Integer> selections) {
        if (!(selections == null || selections.isEmpty())) {
            filterAdapter.setHighlighted(ProviderType.CONDITIONS.getPosition());
            filterAdapter.addSelection(ProviderType.CONDITIONS.getPosition());
        }
    }

    @Override
    public void resetSelection() {
        filterAdapter.resetSelection();
    }

    @Override
    public void refreshPresenter() {
        presenter.loadFilters();
    }

    @Override
    public void selectAll() {
        filterAdapter.selectAll();
    }

    @Override
    public void restoreFilters(Map<String, List<Integer>> selectedFilters) {

        // Only the first non-empty category, in the order price, provider, conditions, is
        // restored. For example, with both price and provider selections, only price is
        // highlighted and marked.
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            List<Integer> priceSelections = selectedFilters.get(ProviderType.PRICE.getKey());
            List<Integer> providerSelections = selectedFilters.get(ProviderType.PROVIDER.getKey());
            List<Integer> conditionSelections = selectedFilters.get(ProviderType.CONDITIONS.getKey());

            if (priceSelections != null && !priceSelections.isEmpty()) {
                applyPriceFilter(priceSelections);
            } else if (providerSelections != null && !providerSelections.isEmpty()) {
                applyProviderFilter(providerSelections);
            } else if (conditionSelections != null && !conditionSelections.isEmpty()) {
                applyConditionFilter(conditionSelections);
            }

        }

    }

    @Override
    public void onApplyClicked() {
        if (filterListener != null) {
            filterListener.onApplyFilters();
        }
    }

    @Override
    public boolean hasActiveFilters(Map<String, List<Integer>> selectedFilters) {

        // Becomes true when any of the three category lists is non-empty. Other keys in the map
        // are not checked, and a null or empty map gives false.
        boolean active = false;

        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            List<Integer> priceSelections = selectedFilters.get(ProviderType.PRICE.getKey());
            List<Integer> providerSelections = selectedFilters.get(ProviderType.PROVIDER.getKey());
            List<Integer> conditionSelections = selectedFilters.get(ProviderType.CONDITIONS.getKey());

            if (priceSelections != null && !priceSelections.isEmpty()) {
                active = true;
            }
            if (providerSelections != null && !providerSelections.isEmpty()) {
                active = true;
            }
            if (conditionSelections != null && !conditionSelections.isEmpty()) {
                active = true;
            }

        }

        return active;

    }

    @Override
    public void showFilterOptions() {
        filterAdapter.showOptions();
    }

    @Override
    public void hideFilterOptions() {
        filterAdapter.hideOptions();
    }

    @Override
    public void onResetClicked() {
        // Does nothing when no listener was attached.
        if (filterListener != null) {
            filterListener.onResetFilters();
        }
    }
}
