/*
 * Wraps a list of latest per-metric details, and @Keep keeps it from being removed or renamed by
 * code shrinking.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class LatestMetricData(val data: List<LatestDataDetail>)
