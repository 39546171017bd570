package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.databinding.MedicineSelectItemBinding

/**
 * Row of the medicine picture picker (MedicineSelectAdapter): marks the row selected or not and
 * names it after the picture's title.
 */
class MedicineSelectViewHolder(val binding: MedicineSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MedicineImageModel) {
        binding.container.isSelected = item.isSelected
        binding.container.contentDescription = item.title
        binding.executePendingBindings()
    }
}
