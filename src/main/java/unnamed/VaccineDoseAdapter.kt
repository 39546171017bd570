package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.VaccineDoseNumberModel

/**
 * Rows of the dose sheet: one dose per row, picked one at a time. A dose that is not available
 * can't be picked. getItemList gives the picked dose (the centre list reads its first entry), or
 * an empty list when none is picked.
 */
class VaccineDoseAdapter(
    private val context: Context,
    private val doses: ArrayList<VaccineDoseNumberModel>?
) : RecyclerView.Adapter<VaccineDoseAdapter.DoseViewHolder>() {

    private var selected: VaccineDoseNumberModel? = null

    class DoseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.doseName)
        val radio: RadioButton = view.findViewById(R.id.doseRadio)
    }

    fun getItemList(): ArrayList<VaccineDoseNumberModel> {
        val result = ArrayList<VaccineDoseNumberModel>()
        selected?.let { result.add(it) }
        return result
    }

    /** Shows the doses anew (the list is copied into the shown one), with none picked. */
    fun setItems(items: ArrayList<VaccineDoseNumberModel>) {
        if (items !== doses) {
            doses?.clear()
            doses?.addAll(items)
        }
        selected = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoseViewHolder =
        DoseViewHolder(LayoutInflater.from(context).inflate(R.layout.vaccine_dose_item, parent, false))

    override fun onBindViewHolder(holder: DoseViewHolder, position: Int) {
        val dose = doses!![position]
        holder.name.text = dose.displayName
        holder.radio.isChecked = dose === selected
        holder.itemView.isEnabled = dose.isAvailable
        holder.radio.isEnabled = dose.isAvailable
        val pick = View.OnClickListener {
            if (dose.isAvailable) {
                selected = dose
                notifyDataSetChanged()
            }
        }
        holder.itemView.setOnClickListener(pick)
        holder.radio.setOnClickListener(pick)
    }

    override fun getItemCount(): Int = doses?.size ?: 0
}
