/*
 * Lists lab-parameter groups in a RecyclerView, one row each showing the text LocalizedStrings
 * returns for the group's name key. A tap passes that group to OnGroupClickListener. setItems
 * refills the very list passed to the constructor, so the caller's list changes too.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The lab-parameter panels, one row each with the panel's localized name; a tap reports the panel. */
class ParameterGroupsAdapter(
    private val items: ArrayList<ParameterGroup>,
    private val listener: OnGroupClickListener
) : RecyclerView.Adapter<ParameterGroupsAdapter.GroupViewHolder>() {

    interface OnGroupClickListener {
        fun onGroupClick(data: ParameterGroup)
    }

    class GroupViewHolder(val binding: ItemLabParameterGroupsRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(groups: List<ParameterGroup>) {
        items.clear()
        items.addAll(groups)
        /**
         * A full refresh, since the new list may differ in any row.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(ItemLabParameterGroupsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = items[position]
        holder.binding.groupName.text = LocalizedStrings.getInstance().getString(group.name)
        // Set again on every bind, replacing the listener left on a recycled row.
        holder.itemView.setOnClickListener { listener.onGroupClick(group) }
    }

    override fun getItemCount(): Int = items.size
}
