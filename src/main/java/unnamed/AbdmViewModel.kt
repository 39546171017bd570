package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hh.healthhub.familyprofile.model.LinkedProfileModel

/**
 * State of the ABDM start screens: the member list (AbdmFamilyProfileListActivity) and, for one
 * member (AbdmActivity), the health id check and the OTP request for an existing id. Requests run
 * on their own thread; a failed request sets NO_INTERNET, an error reply ERROR_MSG with the
 * error message kept for getErrorMessage. The ABHA card screen (AbdmIdActivity) loads the user's
 * card reference here too.
 */
class AbdmViewModel : ViewModel() {

    private val viewState = MutableLiveData<ViewState>()
    private val healthIdResult = MutableLiveData<HealthIdResult>()
    private val transactionId = MutableLiveData<String>()
    private val message = MutableLiveData<String>()
    val linkedProfile = MutableLiveData<LinkedProfileModel>()
    val abhaCardInfo = MutableLiveData<AbhaCardInfo>()
    private var errorMessage: String = ""

    private val healthIdCheckPath = StringDecoder.decode("")
    private val requestOtpPath = StringDecoder.decode("")
    private val abhaCardPath = StringDecoder.decode("")
    private val gson = Gson()

    fun getViewState(): LiveData<ViewState> = viewState

    fun getHealthIdResult(): LiveData<HealthIdResult> = healthIdResult

    /** The transaction id of an OTP request, which the OTP screen verifies against. */
    fun getTransactionId(): LiveData<String> = transactionId

    fun getMessage(): LiveData<String> = message

    fun getErrorMessage(): String = errorMessage

    /** showLoading: whether the screen shows its loading state while the list loads. */
    fun loadProfiles(showLoading: Boolean) {
        if (showLoading) viewState.value = ViewState.SHOW_LOADING
        request { linkedProfile.postValue(FamilyProfileRepository.fetchLinkedByMe()) }
    }

    fun createHealthId(createHealthIdRequest: CreateHealthIdRequest) {
        request {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["gender"] = createHealthIdRequest.gender
            params["mobile"] = createHealthIdRequest.mobileNumber
            params["name"] = createHealthIdRequest.name
            params["yearOfBirth"] = createHealthIdRequest.yearOfBirth
            val response = NetworkRequestClient(AuthRequest(healthIdCheckPath, params)).postRequest()
            val contents = response.optJSONObject("contents") ?: response
            healthIdResult.postValue(gson.fromJson(contents.toString(), HealthIdResult::class.java))
        }
    }

    fun requestOtp(healthIdNumber: String) {
        request {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["healthIdNumber"] = healthIdNumber
            val response = NetworkRequestClient(AuthRequest(requestOtpPath, params)).postRequest()
            val contents = response.optJSONObject("contents") ?: response
            val txnId = contents.optString("txnId", "")
            if (txnId.isEmpty()) message.postValue(HealthHubApiClient.getMessage(response))
            else transactionId.postValue(txnId)
        }
    }

    /** The user's ABHA card (its reference id; none: no card yet). */
    fun loadAbhaCard() {
        request {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            val response = NetworkRequestClient(AuthRequest(abhaCardPath, params)).postRequest()
            val contents = response.optJSONObject("contents") ?: response
            abhaCardInfo.postValue(gson.fromJson(contents.toString(), AbhaCardInfo::class.java))
        }
    }

    private fun request(call: () -> Unit) {
        Thread {
            try {
                call()
                viewState.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR
                viewState.postValue(ViewState.ERROR_MSG)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                errorMessage = ErrorMessages.GENERIC_ERROR
                viewState.postValue(ViewState.ERROR_MSG)
            }
        }.start()
    }
}
