/*
 * Binds a list of menu items, fixed at construction, to rows of my_consult_list_item. Each bind
 * sets the icon resource and title. A tap passes the item and its current adapter position to the
 * screen's ItemClickListener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/** Rows of the My Consults menu (icon and title); a tap goes to the screen's listener. */
class MyConsultListAdapter(
    private val context: Context,
    private val items: List<MyConsultListItem>,
    private val listener: MyConsultListContract.ItemClickListener
) : RecyclerView.Adapter<MyConsultListAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.menuIcon)
        val title: TextView = view.findViewById(R.id.menuTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.my_consult_list_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // iconRes is a drawable resource id, so a bad value fails here at bind time.
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = item.title
        // The position is read at tap time rather than captured at bind. It can be
        // RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener { listener.onItemClick(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
