/*
 * Binds each MyFreeCreditModel in the list given at construction to a row inflated from
 * my_free_credit_item, with the item count equal to that list's size. The view holder looks up its
 * six views once, so binding only assigns text and the doctor image to them. Each bind resets the
 * image view before it decides whether to load a new picture.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.MyFreeCreditModel

/**
 * Rows of My Free Credits: the doctor (photo, name, speciality, qualification), the free
 * consultations left with that doctor and when they expire.
 */
class MyFreeCreditAdapter(
    private val credits: List<MyFreeCreditModel>
) : RecyclerView.Adapter<MyFreeCreditAdapter.CreditViewHolder>() {

    /**
     * Views are found once, when the holder is created, and onBindViewHolder only writes to these
     * fields.
     */
    class CreditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val doctorImage: ImageView = view.findViewById(R.id.creditDoctorImage)
        val doctorName: TextView = view.findViewById(R.id.creditDoctorName)
        val speciality: TextView = view.findViewById(R.id.creditSpeciality)
        val qualification: TextView = view.findViewById(R.id.creditQualification)
        val freeCredit: TextView = view.findViewById(R.id.creditCount)
        val expiringDate: TextView = view.findViewById(R.id.creditExpiry)
    }

    /**
     * Inflating with attachToRoot false lets the parent's layout params apply while RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder =
        CreditViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_free_credit_item, parent, false))

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        val credit = credits[position]
        holder.doctorName.text = credit.name
        holder.speciality.text = credit.speciality
        holder.qualification.text = credit.qualification
        holder.freeCredit.text = credit.freeCredit
        holder.expiringDate.text = credit.expiringDate
        // Reset runs on every bind, before the load. A row whose doctorImg is empty therefore gets
        // no load call after the reset.
        ImageLoaderHelper.reset(holder.doctorImage)
        if (StringUtils.isNotEmpty(credit.doctorImg)) {
            ImageLoaderHelper.load(credit.doctorImg, holder.doctorImage, ImageLoaderHelper.getDisplayOptions(3))
        }
    }

    override fun getItemCount(): Int = credits.size
}
