/*
 * Shows a list of medicine time strings in a RecyclerView, one row per string. A row is either a
 * numbered dose with its time and a remove button, or an add-time row when the string equals the
 * localized "Add Time" text. Row clicks go through onItemClick, onAddClick and onRemoveClick to
 * the optional listener. The list passed in is kept by reference, and updateTimes refills it in
 * place.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.databinding.MedicineTimeItemBinding

class MedicineTimeAdapter(
    listener: OnMedicineTimeListener,
    medicineTimeList: MutableList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var medicineTimes: MutableList<String> = medicineTimeList
    var listener: OnMedicineTimeListener? = null

    interface OnMedicineTimeListener {
        fun onAddTime()
        fun onEditTime(times: List<String>, position: Int)
        fun onRemoveTime(position: Int)
    }

    init {
        this.listener = listener
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only recycled for
     * the same position; onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * An empty list keeps the current entries, but the adapter still redraws every row.
     */
    fun updateTimes(times: List<String>) {
        val newTimes = times
        if (!newTimes.isEmpty()) {
            medicineTimes.clear()
            medicineTimes.addAll(newTimes)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MedicineTimeItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.medicine_time_item, parent, false
        )
        return MedicineTimeViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val model: String = medicineTimes[position]
        val holder: MedicineTimeViewHolder = baseHolder as MedicineTimeViewHolder
        holder.bindModel(model, position)
        // The handlers are reassigned on every bind, so each lambda holds the position from its
        // latest bind.
        holder.binding.itemLayout.setOnClickListener { view ->
            onItemClick(
                position,
                view
            )
        }
        holder.binding.removeButton.setOnClickListener { view -> onRemoveClick(position, view) }
        holder.binding.addTimeButton.setOnClickListener { view -> onAddClick(view) }
    }

    // The last entry of the list is the "Add Time" placeholder
    fun onItemClick(position: Int, view: View?) {
        // With ["8:00", "Add Time"], size is 2: position 1 calls onAddTime, and position 0 calls
        // onEditTime with the list and 0. For an empty list, size - 1 is -1, which matches no
        // position.
        if (position == medicineTimes.size - 1) {
            if (listener != null) {
                listener!!.onAddTime()
            }
        } else if (listener != null) {
            // The listener receives the adapter's own mutable list.
            listener!!.onEditTime(medicineTimes, position)
        }
    }

    fun onAddClick(view: View?) {
        if (listener != null) {
            listener!!.onAddTime()
        }
    }

    fun onRemoveClick(position: Int, view: View?) {
        // The last row never asks for removal, in line with bindModel hiding the remove button on
        // the add row.
        if (position != medicineTimes.size - 1 && listener != null) {
            listener!!.onRemoveTime(position)
        }
    }

    override fun getItemCount(): Int {
        return medicineTimes.size
    }

    class MedicineTimeViewHolder(convertView: MedicineTimeItemBinding) :
        RecyclerView.ViewHolder(convertView.getRoot()) {
        val binding: MedicineTimeItemBinding

        init {
            binding = convertView
        }

        fun bindModel(time: String, position: Int) {
            // The add row is found by its text, not by its position. Dose labels count from 1, so
            // position 0 shows the localized "DOSE" followed by 1.
            if (time != LocalizedStrings.getInstance().getLocalizedText("Add Time")) {
                binding.doseLabel.setText(LocalizedStrings.getInstance().getLocalizedText("DOSE") + " " + (position + 1))
                binding.timeText.setText(time)
                binding.timeText.setVisibility(View.VISIBLE)
                binding.addTimeButton.setVisibility(View.GONE)
                binding.removeButton.setVisibility(View.VISIBLE)
            } else {
                binding.doseLabel.setText(LocalizedStrings.getInstance().getLocalizedText("Add Time"))
                binding.timeText.setVisibility(View.GONE)
                binding.addTimeButton.setVisibility(View.VISIBLE)
                binding.removeButton.setVisibility(View.GONE)
            }
        }
    }

}
