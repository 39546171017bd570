/*
 * Top-level wrapper for a metric data reply: a status string plus its body.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class MetricDataApiResponse(
    var status: String,
    var contents: MetricDataApiResponseBody
)
