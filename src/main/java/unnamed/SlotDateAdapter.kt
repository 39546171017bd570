package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.AllBookingSlotsDataModel

/**
 * The row of dates on the slot screen, each with its count of free slots. Tapping a date selects
 * it and tells the screen, which then loads that date's time slots.
 */
class SlotDateAdapter(
    private val dates: ArrayList<AllBookingSlotsDataModel>,
    private val listener: ItemClickListener,
    private var selected: AllBookingSlotsDataModel?,
    private val context: Context
) : RecyclerView.Adapter<SlotDateAdapter.DateViewHolder>() {

    interface ItemClickListener {
        fun onDateSelected(selectedModel: AllBookingSlotsDataModel)
    }

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.slotDateText)
        val countText: TextView = view.findViewById(R.id.slotCountText)
    }

    /** Sets the free-slot count shown under the selected date, as the screen learns it. */
    fun setAvailableCount(availableCount: Int) {
        val model = selected ?: return
        model.availableCount = availableCount
        val position = dates.indexOf(model)
        if (position != -1) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder =
        DateViewHolder(LayoutInflater.from(context).inflate(R.layout.slot_date_item, parent, false))

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val model = dates[position]
        holder.dateText.text = model.date
        holder.countText.text = model.availableCount.toString()
        holder.itemView.isSelected = model === selected
        holder.itemView.setOnClickListener {
            selected = model
            notifyDataSetChanged()
            listener.onDateSelected(model)
        }
    }

    override fun getItemCount(): Int = dates.size
}
