package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Creates the blood pressure result screen's BpMonitorViewModel on the injected converter (the
 * source of the values for a measurement).
 */
class BpViewModelFactory @Inject constructor(private val converter: BpMapValueConverter) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BpMonitorViewModel::class.java)) {
            return BpMonitorViewModel(converter) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
