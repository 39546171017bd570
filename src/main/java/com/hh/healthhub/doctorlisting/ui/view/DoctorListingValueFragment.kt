package com.hh.healthhub.doctorlisting.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.hh.healthhub.R
import unnamed.Filter
import unnamed.FilterAdapter
import unnamed.FilterContent
import unnamed.FilterView
import unnamed.IFilterListener

class DoctorListingValueFragment : Fragment(),
        FilterAdapter.Listener, FilterView {

    @BindView(R.id.filter_value)
    lateinit var mListView: ListView

    private lateinit var filterAdapter: FilterAdapter
    private lateinit var filterListener: IFilterListener
    lateinit var filter: Filter
    lateinit var filterContents: ArrayList<FilterContent>

    val filterCount: Int
        get() = filterAdapter.filterCount

    fun updateFilterContents(filterContents: ArrayList<FilterContent>) {
        filterAdapter.setContents(filterContents)
        filterAdapter.notifyDataSetChanged()
    }

    fun getSelectedIds(): Set<Int> = filterAdapter.selectedIds

    /**
     * The adapter's selection is toggled before the listener is told.
     */
    override fun onFilterItemClicked(filterBean: FilterContent) {
        filterAdapter.toggleItem(filterBean)
        filterListener.onFilterItemSelected(filterBean)
    }


    fun initUI() {
        filterAdapter = FilterAdapter(activity, this)
        mListView.adapter = filterAdapter
    }

    /**
     * Must arrive after onCreateView(), since filterAdapter is only created in initUI().
     */
    override fun onFilterLoaded(filter: Filter, selectedIds: Set<Int>) {
        this.filter = filter
        this.filterContents = filter.contents
        filterAdapter.setFilterId(filter.id)
        filterAdapter.setSelectedIds(selectedIds)
        filterAdapter.setMultiSelect(filter.isMultiSelect)
        updateFilterContents(filterContents)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IFilterListener, otherwise this cast throws when the
        // fragment attaches.
        filterListener = activity as IFilterListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_service_list_value, container, false)
        // Views must be bound before initUI(), which assigns the adapter to mListView.
        ButterKnife.bind(this, view)
        initUI()
        return view
    }

    override fun onContentSelected(filterContent: FilterContent) {
        filterListener.onContentSelected(filterContent)
        filterAdapter.notifyDataSetChanged()
        // Depends on onFilterLoaded() having set filter first.
        val filterId = filter.id
        // An empty selection reports this filter as cleared rather than applied.
        if (filterAdapter.selectedIds.size > 0) {
            filterListener.onFiltersApplied(filterId)
        } else {
            filterListener.onFiltersCleared(filterId)
        }

    }

    override fun clearFilters() {
        filterAdapter.clearSelection()
    }
}
