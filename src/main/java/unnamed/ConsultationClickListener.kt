package unnamed

import com.hh.healthhub.myconsult.model.ConsultationDataModel

/** A screen listing consultations: told which row was tapped. */
interface ConsultationClickListener {
    fun onConsultationItemClicked(consultationDataModel: ConsultationDataModel)
}
