package unnamed

import com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel

/** Told which of a doctor's hospitals was picked in the HospitalPickerDialog. */
interface HospitalPickerListener {
    fun onHospitalSelected(affiliatedHospitalsModel: AffiliatedHospitalsModel, position: Int)
}
