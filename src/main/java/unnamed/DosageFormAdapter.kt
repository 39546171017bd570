package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.model.DosageFormModel

/**
 * The dosage form choices of a medicine (tablet, syrup... and "add custom" last), shown as chips.
 * One form is selected at a time: a tap selects that chip alone and reports its name.
 */
class DosageFormAdapter(
    private val listener: OnDosageFormSelectedListener,
    private val dosageForms: List<DosageFormModel>
) : RecyclerView.Adapter<DosageFormAdapter.FormHolder>() {

    interface OnDosageFormSelectedListener {
        fun onDosageFormSelected(name: String)
    }

    class FormHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormHolder =
        FormHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dosage_form_item, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: FormHolder, position: Int) {
        val form = dosageForms[position]
        holder.nameView.text = form.name
        holder.nameView.isSelected = form.isSelected
        holder.nameView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            dosageForms.forEach { it.isSelected = false }
            dosageForms[index].isSelected = true
            notifyDataSetChanged()
            listener.onDosageFormSelected(dosageForms[index].name)
        }
    }

    override fun getItemCount(): Int = dosageForms.size
}
