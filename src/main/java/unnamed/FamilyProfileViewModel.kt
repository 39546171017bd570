package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RemoveLinkedProfileModel

/**
 * State of the manage-profile tabs (linked by me, linked to me) and of a member's profile screen. Each load runs on its own
 * thread; the result arrives as a LinkedProfileModel (an error comes as one with only a message)
 * and the view state turns POPULATED, or NO_INTERNET when the request could not be made.
 */
class FamilyProfileViewModel : ViewModel() {

    private val viewState = MutableLiveData<ViewState>()
    private val linkedByMeProfiles = MutableLiveData<LinkedProfileModel>()
    private val linkedToMeProfiles = MutableLiveData<LinkedProfileModel>()
    private val removeProfileResult = MutableLiveData<RemoveLinkedProfileModel>()

    fun getViewState(): LiveData<ViewState> = viewState

    fun getLinkedByMeProfiles(): LiveData<LinkedProfileModel> = linkedByMeProfiles

    fun getLinkedToMeProfiles(): LiveData<LinkedProfileModel> = linkedToMeProfiles

    fun getRemoveProfileResult(): LiveData<RemoveLinkedProfileModel> = removeProfileResult

    /** showLoading: whether the screen shows its loading dialog while the list loads. */
    fun loadLinkedByMeProfiles(showLoading: Boolean) {
        if (showLoading) viewState.value = ViewState.SHOW_LOADING
        load(linkedByMeProfiles) { FamilyProfileRepository.fetchLinkedByMe() }
    }

    fun loadLinkedToMeProfiles() {
        load(linkedToMeProfiles) { FamilyProfileRepository.fetchLinkedToMe() }
    }

    fun removeLinkedProfile(relation: FamilyRelationshipModel) {
        remove { FamilyProfileRepository.removeLinkedProfile(relation) }
    }

    /** Removes a profile linked to the user (member screen opened from the linked-to-me tab). */
    fun updateLinkedProfile(member: FamilyRelationshipModel) {
        remove { FamilyProfileRepository.removeLinkedProfile(member) }
    }

    /** Removes a profile the user linked (member screen opened from the linked-by-me tab). */
    fun updateFamilyMember(member: FamilyRelationshipModel) {
        remove { FamilyProfileRepository.removeFamilyMember(member) }
    }

    private fun remove(request: () -> RemoveLinkedProfileModel) {
        Thread {
            try {
                removeProfileResult.postValue(request())
                viewState.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }

    private fun load(target: MutableLiveData<LinkedProfileModel>, request: () -> LinkedProfileModel) {
        Thread {
            val result = try {
                request()
            } catch (e: ApiException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: NetworkException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            }
            target.postValue(result)
            viewState.postValue(ViewState.POPULATED)
        }.start()
    }
}
