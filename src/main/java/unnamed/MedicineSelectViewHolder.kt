package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.databinding.MedicineSelectItemBinding

/**
 * Row of the medicine picture picker (MedicineSelectAdapter): shows the picture (its selected
 * variant when selected) and its title, and marks the row selected or not.
 */
class MedicineSelectViewHolder(val binding: MedicineSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MedicineImageModel) {
        binding.container.isSelected = item.isSelected
        binding.container.contentDescription = item.title
        binding.title.text = item.title
        val image = if (item.isSelected) item.selectedImageName else item.imageName
        val context = binding.root.context
        binding.icon.setImageResource(context.resources.getIdentifier(image, "drawable", context.packageName))
        binding.executePendingBindings()
    }
}
