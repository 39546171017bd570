/*
 * Holds vital readings both as plain strings and as VitalArrayV2 records, with a location.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class VitalDetails(
    val vitalarray: List<String>,
    val vitalarray_v2: List<VitalArrayV2>,
    val location: String
)
