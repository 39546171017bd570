/*
 * Shows the filter types as a list and reports taps to the hosting activity, which must implement
 * IFilterListener. The activity drives it through MyConsultFilterTypeListener. setServiceFilters
 * supplies the list used both for display and for mapping a tapped position back to a
 * ServiceFilter. The select, mark and clear calls pass straight to the adapter. Position 0 is
 * selected when the view is built, so selectedPosition starts there.
 */
package com.hh.healthhub.myconsult.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.hh.healthhub.R
import unnamed.ConsultFilterTypeAdapter
import unnamed.IFilterListener
import unnamed.MyConsultFilterTypeListener
import unnamed.ServiceFilter

class MyConsultFilterTypeFragment : Fragment(), MyConsultFilterTypeListener {
    private var serviceFilter: ArrayList<ServiceFilter> = ArrayList()
    lateinit var mListView: ListView
    lateinit var filterAdapter: ConsultFilterTypeAdapter
    lateinit var filterListener: IFilterListener

    private val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        run {
            handleItemClick(parent, view, position, id)
        }
    }

    override val selectedPosition: Int
        get() = filterAdapter.selectedPosition

    /**
     * The adapter is updated before the listener runs, so selectedPosition already reports the
     * tapped row when the activity reads it; the redraw comes last.
     */
    private fun handleItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = run {
        filterAdapter.selectPosition(position)
        selectServiceFilter(position)
        filterAdapter.notifyDataSetChanged()
    }

    private fun selectServiceFilter(position: Int) {
        // Taps made before setServiceFilters are ignored, because the list is still empty.
        if (serviceFilter.isNotEmpty()) {
            filterListener.onFilterSelected(serviceFilter[position])
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement IFilterListener.
        filterListener = activity as IFilterListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_service_list_filter, container, false)
        mListView = view.findViewById(R.id.filter_type)
        mListView.onItemClickListener = itemClickListener
        setupList()
        return view
    }

    private fun setupList() {
        filterAdapter = ConsultFilterTypeAdapter(activity)
        mListView.adapter = filterAdapter
        filterAdapter.selectPosition(0)
    }


    fun displayFilterTypes(filterTypeList: ArrayList<ServiceFilter>) {
        filterAdapter.setItems(filterTypeList)
        filterAdapter.notifyDataSetChanged()
    }

    override fun selectPosition(position: Int) {
        filterAdapter.selectPosition(position)
    }

    override fun selectItem(position: Int) {
        filterAdapter.selectItem(position)
    }


    override fun setServiceFilters(serviceFilter: ArrayList<ServiceFilter>) {
        this.serviceFilter = serviceFilter
        displayFilterTypes(serviceFilter)
    }

    /**
     * Marks every key whose set is non-empty, using the key itself as the adapter position; null
     * or empty sets are skipped.
     */
    override fun restoreSelections(selectedIds: HashMap<Int, HashSet<Int>>) {
        val keys = selectedIds.keys
        for (key in keys) {
            if (selectedIds[key] != null && selectedIds[key]!!.size > 0)
                filterAdapter.selectItem(key)

        }
    }


    override fun removeItem(position: Int) {
        filterAdapter.removeItem(position)
    }

    override fun clearSelection() {
        filterAdapter.clearSelection()
    }

}
