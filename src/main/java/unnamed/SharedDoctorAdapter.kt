/*
 * Binds each doctor of a fixed list to an item_care_team_doctor row and hands a tapped doctor to
 * the listener. Rows follow the list by index, and getItemCount mirrors its size.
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
 * The doctors the health patri is shared with: photo, name, specialties and validity. A tap on
 * the row asks to revoke the doctor's access (showShareSheet false).
 */
class SharedDoctorAdapter(
    private val doctors: List<SharedDoctor>,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<SharedDoctorAdapter.DoctorViewHolder>() {

    interface Listener {
        fun onSharedDoctorSelected(doctorDetails: SharedDoctor, showShareSheet: Boolean)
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
        holder.nameText.text = doctor.doctorName
        // Joins the specialty names with commas: specialties A and B give "A, B", and no
        // specialties leave the text empty.
        holder.detailText.text = doctor.specialties.joinToString(", ") { it.name }
        // Skipped when the navigator is null, which leaves the photo view untouched.
        AppContext.navigator?.loadImage(holder.photoImage, doctor.profileImageUrl)
        // Set on every bind because holders are recycled; this adapter always passes false.
        holder.itemView.setOnClickListener { listener.onSharedDoctorSelected(doctor, false) }
    }

    override fun getItemCount(): Int = doctors.size
}
