package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hh.healthhub.mycareteam.model.DoctorDataModel

/**
 * The care team's phone book (DisplayPhoneBookActivity): a picked contact's numbers are looked up
 * among the verified doctors; the screen goes on by how many match.
 */
class DisplayPhoneBookViewModel : CareTeamViewModelBase() {

    val viewState: MutableLiveData<ViewState> get() = state
    val verifiedDoctors = MutableLiveData<List<DoctorDataModel>>()
    val toastMessage = MutableLiveData<String>()

    /** [numbers] joined with "~". */
    fun fetchVerifiedDoctors(numbers: String) {
        val params = HashMap<String, String>()
        params["mobile_numbers"] = numbers
        request(VERIFIED_DOCTORS_URL, params, { toastMessage.value = it }) { response ->
            val contents = response.optJSONArray("contents")
            verifiedDoctors.value = if (contents == null) ArrayList()
            else ArrayList(Gson().fromJson(contents.toString(), Array<DoctorDataModel>::class.java).toList())
        }
    }

    private companion object {
        /** The verified doctors with any of the given numbers. */
        val VERIFIED_DOCTORS_URL: String = StringDecoder.decode("")
    }
}
