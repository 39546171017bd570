/*
 * A RecyclerView adapter with two row kinds: a doctor row for each position below doctors.size,
 * and one footer row after them while showFooter is true. addDoctors appends pages until
 * clearDoctors empties the list. Each change to doctors or to the footer flag calls
 * notifyDataSetChanged, so the row count and the view types are always read from the current
 * state. Row taps and consult taps are handed to the listener with the bound doctor.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.DoctorDataModel

/**
 * The doctors of the listing (layout doctor_list_item: name, speciality, consult button), pages
 * appended as they load, with a loading row (layout doctor_list_footer) at the end while the next
 * page loads. A row tap and the consult button go to the click listener.
 */
class DoctorListAdapter(
    private val viewModel: DoctorListingViewModel,
    private val context: Context,
    private val listener: DoctorClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val doctors = ArrayList<DoctorDataModel>()
    private var showFooter = false
    private var consultType = -1

    /**
     * A null list leaves the doctors unchanged but still triggers a full redraw.
     */
    fun addDoctors(list: List<DoctorDataModel>?) {
        if (list != null) doctors.addAll(list)
        notifyDataSetChanged()
    }

    fun clearDoctors() {
        doctors.clear()
        notifyDataSetChanged()
    }

    fun showLoadingFooter() {
        showFooter = true
        notifyDataSetChanged()
    }

    fun hideLoadingFooter() {
        showFooter = false
        notifyDataSetChanged()
    }

    /** The consult type the listing shows (2 = video); the consult button reads it. */
    fun setConsultType(consultType: Int) {
        this.consultType = consultType
    }

    /**
     * Any position past the doctors is the footer, which getItemCount adds only while showFooter
     * is set.
     */
    override fun getItemViewType(position: Int): Int = if (position < doctors.size) TYPE_DOCTOR else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_DOCTOR) DoctorViewHolder(inflater.inflate(R.layout.doctor_list_item, parent, false))
        else FooterViewHolder(inflater.inflate(R.layout.doctor_list_footer, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind.
        if (holder !is DoctorViewHolder) return
        val doctor = doctors[position]
        holder.name.text = doctor.name
        holder.speciality.text = doctor.speciality
        holder.consultButton.text = LocalizedStrings.getInstance().getString("CONSULT")
        holder.consultButton.setOnClickListener { listener.onConsultClicked(doctor) }
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves; it is RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
        holder.itemView.setOnClickListener { listener.onDoctorClicked(doctor, holder.bindingAdapterPosition) }
    }

    /**
     * With 10 doctors and the footer shown the count is 11: positions 0 to 9 are doctors and
     * position 10 is the footer.
     */
    override fun getItemCount(): Int = doctors.size + if (showFooter) 1 else 0

    class DoctorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.doctor_name)
        val speciality: TextView = itemView.findViewById(R.id.doctor_speciality)
        val consultButton: TextView = itemView.findViewById(R.id.consult_button)
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private companion object {
        const val TYPE_DOCTOR = 0
        const val TYPE_FOOTER = 1
    }
}
