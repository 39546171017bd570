/*
 * Carries a linked device's id, type string and metadata.
 */
package com.hh.integration.domain.device

import androidx.annotation.Keep

@Keep
data class HealthDeviceLinkedContents(
	val health_device_id: String,
	val health_device_type: String,
	val health_device_meta: HealthDeviceMeta,
)
