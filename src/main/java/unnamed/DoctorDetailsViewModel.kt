/*
 * Each public call builds a map of string parameters and passes it to the base class's request
 * with two callbacks, one taking a message string and one taking the JSON response. Both callbacks
 * write into the same LiveData for that operation, so an observer sees either outcome on one
 * stream. loadDoctor and loadCareTeamDetails differ only in URL and parameters, and both go
 * through loadDoctorFrom. The LiveData are private and reached through the accessor functions.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hh.healthhub.data.dto.UserDto
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import org.json.JSONObject

/**
 * One doctor of the care team (MyCareTeamDetailsActivity) and the sharing of reports with a
 * doctor (SearchFilterMyCareTeamActivity): loading the doctor, adding it to the care team, the
 * doctor's share text, and reports shared with the doctor. A doctor that fails to load comes
 * with its message set.
 */
class DoctorDetailsViewModel : CareTeamViewModelBase() {

    private val doctorData = MutableLiveData<DoctorDataModel>()
    private val detailsResponse = MutableLiveData<JSONObject>()
    private val doctorAdded = MutableLiveData<String>()
    private val shareResponse = MutableLiveData<JSONObject>()

    fun onDoctorDataLoaded() = doctorData
    fun onDetailsResponseReceived() = detailsResponse
    fun viewStateObservable() = state
    fun doctorAddObservable() = doctorAdded
    fun shareResponse() = shareResponse

    fun loadDoctor(doctorId: Long) {
        val params = HashMap<String, String>()
        params["doctor_id"] = doctorId.toString()
        loadDoctorFrom(DOCTOR_DETAILS_URL, params)
    }

    fun loadCareTeamDetails(careTeamId: Long, userId: Long, mobile: String) {
        val params = HashMap<String, String>()
        params["care_team_id"] = careTeamId.toString()
        params["user_id"] = userId.toString()
        params["mobile_no"] = mobile
        loadDoctorFrom(CARE_TEAM_DETAILS_URL, params)
    }

    fun fetchShareDetails(doctorId: Long) {
        val params = HashMap<String, String>()
        params["doctor_id"] = doctorId.toString()
        // The string callback wraps its text as {"message": text}, so the observer always receives
        // a JSONObject and reads the text under "message".
        request(SHARE_DETAILS_URL, params, { detailsResponse.value = JSONObject().put("message", it) }) { detailsResponse.value = it }
    }

    fun addDoctor(doctor: DoctorDataModel, isEdit: Boolean) {
        val params = HashMap<String, String>()
        params["doctor_id"] = doctor.doctorId.toString()
        params["care_team_id"] = doctor.careTeamId.toString()
        params["speciality_id"] = doctor.specialityId.toString()
        params["speciality_name"] = doctor.specialityName ?: ""
        // A null list becomes an empty string; for example, numbers ["9876", "9123"] are sent as
        // "9876~9123", while emails are joined with commas instead.
        params["contact_numbers"] = (doctor.contactNumbers ?: emptyList()).joinToString("~")
        params["email_ids"] = (doctor.emailIds ?: emptyList()).joinToString(",")
        // Both callbacks produce a string: the first passes its text through, and the second
        // extracts one from the response with ResponseParser.getErrorMessage.
        request(ADD_DOCTOR_URL, params, { doctorAdded.value = it }) { doctorAdded.value = ResponseParser.getErrorMessage(it) }
    }

    fun shareReports(reportIds: List<Int>, user: UserDto) {
        val params = HashMap<String, String>()
        // Report ids 3 and 7 are sent as "3,7", and an empty list sends an empty string.
        params["report_ids"] = reportIds.joinToString(",")
        params["share_user_id"] = user.userId.toString()
        params["share_user_name"] = user.name ?: ""
        params["share_mobile_no"] = user.mobile ?: ""
        request(SHARE_REPORTS_URL, params, { shareResponse.value = JSONObject().put("message", it) }) { shareResponse.value = it }
    }

    private fun loadDoctorFrom(url: String, params: HashMap<String, String>) {
        request(url, params, { doctorData.value = DoctorDataModel().apply { message = it } }) { response ->
            val contents = response.optJSONObject("contents")
            // A response without a "contents" object still yields a model, empty except for the
            // message taken from the response, so observers get a model rather than null.
            doctorData.value = if (contents == null) DoctorDataModel().apply { message = ResponseParser.getErrorMessage(response) }
            else Gson().fromJson(contents.toString(), DoctorDataModel::class.java)
        }
    }

    private companion object {
        /** A doctor by id, a care-team entry, the doctor's share text, adding a doctor, and sharing reports. */
        val DOCTOR_DETAILS_URL: String = StringDecoder.decode("")
        val CARE_TEAM_DETAILS_URL: String = StringDecoder.decode("")
        val SHARE_DETAILS_URL: String = StringDecoder.decode("")
        val ADD_DOCTOR_URL: String = StringDecoder.decode("")
        val SHARE_REPORTS_URL: String = StringDecoder.decode("")
    }
}
