/*
 * Lists SpecialityModel names in one-line rows and hands a tapped row's model to the Listener.
 * shown starts as the full list, or empty when that is null. applyFilter rebuilds it from that
 * full list rather than from the last result, so both narrowing and widening the query work.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.doctorlisting.model.SpecialityModel

/**
 * The specialities of SpecialityListActivity, filtered by the search text (a name containing it,
 * case ignored); a tap hands the speciality to the listener.
 */
class SpecialityListAdapter(
    private val context: Context,
    private val specialities: List<SpecialityModel>?,
    private val listener: Listener
) : RecyclerView.Adapter<SpecialityListAdapter.Holder>() {

    interface Listener {
        fun onSpecialitySelected(selectedBean: SpecialityModel)
    }

    private var shown: List<SpecialityModel> = specialities ?: emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun applyFilter(query: String) {
        // A null name never matches. An empty query matches every non-null name, so "" brings back
        // all entries except unnamed ones. Example: "CARD" keeps "Cardiology".
        shown = (specialities ?: emptyList()).filter { it.speciality?.contains(query, ignoreCase = true) == true }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        holder.text.text = item.speciality
        holder.itemView.setOnClickListener { listener.onSpecialitySelected(item) }
    }

    override fun getItemCount(): Int = shown.size
}
