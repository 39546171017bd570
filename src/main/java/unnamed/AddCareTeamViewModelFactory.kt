/*
 * Returns a fresh view model for each requested class, matching the class exactly. A subclass or
 * any other view model class falls through to the IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the care-team screens' view models (AddCareTeamComponentBuilder injects it). */
class AddCareTeamViewModelFactory : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        AddCareTeamViewModel::class.java -> AddCareTeamViewModel()
        DisplayPhoneBookViewModel::class.java -> DisplayPhoneBookViewModel()
        DoctorDetailsViewModel::class.java -> DoctorDetailsViewModel()
        AddDoctorViewModel::class.java -> AddDoctorViewModel()
        else -> throw IllegalArgumentException("unknown model class $modelClass")
    } as T
}
