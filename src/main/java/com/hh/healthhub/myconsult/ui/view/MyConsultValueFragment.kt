/*
 * Shows the values of one service filter in a ListView and passes taps to the host activity. The
 * adapter holds both the value list and the selection. applyFilter loads a filter into the
 * adapter, and each tap toggles or removes a value and then tells the activity, which onAttach
 * casts to IFilterListener. applyFilter has to run before onFilterContentClicked, because that
 * method reads the filter field.
 */
package com.hh.healthhub.myconsult.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.hh.healthhub.R

import unnamed.ConsultFilterValueAdapter
import unnamed.MyConsultFilterValueListener
import unnamed.ServiceFilter
import unnamed.IFilterListener
import unnamed.RemovableChip

internal class MyConsultValueFragment : Fragment(), ConsultFilterValueAdapter.Listener, MyConsultFilterValueListener {

    private lateinit var filterAdapter: ConsultFilterValueAdapter
    lateinit var listView: ListView
    lateinit var filterContents: ArrayList<RemovableChip>
    lateinit var filter: ServiceFilter
    /**
     * Set in onAttach from the host activity, so the host must implement IFilterListener or the
     * cast throws ClassCastException.
     */
    private lateinit var filterListener: IFilterListener

    override fun onFilterBeanSelected(filterBean: RemovableChip) {
        filterAdapter.toggleItem(filterBean)
        filterListener.showFilterContent(filterBean)
    }

    /**
     * Records the filter, then passes its id and the selected ids to the adapter before the
     * contents refresh calls notifyDataSetChanged.
     */
    override fun applyFilter(filter: ServiceFilter, selectedIds: Set<Int>) {
        this.filter = filter
        this.filterContents = filter.contents
        filterAdapter.setSelectedFilterId(filter.filterId)
        filterAdapter.setSelectedIds(selectedIds)
        updateFilterContents(filterContents)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        filterListener = activity as IFilterListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_service_list_value, container, false)
        listView = view.findViewById(R.id.filter_value)
        initUI()
        return view
    }

    fun initUI() {
        // Runs from onCreateView after listView is set; until then, every method that uses
        // filterAdapter hits an uninitialized lateinit property.
        filterAdapter = ConsultFilterValueAdapter(activity, this)
        listView.adapter = filterAdapter

    }
    override fun isAllFilterId(filterId: Int): Boolean {
        if (filterId == filterAdapter.allFilterId) {
            return true
        }
        return false
    }

    override fun getAllFilterId(): Int {
        return filterAdapter.allFilterId
    }

    override fun clearSelection() {
        filterAdapter.clearSelection()
    }

    override fun getSelectedIds(): Set<Int> {
        return filterAdapter.getSelectedIds()
    }

    fun updateFilterContents(filterContents: ArrayList<RemovableChip>) {
        filterAdapter.setContents(filterContents)
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * The selected ids are read after removeFilterValue returns: an empty set sends markCleared
     * for the current filter id, and any remaining id sends markSelected.
     */
    override fun onFilterContentClicked(content: RemovableChip) {
        filterListener.removeFilterValue(content)
        filterAdapter.notifyDataSetChanged()
        val filterId = filter.filterId

        if(filterAdapter.getSelectedIds().size > 0){
            filterListener.markSelected(filterId)
        }else{
            filterListener.markCleared(filterId)
        }
    }
}
