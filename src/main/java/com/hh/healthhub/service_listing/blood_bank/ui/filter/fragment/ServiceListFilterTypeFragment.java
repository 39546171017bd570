/*
 * Fragment that shows the list of filter types and reports which one the user picks. The hosting
 * activity must implement FilterCallback; each tap updates the adapter's selected position and
 * forwards the matching ServiceFilter through that callback. A caller supplies the filters through
 * showFilters. Check marks that show which types have values chosen are driven from outside
 * through setSelections, setFilterState, setSelectedCount and clearFilters. The adapter is built
 * in onCreateView, so every other method relies on the view having been created first.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.filter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.FilterCallback;
import unnamed.FilterListView;
import unnamed.ServiceFilterAdapter;

/**
 * Fragment for displaying filter type selection
 */
public class ServiceListFilterTypeFragment extends Fragment implements FilterListView {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by the unbinder in onDestroyView.
     */
    @BindView(R.id.filter_type)
    public ListView mListView;

    public Unbinder unbinder;
    public ServiceFilterAdapter adapter;
    public FilterCallback callback;
    /**
     * The last list passed to showFilters; tap positions index into it, so it must match what the
     * adapter displays.
     */
    public List<ServiceFilter> filters;

    @Override
    public void showFilters(List<ServiceFilter> filters) {
        this.filters = filters;
        updateList(this.filters);
    }

    @OnItemClick(R.id.filter_type)
    public void OnItemClick(int pos) {
        adapter.setSelectedPosition(pos);
        notifyFilterSelected(pos);
        adapter.notifyDataSetChanged();
    }

    public void updateList(List<ServiceFilter> serviceFilters) {
        adapter.setFilters(serviceFilters);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the hosting activity does not implement
        // FilterCallback.
        if(getActivity() != null) {
            callback = (FilterCallback) getActivity();
            adapter = new ServiceFilterAdapter(getActivity());
        }

        View view = inflater.inflate(R.layout.fragment_service_list_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The white background is set in code rather than taken from the inflated layout.
        view.setBackgroundColor(getResources().getColor(R.color.white));
        setupListView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setSelections(HashMap<Integer, HashSet<Integer>> selections) {
        for (Integer filterId : selections.keySet()) {
            // Only filter ids that map to a non-null, non-empty set get a check mark; for example
            // {3: {7}, 5: {}} checks only id 3.
            if (selections.get(filterId) != null && selections.get(filterId).size() > 0) {
                adapter.checkItem(filterId);
            }
        }
    }

    public final void notifyFilterSelected(int position) {
        // With no filters loaded the tap is ignored rather than forwarded.
        if (filters != null && !filters.isEmpty()) {
            ServiceFilter filter = filters.get(position);
            callback.onFilterSelected(filter);
        }
    }

    public final void setupListView() {
        mListView.setAdapter(adapter);
        // Position 0 is preselected so the first filter type is highlighted before any tap.
        adapter.setSelectedPosition(0);
    }

    @Override
    public void setSelectedCount(int filterId) {
        adapter.uncheckItem(filterId);
    }

    @Override
    public void setTotalCount(int count) {
        adapter.setSelectedPosition(count);
    }

    @Override
    public void clearFilters() {
        adapter.clearChecked();
    }

    @Override
    public void setFilterState(int filterId) {
        adapter.checkItem(filterId);
    }

    @Override
    public int getSelectedCount() {
        return adapter.getSelectedPosition();
    }
}
