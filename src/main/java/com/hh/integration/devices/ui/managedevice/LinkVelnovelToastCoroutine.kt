/*
 * Works like availableConnectToastCoroutine: it shows the message through AppSession and needs an
 * attached activity and a non-null message.
 */
package com.hh.integration.devices.ui.managedevice

import com.hh.integration.domain.device.HealthDevice
import unnamed.AppSession
import unnamed.Resource2

internal fun linkVelnovelToastCoroutine(
    fragment: ManageDeviceLinkedFragment,
    factor: Resource2<HealthDevice?>,
) {
    AppSession.showMessage(fragment.activity?.applicationContext!!, factor.message!!)
}
