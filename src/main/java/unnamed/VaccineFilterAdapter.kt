package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.VaccineDoseFilterContentModel

/**
 * Rows of the vaccine filter sheet: each vaccine's name with a check box. Ticking a row marks its
 * model selected; the sheet hands the ticked ones back through getItemList (the screens read the first).
 */
class VaccineFilterAdapter(
    private val context: Context,
    private val itemList: ArrayList<VaccineDoseFilterContentModel>
) : RecyclerView.Adapter<VaccineFilterAdapter.FilterViewHolder>() {

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.filterName)
        val checkBox: CheckBox = view.findViewById(R.id.filterNameCheckBox)
    }

    fun getItemList(): ArrayList<VaccineDoseFilterContentModel> = ArrayList(itemList.filter { it.isSelected })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.vaccine_filter_item, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val model = itemList[position]
        holder.name.text = model.displayName
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = model.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, checked -> model.setSelected(checked) }
        holder.itemView.setOnClickListener { holder.checkBox.isChecked = !holder.checkBox.isChecked }
    }

    override fun getItemCount(): Int = itemList.size
}
