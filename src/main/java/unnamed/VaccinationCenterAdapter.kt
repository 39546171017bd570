/*
 * Lists vaccination centres in a RecyclerView, one row per centre, with an optional loading row
 * after the last one. getItemViewType treats position centers.size as that row, and getItemCount
 * counts it only while loadingFooter is true. addAll and clear drop the loading row and redraw the
 * whole list, while addLoadingFooter inserts it at most once.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.VaccinationCenterModel

/**
 * Rows of the vaccination centre listing: one centre a row (name, address, distance), and while the
 * next page loads a loading row at the end. A tapped centre goes to the listener with its position.
 */
class VaccinationCenterAdapter(
    private val context: Context,
    private val listener: CenterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CenterClickListener {
        fun onCenterClicked(model: VaccinationCenterModel, position: Int)
    }

    /**
     * Pages add up here: addAll appends and only clear empties it.
     */
    private val centers = ArrayList<VaccinationCenterModel>()
    /**
     * While true, the loading row sits at index centers.size.
     */
    private var loadingFooter = false

    class CenterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.center_name)
        val address: TextView = view.findViewById(R.id.center_address)
        val distance: TextView = view.findViewById(R.id.center_distance)
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Appends a page; the loading row, if shown, goes. */
    fun addAll(list: MutableList<VaccinationCenterModel>) {
        /**
         * With 20 centres and the loading row the count is 21; adding 10 gives 30 with no loading
         * row.
         */
        loadingFooter = false
        centers.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        loadingFooter = false
        centers.clear()
        notifyDataSetChanged()
    }

    fun addLoadingFooter() {
        if (!loadingFooter) {
            loadingFooter = true
            // With 20 centres the loading row becomes position 20 and the count 21; the guard
            // stops a second insert.
            notifyItemInserted(centers.size)
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == centers.size) FOOTER else CENTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == FOOTER) FooterViewHolder(inflater.inflate(R.layout.doctor_list_footer, parent, false))
        else CenterViewHolder(inflater.inflate(R.layout.vaccination_center_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind, and returning here keeps centers[position] from
        // reading past the list.
        if (holder !is CenterViewHolder) return
        val center = centers[position]
        holder.name.text = center.centerName
        holder.address.text = center.address
        holder.distance.text = center.distance
        // A null or empty distance hides its view instead of leaving a blank gap.
        holder.distance.visibility = if (center.distance.isNullOrEmpty()) View.GONE else View.VISIBLE
        // adapterPosition is read on tap, so it stays right after later inserts.
        holder.itemView.setOnClickListener { listener.onCenterClicked(center, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = centers.size + if (loadingFooter) 1 else 0

    private companion object {
        const val CENTER = 0
        const val FOOTER = 1
    }
}
