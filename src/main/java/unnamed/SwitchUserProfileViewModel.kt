package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of the profile-switch screen: the switch-profile response (the reply's JSON, whose
 * "contents" hold the new profile's id, auth key, linked accounts and Jio id) and the sync error
 * text, which SwitchUserProfileActivity observes.
 */
class SwitchUserProfileViewModel : ViewModel() {

    private val syncErrorLiveData = MutableLiveData<String>()
    private val profileResponseLiveData = MutableLiveData<String>()

    fun getSyncErrorLiveData(): LiveData<String> = syncErrorLiveData

    fun getProfileResponseLiveData(): LiveData<String> = profileResponseLiveData
}
