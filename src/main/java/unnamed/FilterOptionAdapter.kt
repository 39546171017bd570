/*
 * The chosen state lives in the FilterOption objects, so selectedOptions reads it back with no
 * state of its own. A check change clears every option, stores the new state on the tapped one and
 * redraws all rows, which leaves at most one option selected.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/**
 * The values of one on-screen filter of the doctor listing (layout filter_option_item), each with
 * a check box. One value is chosen at a time; selectedOptions gives the chosen ones.
 */
class FilterOptionAdapter(private val context: Context, private var options: ArrayList<FilterOption>) :
    RecyclerView.Adapter<FilterOptionAdapter.OptionViewHolder>() {

    val selectedOptions: ArrayList<FilterOption>
        get() = ArrayList(options.filter { it.isSelected })

    fun setOptions(options: ArrayList<FilterOption>) {
        this.options = options
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.filter_option_item, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.check.text = option.name
        // The old listener is detached before isChecked is set, so binding a recycled row does not
        // fire the previous row's listener and wipe the selection.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = option.isSelected
        holder.check.setOnCheckedChangeListener { _, checked ->
            for (other in options) other.isSelected = false
            option.isSelected = checked
            // Posted to the row's view, so the refresh runs after the check callback rather than
            // inside it.
            holder.itemView.post { notifyDataSetChanged() }
        }
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val check: CheckBox = itemView.findViewById(R.id.option_check)
    }
}
