/*
 * Shows the filter types in a ListView backed by DoctorFilterTypeAdapter and reports taps to the
 * host activity through DoctorListingFilterCallback.onFilterSelected. The host drives it through
 * DoctorListingFilterTypeListener: setServiceFilters supplies the list, and the select, deselect,
 * restore and reset methods mark or clear the types that have chosen values. The adapter is
 * created in onCreateView, so these methods may only be called once the view exists, while the
 * callback is taken from the activity in onAttach.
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
import butterknife.OnItemClick
import butterknife.Unbinder
import com.hh.healthhub.R
import unnamed.DoctorListingFilterTypeListener
import unnamed.DoctorFilterTypeAdapter
import unnamed.DoctorListingFilterCallback
import unnamed.FilterType

class DoctorListingFilterTypeFragment : Fragment(), DoctorListingFilterTypeListener {

    @BindView(R.id.filter_type)
    lateinit var mListView: ListView

    lateinit var filterAdapter: DoctorFilterTypeAdapter
    lateinit var filterListener: DoctorListingFilterCallback
    lateinit var unbinder: Unbinder
    /**
     * Kept so a tapped row position can be turned back into its FilterType; it is the same list
     * given to the adapter.
     */
    private var serviceFilter = ArrayList<FilterType>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DoctorListingFilterCallback, or this cast throws.
        filterListener = activity as DoctorListingFilterCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_service_list_filter, container, false)
        // These bindings are released in onDestroyView.
        unbinder = ButterKnife.bind(this, v)
        setupListView()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    private fun setupListView() {
        filterAdapter = DoctorFilterTypeAdapter(activity)
        mListView.adapter = filterAdapter
        // Position 0 is selected up front, and the host reads it back through getSelectedPosition
        // to choose which type's values to show first.
        filterAdapter.setSelectedPosition(0)
    }

    fun updateFilterList(filterTypeList: ArrayList<FilterType>) {
        filterAdapter.setFilterTypes(filterTypeList)
        filterAdapter.notifyDataSetChanged()
    }

    override fun getSelectedPosition(): Int {
        return filterAdapter.getSelectedPosition()
    }

    override fun setSelectedPosition(filterTransactedId: Int) {
        filterAdapter.setSelectedPosition(filterTransactedId)
    }

    override fun resetSelection() {
        filterAdapter.clearSelectedTypes()
    }

    override fun selectFilterType(filterTransactedId: Int) {
        filterAdapter.markTypeSelected(filterTransactedId)
    }

    override fun deselectFilterType(filterTransactedId: Int) {
        filterAdapter.unmarkTypeSelected(filterTransactedId)
    }

    override fun restoreSelections(selectedIds: HashMap<Int, HashSet<Int>>) {
        for (key in selectedIds.keys) {
            // Only types with a non-empty set are marked; types already marked are not unmarked
            // here.
            if (selectedIds[key] != null)
                if (selectedIds[key]!!.size > 0)
                    filterAdapter.markTypeSelected(key)
        }
    }

    override fun setServiceFilters(serviceFilter: ArrayList<FilterType>) {
        this.serviceFilter = serviceFilter
        updateFilterList(serviceFilter)
    }


    @OnItemClick(R.id.filter_type)
    fun OnItemClick(position: Int) {
        // The position is stored before dispatching and the list redrawn afterwards so the
        // highlight follows the tap.
        filterAdapter.setSelectedPosition(position)
        dispatchFilterSelection(position)
        filterAdapter.notifyDataSetChanged()
    }

    private fun dispatchFilterSelection(position: Int) {
        // An empty list means setServiceFilters has not supplied types yet, so the tap is not
        // forwarded.
        if (serviceFilter.isNotEmpty()) {
            filterListener.onFilterSelected(serviceFilter[position])
        }
    }


}
