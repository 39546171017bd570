package unnamed

import com.hh.healthhub.doctorlisting.model.DoctorDataModel

/** Told about taps on a doctor row of the listing: the row itself, or its consult button. */
interface DoctorClickListener {
    fun onDoctorClicked(doctorDataModel: DoctorDataModel, position: Int)

    fun onConsultClicked(model: DoctorDataModel)
}
