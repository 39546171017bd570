/*
 * Each row is built in code as one padded TextView, with the action's icon as its start drawable.
 * The action list is fixed at construction, and a tap passes that row's model to the listener.
 */
package unnamed

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.trackmymedicine.model.ReminderActionsModel

/** The actions offered in a reminder's popup menu, each an icon and a title; a tap goes to the listener. */
class ReminderActionsAdapter(
    private val listener: Listener,
    private val actions: List<ReminderActionsModel>
) : RecyclerView.Adapter<ReminderActionsAdapter.ActionHolder>() {

    interface Listener {
        fun onReminderAction(model: ReminderActionsModel)
    }

    /** The same listener, as the medicine box names it. */
    interface ActionListener : Listener

    /**
     * The row's item view is the TextView itself.
     */
    class ActionHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionHolder {
        /**
         * Converts 12dp to pixels for both the padding and the gap between icon and text, e.g.
         * 24px at density 2.0. toInt truncates.
         */
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
            setPadding(padding, padding, padding, padding)
        }
        return ActionHolder(view)
    }

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val action = actions[position]
        holder.titleView.text = action.title
        // The icon goes on the start side, which is the right side in right-to-left layouts, at
        // its own intrinsic size.
        holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(action.image_url, null, null, null)
        // The click listener is set again on every bind, so a recycled row reports the action it
        // now shows.
        holder.titleView.setOnClickListener { listener.onReminderAction(action) }
    }

    override fun getItemCount(): Int = actions.size
}
