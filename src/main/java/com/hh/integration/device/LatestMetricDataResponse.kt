/*
 * Pairs a status string with the body that holds the latest metric data.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class LatestMetricDataResponse(var status: String, var contents: LatestMetricDataResponseBody)
