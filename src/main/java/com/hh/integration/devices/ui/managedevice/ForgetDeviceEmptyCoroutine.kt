/*
 * Takes no arguments and has an empty body, so calls have no effect.
 */
package com.hh.integration.devices.ui.managedevice

internal fun forgetDeviceEmptyCoroutine(
) {
}
