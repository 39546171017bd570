package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the ABDM profile screen (AbdmProfileActivity): the health id card image (base64), or
 * the error the server gave. The request runs on its own thread; a failed request sets
 * NO_INTERNET, an error reply ERROR_MSG with errorMessage and errorData set to its message.
 */
class AbdmProfileViewModel : ViewModel() {

    val state = MutableLiveData<ViewState>()
    val imageData = MutableLiveData<String>()
    val errorData = MutableLiveData<String>()
    var errorMessage: String = ""

    private val profileCardPath = StringDecoder.decode("")

    fun fetchProfile(token: String) {
        Thread {
            try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                params["token"] = token
                val response = NetworkRequestClient(AuthRequest(profileCardPath, params)).postRequest()
                val image = response.optString("contents", "")
                if (image.isEmpty()) {
                    state.postValue(ViewState.EMPTY)
                } else {
                    imageData.postValue(image)
                    state.postValue(ViewState.POPULATED)
                }
            } catch (e: ApiException) {
                errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR
                errorData.postValue(errorMessage)
                state.postValue(ViewState.ERROR_MSG)
            } catch (e: NetworkException) {
                state.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }
}
