/*
 * RecyclerView adapter that shows each consultation as a two-line row from the platform layout:
 * the service name above the appointment date. updateList replaces the whole list and redraws
 * every row. A tap on a row passes that item and its current position to the listener's
 * onConsultationItemClicked.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.myconsult.model.ConsultationDataModel

/** The consultations strip of the find-a-doctor page: service name over date; a tap opens the consultation. */
class ConsultListAdapter(
    private val viewModel: DoctorListingViewModel,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<ConsultListAdapter.Holder>() {

    interface Listener {
        fun onConsultationClicked(consultationDataModel: ConsultationDataModel)
        fun onConsultationItemClicked(consultationDataModel: ConsultationDataModel, position: Int)
    }

    private val items = ArrayList<ConsultationDataModel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // text1 and text2 are the two TextViews that simple_list_item_2 provides.
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    fun updateList(list: MutableList<ConsultationDataModel>) {
        // The elements are copied into this list, so later changes to the list passed in show only
        // after the next updateList.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.consultationServiceName
        holder.subtitle.text = item.appointmentDate
        // The position is read at tap time, not at bind time, so it follows moves. It is
        // NO_POSITION (-1) if the row has left the adapter by then.
        holder.itemView.setOnClickListener { listener.onConsultationItemClicked(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
