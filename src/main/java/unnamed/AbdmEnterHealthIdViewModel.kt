package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the health id form (AbdmEnterHealthIdActivity): whether a typed health id exists, and
 * the transaction id of the OTP sent for a family member's mobile number. Requests run on their
 * own thread; a failed request sets NO_INTERNET, an error reply ERROR_MSG with the message kept
 * for getErrorMessage and also sent through errorResult.
 */
class AbdmEnterHealthIdViewModel : ViewModel() {

    private val viewState = MutableLiveData<ViewState>()
    private val txnIdResult = MutableLiveData<String>()
    private val errorResult = MutableLiveData<String>()
    private val healthIdCheckResult = MutableLiveData<Boolean>()
    private var errorMessage: String = ""

    private val verifyHealthIdPath = StringDecoder.decode("")
    private val checkMobilePath = StringDecoder.decode("")

    fun viewState(): LiveData<ViewState> = viewState

    fun txnIdResult(): LiveData<String> = txnIdResult

    fun errorResult(): LiveData<String> = errorResult

    fun healthIdCheckResult(): LiveData<Boolean> = healthIdCheckResult

    fun getErrorMessage(): String = errorMessage

    /** Whether the typed health id exists. */
    fun verifyHealthId(healthId: String) {
        request {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["healthId"] = healthId
            val response = NetworkRequestClient(AuthRequest(verifyHealthIdPath, params)).postRequest()
            val contents = response.optJSONObject("contents") ?: response
            healthIdCheckResult.postValue(contents.optBoolean("status", false))
        }
    }

    /** Sends an OTP to the mobile number; its transaction id arrives through txnIdResult. */
    fun checkHealthId(mobileNumber: String) {
        request {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["mobile"] = mobileNumber
            val response = NetworkRequestClient(AuthRequest(checkMobilePath, params)).postRequest()
            val contents = response.optJSONObject("contents") ?: response
            txnIdResult.postValue(contents.optString("txnId", ""))
        }
    }

    private fun request(call: () -> Unit) {
        Thread {
            try {
                call()
                viewState.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR
                errorResult.postValue(errorMessage)
                viewState.postValue(ViewState.ERROR_MSG)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }
}
