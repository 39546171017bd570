package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView

/**
 * Lists the values of one consultation filter (the filter whose id is allFilterId) as checkable
 * rows. A tap toggles the value and reports it through the listener.
 */
class ConsultFilterValueAdapter(context: Context?, private val listener: Listener) : BaseAdapter() {

    interface Listener {
        /** A row was tapped: its value is to be picked or unpicked. */
        fun onFilterBeanSelected(filterBean: RemovableChip)

        /** Called after onFilterBeanSelected, once the tapped value's selection has changed. */
        fun onFilterContentClicked(content: RemovableChip)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val contents = ArrayList<RemovableChip>()
    private val selectedIds = HashSet<Int>()
    var allFilterId: Int = -1
        private set

    override fun getCount(): Int = contents.size

    override fun getItem(position: Int): Any = contents[position]

    override fun getItemId(position: Int): Long = contents[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = (convertView ?: inflater.inflate(
            android.R.layout.simple_list_item_multiple_choice, parent, false
        )) as CheckedTextView
        val content = contents[position]
        view.text = content.name
        view.isChecked = selectedIds.contains(content.id)
        view.setOnClickListener {
            listener.onFilterBeanSelected(content)
            listener.onFilterContentClicked(content)
        }
        return view
    }

    fun setSelectedFilterId(filterId: Int) {
        allFilterId = filterId
    }

    fun setSelectedIds(ids: Set<Int>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        for (content in contents) content.isSelected = selectedIds.contains(content.id)
    }

    fun setContents(items: ArrayList<RemovableChip>) {
        contents.clear()
        contents.addAll(items)
        for (content in contents) content.isSelected = selectedIds.contains(content.id)
    }

    /** Flips the value's selection, on the chip and in the selected ids. */
    fun toggleItem(filterBean: RemovableChip) {
        if (selectedIds.remove(filterBean.id)) {
            filterBean.isSelected = false
        } else {
            selectedIds.add(filterBean.id)
            filterBean.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        for (content in contents) content.isSelected = false
        notifyDataSetChanged()
    }

    fun getSelectedIds(): Set<Int> = HashSet(selectedIds)
}
