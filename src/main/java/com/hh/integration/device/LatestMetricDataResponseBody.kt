/*
 * Wraps the list of latest metric readings in one mutable property.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class LatestMetricDataResponseBody(var data: List<LatestMetricDataDetails>)
