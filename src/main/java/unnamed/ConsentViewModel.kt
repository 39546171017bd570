package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel

/**
 * The user's message-channel consents (WhatsApp notifications): loads them and saves a change.
 * Loading shows SHOW_LOADING, a reply POPULATED; every failure maps to NO_INTERNET, as in the
 * other consultation view models. The save's reply message goes to errorMessage, which the
 * screens toast when it has text.
 */
class ConsentViewModel(private val repository: ConsultApi) : ViewModel() {

    val viewState = MutableLiveData<LoadingState>()
    val consentModel = MutableLiveData<WhatsUpConsentModel>()
    val errorMessage = MutableLiveData<String>()

    fun fetchConsent() {
        repository.fetchWhatsUpConsent(object : ConsultApi.WhatsUpConsentCallback {
            override fun onStart() {
                viewState.value = LoadingState.SHOW_LOADING
            }

            override fun onSuccess(model: WhatsUpConsentModel) {
                viewState.value = LoadingState.POPULATED
                consentModel.value = model
            }

            override fun onError(error: Throwable) {
                viewState.value = LoadingState.NO_INTERNET
            }
        })
    }

    /**
     * Saves the consent of each channel/type pair (consentChannel[i], consentType[i]) as
     * consentStatus[i], for the given order ("" when none).
     */
    fun saveConsent(
        consentChannel: Array<Int>,
        consentType: Array<Int>,
        consentStatus: Array<Boolean>,
        orderId: String
    ) {
        repository.saveSelections(consentChannel, consentType, consentStatus, orderId,
            object : ConsultApi.SelectionsCallback {
                override fun onStart() {
                    viewState.value = LoadingState.SHOW_LOADING
                }

                override fun onSuccess(result: String) {
                    viewState.value = LoadingState.POPULATED
                    errorMessage.value = result
                }

                override fun onError(error: Throwable) {
                    viewState.value = LoadingState.NO_INTERNET
                }
            })
    }
}
