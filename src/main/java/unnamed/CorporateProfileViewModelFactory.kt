/*
 * Lets a ViewModelProvider create CorporateProfileViewModel, which takes no constructor arguments;
 * a request for any other class is refused.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/** Makes the corporate-id screens' view model (CorporateProfileViewModel). */
class CorporateProfileViewModelFactory @Inject constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; an
        // unrelated class falls through to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(CorporateProfileViewModel::class.java)) {
            return CorporateProfileViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
