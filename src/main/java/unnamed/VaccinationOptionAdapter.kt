/*
 * Builds one row per VaccinationOption and fills its icon, title and sub-title from the option at
 * that position. Each row reports its tap through the listener given to the constructor. setItems
 * replaces the list that getItemCount and onBindViewHolder read from their next call onward.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/** Rows of the vaccination dashboard (vacc_dashboard_option_list_item); a tap goes to the screen. */
class VaccinationOptionAdapter(
    private var options: List<VaccinationOption>,
    private val listener: OptionClickListener
) : RecyclerView.Adapter<VaccinationOptionAdapter.OptionViewHolder>() {

    /**
     * The screen implements this to react to a tapped row, receiving the whole option rather than
     * its position.
     */
    interface OptionClickListener {
        fun onOptionClicked(data: VaccinationOption)
    }

    /**
     * Looks up the three views once for each holder, so binding a recycled row does not search the
     * view tree again.
     */
    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.optionIcon)
        val header: TextView = view.findViewById(R.id.optionHeader)
        val subHeader: TextView = view.findViewById(R.id.optionSubHeader)
    }

    /**
     * Passing the parent lets the row's XML layout parameters apply, while attachToRoot false
     * leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vacc_dashboard_option_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.icon.setImageDrawable(option.icon)
        holder.header.text = option.key
        holder.subHeader.text = option.subHeader
        // Replaces any listener left from an earlier bind of this recycled holder, so a tap
        // reports the option the row now shows.
        holder.itemView.setOnClickListener { listener.onOptionClicked(option) }
    }

    /** Shows these options instead. */
    fun setItems(items: List<VaccinationOption>) {
        options = items
    }

    override fun getItemCount(): Int = options.size
}
