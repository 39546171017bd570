/*
 * Shows the selectable values of one filter and reports picks to the host activity, which is cast
 * to FilterNavigator in onCreateView. bindFilter configures the adapter with the filter's type id,
 * the value ids already chosen, and whether several values may be chosen; the adapter then calls
 * back through FilterValueListener. On each pick the fragment forwards the value to the navigator
 * and marks the filter type active or inactive, depending on whether any ids remain selected. The
 * adapter only exists after onCreateView, so bindFilter must follow it.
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
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.List;
import java.util.Set;

import unnamed.FilterNavigator;
import unnamed.FilterValueAdapter;
import unnamed.FilterValueView;

public class PharmacyListValueFragment extends Fragment implements FilterValueView, FilterValueAdapter.FilterValueListener {

    @BindView(R.id.filter_value)
    public ListView mListView;

    public FilterNavigator navigator;

    public FilterValueAdapter adapter;
    public List<FilterContent> contents;

    public Unbinder unbinder;
    /**
     * Set by bindFilter; onContentSelected reads its type id, so it needs bindFilter to have run
     * first.
     */
    public ServiceFilter selectedFilter;

    /**
     * Bind a filter, i.e. show it's contents
     */
    @Override
    public void bindFilter(ServiceFilter filter, Set<Integer> selectedContentIds) {
        this.selectedFilter = filter;
        this.contents = filter.getContents();
        adapter.setFilterTypeId(filter.getTypeId());
        adapter.setSelectedIds(selectedContentIds);
        adapter.setMultiSelectable(filter.isMultiSelectable());
        setContents(contents);
    }

    /**
     * Set the list of contents onto the adapter.
     */
    public void setContents(List<FilterContent> contents) {
        adapter.setItems(contents);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onContentSelected(FilterContent content) {
        // The navigator is told first, and the active mark is then derived from the adapter's
        // current selection: e.g. selected ids {12} gives markFilterActive(typeId), while an empty
        // set gives markFilterInactive.
        navigator.addContent(content);
        adapter.notifyDataSetChanged();

        int filterTypeId = selectedFilter.getTypeId();
        if (adapter.getSelectedIds().size() > 0) {
            navigator.markFilterActive(filterTypeId);
        } else {
            navigator.markFilterInactive(filterTypeId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            navigator = (FilterNavigator) getActivity();
        }

        View view = inflater.inflate(R.layout.fragment_pharmacy_list_value, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final void setupList() {
        // A fresh adapter is built for each created view, so a recreated view shows nothing until
        // bindFilter runs again.
        adapter = new FilterValueAdapter(getActivity(), this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onContentDeselected(FilterContent content) {
        // The adapter toggles its own state before the navigator drops the value.
        adapter.toggleContent(content);
        navigator.removeContent(content);
    }

    @Override
    public boolean isContentSelected(Integer filterId) {
        return filterId == adapter.getSelectedId();
    }

    @Override
    public void clearSelections() {
        adapter.clearSelections();
    }

    @Override
    public Set<Integer> getSelectedIds() {
        return adapter.getSelectedIds();
    }

    /** The type id of the filter whose options are shown. */
    public Integer getFilterTypeId() {
        return getSelectedId();
    }

    public int getSelectedId() {
        return adapter.getSelectedId();
    }
}
