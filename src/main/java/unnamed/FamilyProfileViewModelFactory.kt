/*
 * Builds each of three view models with no arguments, returning the first one whose class can be
 * assigned to the requested class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Makes the family-profile screens' view models (SwitchUserProfileViewModel, FamilyProfileViewModel,
 * UserLinkingViewModel).
 */
class FamilyProfileViewModelFactory @Inject constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in this order, so a request for a shared supertype such as ViewModel itself
        // gets a SwitchUserProfileViewModel.
        if (modelClass.isAssignableFrom(SwitchUserProfileViewModel::class.java)) {
            return SwitchUserProfileViewModel() as T
        }
        if (modelClass.isAssignableFrom(FamilyProfileViewModel::class.java)) {
            return FamilyProfileViewModel() as T
        }
        if (modelClass.isAssignableFrom(UserLinkingViewModel::class.java)) {
            return UserLinkingViewModel() as T
        }
        // Any other requested class ends here.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
