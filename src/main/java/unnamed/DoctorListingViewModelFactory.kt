/*
 * Creates the two listing view models through their no-argument constructors for
 * ViewModelProvider, checking the requested class in a fixed order.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the doctor listing's view models (DoctorListingViewModel, DoctorListingFilterViewModel). */
class DoctorListingViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested supertype also matches, so asking for ViewModel itself returns a
        // DoctorListingViewModel, because this check runs first.
        if (modelClass.isAssignableFrom(DoctorListingViewModel::class.java)) {
            return DoctorListingViewModel() as T
        }
        if (modelClass.isAssignableFrom(DoctorListingFilterViewModel::class.java)) {
            return DoctorListingFilterViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
