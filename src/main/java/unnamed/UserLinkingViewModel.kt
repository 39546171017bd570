package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hh.healthhub.familyprofile.model.LinkedProfileModel

/**
 * State of registering a new family member (NewRegistrationUserLinkingActivity): linking the new
 * user, then saving the member's profile. Requests run on their own thread; the answer comes as a
 * LinkedProfileModel whose message is empty on success (an error comes as one carrying only the
 * message), and the screen state turns NO_INTERNET when the request could not be made.
 */
class UserLinkingViewModel : ViewModel() {

    private val linkUserPath = StringDecoder.decode("")
    private val saveProfilePath = StringDecoder.decode("")
    private val gson = Gson()

    private val linkResultData = MutableLiveData<LinkedProfileModel>()
    private val profileResultData = MutableLiveData<LinkedProfileModel>()
    private val screenStateData = MutableLiveData<ViewState>()

    val linkResult: LiveData<LinkedProfileModel> get() = linkResultData
    val profileResult: LiveData<LinkedProfileModel> get() = profileResultData
    val screenState: LiveData<ViewState> get() = screenStateData

    /** Shows or ends the screen's loading state. */
    fun setLoading(loading: Boolean) {
        screenStateData.value = if (loading) ViewState.SHOW_LOADING else ViewState.POPULATED
    }

    fun linkUser() {
        request(linkResultData, linkUserPath, authParams())
    }

    /** Saves the new member's profile; familyJioId carries the member's mPIN encrypted with the member's Jio id. */
    fun saveProfile(name: String, gender: Int, dateOfBirth: String, email: String, mobileNumber: String,
                    isNewUser: Boolean, familyJioId: String, familyUserId: String, familyProfileJioId: String,
                    profileImage: String) {
        val params = authParams()
        params["name"] = name
        params["gender"] = gender
        params["date_of_birth"] = dateOfBirth
        params["email_id"] = email
        params["mobile_number"] = mobileNumber
        params["is_new_user"] = isNewUser
        params["mpin"] = familyJioId
        params["family_user_id"] = familyUserId
        params["family_jio_id"] = familyProfileJioId
        params["profile_image"] = profileImage
        request(profileResultData, saveProfilePath, params)
    }

    private fun request(target: MutableLiveData<LinkedProfileModel>, path: String, params: HashMap<String, Any>) {
        Thread {
            try {
                val response = NetworkRequestClient(AuthRequest(path, params)).postRequest()
                target.postValue(gson.fromJson((response.optJSONObject("contents") ?: response).toString(),
                    LinkedProfileModel::class.java))
            } catch (e: ApiException) {
                target.postValue(FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR))
            } catch (e: NetworkException) {
                screenStateData.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                target.postValue(FamilyProfileRepository.messageOnly(ErrorMessages.GENERIC_ERROR))
            }
        }.start()
    }

    private fun authParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        UserSession.addAuthDetails(params)
        return params
    }
}
