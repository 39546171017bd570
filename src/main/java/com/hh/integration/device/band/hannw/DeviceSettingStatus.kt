/*
 * One stored entry pairing a device MAC address with its settings-updated flag.
 */
package com.hh.integration.device.band.hannw

import androidx.annotation.Keep

@Keep
data class DeviceSettingStatus(
    val macId: String,
    var isUpdated: Boolean,
)
