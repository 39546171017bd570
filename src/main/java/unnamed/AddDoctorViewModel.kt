package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hh.healthhub.mycareteam.model.DoctorDataModel

/**
 * A verified doctor's profile (MyCareVerifiedProfileActivity): the doctor loaded by id, and adding
 * the doctor to the care team. An empty add response means added; otherwise it is the message.
 */
class AddDoctorViewModel : CareTeamViewModelBase() {

    private val addDoctorResponse = MutableLiveData<String>()
    private val doctorDetails = MutableLiveData<DoctorDataModel>()

    fun getAddDoctorResponse() = addDoctorResponse
    fun getDoctorDetails() = doctorDetails

    fun addSelectedDoctorById(doctorId: Long) {
        val params = HashMap<String, String>()
        params["doctor_id"] = doctorId.toString()
        request(VERIFIED_DOCTOR_URL, params, { addDoctorResponse.value = it }) { response ->
            response.optJSONObject("contents")?.let {
                doctorDetails.value = Gson().fromJson(it.toString(), DoctorDataModel::class.java)
            }
        }
    }

    fun addSelectedDoctor(doctor: DoctorDataModel) {
        val params = HashMap<String, String>()
        params["doctor_id"] = doctor.doctorId.toString()
        params["is_verified"] = "true"
        request(ADD_VERIFIED_DOCTOR_URL, params, { addDoctorResponse.value = it }) {
            addDoctorResponse.value = ResponseParser.getErrorMessage(it)
        }
    }

    private companion object {
        /** A verified doctor's profile, and adding a verified doctor to the care team. */
        val VERIFIED_DOCTOR_URL: String = StringDecoder.decode("")
        val ADD_VERIFIED_DOCTOR_URL: String = StringDecoder.decode("")
    }
}
