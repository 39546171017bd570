/*
 * Shows each string of the list as one row of a RecyclerView, inflating corporate_benefit_item for
 * every row and setting that row's text when it is bound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/** The bullet lines of the corporate-id benefits intro (CorporateBenefitsActivity). */
class BenefitsAdapter(private val items: List<String>) : RecyclerView.Adapter<BenefitsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The layout's root must be a TextView, or the cast throws. It is inflated without attaching
     * because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.corporate_benefit_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
    }

    override fun getItemCount(): Int = items.size
}
