/*
 * Fragment that lists the values of one chosen filter and tracks which of them are selected.
 * setFilter loads a ServiceFilter's contents into a ServiceValueAdapter along with the ids already
 * chosen. Toggling an item goes through the adapter's ContentListener callbacks back into this
 * fragment. The fragment then reports to the hosting activity's FilterCallback whether the filter
 * still has any selection. The adapter is created in onCreateView, so setFilter and the getters
 * need the view to exist.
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
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.List;
import java.util.Set;

import unnamed.FilterCallback;
import unnamed.ServiceValueAdapter;
import unnamed.ValueListView;

/**
 * Fragment for displaying the filter value selection
 */
public class ServiceListValueFragment extends Fragment implements ValueListView, ServiceValueAdapter.ContentListener {

    @BindView(R.id.filter_value)
    public ListView mListView;

    public ServiceValueAdapter adapter;
    public FilterCallback callback;
    public ServiceFilter selectedFilter;
    public Unbinder unbinder;
    /**
     * The contents of the current selectedFilter, refreshed on each setFilter call.
     */
    public List<FilterContent> contents;

    public void updateContents(List<FilterContent> filterContents) {
        this.adapter.setContents(filterContents);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setFilter(ServiceFilter filter, Set<Integer> filterIds) {
        this.selectedFilter = filter;
        this.contents = this.selectedFilter.getFilterContents();
        this.adapter.setFilterId(this.selectedFilter.getServiceId());
        this.adapter.setSelectedIds(filterIds);
        updateContents(this.contents);
    }

    @Override
    public void onContentSelected(FilterContent content) {
        // The adapter toggles the item first, then the activity is told which item was clicked.
        adapter.toggleContent(content);
        callback.onContentClicked(content);
    }

    @Override
    public void onContentToggled(FilterContent content) {
        callback.onContentUpdated(content);
        adapter.notifyDataSetChanged();
        // The empty or non-empty decision uses the adapter's selected ids after the update, so the
        // activity can set or clear this filter's check mark.
        int filterId = selectedFilter.getServiceId();
        if (adapter.getSelectedIds().size() > 0) {
            callback.onSelectionNotEmpty(filterId);
        } else {
            callback.onSelectionEmpty(filterId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the activity does not implement FilterCallback.
        callback = (FilterCallback) getActivity();
        View view = inflater.inflate(R.layout.fragment_service_list_value, container, false);

        unbinder = ButterKnife.bind(this, view);
        setupAdapter();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final void setupAdapter() {
        adapter = new ServiceValueAdapter(getActivity(), this);
        mListView.setAdapter(adapter);
    }

    @Override
    public boolean isSelected(Integer filterId) {
        // True only when the given id matches the filter currently loaded in the adapter.
        return filterId == adapter.getFilterId();
    }

    @Override
    public void clearAll() {
        adapter.clearAll();
    }

    @Override
    public Set<Integer> getSelectedIds() {
        return adapter.getSelectedIds();
    }

    public int getFilterId() {
        return adapter.getFilterId();
    }
}
