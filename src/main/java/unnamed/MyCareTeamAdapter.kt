/*
 * Shows doctors in a RecyclerView using the platform's one-line list item. It holds its own copy
 * of the list, replaced by updateList. A tap reports the doctor and its current adapter position
 * through onDoctorClicked.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.mycareteam.model.DoctorDataModel

/** The care-team strip of the find-a-doctor page: a doctor's name; a tap opens the doctor's profile. */
class MyCareTeamAdapter(
    private val viewModel: DoctorListingViewModel,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<MyCareTeamAdapter.Holder>() {

    interface Listener {
        fun onDoctorSelected(mDoctor: DoctorDataModel)
        fun onDoctorClicked(mDoctor: DoctorDataModel, position: Int)
    }

    /**
     * Filled only by updateList, so changes to the caller's list show up only after the next
     * updateList.
     */
    private val items = ArrayList<DoctorDataModel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    fun updateList(list: MutableList<DoctorDataModel>) {
        items.clear()
        items.addAll(list)
        // The whole list is redrawn on every update, with no per-item animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val doctor = items[position]
        holder.name.text = doctor.name
        // The position is read at tap time, so it follows later moves. It can be
        // RecyclerView.NO_POSITION if the row is being removed.
        holder.itemView.setOnClickListener { listener.onDoctorClicked(doctor, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
