/*
 * Binds each care-team doctor to a row inflated from item_care_team_doctor. Taps are reported
 * through Listener with a flag that the host uses to choose which sheet to show. The doctor list
 * and the listener are fixed at construction, and the row count follows the list size.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The user's care team: photo, name and specialties of each doctor. A tap on a doctor not yet
 * picked opens the share sheet; on a picked doctor, the revoke sheet.
 */
class CareTeamDoctorAdapter(
    private val doctors: List<CareTeamDoctor>,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<CareTeamDoctorAdapter.DoctorViewHolder>() {

    interface Listener {
        fun onCareTeamDoctorSelected(doctorDetails: CareTeamDoctor, showShareSheet: Boolean)
    }

    class DoctorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoImage: ImageView = view.findViewById(R.id.doctorPhotoImage)
        val nameText: TextView = view.findViewById(R.id.doctorNameText)
        val detailText: TextView = view.findViewById(R.id.doctorDetailText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_care_team_doctor, parent, false)
        return DoctorViewHolder(view)
    }

    override fun onBindViewHolder(holder: DoctorViewHolder, position: Int) {
        val doctor = doctors[position]
        holder.nameText.text = doctor.name
        // Specialty names are joined with a comma and a space: Cardiology and Neurology give
        // "Cardiology, Neurology", and an empty list gives empty text.
        holder.detailText.text = doctor.specialties.joinToString(", ") { it.name }
        AppContext.navigator?.loadImage(holder.photoImage, doctor.profileImageUrl)
        // The flag is the inverse of isSelected: an unpicked doctor sends true and a picked one
        // sends false.
        holder.itemView.setOnClickListener { listener.onCareTeamDoctorSelected(doctor, !doctor.isSelected) }
    }

    override fun getItemCount(): Int = doctors.size
}
