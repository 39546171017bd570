/*
 * Body of a metric data reply: user id, source types, and per-metric details.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class MetricDataApiResponseBody(
    var user_id: String,
    var source_type: List<String>,
    var data: List<MetricDataDetails>
)
