/*
 * Handles a failed attempt to connect an available device. When the result carries a message, it
 * records the error for tracking and logging, reports a connect failure and a save failure through
 * the fragment, hides the sync progress, and then puts the activity into a retry state.
 */
package com.hh.integration.devices.ui.managedevice

import com.hh.integration.devices.ui.ManageDevicesActivity
import com.hh.integration.domain.device.HealthDevice
import unnamed.AppGlobals
import unnamed.AppLogger2
import unnamed.LocalizedStrings
import unnamed.Resource2

internal fun availableConnectErrorCoroutine(
    factor: Resource2<HealthDevice?>,
    fragment: ManageDeviceLinkedFragment,
) {
    // A null message means there is no error, so the function does nothing.
    if (factor.message != null) {
        // The fourth tracking argument is left to its default value
        AppGlobals.ACTION_OPEN_REPORT_OR_MEDIA?.trackError(
            "Device Connect error",
            "Manage devices",
            "Hannstar"
        )
        AppLogger2.LogWriter.log(fragment.logTag, "onAddAvailableDeviceClicked error: " + factor.message)
        fragment.reportConnectFailure(Throwable("Connection to Band failed onAvailableConnectDeviceClicked() " + factor.message))
        fragment.manageDevicesActivity.dismissSyncProgress()
        fragment.reportSaveFailure(
            Throwable("Getting error in onAvailableConnectDeviceClicked() class ManageDeviceLinkedFragment deviceId:" + fragment.healthDevice.deviceId + " vendorId: " + fragment.healthDevice.vendorId)
        )
        // Uses the same retry state and message keys as linkVelnovelErrorCoroutine, so both
        // failure paths show the user the same retry prompt.
        fragment.manageDevicesActivity.showRetryState(
            ManageDevicesActivity.RetryState.AVAILABLE_CONNECTED_DEVICE_FAILED,
            LocalizedStrings.getInstance().getString("RETRY"),
            LocalizedStrings.getInstance()
                .getString("MESSAGE_USING_SOMEONE_DEVICE_DISCONNECT_LOGIN_TRY_NEW_DEVICE")
        )
    }
}
