/*
 * Lists the partners the user can pick, as single-TextView rows inflated from
 * corporate_benefit_item. Each row shows the LocalizedStrings text for the partner's labelKey, and
 * a tap reports that partner to the Listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/** The id types (partners) the user can link (LinkNewIdsFragment); a tap picks one. */
class PartnerAdapter(private val partners: List<PartnerModel>, private val listener: Listener) :
    RecyclerView.Adapter<PartnerAdapter.Holder>() {

    interface Listener {
        fun onPartnerSelected(data: PartnerModel)
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.corporate_benefit_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val partner = partners[position]
        holder.title.text = LocalizedStrings.getInstance().getString(partner.labelKey)
        holder.title.setOnClickListener { listener.onPartnerSelected(partner) }
    }

    override fun getItemCount(): Int = partners.size
}
