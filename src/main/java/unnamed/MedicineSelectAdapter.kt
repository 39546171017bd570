/*
 * Adapter for a single-choice list of MedicineImageModel items. A tap clears every selection, then
 * selects the tapped item, rebinds the list and notifies the SelectionListener. getSelectedItems
 * reads the isSelected flags back, so it returns at most one item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.databinding.MedicineSelectItemBinding

class MedicineSelectAdapter(listener: SelectionListener,
                            medicineImageList: List<MedicineImageModel>) :
      RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<MedicineImageModel> = medicineImageList
    private var listener: SelectionListener? = listener

    fun getSelectedItems(): ArrayList<MedicineImageModel> {
        val selectedItems = ArrayList<MedicineImageModel>()
        items.forEach {
            if (it.isSelected)
                selectedItems.add(it)
        }

        return selectedItems
    }

    fun toggleSelection(position: Int) {
        // The tapped item is cleared here too, before the toggle. So tapping an already selected
        // item sets it to false and then flips it back to true, and it stays selected.
        items.filter { it.isSelected }.forEach { it.isSelected = false }
        items[position].isSelected = !items[position].isSelected
        // Every row is rebound, since both the old and the new selection changed.
        notifyDataSetChanged()
        listener?.onSelectionChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder: MedicineSelectViewHolder = holder as MedicineSelectViewHolder
        viewHolder.bind(item)
        viewHolder.binding.container.setOnClickListener { onItemClicked(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MedicineSelectItemBinding>(LayoutInflater.from(parent.context),
                R.layout.medicine_select_item, parent, false)

        return MedicineSelectViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each row its own view type, so a view holder is only reused
        // for the same position.
        return position
    }

    private fun onItemClicked(position: Int, view: View) {
        toggleSelection(position)
    }

    interface SelectionListener {
        fun onSelectionChanged()
    }
}
