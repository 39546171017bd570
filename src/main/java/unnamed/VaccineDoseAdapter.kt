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
 * Rows of the dose sheet: one dose per row, picked one at a time. The pick is the dose model's
 * flag (`isAvailable`), which the dose details and the centre list clear and set again as the
 * first commit's marks. getItemList gives the picked dose (the screens read its first entry), or
 * an empty list when none is picked.
 */
class VaccineDoseAdapter(
    private val context: Context,
    private val doses: ArrayList<VaccineDoseNumberModel>?
) : RecyclerView.Adapter<VaccineDoseAdapter.DoseViewHolder>() {

    class DoseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.doseName)
        val radio: RadioButton = view.findViewById(R.id.doseRadio)
    }

    fun getItemList(): ArrayList<VaccineDoseNumberModel> = ArrayList(doses.orEmpty().filter { it.isAvailable })

    /** Shows the doses anew (the list is copied into the shown one), with their marks. */
    fun setItems(items: ArrayList<VaccineDoseNumberModel>) {
        if (items !== doses) {
            doses?.clear()
            doses?.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoseViewHolder =
        DoseViewHolder(LayoutInflater.from(context).inflate(R.layout.vaccine_dose_item, parent, false))

    override fun onBindViewHolder(holder: DoseViewHolder, position: Int) {
        val dose = doses!![position]
        holder.name.text = dose.displayName
        holder.radio.isChecked = dose.isAvailable
        val pick = View.OnClickListener {
            doses.forEach { it.isAvailable = it === dose }
            notifyDataSetChanged()
        }
        holder.itemView.setOnClickListener(pick)
        holder.radio.setOnClickListener(pick)
    }

    override fun getItemCount(): Int = doses?.size ?: 0
}
