/*
 * Adapter for the list of filter types, with rows from text_with_check_service_list. It keeps two
 * separate marks. One highlighted position shows as a text colour, and a set of checked positions
 * shows a check icon. Both are kept by position, not by item, so they stay in place after setItems
 * until they are changed or cleared.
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
 * Lists the consultation filter types: the row at selectedPosition is highlighted, and rows marked
 * by selectItem (types with chosen values) show a check.
 */
class ConsultFilterTypeAdapter(context: Context?) : BaseAdapter() {
    /**
     * Throws at construction if the context passed in is null.
     */
    private val context: Context = context!!
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items = ArrayList<ServiceFilter>()
    /**
     * A set, so marking the same position twice keeps one entry.
     */
    private val checkedPositions = HashSet<Int>()
    /**
     * Starts at 0, so the first row is highlighted before any call to selectPosition.
     */
    var selectedPosition: Int = 0
        private set

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row keeps the last row's colour and check, so both are set again on every
        // call below.
        val view = convertView ?: inflater.inflate(R.layout.text_with_check_service_list, parent, false)
        val titleView = view.findViewById<TextView>(R.id.text)
        val checkView = view.findViewById<ImageView>(R.id.check)
        titleView.text = items[position].name
        // For example, after selectPosition(2) row 2 uses action_bar_color and every other row
        // uses noramal_text_color.
        titleView.setTextColor(
            context.resources.getColor(
                if (position == selectedPosition) R.color.action_bar_color else R.color.noramal_text_color
            )
        )
        checkView.visibility = if (checkedPositions.contains(position)) View.VISIBLE else View.GONE
        return view
    }

    /**
     * Does not notify the list, so rows redraw only on the next selection call or on a notify from
     * the caller.
     */
    fun setItems(filters: ArrayList<ServiceFilter>) {
        items.clear()
        items.addAll(filters)
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        checkedPositions.add(position)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Removing a position that is not checked changes nothing, but the list still redraws.
        checkedPositions.remove(position)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        checkedPositions.clear()
        notifyDataSetChanged()
    }
}
