package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel

/**
 * State of the ABDM member list (AbdmFamilyProfileListActivity): the user's family profiles. The
 * load runs on its own thread; a failed request sets NO_INTERNET, an error reply ERROR_MSG with
 * errorMessage set to its message.
 */
class AbdmViewModel : ViewModel() {

    val uiState = MutableLiveData<ViewState>()
    val linkedProfile = MutableLiveData<LinkedProfileModel>()
    var errorMessage: String = ""

    /** showLoading: whether the screen shows its loading state while the list loads. */
    fun loadProfiles(showLoading: Boolean) {
        if (showLoading) uiState.value = ViewState.SHOW_LOADING
        Thread {
            try {
                linkedProfile.postValue(FamilyProfileRepository.fetchLinkedByMe())
                uiState.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR
                uiState.postValue(ViewState.ERROR_MSG)
            } catch (e: NetworkException) {
                uiState.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }
}
