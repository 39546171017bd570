/*
 * Pairs a status string with a list of linked-device contents entries.
 */
package com.hh.integration.domain.device

import androidx.annotation.Keep

@Keep
data class HealthDeviceLinked(
    val contents: List<HealthDeviceLinkedContents>,
    val status: String
) {
    companion object
}
