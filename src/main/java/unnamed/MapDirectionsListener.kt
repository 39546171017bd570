package unnamed

import com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel

/** Asked for directions to a doctor's hospital (the directions link of a hospital row). */
interface MapDirectionsListener {
    fun onDirectionsClicked(model: AffiliatedHospitalsModel?)
}
