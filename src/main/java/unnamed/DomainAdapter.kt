/*
 * Binds each domain's name into a row and swaps in a whole new list on update; a tap passes the
 * bound item, not its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/** Rows of a partner's domains (the category dialog); a tap tells the listener which one. */
class DomainAdapter(
    private var items: List<DomainItem>,
    private val listener: CategorySelectionListener
) : RecyclerView.Adapter<DomainAdapter.DomainViewHolder>() {

    interface CategorySelectionListener {
        fun onDomainSelected(item: DomainItem)
    }

    /** Shows another list (a search result). */
    fun update(newItems: List<DomainItem>) {
        // Keeps the caller's list itself, not a copy; notifyDataSetChanged redraws every row
        // because no difference is worked out.
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DomainViewHolder =
        DomainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_domain, parent, false))

    override fun onBindViewHolder(holder: DomainViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.domainName
        // The item is captured at bind, so a tap reports the domain the row shows even if
        // positions have shifted since.
        holder.itemView.setOnClickListener { listener.onDomainSelected(item) }
    }

    override fun getItemCount(): Int = items.size

    class DomainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.domain_name)
    }
}
