/*
 * Pairs a metric id with a mutable last sync timestamp.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.adapter

import androidx.annotation.Keep

@Keep
data class MetricLastSyncTime(val metricId: String,
                              var time: Long)
