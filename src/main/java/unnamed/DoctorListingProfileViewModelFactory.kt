/*
 * Creates DoctorListingProfileViewModel when a ViewModelProvider asks for that class, and throws
 * IllegalArgumentException for any other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the doctor profile's view model (DoctorListingProfileViewModel). */
class DoctorListingProfileViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype such as ViewModel itself also passes this check.
        if (modelClass.isAssignableFrom(DoctorListingProfileViewModel::class.java)) {
            return DoctorListingProfileViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
