/*
 * When a device-removal result carries a message, hides the sync progress and puts the activity
 * into the remove-device retry state with localized texts.
 */
package com.hh.integration.devices.ui.managedevice

import com.hh.integration.devices.ui.ManageDevicesActivity
import unnamed.LocalizedStrings
import unnamed.Resource2

internal fun forgetDeviceRetryCoroutine(
    factor: Resource2<*>,
    fragment: ManageDeviceLinkedFragment,
) {

    // Accepts a Resource2 of any type because only its message is read, and a null message skips
    // everything.
    if (factor.message != null) {
        fragment.manageDevicesActivity.dismissSyncProgress()
        fragment.manageDevicesActivity.showRetryState(
            ManageDevicesActivity.RetryState.REMOVE_DEVICE_FAILED,
            LocalizedStrings.getInstance().getString("RETRY"),
            LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_NOT_REMOVE_TRY_AGAIN")
        )
    }
}
