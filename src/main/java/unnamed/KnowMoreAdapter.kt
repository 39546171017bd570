/*
 * Shows a list of articles in a RecyclerView. Each row is inflated from know_more_item and shows
 * the item's title and an icon loaded through the app navigator, and a tap hands the bound item to
 * the ArticleListener. The list passed in is read only when rows are counted and bound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The "know more" articles of a health patri section: title and icon; a tap opens the article. */
class KnowMoreAdapter(
    private val items: MutableList<ArticleItem>,
    private val listener: ArticleListener
) : RecyclerView.Adapter<KnowMoreAdapter.ArticleViewHolder>() {

    interface ArticleListener {
        fun onArticleClick(currentItem: ArticleItem)
    }

    class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.knowMoreTitleText)
        val iconImage: ImageView = view.findViewById(R.id.knowMoreIconImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.know_more_item, parent, false)
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.title
        // The navigator is nullable; when none is set, no image is loaded for this row.
        AppContext.navigator?.loadImage(holder.iconImage, item.iconUrl)
        // The lambda captures the item bound at this moment, and each rebind replaces the
        // listener, so a recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener { listener.onArticleClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
