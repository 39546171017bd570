/*
 * Holds one health device: fixed identity and vendor fields plus mutable link, pairing and
 * auto-connect state, kept by @Keep through shrinking.
 */
package com.hh.integration.domain.device

import androidx.annotation.Keep

@Keep
data class HealthDevice(
    val deviceJhhId: String,
    val deviceName: String,
    val vendorId: Int,
    val vendorName: String,
    val macId: String,
    val deviceType: JhhDeviceType,
    val rssi: Int,
    var deviceId: String,
    var isSettingUpdatedOnDevice: Boolean = false,
    var linked: Boolean = false,
    var lastLinkedAt: Long = -1L,
    var displayLastLinkedAt: String = "",
    var bleParingCode: String = "",
    var autoConnect: Int = 0
) {
    /**
     * Empty, but lets companion extension functions be declared for this type.
     */
    companion object
}
