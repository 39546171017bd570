/*
 * Handles a failed VELNOVEL link. If the result holds a message, it logs that message, closes both
 * the loading dialog and the sync progress, and logs a connect error. It then reports a save
 * failure and shows the retry state used for available-device connects.
 */
package com.hh.integration.devices.ui.managedevice

import com.hh.integration.devices.ui.ManageDevicesActivity
import com.hh.integration.domain.device.HealthDevice
import unnamed.AppLogger2
import unnamed.LocalizedStrings
import unnamed.Resource2

internal fun linkVelnovelErrorCoroutine(
    factor: Resource2<HealthDevice?>,
    fragment: ManageDeviceLinkedFragment,
) {
    if (factor.message != null) {
        AppLogger2.LogWriter.log(fragment.logTag, "onAddAvailableDeviceClicked error: " + factor.message)
        fragment.manageDevicesActivity.dismissLoadingDialog2()
        fragment.manageDevicesActivity.dismissSyncProgress()
        fragment.logConnectError(
            "VELNOVEL"
        )
        // The report text includes the fragment's device id and vendor id, so the failure can be
        // traced to a specific device.
        fragment.reportSaveFailure(
            Throwable("Getting error in onAvailableConnectDeviceClicked() class ManageDeviceLinkedFragment deviceId:" + fragment.healthDevice.deviceId + " vendorId: " + fragment.healthDevice.vendorId)
        )
        fragment.manageDevicesActivity.showRetryState(
            ManageDevicesActivity.RetryState.AVAILABLE_CONNECTED_DEVICE_FAILED,
            LocalizedStrings.getInstance().getString("RETRY"),
            LocalizedStrings.getInstance()
                .getString("MESSAGE_USING_SOMEONE_DEVICE_DISCONNECT_LOGIN_TRY_NEW_DEVICE")
        )
    }
}
