/*
 * Shows a list of SummaryItem rows and reports taps on them to a Listener. update swaps in a new
 * list and the bookmark flag, then redraws every row. onBindViewHolder fills each row from its
 * item. A tap on a row asks for the chart, and a tap on the bookmark icon reports the row's metric
 * id, current bookmark state and title.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the vitals summary: icon, name, value with unit and when it was read. A tap opens the
 * metric's chart; the bookmark icon toggles the bookmark (shown only while tracking vitals).
 */
class SummaryAdapter(
    private var items: List<SummaryItem>,
    private val listener: Listener
) : RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder>() {

    interface Listener {
        /**
         * isBookmarked carries the row's state at the time of the tap, not a toggled value, so the
         * receiver decides the new state.
         */
        fun onMetricBookmarkChanged(metricIdentifier: String, isBookmarked: Boolean, metricIdentifierName: String)

        fun onMetricChartClick(data: SummaryItem)
    }

    /**
     * This flag applies to every row, so bookmark icons are shown or hidden for the whole list at
     * once.
     */
    private var showBookmarks = false

    class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = view.findViewById(R.id.summaryIconImage)
        val titleText: TextView = view.findViewById(R.id.summaryTitleText)
        /**
         * The text's starting colours are kept when the holder is made, so a recycled row whose
         * new item has no colour can return to them.
         */
        val defaultTitleColors = titleText.textColors
        val valueText: TextView = view.findViewById(R.id.summaryValueText)
        val timeText: TextView = view.findViewById(R.id.summaryTimeText)
        val bookmarkImage: ImageView = view.findViewById(R.id.summaryBookmarkImage)
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, which is needed because showBookmarks changes
     * every row and not one position.
     */
    fun update(items: List<SummaryItem>, showBookmarks: Boolean) {
        this.items = items
        this.showBookmarks = showBookmarks
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_summary_row, parent, false)
        return SummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.title
        // The value and the unit label are joined with a space, so "72" and "bpm" show as "72
        // bpm".
        holder.valueText.text = item.value + " " + item.label
        holder.timeText.text = item.lastUpdated
        // Color.parseColor throws IllegalArgumentException when the text is not a colour it can
        // read, so item.color must be a form such as "#RRGGBB".
        if (TextUtils2.hasText(item.color)) {
            holder.titleText.setTextColor(Color.parseColor(item.color))
        } else {
            holder.titleText.setTextColor(holder.defaultTitleColors)
        }
        if (TextUtils2.hasText(item.iconUrl)) {
            AppContext.navigator?.loadIcon(holder.iconImage, item.iconUrl)
        } else {
            // The drawable is cleared so that a recycled row does not go on showing the previous
            // item's icon.
            holder.iconImage.setImageDrawable(null)
        }
        holder.bookmarkImage.visibility = if (showBookmarks) View.VISIBLE else View.GONE
        holder.bookmarkImage.isSelected = item.isBookmarked
        // A new listener is set on every bind, so each recycled holder reports the item it is
        // showing now.
        holder.bookmarkImage.setOnClickListener {
            listener.onMetricBookmarkChanged(item.metricId, item.isBookmarked, item.title)
        }
        holder.itemView.setOnClickListener { listener.onMetricChartClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
