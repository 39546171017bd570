/*
 * Shows a list of LinkedId rows in a RecyclerView. Each row takes its name and email from its item
 * and its unlink label from the localized UNLINK_MANAGE_IDS text. A tap on that label hands the
 * row's item to the OnUnlinkListener given at construction. submitList swaps the whole list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/** The ids linked to the account (AssociateIdsFragment), each with its unlink action. */
class AssociatedIdsAdapter(private var items: List<LinkedId>, private val listener: OnUnlinkListener) :
    RecyclerView.Adapter<AssociatedIdsAdapter.Holder>() {

    interface OnUnlinkListener {
        fun onUnlinkRequested(data: LinkedId)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.linked_id_name)
        val email: TextView = view.findViewById(R.id.linked_id_email)
        val unlink: TextView = view.findViewById(R.id.linked_id_unlink)
    }

    /**
     * Replaces the list reference and redraws all rows without diffing, so even a one-item change
     * rebinds every visible row.
     */
    fun submitList(list: List<LinkedId>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.associated_id_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name()
        holder.email.text = item.email()
        holder.unlink.text = LocalizedStrings.getInstance().getString("UNLINK_MANAGE_IDS")
        // The lambda captures the item bound at this position, so a tap reports the row as it was
        // last bound and not a later list's item.
        holder.unlink.setOnClickListener { listener.onUnlinkRequested(item) }
    }

    override fun getItemCount(): Int = items.size
}
