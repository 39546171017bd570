/*
 * Shows the list of filter categories in a ListView and hands the tapped category to the host
 * activity, which must implement FilterNavigator, so that its values can be opened. The adapter is
 * created in onCreateView and holds both the highlighted row and the set of category ids marked as
 * having chosen values. Every other method delegates to the adapter, so none of them may run
 * before the view exists. The filters list is kept next to the adapter only to map a tapped
 * position back to its ServiceFilter.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.FilterNavigator;
import unnamed.FilterTypeAdapter;
import unnamed.FilterTypeView;

/**
 * Fragment which provides data for the Types of the Filter options.
 */
public class PharmacyListFilterTypeFragment extends Fragment implements FilterTypeView {

    @BindView(R.id.filter_type)
    public ListView mListView;

    public FilterTypeAdapter adapter;
    public Unbinder unbinder;
    public FilterNavigator navigator;

    /**
     * Kept so selectFilter can turn a row position into its ServiceFilter; it stays null until
     * showFilters runs.
     */
    public List<ServiceFilter> filters;

    /**
     * Show the provided list of filters.
     */
    @Override
    public void showFilters(List<ServiceFilter> filters) {
        this.filters = filters;
        setFilters(filters);
    }

    @OnItemClick(R.id.filter_type)
    public void OnItemClick(int position) {
        adapter.setSelected(position);
        selectFilter(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Set the list of filters onto the adapter.
     */
    public void setFilters(List<ServiceFilter> filters) {
        adapter.setItems(filters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter and navigator are only set while the fragment is attached to an activity;
        // setupList below uses the adapter either way.
        if (getActivity() != null) {
            navigator = (FilterNavigator) getActivity();
            adapter = new FilterTypeAdapter(getActivity());
        }
        View view = inflater.inflate(R.layout.fragment_pharmacy_list_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void restoreSelections(HashMap<Integer, HashSet<Integer>> allSelections) {
        // Marks each filter type id whose saved value set is non-empty, e.g. {3: {7, 9}, 5: {}}
        // marks only 3; ids that are already marked are not cleared here.
        for (Integer filterId : allSelections.keySet()) {
            if (allSelections.get(filterId) != null && allSelections.get(filterId).size() > 0) {
                adapter.addSelectedId(filterId);
            }
        }
    }

    /**
     * Set the given filter as the one the user has selected
     */
    public final void selectFilter(int position) {
        // Does nothing until showFilters has supplied a non-empty list; position must be a valid
        // index into that list.
        if (filters != null && !filters.isEmpty()) {
            ServiceFilter filter = filters.get(position);
            navigator.openFilterValues(filter);
        }
    }

    public final void setupList() {
        mListView.setAdapter(adapter);
        // Row 0 starts highlighted, so the first category is marked before any tap, but its values
        // are not opened here.
        adapter.setSelected(0);
    }

    @Override
    public void setScrollPosition(int scrollPosition) {
        adapter.setScrollPosition(scrollPosition);
    }

    @Override
    public void setSelection(int selectedPosition) {
        adapter.setSelected(selectedPosition);
    }

    @Override
    public void clearSelection() {
        adapter.clearSelection();
    }

    @Override
    public void addSelectedId(int filterTypeId) {
        adapter.addSelectedId(filterTypeId);
    }

    @Override
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    @Override
    public void unmarkFilterType(int filterTypeId) {
        adapter.removeSelectedId(filterTypeId);
    }

}
