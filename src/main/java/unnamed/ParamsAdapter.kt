/*
 * Shows parameter rows with name, value plus unit, and normal range, and expands a selected row
 * into one line per dependent parameter. Selection lives in selectionFlags, indexed by position.
 * The adapter only reads it; a tap tells the listener to select or deselect that position and then
 * rebinds the row. The listener has to update selectionFlags itself, or the row redraws unchanged.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Parameter rows of a health patri item: name, value with unit and normal range. A tap selects or
 * deselects the row; a selected row lists its dependent parameters. The selection flags are the
 * caller's list, shared between adapters.
 */
class ParamsAdapter(
    private val items: List<ParameterItem>,
    private val context: Context,
    private val listener: ParamsListener,
    private val selectionFlags: MutableList<Boolean>
) : RecyclerView.Adapter<ParamsAdapter.ParamsViewHolder>() {

    interface ParamsListener {
        fun onItemSelected(position: Int)

        fun onItemDeselected(position: Int)
    }

    class ParamsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.paramNameText)
        val valueText: TextView = view.findViewById(R.id.paramValueText)
        val rangeText: TextView = view.findViewById(R.id.paramRangeText)
        val dependentLayout: LinearLayout = view.findViewById(R.id.dependentParamsLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dependent_params_row, parent, false)
        return ParamsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParamsViewHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.displayName
        holder.valueText.text = item.value + " " + item.displayUnit
        holder.rangeText.text = item.normalRange
        // selectionFlags needs an entry for every position of items, since each bind indexes it.
        bindDependents(holder, item, selectionFlags[position])
        holder.itemView.setOnClickListener {
            // Reads the row's current position rather than the bound one, since rows can move
            // after binding; NO_POSITION means the row has no position right now and the tap is
            // dropped.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (selectionFlags[pos]) {
                listener.onItemDeselected(pos)
            } else {
                listener.onItemSelected(pos)
            }
            notifyItemChanged(pos)
        }
    }

    private fun bindDependents(holder: ParamsViewHolder, item: ParameterItem, selected: Boolean) {
        // Clears the lines of an earlier bind, as holders are recycled.
        holder.dependentLayout.removeAllViews()
        val dependents = item.dependentParameters
        // A row that is unselected, or has a null or empty dependent list, hides the area instead
        // of showing it empty.
        if (!selected || dependents.isNullOrEmpty()) {
            holder.dependentLayout.visibility = View.GONE
            return
        }
        holder.dependentLayout.visibility = View.VISIBLE
        for (dependent in dependents) {
            val line = TextView(context)
            // Each dependent becomes a plain TextView reading name: value unit.
            line.text = dependent.displayName + ": " + dependent.value + " " + dependent.displayUnit
            holder.dependentLayout.addView(line)
        }
    }

    override fun getItemCount(): Int = items.size
}
