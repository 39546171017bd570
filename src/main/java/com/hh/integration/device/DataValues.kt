/*
 * Carries summary statistics for a set of measurements, with optional percentage and counts text,
 * unit details and creation time.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class DataValues(
    var aggregate: Double,
    var min: Double,
    var max: Double,
    var average: Double,
    var number_of_measurements: Int,
    var percentage: String? = null,
    var counts: String? = null,
    var is_numeric: Int,
    var unit_id: String = "",
    var unit_name: String = "",
    var created_at: String
)
