/*
 * Pairs a fixed metric id with a mutable Long time value.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class MetricLastSyncTime(
    val metricId: String,
    var time: Long
)
