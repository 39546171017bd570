/*
 * Binds each ArticleItem to a row. Title, content and action go straight into their TextViews, and
 * the icon is loaded through AppContext.navigator. A click on the row hands the item and the
 * holder's current position to the DetailsListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The "explore more" recommendations of a health patri section: title, text and an action label;
 * a tap on the row hands the item and its position to the listener.
 */
class ExploreMoreAdapter(
    private val items: MutableList<ArticleItem>,
    private val listener: DetailsListener
) : RecyclerView.Adapter<ExploreMoreAdapter.DetailsViewHolder>() {

    interface DetailsListener {
        fun onDetailsClick(currentItem: ArticleItem, position: Int)
    }

    class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.exploreTitleText)
        val contentText: TextView = view.findViewById(R.id.exploreContentText)
        val actionText: TextView = view.findViewById(R.id.exploreActionText)
        val iconImage: ImageView = view.findViewById(R.id.exploreIconImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_more, parent, false)
        return DetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.title
        holder.contentText.text = item.content
        holder.actionText.text = item.action
        // When navigator is null the call is skipped and no image is set for this row.
        AppContext.navigator?.loadImage(holder.iconImage, item.iconUrl)
        // adapterPosition is read at click time rather than captured at bind time, so a row that
        // moved afterwards reports where it is now; it is -1 (NO_POSITION) if the row was removed
        // before the tap is handled.
        holder.itemView.setOnClickListener { listener.onDetailsClick(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
