/*
 * Holds one metric reading: value is a Double, and only health_device_id may be null.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class LatestMetricDataDetails(var metric_id: String, var datetime: String, var value: Double, var data_source: String, var health_device_id: String?)
