/*
 * Builds a fresh view model with no arguments for the first listed type the requested class can
 * accept, and otherwise throws.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the ABDM screens' view models (AbdmProfileViewModel, AbdmViewModel, AbdmEnterHealthIdViewModel,
 * AbdmEnterOtpViewModel). */
class AbdmViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself yields
        // AbdmProfileViewModel, which is tested first.
        if (modelClass.isAssignableFrom(AbdmProfileViewModel::class.java)) {
            return AbdmProfileViewModel() as T
        }
        if (modelClass.isAssignableFrom(AbdmViewModel::class.java)) {
            return AbdmViewModel() as T
        }
        if (modelClass.isAssignableFrom(AbdmEnterHealthIdViewModel::class.java)) {
            return AbdmEnterHealthIdViewModel() as T
        }
        if (modelClass.isAssignableFrom(AbdmEnterOtpViewModel::class.java)) {
            return AbdmEnterOtpViewModel() as T
        }
        // Any other class, including an unrelated ViewModel subclass, fails here.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
