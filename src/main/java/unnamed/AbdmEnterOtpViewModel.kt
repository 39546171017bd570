/*
 * Each public method packs its inputs into a map of string fields and passes it, with a callback,
 * to request. That helper adds the session's auth details, posts to that method's path on a new
 * thread, and hands the callback the reply's contents object or, lacking one, the whole reply. The
 * public LiveData fields are written with postValue from that thread, so observers see them on the
 * main thread, and POPULATED follows the callback's own posts.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.corporateprofile.model.AbdmCreateHealthIdRequestModel
import org.json.JSONObject

/**
 * State of the ABDM OTP step (AbdmEnterOtpActivity). A verified OTP gives a token through
 * healthIdVerified (and the health id through modelHealthId); creating the health id with that
 * token gives the confirmation; a resent OTP reports through noOp. Requests run on their own
 * thread; a failed request sets NO_INTERNET, and an error reply's message (also kept in
 * errorMessage) goes to message.
 */
class AbdmEnterOtpViewModel : ViewModel() {

    val viewState = MutableLiveData<ViewState>()
    val healthIdVerified = MutableLiveData<String>()
    val profileToken = MutableLiveData<String>()
    val noOp = MutableLiveData<String>()
    val confirmation = MutableLiveData<ConfirmationData>()
    val modelHealthId = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    /**
     * Written on the worker thread by an error reply, before message is posted, so it is set by
     * the time message fires.
     */
    var errorMessage: String = ""

    private val resendTxnOtpPath = StringDecoder.decode("")
    private val resendHealthIdOtpPath = StringDecoder.decode("")
    private val verifyExistingOtpPath = StringDecoder.decode("")
    private val verifyNewOtpPath = StringDecoder.decode("")
    private val createHealthIdPath = StringDecoder.decode("")

    fun requestTxnOtp(txnId: String) {
        // Both resend paths report the new transaction id through noOp, empty if the reply has
        // none.
        request(resendTxnOtpPath, mapOf("txnId" to txnId)) { noOp.postValue(it.optString("txnId", "")) }
    }

    fun resendOtp(healthIdNumber: String) {
        request(resendHealthIdOtpPath, mapOf("healthIdNumber" to healthIdNumber)) { noOp.postValue(it.optString("txnId", "")) }
    }

    fun verifyExistingHealthId(otp: String, txnId: String, jioId: String) {
        request(verifyExistingOtpPath, mapOf("otp" to otp, "txnId" to txnId, "jio_id" to jioId)) {
            healthIdVerified.postValue(it.optString("token", ""))
        }
    }

    fun verifyNewHealthId(otp: String, txnId: String) {
        request(verifyNewOtpPath, mapOf("otp" to otp, "txnId" to txnId)) {
            val healthId = it.optString("healthId", "")
            // An empty or missing healthId posts nothing to modelHealthId, so observers keep the
            // previous value; the token is still posted.
            if (healthId.isNotEmpty()) modelHealthId.postValue(healthId)
            healthIdVerified.postValue(it.optString("token", ""))
        }
    }

    fun createHealthId(request: AbdmCreateHealthIdRequestModel) {
        // Null fields of the request model are sent as empty strings by request.
        val params = mapOf(
            "firstName" to request.firstName, "lastName" to request.lastName, "gender" to request.gender,
            "healthId" to request.healthId, "name" to request.name, "token" to request.token, "txnId" to request.txnId,
            "yearOfBirth" to request.yearOfBirth, "email" to request.email, "jio_id" to request.jioId
        )
        request(createHealthIdPath, params) { confirmation.postValue(ConfirmationData(it.optString("token", ""))) }
    }

    private fun request(path: String, values: Map<String, String?>, onContents: (JSONObject) -> Unit) {
        Thread {
            try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                // A null value becomes an empty string; keys here overwrite any same-named auth
                // detail added just before.
                for ((key, value) in values) params[key] = value ?: ""
                val response = NetworkRequestClient(AuthRequest(path, params)).postRequest()
                onContents(response.optJSONObject("contents") ?: response)
                viewState.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR
                message.postValue(errorMessage)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }
}
