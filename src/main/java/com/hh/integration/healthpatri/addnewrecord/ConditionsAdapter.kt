/*
 * Builds each row in code as a weighted check box and an info icon, and keeps the checked
 * conditions in its own set. The constructor seeds the set from isSelected and reports those
 * conditions to the listener. After that, check box changes update the set and are passed on, and
 * taps on the info icon go to onInfoClick.
 */
package com.hh.integration.healthpatri.addnewrecord

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.domain.patri.Conditions

/**
 * The health patri conditions the user can add (AddConditionsFragment): one row per condition
 * with a check box and an info icon. Conditions already selected start checked and are reported
 * to the listener once, when the adapter is made.
 */
class ConditionsAdapter(
    private val conditions: List<Conditions>,
    private val listener: Listener
) : RecyclerView.Adapter<ConditionsAdapter.ConditionViewHolder>() {

    interface Listener {
        fun onCheckedChange(condition: Conditions, isChecked: Boolean)

        fun onInfoClick(condition: Conditions)
    }

    /**
     * Rows are recycled, so each bind reads the tick from this set; the Conditions objects
     * themselves are not changed.
     */
    private val checked = HashSet<Conditions>()

    init {
        for (condition in conditions) {
            if (condition.isSelected) {
                checked.add(condition)
                // The listener hears of these during construction, before any row is bound, so it
                // must be ready to take calls by then.
                listener.onCheckedChange(condition, true)
            }
        }
    }

    class ConditionViewHolder(
        row: LinearLayout,
        val checkBox: CheckBox,
        val infoIcon: ImageView
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val checkBox = CheckBox(context)
        row.addView(checkBox, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val infoIcon = ImageView(context)
        infoIcon.setImageResource(android.R.drawable.ic_dialog_info)
        row.addView(infoIcon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ConditionViewHolder(row, checkBox, infoIcon)
    }

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val condition = conditions[position]
        // The listener is cleared before isChecked is set; otherwise a recycled row's old listener
        // would fire for the condition it showed before and flip that one.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = condition.displayName
        holder.checkBox.isChecked = checked.contains(condition)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(condition) else checked.remove(condition)
            listener.onCheckedChange(condition, isChecked)
        }
        holder.infoIcon.setOnClickListener { listener.onInfoClick(condition) }
    }

    override fun getItemCount(): Int = conditions.size
}
