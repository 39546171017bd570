/*
 * Adapts a list of recommendation tips to rows. onCreateViewHolder inflates the tip item layout,
 * and TipViewHolder.bind fills the count, title and description from each model.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.BpRecommendationTipsModel

/**
 * Rows of one recommendation page of BpRecommendationBottomSheet: each tip's number, title and
 * description. The sheet swaps the whole list through updateItems when it changes page.
 */
class BpRecommendationAdapter : RecyclerView.Adapter<BpRecommendationAdapter.TipViewHolder>() {

    /**
     * Empty until updateItems is called, so the list shows no rows at first.
     */
    private var items: List<BpRecommendationTipsModel> = ArrayList()

    fun updateItems(newItems: List<BpRecommendationTipsModel>) {
        // Keeps the caller's list itself rather than a copy, and notifyDataSetChanged redraws
        // every row since no diff is computed.
        items = newItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.bp_recommendation_item, parent, false)
        return TipViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up the three views by id on each bind instead of caching them in the holder.
         */
        fun bind(model: BpRecommendationTipsModel) {
            itemView.findViewById<TextView>(R.id.tip_count).text = model.count
            itemView.findViewById<TextView>(R.id.tip_title).text = model.title
            itemView.findViewById<TextView>(R.id.tip_desc).text = model.desc
        }
    }
}
