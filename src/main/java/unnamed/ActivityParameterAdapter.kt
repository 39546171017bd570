/*
 * Shows a list of parameters, each as a name and a check box. Each check box change is written
 * straight into that row's item through isSelected, so whoever holds the same item objects sees
 * the selection. setParameters swaps in a whole new list and redraws every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Activity parameters with a check box each; a toggle flips the row's selection. */
class ActivityParameterAdapter(
    private var parameters: List<EditParameterViewData>
) : RecyclerView.Adapter<ActivityParameterAdapter.ParameterViewHolder>() {

    class ParameterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.parameterNameText)
        val checkBox: CheckBox = view.findViewById(R.id.parameterCheckBox)
    }

    fun setParameters(parameters: List<EditParameterViewData>) {
        this.parameters = parameters
        // Every visible row is rebound, because no difference between the old and new lists is
        // computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_parameter, parent, false)
        return ParameterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        val data = parameters[position]
        holder.nameText.text = data.parameterName
        // Cleared first because a recycled holder still carries the previous item's listener.
        // Setting isChecked with that listener attached would write this row's state into the
        // other item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = data.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> data.isSelected = isChecked }
    }

    override fun getItemCount(): Int = parameters.size
}
