/*
 * Holds the latest reading for one metric, where every field except the metric ID and the bookmark
 * flag may be null.
 */
package com.hh.integration.domain.entities

import androidx.annotation.Keep

@Keep
data class LatestDataDetail(
    val metricId: String,
    val dateTime: String?,
    val value: Double?,
    val dataSource: String?,
    val healthDeviceId: String?,
    val isBookmarked: Boolean
)
