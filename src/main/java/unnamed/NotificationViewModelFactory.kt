/*
 * Builds a NotificationViewModel around the injected presenter whenever the requested class is
 * NotificationViewModel or one of its supertypes, such as ViewModel itself. Any other class throws
 * IllegalArgumentException naming it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Makes the notification list's view model over the injected list presenter.
 */
class NotificationViewModelFactory @Inject constructor(private val presenter: NotificationListContract) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
            return NotificationViewModel(presenter) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
