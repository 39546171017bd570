package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hh.healthhub.doctorlisting.model.DoctorDataModel
import org.json.JSONObject

/**
 * State of a listed doctor's profile (DoctorListingProfileActivity): the doctor, and the reply of
 * the share-profile request, which the screen turns into a share sheet or an error. Requests run
 * on their own thread; a failed request sets NO_INTERNET.
 */
class DoctorListingProfileViewModel : ViewModel() {

    val doctorLiveData = MutableLiveData<DoctorDataModel>()
    val responseLiveData = MutableLiveData<JSONObject>()
    val viewStateLiveData = MutableLiveData<ViewState>()

    private val profilePath = StringDecoder.decode("")
    private val shareProfilePath = StringDecoder.decode("")
    private val gson = Gson()

    /** filterPartners: the partner filters the listing was opened with, sent along as they are. */
    fun fetchProfile(doctorId: Long, partnerConsultCenterId: Int, filterPartners: HashMap<String, String>) {
        viewStateLiveData.value = ViewState.SHOW_LOADING
        Thread {
            try {
                val params = HashMap<String, Any>(filterPartners)
                UserSession.addAuthDetails(params)
                params["doctor_id"] = doctorId
                params["partner_consult_center_id"] = partnerConsultCenterId
                val response = NetworkRequestClient(AuthRequest(profilePath, params)).postRequest()
                val contents = response.optJSONObject("contents") ?: response
                doctorLiveData.postValue(gson.fromJson(contents.toString(), DoctorDataModel::class.java))
                viewStateLiveData.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                viewStateLiveData.postValue(ViewState.NO_INTERNET)
            } catch (e: NetworkException) {
                viewStateLiveData.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                viewStateLiveData.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }

    /** hospitalId: the selected hospital, or -1 for none. */
    fun fetchAvailability(doctorId: Long, hospitalId: Int) {
        viewStateLiveData.value = ViewState.SHOW_LOADING
        Thread {
            try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                params["doctor_id"] = doctorId
                params["hospital_id"] = hospitalId
                responseLiveData.postValue(NetworkRequestClient(AuthRequest(shareProfilePath, params)).postRawRequest())
            } catch (e: ApiException) {
                viewStateLiveData.postValue(ViewState.NO_INTERNET)
            } catch (e: NetworkException) {
                viewStateLiveData.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }
}
