/*
 * Makes a PatriViewModel for a ViewModelProvider, passing it the application and repository held
 * here.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the health patri screens' PatriViewModel over the given repository. */
class HealthPatriViewModelFactory(
    private val application: Application,
    private val repository: PatriRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
        // throws with its name.
        if (modelClass.isAssignableFrom(PatriViewModel::class.java)) {
            return PatriViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
