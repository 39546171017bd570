package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.hh.healthhub.R

/**
 * The values of one filter type on the doctor listing filter screen; checked values (by id) show
 * a check. A tapped row is reported to the listener.
 */
class DoctorFilterValueAdapter(context: Context?, private val listener: Listener) : BaseAdapter() {

    interface Listener {
        fun onFilterItemClicked(filterBean: FilterContent)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val contents = ArrayList<FilterContent>()
    /** The checked value ids: the screen's own set for the shown type, changed in place. */
    var selectedIds: MutableSet<Int> = HashSet()
        private set
    var filterId: Int = -1
        private set

    /** How many values of the shown type are checked. */
    val filterCount: Int
        get() = selectedIds.size

    override fun getCount(): Int = contents.size

    override fun getItem(position: Int): Any = contents[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.text_with_check_service_list, parent, false)
        val content = contents[position]
        view.findViewById<TextView>(R.id.text).text = content.name
        view.findViewById<ImageView>(R.id.check).visibility =
            if (selectedIds.contains(content.id)) View.VISIBLE else View.GONE
        view.setOnClickListener { listener.onFilterItemClicked(content) }
        return view
    }

    fun setFilterId(id: Int) {
        filterId = id
    }

    fun setContents(filterContents: List<FilterContent>) {
        contents.clear()
        contents.addAll(filterContents)
    }

    fun setSelectedIds(ids: MutableSet<Int>) {
        selectedIds = ids
        for (content in contents) content.selected = selectedIds.contains(content.id)
    }

    /** Checks an unchecked value and unchecks a checked one; the value's selected flag follows. */
    fun toggleItem(filterBean: FilterContent) {
        if (!selectedIds.remove(filterBean.id)) selectedIds.add(filterBean.id)
        filterBean.selected = selectedIds.contains(filterBean.id)
    }

    fun clearSelection() {
        selectedIds.clear()
        for (content in contents) content.selected = false
        notifyDataSetChanged()
    }
}
