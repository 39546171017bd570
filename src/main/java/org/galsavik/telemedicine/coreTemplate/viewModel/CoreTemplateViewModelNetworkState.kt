/*
 * Turns connectivity changes into a true or false value on the view model's network status flow.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import com.lorlania.core.network.ConnectivityObserver
import org.galsavik.telemedicine.common.utilities.Log

suspend fun CoreTemplateViewModel.handleNetworkStatus(status: ConnectivityObserver.Status) {
    Log.d(TAG, "Current network status: $status")
    // Only AVAILABLE and LOST change the flow; any other status leaves the last emitted value in
    // place.
    when (status) {
        ConnectivityObserver.Status.AVAILABLE -> {
            _networkStatusStateFlow.emit(true)
        }
        ConnectivityObserver.Status.LOST -> {
            _networkStatusStateFlow.emit(false)
        }
        else -> {}
    }
}
