/*
 * On a disconnect failure, first closes the activity's loading dialog and then shows the localized
 * "ERROR" string as a message.
 */
package com.hh.integration.devices.ui.managedevice

import unnamed.AppSession
import unnamed.LocalizedStrings

internal fun disconnectDevicesErrorCoroutine(
    fragment: ManageDeviceLinkedFragment,
) {

    fragment.manageDevicesActivity.dismissLoadingDialog2()

    AppSession.showMessage(
        fragment.manageDevicesActivity, LocalizedStrings.getInstance().getString("ERROR")
    )
}
