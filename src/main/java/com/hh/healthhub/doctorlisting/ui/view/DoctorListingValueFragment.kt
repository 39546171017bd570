/*
 * Lists the values of one filter type in a ListView through DoctorFilterValueAdapter and reports
 * value taps to the host activity. The host must implement DoctorListingFilterCallback, which is
 * cast in onAttach. onCreateView then binds the list and builds the adapter, so updateSelection
 * can only run once the view exists. updateSelection sets the shown type, its contents and its
 * checked ids. A tap toggles the value in the adapter, then onContentSelected tells the host about
 * the value and whether the type still has any checked value.
 */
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
import unnamed.DoctorFilterValueAdapter
import unnamed.DoctorListingFilterCallback
import unnamed.DoctorListingFilterValueListener
import unnamed.DoctorListingFilterViewModel
import unnamed.FilterChipListener
import unnamed.FilterContent
import unnamed.FilterType

class DoctorListingValueFragment : Fragment(),
        DoctorFilterValueAdapter.Listener, DoctorListingFilterValueListener {

    @BindView(R.id.filter_value)
    lateinit var mListView: ListView

    private lateinit var filterAdapter: DoctorFilterValueAdapter
    private lateinit var filterListener: DoctorListingFilterCallback
    lateinit var filter: FilterType
    lateinit var filterContents: ArrayList<FilterContent>

    /**
     * Read from the adapter, so it throws if called before onCreateView has run initUI.
     */
    val filterCount: Int
        get() = filterAdapter.filterCount

    fun updateFilterContents(filterContents: ArrayList<FilterContent>) {
        filterAdapter.setContents(filterContents)
        filterAdapter.notifyDataSetChanged()
    }

    fun getSelectedIds(): Set<Int> = filterAdapter.selectedIds

    /** The id of the filter type shown. */
    fun getFilterTransactedId(): Int = filterAdapter.filterId

    /**
     * Toggles first so that onContentSelected sees the updated selected ids when it decides
     * between select and deselect.
     */
    override fun onFilterItemClicked(filterBean: FilterContent) {
        filterAdapter.toggleItem(filterBean)
        onContentSelected(filterBean)
    }


    fun initUI() {
        filterAdapter = DoctorFilterValueAdapter(activity, this)
        mListView.adapter = filterAdapter
    }

    /**
     * Called by the host to switch the shown type. The view model rebuilds the contents from the
     * type and the ids already chosen for it, then they are pushed to the adapter together with
     * those ids.
     */
    override fun updateSelection(filter: FilterType, selectedIds: MutableSet<Int>) {
        this.filter = filter
        this.filterContents = DoctorListingFilterViewModel.contentsOf(filter, selectedIds)
        filterAdapter.setFilterId(filter.id)
        updateFilterContents(filterContents)
        filterAdapter.setSelectedIds(selectedIds)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DoctorListingFilterCallback, otherwise this cast throws
        // when the fragment attaches.
        filterListener = activity as DoctorListingFilterCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_service_list_value, container, false)
        ButterKnife.bind(this, view)
        initUI()
        return view
    }

    /**
     * Needs filter to have been set by updateSelection. The type counts as selected while at least
     * one id stays checked: unchecking the last of, say, two values leaves size 0 and sends
     * onFilterTypeDeselected.
     */
    private fun onContentSelected(filterContent: FilterContent) {
        filterListener.onFilterContentChanged(filterContent)
        filterAdapter.notifyDataSetChanged()
        val filterId = filter.id
        if (filterAdapter.selectedIds.size > 0) {
            filterListener.onFilterTypeSelected(filterId)
        } else {
            filterListener.onFilterTypeDeselected(filterId)
        }

    }

    override fun clearSelection() {
        filterAdapter.clearSelection()
    }

    /**
     * A chip was removed: a value of the shown type is unchecked here (and its type unmarked when
     * none is left); a value of another type is dropped through the screen's chip listener.
     */
    override fun deselectFilter(filterBean: FilterContent) {
        // The isInitialized check lets chips be removed before any type was shown, sending them
        // down the other branch instead of reading an unset filter.
        val shown = if (this::filter.isInitialized && filterBean.filterTransactedId == filter.id)
            filterContents.firstOrNull { it.id == filterBean.id } else null
        if (shown != null) {
            // Toggles only a value that is still checked, so removing a chip never re-checks it.
            if (filterAdapter.selectedIds.contains(shown.id)) filterAdapter.toggleItem(shown)
            onContentSelected(filterBean)
        } else {
            filterListener.onFilterContentChanged(filterBean)
            (activity as FilterChipListener).removeFilter(filterBean)
        }
    }
}
