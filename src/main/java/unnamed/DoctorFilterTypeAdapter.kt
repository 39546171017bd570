/*
 * Supplies the rows of a list of filter types from one reusable layout. Each row's title colour
 * depends on whether its position equals selectedPosition, and its check icon shows when the
 * type's id is in markedTypeIds. Items and marked ids are kept apart, so marks are matched by id
 * rather than position and survive setFilterTypes. Each selection or mark change calls
 * notifyDataSetChanged so the list redraws.
 */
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
 * The filter types of the doctor listing filter screen: the row at the selected position is
 * highlighted, and types marked as having chosen values (by type id) show a check.
 */
class DoctorFilterTypeAdapter(context: Context?) : BaseAdapter() {
    /**
     * A null context fails here with a NullPointerException at construction, so callers must pass
     * a non-null one.
     */
    private val context: Context = context!!
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items = ArrayList<FilterType>()
    private val markedTypeIds = HashSet<Int>()
    private var selectedPosition = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row keeps its old state, so both the colour and the check visibility are set
        // on each call.
        val view = convertView ?: inflater.inflate(R.layout.text_with_check_service_list, parent, false)
        val item = items[position]
        val titleView = view.findViewById<TextView>(R.id.text)
        titleView.text = item.name
        titleView.setTextColor(
            context.resources.getColor(
                if (position == selectedPosition) R.color.action_bar_color else R.color.noramal_text_color
            )
        )
        view.findViewById<ImageView>(R.id.check).visibility =
            if (markedTypeIds.contains(item.id)) View.VISIBLE else View.GONE
        return view
    }

    /**
     * Replaces the items without notifying the list; a following setSelectedPosition or mark call
     * redraws it.
     */
    fun setFilterTypes(filterTypes: ArrayList<FilterType>) {
        items.clear()
        items.addAll(filterTypes)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun markTypeSelected(filterTypeId: Int) {
        markedTypeIds.add(filterTypeId)
        notifyDataSetChanged()
    }

    fun unmarkTypeSelected(filterTypeId: Int) {
        markedTypeIds.remove(filterTypeId)
        notifyDataSetChanged()
    }

    fun clearSelectedTypes() {
        markedTypeIds.clear()
        notifyDataSetChanged()
    }
}
