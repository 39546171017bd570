/*
 * Builds HealthDevicesViewModel from the application and repository held here, and rejects any
 * other class.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HealthDevicesViewModelFactory(
    private val application: Application,
    private val repository: HealthRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes for a supertype such as ViewModel itself. The unchecked cast still
        // holds, because the object built is of that type.
        if (modelClass.isAssignableFrom(HealthDevicesViewModel::class.java)) {
            return HealthDevicesViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
